package com.zt.base.uc.decoration;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins a header (the caller's layout) to the top of a RecyclerView while the selected row is scrolled up out of
 * sight, so the choice stays in view; with no selection (position < 0), or the selected row on screen or below,
 * nothing is drawn.
 */
public class PinedItemDecoration extends RecyclerView.ItemDecoration {

    public interface PinFunInterface {
        int getHeaderLayoutId();

        void bindHeaderData(View headerView);

        int getSelectedItemPosition();
    }

    private final PinFunInterface fun;
    private View header;

    public PinedItemDecoration(PinFunInterface fun) {
        this.fun = fun;
    }

    /** Whether the header shows: the selected row lies above the first row on screen. */
    private boolean isPinned(RecyclerView parent) {
        int selected = fun.getSelectedItemPosition();
        if (selected < 0 || parent.getChildCount() == 0) {
            return false;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        return first != RecyclerView.NO_POSITION && selected < first;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!isPinned(parent)) {
            return;
        }
        if (header == null) {
            header = LayoutInflater.from(parent.getContext()).inflate(fun.getHeaderLayoutId(), parent, false);
        }
        fun.bindHeaderData(header);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        header.draw(c);
    }
}
