package com.zt.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zt.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The monitors tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeMonitorFragmentTest {

    /**
     * MainActivity asks for the child page right after committing the tab, before the tab's view exists: the page
     * and the arguments are kept for when it is shown.
     */
    @Test
    public void childPageAskedBeforeTheViewOpensWhenShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMonitorFragment monitors = new HomeMonitorFragment();
        Bundle arguments = new Bundle();

        assertTrue(monitors.onHomeChildPageSwitch("home_monitor_flight", "", false, arguments));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, monitors).commitNow();

        assertSame(arguments, monitors.getArguments());
        assertEquals(2, ((ViewPager) monitors.getView().findViewById(R.id.monitor_view_pager)).getCurrentItem());
    }
}
