/*
 * Two tests of the monitor store. The first writes config values into the config database and
 * checks which monitor pickNextMonitor returns as the statuses and the "monitor_on_local_flag"
 * value change. The second saves a monitor through syncMonitors, reads the "monitor_list" prefs
 * JSON back with JsonUtil, and checks that its insurance URL survives.
 */
package com.zt.train.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.ConfigModel;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.JsonUtil;
import com.zt.train6.model.Monitor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The background monitor runs the running monitor due first; the "monitor_on_local_flag" config turns local
 * monitoring off (1) or leaves the cloud-checked monitors to the server (2).
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorStoreTest {

    /**
     * Clearing dbHandlerMap drops cached database handlers so they reopen under this run's data
     * directory. The config database is created if absent, and a ConfigModel with its private code
     * and value fields set by reflection is written. updateZTConfig must return true, so a failed
     * write stops the test here.
     */
    private static void setConfig(String code, String value) throws Exception {
        // DbManage's handlers and TrainDBUtil live for the whole run: this test's data dir may lack the config database
        Field handlers = com.zt.base.db.DbManage.class.getDeclaredField("dbHandlerMap");
        handlers.setAccessible(true);
        ((java.util.Map<?, ?>) handlers.get(null)).clear();
        if (!TrainDBUtil.getInstance().hasConifgDatabase()) {
            TrainDBUtil.getInstance().initConfigDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        }
        ConfigModel model = new ConfigModel();
        Field codeField = ConfigModel.class.getDeclaredField("configCode");
        codeField.setAccessible(true);
        codeField.set(model, code);
        Field valueField = ConfigModel.class.getDeclaredField("configValue");
        valueField.setAccessible(true);
        valueField.set(model, value);
        assertTrue(TrainDBUtil.getInstance().updateZTConfig(new ArrayList<>(Arrays.asList(model))));
    }

    private static Monitor monitor(String id) {
        Monitor monitor = new Monitor();
        monitor.setMonitorId(id);
        return monitor;
    }

    @Test
    public void startedMonitorRunsFirstAndTheLocalFlagFiltersThePick() throws Exception {
        // Both config values are in place before startMonitor is called below.
        setConfig("execOnceOnStartMonitor", "false");
        setConfig("monitor_on_local_flag", "0");
        MonitorStore store = MonitorStore.getInstance();
        Monitor waiting = monitor("waiting");
        Monitor paused = monitor("paused");
        Monitor started = monitor("started");
        // The store keeps these same objects, so status and time changes made after
        // replaceMonitors are the ones the store sees, and assertSame can compare identities.
        store.replaceMonitors(new ArrayList<>(Arrays.asList(waiting, paused, started)));
        waiting.setStatus(Monitor.MonitorStatusWait);
        waiting.setNextRunTime(System.currentTimeMillis());
        store.pauseMonitor(paused);
        // The paused monitor has the earliest run time of all, 0, yet it must never be picked.
        paused.setNextRunTime(0L);

        store.startMonitor(started);
        // CloudRobMonitor's static count is subtracted out, leaving 2: waiting and started count
        // as running, and paused does not.
        assertEquals(2, store.getRunningCount() - CloudRobMonitor.runningCount);
        // The started monitor wins over waiting even though waiting is due now.
        assertSame(started, store.pickNextMonitor());

        started.setSpeedPacks(1);
        setConfig("monitor_on_local_flag", "2");
        // With the flag at 2, the started monitor, which now has a speed pack, is passed over and
        // waiting is picked.
        assertSame(waiting, store.pickNextMonitor());

        setConfig("monitor_on_local_flag", "1");
        // With the flag at 1, no monitor is picked at all, not even the due waiting one.
        assertNull(store.pickNextMonitor());
    }

    @Test
    public void savedMonitorKeepsItsInsuranceUrl() {
        Monitor insured = monitor("insured");
        insured.setTq(new TrainQuery());
        insured.setRushInsurance("Y");
        insured.setRushInsuranceUrl("http://127.0.0.1/insurance");
        MonitorStore.getInstance().replaceMonitors(new ArrayList<>(Arrays.asList(insured)));
        MonitorStore.getInstance().syncMonitors();
        String saved = ZTSharePrefs.getInstance().getString("monitor_list", "");
        // The key is removed before the assertion, so the shared prefs are cleared even when the
        // assertion fails.
        ZTSharePrefs.getInstance().remove("monitor_list"); // the prefs object lives for the whole run
        assertEquals("http://127.0.0.1/insurance", JsonUtil.toList(saved, Monitor.class).get(0).getRushInsuranceUrl());
    }
}
