/*
 * Tests the SOTP communication layer with local servers in place of real ones. Each test replaces
 * CommConfig's config source with a dynamic Proxy that answers only the settings it needs. Every
 * other method gets an empty, false, zero or null default, and the app's own source is put back in
 * finally so later tests see it. The first test runs a one-connection loopback ServerSocket that
 * decodes the client-ID request frame and answers with a serialized ClientIDResponse. The second
 * reads a length header from a stream that hands out at most three bytes per read. The third adds
 * a server IP after SocketFactory exists.
 */
package ctrip.business.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.Serialize;
import ctrip.business.model.ClientIDResponse;
import ctrip.foundation.util.GzipUtil;

/**
 * The start's client-ID refresh (Executors.refreshClientIDIfNeed, called by BaseApplication): a client ID that is
 * not a new one is replaced by the one the SOTP server answers, over a short connection with the SOTP frame
 * (length, handle type and version, head, protocol-buffer body). Also: the frame's length read, and the server IP
 * chosen for a task.
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {

    /**
     * Right-pads with spaces to `length` characters for the fixed-width head fields; a string
     * already that long or longer is returned unchanged.
     */
    private static String pad(String s, int length) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < length) {
            sb.append(' ');
        }
        return sb.toString();
    }

    @Test
    public void anOldClientIdIsReplacedByTheServersAnswer() throws Exception {
        // Port 0 lets the system pick a free port; backlog 1 on loopback is enough for the single
        // connection the refresh makes.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final AtomicReference<String> askedHead = new AtomicReference<>();
        Thread serverThread = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                // The frame starts with eight ASCII digits giving the byte count of the rest; they
                // are trimmed, parsed, and exactly that many bytes are read.
                byte[] length = new byte[8];
                in.readFully(length);
                byte[] rest = new byte[Integer.parseInt(new String(length, StandardCharsets.US_ASCII).trim())];
                in.readFully(rest);
                // handle type 1 (compressed), version 5, then the compressed head and body
                byte[] headAndBody = GzipUtil.uncompress(Arrays.copyOfRange(rest, 6, rest.length));
                // Keeps the six-character handle type and version prefix plus the start of the
                // decompressed head and body as text, so the assertions can search it for the
                // version, service code and old client ID.
                askedHead.set(new String(rest, 0, 6, StandardCharsets.US_ASCII) + " "
                        + new String(headAndBody, 0, 118, StandardCharsets.US_ASCII));

                ClientIDResponse answer = new ClientIDResponse();
                answer.clientID = "12001234567890123456";
                byte[] body = Serialize.writeMessage(answer);
                // The reply head is built from space-padded fixed-width fields and carries the
                // same service code the request head is checked for.
                String head = "01" + "00" + pad("", 20) + "95000501" + pad("", 20) + pad("", 20) + "1";
                // Handle type 0000 with version 05, and the body is written as serialized, without
                // gzip, unlike the compressed request.
                byte[] prefixAndHead = ("0000" + "05" + head).getBytes(StandardCharsets.US_ASCII);
                OutputStream out = s.getOutputStream();
                // The length field counts prefix, head and body, zero-padded to eight digits: a
                // total of 150 bytes is written as 00000150.
                out.write(String.format("%08d", prefixAndHead.length + body.length).getBytes(StandardCharsets.US_ASCII));
                out.write(prefixAndHead);
                out.write(body);
                out.flush();
                // Holds the connection for 200 ms after flushing, before try-with-resources closes
                // the socket, so the client has time to read the reply.
                Thread.sleep(200);
            } catch (Exception ignored) {
            }
        });
        serverThread.start();
        final AtomicReference<String> saved = new AtomicReference<>();
        // Kept so the finally block can restore the application's own config source.
        CommConfig.ICommConfigSource appSource = CommConfig.getInstance().getCommConfigSource();
        // Test environment with the test IP and port aimed at the local server; getClientID
        // returns an ID that is not a new one, so a refresh is due, and saveClientID captures what
        // the refresh stores.
        CommConfig.getInstance().setCommConfigSource((CommConfig.ICommConfigSource) Proxy.newProxyInstance(
                ExecutorsTest.class.getClassLoader(), new Class[]{CommConfig.ICommConfigSource.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentEnvType":
                            return CommConfig.EnvTypeEnum.ENV_TYPE_TEST;
                        case "getTestIP":
                            return "127.0.0.1";
                        case "getTestPort":
                            return server.getLocalPort();
                        case "getClientID":
                            return "09001000000000000001";
                        case "getDeviceID":
                            return "dev-1";
                        case "saveClientID":
                            saved.set((String) args[0]);
                            return null;
                        default:
                            // A dynamic proxy must return a non-null boxed value for a primitive
                            // return type, or the call throws NullPointerException, hence false, 0
                            // and 0L for boolean, int and long; other object types get null.
                            Class<?> type = method.getReturnType();
                            if (type == String.class) return "";
                            if (type == boolean.class) return Boolean.FALSE;
                            if (type == int.class) return 0;
                            return type == long.class ? (Object) 0L : null;
                    }
                }));
        try {
            // the app's start runs the same refresh (against its own settings); while that one runs, a call is skipped
            for (int i = 0; i < 50 && askedHead.get() == null; i++) {
                Executors.refreshClientIDIfNeed();
                Thread.sleep(askedHead.get() == null ? 100 : 0);
            }
            // The value handed to saveClientID must be the client ID the server answered.
            assertEquals("12001234567890123456", saved.get());
            // the request went out compressed, SOTP version 5, for the client-ID service, with the old ID
            assertTrue(askedHead.get(), askedHead.get().startsWith("000105 "));
            assertTrue(askedHead.get(), askedHead.get().contains("09001000000000000001")
                    && askedHead.get().contains("95000501"));
        } finally {
            CommConfig.getInstance().setCommConfigSource(appSource);
            server.close();
        }
    }

    @Test
    public void aLengthHeaderSplitOverTwoReadsIsReadWhole() throws Exception {
        // Each read is capped at three bytes, so the eight-digit header arrives as 3 + 3 + 2
        // bytes; readLength must keep reading until all eight are in, then parse 00000123 as 123.
        InputStream slow = new ByteArrayInputStream("00000123".getBytes(StandardCharsets.US_ASCII)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 3));
            }
        };
        assertEquals(123, CommUtil.readLength(slow));
    }

    @Test
    public void aServerIpAddedAfterStartFallsBackToTheDefaultIp() {
        // Mutable, and the proxy returns a fresh copy of it on each call, so an IP added later
        // shows up in any later lookup.
        final ArrayList<String> all = new ArrayList<>(Arrays.asList("127.0.0.38"));
        CommConfig.ICommConfigSource appSource = CommConfig.getInstance().getCommConfigSource();
        CommConfig.getInstance().setCommConfigSource((CommConfig.ICommConfigSource) Proxy.newProxyInstance(
                ExecutorsTest.class.getClassLoader(), new Class[]{CommConfig.ICommConfigSource.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentEnvType":
                            return CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT;
                        case "getAllServerIPList":
                            return new ArrayList<>(all);
                        case "getServerIPList":
                            return new ArrayList<>(Arrays.asList("127.0.0.39"));
                        case "getDefaultServerIP":
                            return "127.0.0.1";
                        default:
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return Boolean.FALSE;
                            if (type == int.class) return 0;
                            return type == long.class ? (Object) 0L : null;
                    }
                }));
        try {
            SocketFactory.getInstance();
            all.add("127.0.0.39"); // the server config gains an IP after the factory was made
            CtripBusinessBean bean = new CtripBusinessBean();
            bean.setRealServiceCode("95001101");
            BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
            entity.setRequestBean(bean);
            assertEquals("127.0.0.1", SocketFactory.getIPForTask(new Task(entity)));
        } finally {
            CommConfig.getInstance().setCommConfigSource(appSource);
        }
    }
}
