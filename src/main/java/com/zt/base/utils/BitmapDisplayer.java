package com.zt.base.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a loaded bitmap into its ImageView (for example with an animation).
 */
public interface BitmapDisplayer {
    Bitmap display(Bitmap bitmap, ImageView imageView, String uri);
}
