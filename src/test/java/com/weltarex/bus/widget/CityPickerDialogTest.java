package com.weltarex.bus.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.weltarex.bus.R;
import com.weltarex.bus.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The area picker dialog: "set" hands the picked area and its names to the listener and closes, "cancel" only
 * closes. The wheels read the address list userAddress.json in the assets; the first of each level is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerDialogTest {

    @Test
    public void setReportsThePickAndCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> picked = new ArrayList<>();
        CityPickerDialog2.OnCitySelectedListener listener = new CityPickerDialog2.OnCitySelectedListener() {
            @Override
            public void onCitySelected(AreaModel area, String cityStr) {
                picked.add(area);
                picked.add(cityStr);
            }
        };

        CityPickerDialog2 dialog = new CityPickerDialog2(activity, listener);
        dialog.show();
        dialog.findViewById(R.id.txt_set).performClick();
        assertEquals(2, picked.size());
        assertEquals("北京,北京市,东城区", ((AreaModel) picked.get(0)).getNames());
        assertEquals("北京北京市东城区", picked.get(1));
        assertFalse(dialog.isShowing());

        CityPickerDialog2 cancelled = new CityPickerDialog2(activity, listener);
        cancelled.show();
        cancelled.findViewById(R.id.txt_cancel).performClick();
        assertEquals(2, picked.size());
        assertFalse(cancelled.isShowing());
    }
}
