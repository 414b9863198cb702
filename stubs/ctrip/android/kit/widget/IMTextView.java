// Stand-in for Ctrip's chat UI kit text view: a plain TextView.
package ctrip.android.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IMTextView extends TextView {
    public IMTextView(Context context) {
        super(context);
    }

    public IMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
