/*
 * Wraps two image loaders. The static displayWithGlide helpers hand each request straight to
 * Glide, one of them as a GIF. The instance methods go through one lazily created, process-wide
 * BitmapUtils set to RGB_565. The display overloads change that shared object's defaults (maximum
 * size, loading and failure image) just before each request, and those settings persist, so a call
 * inherits whatever an earlier call left. CustomBitmapLoadCallBack puts the loaded bitmap into the
 * view and can fade it in.
 */
package com.zt.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * 统一图片加载封装类
 */
public class ImageLoader {

	private static volatile ImageLoader imageLoader;
	private BitmapUtils bitmapUtils;

	private ImageLoader(Context context) {
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);// 不支持透明度

	}

	/**
	 * Double-checked locking on the volatile field: only the first caller's context is used, and
	 * later contexts are ignored.
	 */
	public static ImageLoader getInstance(Context context) {
		if (imageLoader == null) {
			synchronized (ImageLoader.class) {
				if (imageLoader == null) {
					imageLoader = new ImageLoader(context);
				}
			}
		}
		return imageLoader;
	}

	public static ImageLoader getInstance() {
		return getInstance(com.zt.base.BaseApplication.getApp());
	}

	/**
	 * Glide plays animated images (gif) too.
	 */
	public static void displayWithGlide(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url).into(imageView);
	}

	/** As displayWithGlide, showing placeholderRes until the image is there. */
	public static void displayWithGlide(Context context, ImageView imageView, String url, int placeholderRes) {
		Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
	}

	/** As displayWithGlide with a placeholder, for an animated (GIF) image whose loading [listener] hears. */
	public static void displayWithGlide(Context context, ImageView imageView, String url, int placeholderRes,
			com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable> listener) {
		Glide.with(context).load(url).asGif().placeholder(placeholderRes).listener(listener).into(imageView);
	}

	/**
	 * Example: a 1080×1920 screen with percent 50 gives a 540×960 limit, because the integer
	 * division truncates.
	 */
	public void setMaxSize(Context context, int percent) {
		android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
		setMaxSize(dm.widthPixels * percent / 100, dm.heightPixels * percent / 100);
	}

	private void setMaxSize(int width, int height) {
		bitmapUtils.configDefaultBitmapMaxSize(width, height);
	}

	private void resetMaxSize() {
		bitmapUtils.configDefaultBitmapMaxSize(0, 0);
	}

	public void display(ImageView imageView, String url) {
		display(imageView, url, false);
	}

	/**
	 * Uses whatever loading image, failure image and maximum size earlier calls left on the shared
	 * BitmapUtils.
	 */
	public void display(ImageView imageView, String url, boolean hasAnim) {
		bitmapUtils.display(imageView, url, new CustomBitmapLoadCallBack(hasAnim));
	}

	public void display(ImageView imageView, String url, int resid) {
		display(imageView, url, resid, false);
	}

	/**
	 * 指定占位默认图,显示 请设置默认大小,默认无大小
	 */
	public void display(ImageView imageView, String url, int resid,
			boolean hasAnim) {
		// The placeholder becomes both the loading and the failure image, and both stay as
		// defaults for later display calls.
		resetMaxSize();// 重置请设置默认大小
		bitmapUtils.configDefaultLoadingImage(resid);
		bitmapUtils.configDefaultLoadFailedImage(resid);

		bitmapUtils.display(imageView, url, new CustomBitmapLoadCallBack(hasAnim));
	}

	/**
	 * 指定占位默认图,显示请设置默认大小
	 */
	public void display(ImageView imageView, String url, int resid,
			boolean hasAnim, int w, int h) {
		// Unlike the overload above, this leaves w×h as the default limit for later calls that
		// don't reset it.
		setMaxSize(w, h);// 重置请设置默认大小
		bitmapUtils.configDefaultLoadingImage(resid);
		bitmapUtils.configDefaultLoadFailedImage(resid);

		bitmapUtils.display(imageView, url, new CustomBitmapLoadCallBack(hasAnim));
	}

	public void display(ImageView imageView, String url, int resid, BitmapLoadCallBack<? super ImageView> callBack){
		//没有默认大小bitmap的真实大小
		resetMaxSize();
		bitmapUtils.configDefaultLoadingImage(resid);
		bitmapUtils.configDefaultLoadFailedImage(resid);
		bitmapUtils.display(imageView, url, callBack);
	}

	/**
	 * Checks isRecycled first, so a second call on the same bitmap does nothing.
	 */
	public void recycle(Bitmap b) {
		if (b != null && !b.isRecycled()) {
			b.recycle();
		}
	}

	public class CustomBitmapLoadCallBack extends BitmapLoadCallBack<ImageView> {
		private final boolean hasAnim;

		public CustomBitmapLoadCallBack(boolean hasAnim) {// 是否有动画效果
			super();
			this.hasAnim = hasAnim;
		}

		/**
		 * The no-argument form fades in, while display(imageView, url) passes false.
		 */
		public CustomBitmapLoadCallBack() {
			this(true);
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			container.setImageBitmap(bitmap);
			// The bitmap is shown in either case, and the fade runs only when hasAnim is set.
			if (hasAnim) {// 有淡入效果
				FadeInBitmapDisplayer.animate(container, 1000);
			}
		}

		@Override
		public void onLoading(ImageView container, String uri, BitmapDisplayConfig config,
				long total, long current) {
			// Example: current 250 of total 1000 gives 25.
			int percent = (int) (current * 100 / total);
			// 这里可以设置下载进度
		}
	}
}
