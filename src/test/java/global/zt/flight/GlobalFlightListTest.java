package global.zt.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zt.base.model.FlightAirportModel;
import com.zt.base.uc.CustomerDialog;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;

import global.zt.flight.activity.GlobalFlightListActivity;
import global.zt.flight.activity.GlobalFlightListActivityV2;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.model.GlobalQuerySegment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The international one-way list, opened as HomeFlightFragment's international search opens it. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFlightListTest {

    static FlightAirportModel city(String code, String name) {
        FlightAirportModel city = new FlightAirportModel();
        city.setCityCode(code);
        city.setCityName(name);
        return city;
    }

    static GlobalFlightQuery oneWayQuery() {
        GlobalQuerySegment segment = new GlobalQuerySegment();
        segment.setDepartCity(city("SHA", "上海"));
        segment.setArriveCity(city("TYO", "东京"));
        segment.setDepartDate("2027-01-20");
        segment.setSegmentNo(1);
        List<GlobalQuerySegment> segments = new ArrayList<>();
        segments.add(segment);
        GlobalFlightQuery query = new GlobalFlightQuery();
        query.setAdultCount(1);
        query.setTripType(0);
        query.setTripSegmentNo(1);
        query.setSegmentList(segments);
        return query;
    }

    @Test
    public void navigatorOpensTheListWhichShowsTheRouteOpensTheFilterAndBackLeaves() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNavigator.openGlobalFlightListV2(home, oneWayQuery());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GlobalFlightListActivityV2.class.getName(), next.getComponent().getClassName());

        GlobalFlightListActivityV2 list = Robolectric.buildActivity(GlobalFlightListActivityV2.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", ((TextView) list.findViewById(R.id.txtFromStation)).getText().toString());
        assertEquals("东京", ((TextView) list.findViewById(R.id.txtToStation)).getText().toString());
        // the filter button opens the international filter dialog
        list.findViewById(R.id.global_btn_filler).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof CustomerDialog && filter.isShowing());
        filter.dismiss();
        // back leaves the page
        list.findViewById(R.id.flayBackLayout).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void openGlobalFlightListShowsTheCurrentSegmentOfARoundTrip() {
        GlobalFlightQuery query = oneWayQuery();
        GlobalQuerySegment back = new GlobalQuerySegment();
        back.setDepartCity(city("TYO", "东京"));
        back.setArriveCity(city("SHA", "上海"));
        back.setDepartDate("2027-01-27");
        back.setSegmentNo(2);
        query.getSegmentList().add(back);
        query.setTripType(1);
        query.setTripSegmentNo(2);

        Activity previous = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNavigator.openGlobalFlightList(previous, query);
        Intent next = shadowOf(previous).getNextStartedActivity();
        assertEquals(GlobalFlightListActivity.class.getName(), next.getComponent().getClassName());

        GlobalFlightListActivity list = Robolectric.buildActivity(GlobalFlightListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("东京", ((TextView) list.findViewById(R.id.txtFromStation)).getText().toString());
        assertEquals("上海", ((TextView) list.findViewById(R.id.txtToStation)).getText().toString());
        assertEquals("返 ：", ((TextView) list.findViewById(R.id.txtReturnTag)).getText().toString());
    }
}
