/*
 * Builds each banner page as a full-size, centre-cropped ImageView loaded through ImageLoader with
 * the configured default image. A tap forwards that page's item to the subclass's onItemClick. The
 * setters can override the indicator dot backgrounds; left at zero, they fall back to the base
 * adapter's.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zt.base.dialog.ViewPagerCallBackAdapter;
import com.zt.base.utils.ImageLoader;
import com.zt.hotel.model.HotelHomeMarketItem;

/**
 * Pages of the hotel home's seasonal activity banner (a UIAdvertView): one image per activity,
 * the default image until it loads; a tap hands the activity to onItemClick.
 */
public abstract class HotelHomeMarketImageAdapter extends ViewPagerCallBackAdapter<HotelHomeMarketItem> {

    private final Context context;
    /**
     * Zero means unset for these three resource ids.
     */
    private int pointNormalBg;
    private int pointSelectBg;
    private int defaultImageRes;

    public HotelHomeMarketImageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Subclasses decide what a tapped activity does.
     */
    public abstract void onItemClick(View view, HotelHomeMarketItem item);

    @Override
    public View getView(final HotelHomeMarketItem item, int position) {
        // A fresh view is built on each call; no page view is reused.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance(context).display(imageView, item.getImageUrl(), defaultImageRes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, item);
            }
        });
        return imageView;
    }

    public void setPointNormalBg(int pointNormalBg) {
        this.pointNormalBg = pointNormalBg;
    }

    public void setPointSelectBg(int pointSelectBg) {
        this.pointSelectBg = pointSelectBg;
    }

    public void setDefaultImageRes(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
    }

    @Override
    public int getPointNormalBg() {
        // Example: if setPointNormalBg is never called, the field stays 0 and the base adapter's
        // dot is used.
        return pointNormalBg != 0 ? pointNormalBg : super.getPointNormalBg();
    }

    @Override
    public int getPointSelectBg() {
        return pointSelectBg != 0 ? pointSelectBg : super.getPointSelectBg();
    }
}
