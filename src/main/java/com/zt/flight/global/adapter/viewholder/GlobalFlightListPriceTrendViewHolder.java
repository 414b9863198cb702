/*
 * A list view holder that renders a price-trend banner and turns a click into a callback to the
 * round-trip list view. bindData fills the title, then shows either a remote background image or
 * the normal trend area with an animation or icon. shouldShowArrow decides both whether the arrow
 * is visible and whether a click is forwarded, so the two always agree. Each method first asks
 * PatchDispatcher for a handler under its index and skips its own body if one exists.
 */
package com.zt.flight.global.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;
import com.zt.base.widget.tab.lottie.ZtLottieImageView;
import com.zt.flight.R;
import com.zt.flight.global.mvp.contract.FlightListContract;
import com.zt.flight.model.FlightPriceTrendResponse;

import hotfix.patch.runtime.PatchDispatcher;

public class GlobalFlightListPriceTrendViewHolder extends ParentViewHolder {
    private TextView titleText;
    /**
     * Receives onPriceTrendClick when a clickable banner is tapped.
     */
    private FlightListContract.GlobalRoundView callbacks;
    private Context context;
    private ImageLoader imageLoader;
    private View rootView;
    private ZtLottieImageView trendAnimation;
    private ImageView trendImage, holidayImage;

    public GlobalFlightListPriceTrendViewHolder(Context context, View itemView, FlightListContract.GlobalRoundView callbacks) {
        super(itemView);
        this.context = context;
        this.callbacks = callbacks;
        this.imageLoader = ImageLoader.getInstance(context);
        this.rootView = itemView;

        titleText = (TextView) itemView.findViewById(R.id.flight_list_price_trend_title_text);
        trendImage = (ImageView) itemView.findViewById(R.id.flight_list_price_trend_image);
        trendAnimation = itemView.findViewById(R.id.liv_price_trend);
        holidayImage = itemView.findViewById(R.id.iv_price_trend_holiday);
    }

    public void bindData(final FlightPriceTrendResponse priceTrend) {
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, new Object[]{priceTrend}, this);
            return;
        }
        // The title is parsed as HTML; a missing title becomes an empty string so Html.fromHtml
        // never gets null.
        titleText.setText(Html.fromHtml(StringUtil.strIsNotEmpty(priceTrend.getTitle()) ? priceTrend.getTitle() : ""));
        // A background URL switches to the holiday layout: the image loads with a bundled fallback
        // and the normal trend area is hidden.
        if (StringUtil.strIsNotEmpty(priceTrend.getBackgroundImgUrl())){
            ImageLoader.getInstance(context).display(holidayImage,priceTrend.getBackgroundImgUrl(), R.drawable.flight_bg_price_trend_spring);
            AppViewUtil.setVisibility(rootView, R.id.rlay_price_trend_normal, View.GONE);
        } else {
            AppViewUtil.setVisibility(rootView, R.id.rlay_price_trend_normal, View.VISIBLE);
            // Clears any holiday image left over from an earlier bind of this recycled holder.
            holidayImage.setImageResource(R.color.white);
            // Trend type 0 plays a Lottie animation chosen by app flavour; any other type shows a
            // static icon from the response in the same view.
            if (priceTrend.getTrendType() == 0){
                String url = AppUtil.isZXApp()?"":"";
                trendAnimation.setAnimationFromUrlCustom(url);
                trendAnimation.playAnimation();
            }else {
                imageLoader.display(trendAnimation, priceTrend.getTrendIconUrl());
            }
        }
        AppViewUtil.setVisibility(rootView,R.id.iv_arrow,shouldShowArrow(priceTrend)?View.VISIBLE:View.GONE);

        // A new listener is set on every bind, capturing this response, so a recycled holder never
        // forwards stale data.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                if (shouldShowArrow(priceTrend)){
                    callbacks.onPriceTrendClick(priceTrend);
                }
            }
        });
    }

    private boolean shouldShowArrow(FlightPriceTrendResponse priceTrend) {
        if (PatchDispatcher.find("", 2) != null) {
            return (Boolean) PatchDispatcher.find("", 2).dispatch(2, new Object[]{priceTrend}, this);
        }
        // Only trend types 0 and 1 count as clickable; type 1 shows a static icon yet still gets
        // the arrow and the callback.
        return priceTrend.getTrendType() == 0 || priceTrend.getTrendType() == 1;
    }

}
