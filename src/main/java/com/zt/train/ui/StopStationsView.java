/*
 * Draws a train's stops as a vertical timeline on a Canvas, with one station icon per stop. Left
 * of each icon sit the leg duration and the station name; right of it sit the arrival and
 * departure times. Every draw reads stationModels and the highlight range. The segments inside the
 * range are drawn solid and the rest dashed, and the icons at the two range ends use the active
 * bitmap. The view computes no height of its own, so its layout params must be made tall enough
 * for the whole list.
 */
package com.zt.train.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.zt.base.model.train6.StopStation;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.ArrayList;

public class StopStationsView extends View {

    public static final float DEFAULT_SCALE = 1.0F;
    public static final int DEFAULT_MARGIN = 30;

    private Paint boldPaint = new Paint();
    private Paint durationPaint = new Paint(); //旅途时长、始发和终点
    private Paint linePaint = new Paint();
    private Paint dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint namePaint = new Paint();//站名和到达时间
    private Paint timePaint = new Paint();//用于测量时间文字宽度
    private Paint departurePaint = new Paint(); //出发时间


    /**
     * Each holds the pixel width of the first glyph of a sample name. It is reused as a vertical
     * offset that places the text baseline half a glyph below the icon's centre.
     */
    private float nameWidth = 0;
    private float durationWidth = 0;
    private float timeWidth = 0;
    private float departureWidth = 0;
    /**
     * The indices of the first and last highlighted stations; the segments from highlightStart up
     * to highlightEnd are drawn solid.
     */
    private int highlightStart = 0;
    private int highlightEnd = 0;
    /**
     * Read once at construction; the timeline's horizontal position depends on it rather than on
     * the view's own width.
     */
    private int screenWidth = 0;

    private ArrayList<StopStation> stationModels = null;

    public StopStationsView(Context context) {
        super(context);
        initScreenWidth(context);
    }

    public StopStationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenWidth(context);
    }

    public StopStationsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenWidth(context);
    }

    private void initScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    public ArrayList<StopStation> getStationModels() {
        return stationModels;
    }

    public void setStationModels(ArrayList<StopStation> sModels) {
        this.stationModels = sModels;
    }

    /**
     * The new values are only stored here and are used on the next onDraw.
     */
    public void setHighlight(int start, int end) {
        this.highlightStart = start;
        this.highlightEnd = end;
    }

    /**
     * 初使化画笔
     */
    private void initPaints() {
        //加粗画笔属性
        this.boldPaint.setTypeface(null);
        this.boldPaint.setAntiAlias(true);
        this.boldPaint.setShader(null);
        this.boldPaint.setFakeBoldText(true);

        //旅途时间
        this.durationPaint.setTypeface(null);
        this.durationPaint.setAntiAlias(true);
        this.durationPaint.setShader(null);
        this.durationPaint.setFakeBoldText(true);
        this.durationPaint.setColor(Color.WHITE);
        this.durationPaint.setTextSize(this.getResources().getDimension(R.dimen.text_size_14));


        //实线画笔，用于高亮区段
        this.linePaint.setTypeface(null);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setShader(null);
        this.linePaint.setColor(Color.WHITE);
        this.linePaint.setFakeBoldText(true);

        //虚线画笔，用于非高亮区段
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setColor(Color.DKGRAY);
        // The later setColor call wins, so the dashes are drawn white.
        dashedPaint.setColor(Color.WHITE);
        // The dashes run 20 px on and 10 px off, starting 1 px into the pattern.
        DashPathEffect effect = new DashPathEffect(new float[]{20, 10, 20, 10}, 1);
        dashedPaint.setPathEffect(effect);

        //站名画笔属性
        this.namePaint.setTypeface(null);
        this.namePaint.setAntiAlias(true);
        this.namePaint.setShader(null);
        this.namePaint.setFakeBoldText(true);
        this.namePaint.setColor(Color.WHITE);
        this.namePaint.setTextSize(this.getResources().getDimension(R.dimen.text_size_14));


        //时间测量画笔属性
        this.timePaint.setTypeface(null);
        this.timePaint.setAntiAlias(true);
        this.timePaint.setShader(null);
        this.timePaint.setFakeBoldText(true);
        this.timePaint.setColor(Color.WHITE);
        this.timePaint.setTextSize(this.getResources().getDimension(R.dimen.text_size_14));

        //出发时间画笔属性
        this.departurePaint.setTypeface(null);
        this.departurePaint.setAntiAlias(true);
        this.departurePaint.setShader(null);
        this.departurePaint.setFakeBoldText(true);
        this.departurePaint.setColor(Color.WHITE);
        this.departurePaint.setTextSize(this.getResources().getDimension(R.dimen.text_size_14));

        // Runs after the text sizes are set, since the measured widths depend on them.
        measureTextWidths();
    }

    private void measureTextWidths() {
        Rect rect = new Rect();
        // The end index 1 limits measurement to the first character, so a single glyph's bounds
        // are returned.
        this.namePaint.getTextBounds("上海", 0, 1, rect);
        this.nameWidth = rect.width();
        this.durationPaint.getTextBounds("上海", 0, 1, rect);
        this.durationWidth = rect.width();
        this.timePaint.getTextBounds("上海", 0, 1, rect);
        this.timeWidth = rect.width();
        this.departurePaint.getTextBounds("上海", 0, 1, rect);
        this.departureWidth = rect.width();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no stations there is nothing to lay out, so nothing is drawn.
        if (this.stationModels == null || this.stationModels.isEmpty()) {
            return;
        }
        this.drawStations(canvas);
    }


    private void drawStations(Canvas canvas) {
        // The paints are reset and both bitmaps decoded again on every draw. The active icon's
        // size sets the spacing for all icons.
        this.initPaints();
        Resources r = this.getResources();
        Bitmap activeBit = BitmapFactory.decodeResource(r, ThemeUtil.getAttrsId(getContext(), R.attr.bg_pass));
        Bitmap inactiveBit = BitmapFactory.decodeResource(r, R.drawable.bg_pass_not);
        float imageWidth = activeBit.getWidth();
        float imageHeight = activeBit.getHeight();
        // The icon column sits left of the screen's centre by the text_size_10 dimension; imageY
        // starts the first icon text_size_20 down.
        float imageX = (this.screenWidth / 2) - this.getResources().getDimension(R.dimen.text_size_10);//计算方式，减去阴影部分
        float imageY = 0 + this.getResources().getDimension(R.dimen.text_size_20);//计算方式顶部边距加上阴影部分
        // The connecting line runs through the icon's horizontal centre, so its x stays fixed for
        // every station.
        float lineXOffset = imageWidth / 2.0f;//x偏移了一半
        float oldLineX = imageX + lineXOffset; //纵线
        int lineHeight = (int) getResources().getDimension(R.dimen.px_110);
        int sCount = this.stationModels.size();
        for (int i = 0; i < sCount; i++) {
            // Every station except the last draws a segment below its icon; the last is handled in
            // the else branch.
            if (i <= sCount - 2) {
                float lineY = lineHeight; //纵线
                float oldImageY = imageY + imageHeight; //当前图标底部
                String name = this.stationModels.get(i).getName();
                String dTime = this.stationModels.get(i).getDeparture_time();
                String aTime = this.stationModels.get(i).getArrival_time();
                // The first stop shows the fixed departure label instead of a duration.
                String duration = (i == 0) ? "始发" : this.stationModels.get(i).getDuration();
                //计算旅途时间
                float durationX = (int) (imageX - this.getResources().getDimension(R.dimen.px_60) - this.durationPaint.measureText(duration));
                float durationY = (int) (imageY + imageHeight / 2.0f + durationWidth / 2.0f); //文字的宽度
                //画站名
                float textX = (int) (durationX - this.getResources().getDimension(R.dimen.px_40) - this.namePaint.measureText(name));
                float textY = (int) (imageY + imageHeight / 2.0f + this.nameWidth / 2.0f); //文字的宽度
                //画到达时间，无论有无均会画
                float arriveTimeX = (int) (imageX + this.getResources().getDimension(R.dimen.px_80));
                float arriveTimeY = (int) (imageY + imageHeight / 2.0f + this.timeWidth / 2.0f);
                //画出发时间，无论有无均会画
                float departureTimeX = (int) (arriveTimeX + this.getResources().getDimension(R.dimen.px_40) + this.timePaint.measureText("08:10"));
                float departureTimeY = (int) (imageY + imageHeight / 2.0f + this.timeWidth / 2.0f);
                //绘制文字
                canvas.drawText(duration, durationX, durationY, this.durationPaint);
                canvas.drawText(name, textX, textY, this.namePaint);
                canvas.drawText(aTime, arriveTimeX, arriveTimeY, this.namePaint);
                canvas.drawText(dTime, departureTimeX, departureTimeY, this.departurePaint);

                //高亮效果
                if (i >= this.highlightStart && i < this.highlightEnd) {
                    canvas.drawLine(oldLineX, oldImageY, oldLineX, oldImageY + lineY, this.linePaint);
                } else {
                    Path path = new Path();
                    path.moveTo(oldLineX, oldImageY);
                    path.lineTo(oldLineX, oldImageY + lineY);
                    canvas.drawPath(path, dashedPaint);
                }
                // Only the icons at the two highlight indices use the active bitmap; the stops
                // between them use the inactive one.
                if (i == this.highlightStart || i == this.highlightEnd) {
                    canvas.drawBitmap(activeBit, imageX, imageY, null);
                } else {
                    canvas.drawBitmap(inactiveBit, imageX, imageY, null);
                }
                // Each station moves down by the icon's height plus lineHeight.
                imageY = oldImageY + lineY; //下一站图标的Y坐标
            } else {
                // The final stop gets the fixed terminus label and no segment below it.
                String name = this.stationModels.get(i).getName();
                String dTime = this.stationModels.get(i).getDeparture_time();
                String aTime = this.stationModels.get(i).getArrival_time();
                //终点标识
                float durationX = (int) (imageX - this.getResources().getDimension(R.dimen.px_60) - this.durationPaint.measureText("终点"));
                float durationY = (int) (imageY + imageHeight / 2.0f + this.durationWidth / 2.0f);
                //画站名
                float textX = (int) (durationX - this.getResources().getDimension(R.dimen.px_40) - this.namePaint.measureText(name));
                float textY = (int) (imageY + imageHeight / 2.0f + this.nameWidth / 2.0f);
                //画到达时间
                float arriveTimeX = (int) (imageX + this.getResources().getDimension(R.dimen.px_80));
                float arriveTimeY = (int) (imageY + imageHeight / 2.0f + this.timeWidth / 2.0f);
                //画出发时间
                float departureTimeX = (int) (arriveTimeX + this.getResources().getDimension(R.dimen.px_40) + this.timePaint.measureText("08:10"));
                float departureTimeY = (int) (imageY + imageHeight / 2.0f + this.timeWidth / 2.0f);
                //绘制文字
                canvas.drawText("终点", durationX, durationY, this.durationPaint);
                canvas.drawText(name, textX, textY, this.namePaint);
                canvas.drawText(aTime, arriveTimeX, arriveTimeY, this.namePaint);
                canvas.drawText(dTime, departureTimeX, departureTimeY, this.departurePaint);

                if (i == this.highlightStart || i == this.highlightEnd) {
                    canvas.drawBitmap(activeBit, imageX, imageY, null);
                } else {
                    canvas.drawBitmap(inactiveBit, imageX, imageY, null);
                }
            }
        }
    }

}
