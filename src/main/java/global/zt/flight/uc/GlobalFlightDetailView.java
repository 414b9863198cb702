/*
 * Builds the itinerary as a vertical stack of child views, rebuilt from scratch on each setData
 * call. Each group gets one text title, followed by one inflated row per flight, and a passenger
 * line goes last when the count is positive. Titles depend on how many groups there are: exactly
 * two are labelled as outbound and return, any other count is numbered. Missing parts (null lists,
 * airports, date or basic info) are skipped or shown as empty text rather than stopping the build.
 */
package global.zt.flight.uc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.DateUtil;
import com.zt.flight.R;

import global.zt.flight.model.GlobalAirport;
import global.zt.flight.model.GlobalFlight;
import global.zt.flight.model.GlobalFlightBasicInfo;
import global.zt.flight.model.GlobalFlightGroup;

import java.util.List;

/**
 * The flights of the international itinerary, group by group (one group per trip), as
 * GlobalFlightDetailDialog shows them: a title for each group, then each flight with its airline,
 * departure and arrival, and the passenger count at the end.
 */
public class GlobalFlightDetailView extends LinearLayout {

    public GlobalFlightDetailView(Context context) {
        this(context, null);
    }

    public GlobalFlightDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so titles and rows appear in the order setData adds them.
        setOrientation(VERTICAL);
    }

    public void setData(List<GlobalFlightGroup> flightGroups, int passengerCount) {
        // Clears the previous data so repeated calls replace the list instead of appending to it.
        removeAllViews();
        // A null list leaves only the passenger line, if any.
        if (flightGroups != null) {
            for (int i = 0; i < flightGroups.size(); i++) {
                GlobalFlightGroup group = flightGroups.get(i);
                addView(groupTitle(group, i, flightGroups.size()));
                if (group.getFlightList() != null) {
                    for (GlobalFlight flight : group.getFlightList()) {
                        addView(flightItem(flight));
                    }
                }
            }
        }
        // A count of zero or less adds no passenger line.
        if (passengerCount > 0) {
            addView(text(passengerCount + "位乘客", 13));
        }
    }

    private View groupTitle(GlobalFlightGroup group, int index, int count) {
        // Two groups get "去程"/"返程" by index; any other count is numbered from one, e.g. three
        // groups, index 1 → "第2程", and a single group → "第1程".
        String trip = count == 2 ? (index == 0 ? "去程" : "返程") : "第" + (index + 1) + "程";
        StringBuilder title = new StringBuilder(trip).append("  ")
                .append(cityName(group.getDepartAirport())).append("-").append(cityName(group.getArriveAirport()));
        // The date is read as "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd"; the date and the
        // duration are each appended only when not empty.
        if (!TextUtils.isEmpty(group.getDepartDate())) {
            title.append("  ").append(DateUtil.formatDate(group.getDepartDate(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));
        }
        if (!TextUtils.isEmpty(group.getCostTime())) {
            title.append("  ").append(group.getCostTime());
        }
        return text(title.toString(), 16);
    }

    private View flightItem(GlobalFlight flight) {
        // Inflated against this view for its layout params but not attached; setData adds it, so
        // it lands after its group title.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.view_global_flight_detail_item, this, false);
        GlobalFlightBasicInfo basicInfo = flight.getBasicInfo();
        // Without basic info, the airline text keeps whatever the layout sets.
        if (basicInfo != null) {
            String airline = basicInfo.getAirlineShortName() + " " + basicInfo.getFlightNo();
            // For a shared flight, the operating carrier's short name and flight number follow the
            // marketing one.
            if (basicInfo.getIsShared()) {
                airline += "  实际承运 " + basicInfo.getCarrierAirlineShortName() + " " + basicInfo.getCarrierFlightNo();
            }
            ((TextView) item.findViewById(R.id.global_flight_detail_airline)).setText(airline);
        }
        // Left empty when there is no date info, so those lines show only the airport names.
        String departTime = "", arriveTime = "";
        if (flight.getDateInfo() != null) {
            departTime = DateUtil.formatDate(flight.getDateInfo().getDepartDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            arriveTime = DateUtil.formatDate(flight.getDateInfo().getArriveDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
        }
        ((TextView) item.findViewById(R.id.global_flight_detail_depart))
                .setText(departTime + "  " + airportName(flight.getDepartAirportInfo()));
        ((TextView) item.findViewById(R.id.global_flight_detail_arrive))
                .setText(arriveTime + "  " + airportName(flight.getArriveAirportInfo()));
        return item;
    }

    private TextView text(String content, int sizeSp) {
        TextView view = new TextView(getContext());
        // 12 dp converted to pixels, e.g. at density 2.0 this gives 24 px at the sides and 12 px
        // at top and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextSize(sizeSp);
        view.setTextColor(0xFF333333);
        view.setText(content);
        return view;
    }

    private static String cityName(GlobalAirport airport) {
        // A null airport or a null city name gives an empty string, so the title never shows
        // "null" for the city.
        return airport == null || airport.getCityName() == null ? "" : airport.getCityName();
    }

    private static String airportName(GlobalAirport airport) {
        if (airport == null) {
            return "";
        }
        String building = airport.getBuildingShortName();
        // The terminal part is dropped when null and appended directly, with no separator.
        return airport.getAirportShortName() + (building == null ? "" : building);
    }
}
