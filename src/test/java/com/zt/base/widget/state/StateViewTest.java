package com.zt.base.widget.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zt.base.R;
import com.zt.base.widget.adapter.StateSkeletonAdapter;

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

        StateViewSkeleton skeleton = new StateViewSkeleton(activity, 3, R.layout.auto_complete_item);
        RecyclerView rows = skeleton.findViewById(R.id.state_skeleton_recycler_view);
        StateSkeletonAdapter adapter = (StateSkeletonAdapter) rows.getAdapter();
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getBreathAnim().isStarted());
    }
}
