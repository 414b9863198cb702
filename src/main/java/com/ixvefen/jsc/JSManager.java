package com.ixvefen.jsc;

import android.content.Context;

/**
 * Loads the rule scripts again when the app comes back, so a script updated meanwhile is used.
 */
public class JSManager {

    public static void checkAndReloadScript(Context context) {
        JsFactory.reloadJS(context);
    }
}
