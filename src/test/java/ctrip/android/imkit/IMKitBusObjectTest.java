package ctrip.android.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import ctrip.android.bus.Bus;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.login.manager.LoginManager;
import ctrip.android.login.provider.LoginUserInfoViewModel;
import ctrip.business.controller.BusinessCommonParameter;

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

    @Test
    public void chatListStartsTheChatSdkThenOpensTheHost() {
        Application app = RuntimeEnvironment.getApplication();
        Bus.register(new IMKitBusObject("imkit"));
        Bus.register(new ChatBusObject());
        String oldAppId = BusinessCommonParameter.APPID;
        BusinessCommonParameter.APPID = "app-7";
        LoginUserInfoViewModel user = new LoginUserInfoViewModel();
        user.userID = "u1001";
        LoginManager.setUserModel(user);
        boolean startedBefore = IMSDK.isInited();
        try {
            Bus.callData(app, IMKitBusObject.CHAT_LIST);
            // the chat SDK was started for this app (the chat server knows it by the app's id); another test of
            // this run may have started it already, with its own id
            assertTrue(IMSDK.isInited());
            if (!startedBefore) {
                assertEquals("app-7", IMSDKConfig.getChatAppID());
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(ChatActivity.PAGE.CHAT_LIST.name(), started.getStringExtra(ChatActivity.EXTRA_PAGE));

            // the share list opens the host on the share page
            Bus.callData(app, IMKitBusObject.SHARE_LIST);
            Intent share = shadowOf(app).getNextStartedActivity();
            assertEquals(ChatActivity.PAGE.CHAT_SHARE_LIST.name(), share.getStringExtra(ChatActivity.EXTRA_PAGE));
            ChatActivity host = Robolectric.buildActivity(ChatActivity.class, share).setup().get();
            assertEquals(ChatActivity.PAGE.CHAT_SHARE_LIST, host.getPage());
        } finally {
            LoginManager.setUserModel(null);
            BusinessCommonParameter.APPID = oldAppId;
        }
    }
}
