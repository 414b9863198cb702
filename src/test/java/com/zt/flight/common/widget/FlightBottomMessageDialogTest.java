/*
 * Shows the notice bottom sheet in a plain activity, with the notice passed under the "notice"
 * argument key. It checks the title and content text, then taps the close icon and checks the
 * fragment has been removed.
 */
package com.zt.flight.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zt.flight.R;
import com.zt.flight.main.model.FlightNoticeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list notice's bottom sheet: shows the notice handed in its arguments; the close icon dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class FlightBottomMessageDialogTest {

    @Test
    public void showsTheNoticeAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FlightNoticeInfo notice = new FlightNoticeInfo();
        notice.setTitle("出行提示");
        notice.setContent("请提前两小时到达机场");
        FlightBottomMessageDialog dialog = new FlightBottomMessageDialog();
        Bundle args = new Bundle();
        args.putSerializable("notice", notice);
        dialog.setArguments(args);

        dialog.show(activity.getSupportFragmentManager(), "notice");
        // show commits a fragment transaction that runs on the main looper, so the looper is idled
        // before the dialog and its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("出行提示", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请提前两小时到达机场", ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());

        dialog.getView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing removes the fragment rather than only hiding its dialog, and the idle lets that
        // removal run.
        assertFalse(dialog.isAdded());
    }
}
