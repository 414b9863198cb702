/*
 * Robolectric tests build NotifyDetailActivity from an intent carrying a NotifyModel under
 * MessageModel and check the content text. The first test also sets isFromNotification and calls
 * onKeyBack, expecting MainActivity to start and the screen to finish. The second adds script_data
 * without a message and expects the content from MessageModel to stay shown.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zt.base.model.NotifyModel;
import com.zt.main.entrance.MainActivity;
import com.zt.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message detail shows the message's HTML content; opened from a notification, leaving it goes to the
 * main tabs first.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyDetailActivityTest {

    @Test
    public void showsTheMessageAndFromANotificationBackOpensTheMainTabs() {
        NotifyModel message = new NotifyModel();
        message.setTitle("出票通知");
        // The content is HTML, so the view shows it rendered and the tags are absent from its
        // text.
        message.setContent("<b>G1</b> 已出票");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyDetailActivity.class)
                .putExtra("MessageModel", message)
                .putExtra("isFromNotification", true);
        NotifyDetailActivity activity = Robolectric.buildActivity(NotifyDetailActivity.class, intent).setup().get();

        TextView content = activity.findViewById(R.id.txt_content);
        // Rendering drops the bold tags and leaves the plain words.
        assertEquals("G1 已出票", content.getText().toString());

        // Back is sent with only the key code; the event argument is null.
        activity.onKeyBack(KeyEvent.KEYCODE_BACK, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scriptParamsWithoutAMessageLeaveTheMessageFromTheExtras() {
        NotifyModel message = new NotifyModel();
        message.setTitle("出票通知");
        message.setContent("G1 已出票");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyDetailActivity.class)
                .putExtra("MessageModel", message)
                .putExtra("script_data", "{\"from\":\"push\"}");
        NotifyDetailActivity activity = Robolectric.buildActivity(NotifyDetailActivity.class, intent).setup().get();

        assertEquals("G1 已出票", ((TextView) activity.findViewById(R.id.txt_content)).getText().toString());
    }
}
