/*
 * Opens the SMS login page, then calls ZTLoginManager.login with a cleared user model. It expects
 * exactly one failure callback with code -1 and no success. isLogined then follows whatever user
 * model the login SDK's LoginManager holds.
 */
package com.zt.base.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zt.base.activity.CtripLoginCodeActivity;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.login.callback.ZTLoginCallback;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * ZTLoginManager behind the SMS login page: the code login goes through the login SDK's quick login (refused by
 * its stand-in); signed in is what the login SDK keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ZTLoginManagerTest {

    @Test
    public void smsLoginPageOpensAndQuickLoginIsRefused() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivityHelper.switchToLoginTyActivity(from, "13812345678");
        Intent next = shadowOf(from).getNextStartedActivity();
        Robolectric.buildActivity(CtripLoginCodeActivity.class, next).setup();
        // Idles the main looper so that work the page posts during setup has run before login is
        // called.
        shadowOf(Looper.getMainLooper()).idle();

        // Clears the SDK user so that the signed-in check starts from false.
        LoginManager.setUserModel(null);
        List<String> outcome = new ArrayList<>();
        ZTLoginManager.login("13812345678", "123456", new ZTLoginCallback() {
            @Override
            public void onSuccess() {
                outcome.add("signed in");
            }

            @Override
            public void onFailed(int code, String message) {
                outcome.add("failed " + code);
            }
        });
        // Comparing the list's string form checks both that only one callback fired and that it
        // was the failure with -1.
        assertEquals("[failed -1]", outcome.toString());
        assertFalse(ZTLoginManager.isLogined());

        LoginManager.setUserModel(new LoginUserInfoViewModel());
        try {
            assertTrue(ZTLoginManager.isLogined());
        } finally {
            // Cleared in finally so a signed-in user does not leak into later tests, even if the
            // assertion fails.
            LoginManager.setUserModel(null);
        }
    }
}
