/*
 * An EditText subclass whose two constructors only pass through to EditText, adding no behaviour
 * of its own.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat input's text field.
 */
public class ChatEditText extends EditText {
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
