/*
 * Drives a PayPresenter through one fixed sequence of pay requests and payment results, and checks
 * every call it makes on a recording view, in order. The view adds one tag to a shared list for
 * each callback, so the single assertion compares the whole trace. A missing, extra or reordered
 * callback fails the test.
 */
package com.zt.base.mvp.presenter;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.zt.base.model.T6PayTypeModel;
import com.zt.base.mvp.contract.PayContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay presenter refuses WeChat pay where WeChat can't pay, otherwise shows the fetching dialog and asks the
 * script service to pay; the Alipay and WeChat result codes map to their messages, and only 9000 / 0 count as paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPresenterTest {

    /**
     * Turns each view callback into a string tag. setPayPresenter records nothing, and
     * showNotSupportPayMessage drops its text, so only the refusal itself is compared.
     */
    private static class RecordingView implements PayContract.View {
        final List<String> calls = new ArrayList<>();

        @Override public void setPayPresenter(PayContract.Presenter presenter) { }
        @Override public void showPayResultMessage(String message) { calls.add("message:" + message); }
        @Override public void onPaySuccess() { calls.add("success"); }
        @Override public void onPayException() { calls.add("exception"); }
        @Override public void showFetchingPayInfoDialog() { calls.add("fetching"); }
        @Override public void showNotSupportPayMessage(String message) { calls.add("notSupported"); }
    }

    /**
     * Builds a pay-type model that carries only its code, which is what separates the two onPay
     * calls below.
     */
    private static T6PayTypeModel payType(String code) {
        T6PayTypeModel model = new T6PayTypeModel();
        model.setPayTypeCode(code);
        return model;
    }

    @Test
    public void payTypeAndResultCodesDecideWhatTheViewShows() {
        RecordingView view = new RecordingView();
        PayPresenter presenter = new PayPresenter(RuntimeEnvironment.getApplication(), "hotel", view);
        presenter.setOrderNo("A100");

        // The WeChat code gives only notSupported here, with no fetching tag after it.
        presenter.onPay(payType("WeiXin"));
        presenter.onPay(payType("alipay"));
        presenter.onAliPayResult("6001");
        presenter.onAliPayResult("9000");
        presenter.onWxPayResult("-2");
        presenter.onWxPayResult("0");

        // Each success code adds two entries, the message and then success, so the six calls give
        // eight entries. Codes 6001 and -2 both give the same message and no success.
        List<String> expected = new ArrayList<>();
        expected.add("notSupported");
        expected.add("fetching");
        expected.add("message:用户取消");
        expected.add("message:支付成功");
        expected.add("success");
        expected.add("message:用户取消");
        expected.add("message:支付成功");
        expected.add("success");
        assertEquals(expected, view.calls);
    }
}
