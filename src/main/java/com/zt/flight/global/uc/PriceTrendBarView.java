/*
 * Draws one bar of a price-trend chart: a full-height background, a content bar rising from the
 * bottom by the price's place between a minimum and maximum, a top highlight strip for the lowest
 * price, optional text above the bar, and an icon when the price is zero or negative. setValue
 * turns the price into a 0..100 progress and lays out the rects. onDraw lays them out again from
 * the current size, then paints background, content, highlight, text and icon in that order.
 * layoutRects sets barTop for drawText and drawIcon, and onSizeChanged sets contentOffset for the
 * unknown-price bar.
 */
package com.zt.flight.global.uc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zt.flight.R;

import hotfix.patch.dispatch.PatchDispatcher;

/**
 * Each method first hands its call to an installed patch redirect, if there is one.
 */
public class PriceTrendBarView extends View {
    public static final int MIN_CONTENT_HEIGHT = 56;
    public static final float DEFAULT_RECT_RADIUS = 10;
    /**
     * Fraction of the height used as the bar's base height at progress 0; with no padding a 200px
     * view gets a 70px bar.
     */
    public static final float MIN_SHOW_ROTE = 0.35f;
    /**
     * Fraction of the height used for the bar when value is zero or negative; onSizeChanged turns
     * it into contentOffset.
     */
    public static final float UN_KNOW_SHOW_ROTE = 0.4f;
    public static final float MAX_SHOW_ROTE = 0.85f;
    /**
     * Top of the progress scale: setValue maps the value range onto 0..MAX_PROGRESS, and
     * layoutRects divides by it.
     */
    public static final float MAX_PROGRESS = 100;
    private Bitmap icon;
    private String textContent;

    private TextPaint textPaint;
    private Paint barPaint;
    private RectF backgroundRect;
    private RectF contentRect;
    private RectF highlightRect;
    private Path path;
    /**
     * Zero or negative marks the unknown-price state, in which layoutRects uses contentOffset and
     * onDraw adds the icon.
     */
    private double value;//price
    private boolean lowestPrice;
    /**
     * Not clamped: setValue gives values outside this range when the price lies outside the given
     * minimum and maximum.
     */
    private float progress; //progress between [0,100]
    private double maxValue; //max price
    /**
     * The colors stay 0, which Android draws as fully transparent, until their setters are called.
     */
    private int colorContent;
    private int colorLightContent;
    private int colorBackground;
    private int colorText;
    ShapeDrawable shapeDrawable;
    //x/y radii per corner, only the top corners are rounded
    float[] cornerRadii = {DEFAULT_RECT_RADIUS, DEFAULT_RECT_RADIUS, DEFAULT_RECT_RADIUS, DEFAULT_RECT_RADIUS,
            0, 0, 0, 0};
    private float rectRadius;
    /**
     * Gap in pixels between the bar top and the text above it or the icon below it.
     */
    private float offsetY = 10;
    /**
     * Written by layoutRects and read by drawText and drawIcon, so layoutRects must run first in
     * each draw pass.
     */
    private float barTop;
    /**
     * Set in onSizeChanged to 40% of the view height.
     */
    private float contentOffset; //contentOffset,This value  for unknow price state


    public PriceTrendBarView(Context context) {
        this(context, null);
    }

    public PriceTrendBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTrendBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
            return;
        }
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Overwritten with colorText each time drawText runs.
        textPaint.setColor(Color.BLUE);
        // 11sp converted with scaledDensity, so the text size follows the user's font-size
        // setting.
        textPaint.setTextSize(PriceTrendBarView.sp2px(getContext(),11));
        backgroundRect = new RectF(0, 0, 0, 0);
        contentRect = new RectF(0, 0, 0, 0);
        highlightRect = new RectF(0, 0, 0, 0);
        path = new Path();
        rectRadius = DEFAULT_RECT_RADIUS;
        // The drawable must be a BitmapDrawable or this cast throws; the bitmap is loaded once and
        // reused on every draw.
        icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_search)).getBitmap();
    }

    /**
     * Converts dp to pixels for the current display.
     */
    public static int dp2px(Context context, float pxVal) {
        if (PatchDispatcher.getRedirect("", 29) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 29).dispatch(29, new Object[]{context, new Float(pxVal)}, null)).intValue();
        }
        // Example: 4dp at density 1.5 gives 6 + 0.5 = 6.5, truncated to 6; the added 0.5 rounds to
        // the nearest pixel for positive input.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxVal * scale + 0.5f);
    }

    /**
     * Converts sp to pixels for the current display.
     */
    public static int sp2px(Context context, float spValue) {
        if (PatchDispatcher.getRedirect("", 28) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 28).dispatch(28, new Object[]{context, new Float(spValue)}, null)).intValue();
        }

        // scaledDensity includes the user's font scale, so the same sp value yields more pixels
        // when system text is enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public Path RoundedRect(float left, float top, float right, float bottom, float rx, float ry,
                            boolean tl, boolean tr, boolean br, boolean bl) {
        if (PatchDispatcher.getRedirect("", 30) != null) {
            return (Path) PatchDispatcher.getRedirect("", 30).dispatch(30, new Object[]{new Float(left), new Float(top), new Float(right), new Float(bottom), new Float(rx), new Float(ry), new Byte(tl ? (byte) 1 : (byte) 0), new Byte(tr ? (byte) 1 : (byte) 0), new Byte(br ? (byte) 1 : (byte) 0), new Byte(bl ? (byte) 1 : (byte) 0)}, this);
        }
        // Reuses the shared path field, so the next call overwrites the Path returned by this one.
        path.reset();
        if (rx < 0)
            rx = 0;
        if (ry < 0)
            ry = 0;

        float width = right - left;
        float height = bottom - top;

        // Radii are clamped to half of each side so that opposite corners cannot overlap; e.g. the
        // 4dp highlight strip at density 1 is 4px tall, so a radius of 10 becomes ry = 2.
        if (rx > width / 2)
            rx = width / 2;

        if (ry > height / 2)
            ry = height / 2;

        // Straight lengths left between the corners; with width 40 and rx 10, the top and bottom
        // edges each get 20.
        float widthMinusCorners = (width - (2 * rx));
        float heightMinusCorners = (height - (2 * ry));


        // Starts on the right edge just below the top-right corner and walks the outline with
        // relative moves: across the top from right to left, down the left side, along the bottom,
        // then back up the right side.
        path.moveTo(right, top + ry);
        //右上角
        if (tr)
            path.rQuadTo(0, -ry, -rx, -ry);
        else {
            // A square corner is two straight segments that end where the quadratic curve would,
            // so the rest of the outline is the same in both branches.
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        //左上角
        if (tl)
            path.rQuadTo(-rx, 0, -rx, ry);
        else {
            path.rLineTo(-rx, 0);
            path.rLineTo(0, ry);
        }
        path.rLineTo(0, heightMinusCorners);
        //左下角
        if (bl)
            path.rQuadTo(0, ry, rx, ry);
        else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0);
        }
        path.rLineTo(widthMinusCorners, 0);
        //右下角
        if (br)
            path.rQuadTo(rx, 0, rx, -ry); //bottom-right
        else {
            path.rLineTo(rx, 0);
            path.rLineTo(0, -ry);
        }
        path.rLineTo(0, -heightMinusCorners);


        path.close();
        return path;
    }

    /**
     * @return background color value
     */
    public int getColorBackground() {
        if (PatchDispatcher.getRedirect("", 9) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 9).dispatch(9, new Object[0], this)).intValue();
        }
        return colorBackground;
    }

    /**
     * @return the color of bar content
     */
    public int getColorContent() {
        if (PatchDispatcher.getRedirect("", 11) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 11).dispatch(11, new Object[0], this)).intValue();
        }
        return colorContent;
    }

    /**
     * @return the color of bar light content
     */
    public int getColorLightContent() {
        if (PatchDispatcher.getRedirect("", 14) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 14).dispatch(14, new Object[0], this)).intValue();
        }
        return colorLightContent;
    }

    /**
     * @return text color
     */
    public int getColorText() {
        if (PatchDispatcher.getRedirect("", 13) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 13).dispatch(13, new Object[0], this)).intValue();
        }
        return colorText;
    }

    public double getMaxValue() {
        if (PatchDispatcher.getRedirect("", 23) != null) {
            return ((Double) PatchDispatcher.getRedirect("", 23).dispatch(23, new Object[0], this)).doubleValue();
        }
        return maxValue;
    }

    public float getProgress() {
        if (PatchDispatcher.getRedirect("", 26) != null) {
            return ((Float) PatchDispatcher.getRedirect("", 26).dispatch(26, new Object[0], this)).floatValue();
        }
        return progress;
    }

    public float getRectRadius() {
        if (PatchDispatcher.getRedirect("", 24) != null) {
            return ((Float) PatchDispatcher.getRedirect("", 24).dispatch(24, new Object[0], this)).floatValue();
        }
        return rectRadius;
    }

    public String getTextContent() {
        if (PatchDispatcher.getRedirect("", 17) != null) {
            return (String) PatchDispatcher.getRedirect("", 17).dispatch(17, new Object[0], this);
        }
        return textContent;
    }

    /**
     * @return 当前价格
     */
    public double getValue() {
        if (PatchDispatcher.getRedirect("", 22) != null) {
            return ((Double) PatchDispatcher.getRedirect("", 22).dispatch(22, new Object[0], this)).doubleValue();
        }
        return value;
    }

    public boolean isLowestPrice() {
        if (PatchDispatcher.getRedirect("", 20) != null) {
            return ((Boolean) PatchDispatcher.getRedirect("", 20).dispatch(20, new Object[0], this)).booleanValue();
        }
        return lowestPrice;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[]{canvas}, this);
            return;
        }
        super.onDraw(canvas);
        // Recomputed on every draw so the rects follow the current size, padding and progress;
        // this also sets barTop for the text and icon.
        layoutRects();
        barPaint.setColor(colorBackground);
        //draw background
        canvas.drawRoundRect(backgroundRect, rectRadius, rectRadius, barPaint);
        //draw content
        barPaint.setColor(colorContent);

        // Covers the background from contentRect.top down to the bottom, so the background stays
        // visible only above the bar.
        canvas.drawRoundRect(contentRect, rectRadius, rectRadius, barPaint);
        //draw highlightRect
        if (lowestPrice) {
            barPaint.setColor(colorLightContent);
            // Only the top two corners are rounded, so the strip matches the rounded top of the
            // content bar.
            Path mPathHightRect = RoundedRect(highlightRect.left, highlightRect.top, highlightRect.right, highlightRect.bottom, rectRadius, rectRadius, true, true, false, false);
            canvas.drawPath(mPathHightRect, barPaint);
        }
        //draw depend on states
        if (!TextUtils.isEmpty(textContent)) {
            drawText(canvas);
        }
        // In the unknown-price state the icon is drawn inside the bar, just below its top.
        if (value <= 0) {
            drawIcon(canvas);
        }

    }

    private void drawIcon(Canvas canvas) {
        if (PatchDispatcher.getRedirect("", 6) != null) {
            PatchDispatcher.getRedirect("", 6).dispatch(6, new Object[]{canvas}, this);
            return;
        }
        // Centred horizontally, with its top offsetY below barTop.
        canvas.drawBitmap(icon, (float) getWidth() / 2f - (float) icon.getWidth() / 2f,
                barTop + offsetY, textPaint);
    }

    private void drawText(Canvas canvas) {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[]{canvas}, this);
            return;
        }
        textPaint.setColor(colorText);
        // Wraps and centres the text across the full view width, without regard to padding.
        StaticLayout layout = new StaticLayout(textContent, textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        canvas.save();
        // Moves the origin so the bottom of the text block sits offsetY above barTop; e.g. with
        // barTop 130 and a 30px layout, the text starts at y = 90.
        canvas.translate(0, barTop - layout.getHeight() - offsetY);
        layout.draw(canvas);
        canvas.restore();
    }

    private void layoutRects() {
        if (PatchDispatcher.getRedirect("", 8) != null) {
            PatchDispatcher.getRedirect("", 8).dispatch(8, new Object[0], this);
            return;
        }
        backgroundRect.top = 0;
        backgroundRect.left = getPaddingLeft();
        backgroundRect.right = getWidth() - getPaddingRight();
        backgroundRect.bottom = getHeight();
        // With no padding and height 200, baseTop is 70.
        float baseTop = getHeight() * MIN_SHOW_ROTE;
        float contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();

        if (value <= 0) {
            // Example for the unknown-price state: height 200, no padding and contentOffset 80
            // give top 120, an 80px bar.
            contentRect.top = contentHeight - contentOffset - getPaddingBottom() - getPaddingTop();
        } else {
            // Half of contentHeight is spread over the progress scale and added to baseTop; with
            // height 200 and no padding, progress 0 gives top 130, 50 gives 80 and 100 gives 30,
            // so the bar spans 35% to 85% of the height.
            contentRect.top = contentHeight - (0.5f * contentHeight / MAX_PROGRESS * getProgress() + baseTop);
            // highlightRect.top is updated only in this branch.
            highlightRect.top = contentRect.top;
        }
        contentRect.left = getPaddingLeft();
        contentRect.right = getWidth() - getPaddingRight();
        contentRect.bottom = getHeight();
        highlightRect.left = contentRect.left;
        highlightRect.right = contentRect.right;
        // Makes the highlight a 4dp strip starting at the bar top.
        highlightRect.bottom = contentRect.top + dp2px(getContext(), 4);
        barTop = contentRect.top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[]{new Integer(widthMeasureSpec),
                    new Integer(heightMeasureSpec)}, this);
            return;
        }
        int width = measureSize(widthMeasureSpec, true);
        int height = measureSize(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w,
                                 int h, int oldw, int oldh) {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[]{new Integer(w),
                    new Integer(h), new Integer(oldw), new Integer(oldh)}, this);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a height of 200 gives a contentOffset of 80.
        contentOffset = getHeight() * UN_KNOW_SHOW_ROTE;
    }

    public void setColorBackground(int color) {
        if (PatchDispatcher.getRedirect("", 10) != null) {
            PatchDispatcher.getRedirect("", 10).dispatch(10, new Object[]{new Integer(color)}, this);
            return;
        }
        colorBackground = color;
        invalidate();
    }

    public void setColorContent(int color) {
        if (PatchDispatcher.getRedirect("", 12) != null) {
            PatchDispatcher.getRedirect("", 12).dispatch(12, new Object[]{new Integer(color)}, this);
            return;
        }
        colorContent = color;
        invalidate();
    }

    public void setColorLightContent(int color) {
        if (PatchDispatcher.getRedirect("", 15) != null) {
            PatchDispatcher.getRedirect("", 15).dispatch(15, new Object[]{new Integer(color)}, this);
            return;
        }
        colorLightContent = color;
        invalidate();
    }

    public void setColorText(int color) {
        if (PatchDispatcher.getRedirect("", 16) != null) {
            PatchDispatcher.getRedirect("", 16).dispatch(16, new Object[]{new Integer(color)}, this);
            return;
        }
        colorText = color;
        invalidate();
    }

    public void setLowestPrice(boolean isLowestPrice) {
        if (PatchDispatcher.getRedirect("", 21) != null) {
            PatchDispatcher.getRedirect("", 21).dispatch(21, new Object[]{new Byte(isLowestPrice ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Does not invalidate, so the highlight appears only on the next redraw, e.g. one
        // triggered by setValue or a color setter.
        lowestPrice = isLowestPrice;
    }

    public void setProgress(float newProgress) {
        if (PatchDispatcher.getRedirect("", 27) != null) {
            PatchDispatcher.getRedirect("", 27).dispatch(27, new Object[]{new Float(newProgress)}, this);
            return;
        }
        // Neither lays out nor invalidates, and the next setValue replaces this progress.
        progress = newProgress;
    }

    public void setRectRadius(float radius) {
        if (PatchDispatcher.getRedirect("", 25) != null) {
            PatchDispatcher.getRedirect("", 25).dispatch(25, new Object[]{new Float(radius)}, this);
            return;
        }
        rectRadius = radius;
        invalidate();
    }

    public void setTextContent(String textContent) {
        if (PatchDispatcher.getRedirect("", 18) != null) {
            PatchDispatcher.getRedirect("", 18).dispatch(18, new Object[]{textContent}, this);
            return;
        }
        this.textContent = textContent;
        invalidate();
    }

    public void setValue(double newValue, double minValue, double newMaxValue) {
        if (PatchDispatcher.getRedirect("", 19) != null) {
            PatchDispatcher.getRedirect("", 19).dispatch(19, new Object[]{new Double(newValue), new Double(minValue), new Double(newMaxValue)}, this);
            return;
        }
        this.value = newValue;
        this.maxValue = newMaxValue;
        // Equal bounds would divide by zero, so progress falls back to 0 and the bar shows only
        // its base height.
        if (maxValue == minValue) {
            progress = 0;
        } else {
            // Example: a value of 150 in [100, 200] gives progress 50; a value of 250 gives 150
            // because nothing clamps it.
            progress = (float) (((newValue - minValue) / (maxValue - minValue)) * MAX_PROGRESS);
        }
        // The rects are laid out here and again in onDraw.
        layoutRects();
        invalidate();
    }


    /**
     * Under AT_MOST the width takes the smaller and the height the larger of
     * the suggested minimum and the spec size.
     */
    private int measureSize(int measureSpec, boolean isWidth) {
        if (PatchDispatcher.getRedirect("", 7) != null) {
            return ((Integer) PatchDispatcher.getRedirect("", 7).dispatch(7, new Object[]{new Integer(measureSpec), new Byte(isWidth ? (byte) 1 : (byte) 0)}, this)).intValue();
        }
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop()
                + getPaddingBottom();
        if (specMode == MeasureSpec.EXACTLY) {
            // Under EXACTLY the parent's size is used as it is.
            result = specSize;
        } else {
            // UNSPECIFIED also ends here, keeping the suggested minimum plus padding; e.g. under
            // AT_MOST 300 with 20px of padding and no minimum, the width becomes 20 and the height
            // 300.
            result = isWidth ? getSuggestedMinimumWidth() + padding : getSuggestedMinimumHeight()
                    + padding;
            if (specMode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.min(result, specSize);
                } else {
                    result = Math.max(result, specSize);
                }
            }
        }
        return result;
    }
}
