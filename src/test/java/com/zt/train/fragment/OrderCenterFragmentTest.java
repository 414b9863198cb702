/*
 * Robolectric tests that host the orders tab or the personal center fragment in a bare
 * FragmentActivity, click its views, and read which activity each click launched from the shadow
 * activity's started-activity queue. Two pieces of process-wide state link the tests:
 * ZTSharePrefs, which holds the configured list JSON, and LoginManager's user model. Each test
 * sets the list before it adds the fragment. It then either removes the key itself or leaves the
 * removal to tearDown, and puts the user model back to null in a finally block.
 */
package com.zt.train.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zt.base.activity.CtripLoginCodeActivity;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.model.WebDataModel;
import com.zt.train.R;
import com.zt.train.activity.OrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;

/**
 * MainActivity's orders tab: without its server list it still offers the four order shortcuts (train opens the
 * train orders); a row of the configured list asks a signed-out user to sign in first and runs its action after.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterFragmentTest {

    @After
    public void tearDown() {
        // Both keys are removed even though each test sets only one, so a test that fails before
        // its own cleanup still leaves the next test's fragments built without a configured list.
        ZTSharePrefs.getInstance().remove("OrderCenterList"); // the prefs object outlives the test
        ZTSharePrefs.getInstance().remove("PersonalCenterList");
    }

    /**
     * commitNow attaches the fragment and creates its view synchronously, so callers can use
     * getView() as soon as this returns.
     */
    private static OrderCenterFragment host(FragmentActivity activity) {
        OrderCenterFragment tab = new OrderCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void shortcutsWorkWithoutTheListAndARowRunsAfterSignIn() {
        // No OrderCenterList is in prefs yet, so this tab is built on the path without a server
        // list.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderCenterFragment tab = host(main);
        // getNextStartedActivity consumes the intent it returns, so each assertion sees only the
        // launch made since the previous read.
        tab.getView().findViewById(R.id.layTrain).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // One SimpleActionView row named "refund" whose action is a URL. It is stored before a new
        // activity and tab are built, so that tab's list view is built with this row.
        ZTSharePrefs.getInstance().putString("OrderCenterList", "{\"children\":[{\"class\":\"SimpleActionView\","
                + "\"name\":\"refund\",\"title\":\"Refunds\",\"action\":\"http://127.0.0.1/refund\"}]}");
        // A fresh activity starts with an empty started-activity queue, so intents from the first
        // half of the test cannot be read by mistake.
        main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = host(main);
        ((CollectionView) tab.getView().findViewById(R.id.json_view)).findViewByName("refund").performClick();
        // No user model is set in this test, so the row click opens the sign-in page instead of
        // the row's action.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(CtripLoginCodeActivity.class.getName(), login.getComponent().getClassName());
        // Calling onActivityResult with RESULT_OK stands in for the sign-in page returning. The
        // tab then runs the pending row action, which starts a page whose "dataModel" extra is a
        // WebDataModel carrying the row's URL.
        tab.onActivityResult(0x1001, Activity.RESULT_OK, null);
        WebDataModel page = (WebDataModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("dataModel");
        assertEquals("http://127.0.0.1/refund", page.getUrl());
    }

    @Test
    public void oldPersonalCenterCardsOpenTheAccountAndAskASignedOutUserToSignIn() {
        ZTSharePrefs.getInstance().putString("PersonalCenterList", "{\"children\":[{\"class\":\"SimpleActionView\","
                + "\"name\":\"PC_jifen\",\"title\":\"Credit\"}]}");
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment tab = new PersonalCenterFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The key is removed right after the fragment has built its view, and the card built from
        // it still responds below, so the cleanup does not wait for the end of the test.
        ZTSharePrefs.getInstance().remove("PersonalCenterList");
        // The user-info card opens the account settings page even though no user is signed in.
        tab.getView().findViewById(R.id.layUserInfo).performClick();
        assertEquals(com.zt.train.activity.AccountSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((CollectionView) tab.getView().findViewById(R.id.personalCenterView)).findViewByName("PC_jifen").performClick();
        assertEquals(CtripLoginCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalCenterShowsAUserWithoutNameOrPhone() {
        // A model with every field left at its default, and the phone explicitly null, counts as a
        // signed-in user with nothing to display.
        LoginUserInfoViewModel user = new LoginUserInfoViewModel(); // signed in, no nickname and no phone
        user.mobilephone = null;
        LoginManager.setUserModel(user);
        try {
            FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            PersonalCenterFragment tab = new PersonalCenterFragment();
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            // The account line must come out as an empty string, not as "null" or a crash, when
            // both the name and the phone are absent.
            assertEquals("", ((android.widget.TextView) tab.getView().findViewById(R.id.txtUserAccount)).getText().toString());
        } finally {
            // The user model is process-wide, so it is reset even if the assertion fails, and
            // later tests start signed out.
            LoginManager.setUserModel(null);
        }
    }
}
