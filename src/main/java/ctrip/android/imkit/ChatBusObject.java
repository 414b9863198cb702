package ctrip.android.imkit;

import android.content.Context;

import ctrip.android.bus.BusObject;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.foundation.config.AppInfoConfig;

/**
 * The chat SDK on the module bus (host "chat"): "chat/initSDK" starts the SDK for this app, which the chat
 * server knows by the app's id, logged in as the app's signed-in user. IMKitBusObject calls it before opening a
 * chat page while the SDK is not started.
 */
public class ChatBusObject extends BusObject {

    public static final String INIT_SDK = "chat/initSDK";

    public ChatBusObject() {
        super("chat");
    }

    @Override
    public Object doDataJob(Context context, String bizType, Object... extra) {
        if (StringUtil.equalsIgnoreCase(bizType, INIT_SDK) && context != null) {
            // the SDK's config reads the app context: it is set before the login and the app id, and the app id
            // before the SDK tells its waiting pages that it is ready; the SDK starts as the signed-in user
            BaseContextUtil.setAppContext(context.getApplicationContext());
            ChatUserManager.loginIM();
            if (!IMSDK.isInited()) {
                IMSDKConfig.setChatAppID(AppInfoConfig.getAppId());
                IMSDK.init(context, new IMSDK.IMSDKOptions());
            }
        }
        return null;
    }
}
