package ctrip.android.adlib.nativead.config;

import android.graphics.drawable.Drawable;

import ctrip.android.adlib.nativead.view.ADBannerDefaults;

/**
 * Settings of a banner ad request, made with Builder: initMust gives the ad id and the size. What the builder
 * doesn't set keeps the banner's defaults: rotating every 3 s, dots shown (white on translucent white, sizes of
 * ADBannerDefaults), the label in the corner with no margins, exposure checked.
 */
public class TripAdSdkBannerConfig extends TripAdSdkConfig {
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

    public int getBannerAdW() {
        return width;
    }

    public int getBannerAdH() {
        return height;
    }

    public boolean isAutoRotation() {
        return true;
    }

    public int getDelayTime() {
        return 3000;
    }

    /** Page scroll time in ms; 0 keeps the pager's own. */
    public int getBannerDuration() {
        return 0;
    }

    public boolean isDotsVisible() {
        return true;
    }

    public int getDotsLeftMargin() {
        return ADBannerDefaults.DOTS_RIGHT_MARGIN;
    }

    public int getDotsRightMargin() {
        return ADBannerDefaults.DOTS_RIGHT_MARGIN;
    }

    public int getDotsBottomMargin() {
        return ADBannerDefaults.DOTS_BOTTOM_MARGIN;
    }

    public int getDotsSpaceMargin() {
        return ADBannerDefaults.DOTS_SPACE_MARGIN;
    }

    public int getDotsWH() {
        return ADBannerDefaults.DOTS_WIDTH;
    }

    public int getDotsSelectorWidth() {
        return ADBannerDefaults.DOTS_SELECTOR_WIDTH;
    }

    /** Custom dot pictures; none, so the dot colours are used. */
    public Drawable getDotsSelector() {
        return null;
    }

    public Drawable getDotsUnSelector() {
        return null;
    }

    public int getDotsSelectorColor() {
        return ADBannerDefaults.ENABLED_COLOR;
    }

    public int getDotsUnSelectorColor() {
        return ADBannerDefaults.NORMAL_COLOR;
    }

    /** Label corner, as the dots' site codes (11 = bottom right). */
    public int getLabelSite() {
        return 11;
    }

    public int getLabelLeftMargin() {
        return 0;
    }

    public int getLabelRightMargin() {
        return 0;
    }

    public int getLabelBottomMargin() {
        return 0;
    }

    public int getLabelTopLeftRadius() {
        return 0;
    }

    public int getLabelTopRightRadius() {
        return 0;
    }

    public int getLabelBottomLeftRadius() {
        return 0;
    }

    public int getLabelBottomRightRadius() {
        return 0;
    }

    public boolean getNotCheckExp() {
        return false;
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
