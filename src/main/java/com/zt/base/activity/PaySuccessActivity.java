/*
 * Receives the payment app's return intent and passes its data URI string to the registered static
 * callback, tagged as PayType.QQPay, then closes at once. Callers register the callback with
 * setPayResult before starting the payment. The last result string also stays in the static
 * QQPayResult.
 */
package com.zt.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.ctrip.fx.ubt.missile.client.MethodWrapper;
import com.ctrip.fx.ubt.missile.client.SingletonFactory;
import com.ctrip.ubt.mobile.UBTUserActionTracker;
import com.zt.base.R;
import com.zt.base.callback.PayResultCallBack;
import com.zt.base.config.PayType;

import java.util.Map;

/**
 * qq钱包 支付结果回调页面,
 * 通过静态回调把支付结果交给客户端处理
 */
public class PaySuccessActivity extends Activity {

	private final static String TAG = PaySuccessActivity.class
			.getSimpleName();
	/**
	 * Static, so it outlives any one instance; each setPayResult call replaces it.
	 */
	private static PayResultCallBack payResultCallBack;
	public static String QQPayResult = "";
	public static void setPayResult(PayResultCallBack payResultCallBack) {
		PaySuccessActivity.payResultCallBack = payResultCallBack;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		Intent intent = getIntent();
		if (intent != null) {
			String data = intent.getDataString();

			handlePayResult(data);
		}
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touch events pass through an injected user-action tracker whose before and after hooks
		// wrap the normal dispatch. Failures in the hooks are only printed, so dispatch still
		// happens, and after runs only if the hook was obtained.
		Map<String, Object> logicContext = null;
		MethodWrapper logic = null;
		try {
			logic = SingletonFactory.getInjectLogic(UBTUserActionTracker.class);
			logicContext = logic.before(this, event);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		boolean ret = super.dispatchTouchEvent(event);

		if (logic != null) {
			try {
				logic.after(logicContext, ret, this, event);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}

		return ret;
	}

	private void handlePayResult(String dataString) {
		
		QQPayResult = dataString;
		// With no callback registered, the result is only stored in QQPayResult.
		if (payResultCallBack != null)
			payResultCallBack.handlePayResult(PayType.QQPay, dataString);
		finish();
	}
}
