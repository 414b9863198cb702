/*
 * Wraps a bus leg as that leg's only seat option, taking price and remaining tickets from the leg
 * itself; the factory creates one item per bus, so its position is always 0.
 */
package com.zt.main.seat;

import android.content.Context;

import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.utils.ThemeUtil;
import com.zt.main.R;

/**
 * 汽车座位列表项
 */
public class BusSeatItem implements SeatItem {

    public final TrafficModel traffic;
    private final int bookButtonAttr;

    public BusSeatItem(Context context, TrafficModel traffic) {
        this.traffic = traffic;
        // The booking button style is resolved once from the context's theme and returned by
        // getButtonColor.
        bookButtonAttr = (ThemeUtil.getAttrsId(context, R.attr.x_btn_seat_book));
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int getTrafficIndex() {
        return traffic.getIndex();
    }

    @Override
    public double getPrice() {
        return traffic.getPrice();
    }

    @Override
    public String getName() {
        return "大巴";
    }

    @Override
    public String getRemainDesc() {
        return traffic.getLeftTicketDesc();
    }

    @Override
    public int getRemainCount() {
        return traffic.getLeftTicketCount();
    }

    @Override
    public String getRobTag() {
        // Always empty: bus items never show the rob tag.
        return "";
    }

    @Override
    public String getRoute() {
        // Uses city names, whereas train and cabin items use the names from
        // getDepartureNameByType.
        return traffic.getDepartureCity() + "-" + traffic.getArrivalCity();
    }

    @Override
    public String getTrafficType() {
        return traffic.getTrafficType();
    }

    @Override
    public int getItemType() {
        return TYPE_BUS;
    }

    @Override
    public String getButtonText() {
        return "预订";
    }

    @Override
    public int getButtonColor() {
        return bookButtonAttr;
    }

    @Override
    public TrafficModel getTraffic() {
        return traffic;
    }

}
