/*
 * Renders one price-monitor card in a RecyclerView list from a MonitorCardInfo and shows a
 * spinning status icon while the monitor has not finished. The constructor looks up each child
 * view once and preloads the rotation animation and the arrow drawables, so bind only assigns
 * data. bind fills texts, icons and the click handler, and stores in the animating flag whether
 * the card should spin; it starts nothing itself. A caller must invoke startAnimation after bind
 * for the spin to appear, and stopAnimation to cancel it.
 */
package global.zt.flight.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.ZTTextView;
import com.zt.flight.R;
import com.zt.flight.adapter.monitor.MonitorCardInfo;
import com.zt.flight.adapter.monitor.MonitorActionListener;

public class GlobalFlightMonitorExposedViewHolder extends RecyclerView.ViewHolder {

    ZTTextView tvMonitorType;
    ZTTextView tvAddressStart;
    ImageView ivRouteType;
    ZTTextView tvAddressEnd;
    TextView tvRoundTypeTag;
    TextView tvMonitorTime;
    TextView tvMonitorBudget;
    TextView tvBudgetHint;
    ZTTextView tvMonitorCost;
    TextView tvCostHint;
    ImageView ivMonitorStatus;
    ImageView ivFlash;
    ZTTextView tvMonitorStatus;
    ZTTextView tvMonitorBook;
    FrameLayout flStatusLogo;
    View vDivider;

    private Context context;
    private MonitorActionListener listener;
    /**
     * Hides the inherited public itemView field; both refer to the same root view passed to the
     * constructor.
     */
    private View itemView;

    public GlobalFlightMonitorExposedViewHolder(Context context, View view, MonitorActionListener listener) {
        super(view);
        this.context = context;
        this.listener = listener;
        itemView = view;
        tvMonitorType = AppViewUtil.findViewById(view, R.id.tv_monitor_type);
        tvAddressStart = AppViewUtil.findViewById(view, R.id.tv_monitor_address_start);
        ivRouteType = AppViewUtil.findViewById(view, R.id.iv_route_type);
        tvAddressEnd = AppViewUtil.findViewById(view, R.id.tv_monitor_address_end);
        tvRoundTypeTag = AppViewUtil.findViewById(itemView, R.id.tv_round_type_tag);
        tvMonitorTime = AppViewUtil.findViewById(view, R.id.tv_monitor_time);
        tvMonitorBudget = AppViewUtil.findViewById(view, R.id.tv_monitor_budget);
        tvBudgetHint = AppViewUtil.findViewById(view, R.id.tv_monitor_budget_hint);
        tvMonitorCost = AppViewUtil.findViewById(view, R.id.tv_monitor_cost);
        tvCostHint = AppViewUtil.findViewById(view, R.id.tv_monitor_cost_hint);
        ivMonitorStatus = AppViewUtil.findViewById(view, R.id.iv_monitor_status);
        ivFlash = AppViewUtil.findViewById(view, R.id.iv_flash);
        tvMonitorStatus = AppViewUtil.findViewById(view, R.id.tv_monitor_status);
        tvMonitorBook = AppViewUtil.findViewById(view, R.id.tv_monitor_book);
        flStatusLogo = AppViewUtil.findViewById(view, R.id.fl_status_logo);
        vDivider = AppViewUtil.findViewById(view, R.id.v_divider);
        vDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Loaded per holder, so each card owns its animation and cancelling one card never stops
        // another's spin; the linear interpolator keeps the rotation at a constant speed.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        upDrawable = context.getResources().getDrawable(R.drawable.ic_flight_up);
        downDrawable = context.getResources().getDrawable(R.drawable.ic_flight_down);

    }

    /**
     * These fields are declared below the constructor but still assigned in it: Java runs field
     * initializers such as animating = false before the constructor body, so nothing here is reset
     * afterwards.
     */
    Animation rotateAnimation;
    Drawable upDrawable, downDrawable;
    private boolean animating = false;

    /**
     * Every branch sets both states of each view it touches, because a recycled holder still shows
     * the previous card until bind overwrites it.
     */
    public void bind(MonitorCardInfo info) {
        tvMonitorType.setText(info.getOrderTag());
        tvAddressStart.setText(info.getStartCity());
        if (info.isRoundMonitor()) {
            ivRouteType.setImageResource(R.drawable.icon_flight_round_city);
            tvRoundTypeTag.setVisibility(View.VISIBLE);
        } else {
            ivRouteType.setImageResource(R.drawable.ic_flight_airport_arrow);
            tvRoundTypeTag.setVisibility(View.GONE);
        }
        ColorStateList colorStateList = AppCompatResources.getColorStateList(context, R.color.gray_9);
        ImageViewCompat.setImageTintList(ivRouteType, colorStateList);
        tvAddressEnd.setText(info.getEndCity());
        tvMonitorTime.setText(info.getDateRemark());
        tvMonitorBook.setText(info.getButtonText());
        // Code 1 shows the up arrow left of the cost hint and 2 the down arrow; any other value
        // clears the arrow, removing one left over from a previous card.
        if (info.getPriceIconType() == 1) {
            tvCostHint.setCompoundDrawablesWithIntrinsicBounds(upDrawable, null, null, null);
        } else if (info.getPriceIconType() == 2) {
            tvCostHint.setCompoundDrawablesWithIntrinsicBounds(downDrawable, null, null, null);
        } else {
            tvCostHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Hidden first, so a null or empty price tag leaves the hint gone even if the previous
        // card had shown one.
        tvCostHint.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(info.getCardPriceTag())) {
            tvCostHint.setText(info.getCardPriceTag());
            tvCostHint.setVisibility(View.VISIBLE);
        }
        tvMonitorStatus.setText(info.getStatusText());
        tvMonitorCost.setText(info.getPrice());
        // Replaced on each bind so a click reports the current info; it is dropped when no
        // listener is set or PubFun.isFastDoubleClick() returns true.
        itemView.setOnClickListener(v -> {
            if (listener != null && !PubFun.isFastDoubleClick()) {
                listener.onMonitorClick(info);
            }
        });
        // progress 1 is the finished state, with the success icon, a red button, no flash and no
        // spin; any other value, 0 included, takes the running branch and marks the card to spin.
        if (info.getProgress() == 1) {
            tvMonitorBook.setBackgroundResource(R.drawable.flight_bg_gradient_red);
            flStatusLogo.setVisibility(View.VISIBLE);
            ivMonitorStatus.setImageResource(R.drawable.ic_monitor_success);
            ivFlash.setVisibility(View.GONE);
            setAnimating(false);
        } else {
            tvMonitorBook.setBackgroundResource(R.drawable.flight_bg_gradient_blue);
            flStatusLogo.setVisibility(View.VISIBLE);
            ivMonitorStatus.setImageResource(R.drawable.ic_monitor_status_circle);
            ivFlash.setVisibility(View.VISIBLE);
            setAnimating(true);
        }
    }

    private void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * Does nothing unless the last bind took the running branch, so calling it for a finished card
     * leaves the icon still.
     */
    public void startAnimation() {
        if (animating && rotateAnimation != null) {
            ivMonitorStatus.setAnimation(rotateAnimation); //给ImageView 添加需要的动画
            rotateAnimation.start();  //开始动画，如果动画有其他监听setAnimationListener的话，在start()之前设置
            Log.d("startAnim", "startAnim: ddd");
        }
    }


    /**
     * Cancels whether or not the card was spinning, and clears the listener first so no listener
     * runs for the cancel.
     */
    public void stopAnimation() {
        if (rotateAnimation != null) {
            rotateAnimation.setAnimationListener(null);
            rotateAnimation.cancel();  //清除动画
        }
    }
}
