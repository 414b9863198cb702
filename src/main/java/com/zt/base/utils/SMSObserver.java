/*
 * Fills a verification-code field from incoming SMS. When the registered Handler delivers a
 * content change, onChange reads the messages of the last minute, newest first. It takes the first
 * message that carries one of two bracketed sender tags and one of three code keywords, and writes
 * that message's first run of 4–6 digits into the EditText. The field is filled only while it is
 * empty, and the listener fires only after a fill.
 */
package com.zt.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 内容观察
 */
public class SMSObserver extends ContentObserver {
    private Context context;
    private Uri SMS_INBOX = Uri.parse("content://sms/");
    private EditText txtCode;
    private SMSObserverListener observerListener;

    public SMSObserver(Context context, Handler handler, EditText txtCode, SMSObserverListener observerListener) {
        super(handler);
        this.context = context;
        this.txtCode = txtCode;
        this.observerListener = observerListener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // A failure while reading messages, such as a provider error, is printed and dropped so
        // that the observer stays registered and keeps working.
        try {
            getSmsFromPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取短信内容
     */
    public void getSmsFromPhone() {
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{"body", "address", "person"};
        // Only messages dated within the past 60,000 ms are read, newest first.
        long timeInt = System.currentTimeMillis() - 60 * 1000;
        String where = " date >  " + timeInt;
        Cursor cur = cr.query(SMS_INBOX, projection, where, null, "date desc");
        if (null != cur) {
            while (cur.moveToNext()) {
                String sms = cur.getString(cur.getColumnIndex("body"));
                if ((sms.contains("【示例平台】") || sms.contains("【样例出行】")) && (sms.contains("验证码") || sms.contains("动态密码") || sms.contains("动态码"))) {
                    // find returns the first run of 4 to 6 digits, and a longer run is cut:
                    // 12345678 yields 123456.
                    Pattern pattern = Pattern.compile("[0-9]{4,6}");
                    Matcher matcher = pattern.matcher(sms);
                    String smsCode;
                    if (matcher.find()) {
                        smsCode = matcher.group(0);
                        if (txtCode != null && TextUtils.isEmpty(txtCode.getText().toString())) {
                            txtCode.setText(smsCode);
                            if (observerListener != null) {
                                observerListener.OnInputListener();
                            }
                        }
                        // Stops at the first message with a code even if the field was already
                        // filled, so older messages are never used.
                        break;
                    }
                }
            }
            cur.close();
        }
    }

    public interface SMSObserverListener {
        void OnInputListener();
    }

}
