package com.zt.train.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The background monitor's alarms: starting the monitors sets the exact alarm and starts the polling service; alarms
 * that keep firing late (over 60 s in all) start polling again, four on-time alarms in a row stop it.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorAlarmSchedulerTest {

    private static String nextStarted(Application app) {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void lateAlarmsStartPollingAndOnTimeAlarmsStopIt() {
        Application app = RuntimeEnvironment.getApplication();
        MonitorStore.getInstance().startAlarmService();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertEquals(MonitorThreadService.class.getName(), nextStarted(app));

        MonitorAlarmScheduler scheduler = MonitorAlarmScheduler.getInstance();
        long due = System.currentTimeMillis() + 60_000;
        scheduler.setAlarm(due);
        assertEquals(due, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

        for (int i = 0; i < 11; i++) scheduler.onAlarmFired(due + 5_001); // 55 s late in all: not yet
        assertNull(nextStarted(app));
        scheduler.onAlarmFired(due + 5_001);                               // 60.012 s
        assertEquals(MonitorThreadService.class.getName(), nextStarted(app));

        for (int i = 0; i < 3; i++) scheduler.onAlarmFired(due + 100);
        assertNull(shadowOf(app).getNextStoppedService());
        scheduler.onAlarmFired(due);
        assertEquals(MonitorThreadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
