// Stand-in for xUtils 2's default bitmap callback under the shrunk name c (also taking the c_2 config).
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.c_2;

public class c<T extends View> extends BitmapLoadCallBack<T> {
    @Override
    public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
    }

    public void onLoadCompleted(T container, String uri, Bitmap bitmap, c_2 config, BitmapLoadFrom from) {
    }

    public void onLoading(T container, String uri, c_2 config, long total, long current) {
    }
}
