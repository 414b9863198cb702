/*
 * Builds a bottom strip holding one tile per product-line entrance plus a coupon entry, and sends
 * taps on them to other pages. Each method first asks PatchDispatcher for a handler under its own
 * index. When one is returned, the method passes its arguments to accessFunc and skips its local
 * body. initView inflates the layout and caches the two containers, and initOtherBuEntranceView
 * rebuilds the tiles from a list. setBusCouponModel stores the coupon data and product type, which
 * getCurrentCouponNotice reads when the coupon entry is tapped, and a callback covers taps that
 * find no usable notice.
 */
package com.weltarex.bus.view.travel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.weltarex.bus.R;
import com.weltarex.bus.model.BusHomeCouponModelAll;
import com.weltarex.bus.model.BusOtherBuEntranceModel;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.utils.uri.URIUtil;

import patch.core.dispatch.PatchDispatcher;

import java.util.List;

/**
 * 底部互通信息展示
 */


public class SearchBottomMsgView extends LinearLayout implements View.OnClickListener {

    /**
     * Container that initOtherBuEntranceView clears and refills with one tile per list entry.
     */
    private LinearLayout otherBuLayout;
    /**
     * Coupon entry. This view is its click listener, and its visibility is what
     * getCouponEnterVisible reports.
     */
    private SearchBottomCouponEnterView couponEnterView;

    /**
     * Gets onFallback when the coupon entry is tapped but no notice with a goUseUrl is found. It
     * may stay null, in which case such taps do nothing.
     */
    private CouponCallback callback;
    /**
     * Context given at construction, later used to inflate each entrance tile.
     */
    private Context context;
    /**
     * Set only through setBusCouponModel. Both this and productType must be non-null for
     * getCurrentCouponNotice to return anything.
     */
    private BusHomeCouponModelAll couponModel;
    private String productType;


    /**
     * Lets the host react when a tap on the coupon entry cannot open a page.
     */
    public interface CouponCallback {
        void onFallback();
    }


    /**
     * All three constructors end in initView, so the children exist whichever constructor
     * inflation uses.
     */
    public SearchBottomMsgView(Context context) {
        super(context);
        initView(context);
    }

    public SearchBottomMsgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchBottomMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates search_bottom_view into this layout and caches the children by id. The other
     * methods use otherBuLayout and couponEnterView directly, so they rely on this having run.
     */
    private void initView(Context context) {
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{context}, this);
            return;
        }
        this.context = context;
        SearchBottomMsgView.inflate(context, R.layout.search_bottom_view, this);
        otherBuLayout = (LinearLayout) findViewById(R.id.atom_bus_other_bu_entrance);
        couponEnterView = (SearchBottomCouponEnterView) findViewById(R.id.bus_home_hongbao_parent);
        // Taps reach onClick below, which acts only on the id bus_home_hongbao_parent.
        couponEnterView.setOnClickListener(this);
        View root = findViewById(R.id.search_bottom_root_view);
        // The root background changes only outside the variant reported by isBusKeYunApp, and only
        // when the layout contains that root id.
        if (!AppUtil.isBusKeYunApp() && root != null) {
            root.setBackgroundColor(Color.parseColor(""));
        }

    }

    /**
     * 格式化底部互通数据
     */
    public void initOtherBuEntranceView(final Activity activity, List<BusOtherBuEntranceModel.IndexProductLine> list) {
        // Rebuilds the entrance row. For each product line it inflates a tile, sizes it, fills its
        // text and images, adds it and wires its click. A null list throws at list.size().
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{activity, list}, this);
            return;
        }
        // Clearing first makes repeated calls replace the tiles rather than append to them.
        otherBuLayout.removeAllViews();
        otherBuLayout.setVisibility(View.VISIBLE);
        final int size = list.size();
        // Two dp converted to pixels, used as the margin on each inner side of a tile.
        final int gap = AppUtil.dip2px(getContext(), 2.0);
        for (int i = 0; i < size; i++) {

            final BusOtherBuEntranceModel.IndexProductLine productLine = list.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.bus_other_bu_entrance, null);
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Each tile gets an equal share of the display width, and its height is 56/84 of that
            // width. For example, 1080 px and 3 entries give 360 px wide and 360*56/84 = 240 px
            // high. Integer division truncates both values.
            int cellWidth = width / list.size();

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellWidth * 56 / 84);
            params.weight = 1;
            // Outer edges get no margin and each inner edge gets gap, so two neighbours sit 2*gap
            // apart. With a single entry, i is both first and last, so both margins are 0.
            params.setMargins(i == 0 ? 0 : gap, 0, i == size - 1 ? 0 : gap, 0);
            view.setLayoutParams(params);

            ImageView iconImg = (ImageView) view.findViewById(R.id.other_entrance_bu_img);
            TextView titleTxt = (TextView) view.findViewById(R.id.other_entrance_bu_txt);
            TextView buyTxt = (TextView) view.findViewById(R.id.other_entrance_bu_buy_txt);
            TextView infoTxt = (TextView) view.findViewById(R.id.other_entrance_bu_info);
            ImageView bgImg = (ImageView) view.findViewById(R.id.other_entrance_bu_bg);
            TextView tagTxt = (TextView) view.findViewById(R.id.other_entrance_bu_tag);


            // A later load into this same ImageView, from logoIconUrl, replaces this request in
            // Glide.
            Glide.with(otherBuLayout.getContext()).load(productLine.icon).into(iconImg);
            titleTxt.setText(productLine.title);
            // Subtitle text and colour are set only when subTitle is non-empty; otherwise infoTxt
            // keeps its layout defaults. Type 2 takes the default colour, which isTY overrides,
            // and every other type uses 0xFFFF5959.
            if (!TextUtils.isEmpty(productLine.subTitle)) {
                infoTxt.setText(productLine.subTitle);
                int defaultBuyTxtColor = 0xFF2887FF;
                if (AppUtil.isTY()) {
                    defaultBuyTxtColor = 0xFF3C4365;
                }
                int infoColor = productLine.type == 2 ? defaultBuyTxtColor : 0xFFFF5959;
                infoTxt.setTextColor(infoColor);
            }
            // INVISIBLE still occupies the label's space when desText is empty.
            if (TextUtils.isEmpty(productLine.desText)) {
                buyTxt.setVisibility(INVISIBLE);
            } else {
                buyTxt.setVisibility(VISIBLE);
                int buyBgId = R.drawable.bg_home_other_entrance_buy_blue;
                if (AppUtil.isTY()) {
                    buyBgId = R.drawable.bg_home_other_entrance_buy_dark_blue;
                }
                // Same rule as the text colour. Type 2 keeps the blue or isTY dark blue
                // background, and any other type gets bg_home_other_entrance_buy_pink.
                buyBgId = productLine.type == 2 ? buyBgId : R.drawable.bg_home_other_entrance_buy_pink;
                buyTxt.setBackgroundResource(buyBgId);
                buyTxt.setText(productLine.desText);
            }
            // GONE lets an absent tag take no space at all.
            if (TextUtils.isEmpty(productLine.tag)) {
                tagTxt.setVisibility(View.GONE);
            } else {
                tagTxt.setVisibility(View.VISIBLE);
                tagTxt.setText(productLine.tag);
            }

            // Both branches load bgImageUrl and logoIconUrl the same way, whatever the index.
            if (i == 1) {
                Glide.with(bgImg.getContext())
                        .load(productLine.bgImageUrl)
                        .into(bgImg);
                Glide.with(iconImg.getContext())
                        .load(productLine.logoIconUrl)
                        .into(iconImg);
            } else {
                Glide.with(bgImg.getContext())
                        .load(productLine.bgImageUrl)
                        .into(bgImg);
                Glide.with(iconImg.getContext())
                        .load(productLine.logoIconUrl)
                        .into(iconImg);
            }

            // The tile is added before its listener is set. The listener reads only productLine,
            // which is captured as a final local per iteration.
            otherBuLayout.addView(view);

            //点击事件
            view.findViewById(R.id.other_entrance_bu_container).setOnClickListener(new OnClickListener() {
                // Opens the tile's jumpUrl, taking a different route depending on the app variant.
                @Override
                public void onClick(View v) {
                    // Here the dispatcher target is the anonymous listener, not the outer view.
                    if (PatchDispatcher.getInterface("", 1) != null) {
                        PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // In the isBusKeYunApp variant, jumpUrl is compared with fixed values and each
                    // match navigates through ARouter. Empty or unmatched URLs do nothing.
                    if (AppUtil.isBusKeYunApp()) {
                        String appJumpProtocol = productLine.jumpUrl;
                        if (TextUtils.isEmpty(appJumpProtocol)) {
                            return;
                        }
                        // protocol is matched by hash code first, then by equality
                        int protocolHash = appJumpProtocol.hashCode();
                        // The hash is only a quick filter; equals still decides, so a hash
                        // collision alone cannot trigger a route.
                        if (protocolHash == 110621192 && appJumpProtocol.equals("")) {
                            // This route also sets a boolean extra to true.
                            ARouter.getInstance().build("").withBoolean("", true).navigation(getContext());
                        } else if (protocolHash == -1271823248 && appJumpProtocol.equals("")) {
                            ARouter.getInstance().build("").navigation(getContext());
                        } else if (protocolHash == 99467700 && appJumpProtocol.equals("")) {
                            ARouter.getInstance().build("").navigation(getContext());
                        }
                    } else {
                        // A non-empty jumpUrl is opened with URIUtil along with the title, after a
                        // trace is logged. The trace name depends on which substring the URL
                        // contains, and if none matches, an empty buName is still logged.
                        String jump = productLine.jumpUrl;
                        if (!TextUtils.isEmpty(jump)) {
                            String buName = "";
                            if (jump.contains("")) {
                                buName = "";
                            } else if (jump.contains("")) {
                                buName = "";
                            } else if (jump.contains("")) {
                                buName = "";
                            }
                            UmengEventUtil.logTrace(buName);
                            URIUtil.openURI(getContext(), productLine.jumpUrl, productLine.title);
                        }
                    }
                }
            });
        }
    }


    /**
     * Empty or null text hides the coupon entry. Otherwise the title is set before the entry is
     * made visible.
     */
    public void setCouponText(String content) {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[]{content}, this);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            setCouponEnterVisible(false);
        } else {
            couponEnterView.setTitle(content);
            setCouponEnterVisible(true);
        }


    }

    /**
     * Only stores the two values and redraws nothing. They are read on the next tap of the coupon
     * entry.
     */
    public void setBusCouponModel(BusHomeCouponModelAll busCouponModel, String type) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{busCouponModel, type}, this);
            return;
        }
        this.couponModel = busCouponModel;
        this.productType = type;
    }


    @Override
    public void onClick(View v) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{v}, this);
            return;
        }
        // When PubFun.isFastDoubleClick(550) reports a rapid repeat, the tap is ignored.
        if (PubFun.isFastDoubleClick(550)) {
            return;
        }
        int vid = v.getId();
        // Only the coupon entry is handled here; other ids fall through with no effect.
        if (vid == R.id.bus_home_hongbao_parent) {
            BusHomeCouponModelAll.CouponNotice couponNotice = getCurrentCouponNotice();
            // Three cases count as a miss: no model, no notice for the current type, or an empty
            // goUseUrl. Each goes to the callback if one is set.
            if (this.couponModel == null || couponNotice == null || TextUtils.isEmpty(couponNotice.goUseUrl)) {
                if (callback != null) {
                    callback.onFallback();
                }
                return;
            } else {

                UmengEventUtil.logTrace("");

                // The notice's goUseUrl is opened as a CRN page after the trace is logged.
                CRNUtil.openCRNPage(getContext(), couponNotice.goUseUrl);
            }

        }
    }

    /**
     * 获取当前的提示文案
     */
    private BusHomeCouponModelAll.CouponNotice getCurrentCouponNotice() {
        // Maps productType to a notice in two steps, first from string to index and then from
        // index to field. For example, "ship" gives 1 and returns shipCouponNotice, while
        // "planeline" and "travelline" both return pointCouponNotice. Any other string leaves -1,
        // so the method returns null.
        if (PatchDispatcher.getInterface("", 6) != null) {
            return (BusHomeCouponModelAll.CouponNotice) PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[0], this);
        }
        // The null check on productType matters because a switch on a null String throws
        // NullPointerException.
        if (this.couponModel == null || this.productType == null) {
            return null;
        }
        BusHomeCouponModelAll.CouponNotice couponModel = null;
        int productType = -1;
        String currentBus = this.productType;
        switch (currentBus) {
            case "bus": //公交
                productType = 0;
                break;
            case "ship": //轮船
                productType = 1;
                break;
            case "planeline": //机票
                productType = 2;
                break;
            case "travelline": //玩乐
                productType = 3;
                break;
        }
        switch (productType) {
            case 0:
                couponModel = this.couponModel.busCouponNotice;
                break;
            case 1:
                couponModel = this.couponModel.shipCouponNotice;
                break;
            case 2:
            case 3:
                couponModel = this.couponModel.pointCouponNotice;
                break;
            default:
                break;
        }
        return couponModel;
    }


    /**
     * Replaces any earlier callback, and passing null turns the fallback off.
     */
    public void setCallback(CouponCallback callback) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{callback}, this);
            return;
        }
        this.callback = callback;
    }

    /**
     * 获取券文案入口是否可见
     */
    public boolean getCouponEnterVisible() {
        if (PatchDispatcher.getInterface("", 8) != null) {
            return (Boolean) PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[0], this);
        }
        // GONE and INVISIBLE both count as not visible.
        return couponEnterView.getVisibility() == VISIBLE;
    }

    /**
     * 设置券文案入口可见不可见
     */
    public void setCouponEnterVisible(boolean visible) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            // The flag is boxed as a Byte of 1 or 0 for the dispatcher.
            PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (visible) {
            couponEnterView.setVisibility(VISIBLE);
        } else {
            // GONE frees the entry's space in the layout.
            couponEnterView.setVisibility(GONE);
        }
    }


    public void setTipsVisible(boolean b) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Passes the flag straight to the coupon entry view.
        couponEnterView.setTipsVisible(b);

    }
}
