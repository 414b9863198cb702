/*
 * Hides the soft keyboard shown for a view's window.
 */
package ctrip.android.imkit.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class InputMethodUtils {
    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        // A null view or a missing input service does nothing; otherwise the view's window token
        // is used with no flags.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
