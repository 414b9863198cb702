/*
 * Runs a payment page in a WebView, taking the page URL and screen title from the launching
 * intent, and turns navigation to the resultUrl prefix into a pay outcome. onCreate must call
 * loadData before bindView, because bindView loads the url that loadData reads.
 */
package com.zt.base.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zt.base.BaseActivity;
import com.zt.base.R;
import com.zt.base.uc.IButtonClickListener;

public class OrderPayByWeltarexActivity extends BaseActivity{

	private WebView wv;
	/** 进度条 */
	private ProgressBar progressBar1;
	private String title,url;
	/**
	 * Navigations whose URL starts with this prefix are treated as the pay result and are not
	 * loaded.
	 */
	private String resultUrl = "tieyouark://weltarex/payResult";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse);
		initView();
		loadData();
		bindView();
	}
	@Override
	public void onBackPressed() {

		// Back walks the page history first and closes the screen only when there is no history
		// left.
		if(wv.canGoBack()){
			wv.goBack();
		}else{
			finish();
		}
		
	}
	private void initView() {
		wv = (WebView) findViewById(R.id.wv_oauth);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
	}
	private void loadData() {
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			url = intent.getStringExtra("url");
			// The title bar's close button ends the screen without setting a result.
			initTitle(title,"关闭").setButtonClickListener(new IButtonClickListener() {

				@Override
				public void right(View v) {
					super.right(v);
					finish();
				}
			});
		}else{
			finish();
		}
	}
	private void bindView() {
		// Local file access is off while JavaScript is on for the payment page.
		wv.getSettings().setAllowFileAccess(false);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadUrl(url);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String arg) {
				boolean flag = false;
				super.shouldOverrideUrlLoading(view, arg);
				// A result URL containing result=ok counts as success. Any other result URL shows
				// a failure toast and leaves the page open so the user can pay again.
				if (arg.startsWith(resultUrl)) {
					if (arg.contains("result=ok")) {
						paySuccess();
					}else{
						payFail();
					}
					flag = true;
				} else {
					// Other links load in this same WebView with the progress bar shown.
					progressBar1.setVisibility(View.VISIBLE);
					view.loadUrl(arg);
				}
				return flag;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar1.setVisibility(View.VISIBLE);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar1.setVisibility(View.GONE);
			}
			
		});
		wv.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Progress runs from 0 to 100, and onPageFinished hides the bar again.
				progressBar1.setProgress(newProgress);
			}
		});
	}

	void paySuccess(){
		showToastMessage("支付成功");
		// RESULT_OK tells the caller the payment succeeded before the screen closes.
		setResult(RESULT_OK);
		wv = null;
		finish();
	}
	void payFail(){
		showToastMessage("支付失败,请重新支付");
	}
	
}
