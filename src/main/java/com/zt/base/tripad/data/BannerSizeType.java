/*
 * Example: a 900 px wide banner is 300 px tall at NORMAL_SIZE and 180 px tall at HOME_TRAIN_SMALL.
 */
package com.zt.base.tripad.data;

/**
 * Width-to-height ratio of a banner ad.
 */
public enum BannerSizeType {
    NORMAL_SIZE(3.0f),
    HOME_TRAIN_SMALL(5.0f);

    private final float scaleRadio;

    BannerSizeType(float scaleRadio) {
        this.scaleRadio = scaleRadio;
    }

    public float getScaleRadio() {
        return scaleRadio;
    }
}
