/*
 * Turns a long press into a repeating callback. Once the long click fires, a ticker runs at once
 * and reposts itself every intervalTime milliseconds while the view stays pressed. Each tick calls
 * repeatAction, and overAction runs once when the press ends. The listener and interval are set
 * together, and detaching from the window removes any pending tick.
 */
package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LongPressTextView extends TextView {
	private LongPressRepeatListener repeatListener;
	private static final long DEF_INTERVAL_TIME = 100;// 事件监听间隔时间
	/**
	 * Delay between ticks in milliseconds; it stays 0 until one of the setLongPressRepeatListener
	 * overloads is called.
	 */
	private long intervalTime;

	public LongPressTextView(Context context) {
		super(context);
		init();
	}

	public LongPressTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LongPressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		this.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				onLongClickAction();
				// Returning true marks the long click as consumed.
				return true;
			}
		});
	}

	/**
	 * 长按动作回调
	 */
	private void onLongClickAction() {
		mTicker.run();
	}

	/**
	 * 执行见听事件完成回调
	 */
	private void performRepearAction() {
		if (repeatListener != null) {
			repeatListener.repeatAction(LongPressTextView.this);
		}
	}

	/**
	 * 执行点击事件完成回调
	 */
	private void performOverAction() {
		if (repeatListener != null) {
			repeatListener.overAction(LongPressTextView.this);
		}
	}

	/**
	 * 设置长按定时检测回调监听器
	 * 
	 * @param repeatListener
	 * @param intervalTime
	 */
	public void setLongPressRepeatListener(LongPressRepeatListener repeatListener, long intervalTime) {
		this.repeatListener = repeatListener;
		this.intervalTime = intervalTime;
	}

	/**
	 * 设置长按监听器，使用默认监听时间间隔
	 * 
	 * @param repeatListener
	 */
	public void setLongPressRepeatListener(LongPressRepeatListener repeatListener) {
		setLongPressRepeatListener(repeatListener, DEF_INTERVAL_TIME);
	}

	/**
	 * 长按时的，状态监听器。
	 */
	private Runnable mTicker = new Runnable() {
		@Override
		public void run() {
			// Example with a 100 ms interval and release 350 ms after the long press: repeatAction
			// runs at 0, 100, 200 and 300 ms. The tick at 400 ms then finds the view unpressed and
			// calls overAction.
			if (isPressed()) {
				// 依然按下状态
				performRepearAction();
				getHandler().postDelayed(mTicker, intervalTime);
			} else {
				// 按下状态结束
				performOverAction();
			}
		}
	};

	/**
	 * 长按回调监听器，完成监听时间回调和监听结束回调
	 */
	public interface LongPressRepeatListener {

		/**
		 * 监听事件完成回调
		 * 
		 * @param view
		 *            View对象
		 */
		void repeatAction(View view);

		/**
		 * 监听结束回调
		 * 
		 * @param view
		 *            View对象
		 */
		void overAction(View view);
	}

	/**
	 * 控件脱离Window执行的方法
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Because the pending tick is dropped here, overAction is not called for a press cut short
		// by detaching.
		getHandler().removeCallbacks(mTicker);
	}
}
