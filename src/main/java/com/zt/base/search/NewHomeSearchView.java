package com.zt.base.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home search bar: a search box and, when enabled, a search button; both report clicks to the
 * search click listener.
 */
public class NewHomeSearchView extends LinearLayout {

    private final TextView searchBox;
    private final TextView searchButton;
    private SearchRecommendData recommendData;

    public NewHomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchBox = new TextView(context);
        searchButton = new TextView(context);
        searchButton.setText("搜索");
        addView(searchBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The look used on the switchable home page: the box takes the whole row until the button is
     * shown.
     */
    public void setForSwitchVersion() {
        searchButton.setVisibility(GONE);
    }

    public void showSearchButton(boolean show) {
        searchButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSearchRecommendData(SearchRecommendData data) {
        this.recommendData = data;
    }

    public void setOnSearchClickListener(View.OnClickListener listener) {
        searchBox.setOnClickListener(listener);
        searchButton.setOnClickListener(listener);
    }
}
