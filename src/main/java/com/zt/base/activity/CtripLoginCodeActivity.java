package com.zt.base.activity;

import android.os.Bundle;

import com.zt.base.ZTBaseActivity;

/**
 * Sign-in by a code sent to the phone ("phoneNumber" extra). The sign-in service is not part of
 * this build, so the page closes at once and reports that no one signed in.
 */
public class CtripLoginCodeActivity extends ZTBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
