/*
 * Each test opens a pay-side screen the way the pay page does, from a blank caller activity.
 * open() takes the intent the helper started and builds that activity from it, and the test reads
 * the outcome from the activity's shadow. The pay success page is built directly from a VIEW
 * intent carrying the return url. Its static result callback is set before that test and cleared
 * after it.
 */
package com.zt.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zt.base.R;
import com.zt.base.config.PayType;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.T6PayTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay-side screens of com.zt.base, each opened the way the pay page opens it (BaseActivityHelper):
 * the bank list returns the tapped bank's code, the Weltarex WAP pay page turns its result url into the
 * activity result, the QQ wallet return page hands its data to the registered callback, and the notice page
 * shows the notice text.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    /**
     * Takes the next intent the caller started, checks that it targets type, and sets up the
     * activity with that intent so its extras reach the page. If nothing was started, started is
     * null and getComponent throws instead of the assert failing.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void bankChooseReturnsTappedBankCode() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The model is parsed with fastjson and lists two banks under subPayType. The list shows
        // them in that order.
        T6PayTypeModel model = JSON.parseObject("{\"payType\":\"bank\",\"payTypeCode\":\"B\",\"subPayType\":"
                + "[{\"payBankCode\":\"ICBC\",\"payBankName\":\"A\"},{\"payBankCode\":\"CMB\",\"payBankName\":\"B\"}]}",
                T6PayTypeModel.class);
        BaseActivityHelper.showBankChooseActivity(caller, model);
        BankChooseActivity page = open(caller, BankChooseActivity.class);
        ListView list = page.findViewById(R.id.bankList);
        assertEquals(2, list.getAdapter().getCount());
        // Here position 1 is the second bank directly, with no offset row, so the tap returns
        // "CMB" under the payType extra.
        list.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("CMB", shadow.getResultIntent().getStringExtra("payType"));
    }

    @Test
    public void weltarexWapPayEndsOnResultUrl() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes an empty first argument and the pay url. The page loads that url, as the next
        // assert checks.
        BaseActivityHelper.ShowOrderPayByWeltarexActivity(caller, "", "http://127.0.0.1/pay");
        OrderPayByWeltarexActivity page = open(caller, OrderPayByWeltarexActivity.class);
        WebView web = page.findViewById(R.id.wv_oauth);
        assertEquals("http://127.0.0.1/pay", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A result url is consumed (true) whatever its result, but result=fail keeps the page
        // open. Only result=ok finishes it with RESULT_OK.
        assertTrue(client.shouldOverrideUrlLoading(web, "tieyouark://weltarex/payResult?result=fail"));
        assertFalse(page.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "tieyouark://weltarex/payResult?result=ok"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void qqWalletReturnGoesToPayCallback() {
        List<String> got = new ArrayList<>();
        // The callback is static, so the test installs a recorder that keeps one "type result"
        // line per call.
        PaySuccessActivity.setPayResult((type, result) -> got.add(type + " " + result));
        String data = "qwallet1://pay?result=0";
        // The page is launched as the system would launch it on return: ACTION_VIEW with the
        // return uri as data.
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(data))).setup().get();
        // Exactly one callback, with the QQPay type and the whole uri string. The same string is
        // also kept in the static QQPayResult.
        assertEquals(1, got.size());
        assertEquals(PayType.QQPay + " " + data, got.get(0));
        assertEquals(data, PaySuccessActivity.QQPayResult);
        assertTrue(page.isFinishing());
        // Clears the static callback so later tests don't report into this list.
        PaySuccessActivity.setPayResult(null);
    }

    @Test
    public void publicNoticeShowsItsText() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The notice text is HTML. The page shows "<b>closed</b> today" as "closed today", with
        // the tags dropped.
        BaseActivityHelper.ShowPublicNoticeActivity(caller, "T", "<b>closed</b> today");
        PublicNoticeDetailActivity page = open(caller, PublicNoticeDetailActivity.class);
        assertEquals("closed today", ((TextView) page.findViewById(R.id.txt_content)).getText().toString());
    }
}
