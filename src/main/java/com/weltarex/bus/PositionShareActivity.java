/*
 * Shows a screenshot whose file path arrives in the intent extra fname and lets the user share it
 * through the Umeng share API to QQ, QZone, WeChat or WeChat Moments; the Weibo button is hidden.
 * A toggle decides whether a successful share also saves the image to the gallery on a background
 * thread. Leaving the screen deletes the screenshot file, and activity results are forwarded to
 * UMShareAPI.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltarex.bus.helper.CommonUtil;
import com.weltarex.bus.helper.ImageCache;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zt.base.BaseActivity;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.SYLog;

import java.io.File;

public class PositionShareActivity extends BaseActivity{
	
	private ImageView sharePosView;
	private LinearLayout saveToLocalLayout;
	private Button cancelButton;
	
	private ImageView shareWxView;
	private ImageView shareCircleView;
	private ImageView shareQqView;
	private ImageView shareQzoneView;
	private ImageView shareWbView;
	
	/**
	 * Source of the preview and shared image; onDestroy deletes this file.
	 */
	private String fileName;
	
	/**
	 * Flipped by the save row and read only after a successful share.
	 */
	private boolean saveToLocal = false;
	/**
	 * Decoded once in bindViews and stays null when no path is passed or decoding fails. Every
	 * share button wraps it in a UMImage, and the gallery save writes it.
	 */
	private Bitmap shareBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_position_share);
		setupTitleBar();
		// Must run before bindViews, which decodes the file at this path.
		readFileName();
		bindViews();
		bindClickListeners();
	}
	
	private void setupTitleBar()
	{
		UITitleBarView titleBar = initTitle("截图分享");	
		titleBar.setRightMargin(10);
		titleBar.setButtonClickListener(new IButtonClickListener() {
			
			@Override
			public void right(View v) {
				super.right(v);
			}
			
			@Override
			public boolean left(View v) {
				finish();
				return true;
			}
		});
	}
	
	private void readFileName()
	{
		fileName = getIntent().getStringExtra("fname");
	}
	
	private void bindViews()
	{
		sharePosView = (ImageView)this.findViewById(R.id.ivSharePos);	
		saveToLocalLayout = (LinearLayout) this.findViewById(R.id.laySaveToLocal);
		cancelButton = (Button) this.findViewById(R.id.btnCancel);
		
		shareWxView = (ImageView) this.findViewById(R.id.ivShareWX);
		shareCircleView = (ImageView) this.findViewById(R.id.ivShareCircle);
		shareQqView = (ImageView) this.findViewById(R.id.ivShareQQ);
		shareQzoneView = (ImageView) this.findViewById(R.id.ivShareQZone);
		shareWbView = (ImageView) this.findViewById(R.id.ivShareWB);
		// Hidden, so its share listener below cannot be reached through the UI.
		shareWbView.setVisibility(View.GONE);
		
		if(fileName != null)
		{
			shareBitmap = BitmapFactory.decodeFile(fileName);
			sharePosView.setImageBitmap(shareBitmap);
			if(shareBitmap != null)
			{
			SYLog.error("width = " + shareBitmap.getWidth());
			SYLog.error("height = " + shareBitmap.getHeight());
			
			// The preview is scaled from the bitmap's own size, with 155 dp plus the status bar
			// height passed as the extra height argument.
			CommonUtil.scaleImageToHeight(this, shareBitmap, sharePosView,
					shareBitmap.getWidth(), shareBitmap.getHeight(),
					AppUtil.dip2px(this, 155.0) + AppUtil.getStatusBarHeight(this));
			}
		}
	}
	
	private void bindClickListeners()
	{
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//取消
				finish();
			}
		});
		
		shareQqView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ShareAction(PositionShareActivity.this).setPlatform(SHARE_MEDIA.QQ)
				.setCallback(shareListener)
				.withText("我的位置分享")
				.withMedia(new UMImage(PositionShareActivity.this, shareBitmap))
				.share();
			}
		});
		
		shareQzoneView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ShareAction(PositionShareActivity.this).setPlatform(SHARE_MEDIA.QZONE)
				.setCallback(shareListener).withText("我的位置分享").withMedia(new UMImage(PositionShareActivity.this, shareBitmap)).share();;
			}
		});
		
		shareWxView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ShareAction(PositionShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
						.setCallback(shareListener).withText("我的位置分享").withMedia(new UMImage(PositionShareActivity.this, shareBitmap)).share();
			}
		});
		
		shareCircleView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ShareAction(PositionShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(shareListener).withText("我的位置分享").withMedia(new UMImage(PositionShareActivity.this, shareBitmap)).share();
			}
		});
		
		shareWbView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new ShareAction(PositionShareActivity.this).setPlatform(SHARE_MEDIA.SINA)
				.setCallback(shareListener).withText("我的位置分享").withMedia(new UMImage(PositionShareActivity.this, shareBitmap)).share();
			}
		});
		
		saveToLocalLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap flips the flag and swaps the icon-font glyph between the selected and
				// unselected strings.
				saveToLocal = !saveToLocal;
				if(saveToLocal)
				{
					IcoView icoView = (IcoView) v.findViewById(R.id.ivSaveToLocal);
					icoView.setIconText(getString(R.string.ico_font_present_select_047));
				}else {
					IcoView icoView = (IcoView) v.findViewById(R.id.ivSaveToLocal);
					icoView.setIconText(getString(R.string.ico_font_present_not_select_048));
				}
			}
		});
	}
	
	/**
	 * Only a successful result acts: it saves if requested, shows a toast and closes. Errors and
	 * cancels leave the screen open so another platform can be tried.
	 */
	private UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {
			saveImageToGallery();
			showToastMessage("分享成功");
			finish();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
			
		}
	};
	
	/**
	 * The save runs on a new thread and ignores failures. Because finish follows immediately, the
	 * save can still be running after the activity closes.
	 */
	private void saveImageToGallery() {    
		if(saveToLocal)
		{
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						new ImageCache().saveBitmapToGalleryNamed(PositionShareActivity.this, shareBitmap,"我的位置");
					} catch (Exception e) {
		
					}            
				}
			}).start();
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			//退出时删除截图
			File file = new File(fileName);
			if(file != null && file.exists())
			{
				file.delete();
			}
		} catch (Exception e) {

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Lets the share API finish its callbacks when a platform screen returns through an
			// activity result.
			UMShareAPI share = UMShareAPI.get(this);
			share.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
		}
	}
}
