/*
 * Holds two private static constants and a static method with an empty body.
 */
package android.support.v7.c;

import android.support.annotation.RestrictTo;
import android.view.ViewGroup;

@RestrictTo({RestrictTo.Scope.GROUP_ID})
public class a {
    private static final boolean a = false;
    private static final int b = 120;

    public static void a(ViewGroup viewGroup) {
    }
}
