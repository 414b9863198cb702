/*
 * Wraps one train seat class of a leg as a seat option. It derives the remaining-ticket text, the
 * rob tag, the button label and the button style from the seat's amount and its bookable and
 * robable flags.
 */
package com.zt.main.seat;

import android.content.Context;

import com.zt.base.model.train6.Seat;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.utils.ThemeUtil;
import com.zt.main.R;

/**
 * 列车座位列表项
 */
public class TrainSeatItem implements SeatItem {

    public final Context context;
    public final int position;
    public final TrafficModel traffic;
    public final Seat seat;

    private final int bookButtonAttr;
    /**
     * Both styles are resolved once from the context's theme; getButtonColor chooses between them.
     */
    private final int robButtonAttr;

    public TrainSeatItem(Context context, TrafficModel traffic, Seat seat, int position) {
        this.context = context;
        this.position = position;
        this.traffic = traffic;
        this.seat = seat;

        bookButtonAttr = (ThemeUtil.getAttrsId(context, R.attr.x_btn_seat_book));
        robButtonAttr = ThemeUtil.getAttrsId(context, R.attr.btn_rob);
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
        return seat.getPrice();
    }

    @Override
    public String getName() {
        return seat.getName();
    }

    @Override
    public String getRemainDesc() {
        // Up to 10 seats show the seat's own description, and more show the count, so 25 gives
        // "25张".
        return seat.getAmount() <= 10 ? seat.getAmount_desc() : seat.getAmount() + "张";
    }

    @Override
    public int getRemainCount() {
        return seat.getAmount();
    }

    @Override
    public String getRobTag() {
        // Only a seat with zero tickets gets the rob tag.
        return seat.getAmount() == 0 ? "抢" : "";
    }

    @Override
    public String getRoute() {
        return traffic.getDepartureNameByType() + "-" + traffic.getArriveNameByType();
    }

    @Override
    public String getTrafficType() {
        return traffic.getTrafficType();
    }

    @Override
    public int getItemType() {
        return TYPE_TRAIN;
    }

    @Override
    public String getButtonText() {
        // Checked in order: bookable, then robable, then the train's forwardable flag; a seat that
        // is neither bookable nor robable on a forwardable train shows "预约".
        if (seat.isBookable()) {
            return "预订";
        }

        if (seat.isRobable()) {
            return "抢票";
        }

        return traffic.getTrainSeats().isForwardable() ? "预约" :"无票";
    }

    @Override
    public int getButtonColor() {
        // Only bookable seats use the booking style; robable, forwardable and sold-out seats all
        // get the rob style.
        return seat.isBookable() ? bookButtonAttr : robButtonAttr;
    }

    @Override
    public TrafficModel getTraffic() {
        return traffic;
    }
}
