package ctrip.android.adlib.nativead.config;

/**
 * Settings of a banner ad request, made with Builder: initMust gives the ad id and the size.
 */
public class TripAdSdkBannerConfig {
    private String impId;
    private int width;
    private int height;
    private int adRadius;
    private int dotsSite;

    public String getImpId() {
        return impId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdRadius() {
        return adRadius;
    }

    public int getDotsSite() {
        return dotsSite;
    }

    public static class Builder {
        private final TripAdSdkBannerConfig config = new TripAdSdkBannerConfig();

        public Builder initMust(String impId, int width, int height) {
            config.impId = impId;
            config.width = width;
            config.height = height;
            return this;
        }

        public Builder setAdRadius(int adRadius) {
            config.adRadius = adRadius;
            return this;
        }

        public Builder setDotsSite(int dotsSite) {
            config.dotsSite = dotsSite;
            return this;
        }

        public TripAdSdkBannerConfig build() {
            return config;
        }
    }
}
