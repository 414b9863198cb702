/*
 * A FrameLayout that holds one content view plus one inflated state view with empty, error and
 * loading panels, and shows one of them at a time. The content arrives through addView (for
 * example from XML) or setContentView, which also installs the state view the first time. The show
 * methods switch visibility by the ids state_empty, state_error and state_loading and by the
 * stored content id. They can also set a panel's message text and top drawable from XML
 * attributes. The skeleton mode pulses the loading panel's alpha until another state is shown or
 * the pulse is cancelled, and it pauses while the layout is detached.
 */
package com.zt.base.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.base.R;

public class StateLayout extends FrameLayout {
    private String emptyStr;
    private String loadingStr;
    private String errorStr;
    private int emptyResId;
    private int errorResId;
    private int layoutState;
    /**
     * Id of the current content view. It stays -1 until content is set, so earlier lookups find
     * nothing.
     */
    private int contentId = -1;

    /**
     * Ensures the state view is inflated and added only once, however often the content is
     * replaced.
     */
    private boolean otherStateViewInstalled;
    /**
     * The running breathing animator, or null when no skeleton is shown. It is kept while detached
     * so it can restart on reattach.
     */
    private ObjectAnimator skeletonBreathAnim;


    public StateLayout(@NonNull Context context) {
        this(context, null);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                       @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.state_layout);
        emptyStr = a.getString(R.styleable.state_layout_empty_text);
        loadingStr = a.getString(R.styleable.state_layout_loading_text);
        errorStr = a.getString(R.styleable.state_layout_error_text);

        emptyResId = a.getResourceId(R.styleable.state_layout_empty_drawable, 0);
        errorResId = a.getResourceId(R.styleable.state_layout_error_drawable, 0);

        // Defaults to layout_state. A custom layout must contain state_empty, state_error and
        // state_loading, each with a textViewMessage, because the show methods use them without
        // null checks.
        layoutState = a.getResourceId(R.styleable.state_layout_state_layout, R.layout.layout_state);
        a.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Once the content and the state view are both in place (two children), any further
        // addView throws; use setContentView to replace the content. Every accepted child goes
        // through setContentView, and the given index and params are ignored.
        if (super.getChildCount() > 1) {
            throw new IllegalArgumentException("StateLayout can host only one direct content");
        }
        setContentView(child);
    }

    private void addStateViewIfNeed() {
        if (!otherStateViewInstalled) {
            otherStateViewInstalled = true;
            // The state view is inflated without attaching so it can be added at index 0 with
            // default match-parent layout params.
            View stateView = LayoutInflater.from(getContext()).inflate(layoutState, this, false);
            super.addView(stateView, 0, generateDefaultLayoutParams());
        }
    }

    public void setContentView(View contentView) {
        // Any earlier content is removed first. While contentId is still -1, nothing is found and
        // nothing is removed.
        View v = findViewById(contentId);
        if (v != null) {
            super.removeView(v);
        }
        // Content without an id is given state_content so setContentViewVisibility can find it
        // again later.
        if (contentView.getId() == View.NO_ID) {
            contentView.setId(R.id.state_content);
            contentId = R.id.state_content;
        } else {
            contentId = contentView.getId();
        }

        super.addView(contentView, 0, generateDefaultLayoutParams());
        addStateViewIfNeed();
    }

    /**
     * Content must have been set first, because the panels exist only after the state view is
     * installed.
     */
    public void showEmptyView() {
        cancelSkeletonBreathAnim();
        findViewById(R.id.state_empty).setVisibility(View.VISIBLE);
        findViewById(R.id.state_error).setVisibility(View.GONE);
        findViewById(R.id.state_loading).setVisibility(View.GONE);
        setContentViewVisibility(View.GONE);

        // Message and drawable come from the XML attributes. Empty text or a zero resource id
        // leaves the layout's own text or drawable.
        if (!TextUtils.isEmpty(emptyStr)) {
            TextView mTextViewMessage = (TextView) findViewById(R.id.state_empty).findViewById(R.id.textViewMessage);
            mTextViewMessage.setText(emptyStr);
        }

        if (emptyResId != 0) {
            Drawable drawable = getResources().getDrawable(emptyResId);
            // setCompoundDrawables needs explicit bounds. The drawable's minimum size is used, and
            // the drawable is placed above the message text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView mTextViewMessage = (TextView) findViewById(R.id.state_empty).findViewById(R.id.textViewMessage);
            mTextViewMessage.setCompoundDrawables(null, drawable, null, null);
        }

    }

    public void showErrorView() {
        cancelSkeletonBreathAnim();
        findViewById(R.id.state_empty).setVisibility(View.GONE);
        findViewById(R.id.state_error).setVisibility(View.VISIBLE);
        findViewById(R.id.state_loading).setVisibility(View.GONE);
        setContentViewVisibility(GONE);

        if (!TextUtils.isEmpty(errorStr)) {
            TextView mTextViewMessage = (TextView) findViewById(R.id.state_error).findViewById(R.id.textViewMessage);
            mTextViewMessage.setText(errorStr);
        }

        if (errorResId != 0) {
            Drawable drawable = getResources().getDrawable(errorResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView mTextViewMessage = (TextView) findViewById(R.id.state_error).findViewById(R.id.textViewMessage);
            mTextViewMessage.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Unlike the other show methods, this one does not cancel a running skeleton pulse, so
     * showSkeletonView can call it.
     */
    public void showLoadingView() {
        findViewById(R.id.state_empty).setVisibility(View.GONE);
        findViewById(R.id.state_error).setVisibility(View.GONE);
        findViewById(R.id.state_loading).setVisibility(View.VISIBLE);
        setContentViewVisibility(GONE);

        if (!TextUtils.isEmpty(loadingStr)) {
            TextView mTextViewMessage = (TextView) findViewById(R.id.state_loading).findViewById(R.id.textViewMessage);
            mTextViewMessage.setText(loadingStr);
        }

    }

    /** The loading state as a skeleton: the loading view breathes (its alpha pulses) until cancelled. */
    public void showSkeletonView() {
        showLoadingView();
        // Cancelling first stops any earlier pulse and resets alpha to 1, so repeated calls never
        // leave two animators on the loading view.
        cancelSkeletonBreathAnim();
        // Alpha runs from 1 to 0.4 in 800 ms, then back, and repeats until
        // cancelSkeletonBreathAnim is called.
        skeletonBreathAnim = ObjectAnimator.ofFloat(getLoadingView(), "alpha", 1f, 0.4f);
        skeletonBreathAnim.setDuration(800);
        skeletonBreathAnim.setRepeatMode(ValueAnimator.REVERSE);
        skeletonBreathAnim.setRepeatCount(ValueAnimator.INFINITE);
        skeletonBreathAnim.start();
    }

    /** The skeleton loading state (the lists' name for showSkeletonView). */
    public void showSkeletonAndLoadingView() {
        showSkeletonView();
    }

    /**
     * The filler view (id state_filler, in the content or the state view) keeps room under an
     * open price trend; layouts without one are left as they are.
     */
    public void setFillerViewVisibility(int visibility) {
        View filler = findViewById(R.id.state_filler);
        if (filler != null) {
            filler.setVisibility(visibility);
        }
    }

    /** Stops the skeleton's breathing; the shown state stays. */
    public void cancelSkeletonBreathAnim() {
        if (skeletonBreathAnim != null) {
            skeletonBreathAnim.cancel();
            skeletonBreathAnim = null;
            // Without this reset, the loading view could stay at whatever alpha the pulse stopped
            // on, e.g. 0.6.
            getLoadingView().setAlpha(1f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A skeleton that was cancelled on detach is restarted here; one that is already running
        // is left alone.
        if (skeletonBreathAnim != null && !skeletonBreathAnim.isStarted()) {
            skeletonBreathAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (skeletonBreathAnim != null) {
            // The animator is cancelled but kept, unlike in cancelSkeletonBreathAnim, so
            // reattaching resumes the pulse.
            skeletonBreathAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void showContentView() {
        cancelSkeletonBreathAnim();
        findViewById(R.id.state_empty).setVisibility(View.GONE);
        findViewById(R.id.state_error).setVisibility(View.GONE);
        findViewById(R.id.state_loading).setVisibility(View.GONE);
        setContentViewVisibility(VISIBLE);
    }

    private void setContentViewVisibility(int visibility) {
        // Does nothing when no content has been set.
        View contentView = findViewById(contentId);
        if (contentView != null) {
            contentView.setVisibility(visibility);
        }
    }

    public View getEmptyView() {
        return findViewById(R.id.state_empty);
    }

    public View getErrorView() {
        return findViewById(R.id.state_error);
    }

    public View getLoadingView() {
        return findViewById(R.id.state_loading);
    }
}
