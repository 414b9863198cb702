/*
 * Web screen whose back key and back button first ask the page whether to leave. Each back press
 * sends a back event to the page through JsInteractor and starts a 500 ms fallback. If the page
 * answers through invokeBack within that time, it decides; otherwise the native onBack runs.
 */
package com.zt.base.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixvefen.jsc.JsInteractor;
import com.zt.base.R;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.SYLog;

import org.json.JSONObject;

public class T6WebActivity extends ZTWebActivity {

	private static final String TAG = "SyH5WebActivity";
	private static final String HANDLE_BACK_ID = "back";

	/**
	 * Written on the JavaScript bridge thread and read on the UI thread, hence volatile; it is
	 * cleared before each back request.
	 */
	private volatile boolean backHasInvokedByJs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pages reach CommonJsInteractor as NativeInterface.
		webView.addJavascriptInterface(new CommonJsInteractor(webView),
				"NativeInterface");
		AppViewUtil.setClickListener(this, R.id.btnBack, this);
	}

	private void handleBack() {
		String jsStr = JsInteractor
				.formatToJs(0, "", HANDLE_BACK_ID, "{}");
		JsInteractor.resultToJs(webView, jsStr);
	}

	private void handleBackAsync() {
		webView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs onBack only if the page has not answered within 500 ms.
				if (!backHasInvokedByJs) {
					onBack();
				}
			}
		}, 500);
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		backHasInvokedByJs = false;
		handleBack();
		handleBackAsync();
		return true;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.btnBack == id) {
			backHasInvokedByJs = false;
			handleBack();
			handleBackAsync();
		} else {
			super.onClick(v);
		}
	}

	protected class CommonJsInteractor extends JsInteractor {

		public CommonJsInteractor(WebView webView) {
			super(webView);
		}

		@JavascriptInterface
		public void invokeBack(String s) {
			backHasInvokedByJs = true;
			SYLog.info(TAG, "invokeBack is : " + s);
			try {
				JSONObject obj = new JSONObject(s);
				// backCode 0 closes the screen; any other code leaves the page to handle back
				// itself. A missing data object throws, which also closes the screen.
				int backCode = obj.optJSONObject("data").optInt("backCode");
				if (backCode == 0) {
					postBack();
				}
			} catch (Exception e) {
				postBack();
			}
		}

		private void postBack() {
			// Bridge methods are not called on the UI thread, so onBack and setTitle are posted to
			// it.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					onBack();
				}
			});
		}

		@JavascriptInterface
		public void invokeTitle(String title) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setTitle(title);
				}
			});
		}
	}
}
