package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zt.base.jsonview.SimpleActionView;
import com.zt.base.jsonview.CollectionView;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Account settings with nobody signed in: both entries say so; the 12306 entry opens the 12306 login (no saved
 * accounts to pick from), the app account entry opens the app's login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    @Test
    public void signedOutEntriesOpenTheLogins() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openAccountSetting(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class, started).setup().get();

        CollectionView entries = settings.findViewById(R.id.account_setting_collection);
        SimpleActionView t6 = (SimpleActionView) entries.findViewByName("T6Account");
        SimpleActionView mine = (SimpleActionView) entries.findViewByName("MyAccount");
        assertEquals("未登录", t6.getTxtDescription().getText().toString());
        assertEquals("未登录", mine.getTxtDescription().getText().toString());

        t6.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        mine.performClick();
        assertEquals("com.zt.base.login.CtripLoginCodeActivity", shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
