/*
 * Tests HomeRightGiftDialog in two ways. Shown directly, it sets the "key_homepage_right_gift"
 * flag in ZTSharePrefs on show, and its close button dismisses it. Queued through the shared
 * HomeDialogManager, it stays hidden while the activity holding HomeTrainQueryFragment is paused
 * and shows once the activity resumes.
 */
package com.zt.common.home.rightgift.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.home.dialog.HomeDialogManager;
import com.zt.common.R;
import com.zt.train.fragment.HomeTrainQueryFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeRightGiftDialogTest {

    @Test
    public void showingTheGiftMarksItSeenAndCloseDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeRightGiftDialog dialog = new HomeRightGiftDialog(activity);
        // The flag must be unset before show for the later true to prove show set it.
        assertFalse(ZTSharePrefs.getInstance().getBoolean("key_homepage_right_gift", false));

        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(ZTSharePrefs.getInstance().getBoolean("key_homepage_right_gift", false));

        // The close button alone dismisses the dialog; nothing else is called in between.
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The gift pop-up is queued for the home's train page (HomeRightGiftDialog.showPopup hands it to
     * HomeDialogManager once its picture is loaded): it waits while that page is hidden and shows when it comes back.
     */
    @Test
    public void theQueuedGiftWaitsForTheHomeTrainPageAndShowsOnIt() {
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        home.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeTrainQueryFragment()).commitNow();
        // Pausing before queueing means the page is already hidden when the dialog arrives.
        home.pause();
        HomeDialogManager.INSTANCE.setShowing(false); // the manager is one object: no other test's dialog stays open
        // The launch flag is reset as well, so the queue's behaviour depends only on the page's
        // state.
        HomeDialogManager.INSTANCE.setLaunchFlag(false);
        HomeRightGiftDialog gift = new HomeRightGiftDialog(home.get());
        HomeDialogManager.INSTANCE.addDialog(gift);
        // 500 ms of looper time lets any delayed show run, so the false below proves the dialog is
        // waiting rather than slow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(gift.isShowing());

        home.resume();
        // The same 500 ms after resume is enough for the queued dialog to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(gift.isShowing());
        // Showing from the queue sets the same flag as a direct show.
        assertTrue(ZTSharePrefs.getInstance().getBoolean("key_homepage_right_gift", false));
    }
}
