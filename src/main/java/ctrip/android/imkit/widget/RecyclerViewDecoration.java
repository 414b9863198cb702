/*
 * Draws a divider of configurable height and colour above every row except the first.
 * getItemOffsets opens the gap, and onDraw fills it with the paint.
 */
package ctrip.android.imkit.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given size and colour between the rows of a vertical list.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Starts at 0, so no gap or divider shows until setSize is called.
     */
    private int size;

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap. NO_POSITION (-1), e.g. for a row being removed, gets none
        // either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = size;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            // The divider fills the size pixels just above the child's top, inset by the list's
            // horizontal padding; e.g. size 2 and top 100 fill y 98 to 100.
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - size, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
        }
    }
}
