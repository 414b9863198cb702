/*
 * Shows a bitmap in an ImageView and fades it in from fully transparent to opaque over the
 * configured duration, slowing toward the end.
 */
package com.zt.base.utils;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 淡入显示图片
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {

	private final int durationMillis;

	public FadeInBitmapDisplayer(int durationMillis) {
		this.durationMillis = durationMillis;
	}

	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView, String uri) {
		imageView.setImageBitmap(bitmap);
		animate(imageView, durationMillis);

		return bitmap;
	}

	/**
	 * Static, so callers can fade any ImageView without a displayer; the animation starts at once
	 * and is not kept anywhere.
	 */
	public static void animate(ImageView imageView, int durationMillis) {
		AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
		fadeImage.setDuration(durationMillis);
		fadeImage.setInterpolator(new DecelerateInterpolator());
		imageView.startAnimation(fadeImage);
	}

}
