/*
 * Wraps the stop timeline in a scrolling layout that hides itself on a tap. setData stores the
 * stops and the query. It finds the indices of the departure and arrival stations by
 * case-insensitive name match, sizes the timeline view, passes it the highlight range and then
 * scrolls toward the departure stop. A separate button opens the full station list with the same
 * query and stops.
 */
package com.zt.train.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;

public class UIStopStationsView extends FrameLayout {


    private TrainQuery trainQuery;
    private ArrayList<StopStation> stations;
    /**
     * Default highlight range, used when neither query station name matches a stop.
     */
    private int fromIndex = 0;
    private int toIndex = 1;
    private ScrollView scrollView;
    private StopStationsView stationsView;
    private RelativeLayout parentLayout;
    private Context context;
    private TextView stationTimeButton;

    public UIStopStationsView(Context context) {
        super(context);
        this.initViews();
    }

    public UIStopStationsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    private void initViews() {
        // The context must be an Activity, because its inflater is taken directly by a cast.
        LayoutInflater inflater = ((Activity) this.getContext()).getLayoutInflater();
        View view = inflater.inflate(R.layout.view_stop_stations, null);
        this.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        this.parentLayout = (RelativeLayout) view.findViewById(R.id.rlayParent);
        this.scrollView = (ScrollView) view.findViewById(R.id.horizontalScrollView);
        this.stationsView = (StopStationsView) view.findViewById(R.id.stopStationsView);
        this.stationsView.setOnClickListener(this.hideClickListener);
        this.parentLayout.setOnClickListener(this.hideClickListener);

        stationTimeButton = (TextView) view.findViewById(R.id.btnStationTime);
        stationTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the context, query and stations stored by setData; a tap before
                // setData passes null values.
                TrainNavigator.openTrainStationList((Activity) context, trainQuery, stations);
                try {
                    MobclickAgent.onEvent(context, "timelist_zwd");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The context must be stored first, because calcWidthAndIndexes and calcScrollWidth use this
     * field to resolve the themed icon.
     */
    public void setData(Context context, ArrayList<StopStation> stations, final TrainQuery trainQuery) {
        this.context = context;
        this.stations = stations;
        this.trainQuery = trainQuery;
        // Besides the height, this sets fromIndex and toIndex; a later match overrides an earlier
        // one.
        float stationsHeight = this.calcWidthAndIndexes(stations, trainQuery.getFrom().getName(), trainQuery.getTo().getName());
        stationsHeight += this.getResources().getDimension(R.dimen.px_60);
        this.stationsView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) stationsHeight));
        this.stationsView.setHighlight(this.fromIndex, this.toIndex);
        this.stationsView.setStationModels(stations);
        float startScrollY = this.calcScrollWidth(stations, this.fromIndex);
        // Scrolling happens only when the departure stop is more than one segment's length down.
        if (startScrollY > this.getResources().getDimension(R.dimen.px_110)) {
            this.animateScroll(scrollView, 0.0f, startScrollY);
        }
    }

    /**
     * 计算停靠站列表的总高度，并记录出发站和到达站的位置
     */
    private float calcWidthAndIndexes(ArrayList<StopStation> stations, String fromName, String toName) {
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), ThemeUtil.getAttrsId(context, R.attr.bg_pass));
        int lineHeight = (int) this.getResources().getDimension(R.dimen.px_110);
        float circleHeight = (float) bmp.getWidth();
        int count = stations.size();
        float height = 0.0f;
        for (int i = 0; i < count; i++) {
            height += lineHeight;
            if (stations.get(i).getName().equalsIgnoreCase(fromName)) this.fromIndex = i;
            if (stations.get(i).getName().equalsIgnoreCase(toName)) this.toIndex = i;
        }
        // For each stop this adds one lineHeight and one icon width, plus px_60; setData adds
        // px_60 again. For example, 3 stops with a 110 px line and a 40 px icon give 330 + 120 +
        // 60.
        return height + count * circleHeight + (int) this.getResources().getDimension(R.dimen.px_60);
    }

    /**
     * 计算滚动到出发站所需的偏移高度
     */
    private float calcScrollWidth(ArrayList<StopStation> stationModels, int startIndex) {
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), ThemeUtil.getAttrsId(context, R.attr.bg_pass));
        int lineHeight = (int) this.getResources().getDimension(R.dimen.px_110);
        float circleHeight = bmp.getWidth();
        float scrolledHeight = 0.0f;
        for (int i = 0; i < startIndex; i++) {
            scrolledHeight += lineHeight;
        }
        // This matches the drawing step per stop, so index 2 with a 110 px line and a 40 px icon
        // scrolls 300 px.
        scrolledHeight += startIndex * circleHeight;
        return scrolledHeight;
    }

    void animateScroll(final View view, final float startY, final float endY) {
        // For 800 ms the scroll position is set to endY minus the milliseconds remaining, so it
        // approaches endY from up to 800 px above it; onFinish lands exactly on endY.
        new CountDownTimer(800, 1) {
            @Override
            public void onTick(long t) {
                view.scrollTo(0, (int) (endY - t));
            }

            @Override
            public void onFinish() {
                view.scrollTo(0, (int) (endY));
            }
        }.start();
    }

    /**
     * A tap on the timeline or its background hides the whole wrapper.
     */
    private OnClickListener hideClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            UIStopStationsView.this.setVisibility(View.GONE);
        }
    };
}
