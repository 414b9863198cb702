/*
 * Maps a touch on a chat bubble's text to the character under it, through the text's layout, and
 * clicks the link found there; a touch that hits no link is returned unhandled.
 */
package ctrip.android.imkit.widget.chat;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clicks on the links of a chat bubble; a touch outside any link is not taken, so the bubble keeps its own
 * clicks and long clicks.
 */
public class LinkTextViewMovementMethod extends LinkMovementMethod {
    /**
     * One shared instance, created lazily by getInstance without any locking.
     */
    private static LinkTextViewMovementMethod sInstance;

    public static LinkTextViewMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkTextViewMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Event coordinates are relative to the view, so removing the total padding and adding
            // the scroll gives layout coordinates; e.g. a tap at x 50 with 12 px of left padding
            // and no scroll is x 38 in the text.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            // Before the text is laid out there is no layout to hit.
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only spans covering that one offset count; getOffsetForHorizontal returns the
            // nearest offset, so a tap past a line's end still maps to that line's last character.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            // DOWN on a link is claimed too, but only UP clicks, and only the first of overlapping
            // links.
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            return true;
        }
        // Moves and cancels are never consumed here.
        return false;
    }
}
