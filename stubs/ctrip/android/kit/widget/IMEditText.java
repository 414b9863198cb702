// Stand-in for Ctrip's chat UI kit text field: a plain EditText.
package ctrip.android.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class IMEditText extends EditText {
    public IMEditText(Context context) {
        super(context);
    }

    public IMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
