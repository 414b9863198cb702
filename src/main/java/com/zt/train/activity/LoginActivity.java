/*
 * Runs the sign-in screen for a train account. It fills in the username and password, checks the
 * input, logs in through JsTrainApi and manages a list of saved accounts. Credentials come from
 * loginUser if it is already set (initScriptParams can set it), then from the Intent's "user"
 * extra, then from the stored T6 user. A captcha view stays hidden until afterResumeRule shows it.
 * validateInput asks for a captcha only while that view is visible. Saved accounts appear as
 * tappable rows: a tap fills the form, and a long press offers to delete the account.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.config.ZTConstant;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.User;
import com.zt.base.model.WebDataModel;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UserUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.util.ZTUmengPushUtil;
import com.zt.train.widget.dama.ZTSignTouchView;
import com.zt.train6.api.JsTrainApi;

import java.util.List;

import org.json.JSONObject;

/**
 * 登录页面
 *
 */
public class LoginActivity extends ZTBaseActivity implements View.OnLongClickListener {

    private EditText usernameInput;
    private EditText passwordInput;
    /**
     * Account whose credentials fill the form. Its sources are script parameters, then the Intent,
     * then the stored T6 user, in that priority.
     */
    private User loginUser;
    /**
     * Stored account as it was when the page loaded. handleLoginSuccess compares the new login
     * against it, not against the freshly saved user.
     */
    private User t6User;
    private IcoView agreeCheck;
    private ViewGroup historyUserLayout;
    private ZTSignTouchView signTouchView;
    /**
     * Wall-clock millis of the last captcha refresh made by afterResumeRule. Because it starts at
     * 0, the first rule with needSign always passes the 60-second check.
     */
    private long lastSignTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupTitle();
        initViews();
        // Must come after initViews, because loadLoginInfo writes into the input fields that
        // initViews looks up.
        loadLoginInfo(getIntent());
        loadHistoryUsers();
        addUmentEventWatch("12306SI");
    }

    protected void setupTitle() {
        initTitle("登录12306");
    }

    @Override
    protected void initScriptParams(JSONObject scriptParams) {
        super.initScriptParams(scriptParams);
        // A null or empty object leaves loginUser untouched, so loadLoginInfo can fall back to its
        // other sources.
        if (null != scriptParams && scriptParams.length() > 0) {
            loginUser = JsonTools.getBean(scriptParams.toString(), User.class);
        }
    }

    protected void loadLoginInfo(Intent intent) {
        // Read even when another source wins, because handleLoginSuccess later needs the account
        // that was stored before this login.
        t6User = UserUtil.getUserInfo().getT6User();
        if (loginUser == null) {
            loginUser = (User) intent.getSerializableExtra("user");
        }
        if (loginUser == null) {
            loginUser = t6User;
        }

        // With no source at all, both fields are set to empty strings.
        if (loginUser != null) {
            usernameInput.setText(loginUser.getLogin());
            passwordInput.setText(loginUser.getPassword());
        } else {
            usernameInput.setText("");
            passwordInput.setText("");
        }
    }

    protected void initViews() {
        signTouchView = findViewById(R.id.sign_touch_view);
        // Hidden at start. validateInput skips the captcha check while this view is GONE, and
        // afterResumeRule makes it visible.
        signTouchView.setVisibility(View.GONE);
        usernameInput = findViewById(R.id.et_phone);
        passwordInput = findViewById(R.id.editText2);
        historyUserLayout = findViewById(R.id.login_hisory_user_layout);
        usernameInput.setSelection(usernameInput.length());
        passwordInput.setSelection(passwordInput.length());
        AppViewUtil.setClickListener(this, R.id.registerbt, this);
        AppViewUtil.setClickListener(this, R.id.loginbt, this);
        AppViewUtil.setClickListener(this, R.id.forgetpwdbt, this);
        AppViewUtil.setClickListener(this, R.id.login_protocol, this);
        // setClickListener returns the view, which is kept so its selection can be read and
        // toggled. The agreement starts out selected.
        agreeCheck = (IcoView) AppViewUtil.setClickListener(this, R.id.login_agree_check, this);
        agreeCheck.setSelect(true);
    }

    protected void loadHistoryUsers() {
        List<User> users = UserUtil.getUserInfo().getT6UserList();
        // A null list and an empty list both hide the history section.
        if (users == null || users.isEmpty()) {
            AppViewUtil.setVisibility(this, R.id.login_hisory_user, View.GONE);
        } else {
            AppViewUtil.setVisibility(this, R.id.login_hisory_user, View.VISIBLE);
            renderHistoryUsers(users);
        }
    }

    protected void doLogin(String username, String password, String sign) {
        // The object returned by getUserByPhone is passed to showProgressDialog. The sign argument
        // is whatever signTouchView currently holds.
        showProgressDialog("正在登录...", JsTrainApi.getInstance().getUserByPhone(username, password, sign, new ZTCallbackBase<User>() {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                dissmissDialog();
                // The new user is stored in the JS context and in local storage before
                // handleLoginSuccess runs. handleLoginSuccess still compares against the t6User
                // captured at load time.
                JsTrainApi.getInstance().setJsContext("user", user);
                UserUtil.getUserInfo().saveT6User(user);
                ZTConstant.lastVisitT6Time = PubFun.getServerTime();
                AppUtil.hideInputMethod(LoginActivity.this);
                handleLoginSuccess(user);
                // RESULT_OK tells a caller that started this page for a result that login
                // succeeded.
                setResult(RESULT_OK);
                addUmentEventWatch("12306SI_successs");
                finish();
            }

            @Override
            public void onError(TZError tzError) {
                super.onError(tzError);
                dissmissDialog();
                // After a failed attempt the captcha is refreshed, so the next try uses a new one.
                signTouchView.refreshSign();
            }
        }));
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: username, password,
     * captcha (only while visible), then agreement. For example, an empty password with the
     * agreement unchecked reports only the password.
     */
    protected boolean validateInput() {
        boolean pass = false;
        String username = usernameInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showToastMessage("请输入用户名");
        } else {
            String password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showToastMessage("请输入密码");
            } else if (TextUtils.isEmpty(signTouchView.getSign()) && signTouchView.getVisibility() == View.VISIBLE) {
                showToastMessage("请输入验证码");
            } else if (!agreeCheck.isSelect()) {
                showToastMessage("请先阅读并同意 《帐户授权协议》");
            } else {
                pass = true;
            }
        }
        return pass;
    }

    private void onLoginClick() {
        if (validateInput()) {
            // Reads the same trimmed text that validateInput just checked.
            doLogin(usernameInput.getText().toString().trim(), passwordInput.getText().toString().trim(), signTouchView.getSign());
        }
    }

    /**
     * 规则处理后，处理验证码
     * @param ruleObj
     */
    @Override
    protected void afterResumeRule(JSONObject ruleObj) {
        // needSign defaults to true, so a rule object without the key still enables the captcha.
        if (ruleObj.optBoolean("needSign", true)) {
            // Refreshes happen at most once per 60000 ms. For example, a resume 30 s after the
            // last refresh leaves the current captcha as it is.
            if (System.currentTimeMillis() - lastSignTime > 60000) {
                signTouchView.setVisibility(View.VISIBLE);
                signTouchView.setMethod("signin");
                signTouchView.refreshSign();
                lastSignTime = System.currentTimeMillis();
            }
        }
    }

    protected void handleLoginSuccess(User user) {
        // Logging in as a different account than the stored one clears the booking info and the
        // LOCAL_MONITOR preference. Logging in again as the same account keeps both.
        if (t6User != null && !user.getLogin().equals(t6User.getLogin())) {
            UserUtil.getUserInfo().delUserBookInfo();
            SharedPreferencesHelper.remove("LOCAL_MONITOR");
        }

        ZTUmengPushUtil.setT6AliasIfLogined(this);
    }

    private void openForgetPassword() {
        // The config key supplies the URL, with a bundled asset page as the fallback.
        String url = ZTConfig.getString("12306_forgetPassword", "file:///android_asset/h5/t.html");
        WebDataModel data = new WebDataModel("忘记密码", url);
        data.setWebViewType(1);
        TrainNavigator.openWebData(this, data);
    }

    private void confirmDeleteUser(final User user) {
        String content = String.format("您确定要删除账号%s吗？", user.getLogin());
        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean confirmed) {
                if (confirmed) {
                    deleteHistoryUser(user);
                    // The list is re-read after deletion so the rows match what is in storage.
                    List<User> users = UserUtil.getUserInfo().getT6UserList();
                    renderHistoryUsers(users);
                }
            }
        }, "提示", content, "取消", "确定", true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.loginbt) {
            onLoginClick();
            addUmentEventWatch("login12306_button");
        } else if (id == R.id.registerbt) {
            TrainNavigator.openRegister(this);
            addUmentEventWatch("12306SI_zhuce");
        } else if (id == R.id.forgetpwdbt) {
            openForgetPassword();
        } else if (id == R.id.item_text) {
            addUmentEventWatch("12306SI_history");
            User user = (User) v.getTag();
            if (user != null) {
                usernameInput.setText(user.getLogin());
                passwordInput.setText(user.getPassword());
            }
        } else if (id == R.id.login_protocol) {
            String url = "http://trains.example/OrderService/InsuranceDetail.aspx?ProductID=6680";
            TrainNavigator.openWebPage(this, "帐户授权协议", url);
        } else if (id == R.id.login_agree_check) {
            boolean isAgree = agreeCheck.isSelect();
            agreeCheck.setSelect(!isAgree);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        if (v.getId() == R.id.item_text) {
            List<User> users = UserUtil.getUserInfo().getT6UserList();
            int size = 0;
            if (users != null) {
                size = users.size();
            }
            // The only remaining saved account cannot be deleted. With exactly one entry the long
            // press does nothing but is still consumed.
            if (size != 1) {
                User user = (User) v.getTag();
                if (user != null) {
                    confirmDeleteUser(user);
                }
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Clears the form if it shows the deleted account, and calls logoutOnServer when the account
     * is the current user. It then deletes the account locally and calls logoutUser for it.
     */
    private void deleteHistoryUser(User user) {
        if (user != null) {
            String login = usernameInput.getText().toString().trim();
            if (login.equals(user.getLogin())) {
                usernameInput.setText("");
                passwordInput.setText("");
            }

            if (user.isCurrentUser()) {
                logoutOnServer();
            }
            UserUtil.getUserInfo().deleteT6User(user);
            logoutUserOnServer(user);
        }
    }

    private void logoutUserOnServer(User user) {
        JsTrainApi.getInstance().logoutUser(user, new ZTCallbackBase<Object>());
    }

    protected void logoutOnServer() {
        JsTrainApi.getInstance().getTicketNotice(new ZTCallbackBase<String>());
    }

    private void renderHistoryUsers(List<User> users) {
        if (users != null && !users.isEmpty()) {
            // Old rows are removed first, so rendering again does not duplicate entries.
            historyUserLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            TextView textView;
            for (User user : users) {
                // Inflated with attachToRoot false and then added explicitly, so the row gets
                // layout params from historyUserLayout without being attached twice.
                textView = (TextView) inflater.inflate(R.layout.item_text, historyUserLayout, false);
                textView.setTag(user);
                textView.setText(user.getLogin());
                textView.setOnClickListener(this);
                textView.setOnLongClickListener(this);
                historyUserLayout.addView(textView);
            }
        }
    }

}
