/*
 * Checks the coupon package popup end to end with the rule engine replaced by a recorder: every
 * script sent to the engine is stored and answers nothing, so the test itself sends each reply as
 * a "callback" message. The flow asks for tips for coupon type 300 and answers with a type 3
 * package. It opens the tab tip as a CouponReceiveDialog and taps its button, which sends a coupon
 * notify that is answered with one coupon. A second tab tip call afterwards opens no new dialog.
 * setUp saves the static engine contexts and CouponManager's instance before replacing them, and
 * tearDown restores them.
 */
package com.zt.base.widget.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSContext;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.R;
import com.zt.base.ZTBaseActivity;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The coupon receive popup as the hotel list shows it: the coupon tips come from the rule layer (the test answers through JSContext in place of the rule bundle); a package not yet closed pops up, its button
 * receives the coupons for a signed-in user and the popup does not come back.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponReceiveTest {

    /**
     * Every script passed to the recorder's evalScript, in arrival order; lastCall scans it from
     * the start, so a later match wins.
     */
    private final List<String> toEngine = new ArrayList<>();
    /**
     * The originals replaced in setUp: slot 0 is JsFactory's context, slot 1 the context of
     * BaseService's superclass, slot 2 CouponManager's instance.
     */
    private final Object[] saved = new Object[3];

    /**
     * Reads the private field through get(null) and set(null), so it works only because jsContext
     * is static in both classes passed here.
     */
    private static Field field(Class<?> type) throws Exception {
        Field f = type.getDeclaredField("jsContext");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        BaseService.getInstance();
        saved[0] = field(JsFactory.class).get(null);
        saved[1] = field(BaseService.class.getSuperclass()).get(null);
        // Only evalScript is overridden. Returning null means no request is answered on its own:
        // each stays pending until answer sends its callback.
        JSContextInterface recorder = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return null; // the test answers in place of the rule bundle
            }
        };
        // Both static fields get the same recorder, so scripts reach it whichever of the two
        // fields the coupon code reads.
        field(JsFactory.class).set(null, recorder);
        field(BaseService.class.getSuperclass()).set(null, recorder);
        // the coupon tips live in CouponManager's one instance: this test works on its own
        saved[2] = manager().get(null);
        manager().set(null, null);
    }

    private static Field manager() throws Exception {
        Field f = CouponManager.class.getDeclaredField("_instance");
        f.setAccessible(true);
        return f;
    }

    @After
    public void tearDown() throws Exception {
        field(JsFactory.class).set(null, saved[0]);
        field(BaseService.class.getSuperclass()).set(null, saved[1]);
        // Logs the user out again, since the test signs one in.
        LoginManager.setUserModel(null);
        manager().set(null, saved[2]);
        // Without this the package would stay closed for a later run, and the popup would not
        // show.
        com.zt.base.helper.ZTSharePrefs.getInstance().remove("300-p12"); // the closed package (CouponManager.generateKey)
    }

    /**
     * Takes the text from the first '[' to the last ']' of the latest matching script and parses
     * it as an array. In it, index 1 holds an object with "params" and index 2 the call id. It
     * returns null when no script names the method.
     */
    private JSONArray lastCall(String method) throws Exception {
        JSONArray call = null;
        for (String script : toEngine) {
            if (script.contains("\"" + method + "\"")) {
                call = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
            }
        }
        return call;
    }

    private void answer(JSONArray call, String reply) throws Exception {
        // With call id 5 and reply {} the payload is "[5,[null,{}]]". Idling the main looper runs
        // whatever the reply posts there before the next assertion.
        JsFactory.jsContext().send("callback", "[" + call.getLong(2) + ",[null," + reply + "]]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void packagePopsUpOnceAndItsButtonReceivesTheCoupons() throws Exception {
        // A signed-in user is needed for the button to receive rather than divert.
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        ZTBaseActivity page = Robolectric.buildActivity(ZTBaseActivity.class).setup().get();
        // This must record a coupon_getCouponTips script, or tips is null and the next line
        // throws.
        CouponManager.getInstance().updateCouponTips(300, false);
        JSONArray tips = lastCall("coupon_getCouponTips");
        assertEquals(300, tips.getJSONObject(1).getJSONObject("params").getInt("couponType"));
        // The storeKey "p1" identifies the package whose closed state is stored.
        answer(tips, "{\"tipList\":[{\"couponType\":300,\"couponPackage\":{\"type\":3,\"title\":\"新人礼包\","
                + "\"content\":\"100元酒店券\",\"buttonText\":\"立即领取\",\"storeKey\":\"p1\"}}]}");

        CouponViewHelper.showTabCouponTip(page, null, 300);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof CouponReceiveDialog);
        assertEquals("新人礼包", ((TextView) popup.findViewById(R.id.txt_coupon_receive_title)).getText().toString());
        assertEquals("立即领取", ((TextView) popup.findViewById(R.id.txt_coupon_receive_btn)).getText().toString());
        // The tap both dismisses the popup and sends the notify read below.
        popup.findViewById(R.id.txt_coupon_receive_btn).performClick();
        assertFalse(popup.isShowing());

        JSONObject notify = lastCall("coupon_couponNotify").getJSONObject(1).getJSONObject("params");
        assertEquals(300, notify.getInt("couponType"));
        // An actionType of 1 is what the button sends to receive the package.
        assertEquals(1, notify.getInt("actionType"));
        answer(lastCall("coupon_couponNotify"), "{\"couponList\":[{\"couponId\":7}]}");
        // The reply with one coupon opens a new dialog whose contentText holds the success
        // message.
        assertEquals("领取成功，请到我的优惠券中查看",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contentText)).getText().toString());

        // Closed once, the package does not pop up again.
        Dialog shown = ShadowDialog.getLatestDialog();
        // If a new dialog had opened, it would be the latest one and assertSame would fail.
        CouponViewHelper.showTabCouponTip(page, null, 300);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
