// Stand-in for Ctrip's image loader display options: placeholder images, caching and rounding.
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DisplayImageOptions {
    public final int imageOnLoading;
    public final int imageOnFail;
    public final int imageForEmptyUri;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean tapToRetryEnabled;
    public final RoundParams roundParams;
    public final Bitmap.Config bitmapConfig;
    /** Set on the ImageView when the image is shown (null: left as it is). */
    public final ImageView.ScaleType scaleType;
    public final ScaleTypeExt scaleTypeExt;
    /** Placeholders given as drawables (they win over the resource ids; null: none). */
    public final Drawable drawableOnFail;
    public final Drawable drawableForEmptyUri;

    /** Crops that keep the full width or the full height of the image. */
    public enum ScaleTypeExt {
        CENTER_CROP_FIT_WIDTH, CENTER_CROP_FIT_HEIGHT
    }

    private DisplayImageOptions(Builder b) {
        imageOnLoading = b.imageOnLoading;
        imageOnFail = b.imageOnFail;
        imageForEmptyUri = b.imageForEmptyUri;
        cacheInMemory = b.cacheInMemory;
        cacheOnDisk = b.cacheOnDisk;
        tapToRetryEnabled = b.tapToRetryEnabled;
        roundParams = b.roundParams;
        bitmapConfig = b.bitmapConfig;
        scaleType = b.scaleType;
        scaleTypeExt = b.scaleTypeExt;
        drawableOnFail = b.drawableOnFail;
        drawableForEmptyUri = b.drawableForEmptyUri;
    }

    public static class Builder {
        private int imageOnLoading;
        private int imageOnFail;
        private int imageForEmptyUri;
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private boolean tapToRetryEnabled = true;
        private RoundParams roundParams;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private ImageView.ScaleType scaleType;
        private ScaleTypeExt scaleTypeExt;
        private Drawable drawableOnFail;
        private Drawable drawableForEmptyUri;

        /** The image while loading; a local load is immediate here, so a drawable one is never seen. */
        public Builder showImageOnLoading(Drawable drawable) {
            imageOnLoading = 0;
            return this;
        }

        public Builder showImageOnFail(Drawable drawable) {
            imageOnFail = 0;
            drawableOnFail = drawable;
            return this;
        }

        public Builder showImageForEmptyUri(Drawable drawable) {
            imageForEmptyUri = 0;
            drawableForEmptyUri = drawable;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType type) {
            scaleType = type;
            return this;
        }

        public Builder setScaleTypeExt(ScaleTypeExt type) {
            scaleTypeExt = type;
            return this;
        }

        public Builder showImageOnLoading(int resId) {
            imageOnLoading = resId;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            imageOnFail = resId;
            return this;
        }

        public Builder showImageForEmptyUri(int resId) {
            imageForEmptyUri = resId;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisk(boolean cache) {
            cacheOnDisk = cache;
            return this;
        }

        public Builder setTapToRetryEnabled(boolean enabled) {
            tapToRetryEnabled = enabled;
            return this;
        }

        public Builder setRoundParams(RoundParams params) {
            roundParams = params;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
