/*
 * Shows a dialog where the user enters a phone number, requests a verification code and then
 * submits it to register or reset a password. Each button click sets the current main step, then
 * starts a chain of calls. The chain runs from sendVerifyCode to nextStep and then to submitStep,
 * which calls itself again, or goes through submitThirdParams, until the route says "done".
 * Routing state such as requiredParam, resultData, thirdPartyResult and nextAction is shared
 * across those asynchronous callbacks and cleared in dismiss. The Builder fills ViewState before
 * the dialog is first shown, so onCreate can bind the views with that data.
 */
package com.weltarex.bus.zl.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.zl.api.RouteQueryApi;
import com.weltarex.bus.zl.api.ZLInfoAsyncApi;
import com.weltarex.bus.zl.model.AccountModel;
import com.weltarex.bus.zl.model.InitialBusInfoModel;
import com.weltarex.bus.zl.model.RouteResultModel;
import com.weltarex.bus.zl.model.ThirdParamsModel;
import com.weltarex.bus.zl.model.ZLApiReturnValue;
import com.weltarex.bus.zl.model.ZLBaseInfo;
import com.weltarex.bus.zl.utils.PhoneNumberValidator;
import com.weltarex.bus.zl.utils.ZLConstants;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.JsonTools;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册账号，获取验证码对话框
 *
 */
public class RegisterCodeDialog extends Dialog {
    /**
     * Holds the views and the caller's data; it is created in the constructor and filled by
     * BuilderParams.applyTo before onCreate finds the views.
     */
    private ViewState viewState = null;
    private ZLConstants.MAIN_STEP mainStep;//当前主步骤
    private Handler handler;

    private RouteQueryApi registerApi;//注册帐号的路由器
    private ZLInfoAsyncApi sendCodeApi;//发送验证码的路由器
    private Activity activity;//activity

    private Timer timer; // 计时器
    /**
     * Also blocks the get-code button while it is above zero; the timer thread and the handler
     * both write it.
     */
    private int countdown; // 倒计到0时,重新可以发短信
    private String nextAction;//下一步操作
    private String requiredParam;//上一步操作获取的参数（用于路由）
    private String resultData;//上一步操作返回数据（用于路由）
    private String thirdPartyResult;//第三方操作返回的结果（用于路由）
    /**
     * Compared with the phone number on the submit click; if the number changed, the flow switches
     * straight to REGISTER.
     */
    private String lastUsername;//上一次提交的username的值

    /**
     * Passed to the listener in dismiss and reset only after that call, so the listener still sees
     * true.
     */
    private boolean orderFailed;//下单失败的标识
    private final int defaultCount = 1;


    /**
     * Bundles the views with the models from the Builder; the click handlers copy the typed phone
     * and code into account before any request.
     */
    private class ViewState {
        private String title = null;
        private TextView headerView = null;
        private EditText phoneInput = null;
        private EditText codeInput = null;
        private TextView loginAccountView = null;
        private TextView getCodeView = null;//获取验证码
        private ResultListener listener = null;
        private InitialBusInfoModel busInfo;//初始化返回结果
        private AccountModel account;//zl账号信息
        private ZLBaseInfo baseInfo;//zl基本信息
        private BusModel busModel;//前一页面传过来的数据

        /**
         * Called once from onCreate, after the views are found; listeners are set only for views
         * that exist.
         */
        private void bindListeners() {
            if (loginAccountView != null) {
                loginAccountView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (viewState == null || viewState.phoneInput == null) {
                            return;
                        }

                        Editable phoneEdit = viewState.phoneInput.getText();
                        // Same phone check as the get-code button, so submitting with an invalid
                        // number never starts a request.
                        if (phoneEdit == null || !PhoneNumberValidator.isValidPhone(phoneEdit.toString())) {
                            ToastView.showToast("请输入正确的手机号", activity);
                            return;
                        }

                        Editable codeEdit = viewState.codeInput.getText();
                        if (codeEdit == null || codeEdit.toString().equalsIgnoreCase("")) {
                            ToastView.showToast("请输入验证码", activity);
                            return;
                        }

                        // Fields are written only when setAccount was called on the Builder;
                        // website, ctrip_id and the device UUID also need baseInfo.
                        if (viewState.account != null) {
                            viewState.account.setUsername(phoneEdit.toString());
                            viewState.account.setVerifyCode(codeEdit.toString());
                            if (viewState.baseInfo != null) {
                                viewState.account.setCtrip_id(viewState.baseInfo.getCtrip_id());
                                viewState.account.setWebsite(viewState.baseInfo.getWebsite());
                                viewState.account.setMime(AppUtil.getUUID(activity));
                            }
                        }

                        //lastUsername不为空且不等于当前手机号时，改为注册
                        if (lastUsername != null && !lastUsername.equalsIgnoreCase("") && !lastUsername.equalsIgnoreCase(phoneEdit.toString())) {
                            mainStep = ZLConstants.MAIN_STEP.REGISTER;//改步骤为注册
                        }
                        // Runs after the phone-change check, so a changed number stays REGISTER
                        // even if the step was MODIFYUSERPSW_SEND_VERIFY_CODE; otherwise each
                        // send-code step maps to its submit step.
                        if (mainStep == ZLConstants.MAIN_STEP.REGISTER_SEND_VERIFY_CODE) {
                            mainStep = ZLConstants.MAIN_STEP.REGISTER;//改步骤为注册
                        } else if (mainStep == ZLConstants.MAIN_STEP.MODIFYUSERPSW_SEND_VERIFY_CODE) {
                            mainStep = ZLConstants.MAIN_STEP.MODIFYUSERPSW;//改步骤为修改密码
                        }
                        lastUsername = phoneEdit.toString();
                        // The loading dialog opened here is closed by whichever callback ends the
                        // chain, on success or failure.
                        BaseBusinessUtil.showLoadingDialog(activity, "正在提交数据", false);
                        sendVerifyCode();
                    }
                });
            }


            if (getCodeView != null) {
                getCodeView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Ignores taps while the 60-second countdown is still running.
                        if (countdown > 0) {
                            return;
                        }

                        if (viewState == null) {
                            return;
                        }

                        //先检查手机号是否合法
                        if (viewState.codeInput == null || viewState.phoneInput == null) {
                            return;
                        }

                        Editable editable = viewState.phoneInput.getText();
                        if (editable == null || !PhoneNumberValidator.isValidPhone(editable.toString())) {
                            ToastView.showToast("请输入正确的手机号", activity);
                            return;
                        }

                        //判断主步骤

                        if (viewState.account != null) {
                            // Clears any earlier code so the send-code route gets only the phone
                            // number.
                            viewState.account.setUsername(editable.toString());
                            viewState.account.setVerifyCode("");
                        }

                        // Keeps the password-reset flow when it is active; any other step,
                        // including REGISTER after a submit, goes back to the registration
                        // send-code step.
                        if (mainStep == ZLConstants.MAIN_STEP.MODIFYUSERPSW) {
                            mainStep = ZLConstants.MAIN_STEP.MODIFYUSERPSW_SEND_VERIFY_CODE;//改步骤为修改密码发送验证码
                        } else {
                            mainStep = ZLConstants.MAIN_STEP.REGISTER_SEND_VERIFY_CODE;//改步骤为注册发送验证码
                        }

                        lastUsername = editable.toString();
                        sendVerifyCode();
                        //获取验证码之后开启60s倒计时
                        startCountdown();
                    }
                });
            }

            // Title and prefilled phone come from the Builder, which is why applyTo must run
            // before the first show.
            if (headerView != null && title != null) {
                headerView.setText(title);
            }

            if (baseInfo != null && baseInfo.getMobilephone() != null) {
                phoneInput.setText(baseInfo.getMobilephone());
            }
        }
    }

    protected RegisterCodeDialog(Activity activity) {
        // Stays protected so callers go through Builder, which fills viewState and shows the
        // dialog.
        super(activity, R.style.common_dialog);
        this.activity = activity;
        // New dialogs start in the registration send-code step; the click handlers move it on from
        // there.
        this.mainStep = ZLConstants.MAIN_STEP.REGISTER_SEND_VERIFY_CODE;

        viewState = new ViewState();
        registerApi = new RouteQueryApi();
        sendCodeApi = new ZLInfoAsyncApi();

        // Runs on the thread that built the dialog, so the timer thread posts each tick here to
        // update the button text.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    // Message 1 carries the remaining seconds in arg1; for example, arg1 of 42
                    // shows "42S" and 0 restores the original label.
                    if (msg.what == 1) {
                        countdown = msg.arg1;
                        if (viewState != null && viewState.getCodeView != null) {
                            if (countdown > 0) {
                                viewState.getCodeView.setText(String.valueOf(countdown) + "S");
                            } else {
                                viewState.getCodeView.setText("获取验证码");
                            }
                        }
                    }
                }

                return false;
            }
        });
    }

    /**
     * 按钮开始倒计时
     */
    private void startCountdown() {
        // Cancels any earlier timer so only one countdown ticks at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        countdown = 60; // 60秒
        // The task cancels this captured instance, not the field, which a newer countdown may
        // already have replaced.
        final Timer currentTimer = timer;
        // No initial delay and a period of one second. With countdown at 60, the first tick shows
        // "59S" at once, and the 59th second's tick reaches 0, cancels the timer and resets the
        // label.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                countdown--;
                if (countdown <= 0) {
                    countdown = 0;
                    currentTimer.cancel();
                    timer = null;
                }

                if (handler != null) {
                    handler.obtainMessage(1, countdown, 0).sendToTarget();
                }
            }
        }, 0, 1000);
    }

    /**
     * 根据下一步操作，执行下一步
     *
     * @param nextStep
     */
    private void nextStep(String nextStep) {
        // A null step ends the chain and only hides the loading dialog.
        if (nextStep == null) {
            BaseBusinessUtil.dissmissDialog(activity);
        } else {
            submitStep(nextStep);
        }
    }

    /**
     * 提交第三方参数数据
     *
     * @param params
     */
    private void submitThirdParams(ThirdParamsModel params) {
        // Sends the third-party request described by the route result; its raw reply becomes input
        // to the next route step.
        registerApi.requestJson(params.getUrl(), params.getOther(), params.getHeader(), params.getBody(),
                new BaseApiImpl.IPostListener() {

                    @Override
                    public void post(Object tObject) {
                        ZLApiReturnValue<String> rValue = (ZLApiReturnValue<String>) tObject;
                        handleResult(rValue);
                    }

                    private void handleResult(ZLApiReturnValue<String> rValue) {
                        if (rValue == null || rValue.getReturnValue() == null) {
                            BaseBusinessUtil.dissmissDialog(activity);
                            ToastView.showToast(rValue == null ? activity.getString(R.string.error_unknow) : rValue.getMessage(), activity);

                            //下单失败，关闭对话框
                            if (viewState.busModel != null && viewState.busModel.getFrontOrderFlag() == 2) {
                                orderFailed = true;
                                dismiss();
                            }

                            return;
                        } else {
                            // Kept for the next submitStep call, which sends it to the router
                            // together with requiredParam and resultData.
                            thirdPartyResult = rValue.getReturnValue();

                            //数据提交成功，执行下一步
                            if (nextAction != null && !nextAction.isEmpty() && !nextAction.equalsIgnoreCase("done")) {
                                submitStep(nextAction);
                            } else {
                                BaseBusinessUtil.dissmissDialog(activity);
                            }
                        }
                    }
                });
    }

    /**
     * 提交一步操作
     *
     * @param nextStep 本次操作的步骤名称
     */
    private void submitStep(String nextStep) {
        // Sends the current main step, the step name and the data saved from earlier steps, so the
        // router can decide the following action.
        registerApi.queryRouteForAccount(viewState.busInfo, viewState.account, viewState.baseInfo, mainStep.valueOf(), nextStep,
                requiredParam, resultData, thirdPartyResult, new BaseApiImpl.IPostListener() {

                    @Override
                    public void post(Object tObject) {
                        ZLApiReturnValue<RouteResultModel> rValue = (ZLApiReturnValue<RouteResultModel>) tObject;
                        handleResult(rValue);
                    }

                    private void handleResult(ZLApiReturnValue<RouteResultModel> rValue) {
                        // Any failure or missing result ends the chain: the loading dialog is
                        // hidden and the message is shown.
                        if (rValue == null || !rValue.isOk() || rValue.getReturnValue() == null) {
                            BaseBusinessUtil.dissmissDialog(activity);
                            ToastView.showToast(rValue == null ? activity.getString(R.string.error_unknow) : rValue
                                    .getMessage(), activity);

                            //下单失败，关闭对话框
                            if (viewState.busModel != null && viewState.busModel.getFrontOrderFlag() == 2) {
                                orderFailed = true;
                                dismiss();
                            }

                            return;
                        }

                        RouteResultModel resultModel = rValue.getReturnValue();

                        nextAction = resultModel.getNextAction();

                        String data = resultModel.getResultData();
                        // An empty resultData or requiredParam leaves the earlier value in place,
                        // so values carry across steps until dismiss clears them.
                        if (data != null && !data.isEmpty()) {
                            resultData = data;
                        }

                        if (resultModel.getRequiredParam() != null && !resultModel.getRequiredParam().isEmpty()) {
                            requiredParam = resultModel.getRequiredParam();
                        }

                        // A THIRD result with valid parameters goes through the third-party
                        // request before the chain continues.
                        if (resultModel.getResultType() == ZLConstants.RESULT_TYPE.THIRD.valueOf()
                                && resultModel.getThirdParamsModel() != null && resultModel.getThirdParamsModel().isValid()) {
                            submitThirdParams(resultModel.getThirdParamsModel());
                        } else if (resultModel.getResultType() == ZLConstants.RESULT_TYPE.COMMON.valueOf()) {

                            if (nextAction == null || nextAction.isEmpty()) {
                                BaseBusinessUtil.dissmissDialog(activity);
                                return;
                            }

                            //执行完了，如果主步骤为注册/修改密码，解析账号信息并关闭对话框
                            if (nextAction.equalsIgnoreCase("done") && (mainStep == ZLConstants.MAIN_STEP.REGISTER || mainStep == ZLConstants.MAIN_STEP.MODIFYUSERPSW)) {
                                BaseBusinessUtil.dissmissDialog(activity);
                                try {
                                    // Replaces the account from the Builder with the parsed one
                                    // before dismiss reads it.
                                    viewState.account = JsonTools.getBean(data, AccountModel.class);
                                    dismiss();
                                } catch (Exception e) {
                                }
                            } else if (!nextAction.equalsIgnoreCase("done")) {
                                // Any other action name is submitted as the next step, with the
                                // same main step.
                                submitStep(nextAction);
                            }
                        } else {
                            // A result type that is neither THIRD nor COMMON, or a THIRD result
                            // without valid parameters, ends the chain with the server message.
                            BaseBusinessUtil.dissmissDialog(activity);
                            ToastView.showToast(rValue.getMessage(), activity);
                        }
                    }

                });

        // This runs after the request is issued, so a response delivered later replaces the empty
        // value with the route's next action.
        nextAction = "";
    }

    /**
     * 提交发送手机验证码数据
     */
    private void sendVerifyCode() {
        // Needs busModel from the Builder, since its booking website picks the action list; the
        // first entry names the first route step.
        sendCodeApi.fetchActionsAsync(viewState.busModel.getBooking_website(), viewState.baseInfo, mainStep.valueOf(), new BaseApiImpl.IPostListener() {

            @Override
            public void post(Object tObject) {
                ZLApiReturnValue<ArrayList> rValue = (ZLApiReturnValue<ArrayList>) tObject;
                handleResult(rValue);
            }

            public void handleResult(ZLApiReturnValue<ArrayList> rValue) {
                // An empty list or a null first entry counts as a failure, like an error result.
                if (rValue == null || !rValue.isOk() || rValue.getReturnValue() == null || rValue.getReturnValue().isEmpty() || rValue.getReturnValue().get(0) == null) {
                    BaseBusinessUtil.dissmissDialog(activity);
                    ToastView.showToast(rValue == null ? activity.getString(R.string.error_unknow) : rValue.getMessage(), activity);
                    return;
                }

                nextStep(rValue.getReturnValue().get(0).toString());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on the first show, after Builder.create has already applied its data to viewState.
        setContentView(R.layout.zl_register_code_dialog);

        viewState.headerView = (TextView) findViewById(R.id.tv_header);
        viewState.phoneInput = (EditText) findViewById(R.id.et_phone_number);
        viewState.codeInput = (EditText) findViewById(R.id.et_verify_code);
        viewState.loginAccountView = (TextView) findViewById(R.id.tv_login_account);
        viewState.getCodeView = (TextView) findViewById(R.id.tv_get_verify_code);

        // Limits the phone field to 11 characters.
        viewState.phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        viewState.bindListeners();
    }

    @Override
    public void dismiss() {
        // The listener runs before the state is reset, so it gets the final account and the
        // orderFailed flag.
        if (viewState.listener != null) {
            viewState.listener.onResult(viewState.account, orderFailed);
        }

        if (handler != null) {
            // Drops pending countdown messages. The handler is kept so a later show can count
            // down again.
            handler.removeCallbacksAndMessages(null);
        }

        // Clears the routing data so a later show starts a new chain.
        requiredParam = null;
        resultData = null;
        thirdPartyResult = null;
        nextAction = null;

        // Stops the countdown and resets the label, so the button works again right away after the
        // dialog is shown again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countdown = 0;
        if (viewState.getCodeView != null) {
            viewState.getCodeView.setText("获取验证码");
        }

        orderFailed = false;
        super.dismiss();
    }

    /**
     * Gets the dialog's result on every dismiss, including a close after an order failure and an
     * ordinary close by the user.
     */
    public interface ResultListener {
        /**
         * 对话框关闭时回调：account为帐号信息， orderFailed为下单失败的标识
         *
         * @param account
         * @param orderFailed
         */
        public void onResult(AccountModel account, boolean orderFailed);
    }

    /**
     * 构建方法
     *
     */
    public static class Builder {
        /**
         * Collects the settings until create copies them into a new dialog.
         */
        private BuilderParams params = null;

        public Builder(Activity activity) {
            params = new BuilderParams(activity);
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setBusInfo(InitialBusInfoModel busInfo) {
            params.busInfo = busInfo;
            return this;
        }

        public Builder setAccount(AccountModel accountModel) {
            // Null is replaced with an empty account, so the click handlers still have one to
            // fill; if this is never called, account stays null.
            if (accountModel == null) {
                params.account = new AccountModel();
            } else {
                params.account = accountModel;
            }
            return this;
        }

        public Builder setListener(ResultListener listener) {
            params.listener = listener;
            return this;
        }

        public Builder setBaseInfo(ZLBaseInfo baseInfo) {
            params.baseInfo = baseInfo;
            return this;
        }

        public Builder setBusModel(BusModel busModel) {
            params.busModel = busModel;
            return this;
        }

        /**
         * Applies the settings before show, because show triggers onCreate, which reads the title
         * and baseInfo; the returned dialog is already visible.
         */
        public RegisterCodeDialog create() {
            RegisterCodeDialog dialog = new RegisterCodeDialog(params.activity);
            params.applyTo(dialog.viewState);

            dialog.show();

            return dialog;
        }

        /**
         * Mirrors the ViewState fields so the settings can be collected before the dialog exists.
         */
        private static class BuilderParams {
            public Activity activity = null;
            public String title = null;
            private ResultListener listener = null;
            private InitialBusInfoModel busInfo;//初始化返回结果
            private AccountModel account;//zl帐号信息
            private ZLBaseInfo baseInfo;//zl基本信息
            private BusModel busModel;//前一页面传过来的数据

            public BuilderParams(Activity activity) {
                this.activity = activity;
            }

            /**
             * Copies references only, so the account and models are shared with the caller.
             */
            public void applyTo(ViewState viewState) {
                viewState.busInfo = busInfo;
                viewState.account = account;
                viewState.baseInfo = baseInfo;
                viewState.busModel = busModel;

                viewState.title = title;
                viewState.listener = listener;
            }
        }
    }
}
