package global.zt.flight.activity;

/**
 * The international flight list opened by FlightNavigator.openGlobalFlightList (the search
 * without the price trend, and the next segment of a multi-segment trip): the same screen as
 * GlobalFlightListActivityV2, which reads the "globalQuery" extra and its segment number.
 */
public class GlobalFlightListActivity extends GlobalFlightListActivityV2 {
}
