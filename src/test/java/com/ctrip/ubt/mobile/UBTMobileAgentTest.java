package com.ctrip.ubt.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.protobuf.MobData;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.UserAction;
import com.ctrip.ubt.protobuf.UserTrace;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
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

    /** Other tests' background events (the client-id refresh at each app start) may use up the agent's 100 events a second. */
    @Before
    public void allowEveryEventThisSecond() {
        DispatcherContext.getInstance().init(RuntimeEnvironment.getApplication());
        DispatcherContext.getInstance().updateConfig("EVENT_THRESHOLD_MAXPERSECOND", "100000");
    }

    @After
    public void restoreTheEventLimit() {
        DispatcherContext.getInstance().updateConfig("EVENT_THRESHOLD_MAXPERSECOND", "");
    }

    @Test
    public void pagesActionsMetricsAndTracesAreQueuedWithTheClientsData() {
        Application app = RuntimeEnvironment.getApplication();
        LocalQueue.getInstance().dump(new ArrayList<Message>());
        // the chat SDK is started as the app's chat bus object does, with the app's id
        BusinessCommonParameter.APPID = "app-7";
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        UBTMobileAgent agent = UBTMobileAgent.getInstance();

        List<Message> queued = new ArrayList<>();
        synchronized (LocalQueue.getInstance()) { // the sending thread takes nothing meanwhile
            // page views are numbered in the main process only; the chat SDK's environment is not it
            agent.startPageView("chat_page");
            Map<String, Object> tags = new HashMap<>();
            tags.put("from", "list");
            IMActionLogUtil.logCode("c_send", tags);
            agent.sendMetric("o_chat_load", 1.5, Collections.<String, String>emptyMap());
            agent.trace("o_chat_open", "1");
            LocalQueue.getInstance().dump(queued);
        }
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

    private static final String KEY = "0123456789abcdef";

    /** The trace codes in a MobData as the collector reads it: AES (the key is the IV too), then gzip, then a Package. */
    private static List<String> traceCodes(byte[] mobData) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"), new IvParameterSpec(KEY.getBytes()));
        byte[] zipped = aes.doFinal(MobData.ADAPTER.decode(mobData).data.toByteArray());
        Package pack = Package.ADAPTER.decode(new GZIPInputStream(new java.io.ByteArrayInputStream(zipped)));
        List<String> codes = new ArrayList<>();
        for (SubPack part : pack.part) for (UserTrace trace : part.trace) codes.add(trace.trace_code);
        return codes;
    }

    @Test
    public void queuedEventsAreSentToTheCollectorByTcpAndWhenSwitchedByHttp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        DispatcherContext settings = DispatcherContext.getInstance();
        settings.init(app);
        ServerSocket tcp = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        tcp.setSoTimeout(30000); // a send still waiting on an earlier test's collector (up to 5 s connect, 10 s read) goes first
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BlockingQueue<byte[]> posts = new LinkedBlockingQueue<>();
        http.createContext("/ubt", exchange -> {
            posts.add(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        try {
            settings.updateConfig("UBT_SERVER_IPS", "127.0.0.1:" + tcp.getLocalPort());
            settings.updateConfig("UBT_AES_KEY", KEY);
            UBTMobileAgent.getInstance().trace("o_ubt_tcp", "1");
            List<String> sent = new ArrayList<>();
            while (!sent.contains("o_ubt_tcp")) { // a frame: type 1, length, MobData; any reply acks it
                try (Socket s = tcp.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    assertEquals(1, in.readInt());
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    sent.addAll(traceCodes(body));
                    s.getOutputStream().write(1);
                }
            }
            tcp.close();

            settings.updateConfig("UBT_SWITCH_HTTP", "1");
            settings.updateConfig("UBT_HTTP_URL", "http://127.0.0.1:" + http.getAddress().getPort() + "/ubt");
            UBTMobileAgent.getInstance().trace("o_ubt_http", "1");
            for (byte[] post; !sent.contains("o_ubt_http"); sent.addAll(traceCodes(post))) {
                post = posts.poll(10, TimeUnit.SECONDS);
                assertTrue("no post came", post != null);
            }
        } finally {
            for (String key : new String[]{"UBT_SERVER_IPS", "UBT_AES_KEY", "UBT_HTTP_URL"}) settings.updateConfig(key, "");
            settings.updateConfig("UBT_SWITCH_HTTP", "0");
            tcp.close();
            http.stop(0);
        }
    }
}
