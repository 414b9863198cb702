/*
 * A Switch subclass whose two constructors only pass through to Switch, so it behaves like the
 * platform switch.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The chat pages' on/off switch.
 */
public class ImkitSwitch extends Switch {
    public ImkitSwitch(Context context) {
        super(context);
    }

    public ImkitSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
