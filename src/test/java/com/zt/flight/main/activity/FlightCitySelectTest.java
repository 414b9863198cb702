package com.zt.flight.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.StationModel;
import com.zt.flight.R;
import com.zt.flight.model.FlightFuzzySearchItem;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flight city picker: a picked search result is handed back, the trip-type limit holds, multi-pick keeps tags. */
@RunWith(RobolectricTestRunner.class)
public class FlightCitySelectTest {

    static FlightFuzzySearchItem city(String code, String name, boolean international) {
        FlightFuzzySearchItem item = new FlightFuzzySearchItem();
        item.setType(5);
        item.setCityCode(code);
        item.setCityName(name);
        item.setName(name);
        item.setInternational(international);
        return item;
    }

    static FlightCitySelectActivity open(int citySelectType, boolean multi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightCitySelectActivity.class)
                .putExtra("citySelectType", citySelectType)
                .putExtra("isMultiSelect", multi)
                .putExtra("titleText", "选择城市");
        FlightCitySelectActivity activity = Robolectric.buildActivity(FlightCitySelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickedCityIsHandedBackAndTheScreenCloses() {
        FlightCitySelectActivity activity = open(2, false);
        assertEquals("选择城市", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.onFuzzyItemSelected(city("TYO", "东京", true));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<StationModel> picked = (List<StationModel>) shadowOf(activity).getResultIntent().getSerializableExtra("cityList");
        assertEquals(1, picked.size());
        assertEquals("TYO", picked.get(0).getUId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void domesticPickerRefusesAnInternationalCityAndTheNoResultRow() {
        FlightCitySelectActivity activity = open(0, false);
        activity.onFuzzyItemSelected(city("TYO", "东京", true));
        FlightFuzzySearchItem noCode = city(null, "没有结果", false);
        activity.onFuzzyItemSelected(noCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(activity).getResultIntent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void multiPickKeepsOneTagPerCityAndATagTapRemovesIt() {
        FlightCitySelectActivity activity = open(2, true);
        View bottom = activity.findViewById(R.id.bottomView);
        LinearLayout tags = activity.findViewById(R.id.ll_selected);
        assertEquals(View.GONE, bottom.getVisibility());

        activity.onFuzzyItemSelected(city("SHA", "上海", false));
        activity.onFuzzyItemSelected(city("SHA", "上海", false));
        activity.onFuzzyItemSelected(city("BJS", "北京", false));
        assertEquals(2, tags.getChildCount());
        assertEquals("上海", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertFalse(activity.isFinishing());

        tags.getChildAt(0).performClick();
        assertEquals(1, tags.getChildCount());
        activity.findViewById(R.id.tv_conform).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
