/*
 * Runs the countdown on a send-code button. Starting the timer disables the button and shows the
 * seconds left; each one-second tick rewrites the label and stores the remaining millis and the
 * current wall-clock time in SharedPreferences under two keys. On finish the button is re-enabled,
 * its label restored, and both stored values reset to 0.
 */
package com.zt.base.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

import com.zt.base.helper.SharedPreferencesHelper;

/**
 * <p>
 * 倒计时
 */

public class CountDownTimerUtil {

    Button btnSendCode;

    private TimerCount timerCount;
    private boolean isCounting = false;

    /**
     * Default preference keys; the three-argument constructor replaces them, taking the
     * excess-time key before the current-time key.
     */
    private String KEY_GET_CODE_CURRENT_TIME = "get_code_current_time";
    private String KEY_CODE_EXCESS_TIME = "code_excess_time";

    public CountDownTimerUtil(Button btnSendCode) {
        this.btnSendCode = btnSendCode;
    }

    public CountDownTimerUtil(Button btnSendCode, String KEY_CODE_EXCESS_TIME, String KEY_GET_CODE_CURRENT_TIME) {
        this.btnSendCode = btnSendCode;
        this.KEY_CODE_EXCESS_TIME = KEY_CODE_EXCESS_TIME;
        this.KEY_GET_CODE_CURRENT_TIME = KEY_GET_CODE_CURRENT_TIME;
    }

    public void timer(Context context, EditText mCodeEdt, SMSObserver.SMSObserverListener listener) {
        // 60 * 1000L gives a 60-second countdown.
        timer(context, mCodeEdt, 60 * 1000L, listener);
    }

    public void timer(Context context, EditText mCodeEdt, Long durationMillis, SMSObserver.SMSObserverListener listener) {
        timerCount = new TimerCount(durationMillis, 1000);
        timerCount.start();
        btnSendCode.setClickable(false);
        // Label shown before the first tick: 60000 / 1000 gives "60秒后重新获取", unpadded, while onTick
        // pads with %02d.
        btnSendCode.setText((durationMillis / 1000)
                + "秒后重新获取");
    }

    /**
     * 内部类，继承CountDownTimer类
     */
    private class TimerCount extends CountDownTimer {
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            isCounting = false;
            btnSendCode.setClickable(true);
            btnSendCode.setText("获取验证码");
            // Both stored values drop to 0 once the countdown ends.
            SharedPreferencesHelper.setLong(KEY_CODE_EXCESS_TIME, 0L);
            SharedPreferencesHelper.setLong(KEY_GET_CODE_CURRENT_TIME, 0L);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            isCounting = true;
            // Example: 9500 ms left gives 9, shown as "09秒后重新获取".
            btnSendCode.setText(String.format("%02d", (millisUntilFinished / 1000)) + "秒后重新获取");
            SharedPreferencesHelper.setLong(KEY_CODE_EXCESS_TIME, millisUntilFinished);
            SharedPreferencesHelper.setLong(KEY_GET_CODE_CURRENT_TIME, System.currentTimeMillis());
        }
    }
}
