// Stand-in for Ctrip's record button: a round button whose ring fills with the recorded seconds out of the total.
package ctrip.base.ui.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class VideoRecordProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int totalProgress = 1;
    private float progress;
    private boolean recording;

    public VideoRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The full ring in seconds. */
    public void setmTotalProgress(int total) {
        totalProgress = Math.max(1, total);
        invalidate();
    }

    /** Seconds recorded so far. */
    public void setProgress(float seconds) {
        progress = seconds;
        invalidate();
    }

    public void startRecord() {
        recording = true;
        progress = 0;
        invalidate();
    }

    public void stopRecord() {
        recording = false;
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(recording ? Color.RED : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke * 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.RED);
        canvas.drawArc(ring, -90, 360f * Math.min(1f, progress / totalProgress), false, paint);
    }
}
