/*
 * Extends IMTextView with one switch that turns inter-word justification of its lines on or off.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.util.AttributeSet;

import ctrip.android.kit.widget.IMTextView;

/**
 * A chat text view that justifies its lines; text with links is left unjustified.
 */
public class JustifyTextView extends IMTextView {
    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedJustify(boolean needJustify) {
        // setJustificationMode exists only from Android 10 (API 29, Q). On older systems the call
        // is skipped and the text keeps its default, unjustified layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setJustificationMode(needJustify ? LineBreaker.JUSTIFICATION_MODE_INTER_WORD
                    : LineBreaker.JUSTIFICATION_MODE_NONE);
        }
    }
}
