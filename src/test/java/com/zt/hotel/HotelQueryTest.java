package com.zt.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zt.base.BusObjectHelp;
import com.zt.hotel.activity.HotelQueryActivity;
import com.zt.hotel.activity.HotelQueryResultActivity;
import com.zt.hotel.model.HotelQueryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hotel tab of the bus search form asks BusObjectHelp for the hotel search; BusProcesser hands it to
 * HotelNavigator.openQuery, whose HotelQueryActivity shows HotelQueryFragment with the search form
 * HomeHotelQueryFragment. A search from the form opens the result list with the form's query.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelQueryTest {

    private HotelQueryActivity openSearchForm() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BusObjectHelp.showHotelQueryActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HotelQueryActivity.class.getName(), next.getComponent().getClassName());
        HotelQueryActivity activity = Robolectric.buildActivity(HotelQueryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void searchFromTheFormOpensTheResultListForTheDefaultCityWithoutPriceFilter() {
        HotelQueryActivity activity = openSearchForm();
        TextView city = activity.findViewById(R.id.address_text);
        assertEquals("上海", city.getText().toString());
        TextView nights = activity.findViewById(R.id.txtNights);
        assertEquals("1晚", nights.getText().toString());

        activity.findViewById(R.id.txtSearch).performClick();

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelQueryResultActivity.class.getName(), result.getComponent().getClassName());
        HotelQueryModel query = (HotelQueryModel) result.getSerializableExtra("hotelQueryModel");
        assertEquals(2, query.getCityId());
        assertTrue(query.getCheckInDate().compareTo(query.getCheckOutDate()) < 0);
        // the default price range 0..600 sends no price item, and no location item is sent without coordinates
        assertTrue(query.getQueryHotelList() == null || query.getQueryHotelList().isEmpty());
    }

    @Test
    public void backButtonClosesTheSearch() {
        HotelQueryActivity activity = openSearchForm();
        activity.findViewById(R.id.ibtnLeftBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
