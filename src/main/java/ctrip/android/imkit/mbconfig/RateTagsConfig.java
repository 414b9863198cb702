package ctrip.android.imkit.mbconfig;

/**
 * The rating tags of each business's customer-service chat, from the app's mobile config (keyed by score).
 * This app carries no such config.
 */
public class RateTagsConfig {

    public static class BizRateInfo {
        public static class BizRateTagsInfo {
            public static class RateDetailInfo {
            }
        }
    }
}
