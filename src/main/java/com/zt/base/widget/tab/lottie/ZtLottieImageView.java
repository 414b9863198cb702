package com.zt.base.widget.tab.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view for animated (Lottie) backgrounds. The Lottie player is not part of this build, so it
 * shows its image still.
 */
public class ZtLottieImageView extends ImageView {

    public ZtLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimating() {
        return false;
    }

    public void cancelAnimation() {
    }

    /**
     * Plays the Lottie file at the path; without the player the view keeps its still image.
     */
    public void setAnimationFromUrlCustom(String lottiePath) {
    }

    /** Starts the animation set before; without the player the view keeps its still image. */
    public void playAnimation() {
    }

    /** Plays the Lottie file at a net url, as setAnimationFromUrlCustom does. */
    public void playNetUrl(String url) {
        setAnimationFromUrlCustom(url);
    }
}
