package com.zt.base.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * Image load callback that shows a loading view (a progress view, may be null) while the image
 * loads and hides it once the image is shown or the load fails.
 */
public class CustomBitmapLoader extends BitmapLoadCallBack<ImageView> {

    private final View loadView;

    public CustomBitmapLoader(View loadView) {
        this.loadView = loadView;
    }

    @Override
    public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
        if (loadView != null) {
            loadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        container.setImageBitmap(bitmap);
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        if (drawable != null) {
            container.setImageDrawable(drawable);
        }
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }
    }
}
