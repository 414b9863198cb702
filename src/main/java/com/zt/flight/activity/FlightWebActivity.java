package com.zt.flight.activity;

import com.zt.base.activity.ZTWebActivity;

/**
 * Flight web pages (FlightNavigator.openWebPage*): the app's web screen showing the page of the "dataModel" extra
 * (its url, title and close button), like the hotel and train web screens.
 */
public class FlightWebActivity extends ZTWebActivity {
}
