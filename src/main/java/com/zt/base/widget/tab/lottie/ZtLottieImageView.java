package com.zt.base.widget.tab.lottie;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;

/**
 * Lottie view for animated backgrounds and icons: plays a Lottie file from the assets ("local://" paths or bare file
 * names) or from a net url. Until a file has loaded, or when it fails to load, the view shows its still image.
 */
public class ZtLottieImageView extends LottieAnimationView {

    private static final String LOCAL_PREFIX = "local://";

    public ZtLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the Lottie file at the path: an http(s) url from the net, otherwise an asset ("local://lottie/x.json" or
     * "x.json"). An empty path changes nothing; a file that fails to load leaves the still image.
     */
    public void setAnimationFromUrlCustom(String lottiePath) {
        if (TextUtils.isEmpty(lottiePath)) {
            return;
        }
        LottieTask<LottieComposition> task;
        if (lottiePath.startsWith("http://") || lottiePath.startsWith("https://")) {
            task = LottieCompositionFactory.fromUrl(getContext(), lottiePath);
        } else {
            String asset = lottiePath.startsWith(LOCAL_PREFIX) ? lottiePath.substring(LOCAL_PREFIX.length()) : lottiePath;
            task = LottieCompositionFactory.fromAsset(getContext(), asset);
        }
        task.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                setComposition(composition);
            }
        }).addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable error) {
                // keeps the still image
            }
        });
    }

    /** Loads the Lottie file at a net url and plays it once loaded. */
    public void playNetUrl(String url) {
        setAnimationFromUrlCustom(url);
        playAnimation();
    }
}
