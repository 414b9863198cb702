package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.entity.UMessage;
import com.zt.train.R;
import com.zt.train.fragment.MonitorListFragment;
import com.zt.train.helper.TrainPushHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A click on a monitor push opens the stand-alone monitor screen, which hosts the monitor list. */
@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {

    @Test
    public void monitorPushOpensTheMonitorList() {
        Application app = RuntimeEnvironment.getApplication();
        UMessage push = new UMessage();
        push.extra = new HashMap<>();
        push.extra.put("source", "monitor");
        push.extra.put("key", "m1");
        new TrainPushHelper().onDealWithCustomAction(app, push);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MonitorActivity.class.getName(), started.getComponent().getClassName());

        MonitorActivity screen = Robolectric.buildActivity(MonitorActivity.class, started).setup().get();
        MonitorListFragment list = (MonitorListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.flayContent);
        assertNotNull(list);
        assertNotNull(list.getView().findViewById(R.id.monitor_list_view));
    }
}
