/*
 * A modal dialog collects a mobile number and a one-time code, requests the code through
 * UserApiImpl.sendLoginCode, then verifies both with CTFastLoginManager's fast login. Callers
 * configure it through the nested Builder, which fills a DialogOptions object that initViews reads
 * once in onCreate; size limits left at zero are replaced there with fractions of the display.
 * restoreCountDown resumes a pending code countdown from two shared-preference values whose keys
 * are also handed to CountDownTimerUtil. After a successful login the dialog posts login events,
 * binds the account, stores the number for the next prefill and dismisses itself; ValidateCallback
 * hears the outcome either way.
 */
package com.zt.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.CountDownTimerUtil;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.utils.RegularUtil;
import com.zt.base.utils.UmengPushUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;
import com.zt.train.R;
import com.zt.train6.api.JsTrainApi;

import ctrip.business.fastlogin.CTFastLoginManager;
import ctrip.business.login.CTLoginManager;

import org.simple.eventbus.EventBus;

/**
 * 接口：
 * {@link UserApiImpl#sendLoginCode(String, BaseApiImpl.IPostListener)}
 * {@link UserApiImpl#accountBind(String, BaseApiImpl.IPostListener)}
 */
public class PhoneValidateDialog extends Dialog implements View.OnClickListener {

    // key
    private static final String EXCESS_TIME_KEY = "qpx_code_excess_time";
    /**
     * Both keys go to CountDownTimerUtil and are read back in restoreCountDown, which treats the
     * first as the remaining countdown and the second as the wall-clock time it was saved, both in
     * milliseconds.
     */
    private static final String CURRENT_TIME_KEY = "qpx_get_code_current_time";

    private Context context = null;
    private ImageView closeView = null;
    private Button getCodeButton = null;
    private Button validateButton = null;
    private EditText phoneEdit = null;
    private ImageView clearCodeView = null;
    private ImageView clearPhoneView = null;
    private EditText codeEdit = null;
    private ValidateCallback callback;
    private CountDownTimerUtil countDownTimer;

    /**
     * Shows the clear-phone icon only while the phone field holds text.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            clearPhoneView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Enables the validate button and shows the clear-code icon only while the code field holds
     * text, so the button cannot start fastLogin with an empty code.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            validateButton.setEnabled(!TextUtils.isEmpty(text));
            clearCodeView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    };
    /**
     * Filled by Builder and read in initViews, which also writes the resolved default sizes back
     * into it.
     */
    private DialogOptions options;

    /**
     * Private, so instances come only from Builder.build, which always passes a non-null options
     * object.
     */
    private PhoneValidateDialog(Context context, int themeResId, DialogOptions options) {
        super(context, themeResId);
        this.options = options;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built here, on first show, so option changes such as setTitleText only take
        // effect if made before the dialog is shown.
        initViews();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // If checkInput fails, no later branch matches this id, so the tap does nothing beyond the
        // toast that the check shows.
        if (vId == R.id.btn_get_validation_code && checkInput()) {
            sendCode();
        } else if (vId == R.id.btn_validate) {
            // The phone format is not rechecked here; only the non-empty code enforced by
            // codeWatcher guards this call.
            fastLogin(AppViewUtil.getText(phoneEdit).toString(), AppViewUtil.getText(codeEdit).toString());
        } else if (vId == R.id.iv_clear_phone) {
            phoneEdit.setText("");
            clearPhoneView.setVisibility(View.GONE);
        } else if (vId == R.id.iv_clear_code) {
            codeEdit.setText("");
            clearCodeView.setVisibility(View.GONE);
        } else if (vId == R.id.iv_close) {
            this.dismiss();
        }
    }

    private void initViews() {
        View view = inflateView(R.layout.dialog_validate_phone);
        phoneEdit = view.findViewById(R.id.edit_phone);
        validateButton = view.findViewById(R.id.btn_validate);
        TextView titleView = view.findViewById(R.id.tv_title);
        clearCodeView = view.findViewById(R.id.iv_clear_code);
        clearPhoneView = view.findViewById(R.id.iv_clear_phone);
        getCodeButton = view.findViewById(R.id.btn_get_validation_code);
        codeEdit = view.findViewById(R.id.edit_input_code);
        closeView = view.findViewById(R.id.iv_close);
        RestrictSizeLinearLayout rootLayout = view.findViewById(R.id.dialog_frame);

        closeView.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        validateButton.setOnClickListener(this);
        clearPhoneView.setOnClickListener(this);
        clearCodeView.setOnClickListener(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
        titleView.setText(options.titleText);
        getCodeButton.setText(options.getCodeText);
        validateButton.setText(options.confirmText);

        // Prefills the number saved by onValidated, but discards it if it no longer passes the
        // mobile-number check.
        String phone = SharedPreferencesHelper.getString("userphone", "");
        if (!RegularUtil.isMobileNo(phone)) {
            phone = "";
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        // -1 means keep the layout's own title background; any other value is resolved as a color
        // resource id.
        if (options.titleColor != -1) {
            titleView.setBackgroundColor(AppViewUtil.getColorById(context, options.titleColor));
        }

        // Zero means unset: the maximum becomes 0.8 of display width and height, the minimum 0.5
        // of width and 0.3 of height.
        if (options.maxWidth == 0) options.maxWidth = DisplayUtil.getDisplayWidthRadio(getContext(), 0.8f);
        if (options.maxHeight == 0) options.maxHeight = DisplayUtil.getDisplayHeightRadio(getContext(), 0.8f);
        if (options.minWidth == 0) options.minWidth = DisplayUtil.getDisplayWidthRadio(getContext(), 0.5f);
        if (options.minHeight == 0) options.minHeight = DisplayUtil.getDisplayHeightRadio(getContext(), 0.3f);

        rootLayout.setMaxWidth(options.maxWidth);
        rootLayout.setMaxHeight(options.maxHeight);
        rootLayout.setMinimumWidth(options.minWidth);
        rootLayout.setMinimumHeight(options.minHeight);
        this.setContentView(view);
        this.getWindow().setGravity(Gravity.CENTER);

        // Created only after getCodeButton is found, because the timer drives that button;
        // restoreCountDown needs it to exist.
        countDownTimer = new CountDownTimerUtil(getCodeButton, EXCESS_TIME_KEY, CURRENT_TIME_KEY);
        restoreCountDown();
        // Touches outside the frame do not dismiss the dialog; the close icon calls dismiss
        // explicitly.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 恢复计数
     */
    private void restoreCountDown() {
        // Example: 60000 ms were saved 20000 ms ago, so lapsedTime 20000 < 60000 and the timer
        // resumes with 40000 ms; with nothing saved both reads are 0 and remainTime > 1000 fails,
        // as it does for any remainder of one second or less.
        long remainTime = SharedPreferencesHelper.getLong(EXCESS_TIME_KEY, 0);
        long saveTime = SharedPreferencesHelper.getLong(CURRENT_TIME_KEY, 0);
        long lapsedTime = System.currentTimeMillis() - saveTime;
        if (lapsedTime < remainTime && remainTime > 1000) {
            countDownTimer.timer(context, codeEdit, remainTime - lapsedTime, null);
        }
    }

    private void fastLogin(String phone, String code) {
        // The cast requires the dialog to be built with an Activity context; it is repeated in the
        // login callback and in sendCode.
        BaseBusinessUtil.showLoadingDialog((Activity) context, "正在验证...");
        CTFastLoginManager.sendFastLogin(phone, code, new CTFastLoginManager.FastLoginCallBack() {
            @Override
            public void loginFinish(boolean success, CTFastLoginManager.CTLoginValidateResponse ctLoginValidateResponse) {
                BaseBusinessUtil.dissmissDialog((Activity) context);
                // The callback runs before the toast and before dismissal, with the raw success
                // flag.
                if (callback != null) callback.onFinished(success);
                if (success) {
                    ToastView.showToast("验证成功", context);
                    // onValidated runs before dismiss, so it still reads the phone field's current
                    // text.
                    onValidated();
                    PhoneValidateDialog.this.dismiss();
                } else {
                    String errorMsg = "验证失败";
                    if (null != ctLoginValidateResponse) {
                        // Only return code 202 gets the wrong-code message; a null response or any
                        // other code keeps the generic failure text.
                        switch (ctLoginValidateResponse.returnCode) {
                            case 202:
                                errorMsg = "验证码错误";
                        }
                    }
                    ToastView.showToast(errorMsg, context);
                }
            }
        });
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        BaseBusinessUtil.showLoadingDialog((Activity) context, "正在获取验证码 ...");
        // The listener casts whatever it receives to ApiReturnValue<String>, so the API must post
        // that type.
        new UserApiImpl().sendLoginCode(AppViewUtil.getText(phoneEdit).toString(), new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object param) {
                handleSendCodeResult((ApiReturnValue<String>) param);
            }

            private void handleSendCodeResult(ApiReturnValue<String> value) {
                BaseBusinessUtil.dissmissDialog((Activity) context);
                // On success the countdown starts with no duration given, locking the code button;
                // on failure the server's message is shown instead.
                if (value.isOk()) {
                    ToastView.showToast(R.string.send_code_success, context);
                    countDownTimer.timer(context, codeEdit, null);
                } else {
                    ToastView.showToast(value.getMessage(), context);
                }
            }
        });
    }

    private boolean checkInput() {
        // Network is checked first and && short-circuits, so an offline user sees only the network
        // toast.
        return checkNetwork() && checkPhone();
    }

    /**
     * Three outcomes: empty field toasts the empty-name message, a valid mobile number returns
     * true, anything else toasts the format error; both toast paths return false.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(AppViewUtil.getText(phoneEdit))) {
            ToastView.showToast(R.string.user_name_null, context);
        } else if (RegularUtil.isMobileNo(AppViewUtil.getText(phoneEdit).toString())) {
            return true;
        } else {
            ToastView.showToast(R.string.user_name_error, context);
        }
        return false;
    }

    private boolean checkNetwork() {
        return AppUtil.isNetworkAvailableMsg(context, R.string.simple_network_error);
    }

    /**
     * With a null parent, the inflated root's layout parameters are ignored; sizing is applied
     * afterwards through RestrictSizeLinearLayout.
     */
    private View inflateView(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Changes only the options field; titleView reads it once in initViews, so calls after the
     * first show do not update the screen.
     */
    public void setTitleText(String titleText) {
        if (options != null) options.titleText = titleText;
    }

    public void setCallback(ValidateCallback callback) {
        this.callback = callback;
    }


    /**
     * The user id is read from CTLoginManager after the fast login has succeeded and is used as
     * the push alias.
     */
    private void onValidated() {
        String userId = CTLoginManager.getInstance().getUserID();

        EventBus.getDefault().post(1, "H5_UPDATE_USERINFO");
        EventBus.getDefault().post(true, "CHECK_LOGIN");
        UmengPushUtil.setCtripAlias(context, userId);
        bindAccount();
        // This stored number is what initViews prefills next time.
        SharedPreferencesHelper.setString("userphone", AppViewUtil.getText(phoneEdit).toString());
    }


    /**
     * Neither call acts on its result: handleBindResult is empty, and the bind_all_account rule
     * method gets a null argument and an empty callback.
     */
    private void bindAccount() {
        new UserApiImpl().accountBind(AppViewUtil.getText(phoneEdit).toString(), new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object param) {
                handleBindResult((ApiReturnValue<String>) param);
            }

            private void handleBindResult(ApiReturnValue<String> value) {
            }
        });

        JsTrainApi.getInstance().callRuleMethod("bind_all_account", null, new ZTCallbackBase<Object>() {
        });
    }

    /**
     * Builder(Context) uses R.style.Common_Dialog as the theme.
     */
    public static  class Builder {

        private Context context;
        private int themeResId;
        private DialogOptions options;

        public Builder(Context context) {
            this(context, R.style.Common_Dialog);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
            this.options = new DialogOptions();
        }

        public Builder setTitleText(String titleText) {
            this.options.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.options.titleColor = titleColor;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.options.confirmText = confirmText;
            return this;
        }

        /**
         * Passing zero for either value leaves that limit to the display-based default in
         * initViews.
         */
        public Builder setMaxSize(int maxwidth , int maxHeight) {
            this.options.maxWidth = maxwidth;
            this.options.maxHeight = maxHeight;
            return this;
        }

        public  Builder setMinSize(int minwidth , int minHeight) {
            this.options.minWidth = minwidth;
            this.options.minHeight = minHeight;
            return this;
        }

        /**
         * The built dialog holds the builder's own options object, so later builder calls affect a
         * dialog that is not yet shown.
         */
        public PhoneValidateDialog build(){
            return new PhoneValidateDialog(this.context, this.themeResId, this.options);
        }
    }

    /**
     * Fields are private but read and written directly by the outer dialog and Builder.
     */
    public static class DialogOptions {
        private String titleText = "购买安心抢票险需验证您的手机号码";
        /**
         * -1 is the no-color marker tested in initViews.
         */
        private int titleColor = -1;
        private String confirmText = "立即验证";
        /**
         * No Builder method sets this, so the get-code button always shows this text.
         */
        private String getCodeText = "获取验证码";
        private int maxWidth;
        private int maxHeight;
        private int minWidth;
        private int minHeight;
    }

    /**
     * ret is the success flag from the fast-login callback.
     */
    public interface ValidateCallback {
        void onFinished(boolean ret);
    }
}
