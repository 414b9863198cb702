/*
 * Launches the deep-link activity under Robolectric with a VIEW intent for each URL. It then
 * checks what the activity started, what it did to its own intent, and whether it finished.
 */
package ctrip.common.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zt.main.entrance.MainActivity;
import com.zt.train.navigation.TrainNavigator;

import ctrip.android.login.util.WeChatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The deep-link handler: app links are routed and it closes; other links are handed on to the system; a link the
 * router can't take lands on the home.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentUriHandlerActivityTest {

    /**
     * setup drives the activity through create, start and resume, so whatever handling those steps
     * do has already run when the activity is returned.
     */
    private static IntentUriHandlerActivity open(String url) {
        return Robolectric.buildActivity(IntentUriHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    }

    @Test
    public void appLinksAreRoutedAndOtherLinksHandedOn() {
        IntentUriHandlerActivity app = open("ctrip://wireless/?uatype=wechat&needguid=1&guidtype=ad");
        assertTrue(app.isFinishing());
        assertTrue(WeChatUtil.isFromWeChat());
        // The test expects the intent's data to be rewritten with a GUID parameter whose value
        // begins with the guidtype value and an underscore.
        assertTrue(app.getIntent().getData().toString().contains("&GUID=ad_"));
        // No activity start is expected to be recorded for an app link.
        assertNull(shadowOf(app).getNextStartedActivity());

        IntentUriHandlerActivity web = open("https://m.host.invalid/page?sid=1");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://m.host.invalid/page?sid=1", next.getDataString());
        assertTrue(web.isFinishing());
    }

    @Test
    public void aLinkTheRouterCannotTakeOpensTheHome() {
        IntentUriHandlerActivity page = open("ctrip:///unknown");
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The -1 default tells a missing extra apart from the expected tab 0.
        assertEquals(0, home.getIntExtra(TrainNavigator.EXTRA_MAIN_TAB_SELECT_POSITION, -1));
        assertTrue(page.isFinishing());
    }
}
