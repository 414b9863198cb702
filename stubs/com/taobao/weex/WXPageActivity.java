// Stand-in for the Weex SDK's page activity: there is no script engine, so the page stays empty.
package com.taobao.weex;

import android.app.Activity;

public class WXPageActivity extends Activity {
}
