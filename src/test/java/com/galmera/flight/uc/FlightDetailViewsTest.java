/*
 * Checks FlightBargainShareView in a Robolectric activity: the bound text and image visibility,
 * the rule dialog behind the button, and the close button. The rule text comes from the
 * flight_config JSON in ZTSharePrefs, so the test writes it only around the second click and
 * removes it afterwards to leave the shared preferences unchanged for other tests.
 */
package com.galmera.flight.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galmera.flight.model.FlightDetail;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.flight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The banners above the flight detail's cabins: the bargain (cash back) banner. */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailViewsTest {

    @Test
    public void bargainBannerShowsItsTextOpensTheRuleAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlightBargainShareView banner = new FlightBargainShareView(activity);
        banner.setLayoutId(0); // the default layout
        FlightDetail.BargainShare share = new FlightDetail.BargainShare();
        share.bannerText = "分享砍价，最高返50元";
        banner.bindData(share);
        activity.setContentView(banner);
        assertEquals("分享砍价，最高返50元", ((TextView) banner.findViewById(R.id.flight_bargain_share_text)).getText().toString());
        assertEquals(View.GONE, banner.findViewById(R.id.flight_bargain_share_image).getVisibility()); // no icon url

        banner.findViewById(R.id.flight_bargain_share_view_button).performClick();
        assertNull(ShadowDialog.getLatestDialog()); // no rule configured and no built-in text: nothing to show
        // The rule sits under the flight_bargain_rule key of the JSON stored as flight_config; the
        // next click finds it and opens a dialog.
        ZTSharePrefs.getInstance().putString("flight_config", "{\"flight_bargain_rule\":\"下单后分享，好友助力返现\"}");
        try {
            banner.findViewById(R.id.flight_bargain_share_view_button).performClick();
            assertNotNull(ShadowDialog.getLatestDialog()); // the configured rule
        } finally {
            ZTSharePrefs.getInstance().remove("flight_config");
        }
        banner.findViewById(R.id.flight_bargain_share_close_image).performClick();
        // Close hides the whole banner, not just its contents.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
