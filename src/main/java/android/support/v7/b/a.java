/*
 * Shows a view's text in upper case, using the locale read from the context's configuration when
 * the object is built. Focus changes are ignored.
 */
package android.support.v7.b;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.RestrictTo;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

@RestrictTo({RestrictTo.Scope.GROUP_ID})
public class a implements TransformationMethod {
    private Locale a;

    public a(Context context) {
        this.a = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // Null stays null. Calling toString yields a plain String, so any spans on styled text are
        // dropped once it is upper-cased.
        return charSequence != null ? charSequence.toString().toUpperCase(this.a) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect rect) {
    }
}
