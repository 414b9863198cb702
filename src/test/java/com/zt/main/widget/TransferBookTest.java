/*
 * Robolectric tests drive the transfer seat row and the booking bar with seat items that
 * SeatItem.SeatItemFactory builds from bus legs made by busLeg. Each test builds its views on the
 * shared activity, feeds them items and performs clicks. It then reads back texts, selected-tag
 * visibility, the latest toast or the latest dialog. The booking-bar test depends on call order:
 * it sets the first leg's seat, tries a submit, and only then sets the second leg's seat, so that
 * the next submit reaches the split-order dialog.
 */
package com.zt.main.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.uc.LiteListView;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.main.R;
import com.zt.main.seat.OnTransferSelectListener;
import com.zt.main.seat.SeatItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The seat row and the booking bar of a transfer, fed with the seat items SeatItemFactory makes for bus legs. */
@RunWith(RobolectricTestRunner.class)
public class TransferBookTest {

    /**
     * JUnit makes a new test instance for every test method, so every test builds its views on a
     * fresh, fully set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Every leg gets the same route and five tickets left. Only the index and the price change
     * between calls, so the legs differ by position in the transfer and by the amount added into
     * the booking price.
     */
    private static TrafficModel busLeg(int index, double price) {
        TrafficModel leg = new TrafficModel();
        leg.setType("Bus");
        leg.setIndex(index);
        leg.setPrice(price);
        leg.setLeftTicketCount(5);
        leg.setLeftTicketDesc("5张");
        leg.setDepartureCity("上海");
        leg.setArrivalCity("苏州");
        return leg;
    }

    /**
     * Takes the first item the factory makes for the leg. The tests need a bus leg to give at
     * least one item, since get(0) throws on an empty list.
     */
    private SeatItem item(TrafficModel leg) {
        return SeatItem.SeatItemFactory.createItems(activity, leg).get(0);
    }

    /**
     * Setting the list fires no check callback; only a click does. The clicked row's tag becomes
     * visible and the other rows' tags become INVISIBLE, not GONE.
     */
    @Test
    public void tappingASeatSelectsItAndTellsTheListener() {
        TransferSeatView row = new TransferSeatView(activity);
        // Two seats on the same leg index, at 30 and 40. They sit in a resizable ArrayList rather
        // than the fixed-size view that Arrays.asList returns.
        List<SeatItem> seats = new ArrayList<>(Arrays.asList(item(busLeg(0, 30)), item(busLeg(0, 40))));
        // One-element array so the lambda can record the seat, since a lambda may only capture
        // effectively final locals.
        SeatItem[] checked = new SeatItem[1];
        row.setOnCheckedListener((view, seat, index) -> checked[0] = seat);
        row.setList(seats);
        assertNull(checked[0]);
        // Rows follow list order, so the second child shows 40 with the yuan sign and no decimal
        // part.
        assertEquals("¥40", ((TextView) row.getChildAt(1).findViewById(R.id.transfer_seat_price)).getText().toString());

        // A click on the row view itself is enough to select it; no layout pass is needed.
        row.getChildAt(1).performClick();
        assertSame(seats.get(1), checked[0]);
        assertEquals(View.VISIBLE, row.getChildAt(1).findViewById(R.id.transfer_seat_selected_tag).getVisibility());
        assertEquals(View.INVISIBLE, row.getChildAt(0).findViewById(R.id.transfer_seat_selected_tag).getVisibility());
    }

    /**
     * With a divider set, LiteListView adds a child view for each divider, so two rows give three
     * children and the middle one carries the drawable as its background.
     */
    @Test
    public void theSeatListPaintsAnOpaqueDividerBetweenItsRows() {
        LiteListView list = new LiteListView(activity);
        ColorDrawable divider = new ColorDrawable(Color.GRAY);
        list.setDivider(divider);
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("硬座", "硬卧")));
        // Runs the main looper for 200 ms so the list has laid out its children before they are
        // counted.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(3, list.getChildCount()); // row, divider, row
        assertSame(divider, list.getChildAt(1).getBackground());
    }

    @Test
    public void bookingBarSumsTheLegsAsksForMissingOnesAndSplitsABusOrder() {
        // Legs of 100 and 50.5 at positions 0 and 1 form the transfer whose total the bar shows.
        TransferModel transfer = new TransferModel();
        transfer.setLines(Arrays.asList(busLeg(0, 100), busLeg(1, 50.5)));
        TransferBottomBookView bar = new TransferBottomBookView(activity);
        bar.setTransferModel(transfer);
        SeatItem[] booked = new SeatItem[1];
        // Only onSeatSelected is checked; the line callback stays empty.
        bar.setOnBookClickListener(new OnTransferSelectListener() {
            @Override
            public void onLineSelected(TransferModel t, TrafficModel traffic) {
            }

            @Override
            public void onSeatSelected(TransferModel t, SeatItem seatItem) {
                booked[0] = seatItem;
            }
        });

        // Only position 0 has a seat, so submit shows a toast asking for the second leg's seat
        // instead of booking.
        bar.updateSelectedItem(item(transfer.getLines().get(0)), 0);
        bar.findViewById(R.id.book_submit).performClick();
        assertEquals("请先选择第2程座席", ShadowToast.getTextOfLatestToast());

        SeatItem second = item(transfer.getLines().get(1));
        bar.updateSelectedItem(second, 1);
        // Worked sum: 100 + 50.5 = 150.5. The fraction is shown because it is not zero, unlike the
        // whole 40 in the seat row.
        assertEquals("¥150.5", ((TextView) bar.findViewById(R.id.book_price)).getText().toString());

        // bus seats cannot go into one train order: the split-order dialog lists each leg with its own button
        bar.findViewById(R.id.book_submit).performClick();
        // Idles the main looper so anything the submit click queued has run before the latest
        // dialog is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("其中包含汽车票，需分开下单。建议购买余票充足车次",
                ((TextView) dialog.findViewById(R.id.detail_book_title)).getText().toString());
        ListView legs = dialog.findViewById(R.id.detail_book_list_view);
        // Builds the second row straight from the adapter. Position 1 is the second leg, whose
        // route text joins the departure and arrival cities with a hyphen.
        View secondRow = legs.getAdapter().getView(1, null, legs);
        assertEquals("上海-苏州", ((TextView) secondRow.findViewById(R.id.detail_book_from_to)).getText().toString());
        // That row's button hands the leg's own seat item to onSeatSelected and closes the dialog.
        secondRow.findViewById(R.id.detail_book_submit).performClick();
        assertSame(second, booked[0]);
        assertTrue(!dialog.isShowing());
    }
}
