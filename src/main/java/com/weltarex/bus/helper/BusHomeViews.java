/*
 * Builds the bus home screen's views: clickable recent-route chips, order status cards, and an
 * activity popup whose banner image is resized once it has loaded. Each builder sends its clicks
 * to a listener held in a field. That field is read when a click happens, not when the view is
 * built, so a listener set after building still gets events, and a null listener makes the click
 * do nothing. The popup loads its image through ImageLoader with a private callback that gives the
 * image view and the title overlay the same width and height.
 */
package com.weltarex.bus.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.weltarex.bus.R;
import com.weltarex.bus.model.BusActivitiesModel;
import com.weltarex.bus.model.BusOrderStatusModel;
import com.weltarex.bus.widget.RoundImageView;
import com.zt.base.model.OftenLineModel;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.UIMiddlePopupView;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.ThemeUtil;

public class BusHomeViews {

    /**
     * Used to inflate the route chips and, inside the banner callback, to measure the screen;
     * createOrderStatusView uses the context passed to it instead.
     */
    private Context context;

    public BusHomeViews(Context context) {
        this.context = context;
    }

    /**
     * Read at click time by both route chip listeners; null until setLineListener is called.
     */
    private OftenLineListener lineListener;


    /**
     * 创建历史线路
     */
    public LinearLayout createOftenLineView(final OftenLineModel model) {
        // 18 dp in pixels, used as the right margin so chips placed side by side in a horizontal
        // parent are spaced apart.
        int dimen = CommonUtil.dpToPx(context, 18.0);
        // Inflated with a null parent, so the wrapping LinearLayout built below supplies the
        // chip's size and margin.
        TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.item_offen_search_text, null);
        // The label is the from station and the to station joined by a hyphen, e.g. "A-B".
        textView.setText(model.getFromStation() + "-" + model.getToStation());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = dimen;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
        linearLayout.setLayoutParams(params);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(lineListener != null) {
                    lineListener.onLineClick(model);
                }
            }
        });
        linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(lineListener != null) {
                    lineListener.onLineLongClick(model);
                }
                SYLog.error(view.isPressed()+"");
                // Returning true consumes the long press, so the click listener does not
                // fire when the finger lifts.
                return true;
            }
        });
        return linearLayout;
    }

    public void setLineListener(OftenLineListener listener) {
        this.lineListener = listener;
    }

    public interface OftenLineListener {
        void onLineLongClick(OftenLineModel model);
        void onLineClick(OftenLineModel model);
    }



    /**
     * Read at click time by all three click targets on an order card; null until setOrderListener
     * is called.
     */
    private OrderStatusListener orderListener;

    /**
     * Returns null when context is null or when the order state is not one of the three handled
     * values, so callers must check for null before adding the view. The state picks the action
     * label and icon: not yet travelled gives station navigation, pending payment gives pay now,
     * and travelled gives share for coupons.
     */
    public View createOrderStatusView(final BusOrderStatusModel model, Context context) {
        if (context == null) {
            return null;
        }
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_status, null);
        TextView tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);
        TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        TextView tvStation = (TextView) rootView.findViewById(R.id.tvStation);
        LinearLayout layOpt = (LinearLayout) rootView.findViewById(R.id.layOpt);
        TextView tvOpt = (TextView) rootView.findViewById(R.id.tvOpt);
        ImageView ivOpt = (ImageView) rootView.findViewById(R.id.ivOpt);
        LinearLayout layWhereToGo = (LinearLayout) rootView.findViewById(R.id.layWhereToGo);
        tvStatus.setText(model.getOrderStatusStr());
        // Calling equals on the literal keeps this check null-safe; a null state falls through to
        // the else branch and no card is built.
        if ("未出行".equals(model.getOrderState())) {// 未出行
            tvOpt.setText("车站导航");
            // The icon resource is resolved from a theme attribute, so it follows the theme of the
            // given context.
            ivOpt.setImageResource(ThemeUtil.getAttrsId(context, R.attr.tag_bus_map_navi));
        } else if ("待支付".equals(model.getOrderState())) {// 待支付
            tvOpt.setText("立即支付");
            ivOpt.setImageResource(ThemeUtil.getAttrsId(context, R.attr.tag_bus_home_order_pay));
        } else if ("已出行".equals(model.getOrderState())) {// 已出行
            tvOpt.setText("分享领券");
            ivOpt.setImageResource(ThemeUtil.getAttrsId(context, R.attr.tag_bus_home_order_share));
        } else {
            // Any other state produces no card, and this return happens before the time and
            // station text is filled in.
            return null;
        }
        tvTime.setText(model.getFromDate() + " " + model.getFromTime());
        tvStation.setText(model.getFromStationName() + "-" + model.getToStationName());
        // 点击事件
        layWhereToGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderListener != null) {
                    orderListener.onWhereToGoClick(model);
                }
            }
        });
        // The action area checks the state again when clicked and dispatches on the same three
        // states that chose its label, so the label and the callback match as long as the model's
        // state has not changed.
        layOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener == null) {
                    return;
                }
                //待支付
                if ("待支付".equals(model.getOrderState())) {
                    orderListener.onPayClick(model);
                } else if ("未出行".equals(model.getOrderState())) {//未出行
                    orderListener.onStationNavClick(model);
                } else if ("已出行".equals(model.getOrderState())) {//已出行
                    orderListener.onShareClick(model);
                }
            }
        });
        // A click on the card outside the where-to-go and action areas goes to onItemClick; those
        // two areas have their own listeners.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderListener != null) {
                    orderListener.onItemClick(model);
                }
            }
        });
        return rootView;
    }

    public void setOrderListener(OrderStatusListener listener) {
        this.orderListener = listener;
    }

    public interface OrderStatusListener {
        void onPayClick(BusOrderStatusModel model);
        void onWhereToGoClick(BusOrderStatusModel model);
        void onStationNavClick(BusOrderStatusModel model);
        void onShareClick(BusOrderStatusModel model);
        void onItemClick(BusOrderStatusModel model);

    }


    /**
     * Load callback for the popup banner: it does nothing with progress and, on completion, sizes
     * the image and the title overlay to the loaded bitmap's aspect ratio.
     */
    private class BannerImageCallback extends DefaultBitmapLoadCallBack {

        /**
         * The popup view, searched for the title_layout frame whose size must match the image.
         */
        private View parentView;

        public BannerImageCallback(View parentView) {
            this.parentView = parentView;
        }

        public void updateProgress(ImageView imageView, String url, BitmapDisplayConfig configuration, long total, long current) {
        }

        /**
         * Width is the screen width minus 60 dp, and height keeps the bitmap's aspect ratio; e.g.
         * on a 1080 px screen where 60 dp is 180 px the width is 900, and a 600x400 bitmap gives
         * 900 * 400 / 600 = 600 px high. Any exception, such as a parent that is not a FrameLayout
         * or a missing title_layout, is swallowed and leaves the remaining sizes unchanged.
         */
        public void adjustLayout(ImageView imageView, String url, Bitmap bitmap, BitmapDisplayConfig configuration, BitmapLoadFrom from) {
            try {
                imageView.setImageBitmap(bitmap);
                int measuredWidth = CommonUtil.getScreenWidth(BusHomeViews.this.context) - PubFun.dip2px(BusHomeViews.this.context, 60.0F);
                // The width times the bitmap height is computed in int, then divided as a double;
                // the cast back to int truncates toward zero.
                int measuredHeight = (int) (measuredWidth * bitmap.getHeight() / (bitmap.getWidth() * 1d));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                params.width = measuredWidth;
                params.height = measuredHeight;
                imageView.setLayoutParams(params);
                // The title overlay gets the same size so that it covers exactly the image area.
                FrameLayout.LayoutParams typeParams = (FrameLayout.LayoutParams) ((FrameLayout) parentView.findViewById(R.id.title_layout)).getLayoutParams();
                typeParams.width = measuredWidth;
                typeParams.height = measuredHeight;
                ((FrameLayout) parentView.findViewById(R.id.title_layout)).setLayoutParams(typeParams);
            } catch (Exception e) {
            }
        }

        @Override
        public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig configuration, BitmapLoadFrom from) {
            adjustLayout((ImageView) container, uri, bitmap, configuration, from);
        }

        @Override
        public void onLoading(View container, String uri, BitmapDisplayConfig configuration, long total, long current) {
            updateProgress((ImageView) container, uri, configuration, total, current);
        }
    }

    /**
     * Wires the close button and the image click, starts the banner load and then shows the popup;
     * show still runs if setting up the image throws, because that exception is caught and
     * ignored.
     */
    public void showActivityPopup(final BusActivitiesModel activitiesModel, View activityView, final UIMiddlePopupView popup, final PopupListener listener) {
        IcoView ivClose = (IcoView) activityView.findViewById(R.id.close_btn);
        if (ivClose != null) {
            ivClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hides the popup only if it is showing, but notifies the listener in either
                    // case.
                    if (popup.isShow()) {
                        popup.hiden();
                    }
                    if(listener != null) {
                        listener.onCloseClick();
                    }
                }
            });
        }
        // The image URL from the model is passed to ImageLoader together with a drawable resource
        // and the callback that resizes the layout.
        String gif = activitiesModel.getiUrl();
        try {
            RoundImageView ivImage = (RoundImageView) activityView.findViewById(R.id.iv_image);
            ivImage.setType(1);
            ivImage.setBorderRadius(10);
            TextView tvDesc = (TextView) activityView.findViewById(R.id.txt_desc);
            ImageLoader.getInstance(context).display(ivImage, gif, R.drawable.bg_activity_alert, new BannerImageCallback(activityView));
            tvDesc.setText(activitiesModel.getName());
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActivityClick(activitiesModel);
                    }
                }
            });
        } catch (Exception ignore) {
        }
        popup.show();
    }

    public interface PopupListener {
        void onCloseClick();
        void onActivityClick(BusActivitiesModel activitiesModel);
    }
}
