/*
 * A header bar for the flight list that plays a slowing, stepwise progress animation while a
 * search request is running. startProgress resets the state and runs to 60% of the bar over 7000
 * ms. After that, each finished step adds half of the remaining distance and takes twice as long
 * as the step before. The view shows itself when progress starts and hides itself when progress
 * completes. A timeout, or a call to setProgressToEnd, fills the bar in 500 ms.
 */
package global.zt.flight.uc;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.zt.base.uc.ToastView;
import com.zt.base.utils.ProgressBarUtil;
import com.zt.base.widget.ZThumbProgressBar;
import com.zt.flight.R;

/**
 * 机票列表刷新进度条
 */
public class FlightProgressView extends LinearLayout {

    private ZThumbProgressBar progressBar;

    private ProgressBarUtil progressUtil;

    // 进度动画时长 单位毫秒
    private int progressDuration = 2000;

    public FlightProgressView(Context context) {
        this(context, null);
    }

    public FlightProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the header layout into this view; the progress bar must be looked up after
        // this, because it lives in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_flight_list_header, this);

        progressBar = (ZThumbProgressBar) findViewById(R.id.globalFlightListProgressBar);

        progressUtil = new ProgressBarUtil(progressBar);
        progressUtil.setInterpolator(new DecelerateInterpolator());
        final float maxProgress = progressUtil.getMaxProgress();

        // ProgressBarUtil drives these callbacks, which is how the view shows, hides and extends
        // itself with no outside calls.
        progressUtil.setBarListener(new ProgressBarUtil.onProgressBarListener() {
            @Override
            public void onProgressStart() {
                // Only becomes visible if it is not already shown, so repeated starts don't reset
                // the visibility.
                if (!FlightProgressView.this.isShown())
                    setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressComplete() {
                setVisibility(View.GONE);
            }

            @Override
            public void onStepComplete(float currentProgress, int progressTime) {
                // 接着走剩余进度的一半
                float progress = (maxProgress - currentProgress) * 0.5f;
                // Each step takes twice as long as the last. With a max of 100: the first run
                // reaches 60, the next step adds 20 over 4000 ms, the one after adds 10 over 8000
                // ms, and so on, so the bar keeps creeping toward the end but never reaches it.
                progressDuration *= 2;
                progressUtil.addProgressWithTime(progress, progressDuration).start();
            }

            @Override
            public void onTimeout() {
                // On timeout the bar jumps to the end in 500 ms, and onProgressComplete then hides
                // it, and a toast tells the user the request timed out.
                progressUtil.setProgressToEnd(500).start();

                ToastView.showToast("请求超时...");
            }
        });
    }

    /**
     * 开始动画
     */
    public void startProgress() {
        // Puts the doubling duration back to its base value so that a new search doesn't go on
        // with the long steps of the previous run.
        progressDuration = 2000;
        progressUtil.reset()
                .setUpdateRate(20)
                .setProgressWithTime(progressBar.getMax() * 0.6f, 7000)
                .start();
    }

    /**
     * 进度结束
     */
    public void setProgressToEnd() {
        progressUtil.setProgressToEnd(500).start();
    }

    /**
     * Hands cleanup to ProgressBarUtil; call it when the host screen is torn down.
     */
    public void destroy() {
        progressUtil.destroy();
    }

}
