package ctrip.android.imkit.mbconfig;

/**
 * The courtesy reminder shown in a vendor chat of a business, from the app's mobile config. This app carries
 * no such config, so there is none.
 */
public class ShowKindlyRemindConfig {

    public static class KindlyRemind {
        public String title;
        public String content;
        public String jumpUrl;
    }

    public static KindlyRemind checkRemind(int bizType) {
        return null;
    }
}
