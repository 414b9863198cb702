package com.zt.base.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.entity.UMessage;
import com.zt.base.activity.ZTWebActivity;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.NotifyModel;
import com.zt.train.activity.MonitorActivity;
import com.zt.train.helper.TrainPushHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The push handler family: a message is stored unread when it arrives; a click opens the message's url first, else
 * the first registered handler that takes it, else runs its action and marks the stored message read.
 */
@RunWith(RobolectricTestRunner.class)
public class ZTUmengNotificationClickHandlerTest {

    private static UMessage message(String title, String text, String custom, String... extra) {
        UMessage message = new UMessage();
        message.title = title;
        message.text = text;
        message.custom = custom;
        message.extra = new HashMap<>();
        for (int i = 0; i < extra.length; i += 2) message.extra.put(extra[i], extra[i + 1]);
        return message;
    }

    private static NotifyModel stored(String title) {
        for (NotifyModel notify : TrainDBUtil.getInstance().getNotifyList()) {
            if (title.equals(notify.getTitle())) return notify;
        }
        return null;
    }

    @Test
    public void clickPrecedence() {
        Application app = RuntimeEnvironment.getApplication();
        ZTUmengNotificationClickHandler handler = new ZTUmengNotificationClickHandler();
        handler.addHandler(new TrainPushHelper());

        // a url wins over the handlers, even for a monitor push
        handler.dealWithCustomAction(app, message("t", "x", "", "source", "monitor", "url", "https://127.0.0.1/notice"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ZTWebActivity.class.getName(), web.getComponent().getClassName());

        // no url: the train handler takes the monitor push
        handler.dealWithCustomAction(app, message("t", "x", "", "source", "MONITOR", "key", "k1"));
        assertEquals(MonitorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // nobody takes it: the stored message is marked read and its action runs
        ZTUmengMessageHandler arrivals = new ZTUmengMessageHandler();
        arrivals.addHandler(new TrainPushHelper.TrainPushMessageHandler());
        UMessage notice = message("push-title", "push-text", "https://127.0.0.1/act");
        arrivals.dealWithNotificationMessage(app, notice);
        NotifyModel before = stored("push-title");
        assertNotNull(before);
        assertEquals("N", before.getFlag());
        assertEquals("push-text", before.getSummary());

        handler.dealWithCustomAction(app, notice);
        assertEquals("Y", stored("push-title").getFlag());
        assertEquals(ZTWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
