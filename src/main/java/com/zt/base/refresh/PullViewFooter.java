/*
 * Builds the footer's views in code: an outer layout holding a padded, centred row with a small
 * progress wheel and a hint. It is shown and hidden by changing that row's height instead of the
 * view's visibility, so the footer keeps its place in the list. setState only swaps the wheel's
 * visibility and the hint text.
 */
package com.zt.base.refresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer of the pull-to-refresh views: a progress wheel and a hint. States: 0 and 3 pull up for
 * more, 1 release to load, 2 loading.
 */
public class PullViewFooter extends LinearLayout {
    private LinearLayout contentView;
    private ProgressBar progressBar;
    private TextView hintView;
    private String footer_hint_normal = "查看更多";
    private String footer_hint_ready = "松开载入更多";
    private String footer_hint_loading = "正在加载...";

    public PullViewFooter(Context context) {
        super(context);
        contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER);
        // 12 dp turned into pixels by the screen density; at density 2 that is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        contentView.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        // 20 dp wheel, so 40 px at density 2.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        contentView.addView(progressBar, new LayoutParams(size, size));
        hintView = new TextView(context);
        contentView.addView(hintView);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(0);
    }

    public void setState(int state) {
        // Only state 2 shows the wheel.
        progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        // Any state other than 1 and 2, 3 included, shows the normal hint.
        hintView.setText(state == 1 ? footer_hint_ready : state == 2 ? footer_hint_loading : footer_hint_normal);
    }

    public void hide() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Height 0 collapses the row while the footer stays in the list, so item positions do not
        // shift.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        // Back to the row's natural height.
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    /**
     * A new hint text appears only on the next setState call.
     */
    public void setFooter_hint_normal(String hint) {
        footer_hint_normal = hint;
    }

    public void setFooter_hint_ready(String hint) {
        footer_hint_ready = hint;
    }

    public void setFooter_hint_loading(String hint) {
        footer_hint_loading = hint;
    }

    public void setProgressDrawable(int resId) {
        progressBar.setIndeterminateDrawable(getResources().getDrawable(resId));
    }

    public void setProgressDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }
}
