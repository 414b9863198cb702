// Stand-in for the Agoo push registration: nothing is registered.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    public static void setAccsConfigTag(Context context, String tag) {
    }
}
