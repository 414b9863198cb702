/*
 * Builds the header's views in code: a vertical outer layout whose first child is the content row,
 * holding the arrow, the progress wheel and the hint and time texts. Views added later go below
 * that row. Pull code moves the header only through getTopMargin and setTopMargin on the row.
 * setState swaps the arrow, the wheel and the hint together, and only when the state really
 * changes.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.base.R;

/**
 * Header of the pull-to-refresh views: an arrow, a progress wheel, a hint and the time of the last
 * refresh. It is pulled into sight by raising its content's top margin from minus its height to 0.
 * States: 0 pull down to refresh, 1 release to refresh, 2 refreshing.
 */
public class PullViewHeader extends LinearLayout {
    private LinearLayout contentView;
    private ImageView arrowView;
    private ProgressBar progressBar;
    private TextView hintView;
    private TextView timeView;
    /**
     * -1 matches no real state, so the constructor's setState(0) is not skipped.
     */
    private int state = -1;
    private String header_hint_normal = "下拉刷新";
    private String header_hint_ready = "松开刷新数据";
    private String header_hint_loading = "正在加载...";

    public PullViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        contentView.setPadding(0, padding, 0, padding);
        arrowView = new ImageView(context);
        progressBar = new ProgressBar(context);
        // 24 dp, shared by arrow and wheel; 48 px at density 2.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        contentView.addView(arrowView, new LayoutParams(size, size));
        contentView.addView(progressBar, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        timeView = new TextView(context);
        // The time text gets a resource id and no text here, so any time shown has to be set from
        // outside through that id.
        timeView.setId(R.id.xlistview_header_time);
        texts.addView(hintView);
        texts.addView(timeView);
        contentView.addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(0);
    }

    public void setState(int state) {
        // Repeat calls with the same state, such as onTouchEvent's on every move, do nothing, so a
        // hint changed for the current state shows only after the state changes.
        if (state == this.state) {
            return;
        }
        this.state = state;
        // The wheel replaces the arrow while refreshing.
        arrowView.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        // The arrow points the other way in the release state and is upright otherwise.
        arrowView.setRotation(state == 1 ? 180 : 0);
        // Any state other than 0 and 1 shows the loading hint.
        hintView.setText(state == 0 ? header_hint_normal : state == 1 ? header_hint_ready : header_hint_loading);
    }

    public int getHeaderHeight() {
        // The content row's laid-out height, so 0 before the first layout.
        return contentView.getHeight();
    }

    public int getTopMargin() {
        // The margin lives on the content row, not on the header: minus its height hides the row
        // and 0 shows it in full.
        return ((LayoutParams) contentView.getLayoutParams()).topMargin;
    }

    public void setTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.topMargin = topMargin;
        contentView.setLayoutParams(lp);
    }

    public void setHeader_hint_normal(String hint) {
        header_hint_normal = hint;
    }

    public void setHeader_hint_ready(String hint) {
        header_hint_ready = hint;
    }

    public void setHeader_hint_loading(String hint) {
        header_hint_loading = hint;
    }

    public void setArrowDrawable(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setArrowDrawable(Drawable drawable) {
        arrowView.setImageDrawable(drawable);
    }

    public void setProgressDrawable(int resId) {
        progressBar.setIndeterminateDrawable(getResources().getDrawable(resId));
    }

    public void setProgressDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }
}
