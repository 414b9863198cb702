/*
 * Drives SendDataState by hand against a one-connection socket collector and the stored queue of
 * QueueStorageService. A rule holds the LocalQueue lock for each whole test, so the app's sending
 * thread cannot take messages, and setUp empties the dispatcher's message list and the stored
 * queue so counts start from zero. The first test reads the frame the collector gets, an int type,
 * an int length and then that many MobData bytes, and answers one byte. The others show that
 * messages stay stored when nothing is reached, and that packing leaves out a message too large
 * for a package.
 */
package com.ctrip.ubt.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.MapFieldEntry;
import com.ctrip.ubt.protobuf.MobData;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.PageView;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The analytics upload step: stored messages go to the collector as one framed MobData, and are acked on a reply. */
@RunWith(RobolectricTestRunner.class)
public class SendDataStateTest {

    /**
     * Builds one m_pv message whose page view carries the given page name; only that name varies
     * between calls, which is how the size test makes one message far larger than the others.
     */
    private static Message message(String page) {
        Common common = new Common("app", "vid-1", "cid-1", Collections.<MapFieldEntry>emptyList(),
                Collections.<MapFieldEntry>emptyList());
        PageView pv = new PageView(1L, 1700000000000L, 2L, 3L, page, 0L, "", 120L,
                Collections.<MapFieldEntry>emptyList(), 1);
        SubPack subPack = new SubPack.Builder().common(common).pv(Collections.singletonList(pv)).build();
        return new Message("m_pv", "1", (short) 4, 1700000000000L, subPack);
    }

    /** The app's sending thread, if a test started it, loads and sends nothing while these tests send by hand. */
    @Rule
    public final TestRule senderWaits = (base, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            // For a method rule, base includes the Before and After methods, so setUp's clearing
            // and tearDown's reset also run under the lock.
            synchronized (LocalQueue.getInstance()) {
                base.evaluate();
            }
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DispatcherContext.getInstance().init(app);
        DispatcherContext.getInstance().cleanMessageList();
        // Every stored message is removed by its id, so the stored counts checked later hold only
        // this test's messages.
        QueueStorageService.getInstance().remove(idsOf(QueueStorageService.getInstance().getStored().toArray(new Message[0])));
    }

    /** The collector and key go back to none, so the app's sending thread sends nowhere after these tests. */
    @After
    public void tearDown() {
        DispatcherContext.getInstance().updateConfig("UBT_SERVER_IPS", "");
        DispatcherContext.getInstance().updateConfig("UBT_AES_KEY", "");
    }

    private static java.util.List<Integer> idsOf(Message... messages) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (Message m : messages) ids.add(m.getId());
        return ids;
    }

    @Test
    public void storedMessagesAreFramedSentToTheLocalCollectorAndAcked() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough because the
        // collector thread accepts a single connection.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final AtomicReference<byte[]> received = new AtomicReference<>();
        final int[] header = new int[2];
        // Reads the two header ints, then a body of header[1] bytes, and writes one byte back as
        // the reply that acks the send; exceptions are swallowed, so a broken exchange shows up
        // only as the assertions below failing.
        Thread collector = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                header[0] = in.readInt();
                header[1] = in.readInt();
                byte[] body = new byte[header[1]];
                in.readFully(body);
                received.set(body);
                s.getOutputStream().write(1);
            } catch (Exception ignored) {
            }
        });
        collector.start();
        DispatcherContext.getInstance().updateConfig("UBT_SERVER_IPS", "127.0.0.1:" + server.getLocalPort());
        DispatcherContext.getInstance().updateConfig("UBT_AES_KEY", "0123456789abcdef");
        QueueStorageService.getInstance().save(Arrays.asList(message("home"), message("list")));

        assertEquals(Constant.Load_Queue, new SendDataState().process());
        // Waits at most 5 s for the collector; once it has ended, join also makes its writes to
        // header and received visible here.
        collector.join(5000);
        server.close();

        assertEquals(1, header[0]);
        MobData mobData = MobData.ADAPTER.decode(received.get());
        // The frame's type int is 1 while the MobData header inside it carries type 2.
        assertEquals(Integer.valueOf(2), mobData.header.type);
        assertTrue(mobData.data.size() > 0);
        // The one reply byte acked both saved messages, so nothing is left stored.
        assertTrue(QueueStorageService.getInstance().getStored().isEmpty());
    }

    @Test
    public void offlineOrUnreachableKeepsTheMessagesStored() {
        // With no server address configured there is no collector to send to.
        DispatcherContext.getInstance().updateConfig("UBT_SERVER_IPS", "");
        QueueStorageService.getInstance().save(Collections.singletonList(message("home")));
        // no collector reachable: nothing is acked
        assertEquals(Constant.Load_Queue, new SendDataState().process());
        assertEquals(1, QueueStorageService.getInstance().getStored().size());

        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline; the message must still be kept.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(Constant.Load_Queue, new SendDataState().process());
        assertEquals(1, QueueStorageService.getInstance().getStored().size());
    }

    @Test
    public void aSingleMessageOverTheLimitIsLeftOut() {
        StringBuilder big = new StringBuilder();
        while (big.length() <= Constant.PROTOBUF_PACK_MAX_SIZE) big.append("0123456789");
        java.util.List<Message> list = Arrays.asList(message("home"), message(big.toString()), message("list"));
        java.util.List<SendDataState.UBTPackage> packs = new SendDataState().makeProtobufPackageData(list, 0, 2);
        int sent = 0, dropped = 0;
        // A pack whose package is null counts its ids as dropped, any other counts them as sent,
        // summed over all packs.
        for (SendDataState.UBTPackage p : packs) {
            if (p.getPackage() != null) sent += p.getIds().size(); else dropped += p.getIds().size();
        }
        assertEquals(2, sent);
        assertEquals(1, dropped); // handed back with no package, so the sender acks it unsent
    }
}
