/*
 * Shows a dialog comparing this app's lowest cabin price for a flight with the prices other
 * vendors offer, and books that cabin when the submit button is tapped. onCreate sizes the dialog
 * frame and, only when flight details with an overview exist, fills the flight header and vendor
 * rows. It then wires the submit button to pass the lowest-price cabin to the listener.
 * bindFlightInfo chooses one badge type from the vendor prices; setSubmitText uses it for the
 * button text and createVendorItemView uses it for the app's own row. Vendor rows are added after
 * the app's row in the order radarResult returns them.
 */
package com.zt.flight.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;
import com.zt.flight.R;

public class FlightPriceRadarDialog extends Dialog{
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_LOWEST = 1;
    private static final int TYPE_FASTEST = 2;
    private FlightRadarResult radarResult;
    private FlightDetailModel flightDetail;
    private OnCabinSelectListener listener;

    /**
     * With this constructor radarResult, flightDetail and listener stay null, so onCreate skips
     * all binding and the submit button gets no click listener.
     */
    protected FlightPriceRadarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FlightPriceRadarDialog(Context context, FlightRadarResult result, FlightDetailModel detail,
                                  OnCabinSelectListener listener) {
        super(context, R.style.Common_Dialog);
        this.radarResult = result;
        this.flightDetail = detail;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_flight_price_radar);
        RestrictSizeLinearLayout dialogLayout = (RestrictSizeLinearLayout) findViewById(R.id.dialog_frame);
        // The frame's width is fixed at 80% of the screen width, and its height is capped at 90%
        // of the screen height.
        int dialogWidth = DisplayUtil.getDisplayWidthRadio(getContext(), 0.8f);
        int dialogMaxHeight = DisplayUtil.getDisplayHeightRadio(getContext(), 0.9f);
        dialogLayout.setMinimumWidth(dialogWidth);
        dialogLayout.setMaxWidth(dialogWidth);
        dialogLayout.setMaxHeight(dialogMaxHeight);
        if (flightDetail != null && flightDetail.getFlightOverview() != null){
            bindFlightInfo();
            AppViewUtil.setClickListener(dialogLayout, R.id.text_flight_radar_submit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCabinSelected(flightDetail.getLowestPriceCabin());
                }
            });
        }
    }

    private void bindFlightInfo() {
        setTextById(R.id.text_flight_radar_number, flightDetail.getFlightOverview().getAirlineName() +
                flightDetail.getFlightOverview().getFlightNumber());
        setTextById(R.id.text_flight_radar_city, flightDetail.getFlightOverview().getDepartCityName() + " - " +
                flightDetail.getFlightOverview().getArriveCityName());
        LinearLayout vendorLayout = (LinearLayout) findViewById(R.id.flight_radar_item_layout);
        // Starts by assuming the app is cheapest. If any vendor price is at or below the app's
        // lowest cabin price, the badge becomes "faster ticketing". For example, an app price of
        // 800 with vendors at 820 and 790 gives TYPE_FASTEST; with vendors at 820 and 850 it stays
        // TYPE_LOWEST.
        int type = TYPE_LOWEST;
        for (int i = 0; i < radarResult.getVendorPriceInfos().size(); i++) {
            if (radarResult.getVendorPriceInfos().get(i).getPrice() <= flightDetail.getLowestPriceCabin().getPrice()){
                type = TYPE_FASTEST;
                break;
            }
        }
        // 显示购票按钮
        setSubmitText(type);
        CabinSimpleModel lowestPriceCabin = flightDetail.getLowestPriceCabin();
        // A synthetic vendor entry for the app itself: its name comes from the theme's
        // short_app_name string and its price is the lowest cabin price. It is always placed
        // first.
        FlightRadarVendorInfo appPriceInfo = new FlightRadarVendorInfo();
        appPriceInfo.setVendorName(getContext().getResources().getString(ThemeUtil.getAttrsId(getContext(), R.attr.short_app_name)));
        appPriceInfo.setPrice(lowestPriceCabin.getPrice());
        vendorLayout.addView(createVendorItemView(appPriceInfo, type));
        for (FlightRadarVendorInfo vendor : radarResult.getVendorPriceInfos()) {
            vendorLayout.addView(createVendorItemView(vendor, TYPE_NORMAL));
        }
    }

    /**
     * 购票按钮文案
     */
    private void setSubmitText(int type){
        // Both texts come from remote config with the Chinese literal as the fallback. Only
        // TYPE_LOWEST switches to the "lowest price" wording.
        String submitText = ZTConfig.getString("flight_radar_dialog_btn_submit", "立即预订机票");
        switch (type) {
            case TYPE_LOWEST: // 更便宜
                submitText = ZTConfig.getString("flight_radar_dialog_btn_lowest", "立即预订最低价机票");
                break;
            default:
                break;
        }
        setTextById(R.id.text_flight_radar_submit, submitText);
    }

    /**
     * 创建供应商价格信息子Item
     */
    private View createVendorItemView(FlightRadarVendorInfo info, int type){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The parent is passed only so the row gets proper layout params. It is not attached here,
        // because the caller adds it.
        ViewGroup parentLayout = (ViewGroup) findViewById(R.id.flight_radar_item_layout);
        View view = inflater.inflate(R.layout.layout_item_flight_dialog_price_radar, parentLayout, false);
        AppViewUtil.setText(view, R.id.text_flight_radar_dialog_vendor_name, info.getVendorName() + ":");
        AppViewUtil.setText(view, R.id.text_flight_radar_dialog_vendor_price, "¥ " + PubFun.subZeroAndDot(info.getPrice()));
        ImageView imageTag = (ImageView) AppViewUtil.findViewById(view, R.id.img_flight_radar_dialog_tag);
        // Badged rows get a visible icon and orange name and price text. Normal rows keep the icon
        // INVISIBLE, not GONE, so every row keeps the same spacing.
        switch (type){
            case TYPE_LOWEST: // 更便宜
                imageTag.setVisibility(View.VISIBLE);
                imageTag.setImageResource(R.drawable.icon_flight_radar_lower_price);
                AppViewUtil.setTextColor(view, R.id.text_flight_radar_dialog_vendor_name, getContext().getResources().getColor(R.color.orange));
                AppViewUtil.setTextColor(view, R.id.text_flight_radar_dialog_vendor_price, getContext().getResources().getColor(R.color.orange));
                break;
            case TYPE_FASTEST: // 出票更快
                imageTag.setVisibility(View.VISIBLE);
                imageTag.setImageResource(R.drawable.icon_flight_radar_faster_ticket);
                AppViewUtil.setTextColor(view, R.id.text_flight_radar_dialog_vendor_name, getContext().getResources().getColor(R.color.orange));
                AppViewUtil.setTextColor(view, R.id.text_flight_radar_dialog_vendor_price, getContext().getResources().getColor(R.color.orange));
                break;
            default:
                imageTag.setVisibility(View.INVISIBLE);
                break;
        }
        return view;
    }

    private TextView setTextById(int id, CharSequence text){
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
        return textView;
    }

    public interface OnCabinSelectListener{
        void onCabinSelected(CabinSimpleModel lowestPriceCabin);
    }
}
