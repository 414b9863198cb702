/*
 * Builds two one-flight groups in code, an outbound leg and its return between the same airports,
 * and shows the detail dialog over a bare activity. It then reads the text of every view under the
 * trip info layout; texts flattens that subtree. The checks look for the trip labels, the airline
 * with a flight number, a time with an airport, and the passenger line. Finally, a tap on the root
 * layout must close the dialog.
 */
package global.zt.flight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zt.flight.R;

import global.zt.flight.model.GlobalAirport;
import global.zt.flight.model.GlobalFlight;
import global.zt.flight.model.GlobalFlightBasicInfo;
import global.zt.flight.model.GlobalFlightDate;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.uc.GlobalFlightDetailDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The international flight detail dialog: the trips with their flights, closed by a tap. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFlightDetailDialogTest {

    static GlobalAirport airport(String city, String name) {
        GlobalAirport airport = new GlobalAirport();
        airport.setCityName(city);
        airport.setAirportShortName(name);
        return airport;
    }

    /**
     * Each group holds a single flight whose dates are full date-time strings. The test expects
     * the dialog to show only the month-day and hour-minute parts of them.
     */
    static GlobalFlightGroup group(String flightNo, GlobalAirport from, GlobalAirport to, String depart, String arrive) {
        GlobalFlightBasicInfo info = new GlobalFlightBasicInfo();
        info.setAirlineShortName("东航");
        info.setFlightNo(flightNo);
        GlobalFlightDate date = new GlobalFlightDate();
        date.setDepartDate(depart);
        date.setArriveDate(arrive);
        GlobalFlight flight = new GlobalFlight();
        flight.setBasicInfo(info);
        flight.setDepartAirportInfo(from);
        flight.setArriveAirportInfo(to);
        flight.setDateInfo(date);
        GlobalFlightGroup group = new GlobalFlightGroup();
        group.setFlightList(new ArrayList<>(Arrays.asList(flight)));
        return group;
    }

    /**
     * Walks depth-first, parent before children, so the list follows layout order. A view that is
     * neither a TextView nor a ViewGroup adds nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void showsEachTripWithItsFlightsAndATapCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalAirport pvg = airport("上海", "浦东"), nrt = airport("东京", "成田");
        List<GlobalFlightGroup> groups = Arrays.asList(
                group("MU523", pvg, nrt, "2027-01-20 09:00:00", "2027-01-20 12:30:00"),
                group("MU524", nrt, pvg, "2027-01-27 14:00:00", "2027-01-27 16:20:00"));
        // The last argument, 2, is expected to appear in the passenger count line.
        GlobalFlightDetailDialog dialog = new GlobalFlightDetailDialog(activity, groups, 2);
        dialog.show();

        // The list's toString is passed as the assertion message, so a failure shows all the text
        // that was found.
        String shown = texts(dialog.findViewById(R.id.flight_detail_title_flight_info_layout)).toString();
        assertTrue(shown, shown.contains("去程  上海-东京  01-20"));
        assertTrue(shown, shown.contains("返程  东京-上海  01-27"));
        assertTrue(shown, shown.contains("东航 MU524"));
        assertTrue(shown, shown.contains("09:00  浦东"));
        assertTrue(shown, shown.contains("2位乘客"));

        dialog.findViewById(R.id.flight_detail_dialog_layout).performClick();
        assertFalse(dialog.isShowing());
    }
}
