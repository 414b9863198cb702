/*
 * Reserves a gap above each header row in getItemOffsets, and in onDrawOver draws one reused
 * header view bound to the first visible position. The next header row on screen pushes that drawn
 * header up once it comes within the header's height.
 */
package com.zt.base.uc.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a header row (the caller's layout) stuck at the top of a RecyclerView: it is bound with the first visible
 * position and pushed up by the next header row as that one scrolls in. Header rows get {@code space} above them.
 */
public class StickerItemDecoration extends RecyclerView.ItemDecoration {

    public interface StickerFunInterface {
        void bindHeaderData(View header, int headerPosition);

        int getHeaderLayoutId();

        boolean isHeader(int itemPosition);

        boolean showHeader(int itemPosition);
    }

    private final int space;
    private final StickerFunInterface fun;
    private View header;

    public StickerItemDecoration(int space, StickerFunInterface fun) {
        this.space = space;
        this.fun = fun;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap, and NO_POSITION (-1) is excluded by the same test.
        if (position > 0 && fun.isHeader(position)) {
            outRect.top = space;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION || !fun.showHeader(position)) {
            return;
        }
        // Inflated once and then rebound on every draw, so one view serves every position.
        if (header == null) {
            header = LayoutInflater.from(parent.getContext()).inflate(fun.getHeaderLayoutId(), parent, false);
        }
        fun.bindHeaderData(header, position);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        int offset = 0;
        // Starts at 1 because child 0 is the row the drawn header stands for; the loop stops at
        // the first header row below it, whether or not that row pushes.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && fun.isHeader(childPosition)) {
                int top = child.getTop() - space;
                if (top < header.getMeasuredHeight()) {
                    // Example: header height 40, space 10, next header row's top at 30 gives top
                    // 20 and offset -20, so the drawn header ends exactly where that row's gap
                    // begins.
                    offset = top - header.getMeasuredHeight();
                }
                break;
            }
        }
        // save and restore keep the translation from reaching anything drawn later on the canvas.
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }
}
