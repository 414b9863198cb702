/*
 * Wraps one cabin of a flight leg as a seat option: price, name and inventory come from the cabin,
 * while route, type and index come from the leg.
 */
package com.zt.main.seat;

import android.content.Context;

import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.utils.ThemeUtil;
import com.zt.main.R;

/**
 * 飞机舱位列表项
 */
public class CabinSeatItem implements SeatItem {

    public final Context context;
    /**
     * Index of this cabin in the leg's cabin list, as assigned by
     * SeatItemFactory.createFlightItems.
     */
    public final int position;
    public final TrafficModel traffic;
    public final CabinSimpleModel cabin;
    private final int bookButtonAttr;

    public CabinSeatItem(Context context, TrafficModel traffic, CabinSimpleModel cabin, int position) {
        this.context = context;
        this.position = position;
        this.traffic = traffic;
        this.cabin = cabin;
        // Resolved once against the context's theme; every cabin uses the booking style, whatever
        // its inventory.
        bookButtonAttr = (ThemeUtil.getAttrsId(context, R.attr.x_btn_seat_book));
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getTrafficIndex() {
        return traffic.getIndex();
    }

    @Override
    public double getPrice() {
        return cabin.getPrice();
    }

    @Override
    public String getName() {
        return cabin.getCabinName();
    }

    @Override
    public String getRemainDesc() {
        return cabin.getInventoryRemark();
    }

    @Override
    public int getRemainCount() {
        return cabin.getInventory();
    }

    @Override
    public String getRobTag() {
        return "";
    }

    @Override
    public String getRoute() {
        // Built from the leg's type-dependent names, joined by a hyphen.
        return traffic.getDepartureNameByType() + "-" + traffic.getArriveNameByType();
    }

    @Override
    public String getTrafficType() {
        return traffic.getTrafficType();
    }

    @Override
    public int getItemType() {
        return TYPE_FLIGHT;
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
