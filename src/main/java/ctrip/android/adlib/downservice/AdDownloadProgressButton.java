package ctrip.android.adlib.downservice;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdLogUtil;

import java.text.DecimalFormat;

/**
 * <p>
 * Button Progress
 */
public class AdDownloadProgressButton extends TextView {

    public static final float SCALE = 1.0f;
    /**
     * state normal
     */
    public static final int STATE_NORMAL = 0;
    /**
     * state downloading (progressing)
     */
    public static final int STATE_DOWNLOADING = 1;
    /**
     * state pause
     */
    public static final int STATE_PAUSE = 2;
    /**
     * state finish
     */
    public static final int STATE_FINISH = 3;
    /**
     * state install
     */
    public static final int STATE_INSTALL = 4;
    public static final int STATE_CANCEL_PAUSE_RUNNING = 5;
    /**
     * The Background bounds.
     */
    private RectF mBackgroundBounds;

    /**
     * The current progress.
     */
    private float mProgress = -1, mToProgress;

    /**
     * The max progress.
     */
    private int mMaxProgress;

    /**
     * The min progress
     */
    private int mMinProgress;

    /**
     * The Background paint.
     */
    private Paint mBackgroundPaint;

    /**
     * The main text paint.
     */
    private volatile Paint mTextPaint;

    /**
     * The Corner radius.
     */
    private float mButtonRadius;


    /**
     * The text color.
     */
    private int mTextColor;

    private int mTextCoverColor;

    private int mBackgroundColor;

    private int mBackgroundSecondColor;

    private int mState;

    private CharSequence mCurrentText;
    private float mBorderWidth;
    private boolean showBorder;

    private boolean isPause;
    private LinearGradient mProgressTextGradient;

    private ValueAnimator mProgressAnimation;

    private float mProgressPercent; //The proportion of the current progress and the total progress

    public AdDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AdDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) return;
        initAttrs(context, attrs);
        init();
        setupAnimations();
    }

    public int getState() {
        return mState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) return;
        drawing(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mState = ss.state;
        mProgress = ss.progress;
        mCurrentText = ss.currentText;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        android.os.Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState, (int) mProgress, mState, mCurrentText == null ? null : mCurrentText.toString());
        return ss;
    }

    /**
     * @param currentText 设置当前文本
     */
    public void setCurrentText(CharSequence currentText) {
        mCurrentText = currentText;
        invalidate();
    }

    /**
     * Updates the progress text and animates towards the given progress.
     *
     * @param format  text
     * @param progress
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setProgressText(String format, float progress) {
        if (isPause) return;
        if (progress < mMinProgress) {
            mProgress = 0;
        } else if (progress >= mMinProgress && progress <= mMaxProgress) {
            mCurrentText = format + new DecimalFormat("##0.0").format(progress) + "%";
            mToProgress = progress;

            // 设置动画
            if (mProgressAnimation.isRunning()) {
                mProgressAnimation.resume();
                mProgressAnimation.start();
            } else {
                mProgressAnimation.start();
            }

        } else if (progress > mMaxProgress) {
            mProgress = 100;
            mCurrentText = format + progress + "%";
            invalidate();
        }
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    /**
     * Alter the progress button state.
     * <p/>
     * STATE_NORMAL
     * STATE_PAUSE
     * STATE_DOWNLOADING
     * STATE_FINISH
     *
     * @param state progress button state
     */
    public void setState(int state) {
        if (mState == state) {
            return;
        }
        if (state == STATE_PAUSE) {
            mState = STATE_PAUSE;
            isPause = true;
        } else if (state == STATE_CANCEL_PAUSE_RUNNING) {
            mState = STATE_DOWNLOADING;
            isPause = false;
        } else if (state == STATE_DOWNLOADING && isPause) {
            mState = STATE_PAUSE;
        } else {
            mState = state;
        }
        invalidate();
        AdLogUtil.d("PROGRESS Button =", "" + mState);
    }

    @Override
    public void setTextColor(int textColor) {  // The color of the text below
        mTextColor = textColor;
    }


    /**
     * Initialize different paint.
     */
    private void init() {
        mMaxProgress = 100; // Set the maximum value, and can modify the max value
        mMinProgress = 0; // Set the minimum value, and can modify the min value
        mProgress = 0;

        showBorder = true;

        // Initialize different paint.
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setAlpha(100);
        mTextPaint.setTextSize(AdDeviceInfoUtil.getPixelFromDip(14));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, mTextPaint);
        }
        mState = STATE_NORMAL;
        invalidate();
    }

    /**
     * Initialize default value.
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        mBackgroundColor = Color.parseColor("#0086F6");
        mBackgroundSecondColor = Color.parseColor("#E5E5E5");
        mButtonRadius = AdDeviceInfoUtil.getPixelFromDip(16);
        mTextColor = Color.parseColor("#aaaaaa");
        mTextCoverColor = Color.WHITE;//default color is white
        mBorderWidth = AdDeviceInfoUtil.getPixelFromDip(2);
    }

    /**
     * setting animation.
     */
    private void setupAnimations() {
        mProgressAnimation = ValueAnimator.ofFloat(0, 1).setDuration(500);
        mProgressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mProgress += (mToProgress - mProgress) * value;
                invalidate();
            }
        });
    }

    /**
     * @param canvas draw
     */
    private void drawing(Canvas canvas) {
        drawBackground(canvas);
        drawTextAbove(canvas);
        //The center text is always located on the centerline of the view. and It will judge that, from start to end, the starting color and ending color;
    }

    /**
     * Draw default background,or show progress.
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) { // Draw a rounded rectangle
        // button outside border
        mBackgroundBounds = new RectF();
        mBackgroundBounds.left = showBorder ? mBorderWidth : 0;
        mBackgroundBounds.top = showBorder ? mBorderWidth : 0;
        mBackgroundBounds.right = getMeasuredWidth() - (showBorder ? mBorderWidth : 0);
        mBackgroundBounds.bottom = getMeasuredHeight() - (showBorder ? mBorderWidth : 0);

        if (showBorder) {
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            mBackgroundPaint.setColor(mBackgroundColor);
            mBackgroundPaint.setStrokeWidth(mBorderWidth);
            canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
        }

        // button inside area
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        switch (mState) {
            case STATE_NORMAL:
                mBackgroundPaint.setColor(mBackgroundColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATE_DOWNLOADING:
            case STATE_PAUSE:
                // Calculate the current progress corresponding to the coordinates. ( mProgress/Total )*Total width = current progress
                mProgressPercent = mProgress / (mMaxProgress + 0.0f);
                // draw the whole area.
                canvas.save();
				mBackgroundPaint.setColor(mBackgroundSecondColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                // Draw the area of the progress, Use to calculate the coordinates and get an X axis Cut the area;
                PorterDuffXfermode porterDuffXfermode2 = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
                mBackgroundPaint.setColor(mBackgroundColor);
                mBackgroundPaint.setXfermode(porterDuffXfermode2);
                canvas.drawRect(mBackgroundBounds.left, mBackgroundBounds.top, mBackgroundBounds.right * mProgressPercent, mBackgroundBounds.bottom, mBackgroundPaint);
                canvas.restore();
                // Release new canvas we created, used to calculate the Drawing Area again Prepare;
                mBackgroundPaint.setXfermode(null);
                break;
            case STATE_FINISH:
            case STATE_INSTALL:
                mBackgroundPaint.setColor(mBackgroundColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
        }
    }

    /**
     * Draw the main text.
     *
     * @param canvas
     */
    private void drawTextAbove(Canvas canvas) {
        float py = (canvas.getHeight() / 2) - ((mTextPaint.descent() / 2) + (mTextPaint.ascent() / 2));
        if (null == mCurrentText) {
            mCurrentText = "";
        }
        float textWidth = mTextPaint.measureText(mCurrentText.toString()); // get text Length

        switch (mState) {
            case STATE_NORMAL: {
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextCoverColor);
                // Draw the text area
                canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textWidth) / 2, py, mTextPaint);
                break;
            }

            case STATE_DOWNLOADING:
            case STATE_PAUSE: {
                // The percentage of text processing.
                float offsetWidth = getMeasuredWidth() * mProgressPercent; // The length of the current starting coordinate.
                float minLeft = getMeasuredWidth() / 2 - (textWidth / 2); // Start the text-point limit;
                float maxLeft = getMeasuredWidth() / 2 + (textWidth / 2);  // Text end limit; Get the text length move using;

                float ratio = (textWidth / 2 - getMeasuredWidth() / 2 + offsetWidth) / textWidth;
                if (offsetWidth <= minLeft) { // The line has not yet reached the starting point of the text
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextColor);
                } else if (minLeft < offsetWidth && offsetWidth <= maxLeft) { // Scale changes, using the function dragged body
                    mProgressTextGradient = new LinearGradient(((getMeasuredWidth() - textWidth) / 2), 0, (getMeasuredWidth() + textWidth) / 2, 0,
                            new int[]{mTextCoverColor, mTextColor}, new float[]{ratio, (ratio + 0.001f)}, Shader.TileMode.CLAMP);
                    mTextPaint.setColor(mTextColor);
                    mTextPaint.setShader(mProgressTextGradient);

                } else { // The text has been in front of the line
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextCoverColor);
                }
                // Draw the text
                canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textWidth) / 2, py, mTextPaint);
                break;
            }

            case STATE_FINISH:
            case STATE_INSTALL: {
                mTextPaint.setColor(mTextCoverColor);
                // Draw the text area
                canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textWidth) / 2, py, mTextPaint);
                break;
            }
        }
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private int progress;
        private int state;
        private String currentText;

        public SavedState(Parcelable superState, int progress, int state, String currentText) {
            super(superState);
            this.progress = progress;
            this.state = state;
            this.currentText = currentText;
        }

        private SavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
            this.state = in.readInt();
            this.currentText = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.progress);
            dest.writeInt(this.state);
            dest.writeString(this.currentText);
        }

    }
}
