/*
 * A slide-up popup that shows a title and HTML-formatted text over a backdrop, animating the
 * content panel in from and out to the bottom. setContent must run first: it inflates the views
 * and sets up the animations and touch handling, and show, hiden and setShowBg rely on the views
 * it creates. show and hiden set the isShow and showing flags, and the shared AnimListener reads
 * isShow at each animation start and end to decide whether to reveal or remove views and which
 * state to report to the listener. A tap on the backdrop, panel, title or text hides the popup.
 */
package com.zt.base.uc;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zt.base.R;

public class ContentPopupView extends FrameLayout {
    private View convertView;

    private Animation animBottomIn;
    private Animation animbottomOut;

    private FrameLayout fayContentLayout;
    private FrameLayout alPhaFrameLayout;
    private TextView txtTitle;
    private TextView txtContent;
    /**
     * Set true by show and cleared when the in-animation ends or when hiding starts, so
     * AnimListener treats true as "entering".
     */
    private boolean isShow = false;
    /**
     * Lets a tap trigger hiding only once per show; show sets it back to true.
     */
    private boolean isTouch = true;
    /**
     * True from show until hiden; hiden does nothing while it is false.
     */
    private boolean showing = false;

    /**
     * Touch-down point shared by all four touch-listened views and compared on ACTION_UP.
     */
    private float xDown = 0;
    private float yDown = 0;

    private IPopupBottomVisiableListener popupVisiableListener;
    public interface IPopupBottomVisiableListener{
        void showState(boolean visiable);
    }

    public ContentPopupView(Context context) {
        super(context);
    }

    public ContentPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setContent(String title, String content) {
        // The popup's own view, whose visibility show and AnimListener toggle; show would fail on
        // it if setContent was never called.
        convertView = this;
        init(title, content);
    }

    public FrameLayout getContentLayout() {
        return fayContentLayout;
    }

    private void init(String title, String content) {
        LayoutInflater i = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = i.inflate(R.layout.bottom_popup_layout2, null);
        this.addView(v);
        fayContentLayout = (FrameLayout) v.findViewById(R.id.fayContentLayout);
        View view = i.inflate(R.layout.layout_order_input_content,null);
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtContent = (TextView) view.findViewById(R.id.txtContent);
        // Clears the panel so only the freshly inflated title and text layout sits inside it.
        fayContentLayout.removeAllViews();
        fayContentLayout.addView(view);
        txtTitle.setText(title);
        // Parsed as HTML so markup in the content renders as styled text.
        txtContent.setText(Html.fromHtml(content));
        animbottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        // Fill-after keeps the panel at the animation's final position instead of snapping back.
        animbottomOut.setFillAfter(true);
        // Both animations share one listener class, which tells entering from leaving by isShow.
        animbottomOut.setAnimationListener(new AnimListener());
        animBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        animBottomIn.setFillAfter(true);
        animBottomIn.setAnimationListener(new AnimListener());

        alPhaFrameLayout = (FrameLayout) v.findViewById(R.id.alPhaFrameLayout);
        alPhaFrameLayout.setOnTouchListener(onTouchListener);
        fayContentLayout.setOnTouchListener(onTouchListener);
        txtTitle.setOnTouchListener(onTouchListener);
        txtContent.setOnTouchListener(onTouchListener);
    }

    // A tap (movement under 15px on both axes) hides the popup once
    OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    xDown = event.getX();
                    yDown = event.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Counts as a tap only when both differences lie in [-15, 15): down at x=100,
                    // up at x=112 gives -12, a tap; up at x=85 gives 15, a drag that is ignored.
                    if (!(xDown - event.getX() >= -15 && xDown - event.getX() < 15) || !(yDown - event.getY() >= -15 && yDown - event.getY() < 15)) {

                    } else {
                        if (isTouch) {
                            isTouch = false;
                            hiden();
                        }
                    }
                    break;
                }
                default:
                    break;
            }

            // Consuming every event keeps touches from reaching views beneath the popup.
            return true;
        }
    };

    public void show() {
        // Only acts after setContent and while the panel is GONE and not already showing.
        if (fayContentLayout != null && fayContentLayout.getVisibility() == GONE && !isShow) {
            showing = true;
            isShow = true;
            isTouch = true;
            convertView.setVisibility(View.VISIBLE);
            // The backdrop becomes visible in onAnimationStart, since isShow is already true.
            fayContentLayout.startAnimation(animBottomIn);
            fayContentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hiden() {
        hiden(true);
    }

    /**
     * With animation, the views are hidden in onAnimationEnd because isShow is now false; without
     * it, they are hidden and the listener told false right here.
     */
    public void hiden(boolean animation) {
        if (showing) {
            showing = false;
            isShow = false;
            if (animation)
                fayContentLayout.startAnimation(animbottomOut);
            else{
                fayContentLayout.setVisibility(View.GONE);
                alPhaFrameLayout.setVisibility(View.GONE);
                if(popupVisiableListener != null){
                    popupVisiableListener.showState(false);
                }
            }
        }
    }

    private class AnimListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            if (isShow) {
                convertView.setVisibility(View.VISIBLE);
                fayContentLayout.setVisibility(View.VISIBLE);
                alPhaFrameLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (isShow) {
                // Inside this branch isShow is true, so this clears it, making the next animation
                // end run the hiding path.
                isShow = isShow ? false : true;
                if(popupVisiableListener != null){
                    popupVisiableListener.showState(true);
                }
            } else {
                fayContentLayout.setVisibility(View.GONE);
                alPhaFrameLayout.setVisibility(View.GONE);
                convertView.setVisibility(View.GONE);
                if(popupVisiableListener != null){
                    popupVisiableListener.showState(false);
                }
            }
        }
    }

    /**
     * Returns false when the popup consumed the back press by starting to hide, true when the
     * caller should handle it.
     */
    public boolean back() {
        if (isShow()) {
            hiden();
            return false;
        }
        return true;
    }

    public boolean isShow() {
        // Reads panel visibility, not the isShow field, which is cleared once the in-animation
        // ends.
        return fayContentLayout != null && fayContentLayout.getVisibility() == VISIBLE;
    }
    public void setShowBg(boolean showbg){
        if(!showbg){
            // Only makes the backdrop transparent; passing true leaves the current color
            // unchanged.
            alPhaFrameLayout.setBackgroundColor(getResources().getColor(R.color.full_transparent));
        }
    }


    public void setPopupVisiableListener(IPopupBottomVisiableListener popupVisiableListener) {
        this.popupVisiableListener = popupVisiableListener;
    }
}
