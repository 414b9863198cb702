// Stand-in for the QQ wallet (Tenpay) SDK under its shrunk name: QQ is not installed here, so no payment is made (unpaid).
package com.a.a;

import android.content.Context;

public class a {
    public static boolean a(Context context) {
        return false;
    }

    public static String b(Context context) {
        return null;
    }

    public static void a(Context context, String payInfo) {
    }
}
