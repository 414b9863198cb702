// Stand-in for the ad SDK's file downloader: one download request (URL, key, where the file goes, callback).
package ctrip.android.adlib.filedownloader;

public class DefaultDownloadConfig {
    String url;
    String key;
    AdFileTypePolicy fileTypePolicy;
    DownloadCallback callback;
    boolean wifiOnly;

    public static class Builder {
        private final DefaultDownloadConfig config = new DefaultDownloadConfig();

        public Builder setUrl(String url) {
            config.url = url;
            return this;
        }

        public Builder setKey(String key) {
            config.key = key;
            return this;
        }

        public Builder setFileTypePolicy(AdFileTypePolicy policy) {
            config.fileTypePolicy = policy;
            return this;
        }

        /** Download on Wi-Fi only (nothing is downloaded here either way). */
        public Builder setWifiOnly(boolean wifiOnly) {
            config.wifiOnly = wifiOnly;
            return this;
        }

        public Builder setCallback(DownloadCallback callback) {
            config.callback = callback;
            return this;
        }

        public DefaultDownloadConfig build() {
            return config;
        }
    }
}
