/*
 * Drives ZTPayActivity end to end under Robolectric. Each test opens it the way an order page
 * does, through FlightNavigator or TrainNavigator from a plain caller activity, and then taps,
 * clicks or sends keys on the real views. setUp swaps the rule layer for a recorder that keeps
 * every script sent to the engine. lastCall finds the latest call of a named rule method in that
 * record, and answer feeds a reply back through the callback channel, so each test plays the
 * bundle's part one step at a time. Pay channels come from rows stored in ZTSharePrefs before the
 * page opens, and some tests remove their rows in finally blocks.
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
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvefen.jsc.BaseService;
import com.ixvefen.jsc.JSContext;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.R;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.OrderPayApiImpl;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.CreditPayInfoModel;
import com.zt.base.model.CreditPayModel;
import com.zt.base.model.SubPayModel;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.flight.booking.FlightNavigator;
import com.zt.train.navigation.TrainNavigator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cashier as the order pages open it: the channels come from the order type's config row; WeChat absent is
 * refused, a channel with banks goes through the bank list, and a chosen channel asks the rule layer to pay
 * (the test answers through JSContext in place of the rule bundle); a paid flight order goes on to its
 * detail. Credit pay (a rob order) signs up through Alipay, checks the state on return, confirms the order and
 * goes on to the monitors. A bank picked from the sub-pay list goes to the bank's web pay with the order's goods id
 * when the pre-pay info is not to be had. Leaving an unpaid order asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class ZTPayActivityTest {

    /**
     * Every script the engine was asked to run, in order; lastCall scans it and the tests only
     * ever add to it.
     */
    private final List<String> toEngine = new ArrayList<>();
    /**
     * The two static jsContext values found before setUp replaces them: slot 0 from JsFactory,
     * slot 1 from BaseService's superclass. tearDown puts them back so later tests run against the
     * real engine again.
     */
    private final Object[] saved = new Object[2];

    /**
     * Both classes keep their context in a private static field named jsContext, so the reflected
     * field is read and written with a null target. A class without that field makes
     * getDeclaredField throw and fails the test in setUp.
     */
    private static Field field(Class<?> type) throws Exception {
        Field f = type.getDeclaredField("jsContext");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        // The singleton is created before the fields are saved and replaced, so its creation does
        // not happen later with the recorder already in place.
        BaseService.getInstance();
        saved[0] = field(JsFactory.class).get(null);
        saved[1] = field(BaseService.class.getSuperclass()).get(null);
        // Inherits everything else from JSContext; only evalScript changes, recording the script
        // text instead of running it.
        JSContextInterface recorder = new JSContext() {
            @Override
            public String evalScript(String jsScript, String url) {
                toEngine.add(jsScript);
                return null; // the test answers in place of the rule bundle
            }
        };
        // The same recorder goes into both places, so rule calls made through either JsFactory or
        // BaseService end up in toEngine.
        field(JsFactory.class).set(null, recorder);
        field(BaseService.class.getSuperclass()).set(null, recorder);
    }

    @After
    public void tearDown() throws Exception {
        field(JsFactory.class).set(null, saved[0]);
        field(BaseService.class.getSuperclass()).set(null, saved[1]);
    }

    /**
     * Keeps the last matching script rather than the first, so a method called several times
     * yields its newest call; returns null when the method was never called. The call is cut out
     * from the first '[' to the last ']' and parsed as a JSON array whose slot 1 holds the params
     * object and slot 2 the callback id.
     */
    private JSONArray lastCall(String method) throws Exception {
        JSONArray call = null;
        for (String script : toEngine) {
            // The method name is matched with its quotes, so a name that is only part of another
            // name does not match.
            if (script.contains("\"" + method + "\"")) {
                call = new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
            }
        }
        return call;
    }

    /**
     * Throws a JSONException when slot 1 or its params object is missing.
     */
    private static JSONObject params(JSONArray call) throws Exception {
        return call.getJSONObject(1).getJSONObject("params");
    }

    /**
     * Replies to the call with callback id 7 by sending [7,[null,reply]] on the callback channel,
     * null first and the reply second. The main looper is idled afterwards, so the page's handling
     * of the answer has run before the next assert.
     */
    private void answer(JSONArray call, String reply) throws Exception {
        JsFactory.jsContext().send("callback", "[" + call.getLong(2) + ",[null," + reply + "]]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second on: the pending posts run, and the list takes the next tap (it drops taps within 800 ms). */
    private static void later() throws InterruptedException {
        // Advances the looper clock, which runs posts due within the second, such as the credit
        // pay query asked after a resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Passes real time as well, 10 ms beyond the list's 800 ms window, since the looper clock
        // alone does not move the wall clock.
        Thread.sleep(810);
    }

    /** The first screen of that class started since the last look (Robolectric hands them out newest first). */
    private static Intent started(ShadowActivity shadow, String className) {
        // Drains every started intent and keeps the last match, which with newest-first order is
        // the earliest one started. A later call therefore sees only activities started after this
        // one, and the method returns null when nothing matched.
        Intent first = null;
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(className)) first = next;
        }
        return first;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a cast or null error if the latest dialog has no contentText view.
        return ((TextView) dialog.findViewById(R.id.contentText)).getText().toString();
    }

    /**
     * The total of 1070.0 is what the page shows as "1070"; the suborder number S1 and the pay
     * order number reach the pay call's params unchanged.
     */
    private static ZTOrderPayInfo info(String orderType, String payOrderNumber) {
        ZTOrderPayInfo info = new ZTOrderPayInfo();
        info.setOrderType(orderType);
        info.setPayOrderNumber(payOrderNumber);
        info.setSuborderNumber("S1");
        info.setTotalPrice(1070.0);
        info.setTitle("上海-北京");
        return info;
    }

    @Test
    public void flightOrderPaysThroughTheChosenChannelAndOpensItsDetail() throws Exception {
        // Three channels in this order, alipay, weixin and bank with one sub bank CMB, so list
        // positions 0, 1 and 2 stand for them and the adapter counts 3.
        ZTSharePrefs.getInstance().putString("FlightPayBank", "[{\"payType\":\"支付宝\",\"payTypeCode\":\"alipay\"},"
                + "{\"payType\":\"微信\",\"payTypeCode\":\"weixin\"},{\"payType\":\"银行卡\",\"payTypeCode\":\"bank\","
                + "\"subPayType\":[{\"payBankCode\":\"CMB\",\"payBankName\":\"招商银行\"}]}]");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller only records the start; the intent it captured is what builds the pay page,
        // so the extras set by the navigator reach it.
        FlightNavigator.openPayFrom(caller, "F100", info("pay_type_flight", "P100"), "");
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ZTPayActivity.class.getName(), started.getComponent().getClassName());
        ZTPayActivity page = Robolectric.buildActivity(ZTPayActivity.class, started).setup().get();
        ShadowActivity shadow = shadowOf(page);
        assertEquals("1070", ((TextView) page.findViewById(R.id.txt_pay_total_price)).getText().toString());
        ListView list = page.findViewById(R.id.pay_listview);
        assertEquals(3, list.getAdapter().getCount());

        // WeChat is not installed: refused before any pay call.
        later();
        // Position 1 is the weixin row; Robolectric's package manager has no WeChat installed, so
        // the page refuses it.
        list.performItemClick(null, 1, 1);
        assertEquals("很抱歉，手机未安装微信或版本不支持。", dialogText());
        // No orderPayAll script has been recorded yet at this point, so the refusal came before
        // any call to the rule layer.
        assertNull(lastCall("orderPayAll"));

        // The bank channel picks the bank first; the bank code is what gets paid.
        later();
        list.performItemClick(null, 2, 2);
        // The bank row opens the bank list for a result instead of paying straight away.
        ShadowActivity.IntentForResult banks = shadow.getNextStartedActivityForResult();
        assertEquals(BankChooseActivity.class.getName(), banks.intent.getComponent().getClassName());
        // Handing back payType CMB makes the page pay with the bank code rather than the channel
        // code "bank".
        shadow.receiveResult(banks.intent, Activity.RESULT_OK, new Intent().putExtra("payType", "CMB"));
        assertEquals("CMB", params(lastCall("orderPayAll")).getString("payType"));

        later();
        list.performItemClick(null, 0, 0);
        // lastCall returns the newest orderPayAll, so this is the alipay call, not the earlier CMB
        // one.
        JSONArray pay = lastCall("orderPayAll");
        JSONObject sent = params(pay);
        assertEquals("alipay", sent.getString("payType"));
        assertEquals("P100", sent.getString("orderNumber"));
        assertEquals("S1", sent.getString("suborderNumber"));
        assertEquals(0, sent.getInt("payTarget"));
        // A success reply makes the page post its next step, which later runs.
        answer(pay, "{\"payResult\":\"success\"}");
        later();
        Intent detail = started(shadow, "FlightOrderDetailActivity");
        // The detail gets F100, the order number passed to openPayFrom, not the pay order number
        // P100.
        assertEquals("F100", detail.getStringExtra("orderNumber"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void creditPaySignsUpThroughAlipayAndConfirmsTheRobOrder() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers a package under Alipay's package name, so the page finds Alipay installed for
        // the credit pay sign-up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        CreditPayInfoModel credit = new CreditPayInfoModel();
        credit.setPayType("alipay");
        credit.setPayTitle("支付宝免密支付");
        CreditPayModel creditPay = new CreditPayModel();
        creditPay.setCreditPayTitle("先抢票后付款");
        creditPay.setCreditPayInfos(Collections.singletonList(credit));
        // A rob order type together with credit pay info is what shows the credit pay row and its
        // title.
        ZTOrderPayInfo info = info("pay_type_train_cloud_rob", "P200");
        info.setCreditPayInfo(creditPay);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openZTPay(caller, "R200", info, "");
        ActivityController<ZTPayActivity> controller =
                Robolectric.buildActivity(ZTPayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        ZTPayActivity page = controller.get();
        ShadowActivity shadow = shadowOf(page);
        assertEquals("先抢票后付款", ((TextView) page.findViewById(R.id.txtCreditTitle)).getText().toString());

        // The row opens a dialog listing the credit pay channels; child 0 is the single alipay
        // entry given above.
        page.findViewById(R.id.rlayCreditPay).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) list.findViewById(R.id.layCreditPayListView)).getChildAt(0).performClick();
        JSONArray sign = lastCall("signCreditPay");
        assertEquals("alipay", params(sign).getString("payType"));
        // resultCode 1 with a sign URL makes the page start an activity whose data is that URL.
        answer(sign, "{\"resultCode\":1,\"signInfo\":\"alipays://platformapi/sign?id=1\"}");
        assertEquals("alipays://platformapi/sign?id=1", shadow.getNextStartedActivity().getDataString());

        // Back from Alipay: the state is asked a second later, an opened credit pay confirms the order.
        controller.pause().resume();
        later();
        // An alipay entry with isOpen true makes the page go on to updateOrderCredit for the same
        // pay order.
        answer(lastCall("queryCreditPay"), "{\"resultCode\":1,\"creditPayInfos\":[{\"payType\":\"alipay\",\"isOpen\":true}]}");
        JSONArray update = lastCall("updateOrderCredit");
        assertEquals("P200", params(update).getString("orderNumber"));
        answer(update, "{\"resultCode\":1}");
        assertTrue(dialogText().startsWith("支付宝免密支付开通成功"));
        // Only the OK button of the success dialog moves on, so the looper is idled after it for
        // the posted start.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On to the monitors: the main page's monitor tab.
        Intent monitor = started(shadow, "MainActivity");
        // The default of -1 makes a missing tab extra fail the assert instead of passing.
        assertEquals(1, monitor.getIntExtra(TrainNavigator.EXTRA_MAIN_TAB_SELECT_POSITION, -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void creditPayStateWithoutTheChosenChannelEndsTheQuery() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        CreditPayInfoModel credit = new CreditPayInfoModel();
        credit.setPayType("alipay");
        CreditPayModel creditPay = new CreditPayModel();
        creditPay.setCreditPayInfos(Collections.singletonList(credit));
        ZTOrderPayInfo info = info("pay_type_train_cloud_rob", "P600");
        info.setCreditPayInfo(creditPay);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openZTPay(caller, "R600", info, "");
        ActivityController<ZTPayActivity> controller =
                Robolectric.buildActivity(ZTPayActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        ZTPayActivity page = controller.get();
        page.findViewById(R.id.rlayCreditPay).performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layCreditPayListView)).getChildAt(0).performClick();
        answer(lastCall("signCreditPay"), "{\"resultCode\":1,\"signInfo\":\"alipays://platformapi/sign?id=6\"}");

        // The state names only another channel: the wait ends, and coming back does not ask again.
        controller.pause().resume();
        later();
        JSONArray query = lastCall("queryCreditPay");
        answer(query, "{\"resultCode\":1,\"creditPayInfos\":[{\"payType\":\"weixin\",\"isOpen\":true}]}");
        // The page's entry in BaseBusinessUtil.hashMap is gone once the state lacks the chosen
        // channel.
        assertFalse(com.zt.base.utils.BaseBusinessUtil.hashMap.containsKey(page));
        controller.pause().resume();
        later();
        // The newest queryCreditPay still carries the callback id of the one answered above, say 9
        // and 9, so the second return recorded no new query.
        assertEquals(query.getLong(2), lastCall("queryCreditPay").getLong(2));
    }

    @Test
    public void robOrderPaidByAlipayHearsThatThePayServiceIsNotAvailable() throws Exception {
        // Rob orders read their channels from this key; only alipay is listed, so position 0 is
        // alipay.
        ZTSharePrefs.getInstance().putString("dgPayTypeV1", "[{\"payType\":\"支付宝\",\"payTypeCode\":\"alipay\"}]");
        // The key is removed in finally so the row does not carry into other tests.
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            TrainNavigator.openZTPay(caller, "R400", info("pay_type_train_cloud_rob", "P400"), "");
            ZTPayActivity page = Robolectric.buildActivity(ZTPayActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            later();
            ((ListView) page.findViewById(R.id.pay_listview)).performItemClick(null, 0, 0);
            // Up to 100 rounds of 20 ms, about two seconds, idling the looper each time, since the
            // answer comes from a background thread.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("支付服务暂不可用", ShadowToast.getTextOfLatestToast());
        } finally {
            ZTSharePrefs.getInstance().remove("dgPayTypeV1");
        }
    }

    /** Steps the main looper until the condition holds, for the pay API's background answers. */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Gives up after 100 rounds, about two seconds, without failing; the caller's assert then
        // reports the miss. An exception from the condition ends the wait and fails the test.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bankPickedWithoutPrePayInfoOpensTheBankWebPayWithTheGoodsId() throws Exception {
        // The only channel is bank with the sub bank CMB.
        ZTSharePrefs.getInstance().putString("dgPayTypeV1", "[{\"payType\":\"银行卡\",\"payTypeCode\":\"bank\","
                + "\"subPayType\":[{\"payBankCode\":\"CMB\",\"payBankName\":\"招商银行\"}]}]");
        // The placeholders in this template are filled by the page: $goodsId$, $payType$ and
        // $payBank$ become GP500, bank and CMB below.
        ZTSharePrefs.getInstance().putString("WeltarexWapBankPayUrl",
                "https://pay.example/wap?goodsId=$goodsId$&payType=$payType$&payBank=$payBank$");
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            TrainNavigator.openZTPay(caller, "R500", info("pay_type_train_cloud_rob", "P500"), "");
            final ZTPayActivity page = Robolectric.buildActivity(ZTPayActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            final ShadowActivity shadow = shadowOf(page);
            later();
            ((ListView) page.findViewById(R.id.pay_listview)).performItemClick(null, 0, 0);
            assertEquals(BankChooseActivity.class.getName(),
                    shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
            SubPayModel bank = new SubPayModel();
            bank.setPayBankCode("CMB");

            // No pre-pay info and no goods id either: the service's word, and no web pay without an order.
            page.t6BankPay(bank);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("支付服务暂不可用", ShadowToast.getTextOfLatestToast());
            // started drains all intents, so the lookup below sees only activities started after
            // this point.
            assertNull(started(shadow, "OrderPayByWeltarexActivity"));

            // The goods id comes: the web pay opens for that order, channel and bank.
            Field api = ZTPayActivity.class.getDeclaredField("mApiImpl");
            api.setAccessible(true);
            api.set(page, new OrderPayApiImpl() {
                @Override
                public void getGoodsId(String orderNum, BaseApiImpl.IPostListener<ApiReturnValue<String>> listener) {
                    ApiReturnValue<String> value = new ApiReturnValue<String>();
                    value.setCode(1);
                    value.setReturnValue("G" + orderNum);
                    listener.post(value);
                }
            });
            page.t6BankPay(bank);
            // A one-slot array lets the lambda below hand out the intent it found.
            final Intent[] web = new Intent[1];
            waitFor(() -> (web[0] = started(shadow, "OrderPayByWeltarexActivity")) != null);
            // Only a prefix is checked because the tm value after it is not fixed by the test.
            assertTrue(web[0].getStringExtra("url").startsWith("https://pay.example/wap?goodsId=GP500&payType=bank&payBank=CMB&tm="));
        } finally {
            ZTSharePrefs.getInstance().remove("dgPayTypeV1");
            ZTSharePrefs.getInstance().remove("WeltarexWapBankPayUrl");
        }
    }

    @Test
    public void leavingAnUnpaidOrderAsksFirst() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FlightNavigator.openPay(caller, "F300", info("pay_type_flight", "P300"));
        ZTPayActivity page = Robolectric.buildActivity(ZTPayActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // One key event serves both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("尚未完成支付，是否确定要离开当前页面?", dialogText());
        // OK on this dialog keeps the page open; only cancel leaves it.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertTrue(page.isFinishing());
    }
}
