/*
 * Cross-fades between two view groups: the normal tabs and pager, and the smart ones. bindViews
 * must run first, because play uses the stored arrays, app bar and toolbar. Each switch expands
 * the app bar at once and hides the small toolbar. It then fades the leaving views out and the
 * coming ones in together over 300 ms, and at the end hides the leaving views and resets their
 * alpha. isAnimating reports whether a fade is running.
 */
package com.zt.common.home.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zt.common.home.tab.HomeTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Cross-fades the home page between the basic version (tabs + pager) and the smart version.
 */
public class HomeSwitchAnimHelper {

    /**
     * Length of every fade, in milliseconds.
     */
    private static final long DURATION = 300;

    private View[] normalViews;
    private View[] smartViews;
    private AppBarLayout appBarLayout;
    private Toolbar toolbarSmall;
    private boolean animating;

    public static boolean isSwitchAnimEnabled() {
        return true;
    }

    public void bindViews(HomeTabLayout homeTabLayout, HomeTabLayout smallTabLayout, ViewPager viewPager,
                          HomeTabLayout smartTabLayout, HomeTabLayout smallSmartTabLayout, ViewPager smartViewPager,
                          AppBarLayout appBarLayout, Toolbar toolbarSmall) {
        normalViews = new View[]{homeTabLayout, smallTabLayout, viewPager};
        smartViews = new View[]{smartTabLayout, smallSmartTabLayout, smartViewPager};
        this.appBarLayout = appBarLayout;
        this.toolbarSmall = toolbarSmall;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void playSwitchToSmart() {
        play(normalViews, smartViews);
    }

    public void playSwitchToNormal() {
        play(smartViews, normalViews);
    }

    private void play(View[] hide, View[] show) {
        // Passing false makes the bar jump to full height with no animation of its own.
        appBarLayout.setExpanded(true, false);
        toolbarSmall.setVisibility(View.GONE);
        List<Animator> animators = new ArrayList<>();
        for (View view : hide) {
            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        }
        for (View view : show) {
            // Alpha goes to 0 before VISIBLE, so the coming views never appear at full opacity for
            // a frame.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view : hide) {
                    view.setVisibility(View.GONE);
                    // Alpha returns to 1 while the view is gone, so a view later made visible by
                    // other code is not left invisible.
                    view.setAlpha(1f);
                }
                // onAnimationEnd also runs after a cancel, so the flag clears either way.
                animating = false;
            }
        });
        // Nothing here refuses a second play while one runs; isAnimating lets callers check first.
        animating = true;
        set.start();
    }
}
