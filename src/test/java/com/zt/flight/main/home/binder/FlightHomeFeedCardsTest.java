/*
 * Builds two feed card binders' holders directly, with a plain Activity as context and a
 * FrameLayout as parent, binds a model, then clicks or inspects the view. A click's started intent
 * is read back from the host's shadow. Its FlightQuery extra shows which list opened and with what
 * route, date and trip type. The second test, under an xhdpi configuration, checks a fare tag's
 * text size in pixels.
 */
package com.zt.flight.main.home.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmera.flight.model.FlightQuery;
import com.zt.base.AppManager;
import com.zt.flight.R;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.model.flight.PriceRadarRecommendResponse;

import global.zt.flight.model.SpecialFlightTicketInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The feed's domestic cards open the flight list of their route: a radar one way on its date, a fare with a return date as a round trip; a fare's tags keep their size. */
@RunWith(RobolectricTestRunner.class)
public class FlightHomeFeedCardsTest {

    @Test
    public void radarAndFareCardsOpenTheListOfTheirRoute() {
        // The host is pushed onto AppManager here and popped in finally, so it does not stay there
        // for later tests.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(host);
        try {
            // A domestic radar for SHA to BJS on one date, with a ZT vendor price of 500 and an
            // empty list, not null, of other vendors.
            PriceRadarRecommendResponse radar = new PriceRadarRecommendResponse();
            PriceRadarRecommendResponse.FlightInfo info = new PriceRadarRecommendResponse.FlightInfo();
            info.setDepartCityCode("SHA");
            info.setArriveCityCode("BJS");
            info.setDepartDate("2027-01-10");
            radar.setFlightInfo(info);
            radar.setIsDomestic(true);
            FlightRadarVendorInfo zt = new FlightRadarVendorInfo();
            zt.setPrice(500);
            radar.setZtVendor(zt);
            radar.setVendorPriceInfosWithoutZT(Collections.emptyList());
            FlightHomeFeedRadarBinder radarBinder = new FlightHomeFeedRadarBinder();
            FlightHomeFeedRadarBinder.FlightHomeFeedRadarHolder radarCard =
                    radarBinder.onCreateViewHolder(LayoutInflater.from(host), new FrameLayout(host));
            radarBinder.onBindViewHolder(radarCard, radar);
            // performClick runs the card's click listener at once, so the intent is recorded
            // before the next line reads it.
            radarCard.itemView.performClick();
            Intent oneWay = shadowOf(host).getNextStartedActivity();
            assertEquals("com.galmera.flight.activity.FlightSingleTripListActivity", oneWay.getComponent().getClassName());
            FlightQuery query = (FlightQuery) oneWay.getSerializableExtra("query");
            assertEquals("radarRecommend", query.getFromPage());
            assertEquals("BJS", query.getArriveCityCode());
            assertEquals("2027-01-10", query.getDepartDate());
            // Having a depart date only, the radar opens a one-way query.
            assertFalse(query.isRoundTrip());

            SpecialFlightTicketInfo fare = new SpecialFlightTicketInfo();
            fare.isDomestic = true;
            fare.depCityCode = "SHA";
            fare.arrCityCode = "CAN";
            // Setting a return date as well as a go date makes the fare open the round-trip list,
            // with the return date as the next depart date.
            fare.goDateTime = "2027-02-01";
            fare.backDateTime = "2027-02-05";
            FlightHomeFeedRouteBinder routeBinder = new FlightHomeFeedRouteBinder();
            FlightHomeFeedRouteBinder.FlightHomeFeedRouteHolder fareCard =
                    routeBinder.onCreateViewHolder(LayoutInflater.from(host), new FrameLayout(host));
            routeBinder.onBindViewHolder(fareCard, fare);
            fareCard.itemView.performClick();
            Intent round = shadowOf(host).getNextStartedActivity();
            assertEquals("com.galmera.flight.activity.FlightRoundTripListActivity", round.getComponent().getClassName());
            query = (FlightQuery) round.getSerializableExtra("query");
            assertTrue(query.isRoundTrip());
            assertEquals("CAN", query.getArriveCityCode());
            assertEquals("2027-02-05", query.getNextDepartDate());
        } finally {
            AppManager.getAppManager().popActivity(host);
        }
    }

    /** A fare's arrival tags are 3sp on a screen of any density: the size in pixels is set once, as pixels. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void fareTagTextIsScaledOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialFlightTicketInfo fare = new SpecialFlightTicketInfo();
        // Only a go date and one arrival description are set; the test reads the tag container's
        // first child.
        fare.goDateTime = "2027-02-01";
        fare.arrCityDes = "海";
        FlightHomeFeedRouteBinder binder = new FlightHomeFeedRouteBinder();
        FlightHomeFeedRouteBinder.FlightHomeFeedRouteHolder card = binder.onCreateViewHolder(LayoutInflater.from(host), new FrameLayout(host));
        binder.onBindViewHolder(card, fare);
        ViewGroup tags = card.itemView.findViewById(R.id.tag_container);
        // Compares in float pixels with a tolerance of 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3F, host.getResources().getDisplayMetrics()),
                ((TextView) tags.getChildAt(0)).getTextSize(), 0.01);
    }
}
