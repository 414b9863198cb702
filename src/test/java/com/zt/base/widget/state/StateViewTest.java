/*
 * Builds the state views on a Robolectric activity without adding them to its window. The first
 * test checks the loading message and the skeleton's rows and breathing animation. The second test
 * waits for a Lottie file to load into the loading view's image, plays and cancels it, then shows
 * that a missing file leaves no composition.
 */
package com.zt.base.widget.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.R;
import com.zt.base.widget.adapter.StateSkeletonAdapter;
import com.zt.base.widget.tab.lottie.ZtLottieImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The loading state shows its message; the skeleton state lists the asked number of placeholder rows and breathes
 * while shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StateViewTest {

    @Test
    public void loadingShowsMessageAndSkeletonListsItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        StateViewLoading loading = new StateViewLoading(activity);
        loading.setMessage("loading trains");
        assertEquals("loading trains", ((TextView) loading.findViewById(R.id.textViewMessage)).getText().toString());

        // The 3 becomes the adapter's item count, with each row inflated from the given layout.
        StateViewSkeleton skeleton = new StateViewSkeleton(activity, 3, R.layout.auto_complete_item);
        RecyclerView rows = skeleton.findViewById(R.id.state_skeleton_recycler_view);
        StateSkeletonAdapter adapter = (StateSkeletonAdapter) rows.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // The animation is already running right after construction, although the view was never
        // attached to a window.
        assertTrue(adapter.getBreathAnim().isStarted());
    }

    @Test
    public void loadingPlaysItsLottieFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateViewLoading loading = new StateViewLoading(activity);
        ZtLottieImageView progress = loading.findViewById(R.id.loading_progress);

        // The composition arrives asynchronously, so it is still null right after this call.
        loading.setLottieFile("local://lottie/lottie_add_monitor.json");
        // Polls up to 100 times at 20 ms, about 2 seconds, idling the main looper each time so a
        // posted result can be applied. It stops as soon as the composition is set.
        for (int i = 0; i < 100 && progress.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The width, 48, comes from the bounds declared in the file itself.
        assertEquals(48, progress.getComposition().getBounds().width());
        progress.playAnimation();
        assertTrue(progress.isAnimating());
        progress.cancelAnimation();
        assertFalse(progress.isAnimating());

        // a file that is not there leaves the still image, without an error
        StateViewLoading missing = new StateViewLoading(activity);
        // This path names a file that does not exist.
        missing.setLottieFile("lottie/none.json");
        // There is no result to poll for, so a fixed wait plus an idle gives a failed load time to
        // report before the null is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ZtLottieImageView) missing.findViewById(R.id.loading_progress)).getComposition());
    }
}
