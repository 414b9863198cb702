/*
 * ViewGroup that stacks its visible children vertically and paints behind them a rounded rectangle
 * with a triangular pointer rising from its top edge. The constructor lets styled attributes
 * override the default dimensions and colours. onMeasure sizes the group from its children plus
 * the arrow and corner allowances; onLayout places children using the same arrow offset.
 * dispatchDraw paints the shape before drawing children, and generateLayoutParams supplies the
 * MarginLayoutParams that onMeasure casts to.
 */
package com.zt.base.uc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.R;

/**
 * 带尖角的阴影椭圆形
 */
public class ArrowOvalView extends ViewGroup {
    /**
     * Defaults are raw pixels, used whenever the matching attribute is absent.
     */
    private int mArrowWidth = 20;//尖角底边宽
    private int mArrowHeight = 10;//尖角高
    private int mOvalRadius = 18;//椭圆形圆角
    private int mBackgroundColor = 0xFFFFFFFF;//背景色
    private int mArrowOffset = 0;//尖角偏移量
    private int mShadowColor = 0XFF000000;//阴影颜色
    private int mShadowThickness = 0;//阴影厚度

    public ArrowOvalView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowOvalView, defStyleAttr, 0);
        // Only attributes actually set are visited, so every other field keeps its default.
        int n = a.length();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ArrowOvalView_arrow_width) {
                mArrowWidth = a.getDimensionPixelSize(attr, mArrowWidth);
            } else if (attr == R.styleable.ArrowOvalView_arrow_height) {
                mArrowHeight = a.getDimensionPixelSize(attr, mArrowHeight);
            } else if (attr == R.styleable.ArrowOvalView_oval_radius) {
                mOvalRadius = a.getDimensionPixelSize(attr, mOvalRadius);
            } else if(attr == R.styleable.ArrowOvalView_background_color){
                mBackgroundColor = a.getColor(attr, mBackgroundColor);
            } else if(attr == R.styleable.ArrowOvalView_arrow_offset){
                mArrowOffset = a.getDimensionPixelSize(attr, mArrowOffset);
            } else if(attr == R.styleable.ArrowOvalView_shadow_color){
                mShadowColor = a.getColor(attr, mShadowColor);
            } else if(attr == R.styleable.ArrowOvalView_shadow_thickness){
                mShadowThickness = a.getDimensionPixelSize(attr, mShadowThickness);
            }
        }
        a.recycle();
    }

    public ArrowOvalView(Context context) {
        this(context, null);
    }

    public ArrowOvalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        // Height starts with arrow height plus the full radius: 10 + 18 = 28 with the defaults.
        int curHeight = mArrowHeight + mOvalRadius;
        int curWidth = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // The cast comes before the GONE check, so every child, hidden or not, needs
            // MarginLayoutParams.
            final MarginLayoutParams lp =
                    (MarginLayoutParams) child.getLayoutParams();
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Width is the widest child plus its horizontal margins.
            curWidth = Math.max(curWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            curHeight += child.getMeasuredHeight() + lp.topMargin;
            curHeight += lp.bottomMargin;
        }

        // The parent's size constraints are not applied here: with defaults, one 100x40 child
        // without margins or padding gives 100x68.
        int width = getPaddingLeft() + curWidth + getPaddingRight()+mShadowThickness;
        int height = getPaddingTop() + curHeight + getPaddingBottom()+mShadowThickness;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        int curLeft;
        int curTop;
        int curRight;
        int curBottom;

        // The first child starts arrow height plus half the radius below the view's top: 10 + 9 = 19 with the
        // defaults.
        int dt = mArrowHeight + mOvalRadius / 2;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Each child starts where the previous visible child ended, so children stack without
            // gaps.
            curTop = dt;
            curBottom = curTop + child.getMeasuredHeight();
            dt = curBottom;
            // Children always start at x = 0; padding and margins counted in onMeasure are not
            // applied to the position.
            curLeft = 0;
            // The right edge stops half the radius plus the shadow short of the view's right edge,
            // keeping text off the rounded corner.
            curRight = r - l - mOvalRadius / 2-mShadowThickness;
            child.layout(curLeft, curTop, curRight, curBottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(mBackgroundColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // DST_OVER draws only where the canvas is not already opaque, so the shape ends up behind
        // anything already drawn there.
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        shadowPaint.setColor(mBackgroundColor);

        // The rectangle starts below the arrow and is shortened on the right and bottom by the
        // shadow thickness; a 100x68 view with zero thickness gives 0,10 to 100,68.
        RectF rect = new RectF(0.0f, mArrowHeight, getMeasuredWidth()-mShadowThickness, getMeasuredHeight()-mShadowThickness);
        canvas.drawRoundRect(rect, mOvalRadius, mOvalRadius, shadowPaint);

        Path path = new Path();
        // The offset counts back from the right edge: width 100 and offset 40 give a base from 60
        // to 80 with the tip at 70,0.
        int leftOffset = getMeasuredWidth()-mArrowOffset;
        path.moveTo(leftOffset, mArrowHeight);
        path.lineTo(leftOffset+mArrowWidth, mArrowHeight);
        // The tip lies arrow height above the top of the background rectangle.
        path.lineTo(leftOffset+mArrowWidth/2, 0);
        path.close();
        canvas.drawPath(path, shadowPaint);

        // Children are drawn last, so they sit on top of the painted background.
        super.dispatchDraw(canvas);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML children get MarginLayoutParams here, which the cast in onMeasure depends on.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
