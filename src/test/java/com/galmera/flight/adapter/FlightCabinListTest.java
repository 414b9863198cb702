/*
 * Checks FlightCabinListAdapter's row types and two cabin view holders bound to views inflated
 * from their real layouts. Each listener callback appends one string to events, and select entries
 * also record isAddInsurance, so the two booking paths can be told apart. JUnit makes a new
 * instance per test, so each test gets its own activity and events list. The grab test sets and
 * leaves changed the static FlightGlobalFlags.needShowGrabDialog, which is shared across tests.
 */
package com.galmera.flight.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmera.flight.adapter.listener.CabinClickListener;
import com.galmera.flight.adapter.viewholder.FlightCabinListViewHolder;
import com.galmera.flight.adapter.viewholder.FlightCabinListViewHolder0926;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.model.FlightSimpleCabin;
import com.zt.flight.R;
import com.zt.flight.common.FlightGlobalFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The cabin list of the flight detail (FlightOtaActivity): which rows it lists and what a cabin row shows and reports. */
@RunWith(RobolectricTestRunner.class)
public class FlightCabinListTest {

    final List<String> events = new ArrayList<>();
    final CabinClickListener listener = new CabinClickListener() {
        public void onInfoClick(FlightSimpleCabin cabin) { events.add("info " + cabin.getApr()); }
        public void onSelect(FlightSimpleCabin cabin) { events.add("select " + cabin.getApr() + " insured " + cabin.isAddInsurance()); }
        public void onExpandMore() { events.add("more"); }
        public void onShowBottomDialog() { events.add("tags"); }
    };
    /**
     * An activity, not the application, serves as context here, since the grab holder shows an
     * AlertDialog from it.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static FlightSimpleCabin cabin(double price) {
        FlightSimpleCabin cabin = new FlightSimpleCabin();
        cabin.setApr(price);
        return cabin;
    }

    View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * With false, the hidden 1800 cabin is not listed and a tail row closes the list; the prcp
     * cabin gets TYPE_COMPENSATE.
     */
    @Test
    public void hiddenCabinsWaitBehindTheTailRowAndCompensateCabinsGetTheirOwnRow() {
        FlightCabinListAdapter adapter = new FlightCabinListAdapter(activity, listener, new FlightQuery());
        FlightSimpleCabin hidden = cabin(1800);
        hidden.setHidden(true);
        FlightSimpleCabin compensate = cabin(520);
        compensate.setPrcp(true);
        List<FlightSimpleCabin> cabins = Arrays.asList(cabin(600), hidden, compensate);

        adapter.updateCabins(cabins, false);
        assertEquals(3, adapter.getItemCount());
        assertEquals(FlightCabinListAdapter.TYPE_CABIN, adapter.getItemViewType(0));
        assertEquals(FlightCabinListAdapter.TYPE_COMPENSATE, adapter.getItemViewType(1));
        assertEquals(FlightCabinListAdapter.TYPE_TAIL, adapter.getItemViewType(2));
        // Arrays.asList gives a fixed-size list, so in-place removal of the hidden cabin would
        // throw; the adapter has to work on its own copy.
        assertEquals(3, cabins.size()); // the caller's list stays whole

        // With true, position 1 becomes a plain cabin row while the count stays 3.
        adapter.updateCabins(cabins, true);
        assertEquals(3, adapter.getItemCount());
        assertEquals(FlightCabinListAdapter.TYPE_CABIN, adapter.getItemViewType(1));
    }

    @Test
    public void cabinRowShowsPriceTagsAndNotesAndBooksWithTheInsurance() {
        View view = inflate(R.layout.layout_flight_cabin_item_view);
        FlightCabinListViewHolder holder = new FlightCabinListViewHolder(activity, view, listener);
        FlightSimpleCabin cabin = cabin(880);
        cabin.setCouponTag("券减20");
        // One note whose parts are joined by "|"; having any note makes view_note visible.
        cabin.setNotes(Arrays.asList("退改¥100起|行李20KG"));
        cabin.setTrnFR(true);
        holder.bind(cabin);

        assertEquals("¥880", text(view, R.id.flight_cabin_item_price_text));
        assertEquals(View.VISIBLE, view.findViewById(R.id.flight_cabin_item_coupon_text).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.flight_cabin_item_guarantee_text).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_note).getVisibility());

        // Tag icon, note and book layout report tags, info and select in that order. The select
        // shows insured true although the test never sets the insurance.
        view.findViewById(R.id.flight_cabin_item_tag_big_icon).performClick();
        view.findViewById(R.id.view_note).performClick();
        view.findViewById(R.id.flight_cabin_item_book_layout).performClick();
        assertEquals(Arrays.asList("tags", "info 880.0", "select 880.0 insured true"), events);
    }

    @Test
    public void newRowSplitsTheLimitPolicyShowsChildPricesAndAsksOnceBeforeATimeLimitedGrab() {
        FlightQuery query = new FlightQuery();
        // With a child in the query the child price is shown, 300 here.
        query.setHasChild(true);
        View view = inflate(R.layout.layout_flight_cabin_item_view_0926);
        FlightCabinListViewHolder0926 holder = new FlightCabinListViewHolder0926(activity, view, listener, query);
        FlightSimpleCabin grab = cabin(450);
        grab.setGrab(3);
        grab.setCpr(300);
        grab.setBpr(90); // no baby in the query: not shown
        // The policy is split on "|" into two text views with a divider shown between them.
        grab.setLpt("仅限成人|限年龄18-60岁");
        // A visible ordinary button gives a second booking path, lay_normal_book, which selects
        // without the insurance.
        FlightSimpleCabin.OrdinaryButton plain = new FlightSimpleCabin.OrdinaryButton();
        plain.visible = true;
        plain.text = "不含保险";
        grab.setOrdBtn(plain);
        FlightSimpleCabin.AdditionProduct insurance = new FlightSimpleCabin.AdditionProduct();
        insurance.productDesc = "含航意险";
        grab.setAddinPrd(insurance);
        holder.bind(grab);

        assertEquals("仅限成人", text(view, R.id.txt_flight_limit_policy_1));
        assertEquals("限年龄18-60岁", text(view, R.id.txt_flight_limit_policy_2));
        assertEquals(View.VISIBLE, view.findViewById(R.id.divider_flight_limit_policy).getVisibility());
        assertEquals("300", text(view, R.id.txt_cabin_item_child_baby_price));
        assertEquals("含航意险", text(view, R.id.txt_insu_desc));

        // Set explicitly because the flag is static and an earlier test may have cleared it; the
        // first grab booking is held for the dialog only while it is true.
        FlightGlobalFlags.needShowGrabDialog = true;
        view.findViewById(R.id.flight_cabin_item_book_layout).performClick();
        assertTrue(events.isEmpty()); // asked first
        // The dialog shown by the book tap; confirming it is what releases the select.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so anything posted by the dialog's button runs before events is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("select 450.0 insured true"), events);
        // Confirming clears the flag, so the next grab tap books without asking.
        assertFalse(FlightGlobalFlags.needShowGrabDialog);

        view.findViewById(R.id.flight_cabin_item_book_layout).performClick(); // asked once only
        view.findViewById(R.id.lay_normal_book).performClick(); // booking without the insurance
        // The book layout keeps the insurance and the ordinary button drops it, giving insured
        // true, true, then false.
        assertEquals(Arrays.asList("select 450.0 insured true", "select 450.0 insured true", "select 450.0 insured false"), events);
    }
}
