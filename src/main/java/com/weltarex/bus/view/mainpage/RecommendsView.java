/*
 * load sends the city code and coordinates from RecommendParams to BusNoticeLoader, and its answer
 * goes to show, which rebuilds every row from scratch each time. The view starts GONE and only
 * show changes its visibility, so a caller can add it to a layout before any data arrives.
 */
package com.weltarex.bus.view.mainpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.api.loader.BusNoticeLoader;
import com.weltarex.bus.model.BusHomeRecommendModel;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.utils.uri.URIUtil;

/**
 * The routes recommended around the user's city under the bus home's search form: one row per
 * route (title and subtitle), a tap opens its link; hidden while there is none.
 */
public class RecommendsView extends LinearLayout {

    /** The city the user is in and the position (empty when unknown). */
    public static class RecommendParams {
        public final String cityCode;
        public final String longitude;
        public final String latitude;

        public RecommendParams(String cityCode, String longitude, String latitude) {
            this.cityCode = cityCode;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    public RecommendsView(Context context) {
        this(context, null);
    }

    public RecommendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The view is hidden from construction so no empty block appears while the first request
        // is pending.
        setVisibility(GONE);
    }

    public void load(RecommendParams params) {
        new BusNoticeLoader().loadRecommends(params.cityCode, params.longitude, params.latitude,
                new BaseApiImpl.IPostListener<BusHomeRecommendModel>() {
                    @Override
                    public void post(BusHomeRecommendModel model) {
                        show(model);
                    }
                });
    }

    private void show(BusHomeRecommendModel model) {
        removeAllViews();
        // Only code 1 with a non-empty list counts as content. Any other answer, including a null
        // model, clears the rows and hides the view.
        if (model == null || model.code != 1 || model.data == null || model.data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (final BusHomeRecommendModel.Item item : model.data) {
            TextView row = new TextView(getContext());
            // The subtitle goes on a second line only when present. For example, title "A" with
            // subtitle "B" shows A above B, while an empty subtitle shows just A.
            row.setText(TextUtils.isEmpty(item.subTitle) ? item.title : item.title + "\n" + item.subTitle);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no link stays tappable but does nothing.
                    if (!TextUtils.isEmpty(item.jumpUrl)) {
                        URIUtil.openURI(getContext(), item.jumpUrl);
                    }
                }
            });
            addView(row);
        }
        setVisibility(VISIBLE);
    }
}
