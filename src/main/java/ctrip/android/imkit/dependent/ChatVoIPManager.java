package ctrip.android.imkit.dependent;

import android.app.Activity;
import android.content.Context;

import ctrip.android.imlib.sdk.implus.VoIPMessageType;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMUserInfo;

/**
 * Voice calls from a chat. The calls run on a VoIP SDK that this app does not carry: calling is not
 * offered (isVoIPEnable is false), no call is ever going on, and a call request ends at once as cancelled.
 */
public class ChatVoIPManager {

    public enum ChatVoIPCallEvent {
        CANCEL
    }

    public interface ChatVoIPCallBack {
        void onCallEnd(ChatVoIPCallEvent event, VoIPMessageType type, String duration);
    }

    public static boolean isVoIPEnable(Context context) {
        return false;
    }

    public static boolean isOnCalling(Context context, String chatId) {
        return false;
    }

    public static void callOnChat(Activity activity, IMConversation conversation, IMUserInfo partner, String chatId,
                                  ChatVoIPCallBack callBack) {
        if (callBack != null) {
            callBack.onCallEnd(ChatVoIPCallEvent.CANCEL, null, null);
        }
    }

    /** A call to the agent of a service (group) chat: as callOnChat, it ends at once as cancelled. */
    public static void callOnGroupChat(Activity activity, IMConversation conversation,
                                       ctrip.android.imlib.sdk.model.IMGroupMember agent, String buType, String chatId,
                                       ChatVoIPCallBack callBack) {
        if (callBack != null) {
            callBack.onCallEnd(ChatVoIPCallEvent.CANCEL, null, null);
        }
    }
}
