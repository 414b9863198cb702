/*
 * Registers and runs the start-up init tasks, then idles the main looper so their posted work
 * finishes before a MyCenterFragment is hosted. It clicks cards first while signed out and then
 * after installing a user model and notifying the fragment of the sign-in. Each click's launched
 * activity is read through next().
 */
package com.zt.train.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zt.base.activity.CtripLoginCodeActivity;
import com.zt.main.init.ZTInitTasks;
import com.zt.train.R;
import com.zt.train.activity.LoginActivity;
import com.zt.train.activity.UserInfoActivity;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.common.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The my-center tab (MainActivity's fourth page) after the start-up tasks: signed out, the user card asks for the
 * sign-in; signed in, the 12306 card opens the 12306 login through its route and the user card the personal info.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest {

    /**
     * The main looper is idled first because a click may post the launch. If nothing was started,
     * getNextStartedActivity returns null and this fails with a NullPointerException rather than
     * an assertion error.
     */
    private static String next(FragmentActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardsOpenTheSignInThe12306LoginAndThePersonalInfo() {
        ZTInitTasks.register();
        MainApplication.getInstance().doInitTask();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyCenterFragment center = new MyCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, center).commitNow();

        center.getView().findViewById(R.id.layUserInfo).performClick();
        assertEquals(CtripLoginCodeActivity.class.getName(), next(host));

        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1";
        user.bindedMobilePhone = "13800001234";
        LoginManager.setUserModel(user);
        try {
            // The fragment is told about the sign-in only after the model is set, so it reads the
            // new user when it switches its cards to the signed-in actions.
            center.onUserStatusChanged(true);
            center.getView().findViewById(R.id.tv_login).performClick();
            assertEquals(LoginActivity.class.getName(), next(host));
            center.getView().findViewById(R.id.layUserInfo).performClick();
            assertEquals(UserInfoActivity.class.getName(), next(host));
        } finally {
            // The model is reset even on failure, so later tests run signed out.
            LoginManager.setUserModel(null);
        }
    }
}
