package com.zt.flight.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zt.base.db.DB;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.db.DbManage;
import com.zt.base.model.FlightAirportModel;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home search's city picker: opened by FlightNavigator, a picked city replaces only the end being chosen. */
@RunWith(RobolectricTestRunner.class)
public class FlightStationSelectTest {

    static FlightAirportModel city(String code, String name) {
        FlightAirportModel city = new FlightAirportModel();
        city.setCityCode(code);
        city.setCityName(name);
        city.setFirstLetter("S");
        return city;
    }

    /** Puts two cities into the flight city table the picker reads. */
    static void seedCityTable() throws Exception {
        // the first TrainDBUtil replaces a station file without train stations by the bundled one: make it first;
        // recent cities of earlier searches would add a row
        TrainDBUtil.getInstance().clearFlightCommonCity();
        ((DB) DbManage.getInstance(DbManage.DBType.stationInfo)).doInOneTx(db -> {
            db.execSQL("create table if not exists flight_city (airportcitydataId integer, cityID integer, cityName text,"
                    + " cityNamePY text, cityNameJP text, cityCode text, firstLetter text, countryID integer, countryName text)");
            db.execSQL("delete from flight_city");
            String insert = "insert into flight_city (airportcitydataId, cityID, cityName, cityNamePY, cityNameJP, cityCode,"
                    + " firstLetter, countryID, countryName) values (?,?,?,?,?,?,?,?,?)";
            db.execSQL(insert, new Object[]{1, 1, "广州", "guangzhou", "gz", "CAN", "G", 1, "中国"});
            db.execSQL(insert, new Object[]{2, 2, "杭州", "hangzhou", "hz", "HGH", "H", 1, "中国"});
        });
    }

    @Test
    public void navigatorOpensThePickerAndThePickedCityReplacesTheChosenEnd() throws Exception {
        seedCityTable();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();

        FlightNavigator.openStationSelect(home, city("SHA", "上海"), city("BJS", "北京"), false);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightStationSelectActivity.class.getName(), next.getComponent().getClassName());

        FlightStationSelectActivity picker = Robolectric.buildActivity(FlightStationSelectActivity.class, next).setup().get();
        ListView list = picker.findViewById(R.id.flight_station_list);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // letter headers and cities: -G 广州 -H 杭州
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("-G", ((FlightAirportModel) list.getAdapter().getItem(0)).getCityName());

        // the search box keeps the cities whose pinyin starts with the keyword, without headers
        ((EditText) picker.findViewById(R.id.flight_station_search)).setText("hang");
        assertEquals(1, list.getAdapter().getCount());

        // a tap on the city hands it back as the arrival; the departure stays as given
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("SHA", ((FlightAirportModel) result.getSerializableExtra("fromStation")).getCityCode());
        assertEquals("HGH", ((FlightAirportModel) result.getSerializableExtra("toStation")).getCityCode());
        assertTrue(picker.isFinishing());
    }
}
