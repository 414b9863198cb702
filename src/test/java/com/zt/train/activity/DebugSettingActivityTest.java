/*
 * A Robolectric test types a value other than 1 into the monitor-execution input dialog of
 * DebugSettingActivity. It then checks that the shared preference holds "0" and that the value
 * label shows the default text.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * In the debug settings the monitor-execution row stores "1" as typed and any other input as "0".
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingActivityTest {

    @Test
    public void monitorQueryTypeStoresOneOrZero() throws Exception {
        DebugSettingActivity activity = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        Thread.sleep(850); // taps in the first 800 ms after opening are ignored
        activity.findViewById(R.id.debug_settting_monitor_query_type).performClick();
        // Clicking the row opens an AlertDialog with one edit field; its positive button saves
        // what was typed.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.item_debug_edit)).setText("2");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so anything the positive button queued has run before the stored
        // value and the label are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Input "2" is not "1", so the stored value falls back to "0".
        assertEquals("0", ZTSharePrefs.getInstance().getString("monitor_query_type_v1"));
        TextView label = activity.findViewById(R.id.debug_settting_monitor_query_type_value);
        assertEquals("默认, 执行本地任务", label.getText().toString());
    }
}
