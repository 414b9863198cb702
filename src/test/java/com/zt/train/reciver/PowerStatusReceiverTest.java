/*
 * Tests a power broadcast receiver by calling onReceive directly with ACTION_POWER_CONNECTED or
 * ACTION_POWER_DISCONNECTED intents. Before each call, the "monitorConditions" config is written
 * to the config database, and the test then reads the shadow application's started-service and
 * stopped-service queues. setUp forces the TY client type and clears the receiver's static
 * isPowerConnected flag, and tearDown puts the client type back.
 */
package com.zt.train.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zt.base.config.Config;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.ConfigModel;
import com.zt.train.service.InitAppDataService;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * On a TY client with the "monitorConditions" config, plugging in the charger starts InitAppDataService and
 * unplugging stops it unless unPowerEnable is set; without that config the broadcasts do nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerStatusReceiverTest {

    private Application app;
    private ShadowApplication shadowApp;
    /**
     * Config.clientType is static and shared by the whole run, so its previous value is kept here
     * and restored after each test.
     */
    private Config.ClientType savedClientType;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        savedClientType = Config.clientType;
        Config.clientType = Config.ClientType.TY;
        // isPowerConnected is static and survives between tests, so it is cleared to give each
        // test a known starting value of false.
        PowerStatusReceiver.isPowerConnected = false;
    }

    @After
    public void tearDown() {
        Config.clientType = savedClientType;
    }

    /**
     * Clearing dbHandlerMap makes cached handlers reopen under this run's data directory. The
     * config database is created if it is missing, and then one ConfigModel, with its private code
     * and value set by reflection, is written. The assertion fails the test if the write does not
     * succeed.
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
        ArrayList<ConfigModel> list = new ArrayList<>();
        list.add(model);
        assertTrue(TrainDBUtil.getInstance().updateZTConfig(list));
    }

    private void broadcast(String action) {
        // A new receiver is created for every broadcast and no registration is needed. What
        // carries over between calls is the static flag and the stored config.
        new PowerStatusReceiver().onReceive(app, new Intent(action));
    }

    @Test
    public void chargerStartsTheDataServiceAndUnplugStopsIt() throws Exception {
        // With unPowerEnable false, unplugging is expected to stop the service.
        setConfig("monitorConditions", "{\"unPowerEnable\":false}");

        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertTrue(PowerStatusReceiver.isPowerConnected);
        // getNextStartedService consumes the intent, so the queue is empty again for later checks.
        Intent started = shadowApp.getNextStartedService();
        assertEquals(InitAppDataService.class.getName(), started.getComponent().getClassName());

        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(PowerStatusReceiver.isPowerConnected);
        Intent stopped = shadowApp.getNextStoppedService();
        assertEquals(InitAppDataService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void unPowerEnableKeepsTheServiceOnUnplugAndNoConfigMeansNothing() throws Exception {
        setConfig("monitorConditions", "{\"unPowerEnable\":true}");
        // With unPowerEnable true, unplugging still clears the flag, but no stop request is
        // queued.
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(PowerStatusReceiver.isPowerConnected);
        assertNull(shadowApp.getNextStoppedService());

        // With an empty config value, plugging in neither sets the flag nor starts a service.
        setConfig("monitorConditions", "");
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertFalse(PowerStatusReceiver.isPowerConnected);
        assertNull(shadowApp.getNextStartedService());
    }
}
