package ctrip.android.imkit.mbconfig;

/**
 * Which businesses' chats offer calling the agent, from the app's mobile config. This app carries no such config
 * and no calling SDK (ChatVoIPManager), so no chat offers it.
 */
public class ShowVoIPConfig {

    public static boolean checkVoIPConfig(int bizType, String buType) {
        return false;
    }
}
