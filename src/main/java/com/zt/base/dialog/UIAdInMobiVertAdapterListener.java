/*
 * Supplies the pages of an ad banner view pager: each AdInMobiModel becomes a stretched ImageView
 * loaded asynchronously from its image URL, and taps on it are forwarded to onPageClick. When a
 * load listener has been registered, a private load callback reports the decoded bitmap's width
 * and height to it once the image arrives.
 */
package com.zt.base.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.zt.base.R;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;

public class UIAdInMobiVertAdapterListener extends ViewPagerCallBackAdapter<AdInMobiModel> {

    protected Context mContext;
    private OnLoadAdviewCompletedListener onLoadCompletedListener;

    public UIAdInMobiVertAdapterListener(Context context) {
        this.mContext = context;
    }

    /**
     * Empty here; each page's click listener calls it with the tapped model and page position, so
     * subclasses override it to react to taps.
     */
    public void onPageClick(final AdInMobiModel model, int position) {

    }

    @Override
    public View getView(final AdInMobiModel model, final int position) {

        String imageUlr = "";

        // The big image URL is preferred; the regular URL is used only when StringUtil reports the
        // big one as empty.
        if (StringUtil.strIsNotEmpty(model.getBigImgUrl())) {
            imageUlr = model.getBigImgUrl();
        } else {
            imageUlr = model.getImgUrl();
        }

        ImageView mImageView = new ImageView(mContext);
        // FIT_XY stretches the bitmap to the view's bounds without keeping its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The callback choice is made when each page view is built, so a listener set later does
        // not apply to pages already created.
        if (onLoadCompletedListener == null) {
            ImageLoader.getInstance(mContext).display(mImageView, imageUlr,
                    ThemeUtil.getAttrsId(mContext, R.attr.bg_banner_ad_default));
        } else {
            ImageLoader.getInstance(mContext).display(mImageView, imageUlr,
                    ThemeUtil.getAttrsId(mContext, R.attr.bg_banner_ad_default), new AdviewBitmapLoadCallBack());
        }

        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onPageClick(model, position);
            }
        });

        return mImageView;
    }

    private class AdviewBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {

        @Override
        public void onLoading(ImageView container, String imageUri, BitmapDisplayConfig options,
                              long current, long total) {

        }

        @Override
        public void onLoadCompleted(ImageView container, String imageUri,
                                    Bitmap bitmap, BitmapDisplayConfig options, BitmapLoadFrom from) {

            // Exceptions from setting the bitmap or from the listener are caught here and go no
            // further.
            try {
                container.setImageBitmap(bitmap);
                if (onLoadCompletedListener != null) {
                    int width = 0;
                    int height = 0;
                    // A null bitmap still notifies the listener, with width and height both 0.
                    if (bitmap != null) {
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                    }

                    onLoadCompletedListener.onLoadAdviewCompleted(width, height);
                }
            } catch (Exception e) {

            }
        }
    }

    public void setOnLoadCompletedListener(
            OnLoadAdviewCompletedListener onLoadCompletedListener) {
        this.onLoadCompletedListener = onLoadCompletedListener;
    }

    public interface OnLoadAdviewCompletedListener {
        void onLoadAdviewCompleted(int width, int height);
    }
}
