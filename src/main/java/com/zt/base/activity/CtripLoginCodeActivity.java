package com.zt.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zt.base.R;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.login.ui.LoginSmsFragment;
import com.zt.base.login.ui.OneKeyLoginFragment;
import com.zt.base.uc.ToastView;

import com.zt.base.ZTBaseActivity;

/**
 * The login page: the one-key (SIM) login first, which falls back to the SMS code login; a sign-in ends the page
 * with RESULT_OK, the phone number ("phoneNumber") and the signed-in user
 * (ZTLoginManager.getUser(), "user", what the bridges' userLogin hands back).
 */
public class CtripLoginCodeActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ctrip_login_code);
        if (savedInstanceState == null) {
            fastLogin();
        }
    }

    /** Signed in (by the one-key or the SMS login): reports it with the phone number and the user and closes the page. */
    public void loginSuccess(String phoneNumber) {
        Intent data = new Intent();
        if (phoneNumber != null) {
            data.putExtra("phoneNumber", phoneNumber);
        }
        data.putExtra("user", ZTLoginManager.getUser());
        setResult(RESULT_OK, data);
        finish();
    }

    public void fastLogin() {
        showLogin(new OneKeyLoginFragment());
    }

    /** The password login page belongs to the login SDK, which this build lacks. */
    public void passwordLogin() {
        ToastView.showToast(getString(R.string.base_password_login_unavailable));
    }

    public void smsLogin() {
        showLogin(new LoginSmsFragment());
    }

    private void showLogin(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ctrip_login_container_fl, fragment)
                .commitAllowingStateLoss();
    }
}
