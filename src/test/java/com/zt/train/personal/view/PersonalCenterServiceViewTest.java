/*
 * Parses a services module and a banner module with fastjson, where SupportNonPublicField lets it
 * fill non-public fields, and hands both to setServiceData. The test checks how many row views and
 * items the view builds, then changes and resets an item title by its service type.
 */
package com.zt.train.personal.view;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.zt.base.advert.business.AdShowHelper;
import com.zt.train.R;
import com.zt.train.personal.model.PersonalCenterModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The personal center's module list: visible services fill rows of four, hidden ones take no slot
 * and cannot be reached by type, and a closed banner place adds no banner.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterServiceViewTest {

    @Test
    public void hiddenServicesTakeNoSlotAndUpdatesReachItemsByType() {
        // The "my_center" ad place is closed before the view is built, so the banner module
        // contributes no child view.
        AdShowHelper.Companion.closeAd("my_center");
        // Six services, s1 to s6. Only s3 is marked notShow, so five are visible.
        String json = "{\"type\":\"m1\",\"title\":\"Tools\",\"serviceList\":["
                + "{\"type\":\"s1\",\"title\":\"a\"},{\"type\":\"s2\",\"title\":\"b\"},"
                + "{\"type\":\"s3\",\"title\":\"c\",\"notShow\":true},{\"type\":\"s4\",\"title\":\"d\"},"
                + "{\"type\":\"s5\",\"title\":\"e\"},{\"type\":\"s6\",\"title\":\"f\"}]}";
        PersonalCenterModule module = JSON.parseObject(json, PersonalCenterModule.class, Feature.SupportNonPublicField);
        PersonalCenterModule banner = JSON.parseObject("{\"type\":\"module_banner\"}", PersonalCenterModule.class,
                Feature.SupportNonPublicField);

        PersonalCenterServiceView view = new PersonalCenterServiceView(RuntimeEnvironment.getApplication());
        view.setServiceData(Arrays.asList(module, banner));

        // The single child holds the services module. A banner view would have made the count 2.
        assertEquals(1, view.getChildCount());
        LinearLayout rows = view.getChildAt(0).findViewById(R.id.layout_service_container);
        // Five visible items in rows of four give two rows: four in the first and one in the
        // second. Counting the hidden s3 would still give two rows, but with a different split,
        // which the next two assertions pin down.
        assertEquals(2, rows.getChildCount());
        assertEquals(4, ((LinearLayout) rows.getChildAt(0)).getChildCount());
        assertEquals(1, ((LinearLayout) rows.getChildAt(1)).getChildCount());

        view.setServiceItemTitle("s2", "renamed");
        // s3 has no item view, so this call must return without error and leave every visible item
        // as it was.
        view.setServiceItemTitle("s3", "hidden");
        // The second item of the first row is s2, since s1 and s2 come before the hidden s3.
        PersonalCenterServiceItemView second = (PersonalCenterServiceItemView) ((LinearLayout) rows.getChildAt(0)).getChildAt(1);
        assertEquals("renamed", ((TextView) second.findViewById(R.id.tv_service_title)).getText().toString());
        // Resetting by type puts back the title parsed from the JSON, "b".
        view.resetServiceItemDesc("s2");
        assertEquals("b", ((TextView) second.findViewById(R.id.tv_service_title)).getText().toString());
    }
}
