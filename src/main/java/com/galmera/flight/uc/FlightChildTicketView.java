/*
 * A tip shown above the trip card that opens the child and infant booking guide page when tapped.
 * As with the bargain banner, setLayoutId must inflate a layout before bindData can find the tap
 * target.
 */
package com.galmera.flight.uc;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

/**
 * 行程卡片上方儿童票提示浮层
 */
public class FlightChildTicketView extends LinearLayout {

    private int defaultLayoutId;
    private LayoutInflater inflater;

    public FlightChildTicketView(Context context) {
        this(context, null);
    }

    public FlightChildTicketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        defaultLayoutId = R.layout.view_airport_guide_child;
        inflater = LayoutInflater.from(context);
    }

    public void setLayoutId(int layoutId) {
        inflater.inflate(layoutId > 0 ? layoutId : defaultLayoutId, this);
    }


    /**
     * 绑定数据
     */
    public void bindData() {
        AppViewUtil.setClickListener(this, R.id.flight_child_ticket, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide address is read from remote config on every tap, so a config change
                // applies without rebinding; an empty or missing value selects the built-in page
                // below.
                String url = ZTConfig.getString("flight_config", "flightKidsGuideUrl", "");
                if (!TextUtils.isEmpty(url)) {
                    FlightNavigator.openWebPage(getContext(), "儿童婴儿预订说明", url);
                } else {
                    FlightNavigator.openWebPage(getContext(), "儿童婴儿预订说明", "https://pages.travel.example/ztrip/document/babyguide.html");
                }
                // Logged after the page is opened, whichever address was used.
                UmengEventUtil.addUmentEventWatch("flt_x_etye_click");
            }
        });
    }
}
