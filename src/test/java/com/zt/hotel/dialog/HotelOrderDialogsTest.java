/*
 * Robolectric tests for two order form dialogs. Each dialog is built on a bare activity, set up
 * through setters, shown, and read after the main looper is idled. The price tests fix the total's
 * arithmetic and format: the nights' prices are summed, multiplied by the room count, reduced by
 * the one coupon last set, and printed with no decimals.
 */
package com.zt.hotel.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.zt.base.model.coupon.CouponModelV2;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelBookCheckRoomRateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order form's dialogs: the room-count picker reports the tapped count; the price breakdown sums each night's
 * price times the room count and takes the coupon off (only the last one set).
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderDialogsTest {

    @Test
    public void roomCountPickerReportsTheTappedCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> picked = new ArrayList<>();
        // The 3 is the number of room counts offered, and it becomes the grid's three items.
        RoomNumSelectDialog dialog = new RoomNumSelectDialog(activity, 3);
        dialog.setListener(new RoomNumSelectDialog.RoomNumSelectListener() {
            @Override
            public void onRoomNumSelected(int roomCount) {
                picked.add(roomCount);
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = dialog.findViewById(R.id.select_room_num_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // Labels count from one, so index 1 reads "2间".
        assertEquals("2间", grid.getAdapter().getItem(1));
        // Clicking position 1 reports 2 rooms to the listener, once.
        grid.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList(2), picked);
    }

    @Test
    public void priceBreakdownSumsTheNightsForAllRoomsLessTheCoupon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelInputPriceDialog dialog = new HotelInputPriceDialog(activity);
        dialog.setRoomCount(2);
        dialog.setRateItems(Arrays.asList(rate("2026-12-16", 100), rate("2026-12-17", 120.5)));
        CouponModelV2 coupon = new CouponModelV2();
        coupon.setCouponPrice(20);
        dialog.setCoupon(coupon);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        TextView total = dialog.findViewById(R.id.order_input_item_total_price);
        // (100 + 120.5) × 2 rooms = 441, less the 20 coupon = 421, shown as ¥421 with no fraction.
        assertEquals("¥421", total.getText().toString());
    }

    @Test
    public void priceBreakdownTakesOffOnlyTheLastCouponSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelInputPriceDialog dialog = new HotelInputPriceDialog(activity);
        dialog.setRoomCount(1);
        dialog.setRateItems(Arrays.asList(rate("2026-12-16", 100)));
        CouponModelV2 first = new CouponModelV2();
        first.setCouponPrice(20);
        CouponModelV2 second = new CouponModelV2();
        second.setCouponPrice(30);
        dialog.setCoupon(first);
        // The second setCoupon replaces the first rather than adding to it: 100 − 30 = 70.
        dialog.setCoupon(second);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView total = dialog.findViewById(R.id.order_input_item_total_price);
        assertEquals("¥70", total.getText().toString());

        // After a dismiss, setting a null coupon and showing again removes the discount, and the
        // same total view then reads the full 100.
        dialog.dismiss();
        dialog.setCoupon(null);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥100", total.getText().toString());
    }

    /**
     * Builds one night's rate from its date and its after-tax price, the amount the total sums.
     */
    private static HotelBookCheckRoomRateItem rate(String date, double price) {
        HotelBookCheckRoomRateItem item = new HotelBookCheckRoomRateItem();
        item.setEffectiveDate(date);
        item.setAmountAfterTax(price);
        return item;
    }
}
