package ctrip.android.adlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zt.base.tripad.TripAdHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A launch ad's deep link (TripAdHelper.handleLaunchAdScheme, through the ad SDK's jumpScheme): the link is opened
 * as a view intent in a new task, and the launch page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDeepLinkTest {

    @Test
    public void launchAdDeepLinkIsOpenedAndTheLaunchPageCloses() {
        Activity launch = Robolectric.buildActivity(Activity.class).setup().get();
        TripAdHelper.handleLaunchAdScheme(launch, "ctrip://wireless/bus?from=ad");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent link = null;
        for (Intent next; (next = shadowOf(launch).getNextStartedActivity()) != null; ) {
            if ("ctrip://wireless/bus?from=ad".equals(String.valueOf(next.getData()))) {
                link = next;
            }
        }
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(launch.isFinishing());
    }
}
