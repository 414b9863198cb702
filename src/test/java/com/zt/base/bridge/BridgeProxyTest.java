/*
 * Calls the Flutter plugins ZTBridgeFlutterPlugin and ZTApplicationFlutterPlugin directly with an
 * activity, a FlutterEngine, JSON arguments and a recording Result, then checks what each
 * answered. One CRN-style call goes through MethodProxyBuilder.build, with a lambda that collects
 * its callback arguments. Tests that open a dialog or another page drive it with Robolectric: they
 * click the dialog's buttons or build the started page from its intent, then pass its result back
 * to the calling activity. An answer that should come only after user action is checked as absent
 * before that action.
 */
package com.zt.base.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.WritableNativeMap;
import com.zt.base.R;
import com.zt.base.activity.CtripLoginCodeActivity;
import com.zt.base.login.model.ZTUser;
import com.zt.base.bridge.proxy.MethodProxyBuilder;
import com.zt.base.flutter.plugin.ZTApplicationFlutterPlugin;
import com.zt.base.flutter.plugin.ZTBridgeFlutterPlugin;
import com.zt.base.utils.DateUtil;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * The bridge plugins of Flutter and CRN pages: a call goes through MethodProxyBuilder to the bridge proxy by its
 * name, and its answer comes back through the page's result or callback.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeProxyTest {

    /**
     * Keeps the last success value and error code and message, and counts answers of every kind,
     * so calls of 0 shows that nothing was answered yet.
     */
    static class Answer implements MethodChannel.Result {
        Object success;
        String errorCode;
        String errorMessage;
        int calls;

        @Override public void success(Object result) { success = result; calls++; }
        @Override public void error(String code, String message, Object details) { errorCode = code; errorMessage = message; calls++; }
        @Override public void notImplemented() { calls++; }
    }

    /**
     * A single engine for each test instance, passed to each plugin call as the engine argument.
     */
    private final FlutterEngine engine = new FlutterEngine();

    @Test
    public void flutterCallsAnswerThroughTheResult() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZTBridgeFlutterPlugin plugin = new ZTBridgeFlutterPlugin();

        Answer time = new Answer();
        // Empty arguments still get an answer: a map whose "data" is only digits.
        plugin.getServerTime(activity, engine, new JSONObject(), time);
        // The assert message shows the whole answer when the digits check fails.
        assertTrue(String.valueOf(time.success), ((Map<?, ?>) time.success).get("data").toString().matches("\\d+"));

        Answer tel = new Answer();
        // Without a mobile in the arguments the call answers with error -1 instead of dialing.
        plugin.telPhoneClick(activity, engine, new JSONObject(), tel);
        assertEquals("-1", tel.errorCode);
        assertEquals("mobile is empty", tel.errorMessage);

        // the security SDK is absent, so nothing gets signed
        Answer sign = new Answer();
        plugin.makeSign(activity, engine, new JSONObject().put("data", "{\"a\":1}").put("keys", new org.json.JSONArray().put("a")), sign);
        // The failure comes as an error whose message is "result is null".
        assertEquals("result is null", sign.errorMessage);

        Answer constants = new Answer();
        new ZTApplicationFlutterPlugin().getApplicationConstants(activity, engine, new JSONObject(), constants);
        Map<?, ?> values = (Map<?, ?>) constants.success;
        // clientInfo is checked only for its "Android|" start, and the other two only for being
        // present.
        assertTrue(values.containsKey("appVersion") && values.containsKey("partner")
                && values.get("clientInfo").toString().startsWith("Android|"));
    }

    @Test
    public void hotelDatesArePickedInTheCalendarDialog() throws Exception {
        // a CRN call without the check-out day fails through its callback, error first
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each entry is the argument array of one callback.
        List<Object[]> calls = new ArrayList<>();
        // Only the check-in day is given, which is what makes the call fail.
        WritableNativeMap map = new WritableNativeMap();
        map.putString("checkInDate", "2030-01-01");
        com.zt.base.bridge.business.ZTBridgeProxy.hotelSelectedDate(
                MethodProxyBuilder.build(activity, "hotelSelectedDate", map, args -> calls.add(args)));
        // The error map is the first argument of the first callback and names the code, the
        // message and the failing function.
        Map<?, ?> error = ((WritableNativeMap) calls.get(0)[0]).toHashMap();
        assertEquals(-1, error.get("code"));
        assertEquals("checkInDate or checkOutDate empty", error.get("message"));
        assertEquals("hotelSelectedDate", error.get("function"));

        // from Flutter: the dialog opens on the given stay, and confirming answers it
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DAY_OF_MONTH, 3);
        Calendar out = (Calendar) in.clone();
        out.add(Calendar.DAY_OF_MONTH, 2);
        String inStr = DateUtil.DateToStr(in.getTime(), "yyyy-MM-dd");
        String outStr = DateUtil.DateToStr(out.getTime(), "yyyy-MM-dd");
        Answer answer = new Answer();
        new ZTBridgeFlutterPlugin().hotelSelectedDate(activity, engine,
                new JSONObject().put("checkInDate", inStr).put("checkOutDate", outStr), answer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        com.zt.base.Calender2.CalendarPickerView view = dialog.findViewById(R.id.calendar_view);
        // Two selected dates: the check-in and the check-out day given in the arguments.
        assertEquals(2, view.getSelectedDates().size());
        // Nothing is answered while the dialog is open; the answer waits for the commit button.
        assertEquals(0, answer.calls);
        dialog.findViewById(R.id.btn_commit).performClick();
        Map<?, ?> dates = (Map<?, ?>) answer.success;
        // The answer returns the same yyyy-MM-dd strings that went in.
        assertEquals(inStr, dates.get("checkInDate"));
        assertEquals(outStr, dates.get("checkOutDate"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void selectDialogAnswersTheButtonPressed() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZTBridgeFlutterPlugin plugin = new ZTBridgeFlutterPlugin();

        // no message, no dialog
        Answer none = new Answer();
        // A title alone is not enough; without a message no dialog opens.
        plugin.showSelectDialog(activity, engine, new JSONObject().put("title", "T"), none);
        // Robolectric resets dialogs between tests, so null here shows that this call opened none.
        assertNull(ShadowDialog.getLatestDialog());

        Answer cancel = new Answer();
        plugin.showSelectDialog(activity, engine, new JSONObject().put("message", "Delete?"), cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        // Cancel answers false and OK answers true, each through its own Result.
        assertEquals(Boolean.FALSE, cancel.success);

        Answer ok = new Answer();
        plugin.showSelectDialog(activity, engine, new JSONObject().put("message", "Delete?"), ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertEquals(Boolean.TRUE, ok.success);
        // The call without a message never answered at all, not even after the later dialogs.
        assertEquals(0, none.calls);
    }

    @Test
    public void flutterLoginOpensTheLoginPageAndAnswersWithTheUser() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Answer answer = new Answer();
        new ZTBridgeFlutterPlugin().userLogin(activity, engine, new JSONObject().put("mobile", "13812345678"), answer);
        // The login page is started from a post, so the looper runs before the started intent is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        // Peeking leaves the intent in place; it is also the key that receiveResult matches below.
        Intent opened = shadowOf(activity).peekNextStartedActivityForResult().intent;
        CtripLoginCodeActivity login = Robolectric.buildActivity(CtripLoginCodeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the page is prefilled with the number the Flutter page passed
        assertEquals("13812345678", ((EditText) login.findViewById(R.id.etPhoneNumber)).getText().toString());

        // loginSuccess needs a user model in LoginManager; it is cleared in finally so other tests
        // do not see it.
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        try {
            login.loginSuccess("13812345678");
        } finally {
            LoginManager.setUserModel(null);
        }
        // Handing the login page's result intent back to the caller as OK makes the plugin answer
        // with a ZTUser.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(answer.success instanceof ZTUser);
    }

    @Test
    public void routedFlutterPageAnswersWithItsResult() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZTBridgeFlutterPlugin plugin = new ZTBridgeFlutterPlugin();

        Answer empty = new Answer();
        // Without a url the call answers with an error at once.
        plugin.routerURL(activity, engine, new JSONObject(), empty);
        assertEquals("跳转地址为空", empty.errorMessage);

        Answer answer = new Answer();
        // needResultCallback true makes the plugin hold the answer until the opened page returns.
        plugin.routerURL(activity, engine, new JSONObject()
                .put("url", "/trip_flutter?flutterName=flight_city_pick").put("needResultCallback", true), answer);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("ctrip.android.flutter.containers.TripFlutterActivity", opened.getComponent().getClassName());
        // No answer yet while the Flutter page is open.
        assertNull(answer.success);

        HashMap<String, Object> pageResult = new HashMap<>();
        pageResult.put("cityCode", "SHA");
        // The page result goes under the "_flutter_result_" extra as a Serializable map.
        Intent data = new Intent().putExtra("_flutter_result_", (Serializable) pageResult);
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, data);
        Map<?, ?> success = (Map<?, ?>) answer.success;
        assertNotNull(success);
        // The plugin hands the page's map back under "data".
        assertEquals(Collections.singletonMap("cityCode", "SHA"), success.get("data"));
    }
}
