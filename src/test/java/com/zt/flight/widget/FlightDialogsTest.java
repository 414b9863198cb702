/*
 * Shows each flight dialog inside a Robolectric activity and reads its views' text by resource id.
 * Two helpers build a transfer leg and a flight with only the fields these dialogs read. Both
 * filter tests follow the same path of createDialog, loadData, tab switches and row clicks. One
 * confirms with the OK button and the other by calling applyFilter, and each collects the grouped
 * list the callback receives. The remaining tests build their models, show the dialog, and check
 * formatting, row counts and what the close or book buttons do.
 */
package com.zt.flight.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.base.model.flight.CabinSimpleModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightPassCity;
import com.zt.base.model.flight.FlightPriceDetail;
import com.zt.base.model.flight.FlightPriceItem;
import com.zt.base.model.flight.FlightRadarResult;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The flight dialogs: the transfer route, the price breakdown, the filter, validation, carrier notice and price radar. */
@RunWith(RobolectricTestRunner.class)
public class FlightDialogsTest {

    /**
     * Every leg shares one flight number; only the trip kind and the arrival city differ.
     */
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
        // The first leg's arrival city is the one named as the via city in the title, and the
        // second leg ends at the trip's arrival.
        FlightTransferDialog dialog = new FlightTransferDialog(activity, "上海", "北京", "2027-01-20 08:00:00", "5小时", legs);
        dialog.show();

        assertEquals("上海 — 北京 (南京中转)", ((TextView) dialog.findViewById(R.id.flight_transfer_city)).getText().toString());
        assertEquals("总时长5小时", ((TextView) dialog.findViewById(R.id.flight_transfer_cost_time)).getText().toString());
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.flight_transfer_item_layout);
        // There is one row per leg, and a "transfer" leg gets the transfer mark in its stop-type
        // view.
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

        // Details and total are set before show, so the layout is filled when it appears.
        FlightPriceDetailDialog dialog = new FlightPriceDetailDialog(activity);
        dialog.setPriceDetails(sections);
        // The total is passed in rather than worked out from the items here; it matches 620 × 2 −
        // 20 × 1 = 1220.
        dialog.setTotalPrice(1220);
        dialog.show();

        assertEquals("¥1220", ((TextView) dialog.findViewById(R.id.flight_price_detail_totle_price)).getText().toString());
        ViewGroup section0 = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.flight_price_detail_price_layout)).getChildAt(0);
        ViewGroup itemRows = section0.findViewById(R.id.price_detail_item_layout);
        assertEquals("¥620", ((TextView) itemRows.getChildAt(0).findViewById(R.id.txtItemPrice)).getText().toString());
        // A negative price is shown as a minus followed by its absolute value, so -20 becomes "-
        // ¥20". The count row joins count and unit after "x".
        assertEquals("- ¥20", ((TextView) itemRows.getChildAt(1).findViewById(R.id.txtItemPrice)).getText().toString());
        assertEquals("x 2张", ((TextView) itemRows.getChildAt(0).findViewById(R.id.txtItemCount)).getText().toString());

        // A tap on the price layout dismisses the dialog.
        dialog.findViewById(R.id.order_price_layout).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Every flight gets stop type 0; only the airline and the departure time vary.
     */
    static com.zt.base.model.flight.FlightModel flight(String airline, String departTime) {
        com.zt.base.model.flight.FlightModel flight = new com.zt.base.model.flight.FlightModel();
        flight.setAirlineFullName(airline);
        flight.setDepartTime(departTime);
        flight.setStopType(0);
        return flight;
    }

    @Test
    public void filterKeepsTheFlightsOfThePickedAirlineAndTimeSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<List<com.zt.base.model.flight.FlightModel>> results = new ArrayList<>();
        // The callback receives the grouped flights each time the filter is applied, and results
        // gathers one list per call.
        FilterFlightDialog.FlightFilter filter = new FilterFlightDialog.FlightFilter(activity,
                (preference, grouped, common) -> results.add(grouped));
        filter.createDialog();
        com.zt.flight.model.FlightListResponse response = new com.zt.flight.model.FlightListResponse();
        List<com.zt.base.model.flight.FlightModel> flights = new ArrayList<>();
        flights.add(flight("东方航空", "2027-01-20 08:00:00"));
        flights.add(flight("中国国航", "2027-01-20 14:00:00"));
        flights.add(flight("中国国航", "2027-01-20 19:00:00"));
        response.setProductGroupList(flights);
        filter.loadData(response, "上海", "北京");
        filter.showDialog();

        android.app.Dialog dialog = filter.getDialog();
        android.widget.ListView list = (android.widget.ListView) dialog.findViewById(R.id.filterList);
        ((android.widget.RadioGroup) dialog.findViewById(R.id.filterGroup)).check(R.id.rbtnAirlineFilter);
        // Duplicate airlines are merged, so three flights from two airlines give the no-limit row
        // plus two airline rows.
        assertEquals(3, list.getAdapter().getCount()); // 不限, 东方航空, 中国国航
        // Row 2 is the second airline. The same ListView is reused after the radio group switches
        // to the time tab, so the next row index refers to time slots.
        list.getAdapter().getView(2, null, list).performClick();
        ((android.widget.RadioGroup) dialog.findViewById(R.id.filterGroup)).check(R.id.rbtnTimeFilter);
        list.getAdapter().getView(3, null, list).performClick(); // 12:00--18:00
        assertEquals(true, filter.hasActiveFilter());
        // OK applies both choices together. Of the three flights, only the second airline's 14:00
        // flight falls in the slot, so the callback runs once with one flight and the dialog
        // closes.
        dialog.findViewById(R.id.txtOk).performClick();

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).size());
        assertEquals("2027-01-20 14:00:00", results.get(0).get(0).getDepartTime());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickedAirlineAndTimeSlotStillFilterAfterTheListReloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<List<com.zt.base.model.flight.FlightModel>> results = new ArrayList<>();
        FilterFlightDialog.FlightFilter filter = new FilterFlightDialog.FlightFilter(activity,
                (preference, grouped, common) -> results.add(grouped));
        filter.createDialog();
        com.zt.flight.model.FlightListResponse response = new com.zt.flight.model.FlightListResponse();
        List<com.zt.base.model.flight.FlightModel> flights = new ArrayList<>();
        // The flights are chosen so each filter alone keeps two: the first airline's flight is in
        // the slot, and the second airline's 08:00 flight is not. Only the pair of choices leaves
        // a single flight.
        flights.add(flight("东方航空", "2027-01-20 14:00:00"));
        flights.add(flight("中国国航", "2027-01-20 08:00:00"));
        flights.add(flight("中国国航", "2027-01-20 14:00:00"));
        response.setProductGroupList(flights);
        filter.loadData(response, "上海", "北京");
        // showDialog is never called here; the choices are made directly on the dialog's views.
        android.app.Dialog dialog = filter.getDialog();
        android.widget.ListView list = (android.widget.ListView) dialog.findViewById(R.id.filterList);
        ((android.widget.RadioGroup) dialog.findViewById(R.id.filterGroup)).check(R.id.rbtnAirlineFilter);
        list.getAdapter().getView(2, null, list).performClick(); // 中国国航
        ((android.widget.RadioGroup) dialog.findViewById(R.id.filterGroup)).check(R.id.rbtnTimeFilter);
        list.getAdapter().getView(3, null, list).performClick(); // 12:00--18:00

        // loadData runs again with the same response before applyFilter. The earlier choices must
        // survive the reload, so the first result list keeps only the second airline's 14:00
        // flight.
        filter.loadData(response, "上海", "北京"); // the list refreshes
        filter.applyFilter(response);
        assertEquals(1, results.get(0).size());
        assertEquals("中国国航", results.get(0).get(0).getAirlineFullName());
        assertEquals("2027-01-20 14:00:00", results.get(0).get(0).getDepartTime());
    }

    @Test
    public void validationShowsATransferTripAsOneRouteAndMasksLongCardNumbers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.zt.flight.model.FlightValidationModel validation = new com.zt.flight.model.FlightValidationModel();
        List<com.zt.flight.model.FlightValidationSegment> legs = new ArrayList<>();
        // Two legs through a middle city. The dialog shows one route from the first leg's
        // departure to the last leg's arrival, with the time taken from the first leg.
        for (String[] leg : new String[][]{{"上海", "南京", "2027-01-20 08:00:00"}, {"南京", "北京", "2027-01-20 11:00:00"}}) {
            com.zt.flight.model.FlightValidationSegment segment = new com.zt.flight.model.FlightValidationSegment();
            segment.setDepartCityName(leg[0]);
            segment.setArrivalCityName(leg[1]);
            segment.setDepartTime(leg[2]);
            legs.add(segment);
        }
        validation.setSegmentList(legs);
        com.zt.base.model.PassengerModel passenger = new com.zt.base.model.PassengerModel();
        passenger.setPassengerName("张三");
        // The twenty-character code is shown after the name and a space, keeping its first four
        // and last four characters with four stars between.
        passenger.setPassportCode("E1234567890123456789");
        List<com.zt.base.model.PassengerModel> passengers = new ArrayList<>();
        passengers.add(passenger);
        validation.setPassengerList(passengers);
        FlightValidationDialog dialog = new FlightValidationDialog(activity, validation);
        dialog.show();

        assertEquals("上海 - 北京", ((TextView) dialog.findViewById(R.id.validation_text_city)).getText().toString());
        assertEquals("08:00 起飞", ((TextView) dialog.findViewById(R.id.validation_text_time)).getText().toString());
        assertEquals("张三 E123****6789", ((TextView) dialog.findViewById(R.id.validation_text_passenger)).getText().toString());
    }

    @Test
    public void carrierNoticeNamesTheOperatingFlightAndItsButtonCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty first argument and a flight number are given; the number is what the view
        // shows.
        android.app.Dialog dialog = new FlightCarrierDialog(activity, "", "FM9101").buildDialog();
        dialog.show();
        assertEquals("FM9101", ((TextView) dialog.findViewById(R.id.flight_carrier_flight_num)).getText().toString());
        dialog.findViewById(R.id.dialog_positive).performClick();
        // Idles the main looper so any work posted by the click runs before the dialog's state is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
    @Test
    public void priceRadarPutsTheAppsLowestCabinFirstTaggedCheaperAndItsButtonBooksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the radar reply as fastjson reads it
        FlightRadarResult radar = com.alibaba.fastjson.JSON.parseObject("{\"vendorPriceInfos\":[{\"vendorName\":\"甲旅行\",\"price\":820},"
                + "{\"vendorName\":\"乙旅行\",\"price\":900}]}", FlightRadarResult.class);
        FlightModel overview = new FlightModel();
        overview.setAirlineName("东航");
        overview.setFlightNumber("MU5101");
        overview.setDepartCityName("上海");
        overview.setArriveCityName("北京");
        FlightDetailModel detail = new FlightDetailModel();
        detail.setFlightOverview(overview);
        List<CabinSimpleModel> cabins = new ArrayList<>();
        // Cabins are added at 950 and then 800; the dialog still puts the 800 one first as the
        // lowest.
        for (double price : new double[]{950, 800}) {
            CabinSimpleModel cabin = new CabinSimpleModel();
            cabin.setPrice(price);
            cabins.add(cabin);
        }
        detail.setCabinList(cabins);
        CabinSimpleModel[] booked = new CabinSimpleModel[1];
        FlightPriceRadarDialog dialog = new FlightPriceRadarDialog(activity, radar, detail, cabin -> booked[0] = cabin);
        dialog.show();

        // The airline name and flight number are joined with no space.
        assertEquals("东航MU5101", ((TextView) dialog.findViewById(R.id.text_flight_radar_number)).getText().toString());
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.flight_radar_item_layout);
        // There are three rows: the app's lowest cabin first, then one per vendor in reply order.
        // The first row's tag is visible because 800 is below the cheapest vendor's 820.
        assertEquals(3, rows.getChildCount());
        assertEquals("¥ 800", ((TextView) rows.getChildAt(0).findViewById(R.id.text_flight_radar_dialog_vendor_price)).getText().toString());
        assertEquals(android.view.View.VISIBLE, rows.getChildAt(0).findViewById(R.id.img_flight_radar_dialog_tag).getVisibility());
        assertEquals("甲旅行:", ((TextView) rows.getChildAt(1).findViewById(R.id.text_flight_radar_dialog_vendor_name)).getText().toString());
        assertEquals("立即预订最低价机票", ((TextView) dialog.findViewById(R.id.text_flight_radar_submit)).getText().toString());
        // The submit button hands the lowest cabin, priced 800, to the booking callback.
        dialog.findViewById(R.id.text_flight_radar_submit).performClick();
        assertEquals(800, booked[0].getPrice(), 0);
    }
}
