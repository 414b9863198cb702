/*
 * Draws one vertical price bar: the lower, reached part rises with progress from the bottom, the
 * upper, unreached part fills the rest, and the price text sits just above the bar top. At full
 * progress the bar reaches BAR_RATIO of the inner height, and the chart uses the same ratio to
 * line its lowest-price tag up with a bar. A progress of 0 instead draws an empty marker at the
 * bottom, a short block with a half-circle cap and an icon, and hides the text. Colours, text size
 * and offset come from styled attributes with theme defaults, and each setter updates its Paint
 * and redraws.
 */
package com.zt.flight.uc.datetrend;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zt.base.utils.AppUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;

/**
 * 当天的价格图
 */

public class PriceTrendProgress extends View {

    private final static int DEFAULT_MIN = 0;
    /**
     * Share of the inner height a full bar may take; the space above stays free for the price
     * text.
     */
    public final static float BAR_RATIO = 0.85f;

    /**
     * Upper bound accepted by setProgress; progress counts in whole percent.
     */
    private final int maxProgress = 100;
    private int progress = 0;

    private final int defaultTextColor;
    private final int defaultReachedColor;
    private final int defaultUnreachedColor;
    private final int defaultEmptyColor;
    private final float defaultTextSize;
    private final float defaultTextOffset;

    private RectF reachedRect = new RectF(0, 0, 0, 0);
    private RectF unreachedRect = new RectF(0, 0, 0, 0);
    private RectF emptyRect = new RectF(0, 0, 0, 0);
    private RectF arcRect = new RectF(0, 0, 0, 0);
    private RectF iconRect = new RectF(0, 0, 0, 0);
    private Bitmap iconBitmap;

    private int reachedBarColor;
    private int unreachedBarColor;
    private int emptyBarColor;
    private int textColor;
    private float textSize;
    private float textOffset;
    private boolean textVisible = true;     // 默认显示文本
    private String progressText;

    private Paint reachedPaint;
    private Paint unreachedPaint;
    private Paint emptyPaint;
    private Paint textPaint;

    private float textWidth;
    private float textX;
    private float textY;

    public PriceTrendProgress(Context context) {
        this(context, null);
    }

    public PriceTrendProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTrendProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default text colour reuses the selected-bar colour, and the empty marker defaults to
        // the unselected bar colour.
        defaultTextColor = ThemeUtil.getAttrsColor(getContext(), R.attr.trend_bar_reached_selected);
        defaultReachedColor = ThemeUtil.getAttrsColor(getContext(), R.attr.trend_bar_reached_unselected);
        defaultEmptyColor = ThemeUtil.getAttrsColor(getContext(), R.attr.trend_bar_reached_unselected);
        defaultUnreachedColor = ThemeUtil.getAttrsColor(getContext(), R.attr.trend_bar_unreached);

        defaultTextSize = AppUtil.dip2px(context, 16);
        defaultTextOffset = AppUtil.dip2px(context, 5);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PriceTrendProgress, defStyleAttr, 0);
        reachedBarColor = attributes.getColor(R.styleable.PriceTrendProgress_progress_reached_color, defaultReachedColor);
        unreachedBarColor = attributes.getColor(R.styleable.PriceTrendProgress_progress_unreached_color, defaultUnreachedColor);
        emptyBarColor = attributes.getColor(R.styleable.PriceTrendProgress_progress_empty_color, defaultEmptyColor);
        textColor = attributes.getColor(R.styleable.PriceTrendProgress_progress_text_color, defaultTextColor);
        textSize = attributes.getDimension(R.styleable.PriceTrendProgress_progress_text_size, defaultTextSize);
        textOffset = attributes.getDimension(R.styleable.PriceTrendProgress_progress_text_offset, defaultTextOffset);

        // Any non-zero value of the visibility attribute hides the price text.
        if(attributes.getInt(R.styleable.PriceTrendProgress_progress_text_trend_visibility, 0) != 0) {
            textVisible = false;
        }

        attributes.recycle();

        initPaints();
    }

    private void initPaints() {
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(reachedBarColor);

        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedBarColor);

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(emptyBarColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    /**
     * Both minimum sizes equal the text size; they apply only when the parent does not fix the
     * size.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return (int) textSize;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return (int) textSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureDimension(widthMeasureSpec, true);
        int height = measureDimension(heightMeasureSpec, false);

        setMeasuredDimension(width, height);
    }

    private int measureDimension(int measureSpec, boolean isWidth){
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();

        // An exact size is taken as is. Otherwise the size starts at the text size plus padding;
        // under AT_MOST the width is capped at the offered size while the height takes the larger
        // value, so the bar fills the height it is offered. E.g. with text size 48, no padding and
        // AT_MOST 300 on both axes, the width is 48 and the height 300.
        if(mode ==MeasureSpec.EXACTLY){
            result = size;
        } else {
            result = (isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight()) + padding;
            if(mode == MeasureSpec.AT_MOST){
                if(isWidth){
                    result = Math.min(result, size);
                } else {
                    result = Math.max(result, size);
                }
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rectangles are recomputed on every draw from the current size, padding, progress and
        // text, so the setters only need to invalidate.
        updateBarRects();

        canvas.drawRect(reachedRect, reachedPaint);
        canvas.drawRect(unreachedRect, unreachedPaint);

        // Zero progress marks a day without a price; the empty marker is drawn over the bottom of
        // the bar area.
        if(getProgress() == 0) {
            updateEmptyRects();
            canvas.drawRect(emptyRect, emptyPaint);
            canvas.drawArc(arcRect, 180, 180, true, emptyPaint);
            canvas.drawBitmap(iconBitmap, null, iconRect, emptyPaint);
        }
        if(textVisible && getProgress() > 0){
            canvas.drawText(StringUtil.strIsEmpty(progressText) ? "" : progressText, textX, textY, textPaint);
        }
    }

    // 刷新进度图区域
    private void updateBarRects() {
        textWidth = textPaint.measureText((StringUtil.strIsEmpty(progressText) ? "" : progressText));

        // 已完成
        reachedRect.left = getPaddingLeft();
        // Bar top measured from the top: the inner height is split into 100 steps and the bar
        // covers BAR_RATIO * progress of them. E.g. inner height 200, no padding, progress 50: 2 *
        // (100 - 42.5) = 115, so the bar is 85 px tall.
        reachedRect.top = (getHeight() - getPaddingBottom() - getPaddingTop()) / 100f * (100 - (BAR_RATIO * getProgress())) + getPaddingTop();
        reachedRect.right = getWidth() - getPaddingRight();
        reachedRect.bottom = getHeight() - getPaddingBottom();

        // 进度文本位置
        textX = (getWidth() - textWidth - getPaddingLeft()) / 2f;
        textY = reachedRect.top - textOffset;
        if(textX + textWidth >= getWidth() - getPaddingRight()){
            textX = getWidth() - getPaddingRight() - textWidth;
        }

        // 未完成
        unreachedRect.left = getPaddingLeft();
        unreachedRect.top = getPaddingTop();
        unreachedRect.right = getWidth() - getPaddingRight();
        unreachedRect.bottom = reachedRect.top;
    }

    private void updateEmptyRects() {
        // 空数据矩形
        emptyRect.left = getPaddingLeft();
        // The block is a quarter of the width tall at the bottom; the arc rect is a square about
        // the view's width tall, centred on the block's top, and an arc from 180° sweeping 180°
        // fills its upper half, giving a rounded cap.
        emptyRect.top = getHeight() - getWidth() / 4 - getPaddingBottom();
        emptyRect.right = getWidth() - getPaddingRight();
        emptyRect.bottom = getHeight() - getPaddingBottom();

        arcRect.left = getPaddingLeft();
        arcRect.top = emptyRect.top - getWidth() / 2;
        arcRect.right = getWidth() - getPaddingRight();
        arcRect.bottom = emptyRect.top + getWidth() / 2;

        iconBitmap = BitmapFactory.decodeResource(getResources(), ThemeUtil.getAttrsId(getContext(), R.attr.icon_single_search));
        // The icon is inset by a third of the width on each side and sits inside the cap and
        // block. E.g. width 60, height 300, no padding: block 285–300, cap 255–285, icon 20–40
        // across and 270–290 down.
        int padding = getWidth() / 3;
        iconRect.left = getPaddingLeft() + padding;
        iconRect.top = getHeight() - getWidth() + padding + padding/2;
        iconRect.right = getWidth() - getPaddingRight() - padding;
        iconRect.bottom = getHeight() - getPaddingBottom() - padding/2;
    }

    public int getProgress(){
        return progress;
    }

    public void setProgressByValue(double value, double max) {
        // Truncates to whole percent, e.g. 999 of 1000 gives 99.
        int progress = (int) (value / max * 100);
        setProgress(progress);
    }

    /**
     * 设置进度
     * @param progress 0 - 100
     */
    public void setProgress(int progress) {
        // Values outside 0–100 are ignored and the previous progress stays.
        if(progress <= maxProgress && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setProgressText(String text) {
        this.progressText = text;
        invalidate();
    }

    public void setProgressTextSize(float textSize){
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        invalidate();
    }

    public void setProgressTextColor(int textColor){
        this.textColor = textColor;
        textPaint.setColor(this.textColor);
        invalidate();
    }

    public void setReachedBarColor(int barColor){
        this.reachedBarColor = barColor;
        reachedPaint.setColor(this.reachedBarColor);
        invalidate();
    }

    public void setUnreachedBarColor(int barColor){
        this.unreachedBarColor = barColor;
        unreachedPaint.setColor(this.unreachedBarColor);
        invalidate();
    }
}
