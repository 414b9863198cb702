package com.zt.flight.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.model.flight.FlightPassCity;
import com.zt.base.model.flight.FlightPriceDetail;
import com.zt.base.model.flight.FlightPriceItem;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The flight dialogs: the transfer route and the price breakdown. */
@RunWith(RobolectricTestRunner.class)
public class FlightDialogsTest {

    static FlightPassCity leg(String transType, String arriveCity) {
        FlightPassCity city = new FlightPassCity();
        city.setTransType(transType);
        city.setArriveCityName(arriveCity);
        city.setFlightNumber("MU5101");
        return city;
    }

    @Test
    public void transferDialogShowsTheRouteWithItsViaCityAndOneRowPerLeg() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<FlightPassCity> legs = new ArrayList<>();
        legs.add(leg("transfer", "南京"));
        legs.add(leg("transfer", "北京"));
        FlightTransferDialog dialog = new FlightTransferDialog(activity, "上海", "北京", "2027-01-20 08:00:00", "5小时", legs);
        dialog.show();

        assertEquals("上海 — 北京 (南京中转)", ((TextView) dialog.findViewById(R.id.flight_transfer_city)).getText().toString());
        assertEquals("总时长5小时", ((TextView) dialog.findViewById(R.id.flight_transfer_cost_time)).getText().toString());
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.flight_transfer_item_layout);
        assertEquals(2, rows.getChildCount());
        assertEquals("转", ((TextView) rows.getChildAt(0).findViewById(R.id.transfer_item_stop_type)).getText().toString());
    }

    @Test
    public void priceDetailShowsDiscountsAsMinusAndATapCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightPriceItem ticket = new FlightPriceItem();
        ticket.setTitle("成人票");
        ticket.setPrice(620);
        ticket.setCount(2);
        ticket.setUnit("张");
        FlightPriceItem coupon = new FlightPriceItem();
        coupon.setTitle("优惠券");
        coupon.setPrice(-20);
        coupon.setCount(1);
        coupon.setUnit("张");
        List<FlightPriceItem> items = new ArrayList<>();
        items.add(ticket);
        items.add(coupon);
        FlightPriceDetail section = new FlightPriceDetail();
        section.setTitle("机票");
        section.setPriceDetails(items);
        List<FlightPriceDetail> sections = new ArrayList<>();
        sections.add(section);

        FlightPriceDetailDialog dialog = new FlightPriceDetailDialog(activity);
        dialog.setPriceDetails(sections);
        dialog.setTotalPrice(1220);
        dialog.show();

        assertEquals("¥1220", ((TextView) dialog.findViewById(R.id.flight_price_detail_totle_price)).getText().toString());
        ViewGroup section0 = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.flight_price_detail_price_layout)).getChildAt(0);
        ViewGroup itemRows = section0.findViewById(R.id.price_detail_item_layout);
        assertEquals("¥620", ((TextView) itemRows.getChildAt(0).findViewById(R.id.txtItemPrice)).getText().toString());
        assertEquals("- ¥20", ((TextView) itemRows.getChildAt(1).findViewById(R.id.txtItemPrice)).getText().toString());
        assertEquals("x 2张", ((TextView) itemRows.getChildAt(0).findViewById(R.id.txtItemCount)).getText().toString());

        dialog.findViewById(R.id.order_price_layout).performClick();
        assertFalse(dialog.isShowing());
    }
}
