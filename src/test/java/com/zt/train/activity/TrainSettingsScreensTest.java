/*
 * Robolectric tests that open the my-center screens through TrainNavigator and check their first
 * state. The open helper takes the caller's next started intent, asserts its target and sets it
 * up, so in settingsScreensOpen each navigator call must come just before its own open.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zt.base.db.TrainDBUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The my-center screens open from the navigator: account settings, about us and the 12306 login (its agreement
 * starts accepted); the message center lists the stored push messages.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainSettingsScreensTest {

    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void settingsScreensOpen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openAccountSetting(caller);
        open(caller, AccountSettingActivity.class);
        TrainNavigator.openAboutUs(caller);
        open(caller, AboutUsActivity.class);
        TrainNavigator.openLogin(caller);
        LoginActivity login = open(caller, LoginActivity.class);
        // The login screen's agreement check starts selected.
        assertTrue(((com.zt.base.uc.IcoView) login.findViewById(R.id.login_agree_check)).isSelect());
    }

    @Test
    public void messageCenterListsStoredMessages() {
        // A notification is stored through the shared TrainDBUtil instance before the screen
        // opens, so the list finds it when it is set up.
        TrainDBUtil.getInstance().addNotify("Title", "Summary", "https://127.0.0.1/m", "N");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openNotifyList(caller);
        NotifyListActivity list = open(caller, NotifyListActivity.class);
        ListView rows = list.findViewById(R.id.listNotify);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // The list is shown and holds the stored notification as one row.
        assertEquals(1, rows.getAdapter().getCount());
    }
}
