package com.zt.common.image.listener;

import android.widget.ImageView;

import ctrip.business.imageloader.listener.ImageLoadListener;

/** An image load listener for callers that only want the loaded bitmap: start and failure do nothing. */
public abstract class ImageLoadListener2 implements ImageLoadListener {

    @Override
    public void onLoadingStarted(String uri, ImageView imageView) {
    }

    @Override
    public void onLoadingFailed(String uri, ImageView imageView, Throwable cause) {
    }
}
