package ctrip.android.imlib.sdk.config;

/**
 * Where the chat SDK's XMPP connection goes. No chat server can be had: the settings point at this machine.
 */
public class IMXmppConfig {
    public static String xmppHost = "127.0.0.1";
    public static int xmppPort = 5222;
    public static String xmppDomain = "localhost";

    public static String getXmppHost() {
        return xmppHost;
    }

    public static int getXmppPort() {
        return xmppPort;
    }

    public static String getXmppDomain() {
        return xmppDomain;
    }
}
