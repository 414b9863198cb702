// Stand-in for the ACCS push channel (under Umeng push): no channel is opened.
package com.taobao.accs;

import android.content.Context;

public class ACCSClient {
    public static void init(Context context, AccsClientConfig config) {
    }
}
