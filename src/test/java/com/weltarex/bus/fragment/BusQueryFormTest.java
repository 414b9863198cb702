package com.weltarex.bus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weltarex.bus.BusSelectActivity;
import com.weltarex.bus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The bus search form HomeBusQueryFragmentForZXTY: a search needs both cities; the city picker's result fills them
 * and the search opens the bus list BusSelectActivity with them.
 */
@RunWith(RobolectricTestRunner.class)
public class BusQueryFormTest {

    @Test
    public void searchAsksForTheCitiesThenOpensTheBusListWithThePickedOnes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeBusQueryFragmentForZXTY form = new HomeBusQueryFragmentForZXTY();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        form.getView().findViewById(R.id.btnSearch).performClick();
        assertEquals("请选择出发城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        // the city picker answers with request code 4102
        Intent picked = new Intent().putExtra("isChooseFromCity", true).putExtra("fromCity", "上海")
                .putExtra("toCity", "杭州");
        form.onActivityResult(4102, Activity.RESULT_OK, picked);
        TextView from = form.getView().findViewById(R.id.txt_from_station);
        assertEquals("上海", from.getText().toString());

        form.getView().findViewById(R.id.btnSearch).performClick();
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(BusSelectActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("上海", list.getStringExtra("fromCity"));
        assertEquals("杭州", list.getStringExtra("toCity"));
    }
}
