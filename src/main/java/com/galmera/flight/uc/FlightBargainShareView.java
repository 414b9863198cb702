/*
 * A dismissible banner shown above the trip card that displays a bargain-share text and icon and
 * can open the cash-back rule text. Callers must call setLayoutId before bindData, because the
 * constructor only prepares an inflater and the ids bound later exist only after inflation.
 */
package com.galmera.flight.uc;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galmera.flight.model.FlightDetail;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.flight.R;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.model.FlightBargainShareResponse;

/**
 * 行程卡片上方震惊体浮层
 */
public class FlightBargainShareView extends LinearLayout {
    private int defaultLayoutId;
    private LayoutInflater inflater;

    public FlightBargainShareView(Context context) {
        this(context, null);
    }

    public FlightBargainShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only stored here, so a freshly built view has no children until setLayoutId runs.
        defaultLayoutId = R.layout.layout_flight_bargain_cash_back_view;
        inflater = LayoutInflater.from(context);
    }

    public void setLayoutId(int layoutId) {
        // A zero or negative id falls back to the default layout; the result is attached to this
        // view, so each call appends another copy of the layout.
        inflater.inflate(layoutId > 0 ? layoutId : defaultLayoutId, this);
    }

    /**
     * 绑定数据
     */
    public void bindData(FlightDetail.BargainShare bargainShareInfo) {
        // bargainShareInfo must be non-null, because its fields are read directly.
        AppViewUtil.setText(this, R.id.flight_bargain_share_text, bargainShareInfo.bannerText);
        AppViewUtil.displayImage(this, R.id.flight_bargain_share_image, bargainShareInfo.iconUrl);

        AppViewUtil.setClickListener(this, R.id.flight_bargain_share_close_image, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole banner, not just the close icon, and then records the close
                // event.
                setVisibility(View.GONE);
                UmengEventUtil.addUmentEventWatch("Xpage_kanjia_close");
            }
        });
        AppViewUtil.setClickListener(this, R.id.flight_bargain_share_view_button, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule text comes from the flight_config entry flight_bargain_rule, with the
                // response class's default rule as the fallback value.
                FlightLog.showRule(getContext(), "返现活动说明", ZTConfig.getString("flight_config", "flight_bargain_rule", FlightBargainShareResponse.BARGAIN_DEFAULT_RULE));
            }
        });
    }
}
