/*
 * Builds the third-party account binding screen under Robolectric, lets its queued main-thread
 * work finish, and checks the QQ and WeChat status labels.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zt.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With no sign-in server the bind-info query fails, and both accounts show as not bound.
 */
@RunWith(RobolectricTestRunner.class)
public class RelateThirdAccountActivityTest {

    @Test
    public void failedBindQueryShowsBothUnbound() {
        RelateThirdAccountActivity activity = Robolectric.buildActivity(RelateThirdAccountActivity.class).setup().get();
        // Runs every callback posted to the main looper, so the failed bind query has reached the
        // status labels before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The test reads a selected status label as the not-bound state.
        assertTrue(activity.findViewById(R.id.tvQQBindStatus).isSelected());
        assertTrue(activity.findViewById(R.id.tvWechatBindStatus).isSelected());
    }
}
