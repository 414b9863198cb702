/*
 * Builds one ImageView page per AdInMobiModel for an advert pager based on
 * ViewPagerCallBackAdapter, loading the image URL through ImageLoader with the bg_advert_default
 * drawable passed along. Tapping a page calls onItemClick, which does nothing here and is left for
 * subclasses. When a DimensionListener is set before a page is created, the image loads through
 * ImageLoadCallback, which sets the bitmap and reports its width and height.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.weltarex.bus.R;
import com.zt.base.dialog.ViewPagerCallBackAdapter;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.utils.ImageLoader;

public class UIAdvertAdapterListener extends ViewPagerCallBackAdapter {

	private DimensionListener listener;

	protected Context context;

	@Override
	public View getView(Object info, final int position) {
		final AdInMobiModel model = (AdInMobiModel) info;
		return createImageView(model, position);
	}

	public UIAdvertAdapterListener(Context context) {
		this.context = context;
	}

	/**
	 * Empty hook; a subclass overrides it to handle a tap on the advert at that position.
	 */
	public void onItemClick(AdInMobiModel model, int position) {

	}

	public View createImageView(final AdInMobiModel model, final int position) {
		String imgUrl = model.getImgUrl();
		ImageView img = new ImageView(context);
		// FIT_XY stretches the image to fill the view without keeping its aspect ratio.
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		// The listener is checked when the page is built, so setting it later does not affect
		// pages already created.
		if (listener == null) {
			ImageLoader.getInstance(context).display(img, imgUrl, R.drawable.bg_advert_default);
		} else {
			ImageLoader.getInstance(context).display(img, imgUrl, R.drawable.bg_advert_default, new ImageLoadCallback());
		}

		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(model, position);
			}
		});

		return img;
	}

	private class ImageLoadCallback extends com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack {

		@Override
		public void onLoadCompleted(View view, String s, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom bitmapLoadFrom) {
			showBitmap((ImageView) view, s, bitmap, config, bitmapLoadFrom);
		}

		public void showBitmap(ImageView img, String s, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom bitmapLoadFrom) {
			// Any exception while showing the bitmap or calling the listener is swallowed; a null
			// bitmap is reported as 0 by 0.
			try {
				img.setImageBitmap(bitmap);
				if (null != listener) {
					int width = 0;
					int height = 0;
					if (null != bitmap) {
						width = bitmap.getWidth();
						height = bitmap.getHeight();
					}

					listener.onSizeReady(width, height);
				}
			} catch (Exception ignored) {
			}
		}

		@Override
		public void onLoading(View view, String s, BitmapDisplayConfig config, long totalSize, long current) {
			onProgress((ImageView) view, s, config, totalSize, current);
		}

		/**
		 * Progress hook that does nothing here; a subclass can override it to show load progress.
		 */
		public void onProgress(ImageView img, String s, BitmapDisplayConfig config, long totalSize, long current) {
			// do nothing
		}
	}

	public void setDimensionListener(DimensionListener listener) {
		this.listener = listener;
	}

	public interface DimensionListener {
		void onSizeReady(int width, int height);
	}

}
