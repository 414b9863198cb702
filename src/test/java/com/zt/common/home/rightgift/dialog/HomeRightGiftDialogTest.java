package com.zt.common.home.rightgift.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeRightGiftDialogTest {

    @Test
    public void showingTheGiftMarksItSeenAndCloseDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeRightGiftDialog dialog = new HomeRightGiftDialog(activity);
        assertFalse(ZTSharePrefs.getInstance().getBoolean("key_homepage_right_gift", false));

        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(ZTSharePrefs.getInstance().getBoolean("key_homepage_right_gift", false));

        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
