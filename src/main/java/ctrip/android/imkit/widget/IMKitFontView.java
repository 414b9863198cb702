package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import ctrip.android.kit.widget.IMTextView;

/**
 * An icon drawn from the chat icon font: the icon is given by its code (see IconFontUtil).
 */
public class IMKitFontView extends IMTextView {
    public IMKitFontView(Context context) {
        super(context);
    }

    public IMKitFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCode(String code) {
        setText(code);
    }
}
