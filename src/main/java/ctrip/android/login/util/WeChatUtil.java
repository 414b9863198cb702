package ctrip.android.login.util;

/**
 * Marks that the app was woken from WeChat (a link with uatype=wechat), so login can tell the
 * source apart.
 */
public class WeChatUtil {
    private static volatile boolean fromWeChat;

    public static void setWeChatParam() {
        fromWeChat = true;
    }

    public static boolean isFromWeChat() {
        return fromWeChat;
    }
}
