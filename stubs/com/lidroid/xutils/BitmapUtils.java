// Stand-in for xUtils 2 BitmapUtils: no image is fetched, views keep their image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapUtils {
    public BitmapUtils(Context context) {
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        return this;
    }

    public BitmapUtils configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
        return this;
    }

    public BitmapUtils configDefaultBitmapMaxSize(BitmapSize maxSize) {
        return this;
    }

    public BitmapUtils configDefaultLoadingImage(int loadingImageResId) {
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int loadFailedImageResId) {
        return this;
    }

    public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
    }
}
