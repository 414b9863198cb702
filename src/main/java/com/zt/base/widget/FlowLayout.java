/*
 * Wraps children into lines in two passes that must agree. onMeasure walks the visible children to
 * find the widest line and the total of the line heights, and onLayout repeats the same walk,
 * placing each child at its line's top. GONE children take no space in either pass. Margins are
 * read through the static helpers, which report 0 for params that are not MarginLayoutParams.
 * generateLayoutParams gives added children margin params.
 */
package com.zt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit the row
 * (children's margins respected when they carry MarginLayoutParams).
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A line closes when it already holds a child and the next one would overflow maxWidth. The
     * closed line's width updates usedWidth, and its tallest child adds to height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // There is no limit under UNSPECIFIED, so all children share one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A width used of 0 lets each child measure up to the full width minus padding and its
            // margins, and the wrap test then decides its line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = child.getMeasuredWidth() + horizontalMargins(child);
            int childHeight = child.getMeasuredHeight() + verticalMargins(child);
            // lineWidth > 0 puts a child wider than the row alone on a line rather than after an
            // empty one. Example: with maxWidth 200 and children 120 and 100 wide, 120 + 100 >
            // 200, so the second child starts line two.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line is never closed inside the loop, so it is counted here.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Works in coordinates that start at the padding rather than at 0. The wrap test matches
     * onMeasure's once the left padding is subtracted from x.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area, measured from this view's own left.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth() + horizontalMargins(child);
            int childHeight = child.getMeasuredHeight() + verticalMargins(child);
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins shift the child inside its slot, while x advances by the slot's full width
            // including margins.
            int left = x + leftMargin(child);
            int top = y + topMargin(child);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * This helper and the three below read margins only from MarginLayoutParams and return 0 for
     * any other params.
     */
    private static int leftMargin(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).leftMargin : 0;
    }

    private static int topMargin(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).topMargin : 0;
    }

    private static int horizontalMargins(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin : 0;
    }

    private static int verticalMargins(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).topMargin + ((MarginLayoutParams) lp).bottomMargin : 0;
    }

    /**
     * Children added without params still get margin fields.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * The source's margins are kept when it has them; otherwise margins start at 0.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Rejecting plain params makes addView pass them through generateLayoutParams first.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
