package com.zt.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zt.base.BusObjectHelp;
import com.zt.base.db.TrainDBUtil;
import com.zt.hotel.activity.HotelQueryActivity;
import com.zt.hotel.activity.HotelQueryResultActivity;
import com.zt.hotel.activity.HotelStationSelectActivity;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.base.model.HotelCityModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The hotel tab of the bus search form asks BusObjectHelp for the hotel search; BusProcesser hands it to
 * HotelNavigator.openQuery, whose HotelQueryActivity shows HotelQueryFragment with the search form
 * HomeHotelQueryFragment. A search from the form opens the result list with the form's query.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelQueryTest {

    /** DbManage keeps its handlers for the whole run: the station database a test found goes back after it. */
    @Rule
    public final com.weltarex.AppStateRule appState = new com.weltarex.AppStateRule();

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
    public void aCityPickedInTheCityListBecomesTheFormsCity() throws Exception {
        // the hotel-city table as the start-up update (ZTUpdateCityDbTask) fills it; DbManage's handlers live for the
        // whole run and may hold an earlier test's station file, so the shipped file is put in place first
        java.lang.reflect.Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
        handlers.setAccessible(true);
        ((java.util.Map<?, ?>) handlers.get(null)).remove(com.zt.base.db.DbManage.DBType.stationInfo);
        TrainDBUtil.getInstance().initTrainStationDatabase(RuntimeEnvironment.getApplication());
        HotelCityModel beijing = new HotelCityModel();
        beijing.setCityId(1);
        beijing.setCityName("北京");
        TrainDBUtil.getInstance().updateHotelCity(new java.util.ArrayList<>(java.util.Collections.singletonList(beijing)), "");

        HotelQueryActivity form = openSearchForm();
        form.findViewById(R.id.address_text).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(HotelStationSelectActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals("上海", asked.intent.getStringExtra("selectedCityName"));

        HotelStationSelectActivity cities = Robolectric.buildActivity(HotelStationSelectActivity.class, asked.intent)
                .setup().get();
        cities.onCityClick("北京"); // a name tapped in the list's hot or history rows
        assertTrue(cities.isFinishing());
        HotelCityModel picked = (HotelCityModel) shadowOf(cities).getResultIntent().getSerializableExtra("cityModel");
        assertEquals("北京", picked.getCityName());

        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京", ((TextView) form.findViewById(R.id.address_text)).getText().toString());
        form.findViewById(R.id.txtSearch).performClick();
        HotelQueryModel query = (HotelQueryModel) shadowOf(form).getNextStartedActivity().getSerializableExtra("hotelQueryModel");
        assertEquals(1, query.getCityId());
    }

    @Test
    public void starsPickedInThePricePopupAreShownAndSearched() {
        HotelQueryActivity form = openSearchForm();
        form.findViewById(R.id.txtPriceAndStar).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.GridView stars = popup.getContentView().findViewById(R.id.filter_star_grid);
        for (int i = 0; i < stars.getAdapter().getCount(); i++) {
            if ("五星/豪华".equals(((com.zt.hotel.model.NameValueModel) stars.getAdapter().getItem(i)).getName())) {
                stars.getAdapter().getView(i, null, stars).performClick();
            }
        }
        popup.getContentView().findViewById(R.id.filter_select_ok_button).performClick();
        assertEquals("五星/豪华", ((TextView) form.findViewById(R.id.txtPriceAndStar)).getText().toString());

        form.findViewById(R.id.txtSearch).performClick();
        java.util.List<?> sent = (java.util.List<?>) shadowOf(form).getNextStartedActivity().getSerializableExtra("selectedStarModels");
        assertEquals(1, sent.size()); // the picked star replaces "不限"
        assertEquals("5", ((com.zt.hotel.model.NameValueModel) sent.get(0)).getValue());
    }

    @Test
    public void backButtonClosesTheSearch() {
        HotelQueryActivity activity = openSearchForm();
        activity.findViewById(R.id.ibtnLeftBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
