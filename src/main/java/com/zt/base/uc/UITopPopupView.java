/*
 * Wraps a caller's view in an inflated top-popup layout, showing it with a slide-in and hiding it
 * with a slide-out. setShown switches the content, its frame and the backdrop together and
 * notifies the listener. Showing makes them visible at once, before the slide-in, while hiding
 * waits for the slide-out to end; isShow reads only the content's visibility.
 */
package com.zt.base.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zt.base.R;

/**
 * The drop-down counterpart of UIBottomPopupView: the content slides in from the top over a dimmed backdrop; a
 * touch on the backdrop closes it. The listener hears true once it is open and false once it is closed.
 */
public class UITopPopupView extends FrameLayout {

    private View parentView;
    private FrameLayout alPhaFrameLayout;
    private FrameLayout fayContentLayout;
    private Animation animTopIn, animTopOut;
    private IPopupTopVisiableListener popupVisiableListener;

    public interface IPopupTopVisiableListener {
        void showState(boolean isShow);
    }

    public UITopPopupView(Context context) {
        super(context);
    }

    public UITopPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before this runs, parentView is null, so show and hiden do nothing. The layout is attached
     * to this view, so each further call adds another copy.
     */
    public void setContentView(View view) {
        parentView = view;
        LayoutInflater.from(getContext()).inflate(R.layout.top_popup_layout, this, true);
        alPhaFrameLayout = (FrameLayout) findViewById(R.id.alPhaFrameLayout);
        fayContentLayout = (FrameLayout) findViewById(R.id.fayContentLayout);
        fayContentLayout.removeAllViews();
        fayContentLayout.addView(parentView);
        // Starting GONE makes isShow false, so the first show is allowed.
        parentView.setVisibility(View.GONE);
        alPhaFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hiden();
            }
        });
        animTopIn = AnimationUtils.loadAnimation(getContext(), R.anim.pop_top_in);
        animTopOut = AnimationUtils.loadAnimation(getContext(), R.anim.pop_top_out);
        animTopOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility drops only here, so while the slide-out runs isShow still reports
                // true.
                setShown(false);
            }
        });
    }

    public View getContentView() {
        return parentView;
    }

    public void show() {
        // Ignored before setContentView or while already shown; the listener hears true before the
        // slide-in starts.
        if (parentView != null && !isShow()) {
            setShown(true);
            fayContentLayout.startAnimation(animTopIn);
        }
    }

    public void hiden() {
        if (isShow()) {
            fayContentLayout.startAnimation(animTopOut);
        }
    }

    public boolean isShow() {
        return parentView != null && parentView.getVisibility() == View.VISIBLE;
    }

    private void setShown(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        parentView.setVisibility(visibility);
        fayContentLayout.setVisibility(visibility);
        alPhaFrameLayout.setVisibility(visibility);
        if (popupVisiableListener != null) {
            popupVisiableListener.showState(shown);
        }
    }

    public void setPopupVisiableListener(IPopupTopVisiableListener listener) {
        popupVisiableListener = listener;
    }
}
