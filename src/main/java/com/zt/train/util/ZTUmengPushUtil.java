/*
 * Starts push registration through UmengPushUtil and attaches user aliases. With no stored device
 * token it registers a callback that, once the token arrives, posts work that sets both aliases,
 * saves the token under key_Ument_device_token and calls JsFactory.initEnvironment(). Once a token
 * is stored, it registers without a callback and sets the aliases at once;
 * JsFactory.initEnvironment() is not called on that path.
 */
package com.zt.train.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.umeng.message.IUmengRegisterCallback;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.User;
import com.zt.base.utils.UmengPushUtil;
import com.zt.base.utils.UserUtil;

import ctrip.business.login.businessmodel.UserInfoViewModel;

public class ZTUmengPushUtil {
    public static void init(final Activity activity) {
        if (TextUtils.isEmpty(ZTSharePrefs.getInstance().getString("key_Ument_device_token"))) {
            UmengPushUtil.init(activity, new IUmengRegisterCallback() {
                @Override
                public void onRegistered(final String token) {
                    // new Handler() binds to the looper of the thread running onRegistered, so
                    // that thread needs a looper; posting runs the work after the callback
                    // returns.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setT6AliasIfLogined(activity);
                            setCtripAliasIfLogined(activity);
                            ZTSharePrefs.getInstance().commitData("key_Ument_device_token", token);
                            JsFactory.initEnvironment();
                        }
                    });
                }
            });
        } else {
            UmengPushUtil.init(activity, null);
            setT6AliasIfLogined(activity);
            setCtripAliasIfLogined(activity);
        }
    }

    /**
     * Sets the alias only when getT6User() returns a user; with no such user nothing is sent.
     */
    public static void setT6AliasIfLogined(Activity activity) {
        User user = UserUtil.getUserInfo().getT6User();
        if (user != null) {
            UmengPushUtil.setT6Alias(activity, user.getLogin());
        }
    }

    public static void setCtripAliasIfLogined(Activity activity) {
        // Expects getZTUser() to be non-null; only the user model it returns is checked.
        UserInfoViewModel userInfoViewModel = UserUtil.getUserInfo().getZTUser().getUserModel();
        if (userInfoViewModel != null) {
            UmengPushUtil.setCtripAlias(activity, userInfoViewModel.userID);
        }
    }
}
