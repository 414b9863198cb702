/*
 * Draws a progress bar with an HTML-formatted label by clipping the ClipDrawable background of an
 * inflated view. A Handler animates it toward a target by adding a fixed step every 200 ms.
 */
package global.zt.flight.uc;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.flight.R;

/**
 *
 * 带文字的进度条
 */

public class TextViewProgressBar extends RelativeLayout {
    private TextView textView;
    private View progressView;
    private ClipDrawable clipDrawable;
    private int targetProgress = 0;
    private int progressStep = 0;
    private static final int TICK_INTERVAL_MS=200;
    private static int MSG_UPDATE_PROGRESS=1;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * view. Each message adds progressStep and posts another until the target is reached; the last
     * step may pass the target.
     */
    private Handler progressHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setProgress(getProgress()+progressStep);
            if(getProgress()<targetProgress){
                progressHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, TICK_INTERVAL_MS);
            }
        }
    };

    public TextViewProgressBar(Context context) {
        super(context, null);
        initView(context);
    }

    public TextViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_textview_progressbar,this);
        textView=(TextView)findViewById(R.id.progress_textview);
        progressView=findViewById(R.id.progress_view);
        clipDrawable =(ClipDrawable)progressView.getBackground();
    }

    public void reset(){
        setVisibility(GONE);
        // Removing every queued message stops a running animation before the progress is set back
        // to 0.
        progressHandler.removeCallbacksAndMessages(null);
        setProgress(0);
    }

    /**
     * 开始进度条 动画
     * @param progressToReach 进度条停止位置0-100
     * @param duration 动画时长单位秒
     */
    public void startProgress(int progressToReach,int duration){
        targetProgress=progressToReach;
        // For example, from 0, startProgress(80, 4) gives 4000 / 200 = 20 ticks and a step of 80 /
        // 20 = 4, reaching 80 after 20 ticks.
        int times=duration*1000/TICK_INTERVAL_MS;
        if (progressToReach<=getProgress() || times<=0){
            return;
        }
        // 步长至少为1，否则进度永远达不到目标
        progressStep=Math.max(1, (progressToReach-getProgress())/times);
        // Dropping queued ticks first stops two chains from running at once.
        progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    /**
     *
     * @param progress 进度 0-100
     */
    public void setProgress(int progress){
        // ClipDrawable levels run from 0 to 10000, so progress 0–100 is scaled by 100, and
        // getProgress divides back down.
        clipDrawable.setLevel(progress*100);
    }


    public int getProgress(){
        return clipDrawable.getLevel()/100;
    }

    /**
     * 设置文字
     * @param text html格式的字符串
     */

    public void setText(String text){
        textView.setText(Html.fromHtml(text));
    }

    public void setTextColor(int color){
        textView.setTextColor(color);
    }

    public void setTextSize(int dp){
        // TextView.setTextSize(float) reads the value in scaled pixels.
        textView.setTextSize(dp);
    }

}
