/*
 * Turns bus data calls into chat screens: APP_QUIT clears all notifications, and any other biz
 * type first logs the chat user in and then maps to a chat page. Only CHAT_LIST and SHARE_LIST map
 * to a page, so the other route constants end as UNKNOWN and open nothing. A page opens through
 * gotoChatPage at once if the IM SDK is ready; otherwise an init listener is registered and init
 * is requested over the bus. Every path returns null.
 */
package ctrip.android.imkit;

import android.content.Context;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.NotificationUtil;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.listener.IMSDKInitStatusListener;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.utils.StringUtil;

public class IMKitBusObject extends BusObject {
    public IMKitBusObject(String moduleName) {
        super(moduleName);
    }

    @Override
    public void onBundleCreate() {

    }

    public static final String CHAT_LIST = "imkit/chatlist";

    public final static String SHARE_LIST = "imkit/goShareListPage";
    public static final String CHAT_SETTING = "imkit/goChatSettingPage";
    public static final String GROUP_CHAT_SETTING = "imkit/goGroupChatSettingPage";
    public static final String SINGLE_CHAT_DETAIL = "imkit/singleChatDetail";
    public static final String GROUP_CHAT_DETAIL = "imkit/groupChatDetail";

    public static final String APP_QUIT = "imkit/appQuit";

    @Override
    public Object doDataJob(final Context context, final String bizType, Object... extra) {
        // Checked before the login step, so notifications are cleared even when no chat user is
        // signed in.
        if(StringUtil.equalsIgnoreCase(bizType,APP_QUIT)){
            NotificationUtil.cancelAll(context);
            return null;
        }
        // the chat's login follows the app's signed-in user: after a sign-out it goes
        ChatUserManager.loginIM();
        // If loginIM did not leave a logged-in user, no page is opened and the call ends here.
        if (!ChatUserManager.isLogin())
        {
            LogUtil.e("doDataJob user not login");
            return null;
        }
        // temp is a final copy of page so that the anonymous init listener below can capture it,
        // since page itself is reassigned.
        final ChatActivity.PAGE temp;
        ChatActivity.PAGE page = ChatActivity.PAGE.UNKNOWN;
        // Matching ignores case, so "IMKIT/CHATLIST" also opens the chat list.
        if (StringUtil.equalsIgnoreCase(bizType, IMKitBusObject.CHAT_LIST)) {
            page = ChatActivity.PAGE.CHAT_LIST;
        } else if (StringUtil.equalsIgnoreCase(bizType, IMKitBusObject.SHARE_LIST)) {
            page = ChatActivity.PAGE.CHAT_SHARE_LIST;
        }
        temp =page;
        if(page!= ChatActivity.PAGE.UNKNOWN)
        {
            //不等于未知
            if(!IMSDK.isInited())
            {
                // The listener is added before "chat/initSDK" is called, so an init that finishes
                // during that call still reaches it; finishInited opens the page whether init
                // succeeded or not.
                IMSDK.addIMSDKInitStatusListener(new IMSDKInitStatusListener() {
                    @Override
                    public void finishInited(boolean isSucceed) {
                        gotoChatPage(context,temp);
                    }
                });
                Bus.callData(context,"chat/initSDK");
            }else{
                gotoChatPage(context,temp);
            }
        }
        return null;
    }

    /**
     * Opens the list activity for the page and then calls judgeAndCacheIMUser, for both the
     * immediate path and the post-init path.
     */
    private void gotoChatPage(Context context,ChatActivity.PAGE page)
    {
        ChatActivity.startList(context,page);
        IMLoginManager.judgeAndCacheIMUser();
    }

    @Override
    public void doAsyncDataJob(Context context, String bizType, AsyncCallResultListener resultListener, Object... extra) {

    }

    @Override
    public Object doURLJob(Context context, String URL) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String URL, AsyncCallResultListener resultListener) {

    }
}
