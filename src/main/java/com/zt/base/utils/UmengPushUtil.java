package com.zt.base.utils;

import android.content.Context;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * Umeng push: registers the device and binds the signed-in Ctrip user id as its alias.
 */
public class UmengPushUtil {
    public static final String ALIAS_TYPE_CTRIP = "ctrip";
    public static final String ALIAS_TYPE_T6 = "t6";

    /** Registers for push; callback (may be null) gets the device token. */
    public static void init(Context context, final IUmengRegisterCallback callback) {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onRegistered(String deviceToken) {
                if (callback != null) {
                    callback.onRegistered(deviceToken);
                }
            }
        });
    }

    public static void setCtripAlias(Context context, String userId) {
        addAlias(context, userId, ALIAS_TYPE_CTRIP);
    }

    /** Binds the signed-in 12306 account name as the device's alias. */
    public static void setT6Alias(Context context, String login) {
        addAlias(context, login, ALIAS_TYPE_T6);
    }

    private static void addAlias(Context context, String alias, String type) {
        PushAgent.getInstance(context).addAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    public static void delCtripAlias(Context context, String userId) {
        PushAgent.getInstance(context).deleteAlias(userId, ALIAS_TYPE_CTRIP, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }
}
