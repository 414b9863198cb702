/*
 * Runs the one-key login screen: it looks up the device's phone number and carrier, shows them
 * with carrier-specific agreement text, and logs in with that number once the agreement box is
 * checked. onViewCreated runs initView, which binds views, wires listeners and starts the phone
 * lookup, then initThirdTypeLogin, which adds a button for each other supported login type.
 * initServiceTips stores per-carrier tracking keys in fields that onOneKeyLogin reads later. A
 * failed lookup or failed login swaps in LoginSmsFragment. Each method first offers its call to
 * PatchDispatcher and skips its own body when an interface comes back.
 */
package com.zt.base.login.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zt.base.BaseFragment;
import com.zt.base.R;
import com.zt.base.activity.CtripLoginCodeActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.log.ZTUBTLogUtil;
import com.zt.base.login.ZTSimLoginManager;
import com.zt.base.login.callback.SimLoginCallback;
import com.zt.base.login.callback.SimLoginPhoneInfoCallback;
import com.zt.base.login.utils.ThirdLoginTypeUtils;
import com.zt.base.login.view.LoginHeaderView;
import com.zt.base.login.view.ThirdLoginType;
import com.zt.base.login.view.ThirdLoginView;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.base.utils.ZTClickHelper;
import com.zt.base.widget.CheckableImageView;

import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.android.view.thirdlogin.util.ThirdLoginUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 一键登录界面
 */
public class OneKeyLoginFragment extends BaseFragment {


    /**
     * 默认的服务协议链接
     */
    private final static String DEFAULT_SERVICE_AGREEMENT = "";

    /**
     * 协议链接占位符
     */
    private final static String AGREEMENT_URL_HOLDER = "";

    /**
     * 协议点击区域，点击时切换勾选状态
     */
    private View mLlProtocol;
    /**
     * 登录头部View
     */
    private LoginHeaderView mLoginHeader;
    /**
     * 手机号码TextView
     */
    private TextView mLoginNumTv;
    /**
     * Holds the agreement text that initServiceTips builds once the carrier is known.
     */
    private TextView mServiceTipsTv;
    /**
     * 是否同意运营商服务协议Checkbox
     */
    private CheckableImageView mCheckAgreeProtocolView;
    /**
     * 其他登录方式的动态容器
     */
    private LinearLayout loginThirdContainer;

    /**
     * Hidden by initThirdTypeLogin when there is no other login type to offer.
     */
    private View otherLoginWay;



    /**
     * Set in onCreateView; initView looks up every child view from it, so onCreateView must run
     * first.
     */
    private View mRootView;


    private String mOperatorType = "";

    /**
     * These tracking keys start empty and are only filled by initServiceTips after a successful
     * phone lookup; onOneKeyLogin reads them, so a login that starts before the lookup finishes
     * logs with the initial values.
     */
    private String mUbtOperatorPrefix = "";

    private String mUbtClick = "";

    private String mUbtSuccess = "";

    private String mUbtFail = "";


    /**
     * 协议区域抖动提示
     */
    private void agreeProtocolTip() {
        // A non-null interface for this index takes over the call with the same arguments, and the
        // return skips the local body; every method below follows the same pattern with its own
        // index.
        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[0], this);
            return;
        }


        // Moves the protocol row through 0, 20, -20 and back to 0, so it ends where it started
        // after 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlProtocol, "", 0, 20, -20, 0);
        animator.setDuration(300);
        animator.setInterpolator(new BounceInterpolator());
        animator.start();

        // The toast is shown together with the shake, so the user gets both a visual and a text
        // hint.
        ToastView.showToast("");
    }

    /**
     * 出错后跳转至短信验证码登录界面
     */
    private void goLoginCodePageWhenError() {
        if (PatchDispatcher.getInterface("", 15) != null) {
            PatchDispatcher.getInterface("", 15).accessFunc(15, new Object[0], this);
            return;
        }


        // getFragmentManager is null once the fragment is detached, so an async failure that
        // arrives late does nothing here.
        if (getFragmentManager() != null) {
            // No back-stack entry is added, so Back does not return to this failed one-key screen;
            // commitAllowingStateLoss lets a callback that arrives after the state was saved still
            // commit instead of throwing.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ctrip_login_container_fl, new LoginSmsFragment())
                    .commitAllowingStateLoss();
        }
    }


    private void goPasswordLogin() {
        if (PatchDispatcher.getInterface("", 7) != null) {
            PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[0], this);
            return;
        }


        // Password login is handled by the host activity, so nothing happens when the fragment
        // sits in any other activity.
        if (getActivity() instanceof CtripLoginCodeActivity) {
            ((CtripLoginCodeActivity) getActivity()).passwordLogin();
        }
    }


    private void goVerifyCodeLogin() {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[0], this);
            return;
        }


        // Unlike the error path, this transaction goes on the back stack, so Back returns to the
        // one-key screen.
        if (getFragmentManager() != null) {
            getFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.ctrip_login_container_fl, new LoginSmsFragment())
                    .commitAllowingStateLoss();
        }
        ZTUBTLogUtil.logTrace("");
    }

    /**
     * 获取本机号码
     */
    private void initLoginNumView() {
        if (PatchDispatcher.getInterface("", 12) != null) {
            PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[0], this);
            return;
        }


        // The dialog stays up until one of the lookup callbacks calls dissmissDialog.
        showProgressDialog("");
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The lookup reports through exactly one of two callbacks: onSuccess fills the number and
        // agreement text, and onFailed falls back to SMS login.
        ZTSimLoginManager.getSimLoginPhoneInfo(activity, new SimLoginPhoneInfoCallback() {
            @Override
            public void onSuccess(@NotNull String number, @NotNull String carrier) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{number, carrier}, this);
                    return;
                }


                // Keeps the carrier reported by the lookup; it also drives the agreement text and
                // tracking keys built next.
                mOperatorType = carrier;
                dissmissDialog();
                mLoginNumTv.setText(number);
                initServiceTips(carrier);
            }

            @Override
            public void onFailed() {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[0], this);
                    return;
                }


                // The dialog is dismissed before navigating away so it is not left over the SMS
                // page.
                dissmissDialog();
                ToastView.showToast("");
                addUmentEventWatch("");
                goLoginCodePageWhenError();
            }
        });

    }

    /**
     * 初始化服务协议tips
     *
     * @param operatorType 运营商类型
     */
    private void initServiceTips(String operatorType) {
        if (PatchDispatcher.getInterface("", 13) != null) {
            PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[]{operatorType}, this);
            return;
        }


        StringBuilder stringBuilder = new StringBuilder("");

        String manageServiceName = ZTConfig.getString("", "", "");

        // The 20 characters starting at the placeholder's position are replaced by the name read
        // from ZTConfig, so the template must hold the placeholder at that length.
        int index = stringBuilder.indexOf("");
        stringBuilder.replace(index, index + 20, manageServiceName);

        // Only one branch can apply; it sets the four tracking keys and appends the carrier's
        // agreement text. A carrier that matches none of them leaves the keys unchanged and the
        // text without a suffix.
        if (operatorType.equals("")) {
            mUbtOperatorPrefix = "";
            mUbtClick = "";
            mUbtSuccess = "";
            mUbtFail = "";
            stringBuilder.append("");
        } else if (operatorType.equals("")) {
            mUbtOperatorPrefix = "";
            mUbtClick = "";
            mUbtSuccess = "";
            mUbtFail = "";
            stringBuilder.append("");
        } else if (operatorType.equals("")) {
            mUbtOperatorPrefix = "";
            mUbtClick = "";
            mUbtSuccess = "";
            mUbtFail = "";
            stringBuilder.append("");
        }
        mServiceTipsTv.setText(stringBuilder.toString());

    }

    /**
     * 动态添加一键登录以外支持的其他登录方式
     */
    private void initThirdTypeLogin() {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[0], this);
            return;
        }


        // Excludes FAST, since that is this screen's own method; the rest become buttons.
        List<ThirdLoginType> operatorList = ThirdLoginTypeUtils.supportTypeExcept(ThirdLoginType.FAST);

        // Clearing first keeps a second call from adding duplicate buttons.
        loginThirdContainer.removeAllViews();

        for (final ThirdLoginType type : operatorList) {
            ThirdLoginView thirdLoginTypeView = new ThirdLoginView(context);
            thirdLoginTypeView.build(type);
            // Width 0 with weight 1 splits the row evenly, so three types each get a third.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            thirdLoginTypeView.setLayoutParams(params);
            thirdLoginTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchDispatcher.getInterface("", 1) != null) {
                        PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }


                    // Only clicks that ZTClickHelper accepts start a login; the loop's final type
                    // variable ties each listener to its own button.
                    if (ZTClickHelper.isValidClick(v)) {
                        performOtherLogin(type);
                    }
                }
            });

            loginThirdContainer.addView(thirdLoginTypeView);
        }


        // Hides the "other ways" section when the list is empty, so no empty label is shown.
        otherLoginWay.setVisibility(operatorList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化View
     */
    private void initView() {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
            return;
        }


        // All views must be bound before the listeners below and the phone lookup use them, and
        // before initThirdTypeLogin fills the container.
        mLoginHeader = mRootView.findViewById(R.id.loginHeader);
        mLlProtocol = mRootView.findViewById(R.id.ll_protocol);
        mLoginNumTv = mRootView.findViewById(R.id.one_key_login_number_tv);
        mServiceTipsTv = mRootView.findViewById(R.id.one_key_service_agree_tips_tv);
        mCheckAgreeProtocolView = mRootView.findViewById(R.id.check_agree_protocol);
        loginThirdContainer = mRootView.findViewById(R.id.login_third_container_ll);
        otherLoginWay = mRootView.findViewById(R.id.otherLoginWay);

        // The left button is hidden; both header buttons close the activity, so the right one is
        // the visible way out.
        mLoginHeader.hideLeftBtn();
        mLoginHeader.setRightBtn(R.drawable.ic_clear_input);


        mRootView.findViewById(R.id.one_key_login_tv).setOnClickListener(view -> {
            if (PatchDispatcher.getInterface("", 19) != null) {
                PatchDispatcher.getInterface("", 19).accessFunc(19, new Object[]{view}, this);
                return;
            }


            // Login only starts once the agreement box is checked; otherwise the row shakes and a
            // toast is shown.
            if (!mCheckAgreeProtocolView.isChecked()) {
                agreeProtocolTip();
            } else {
                onOneKeyLogin();
                ZTUBTLogUtil.logTrace("");
            }
        });


        mLlProtocol.setOnClickListener(view -> {
            if (PatchDispatcher.getInterface("", 18) != null) {
                PatchDispatcher.getInterface("", 18).accessFunc(18, new Object[]{view}, this);
                return;
            }


            // Tapping anywhere in the protocol row toggles the checkbox, not just the box itself.
            mCheckAgreeProtocolView.setChecked(!mCheckAgreeProtocolView.isChecked());
        });


        mLoginHeader.setHeaderClickListener(new LoginHeaderView.IOnLoginHeaderClick() {
            @Override
            public void onLeftClick() {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this);
                    return;
                }


                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onRightClick() {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[0], this);
                    return;
                }


                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Starts the lookup last, after mLoginNumTv and mServiceTipsTv are bound, since its
        // callbacks write to them.
        initLoginNumView();

        addUmentEventWatch("");

    }

    /**
     * 是否同意运营商服务协议
     *
     * @return boolean
     */
    private Boolean isAgreeProtocol() {
        if (PatchDispatcher.getInterface("", 11) != null) {
            // When patched, the result comes from the patch interface and is cast to Boolean
            // rather than read from the checkbox.
            return (Boolean) PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[0], this);
        }


        return mCheckAgreeProtocolView.isChecked();
    }


    /**
     * 通过QQ登录
     */
    private void loginByQQ() {
        if (PatchDispatcher.getInterface("", 8) != null) {
            PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[0], this);
            return;
        }


        // When QQ is not available a toast is shown instead; either way the trace below is logged.
        if (AppUtil.isQQAvailable(context)) {
            ThirdLoginUtil.getInstance().startQQ(null);
        } else {
            showToast("");
        }
        ZTUBTLogUtil.logTrace("");
    }

    /**
     * 通过微信登录
     */
    private void loginByWeixin() {
        if (PatchDispatcher.getInterface("", 9) != null) {
            PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[0], this);
            return;
        }


        // Same flow as loginByQQ, checked against WeChat availability.
        if (AppUtil.isWeixinAvilible(context)) {
            ThirdLoginUtil.getInstance().startWeiXin(null);
        } else {
            showToast("");
        }

        ZTUBTLogUtil.logTrace("");
    }


    /**
     * 一键登录
     */
    private void onOneKeyLogin() {
        if (PatchDispatcher.getInterface("", 14) != null) {
            PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[0], this);
            return;
        }


        // Stops before showing the dialog or logging a click when the fragment is no longer
        // attached.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        UmengEventUtil.logTrace(mUbtClick);
        showProgressDialog("");
        // The result comes back through SimLoginCallback; success passes the bound mobile number
        // to the host activity, and failure falls back to SMS login.
        ZTSimLoginManager.oneKeyLogin(getActivity(), new SimLoginCallback() {
            @Override
            public void onSuccess(@NotNull LoginUserInfoViewModel loginUserInfoViewModel) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{loginUserInfoViewModel}, this);
                    return;
                }


                dissmissDialog();
                // Only CtripLoginCodeActivity receives the login result; in any other host the
                // user only sees the toast.
                if (getActivity() instanceof CtripLoginCodeActivity) {
                    ((CtripLoginCodeActivity) getActivity()).loginSuccess(loginUserInfoViewModel.bindedMobilePhone);
                }
                ToastView.showToast("");
                UmengEventUtil.logTrace(mUbtSuccess);
                addUmentEventWatch(mUbtOperatorPrefix + "");
            }

            @Override
            public void onFailed(int errorCode, @Nullable String e) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{new Integer(errorCode), e}, this);
                    return;
                }


                dissmissDialog();
                // Shows the error text from the login call when there is one, otherwise a default
                // toast.
                if (TextUtils.isEmpty(e)) {
                    ToastView.showToast("");
                } else {
                    ToastView.showToast(e);
                }
                UmengEventUtil.logTrace(mUbtFail);
                addUmentEventWatch(mUbtOperatorPrefix + "");
                // Sends the numeric error code as a string parameter, for example 1001 becomes
                // "1001".
                addUmentEventWatch(mUbtOperatorPrefix + "", String.valueOf(errorCode));
                goLoginCodePageWhenError();
            }
        });
        // Logged as soon as oneKeyLogin returns, whatever the later callback reports.
        addUmentEventWatch(mUbtOperatorPrefix + "");
    }

    private void performOtherLogin(ThirdLoginType loginType) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{loginType}, this);
            return;
        }


        // QQ and WeChat need the agreement to be checked first, while password and SMS login do
        // not; any other type falls through with no action.
        switch (loginType) {
            case QQ: {
                if (isAgreeProtocol()) {
                    loginByQQ();
                } else {
                    agreeProtocolTip();
                }
                break;
            }
            case WEIXIN: {
                if (isAgreeProtocol()) {
                    loginByWeixin();
                } else {
                    agreeProtocolTip();
                }
                break;
            }
            case PASSWORD: {
                goPasswordLogin();
                break;
            }
            case SMS: {
                goVerifyCodeLogin();
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (View) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{inflater, container, savedInstanceState}, this);
        }


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_one_key_login, container, false);
        return mRootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{view, savedInstanceState}, this);
            return;
        }


        // The base class runs first; initThirdTypeLogin must follow initView because it uses the
        // container and label bound there.
        super.onViewCreated(view, savedInstanceState);
        initView();
        initThirdTypeLogin();
    }

    @Override
    protected String zxGeneratePageId() {
        // Supplies the page id the base fragment asks for through this override; a patch interface
        // can return a different one.
        if (PatchDispatcher.getInterface("", 16) != null) {
            return (String) PatchDispatcher.getInterface("", 16).accessFunc(16, new Object[0], this);
        }


        return "";
    }

    @Override
    protected String tyGeneratePageId() {
        // Same pattern as zxGeneratePageId, for the other page-id hook.
        if (PatchDispatcher.getInterface("", 17) != null) {
            return (String) PatchDispatcher.getInterface("", 17).accessFunc(17, new Object[0], this);
        }

        return "";
    }
}
