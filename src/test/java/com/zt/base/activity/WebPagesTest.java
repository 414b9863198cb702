/*
 * Opens the app's web pages from a blank caller activity and drives them through the clients their
 * shadow WebView holds. shouldOverrideUrlLoading is called with app links, scheme links and pay
 * result urls, and each test checks what the page started and how it finished. openBusPage builds
 * the plain bus web page and calls onPageStarted by hand. The bridge and location tests use it to
 * reach the JavascriptInterface registered as "native" and the WebChromeClient's location prompt.
 */
package com.zt.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseWebActivity;
import com.zt.base.R;
import com.zt.base.helper.BaseActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Calendar;

/**
 * The app's web page (BaseActivityHelper.ShowBrowseActivity): its tieyouark:// links open the app's screens
 * through BusObjectHelp and the navigators (login with the page's phone, coupon list, bus list with the
 * page's route), and the cashier's pay result url ends the page with the result. The plain web page of the bus
 * pages hands weixin:// links to the system and ends on a cancelled pay result; its page opens the app's screens
 * through the bridge, and a page asking for the location gets it only when the user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /** A day 4 days from today, as the fixed dates here were from the day they were written. */
    private static final String IN_4_DAYS = java.time.LocalDate.now().plusDays(4).toString();

    /**
     * Returns the class name of the next activity the page started, or null when it started none.
     */
    private static String next(ShadowActivity shadow) {
        Intent intent = shadow.getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void appLinksOpenTheirScreensAndThePayResultEndsThePage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivityHelper.ShowBrowseActivity(caller, "活动", "http://127.0.0.1/act");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(ZTWebActivity.class.getName(), opened.getComponent().getClassName());
        ZTWebActivity page = Robolectric.buildActivity(ZTWebActivity.class, opened).setup().get();
        ShadowActivity shadow = shadowOf(page);
        WebView web = page.findViewById(R.id.webbrowser_webview);
        assertEquals("http://127.0.0.1/act", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The login link is consumed, and the phone number in its callback url reaches the login
        // code activity's extras.
        assertTrue(client.shouldOverrideUrlLoading(web, "tieyouark://weltarex/login?callback=https://m.example/back?mobile=13800000000"));
        Intent login = shadow.getNextStartedActivity();
        assertEquals(CtripLoginCodeActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getExtras().toString(), login.getExtras().toString().contains("13800000000"));

        assertTrue(client.shouldOverrideUrlLoading(web, "tieyouark://weltarex/coupon_list"));
        assertEquals(CouponListActivity.class.getName(), next(shadow));

        // The route's fields are joined with "&&" and URL-encoded as a whole, then put after "?"
        // in the link.
        String route = URLEncoder.encode("fromCity=上海&&toCity=南京&&fromDate=" + IN_4_DAYS + "&&utmSource=h5", "utf-8");
        assertTrue(client.shouldOverrideUrlLoading(web, "tieyouark://weltarex/bus_list?" + route));
        Intent bus = shadow.getNextStartedActivity();
        // The bus list is checked by its class name as a string.
        assertEquals("com.weltarex.bus.BusSelectActivity", bus.getComponent().getClassName());
        assertEquals("上海", bus.getStringExtra("fromCity"));
        assertEquals("南京", bus.getStringExtra("toCity"));
        assertEquals("h5", bus.getSerializableExtra("utmSource"));
        Calendar date = (Calendar) bus.getSerializableExtra("fromDate");
        // IN_4_DAYS is yyyy-MM-dd, so characters 8 onward are the day and 5 to 7 the month.
        // Calendar.MONTH counts from 0, so a month of "07" must read as 6.
        assertEquals(Integer.parseInt(IN_4_DAYS.substring(8)), date.get(Calendar.DAY_OF_MONTH));
        assertEquals(Integer.parseInt(IN_4_DAYS.substring(5, 7)) - 1, date.get(Calendar.MONTH));
        // None of the app links above may end the web page.
        assertFalse(page.isFinishing());

        // The pay result url ends the page, and result=ok becomes RESULT_OK.
        assertTrue(client.shouldOverrideUrlLoading(web, "ctrippay://payResult?result=ok"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void plainWebPageHandsWeixinLinksOnAndEndsOnACancelledPay() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BusNavigator.openWebPage(caller, "http://127.0.0.1/bus", "汽车票");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), opened.getComponent().getClassName());
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, opened).setup().get();
        WebView web = page.findViewById(R.id.webbrowser_webview);
        assertEquals("http://127.0.0.1/bus", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The link is consumed and passed on as a started intent carrying the same data string.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).getNextStartedActivity().getDataString());
        // A cancelled pay result ends the page with RESULT_CANCELED.
        assertTrue(client.shouldOverrideUrlLoading(web, "ctrippay://payResult?result=cancel"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    /**
     * The shadow WebView only records the urls it is given, so the page-start handling is
     * triggered by hand with the page's own url.
     */
    private static BaseWebActivity openBusPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BusNavigator.openWebPage(caller, "http://127.0.0.1/bus", "汽车票");
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webbrowser_webview);
        page.onPageStarted(web, "http://127.0.0.1/bus", null);
        return page;
    }

    @Test
    public void pageOpensTheAppsScreensWithItsDataButNoOtherClass() {
        BaseWebActivity page = openBusPage();
        WebView web = page.findViewById(R.id.webbrowser_webview);
        BaseWebActivity._JSInvoke bridge = (BaseWebActivity._JSInvoke) shadowOf(web).getJavascriptInterface("native");

        // The JSON's data.to names the activity, and its inner data object is passed on as the
        // script_data string extra.
        bridge.OpenActicity("{\"data\":{\"to\":\"" + CouponListActivity.class.getName() + "\",\"data\":{\"from\":\"bus\"}}}");
        Intent coupons = shadowOf(page).getNextStartedActivity();
        assertEquals(CouponListActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("{\"from\":\"bus\"}", coupons.getStringExtra("script_data"));

        // The same call naming the debug activity starts nothing.
        bridge.OpenActicity("{\"data\":{\"to\":\"com.zt.base.debug.ZTDebugActivity\",\"data\":{\"from\":\"bus\"}}}");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void pageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        BaseWebActivity page = openBusPage();
        WebView web = page.findViewById(R.id.webbrowser_webview);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Holds the origin, allow and retain values the page passes to the callback.
        final Object[] answer = new Object[3];
        GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answer[0] = origin;
                answer[1] = allow;
                answer[2] = retain;
            }
        };

        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1/", callback);
        // The prompt answers nothing by itself. The page waits for the user's tap in its dialog.
        assertNull(answer[0]);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.okBtn).performClick();
        // OK grants the origin that asked, and retain is false, so the choice is not kept.
        assertEquals("http://127.0.0.1/", answer[0]);
        assertEquals(true, answer[1]);
        assertEquals(false, answer[2]);

        // Reset so the second prompt's answer is read fresh. Cancel then refuses.
        answer[0] = null;
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1/", callback);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertEquals(false, answer[1]);
    }
}
