/*
 * A row container that splits its width evenly among its children and makes its own height equal
 * to one share, so the cells come out about square. Padding is rejected once inflation finishes.
 * Measurement is skipped when the specs match the last pass. Layout places the children left to
 * right at their measured widths.
 */
package com.zt.base.calender;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 *  正方形控件 主要针对日历部分 视图的高度和宽度相等
 * 
 */
public class SquareLayout extends ViewGroup {
	private int oldWidthMeasureSpec;
	private int oldHeightMeasureSpec;

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * <p/>
	 * Simple constructor to use when creating a view from code.
	 * 
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 */
	public SquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getPaddingBottom() == 0 && getPaddingLeft() == 0
				&& getPaddingRight() == 0 && getPaddingTop() == 0) {
			// 不允许设置内边距
		} else {
			throw new IllegalArgumentException(
					" SquareLayout,do not Padding...");
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean b = super.drawChild(canvas, child, drawingTime);

		return b;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Repeated identical specs reuse the previous measured size and leave the children
		// unmeasured.
		if (this.oldWidthMeasureSpec == widthMeasureSpec
				&& this.oldHeightMeasureSpec == heightMeasureSpec) {
			setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
			return;
		}
		this.oldWidthMeasureSpec = widthMeasureSpec;
		this.oldHeightMeasureSpec = heightMeasureSpec;

		int size = MeasureSpec.getSize(widthMeasureSpec);
		int childCount = getChildCount();
		int widthChild = size / childCount;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(widthChild,
				MeasureSpec.EXACTLY);
		// Every child, including those widened by one pixel, gets the same exact height of
		// widthChild.
		int childHeightSpec = childWidthSpec;
		// Leftover pixels go one each to the first children. For example, 100 px over 7 children
		// gives 14 px each, and the first 2 get 15 px.
		int ceil = size % childCount;
		setMeasuredDimension(size, widthChild);

		// 余下的像素平均分给前几个子控件
		for (int i = 0; i < childCount; i++) {

			View child = getChildAt(i);
			child.measure(
					(i < ceil) ? MeasureSpec.makeMeasureSpec(widthChild + 1,
							MeasureSpec.EXACTLY) : childWidthSpec,
					childHeightSpec);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();

		int childLeft = 0;
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			int childWidth = child.getMeasuredWidth();

			// Each child spans the full height given to this layout, starting where the previous
			// child ended.
			child.layout(childLeft, 0, childLeft + childWidth, b - t);
			childLeft += childWidth;
		}

	}

}
