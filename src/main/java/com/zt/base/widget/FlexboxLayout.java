/*
 * Measures and places children in wrapping rows. onMeasure and onLayout walk the children in the
 * same order with the same wrap test, so the rows placed match the rows measured. GONE children
 * are skipped in both passes and take no space. checkLayoutParams accepts only this class's
 * LayoutParams, so addView converts other params through generateLayoutParams, and both passes can
 * cast to it. A percent width only takes effect when the row width is bounded.
 */
package com.zt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows from left to right, starting a new row where a child no longer fits. A child
 * whose params give a flexBasisPercent (0..1) takes that share of the row's width.
 */
public class FlexboxLayout extends ViewGroup {

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds up row heights and tracks the widest row to size the layout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives no limit, so nothing wraps and all children share one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int horizontalMargins = lp.leftMargin + lp.rightMargin;
            // Percent widths need a known row width; without one the child is measured normally.
            // Example: a 300px row, flexBasisPercent 0.5 and margins of 8 and 8 give an EXACTLY
            // width of 134px, so the child with its margins fills 150px.
            if (lp.flexBasisPercent >= 0 && maxWidth != Integer.MAX_VALUE) {
                // Margins come out of the share, and the result is clamped at 0 when they exceed
                // it.
                int width = Math.max(0, (int) (maxWidth * lp.flexBasisPercent) - horizontalMargins);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            int w = child.getMeasuredWidth() + horizontalMargins;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 keeps a row's first child in that row even when it is wider than the row, so
            // an oversized child sits alone and never leaves an empty row behind.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            // widest is the longest row including margins, and it becomes the wanted width before
            // resolveSize applies the spec.
            widest = Math.max(widest, x);
        }
        // The last row is never closed by the wrap test, so its height is added here.
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Replays the measure pass's row breaks from the measured sizes, so it relies on onMeasure
     * having run on the same children. Each child sits at its row's top plus its own top margin.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually given to the view, so rows break as in onMeasure as long as the
        // layout gets the width it measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // The child is placed inside its margins at its measured size, while x advances by the
            // full box including margins.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Accepting only this LayoutParams keeps the casts in onMeasure and onLayout valid.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when converting from margin params, and plain params start with zero
        // margins.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /**
     * Every constructor, including those copying other params, leaves flexBasisPercent at -1, so
     * only assigning the field turns on a percent width.
     */
    public static class LayoutParams extends MarginLayoutParams {

        /** Share of the row's width (0..1) the child takes; negative leaves the child its own width. */
        public float flexBasisPercent = -1f;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
