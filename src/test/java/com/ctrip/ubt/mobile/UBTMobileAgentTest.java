package com.ctrip.ubt.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.UserAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.communication.http.ClientIDManager;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.business.controller.BusinessCommonParameter;

/**
 * The analytics agent as the chat SDK's start (chat/initSDK) starts it: a user action (with its channel), a metric and a
 * trace are queued for the sender with the chat client's id; page views are left to the main process.
 */
@RunWith(RobolectricTestRunner.class)
public class UBTMobileAgentTest {

    @Test
    public void pagesActionsMetricsAndTracesAreQueuedWithTheClientsData() {
        Application app = RuntimeEnvironment.getApplication();
        LocalQueue.getInstance().dump(new ArrayList<Message>());
        // the chat SDK is started as the app's chat bus object does, with the app's id
        BusinessCommonParameter.APPID = "app-7";
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        UBTMobileAgent agent = UBTMobileAgent.getInstance();

        // page views are numbered in the main process only; the chat SDK's environment is not it
        agent.startPageView("chat_page");
        Map<String, Object> tags = new HashMap<>();
        tags.put("from", "list");
        IMActionLogUtil.logCode("c_send", tags);
        agent.sendMetric("o_chat_load", 1.5, Collections.<String, String>emptyMap());
        agent.trace("o_chat_open", "1");

        List<Message> queued = new ArrayList<>();
        LocalQueue.getInstance().dump(queued);
        Map<String, SubPack> byType = new HashMap<>();
        boolean loadMetric = false;
        for (Message m : queued) {
            byType.put(m.getType(), m.getSubPack());
            assertEquals(ClientIDManager.getClientId(), m.getSubPack().common.cid);
            loadMetric |= "m_metric".equals(m.getType()) && "o_chat_load".equals(m.getSubPack().metric.get(0).metric_name);
        }
        assertNull(byType.get("m_pv"));
        UserAction action = byType.get("m_action").action.get(0);
        assertEquals("c_send", action.action_code);
        assertEquals("control", action.target);
        assertEquals("click", action.category);
        assertEquals(2, action.extra_data.size());
        assertTrue(loadMetric);
        assertEquals("o_chat_open", byType.get("m_trace").trace.get(0).trace_code);
    }
}
