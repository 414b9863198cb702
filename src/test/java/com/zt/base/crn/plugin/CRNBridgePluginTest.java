/*
 * Calls CRNBridgePlugin's bridge methods directly, using a CRNBaseActivity built by Robolectric,
 * ReadableMap parameters from the map helper, and an Answers callback that records each
 * invocation. The first callback argument is null on success or an error map with a message, and
 * the second is the result map. Screens the plugin opens are inspected through ShadowActivity and
 * finished with receiveResult, which runs the page's onActivityResult; dialogs are driven by
 * clicking their buttons. Several tests touch shared state such as the login user, shared prefs
 * and the station database; the login user is put back afterwards.
 */
package com.zt.base.crn.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.zt.base.activity.DatePickActivity;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppUtil;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.android.reactnative.CRNBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The CRN pages' native bridge: a call answers through its callback, error first; screens opened for a call hand
 * their result back through the CRN page's onActivityResult.
 */
@RunWith(RobolectricTestRunner.class)
public class CRNBridgePluginTest {

    /**
     * Keeps every invocation in order, so a test can check both how often a call answered and what
     * its last answer was.
     */
    static class Answers implements Callback {
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public void invoke(Object... args) {
            calls.add(args);
        }

        /**
         * Throws IndexOutOfBoundsException if no answer has arrived yet, so an assertion that uses
         * it also fails when the callback was never invoked.
         */
        Object[] last() {
            return calls.get(calls.size() - 1);
        }
    }

    private final CRNBridgePlugin plugin = new CRNBridgePlugin();

    /**
     * Takes alternating keys and values. An Integer goes in with putInt, a ReadableMap with
     * putMap, and anything else is cast to String. Any other value type throws ClassCastException,
     * and an odd argument count reads past the end of the array.
     */
    private static ReadableMap map(Object... keyValues) {
        WritableNativeMap map = new WritableNativeMap();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Integer) {
                map.putInt((String) keyValues[i], (Integer) value);
            } else if (value instanceof ReadableMap) {
                map.putMap((String) keyValues[i], (ReadableMap) value);
            } else {
                map.putString((String) keyValues[i], (String) value);
            }
        }
        return map;
    }

    @Test
    public void openPickerAnswersWithTheDayPickedOnTheDatePage() {
        CRNBaseActivity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(page);

        Answers picked = new Answers();
        // Type 1 and the selected day are expected to be passed on unchanged as extras of the date
        // page's Intent, as checked below.
        plugin.openPicker(page, "openPicker", map("type", 1, "selected", "2026-12-20"), picked);
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(DatePickActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2026-12-20", opened.getStringExtra("selectedDate"));
        assertEquals(1, opened.getIntExtra("type", -1));
        // Calendar.getInstance keeps the current time of day and set changes only the date, so the
        // answer is expected to carry the day alone, formatted as year-month-day.
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 24);
        // receiveResult delivers the result through the page's onActivityResult, which must route
        // it back to the pending openPicker call.
        shadow.receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("currentDate", day.getTime()));
        assertEquals(1, picked.calls.size());
        assertNull(picked.last()[0]);
        assertEquals("2026-12-24", picked.last()[1]);

        // Left without a result: the call fails as cancelled, once.
        Answers cancelled = new Answers();
        // Empty params still open the date page, which is why a second started activity is read
        // right below.
        plugin.openPicker(page, "openPicker", map(), cancelled);
        Intent second = shadow.getNextStartedActivity();
        shadow.receiveResult(second, Activity.RESULT_CANCELED, null);
        assertEquals(1, cancelled.calls.size());
        ReadableMap error = (ReadableMap) cancelled.last()[0];
        assertEquals("cancel", error.getString("message"));
        assertEquals("openPicker", error.getString("function"));
        // The first call gets nothing from the second page's result, so each result goes only to
        // the call that opened its screen.
        assertEquals(1, picked.calls.size());
    }

    @Test
    public void routerURLAnswersWithThePagesResultOrItsCallbackData() {
        CRNBaseActivity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(page);

        Answers fromResult = new Answers();
        // A plain url is expected to open ZTWebActivity for a result, so the started activity is
        // read with its request code.
        plugin.routerURL(page, "routerURL", map("url", "https://pages.example/pay"), fromResult);
        ShadowActivity.IntentForResult web = shadow.getNextStartedActivityForResult();
        assertEquals(com.zt.base.activity.ZTWebActivity.class.getName(), web.intent.getComponent().getClassName());
        shadow.receiveResult(web.intent, Activity.RESULT_OK, new Intent().putExtra("orderNo", "A1"));
        // The extras of the returned Intent come back to the call as its result map.
        assertEquals("A1", ((ReadableMap) fromResult.last()[1]).getString("orderNo"));

        // A CRN page answers the same call through callbackToPage under the call's id.
        Answers fromPage = new Answers();
        plugin.routerURL(page, "routerURL", map("url", "https://pages.example/pay"), fromPage);
        // The request code of the page opened for this call serves as the call's id, which
        // callbackToPage receives as a string under callbackId.
        int callbackId = shadow.getNextStartedActivityForResult().requestCode;
        plugin.callbackToPage(page, "callbackToPage",
                map("callbackId", String.valueOf(callbackId), "callbackData", map("paid", "1")), new Answers());
        // The call answers exactly once, with callbackData as its result, even though no activity
        // result is delivered for it.
        assertEquals(1, fromPage.calls.size());
        assertEquals("1", ((ReadableMap) fromPage.last()[1]).getString("paid"));
    }

    @Test
    public void useCarTimePickerOffersTheSlotsOfItsDensityAndAnswersThePickedOne() {
        CRNBaseActivity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        Answers picked = new Answers();
        // With a density of 15 minutes, the start of 09:05 is expected to round up to 09:15, and
        // slots run in steps of 15 up to and including the end of 10:00, which gives four slots.
        // The default of 09:30 is at index 1.
        plugin.openUseCarTimePickerDialog(page, "openUseCarTimePickerDialog", map("startTime", "2026-12-20 09:05",
                "endTime", "2026-12-20 10:00", "defaultTime", "2026-12-20 09:30", "density", 15), picked);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.zt.base.uc.NumberPicker times = dialog.findViewById(com.zt.base.R.id.wv_day);
        assertEquals(java.util.Arrays.asList("09:15", "09:30", "09:45", "10:00"),
                java.util.Arrays.asList(times.getDisplayedValues()));
        assertEquals(1, times.getValue());
        // txt_set confirms the choice, and useTime is expected to combine the day with the
        // selected slot.
        dialog.findViewById(com.zt.base.R.id.txt_set).performClick();
        assertEquals("2026-12-20 09:30", ((ReadableMap) picked.last()[1]).getString("useTime"));

        Answers cancelled = new Answers();
        plugin.openUseCarTimePickerDialog(page, "openUseCarTimePickerDialog", map("startTime", "2026-12-20 09:05",
                "endTime", "2026-12-20 10:00"), cancelled);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.zt.base.R.id.txt_cancel).performClick();
        // The cancel answer is only expected after the main looper has run, so the looper is idled
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("canceled", ((ReadableMap) cancelled.last()[0]).getString("message"));

        // a start after the end leaves no slot: OK answers as cancelled
        Answers none = new Answers();
        plugin.openUseCarTimePickerDialog(page, "openUseCarTimePickerDialog", map("startTime", "2026-12-20 10:05",
                "endTime", "2026-12-20 10:00"), none);
        // The dialog still opens with an empty slot list, and confirming it answers with the same
        // cancelled error as the cancel button.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.zt.base.R.id.txt_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("canceled", ((ReadableMap) none.last()[0]).getString("message"));
    }

    @Test
    public void creditPayAppCheckAnswersOnceWithTheMissingApp() {
        Activity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        Answers alipay = new Answers();
        // Robolectric's package manager has no apps installed by default, so each pay type fails
        // with its own message. The count of 1 shows the call does not also answer a second time.
        plugin.checkInstallCreditPayApp(page, "checkInstallCreditPayApp", map("payType", "alipay"), alipay);
        assertEquals(1, alipay.calls.size());
        assertEquals("很抱歉，手机未安装支付宝或版本不支持。", ((ReadableMap) alipay.last()[0]).getString("message"));

        Answers weixin = new Answers();
        plugin.checkInstallCreditPayApp(page, "checkInstallCreditPayApp", map("payType", "weixin"), weixin);
        assertEquals(1, weixin.calls.size());
        assertEquals("很抱歉，手机未安装微信或版本不支持。", ((ReadableMap) weixin.last()[0]).getString("message"));
    }

    @Test
    public void userInfoAnswersTheSignedInUsersFields() {
        CRNBaseActivity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        // The signed-in user is global state, so the previous model is saved and restored in
        // finally; a failing call then does not leave the test user behind for other tests.
        LoginUserInfoViewModel before = LoginManager.getUserModel();
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "U100";
        user.gender = "F";
        user.mobilephone = "13812345678";
        user.bindedMobilePhone = "13900001111";
        Answers answers = new Answers();
        LoginManager.setUserModel(user);
        try {
            plugin.getUserInfo(page, "getUserInfo", map(), answers);
        } finally {
            LoginManager.setUserModel(before);
        }
        ReadableMap data = (ReadableMap) answers.last()[1];
        assertEquals("U100", data.getString("userID"));
        assertEquals("F", data.getString("gender"));
        assertEquals("13812345678", data.getString("mobilephone"));
        assertEquals("13900001111", data.getString("bindedMobilePhone"));
    }

    @Test
    public void shakeMonitorAnswersOnceTheTargetNumberOfShakesIsReached() throws Exception {
        CRNBaseActivity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        // Robolectric's sensor manager has no accelerometer until one is added, and
        // startShakeMonitor needs one to register a listener.
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) page.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        org.robolectric.shadows.ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(accelerometer);
        // strong adds 25 on the x axis on top of gravity on z, while still carries only gravity.
        float[] strong = {25f, 0f, 9.8f};
        float[] still = {0f, 0f, 9.8f};

        Answers shaken = new Answers();
        plugin.startShakeMonitor(page, "ZXBridge", map("targetTime", 2), shaken);
        // Two strong readings back to back are expected to count as one shake, and the still
        // reading as none, so the target of 2 is not yet reached.
        shadowSensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, strong).build());
        shadowSensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, strong).build());
        shadowSensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, still).build());
        assertEquals("a held shake counts once, a still phone not at all", 0, shaken.calls.size());
        // After a wait of over half a second, the next strong reading is expected to count as a
        // new shake, which brings the count to the target of 2.
        Thread.sleep(520);
        shadowSensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, strong).build());
        assertEquals(1, shaken.calls.size());
        // A null first argument means the monitor answered with success.
        assertNull(shaken.last()[0]);

        plugin.stopShakeMonitor(page, "ZXBridge", map(), shaken);
        // stopShakeMonitor is expected to unregister ShakeManager.INSTANCE from the sensor
        // manager.
        assertEquals(false, shadowSensors.hasListener(com.zt.base.sensor.ShakeManager.INSTANCE));
    }

    @Test
    public void sessionDataIsKeptUnderItsKeyOrANewOne() {
        Activity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        Answers added = new Answers();
        // With no key given, a new key is generated and returned; the test checks only that it is
        // not null.
        plugin.addSessionData(page, "addSessionData", map("data", map("city", "上海")), added);
        String key = ((ReadableMap) added.last()[1]).getString("key");
        assertNotNull(key);

        Answers read = new Answers();
        plugin.getSessionData(page, "getSessionData", map("key", key), read);
        assertNull(read.last()[0]);
        assertEquals("上海", ((ReadableMap) read.last()[1]).getString("city"));

        // The same Answers object is reused here, and last() reads the newest answer. A
        // caller-supplied key is kept as given.
        plugin.addSessionData(page, "addSessionData", map("key", "order", "data", map("no", "A1")), added);
        assertEquals("order", ((ReadableMap) added.last()[1]).getString("key"));
        plugin.getSessionData(page, "getSessionData", map("key", "order"), read);
        assertEquals("A1", ((ReadableMap) read.last()[1]).getString("no"));

        // An unknown key fails with an error message. So does adding under a key with no data, and
        // nothing is stored in that case.
        plugin.getSessionData(page, "getSessionData", map("key", "none"), read);
        assertEquals("no data found", ((ReadableMap) read.last()[0]).getString("message"));
        plugin.addSessionData(page, "addSessionData", map("key", "x"), added);
        assertEquals("data is empty", ((ReadableMap) added.last()[0]).getString("message"));
    }

    @Test
    public void stationInfoIsFoundByCodeElseByNameElseNotFound() throws Exception {
        ((com.zt.base.db.DB) com.zt.base.db.DbManage.getInstance(com.zt.base.db.DbManage.DBType.stationInfo)).doInOneTx(db -> {
            // Inside a single doInOneTx, the table is created if missing and then emptied, so each
            // lookup below sees exactly the one station inserted here, whatever earlier runs left
            // behind.
            db.execSQL("create table if not exists train_station (stationName VARCHAR, teleCode VARCHAR, pinYin VARCHAR,"
                    + " pinYinHead VARCHAR, firstLetter VARCHAR, cityName VARCHAR, latitude VARCHAR, longitude VARCHAR)");
            db.execSQL("delete from train_station");
            db.execSQL("INSERT INTO train_station(stationName, teleCode, pinYin, pinYinHead, firstLetter, cityName) VALUES(?, ?, ?, ?, ?, ?)",
                    new Object[]{"上海虹桥", "AOH", "shanghaihongqiao", "shhq", "S", "上海"});
        });
        Activity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();

        Answers byCode = new Answers();
        plugin.getTrainStationInfo(page, "getTrainStationInfo", map("code", "AOH"), byCode);
        ReadableMap found = (ReadableMap) byCode.last()[1];
        assertEquals("上海虹桥", found.getString("stationName"));
        assertEquals("上海", found.getString("cityName"));

        Answers byName = new Answers();
        // The code XXX matches no row, so the lookup is expected to fall back to the name and
        // report the station's code as stationCode.
        plugin.getTrainStationInfo(page, "getTrainStationInfo", map("name", "上海虹桥", "code", "XXX"), byName);
        assertEquals("AOH", ((ReadableMap) byName.last()[1]).getString("stationCode"));

        Answers none = new Answers();
        // Neither the name nor the code matches, so the call fails with the not-found message.
        plugin.getTrainStationInfo(page, "getTrainStationInfo", map("name", "无此站", "code", "XXX"), none);
        assertEquals("未查询到站点信息", ((ReadableMap) none.last()[0]).getString("message"));
    }

    @Test
    public void upgradeInfoOffersOnlyAVersionNewerThanTheInstalledOne() {
        Activity page = Robolectric.buildActivity(CRNBaseActivity.class).setup().get();
        // The installed version code is read so the stored info can be set one above it, then
        // equal to it.
        int installed = AppUtil.getVersionCode(page);

        // The upgrade info is read as JSON from this shared-prefs key.
        ZTSharePrefs.getInstance().putString("app_update_info_v1",
                "{\"versionCode\":" + (installed + 1) + ",\"versionName\":\"9.9.9\",\"remind\":false}");
        Answers newer = new Answers();
        plugin.getUpgradeInfo(page, "getUpgradeInfo", map(), newer);
        // The answer for a newer version is only expected after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        ReadableMap offer = (ReadableMap) newer.last()[1];
        assertEquals(true, offer.getBoolean("hasUpgrade"));
        assertEquals("9.9.9", offer.getString("versionName"));

        ZTSharePrefs.getInstance().putString("app_update_info_v1",
                "{\"versionCode\":" + installed + ",\"versionName\":\"1.0\"}");
        Answers same = new Answers();
        plugin.getUpgradeInfo(page, "getUpgradeInfo", map(), same);
        // An equal version code gives no upgrade, so only a strictly greater versionCode counts as
        // newer.
        assertEquals(false, ((ReadableMap) same.last()[1]).getBoolean("hasUpgrade"));
    }
}
