package com.zt.base.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zt.base.R;
import com.zt.base.activity.CtripLoginCodeActivity;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.login.model.ZTUser;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.login.event.LoginEvents;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The login page as BaseActivityHelper opens it: the one-key (SIM) login is not available here, so the page falls
 * back to the SMS login; the third-party steps of the login SDK arrive as events on CtripEventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    private CtripLoginCodeActivity open(Activity from) {
        BaseActivityHelper.switchToLoginTyActivity(from, "13812345678");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CtripLoginCodeActivity.class.getName(), next.getComponent().getClassName());
        CtripLoginCodeActivity login = Robolectric.buildActivity(CtripLoginCodeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void post(Object event) {
        CtripEventBus.post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneKeyLoginNotAvailableFallsBackToTheSmsLogin() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CtripLoginCodeActivity login = open(from);

        Fragment shown = login.getSupportFragmentManager().findFragmentById(R.id.ctrip_login_container_fl);
        assertTrue(shown instanceof LoginSmsFragment);
        assertTrue(login.findViewById(R.id.etPhoneNumber).isShown());
        // prefilled with the number the navigator passed
        assertEquals("13812345678", ((android.widget.EditText) login.findViewById(R.id.etPhoneNumber)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void thirdAccountNotBoundAsksToBindThePhoneAndABoundLoginEndsThePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CtripLoginCodeActivity login = open(from);
        View otherWays = login.findViewById(R.id.otherLoginWay);
        assertEquals(View.VISIBLE, otherWays.getVisibility());

        LoginEvents.ThirdResponse notBound = new LoginEvents.ThirdResponse();
        notBound.resultStatus.returnCode = 550001;
        post(new LoginEvents.GetUidByThirdTokenEvent(true, notBound));
        // bind mode: the phone step offers no other login ways
        assertEquals(View.GONE, otherWays.getVisibility());

        post(new LoginEvents.ThirdPartyLoginEvent(false));
        assertFalse(login.isFinishing());
        LoginManager.setUserModel(new LoginUserInfoViewModel()); // what the login SDK keeps after a sign-in
        try {
            post(new LoginEvents.ThirdPartyLoginEvent(true));
        } finally {
            LoginManager.setUserModel(null);
        }
        assertTrue(login.isFinishing());
        ShadowActivity shadow = shadowOf(login);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // the bridges' userLogin hands this "user" to the page that asked
        assertTrue(shadow.getResultIntent().getSerializableExtra("user") instanceof ZTUser);
    }
}
