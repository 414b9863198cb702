/*
 * Inflates cancel, pay and home buttons and keeps the whole bar hidden until an order detail is
 * given. That detail decides which buttons show: cancel and pay each follow their own flag, and
 * home appears only when neither can. All three taps go through one onClick, which passes the last
 * given order detail to the BottomClickListener.
 */
package global.zt.flight.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zt.flight.R;

import global.zt.flight.model.GlobalFlightOrderDetail;

/**
 * The bar under the international order detail: cancel and pay while the order allows them,
 * otherwise a way back to the flight home.
 */
public class GlobalFlightOrderBottomView extends LinearLayout implements View.OnClickListener {

    public interface BottomClickListener {
        void onCancelClick(GlobalFlightOrderDetail orderDetail);

        void onPayClick(GlobalFlightOrderDetail orderDetail);

        void onHomeClick(GlobalFlightOrderDetail orderDetail);
    }

    private View cancelButton;
    private View payButton;
    private View homeButton;
    private BottomClickListener bottomClickListener;
    private GlobalFlightOrderDetail orderDetail;

    public GlobalFlightOrderBottomView(Context context) {
        this(context, null);
    }

    public GlobalFlightOrderBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_global_flight_order_bottom, this);
        cancelButton = findViewById(R.id.global_order_btn_cancel);
        payButton = findViewById(R.id.global_order_btn_pay);
        homeButton = findViewById(R.id.global_order_btn_home);
        cancelButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        // Hidden until setGlobalFlightOrderDetail, so no buttons show before the order's state is
        // known.
        setVisibility(GONE);
    }

    public void setBottomClickListener(BottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    public void setGlobalFlightOrderDetail(GlobalFlightOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        cancelButton.setVisibility(orderDetail.isCanCancel() ? VISIBLE : GONE);
        payButton.setVisibility(orderDetail.isCanPay() ? VISIBLE : GONE);
        // Home is the fallback: e.g. canCancel false and canPay true shows only pay, and both
        // false shows only home.
        homeButton.setVisibility(orderDetail.isCanCancel() || orderDetail.isCanPay() ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener or an order detail is set are dropped.
        if (bottomClickListener == null || orderDetail == null) {
            return;
        }
        // Compares by identity, which works because these are the same instances registered in the
        // constructor.
        if (v == cancelButton) {
            bottomClickListener.onCancelClick(orderDetail);
        } else if (v == payButton) {
            bottomClickListener.onPayClick(orderDetail);
        } else if (v == homeButton) {
            bottomClickListener.onHomeClick(orderDetail);
        }
    }
}
