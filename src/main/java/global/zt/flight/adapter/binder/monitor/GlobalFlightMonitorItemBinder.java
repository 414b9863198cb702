/*
 * Turns each international monitor Order into a card in a multitype RecyclerView list and keeps a
 * status icon spinning while that order is still being monitored. onCreateViewHolder inflates the
 * layout and refreshes the binder's context and arrow drawables, which the inner holder reads
 * while binding, so a holder has to be created before any bind. onBindViewHolder reloads a
 * rotation animation and passes the order to bindData, which fills the card and sets the holder's
 * animating flag. The attach and detach callbacks then start and stop the spin, so only cards on
 * screen animate.
 */
package global.zt.flight.adapter.binder.monitor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.flight.contract.monitor.FlightMonitorContract;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.ZTTextView;
import com.zt.flight.R;
import com.zt.flight.adapter.binder.BaseViewHolder;

import global.zt.flight.model.GlobalFlightMonitorListBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Multitype binder for international monitor orders. The context and arrow drawables live on the
 * binder and are shared by every holder it creates; each holder spins its own animation.
 */
public class GlobalFlightMonitorItemBinder extends ItemViewBinder<global.zt.flight.model.GlobalFlightMonitorListBean.Order, GlobalFlightMonitorItemBinder.MonitorItemHolder> {

    /**
     * Null until the first onCreateViewHolder, then overwritten with the parent's context on each
     * call; bindData reads it for the route icon tint and startAnimation reads it to load the
     * spin.
     */
    private Context context;

    /**
     * May be null; every click handler checks it before calling.
     */
    private FlightMonitorContract.ItemActionListener listener;

    public GlobalFlightMonitorItemBinder(FlightMonitorContract.ItemActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected MonitorItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each call reloads the drawables and replaces the binder fields, so every holder bound
        // afterwards uses the most recently loaded instances.
        context = parent.getContext();
        upDrawable = context.getResources().getDrawable(R.drawable.ic_flight_up);
        downDrawable = context.getResources().getDrawable(R.drawable.ic_flight_down);

        // Passes false so the view is not added to parent here, since RecyclerView adds item views
        // itself.
        return new MonitorItemHolder(inflater.inflate(R.layout.item_global_flight_low_price_monitor_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MonitorItemHolder holder, @NonNull global.zt.flight.model.GlobalFlightMonitorListBean.Order order) {
        // Routes through the protected bindItem hook so a subclass can change binding without
        // overriding the library callback.
        bindItem(holder, order);
    }

    /**
     * Every bind replaces this; each holder loads its own instance in startAnimation.
     */
    private Animation rotateAnimation;
    private Drawable upDrawable, downDrawable;

    protected void bindItem(@NonNull MonitorItemHolder holder, @NonNull global.zt.flight.model.GlobalFlightMonitorListBean.Order order) {
        // Inside the holder this field is only read as a non-null check in startAnimation, so
        // after the first bind that check always passes.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        holder.bindData(order);
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull MonitorItemHolder holder) {
        // RecyclerView binds a holder before attaching it, so the animating flag set in bindData
        // is current when the spin starts here.
        attachHolder(holder);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull MonitorItemHolder holder) {
        // Stops the spin when the card scrolls out of view; it restarts on the next attach if the
        // order is still running.
        detachHolder(holder);
    }

    protected void attachHolder(@NonNull MonitorItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.startAnimation();
    }

    protected void detachHolder(@NonNull MonitorItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.stopAnimation();
    }

    /**
     * Non-static inner class, so it reads the binder's listener, context, drawables and
     * rotateAnimation fields directly.
     */
    public class MonitorItemHolder extends BaseViewHolder<global.zt.flight.model.GlobalFlightMonitorListBean.Order> {

        View itemRoot;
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

        public MonitorItemHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            tvMonitorType = AppViewUtil.findViewById(itemView, R.id.global_tv_monitor_type);
            tvAddressStart = AppViewUtil.findViewById(itemView, R.id.tv_monitor_address_start);
            ivRouteType = AppViewUtil.findViewById(itemView, R.id.iv_route_type);
            tvAddressEnd = AppViewUtil.findViewById(itemView, R.id.tv_monitor_address_end);
            tvRoundTypeTag = AppViewUtil.findViewById(itemView, R.id.tv_round_type_tag);
            tvMonitorTime = AppViewUtil.findViewById(itemView, R.id.global_tv_monitor_time);
            tvMonitorBudget = AppViewUtil.findViewById(itemView, R.id.global_tv_monitor_budget);
            tvBudgetHint = AppViewUtil.findViewById(itemView, R.id.global_tv_monitor_budget_hint);
            tvMonitorCost = AppViewUtil.findViewById(itemView, R.id.global_tv_monitor_cost);
            tvCostHint = AppViewUtil.findViewById(itemView, R.id.global_tv_monitor_cost_hint);
            ivMonitorStatus = AppViewUtil.findViewById(itemView, R.id.global_iv_monitor_status);
            ivFlash = AppViewUtil.findViewById(itemView, R.id.global_iv_flash);
            tvMonitorStatus = AppViewUtil.findViewById(itemView, R.id.global_tv_monitor_status);
            tvMonitorBook = AppViewUtil.findViewById(itemView, R.id.global_tv_monitor_book);
            flStatusLogo = AppViewUtil.findViewById(itemView, R.id.global_fl_status_logo);
            vDivider = AppViewUtil.findViewById(itemView, R.id.global_v_divider);
            vDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }

        @Override
        protected void bindData(global.zt.flight.model.GlobalFlightMonitorListBean.Order order) {

            // Returning true consumes the long press, so the click listener below does not also
            // fire; the position is read at press time, not at bind time.
            itemRoot.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onItemLongClick(getAdapterPosition(), order);
                }
                return true;
            });


            tvMonitorType.setText("国际监控");
            tvAddressStart.setText(order.departureCityName);
            tvAddressEnd.setText(order.arrivalName);
            // segmentType 2 gets the round-trip icon and tag; any other value is drawn as a
            // one-way route.
            if (order.segmentType == 2) {
                ivRouteType.setImageResource(R.drawable.icon_flight_round_city);
                tvRoundTypeTag.setVisibility(View.VISIBLE);
            } else {
                ivRouteType.setImageResource(R.drawable.ic_flight_airport_arrow);
                tvRoundTypeTag.setVisibility(View.GONE);
            }
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, R.color.gray_9);
            ImageViewCompat.setImageTintList(ivRouteType, colorStateList);
            // Plain concatenation, so a null part prints as "null"; for example dateDesc "A" and
            // acceptableText "B" give "A B".
            tvMonitorTime.setText(order.dateDesc + " " + order.acceptableText);
            tvMonitorBook.setText(order.buttonText);
            // 1 shows the up arrow, 2 the down arrow, anything else clears the arrow so none is
            // left from a previous order.
            if (order.priceIconType == 1) {
                tvCostHint.setCompoundDrawablesWithIntrinsicBounds(upDrawable, null, null, null);
            } else if (order.priceIconType == 2) {
                tvCostHint.setCompoundDrawablesWithIntrinsicBounds(downDrawable, null, null, null);
            } else {
                tvCostHint.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            tvCostHint.setText(order.priceTag);
            // A null or empty priceTag hides the hint; any other text shows it.
            tvCostHint.setVisibility(TextUtils.isEmpty(order.priceTag) ? View.GONE : View.VISIBLE);

            tvMonitorStatus.setText(order.statusDesc);
            tvMonitorCost.setText(order.getLowestShowPrice());
            // Clicks are dropped when no listener is set or when PubFun.isFastDoubleClick()
            // returns true.
            itemRoot.setOnClickListener(v -> {
                if (listener != null && !PubFun.isFastDoubleClick()) {
                    listener.onItemClick(getAdapterPosition(), order);
                }
            });

            tvBudgetHint.setVisibility(View.GONE);
            // progress 1 shows the finished state and turns spinning off; any other value shows
            // the running state and marks the holder to spin on its next attach.
            if (order.progress == 1) {
                tvMonitorBook.setBackgroundResource(R.drawable.flight_bg_gradient_red_radius_16);
                flStatusLogo.setVisibility(View.VISIBLE);
                ivMonitorStatus.setImageResource(R.drawable.ic_monitor_success);
                ivFlash.setVisibility(View.GONE);
                setAnimating(false);
            } else {
                tvMonitorBook.setBackgroundResource(R.drawable.flight_bg_gradient_blue_radius_16);
                flStatusLogo.setVisibility(View.VISIBLE);
                ivMonitorStatus.setImageResource(R.drawable.ic_monitor_status_circle);
                ivFlash.setVisibility(View.VISIBLE);
                setAnimating(true);
            }

        }

        private boolean animating = false;
        /**
         * Kept so stopAnimation can cancel the instance the last startAnimation started; null
         * until the first start.
         */
        private Animation spinAnimation;

        private void setAnimating(boolean animating) {
            this.animating = animating;
        }

        /**
         * Loads a new animation on every call and replaces spinAnimation, so each start plays a
         * fresh rotation and stopAnimation cancels only the newest one.
         */
        public void startAnimation() {
            if (animating && rotateAnimation != null) {
                spinAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
                spinAnimation.setInterpolator(new LinearInterpolator());
                ivMonitorStatus.setAnimation(spinAnimation); //给ImageView 添加需要的动画
                spinAnimation.start();  //开始动画，如果动画有其他监听setAnimationListener的话，在start()之前设置
                Log.d("startAnim", "startAnim: ddd");
            }
        }

        /**
         * Safe to call before any start, because it skips when nothing was loaded; the listener is
         * cleared first so none runs for the cancel.
         */
        public void stopAnimation() {
            if (spinAnimation != null) {
                spinAnimation.setAnimationListener(null);
                spinAnimation.cancel();  //清除动画
            }
        }
    }
}
