package ctrip.android.imkit.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The page dots under a pager of a message bubble: the dot moves from the page left to the page shown.
 */
public class IMKitIndicator extends EmotionIndicator {

    public IMKitIndicator(Context context) {
        super(context);
    }

    public IMKitIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playByStartPointToNext(int from, int to) {
        if (from != to) {
            select(to);
        }
    }
}
