/*
 * Holds one splash request's settings, filled in through Builder: ad position, per-manager
 * download cap, timely-request timeout, the full- and half-screen logo resources and three
 * switches. Builder writes straight into a single config it creates up front, so build hands back
 * that same object each time and later setter calls still change it. Fields no setter touches keep
 * Java defaults (null, 0, false). Nothing here overrides the daily cap, wait time or download
 * count, so those keep TripAdSdkConfig's values.
 */
package ctrip.android.adlib.nativead.config;

/**
 * Settings of a splash ad request, made with Builder.
 */
public class TripAdSdkSplashConfig extends TripAdSdkConfig {
    private String impId;
    private int downloadSizeOneMax;
    private long timelyRequestTime;
    private int fullScreenLogoResId;
    private int halfScreenLogoResId;
    private boolean canJumpScheme;
    private boolean bgTransparent;
    private boolean largeLogo;

    /**
     * Overrides TripAdSdkConfig.getImpId; null until setImpId is called.
     */
    public String getImpId() {
        return impId;
    }

    public int getDownloadSizeOneMax() {
        return downloadSizeOneMax;
    }

    public long getTimelyRequestTime() {
        return timelyRequestTime;
    }

    public int getFullScreenLogoResId() {
        return fullScreenLogoResId;
    }

    public int getHalfScreenLogoResId() {
        return halfScreenLogoResId;
    }

    public boolean isCanJumpScheme() {
        return canJumpScheme;
    }

    public boolean isBgTransparent() {
        return bgTransparent;
    }

    public boolean isLargeLogo() {
        return largeLogo;
    }

    /** Request timeout of the timely splash (ms), as set with setTimelyRequestTime. */
    public long getRequestTime() {
        return timelyRequestTime;
    }

    /** Download cap of one splash manager, as set with setDownloadSizeOneMax. */
    public int getDownloadSize() {
        return downloadSizeOneMax;
    }

    public static class Builder {
        /**
         * The one instance every setter writes to and build returns, so one builder yields one
         * config: calling build twice gives the same object both times.
         */
        private final TripAdSdkSplashConfig config = new TripAdSdkSplashConfig();

        public Builder setImpId(String impId) {
            config.impId = impId;
            return this;
        }

        public Builder setDownloadSizeOneMax(int max) {
            config.downloadSizeOneMax = max;
            return this;
        }

        public Builder setTimelyRequestTime(long time) {
            config.timelyRequestTime = time;
            return this;
        }

        public Builder setFullScreenLogoResId(int resId) {
            config.fullScreenLogoResId = resId;
            return this;
        }

        public Builder setHalfScreenLogoResId(int resId) {
            config.halfScreenLogoResId = resId;
            return this;
        }

        public Builder setCanJumpScheme(boolean canJumpScheme) {
            config.canJumpScheme = canJumpScheme;
            return this;
        }

        public Builder setBgTransparent(boolean bgTransparent) {
            config.bgTransparent = bgTransparent;
            return this;
        }

        /**
         * Despite its name this is a setter like the others: it stores largeLogo and returns the
         * builder for chaining.
         */
        public Builder isLargeLogo(boolean largeLogo) {
            config.largeLogo = largeLogo;
            return this;
        }

        public TripAdSdkSplashConfig build() {
            return config;
        }
    }
}
