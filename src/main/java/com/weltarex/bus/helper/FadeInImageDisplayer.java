/*
 * Shows a bitmap in an ImageView and fades it from fully transparent to opaque over a duration in
 * milliseconds set at construction. process hands back the same bitmap it was given.
 */
package com.weltarex.bus.helper;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class FadeInImageDisplayer implements BitmapProcessor {

    private final int duration;

    public FadeInImageDisplayer(int duration) {
        this.duration = duration;
    }

    @Override
    public Bitmap process(Bitmap bitmap, ImageView imageView, String s) {
        imageView.setImageBitmap(bitmap);
        FadeInImageDisplayer.startFadeAnimation(imageView, duration);
        return bitmap;
    }

    public static void startFadeAnimation(ImageView imageview, int duration) {
        AlphaAnimation fadeAnim = new AlphaAnimation(0f, 1f);
        fadeAnim.setDuration(duration);
        // Decelerate interpolation makes the fade fast at first and slow near full opacity.
        fadeAnim.setInterpolator(new DecelerateInterpolator());
        imageview.startAnimation(fadeAnim);
    }
}
