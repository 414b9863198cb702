/*
 * Swaps the script engine held by JsFactory and by BaseService's superclass for a recorder, opens
 * the coupon list through its navigator, and reads which state-layout messages are visible at each
 * step. The recorder keeps every script sent to the engine. This lets the test find the coupon
 * request, take its callback id and answer it itself through send. tearDown puts both static
 * fields and the signed-in user back, because they outlive the test.
 */
package com.zt.base.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSContext;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.R;
import com.zt.base.activity.CouponListActivity;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The loading, empty and error layouts of a refresh list as the coupon list drives them: loading while the rule
 * layer is asked (the test answers through JSContext in place of the rule bundle), the page's empty
 * message when no coupon comes back, the error layout when the network layer reports a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class StateLayoutsTest {

    /**
     * Scripts passed to evalScript, in the order they were sent; the test searches this list for
     * the coupon request.
     */
    private final List<String> toEngine = new ArrayList<>();
    /**
     * The two jsContext values found before the swap, restored in tearDown. Index 0 comes from
     * JsFactory and index 1 from BaseService's superclass.
     */
    private final Object[] saved = new Object[2];

    /**
     * Opens the private static jsContext field of the given class for reading and writing.
     */
    private static Field field(Class<?> type) throws Exception {
        Field f = type.getDeclaredField("jsContext");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // Touches the BaseService singleton first, so its class is initialized before its field is
        // saved and replaced.
        BaseService.getInstance();
        saved[0] = field(JsFactory.class).get(null);
        saved[1] = field(BaseService.class.getSuperclass()).get(null);
        JSContextInterface recorder = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return null; // the test answers in place of the rule bundle
            }
        };
        field(JsFactory.class).set(null, recorder);
        field(BaseService.class.getSuperclass()).set(null, recorder);
    }

    @After
    public void tearDown() throws Exception {
        field(JsFactory.class).set(null, saved[0]);
        field(BaseService.class.getSuperclass()).set(null, saved[1]);
        LoginManager.setUserModel(null);
    }

    /** The texts of the state layouts now shown. */
    private static List<String> shownStates(View view) {
        List<String> texts = new ArrayList<>();
        // A subtree that is not shown is skipped whole, so a layout that exists but is hidden adds
        // no text.
        if (!view.isShown()) return texts;
        if (view.getId() == R.id.textViewMessage) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shownStates(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void listShowsLoadingThenItsEmptyMessageThenTheErrorLayout() throws Exception {
        // Sets a user model so the list opens for a signed-in user; tearDown clears it again.
        LoginManager.setUserModel(new LoginUserInfoViewModel());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openCouponList(caller);
        CouponListActivity page = Robolectric.buildActivity(CouponListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.findViewById(R.id.listCoupon);
        assertEquals("[正在努力加载...]", shownStates(root).toString());

        String call = null;
        for (String script : toEngine) if (script.contains("coupon_getCouponList")) call = script;
        // Parses the bracketed argument array of the last recorded coupon call and takes its third
        // element as the callback id. For example, an array [a, b, 42] gives 42.
        long id = new JSONArray(call.substring(call.indexOf('['), call.lastIndexOf(']') + 1)).getLong(2);
        // Answers the way the rule layer would: the callback id, then a null first value and an
        // empty coupon list.
        JsFactory.jsContext().send("callback", "[" + id + ",[null,{\"couponList\":[]}]]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[您还没有代金券哦]", shownStates(root).toString());

        // Stands in for the network layer's failed-request event. Afterwards only the error
        // layout's message is visible.
        org.simple.eventbus.EventBus.getDefault().post(-1, "STOP_REFRESH");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownStates(root).size());
        // Spaces are removed before comparing, so spacing inside the message does not matter; the
        // newline is still compared.
        assertEquals("页面加载失败\n请点击页面更新", shownStates(root).get(0).replace(" ", ""));
    }
}
