package com.weltarex.bus.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 对加载完成的图片进行自定义处理的接口
 */
public interface BitmapProcessor {
	
	/** 
	 * 对于加载到的bitmap进行自定义处理后返回
	 * @param bitmap 加载好的bitmap
	 * @param iv 需要加载该图标的imageview
	 * @param url 加载的URL
	 * @return 处理后的bitmap
	 */
	Bitmap process(Bitmap bitmap, ImageView iv, String url);
}
