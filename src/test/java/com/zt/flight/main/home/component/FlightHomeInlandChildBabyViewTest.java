/*
 * Robolectric test of the home's child/baby row, driven by a real click on a FragmentActivity. The
 * tap must add a FlightHomeChildBabyCheckDialog to the support fragment manager and show it;
 * checking only the baby box and tapping confirm must then set the row's flags and its check box
 * and remove the sheet.
 */
package com.zt.flight.main.home.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zt.base.AppManager;
import com.zt.flight.R;
import com.zt.flight.main.home.component.dialog.FlightHomeChildBabyCheckDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's child/baby row: a tap opens the check sheet; its confirm sets both flags and the row's check. */
@RunWith(RobolectricTestRunner.class)
public class FlightHomeInlandChildBabyViewTest {

    @Test
    public void tapOpensTheSheetAndConfirmSetsTheFlags() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The activity is registered with AppManager before the view is built on it, and popped
        // again at the end so the shared registry does not keep it for later tests.
        AppManager.getAppManager().addActivity(activity);
        FlightHomeInlandChildBabyView view = new FlightHomeInlandChildBabyView(activity);

        view.performClick();
        // Idling the main looper runs the pending fragment transaction, so the sheet is attached
        // before the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        FlightHomeChildBabyCheckDialog sheet = null;
        // If several sheets were added, the last one in the list is the one kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FlightHomeChildBabyCheckDialog) sheet = (FlightHomeChildBabyCheckDialog) f;
        }
        assertTrue(sheet != null && sheet.getDialog().isShowing());

        ((CheckBox) sheet.getView().findViewById(R.id.cb_home_baby)).setChecked(true);
        // Only the baby box is on when confirm is tapped, so the child flag should stay false and
        // the baby flag turn true.
        sheet.getView().findViewById(R.id.tv_home_child_baby_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.getChildIsChecked());
        assertTrue(view.getBabyIsChecked());
        // The row's own check box is on with only the baby flag set.
        assertTrue(((CheckBox) view.findViewById(R.id.cbChildChecked)).isChecked());
        // Confirm also dismisses the sheet, so it is no longer added to the activity.
        assertFalse(sheet.isAdded());
        AppManager.getAppManager().popActivity(activity);
    }
}
