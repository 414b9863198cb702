/*
 * Sends messages through ChatMessageManager to a local HttpServer, with the static
 * CTHTTPClient.serverHost pointed at that server. The server's one handler reads each request
 * body, keeps the latest path and body in posted and every path in paths, and answers with the
 * test's answer and status. One answer therefore serves both an upload and the send after it.
 * send() waits for the first callback whose state is not SENDING and returns that state with the
 * message id. Tests then check the state, the paths requested and the stored message.
 */
package ctrip.android.imlib.sdk.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMVideoMessage;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;

/**
 * A chat page's text message goes through the chat SDK: the chat connection cannot come up, so the message goes
 * over the HTTP pipe to the chat server (here a server on this machine), and its answer decides the state; a voice
 * message's file is uploaded first (IMUploadClient) and the message then sent with the upload's url.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSendMessageManagerTest {
    private HttpServer server;
    private String answer;
    /**
     * Status code for every response; 200 unless a test sets another before sending.
     */
    private int status = 200;
    /**
     * The latest request's path and body joined by a space, held atomically because the handler
     * runs on the server's threads.
     */
    private final AtomicReference<String> posted = new AtomicReference<>();
    /**
     * Every request path in arrival order; a CopyOnWriteArrayList lets handler threads append
     * while the test reads.
     */
    private final java.util.List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * serverHost is static, so its previous value is saved here and put back after each test.
     */
    private String oldHost;

    @Before
    public void setUp() throws Exception {
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        // Port 0 lets the system choose a free port, which getAddress reports when the host is
        // built below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            // Reads the whole body in 4096-byte chunks until read returns no more bytes.
            for (int n; (n = body.read(buf)) > 0; ) {
                in.write(buf, 0, n);
            }
            posted.set(exchange.getRequestURI().getPath() + " " + in.toString("UTF-8"));
            paths.add(exchange.getRequestURI().getPath());
            // answer must be set before any request arrives, since its bytes make the response.
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length equals the body's byte count, so the client reads a complete
            // response; headers are added first because this call sends them.
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        oldHost = CTHTTPClient.serverHost;
        CTHTTPClient.serverHost = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        CTHTTPClient.serverHost = oldHost;
        server.stop(0);
        // Every partner id the tests send to, so each test starts without stored messages from
        // another.
        for (String chat : new String[]{"partner7", "group5", "partner5", "partner8", "partner9"}) {
            CTChatConversationDbStore.instance().deleteConversationAndItsMessagesForId(chat);
        }
    }

    /**
     * Builds an outgoing text whose body is "hi " plus the local id, with fixed times, and wraps
     * it for the chat page. The local id is later searched for in the posted body.
     */
    private static ImkitChatMessage textMessage(String localId, String partner, ConversationType type) throws Exception {
        IMMessage message = MessageBuilder.createTextMessage(type, partner, "hi " + localId);
        message.setLocalId(localId);
        message.setSentTime(1_000L);
        message.setReceivedTime(1_000L);
        return ImkitChatMessage.parse(message);
    }

    private Object[] send(ImkitChatMessage message) throws InterruptedException {
        AtomicReference<Object[]> result = new AtomicReference<>();
        // The callback fires for each state change; SENDING is skipped so the result holds the
        // final state and the message id at that point.
        ChatMessageManager.instance().doSendMessage(message, false, (sent, status, messageId) -> {
            if (status != MessageSendStatus.SENDING) {
                result.set(new Object[]{status, sent.getMessageId()});
            }
        });
        // Up to 400 rounds of 25 ms (about ten seconds), idling the main looper so callbacks
        // posted there run; null is returned when no final state came.
        for (int i = 0; i < 400 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get();
    }

    @Test
    public void withoutAChatConnectionATextGoesOverHttpAndTheServerIdIsKept() throws Exception {
        // the answer's acknowledgement sits under the (blank) keys IMLibUtil.isSoaAckSuccess reads
        answer = "{\"\":{\"\":\"\"},\"status\":{\"code\":0},\"msgId\":\"srv-1\",\"msgCreateTime\":\"2000\"}";
        Object[] got = send(textMessage("local-1", "partner7", ConversationType.CHAT));
        assertEquals(MessageSendStatus.SENT, got[0]);
        // The server's msgId becomes the message id, and messageForId finds the stored row by it
        // while the row keeps its local id.
        assertEquals("srv-1", got[1]);
        assertTrue(posted.get(), posted.get().contains("local-1") && posted.get().contains("partner7"));
        IMMessage stored = CTChatMessageDbStore.instance().messageForId("srv-1");
        assertEquals("local-1", stored.getLocalId());
    }

    @Test
    public void aRefusalOrNoAcknowledgementFailsTheMessage() throws Exception {
        // code 2 passes for a one-to-one chat only, code 3 for a group only
        answer = "{\"\":{\"\":\"\"},\"status\":{\"code\":2,\"msg\":\"x\"},\"msgId\":\"srv-2\",\"msgCreateTime\":\"2000\"}";
        assertEquals(MessageSendStatus.ERROR, send(textMessage("local-2", "group5", ConversationType.GROUP_CHAT))[0]);
        assertEquals(MessageSendStatus.SENT, send(textMessage("local-3", "partner5", ConversationType.CHAT))[0]);
        // Without the acknowledgement object the earlier answers carried, even code 0 fails the
        // message.
        answer = "{\"status\":{\"code\":0},\"msgId\":\"srv-4\"}";
        assertEquals(MessageSendStatus.ERROR, send(textMessage("local-4", "partner5", ConversationType.CHAT))[0]);
    }

    @Test
    public void aVoiceMessageIsUploadedFirstThenSentWithItsUrl() throws Exception {
        java.io.File voice = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "v1.amr");
        java.nio.file.Files.write(voice.toPath(), new byte[]{1, 2, 3, 4});
        // the upload answers the file's url, the send its acknowledgement
        answer = "{\"url\":\"http://127.0.0.1/voice/v1.amr\",\"\":{\"\":\"\"},\"status\":{\"code\":0},\"msgId\":\"srv-5\",\"msgCreateTime\":\"2000\"}";
        IMMessage message = MessageBuilder.creatAudioMessage(ConversationType.CHAT, "partner8", "", voice.getPath(), 3, "", "");
        message.setLocalId("local-5");
        Object[] got = send(ImkitChatMessage.parse(message));
        assertEquals(MessageSendStatus.SENT, got[0]);
        // The first request is the upload to the voice path; the send comes after it.
        assertEquals("/voice/v1/api/", paths.get(0));
        // the send names the uploaded file, its extension swapped for the (blanked) audio suffix
        assertTrue(posted.get(), posted.get().startsWith("/11679/json/sendMessage ") && posted.get().contains("127.0.0.1\\\\/voice\\\\/v1\\\""));
        assertEquals(MessageSendStatus.SENT, CTChatMessageDbStore.instance().messageForId("srv-5").getSendStatus());
    }

    @Test
    public void aThrottledUploadFailsTheVoiceMessage() throws Exception {
        java.io.File voice = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "v2.amr");
        java.nio.file.Files.write(voice.toPath(), new byte[]{1, 2, 3, 4});
        // Every response now carries 429, so the upload is refused.
        status = 429;
        answer = "{}";
        IMMessage message = MessageBuilder.creatAudioMessage(ConversationType.CHAT, "partner8", "", voice.getPath(), 3, "", "");
        message.setLocalId("local-6");
        Object[] got = send(ImkitChatMessage.parse(message));
        // A null result, meaning no final state within the wait, fails by comparing null with
        // ERROR.
        assertEquals(MessageSendStatus.ERROR, got == null ? null : got[0]);
        assertEquals("/voice/v1/api/", paths.get(0));
    }

    @Test
    public void aVideoWithOnlyItsLocalFileIsUploadedThenSent() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "v1.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        answer = "{\"url\":\"http://127.0.0.1/video/v1.mp4\",\"\":{\"\":\"\"},\"status\":{\"code\":0},\"msgId\":\"srv-6\",\"msgCreateTime\":\"2000\"}";
        // The video has only a local path and a size, no url.
        IMVideoMessage video = new IMVideoMessage();
        video.setPath(file.getPath());
        video.setSize(4);
        // no builder makes a video message: an outgoing message of the builder's carries it
        IMMessage message = MessageBuilder.createTextMessage(ConversationType.CHAT, "partner9", "v");
        message.setContent(video);
        message.setLocalId("local-7");
        Object[] got = send(ImkitChatMessage.parse(message));
        // The first request must be the upload to the video path, and the send must still end
        // SENT.
        assertEquals("/video/v1/api/", paths.get(0));
        assertEquals(MessageSendStatus.SENT, got[0]);
    }
}
