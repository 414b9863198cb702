package ctrip.android.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.bus.Bus;

/** The chat bus object, registered on the module bus as the start-up bus task registers the others. */
@RunWith(RobolectricTestRunner.class)
public class IMKitBusObjectTest {

    @Test
    public void appQuitClearsChatNotificationsAndListNeedsLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Bus.register(new IMKitBusObject("imkit"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("chat", "chat", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.stat_notify_chat).build();
        manager.notify("chat-1", 0x1a7, notification);
        assertEquals(1, shadowOf(manager).size());

        // quitting the app clears the chat notifications, logged in or not
        Bus.callData(app, IMKitBusObject.APP_QUIT);
        assertEquals(0, shadowOf(manager).size());

        // no app user is logged in: the chat list does not open
        Bus.callData(app, IMKitBusObject.CHAT_LIST);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
