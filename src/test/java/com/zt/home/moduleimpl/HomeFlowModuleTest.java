/*
 * Checks, under Robolectric, when the flow module loaded through ModuleManagerCenter reaches the
 * home container. Loading and preInto add no view. onPageShow attaches the module's view but keeps
 * it hidden, and showSection makes it visible with its title set.
 */
package com.zt.home.moduleimpl;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zt.base.home.module.ModuleManagerCenter;
import com.zt.base.home.module.model.ModuleData;
import com.zt.train.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowModuleTest {

    @Test
    public void flowModuleJoinsTheHomeContainerOnPageShowAndShowsItsSection() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        ModuleManagerCenter center = new ModuleManagerCenter(activity, activity);
        // The name given to ModuleData here is the key that getModuleManger uses to find the
        // module below.
        center.load(Collections.singletonList(new ModuleData("HomeFlowModule", HomeFlowModule.class, 0))).preInto(container);
        // Loading and preInto alone must leave the container empty, since the view is expected
        // only after onPageShow.
        assertEquals(0, container.getChildCount());

        center.onPageShow();
        assertEquals(1, container.getChildCount());
        HomeFlowModule module = center.getModuleManger("HomeFlowModule");
        // The view is attached to the container but stays GONE until a section is shown.
        assertEquals(View.GONE, module.getContainerView().getVisibility());

        module.showSection("Picks");
        // The title is looked up through the container, which proves it sits inside the attached
        // view.
        TextView title = container.findViewById(R.id.tvSection);
        assertEquals(View.VISIBLE, module.getContainerView().getVisibility());
        assertEquals("Picks", title.getText().toString());
    }
}
