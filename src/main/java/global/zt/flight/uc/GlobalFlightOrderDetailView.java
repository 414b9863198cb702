/*
 * Fills an inflated layout inside a scroll view with an order's status, price and flight segments,
 * then starts the pay countdown. At most one CountDownTimer is kept. It is cancelled when new data
 * arrives and when the view leaves the window, so only the latest order's timer updates the text.
 * When the time runs out, the countdown text is hidden and the CountdownEndListener, if set, gets
 * the order detail.
 */
package global.zt.flight.uc;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.flight.R;

import global.zt.flight.model.GlobalFlightOrderDetail;
import global.zt.flight.model.GlobalFlightOrderDetailFlightSegment;

/**
 * The body of the international order detail: the order state, the time left to pay (counted
 * down on screen; its end is reported to the CountdownEndListener), the price and the flights.
 */
public class GlobalFlightOrderDetailView extends ScrollView {

    public interface CountdownEndListener {
        void onCountdownEnd(GlobalFlightOrderDetail orderDetail);
    }

    private TextView statusText;
    private TextView countdownText;
    private TextView priceText;
    private LinearLayout segmentLayout;
    private CountdownEndListener countdownEndListener;
    /**
     * The running timer, or null when none is running; every path that stops a timer also clears
     * this.
     */
    private CountDownTimer countDownTimer;

    public GlobalFlightOrderDetailView(Context context) {
        this(context, null);
    }

    public GlobalFlightOrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_global_flight_order_detail, this);
        statusText = (TextView) findViewById(R.id.global_order_status_text);
        countdownText = (TextView) findViewById(R.id.global_order_countdown_text);
        priceText = (TextView) findViewById(R.id.global_order_price_text);
        segmentLayout = (LinearLayout) findViewById(R.id.global_order_segment_layout);
    }

    public void setCountdownEndListener(CountdownEndListener countdownEndListener) {
        this.countdownEndListener = countdownEndListener;
    }

    public void setGlobalFlightOrderDetail(final GlobalFlightOrderDetail orderDetail) {
        statusText.setText(orderDetail.getOrderStatusDesc());
        // The price is shown after the yuan sign, passed through PubFun.subZeroAndDot.
        priceText.setText("¥" + PubFun.subZeroAndDot(orderDetail.getOrderPrice()));
        // Cleared first so a second call replaces the rows instead of adding to them.
        segmentLayout.removeAllViews();
        if (orderDetail.getFlightSegments() != null) {
            for (GlobalFlightOrderDetailFlightSegment segment : orderDetail.getFlightSegments()) {
                segmentLayout.addView(segmentView(segment));
            }
        }
        // Started after the text is filled; it replaces any timer from an earlier order.
        startCountdown(orderDetail);
    }

    private void startCountdown(final GlobalFlightOrderDetail orderDetail) {
        // Cancels the previous order's timer so it cannot overwrite the text or report its end for
        // an order no longer shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The remaining time is in seconds; zero or less hides the countdown and never calls the
        // end listener.
        if (orderDetail.getRemainPayTime() <= 0) {
            countdownText.setVisibility(View.GONE);
            return;
        }
        countdownText.setVisibility(View.VISIBLE);
        // Set at once so the text is correct before the timer's first tick.
        countdownText.setText(remainText(orderDetail.getRemainPayTime()));
        // Seconds converted to milliseconds, ticking every second, e.g. 125 s → 125000 ms.
        countDownTimer = new CountDownTimer(orderDetail.getRemainPayTime() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remainder, e.g. 64999 ms → 64 s → "01:04".
                countdownText.setText(remainText(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Cleared so a later detach or restart does not cancel a timer that has already
                // finished.
                countDownTimer = null;
                countdownText.setVisibility(View.GONE);
                if (countdownEndListener != null) {
                    countdownEndListener.onCountdownEnd(orderDetail);
                }
            }
        }.start();
    }

    private static String remainText(long seconds) {
        // Minutes are not capped at 59, e.g. 125 → "02:05" and 3725 → "62:05".
        return String.format("剩余支付时间 %02d:%02d", seconds / 60, seconds % 60);
    }

    private View segmentView(GlobalFlightOrderDetailFlightSegment segment) {
        // Reuses GlobalFlightDetailView's row layout; it is inflated against segmentLayout for its
        // params, and the caller adds it.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.view_global_flight_detail_item, segmentLayout, false);
        ((TextView) item.findViewById(R.id.global_flight_detail_airline)).setText(
                DateUtil.formatDate(segment.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd") + "  "
                        + segment.getDepartCityName() + "-" + segment.getArriveCityName() + "  "
                        + segment.getAirlineName() + " " + segment.getFlightNo());
        ((TextView) item.findViewById(R.id.global_flight_detail_depart)).setText(
                DateUtil.formatDate(segment.getDepartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + "  " + segment.getDepartAirportName());
        ((TextView) item.findViewById(R.id.global_flight_detail_arrive)).setText(
                DateUtil.formatDate(segment.getArriveTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm") + "  " + segment.getArriveAirportName());
        return item;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer once the view is off screen, so it no longer updates the text or calls
        // the end listener.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
