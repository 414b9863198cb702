/*
 * Runs the coupon screens under Robolectric with the script engine swapped for a recorder. setUp
 * replaces the static jsContext fields of JsFactory and BaseService's superclass with a JSContext
 * that logs each script and answers nothing, and tearDown restores the saved values. A test finds
 * the page's last call to a method with lastCall, reads the callback id at index 2, and answers it
 * through JsFactory.jsContext().send. It then idles the main looper so the page handles the
 * answer. Tests that need a signed-in user set LoginManager's static user model and clear it in
 * finally.
 */
package com.zt.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSContext;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.R;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.train.navigation.TrainNavigator;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The coupon chooser of the pay pages (BaseActivityHelper.ShowChooseCouponActivity): it asks the rule layer for
 * the usable coupons (the test answers through JSContext in place of the rule bundle), marks the
 * caller's coupon, and a tap picks one, a second tap clears it; confirm hands the choice back. The coupon list of
 * the my-center page asks for login first and loads once a user is signed in; its redeem code is asked for, then
 * sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest {

    /**
     * Every script the recorder was asked to evaluate, in order. Each test starts with an empty
     * list, because JUnit builds a new instance of the class for each test method.
     */
    private final List<String> toEngine = new ArrayList<>();
    /**
     * Slot 0 holds JsFactory's own jsContext and slot 1 holds the superclass's. tearDown writes
     * them back so later tests get the real engine again.
     */
    private final Object[] saved = new Object[2];

    /**
     * getDeclaredField looks only at the class it is given and not at its parents, which is why
     * setUp passes BaseService's superclass itself. get(null) and set(null, ...) only work because
     * the field is static.
     */
    private static Field field(Class<?> type) throws Exception {
        Field f = type.getDeclaredField("jsContext");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // Called before any field is read, so whatever static setup getting the instance does
        // happens before the save and the swap, not after them.
        BaseService.getInstance();
        saved[0] = field(JsFactory.class).get(null);
        saved[1] = field(BaseService.class.getSuperclass()).get(null);
        // Only evalScript is overridden. Returning null leaves each request from the page
        // unanswered until the test sends the callback itself.
        JSContextInterface recorder = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return null; // the test answers in place of the rule bundle
            }
        };
        // Both fields get the same recorder, so scripts reach toEngine whichever of the two paths
        // the page uses.
        field(JsFactory.class).set(null, recorder);
        field(BaseService.class.getSuperclass()).set(null, recorder);
    }

    @After
    public void tearDown() throws Exception {
        // @After runs even when a test fails, so the swap never leaks into the next test.
        field(JsFactory.class).set(null, saved[0]);
        field(BaseService.class.getSuperclass()).set(null, saved[1]);
    }

    /**
     * Returns the argument array of the last recorded script that contains method, or null if none
     * does. The loop never breaks, so a refresh's newer call replaces the first load's call. The
     * array is cut from the first '[' to the last ']' inclusive, so a script of f(["m",{},5])
     * yields ["m",{},5], and index 2 is the id the tests answer.
     */
    private JSONArray lastCall(String method) throws Exception {
        JSONArray call = null;
        for (String script : toEngine) {
            if (script.contains(method)) {
                call = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
            }
        }
        return call;
    }

    /**
     * Keeps only the adapter items that are coupon models and skips any other row type, so the
     * size equals the number of coupons shown.
     */
    private static List<CouponModelV2> shown(ListView list) {
        List<CouponModelV2> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CouponModelV2) shown.add((CouponModelV2) item);
        }
        return shown;
    }

    @Test
    public void couponListWaitsForLoginThenLoads() throws Exception {
        // The user model is static, so it is cleared first to make the page start signed out.
        LoginManager.setUserModel(null);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openCouponList(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CouponListActivity> controller = Robolectric.buildActivity(CouponListActivity.class, started).setup();
        CouponListActivity page = controller.get();
        // Runs the work the page posted during setup before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layNoLogin).getVisibility());
        // While signed out, the page must not have asked the rule layer for coupons at all.
        assertNull(lastCall("coupon_getCouponList"));

        LoginManager.setUserModel(new LoginUserInfoViewModel());
        try {
            // Pausing and resuming drives the page through onResume again. As the asserts below
            // show, that is where it notices the new user and loads.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // In finally, so the next test starts signed out even if the resume throws.
            LoginManager.setUserModel(null);
        }
        assertEquals(View.GONE, page.findViewById(R.id.layNoLogin).getVisibility());
        JSONArray call = lastCall("coupon_getCouponList");
        // An answer has the shape [callbackId, [error, data]]. A null error with a couponList of
        // ids 7 and 8 is a successful load of two coupons.
        JsFactory.jsContext().send("callback", "[" + call.getLong(2)
                + ",[null,{\"couponList\":[{\"couponId\":7},{\"couponId\":8}]}]]");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((com.zt.base.refresh.UIListRefreshView) page.findViewById(R.id.listCoupon)).getRefreshListView();
        assertEquals(2, shown(list).size());
    }

    @Test
    public void couponListKeepsItsCouponsWhenARefreshFails() throws Exception {
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        CouponListActivity page;
        try {
            // Built while signed in, so the first coupon_getCouponList is recorded during setup.
            page = Robolectric.buildActivity(CouponListActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            LoginManager.setUserModel(null);
        }
        JsFactory.jsContext().send("callback", "[" + lastCall("coupon_getCouponList").getLong(2)
                + ",[null,{\"couponList\":[{\"couponId\":7},{\"couponId\":8}]}]]");
        shadowOf(Looper.getMainLooper()).idle();
        com.zt.base.refresh.UIListRefreshView refresh = page.findViewById(R.id.listCoupon);
        // A refresh sends a second request. lastCall below picks that newer one, not the first
        // load's.
        refresh.startRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // This answer carries only an error object in the error slot and no data. The two coupons
        // loaded earlier must survive it.
        JsFactory.jsContext().send("callback", "[" + lastCall("coupon_getCouponList").getLong(2)
                + ",[{\"code\":-1,\"message\":\"网络异常\"}]]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown(refresh.getRefreshListView()).size());
    }

    @Test
    public void chooseCouponMarksPicksAndReturns() throws Exception {
        CouponModelV2 given = new CouponModelV2();
        given.setCouponId(2);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the chooser with coupon id 2 as the caller's current choice and type 3.
        BaseActivityHelper.ShowChooseCouponActivity(caller, given, 3);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ChooseCouponActivity.class.getName(), started.getComponent().getClassName());
        ChooseCouponActivity page = Robolectric.buildActivity(ChooseCouponActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        JSONArray call = lastCall("coupon_getUserAvailableCoupons");
        // Index 1 of the call holds the request. Its params.couponType must be the 3 passed to the
        // helper.
        assertEquals(3, call.getJSONObject(1).getJSONObject("params").getInt("couponType"));
        JsFactory.jsContext().send("callback", "[" + call.getLong(2)
                + ",[null,{\"couponList\":[{\"couponId\":1},{\"couponId\":2}]}]]");
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = ((com.zt.base.refresh.UIListRefreshView) page.findViewById(R.id.coupon_list_view)).getRefreshListView();
        List<CouponModelV2> shown = shown(list);
        assertEquals(2, shown.size());
        // The caller's coupon (id 2, second in the answer) arrives marked, and the other does not.
        assertFalse(shown.get(0).isSelected());
        assertTrue(shown.get(1).isSelected());

        // Position 1 lands on the first coupon (id 1), so the list positions run one ahead of the
        // coupon index. Picking id 1 unmarks id 2, leaving one mark at a time.
        list.performItemClick(null, 1, 0);
        assertTrue(shown.get(0).isSelected());
        assertFalse(shown.get(1).isSelected());
        // Tapping the marked coupon again clears it, so no coupon is picked.
        list.performItemClick(null, 1, 0);
        assertFalse(shown.get(0).isSelected());

        // Picks id 1 again, so confirming returns it rather than no coupon.
        list.performItemClick(null, 1, 0);
        page.findViewById(R.id.btnTitleRight).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(1, ((CouponModelV2) shadowOf(page).getResultIntent().getSerializableExtra("selectedCoupon")).getCouponId());
    }

    @Test
    public void redeemCodeIsAskedForThenSentToTheServer() throws Exception {
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            TrainNavigator.openCouponList(caller);
            CouponListActivity page = Robolectric.buildActivity(CouponListActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            // With the code field empty, the tap only shows the prompt toast and sends nothing.
            page.findViewById(R.id.btnChange).performClick();
            assertEquals("请输入兑换码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            // A code goes to the server (ExchangeCoupon; none answers here): the wait ends with the network error.
            ((android.widget.EditText) page.findViewById(R.id.editInviteNo)).setText(" A1B2 ");
            page.findViewById(R.id.btnChange).performClick();
            android.app.Dialog waiting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            // Waits for the request at most 100 rounds of 50 ms, about 5 seconds. The sleep gives
            // time to work done off the main looper, and idle runs what it posts back. The loop
            // stops as soon as the dialog closes.
            for (int i = 0; i < 100 && waiting.isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(waiting.isShowing());
            assertEquals(page.getString(R.string.network_not_connected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            LoginManager.setUserModel(null);
        }
    }
}
