// Stand-in for Ctrip's chat UI kit button: a plain Button.
package ctrip.android.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class IMButton extends Button {
    public IMButton(Context context) {
        super(context);
    }

    public IMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
