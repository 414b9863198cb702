package global.zt.flight.mvp.contract;

import com.zt.flight.model.FlightCountryRoute;
import com.zt.flight.model.FlightNearbyRoute;
import com.zt.flight.model.NearbyRoundFlightRoutes;

/**
 * What the international round-trip list's rows hand back to the list.
 */
public interface RoundListContract {

    interface RoundListCallback {
        /** A cheaper one-way route from or to a nearby airport was tapped. */
        void onNearbyRouteClick(FlightNearbyRoute route);

        /** A cheaper round trip on other dates was tapped. */
        void onRoundRouteClick(NearbyRoundFlightRoutes route);

        /** A route to another city of the arrival country was tapped. */
        void onCountryRouteClick(FlightCountryRoute route);

        /** Pick other dates, starting from goDate / backDate. */
        void onSelectDateClick(String goDate, String backDate);
    }
}
