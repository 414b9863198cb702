/*
 * Builds the share dialog on a Robolectric activity with two share texts and a listener that
 * collects whatever it receives. It creates the dialog with an order-state text and idles the main
 * looper, so posted work has run before any view is read. A tap on share must hand over only the
 * first text and leave the dialog closed.
 */
package com.weltarex.bus.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weltarex.bus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order's share dialog shows the order state and hands the first share text to the listener, closing itself. */
@RunWith(RobolectricTestRunner.class)
public class ShareWalletDialogTest {

    @Test
    public void shareButtonHandsTheShareTextOverAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> shared = new ArrayList<>();
        // The order of the list matters: only its first entry is expected back at the listener.
        ShareWalletDialog wallet = new ShareWalletDialog(activity, Arrays.asList("送你一张汽车票红包", "other"));
        wallet.setListener(new ShareWalletDialog.OnShareListener() {
            @Override
            public void onShare(String text) {
                shared.add(text);
            }
        });
        // createDialog returns the Dialog whose views are looked up below; the text passed in
        // should appear in the order-state view.
        Dialog dialog = wallet.createDialog("出票成功");
        shadowOf(Looper.getMainLooper()).idle();

        TextView state = dialog.findViewById(R.id.tvOrderState);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("出票成功", state.getText().toString());

        dialog.findViewById(R.id.btnShare).performClick();
        // Idle again so that click handling posted to the main looper, such as the dismiss, runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one call carrying the first text; "other" must never arrive.
        assertEquals(Arrays.asList("送你一张汽车票红包"), shared);
        assertFalse(dialog.isShowing());
    }
}
