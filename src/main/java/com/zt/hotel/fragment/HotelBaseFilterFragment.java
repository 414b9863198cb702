/*
 * Shows a filter panel, supplied by a subclass, above a touch mask. The panel slides in as soon as
 * the view is created, and either slides out or disappears at once before the fragment is removed.
 * onCreateView builds the views and calls show straight away; dismiss, hide, a back press or a
 * touch outside the panel lead to removal. The flags isShowing and isAnimating are shared by the
 * public methods and the one animation listener class. isAnimating is true only while the slide-in
 * runs, which is how the listener tells the slide-in from the slide-out.
 */
package com.zt.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.zt.base.utils.AppViewUtil;
import com.zt.hotel.R;
import com.zt.hotel.util.FragmentRemover;

/**
 * 酒店筛选弹层的基础Fragment
 */
public abstract class HotelBaseFilterFragment extends Fragment {

    private View filterView;
    private FrameLayout contentLayout;
    private FrameLayout maskLayout;
    /**
     * True from show until the slide-in ends; dismiss clears it before any slide-out starts, so
     * FilterAnimationListener reads false for the slide-out.
     */
    private boolean isAnimating = false;
    /**
     * Lets only the first outside touch start hiding; show sets it back to true.
     */
    private boolean canHideOnTouch = true;
    private Animation slideOutAnimation;
    private Animation slideInAnimation;
    /**
     * Set by show and cleared by dismiss; unlike isFilterShowing it does not depend on view
     * visibility.
     */
    private boolean isShowing = false;
    private DismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_hotel_base_filter_, container, false);
        initViews(root);
        // show needs filterView to be GONE, which initViews has just set, so the panel slides in
        // as soon as the view exists.
        show();
        return root;
    }

    /**
     * 初始化视图组件
     */
    private void initViews(View root) {
        // Built by the subclass each time the view is created, then hidden so that show passes its
        // GONE check.
        filterView = createContentView();
        filterView.setVisibility(View.GONE);
        contentLayout = (FrameLayout) root.findViewById(R.id.fayContentLayout);
        contentLayout.removeAllViews();
        contentLayout.addView(filterView);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
        // fillAfter keeps each animation's final frame applied after it ends, so the panel stays
        // at its slid-in or slid-out position.
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setAnimationListener(new FilterAnimationListener());
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setAnimationListener(new FilterAnimationListener());
        maskLayout = (FrameLayout) root.findViewById(R.id.alPhaFrameLayout);
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!AppViewUtil.constansPoint(contentLayout, ((int) event.getRawX()), ((int) event.getRawY()))) {
                    // 在筛选区域外点击，隐藏筛选区域
                    if (canHideOnTouch) {
                        // The mask receives down, move and up events for one gesture; clearing the
                        // flag keeps hide from being called again for the rest of them.
                        canHideOnTouch = false;
                        hide();
                    }
                }
                // Every event on the mask is consumed, inside or outside the panel, so nothing
                // under the mask receives it.
                return true;
            }
        });
    }

    public abstract View createContentView();

    /**
     * 显示筛选
     */
    public void show() {
        // Ignores a second call while the panel is visible or still sliding in.
        if (filterView.getVisibility() != View.GONE || isAnimating) {
            return;
        }
        isShowing = true;
        isAnimating = true;
        canHideOnTouch = true;
        // Mask and content are made visible in onAnimationStart, not here.
        contentLayout.startAnimation(slideInAnimation);
        filterView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏筛选（有动画）
     */
    public void hide() {
        dismiss(true);
    }

    /**
     * 隐藏筛选
     * @param withAnimation 是否有退出动画
     */
    public void dismiss(boolean withAnimation) {
        // Only the first call after show does anything, so repeated calls have no effect.
        if (!isShowing) {
            return;
        }
        isShowing = false;
        // Clearing isAnimating before the slide-out sends the listener's end callback to the
        // branch that hides the views, removes the fragment and reports onDismiss(false).
        isAnimating = false;
        maskLayout.setVisibility(View.GONE);
        if (withAnimation) {
            contentLayout.startAnimation(slideOutAnimation);
        } else {
            // Without animation, the same teardown as the end of the slide-out runs here at once.
            filterView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            FragmentRemover.removeFragment(getFragmentManager(), this);
            if (dismissListener != null) {
                dismissListener.onDismiss(false);
            }
        }
    }

    /**
     * 筛选显示时隐藏筛选并返回false，否则返回true
     */
    public boolean onBackPressed() {
        // A false return means the back press was used to start hiding the panel.
        if (isFilterShowing()) {
            hide();
            return false;
        }
        return true;
    }

    /**
     * 筛选是否显示，true表示筛选正在显示
     */
    public boolean isFilterShowing() {
        // False before onCreateView has built filterView.
        return (filterView != null) && (filterView.getVisibility() == View.VISIBLE);
    }

    public void setMaskTransparent(boolean isTransparent) {
        // Only a true argument changes the mask; false leaves its current background.
        if (isTransparent) {
            maskLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /** 筛选动画监听类 */
    private class FilterAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            // Only the slide-in shows content and mask at its start, because the slide-out starts
            // with isAnimating already false.
            if(isAnimating) {
                contentLayout.setVisibility(View.VISIBLE);
                maskLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(isAnimating) {
                // Ends the slide-in state, so the slide-out's end goes to the else branch.
                isAnimating = !isAnimating;
                if (dismissListener != null) {
                    dismissListener.onDismiss(true);
                }
            } else {
                filterView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                FragmentRemover.removeFragment(getFragmentManager(), HotelBaseFilterFragment.this);
                if (dismissListener != null) {
                    dismissListener.onDismiss(false);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public interface DismissListener {

        void onDismiss(boolean hadAnimation);
    }
}
