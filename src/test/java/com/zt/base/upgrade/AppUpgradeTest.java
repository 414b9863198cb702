package com.zt.base.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start-up upgrade check (MainActivity's checkAppUpgrade): the "app_update_info_v1" config decides. */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {

    @Test
    public void startUpCheckOffersANewerVersionOnlyWhenTheConfigAsksToRemind() {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int installed = AppUtil.getVersionCode(home);

        ZTSharePrefs.getInstance().putString("app_update_info_v1", "{\"versionCode\":" + (installed + 1)
                + ",\"versionName\":\"9.9.9\",\"upgradeDesc\":\"fixes\",\"remind\":false}");
        new AppUpgradeUtil(home).checkUpdate(home, 1);
        assertNull(ShadowDialog.getLatestDialog());

        ZTSharePrefs.getInstance().putString("app_update_info_v1", "{\"versionCode\":" + (installed + 1)
                + ",\"versionName\":\"9.9.9\",\"upgradeDesc\":\"fixes\",\"remind\":true}");
        new AppUpgradeUtil(home).checkUpdate(home, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(true, dialog.isShowing());
    }
}
