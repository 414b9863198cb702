// Stand-in for the Takt FPS meter library (jp.wasabeef:takt, not served): where the FPS label sits on screen.
package jp.wasabeef.takt;

import android.view.Gravity;

public enum Seat {
    TOP_RIGHT(Gravity.TOP | Gravity.END),
    TOP_LEFT(Gravity.TOP | Gravity.START),
    TOP_CENTER(Gravity.TOP | Gravity.CENTER_HORIZONTAL),
    CENTER(Gravity.CENTER),
    BOTTOM_RIGHT(Gravity.BOTTOM | Gravity.END),
    BOTTOM_LEFT(Gravity.BOTTOM | Gravity.START),
    BOTTOM_CENTER(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    final int gravity;

    Seat(int gravity) {
        this.gravity = gravity;
    }
}
