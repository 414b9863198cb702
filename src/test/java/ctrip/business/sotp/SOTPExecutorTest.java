/*
 * Runs the SOTP executor against a local socket server, with a dynamic-proxy config source swapped
 * in so the executor dials the loopback host on a chosen port. setUp saves the app's config source
 * before any test calls serveOn, and tearDown restores it, so the fake source never outlives a
 * test. task builds a request entity, registers its token as active and wraps it in a Task with a
 * five-byte body. One test makes every connection close unanswered, which forces the single retry.
 * The other leaves the port with no listener and moves the Robolectric clock forward to end the
 * wait.
 */
package ctrip.business.sotp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.comm.CommConfig;
import ctrip.business.comm.Task;
import ctrip.business.comm.TaskFailEnum;

import java.io.InputStream;
import java.time.Duration;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** SOTP executor: tasks wait for a pooled connection, a failed one is retried once without its fixed IP, a task no connection takes fails after the wait. */
@RunWith(RobolectricTestRunner.class)
public class SOTPExecutorTest {

    private static void serveOn(final int port) {
        CommConfig.getInstance().setCommConfigSource((CommConfig.ICommConfigSource) Proxy.newProxyInstance(
                SOTPExecutorTest.class.getClassLoader(), new Class[]{CommConfig.ICommConfigSource.class},
                (proxy, method, args) -> {
                    // Only the server host and the long port are answered from the test. Methods
                    // returning boolean or int get false or 0, because a proxy must not return
                    // null where a primitive is expected; every other method gets null.
                    switch (method.getName()) {
                        case "getDefaultServerIP":
                            return "127.0.0.1";
                        case "getLongPort":
                            return port;
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : null;
                    }
                }));
    }

    private static Task task(boolean retry) {
        CtripBusinessBean bean = new CtripBusinessBean();
        bean.setRealServiceCode("95001101");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(bean);
        entity.setNeedRetry(retry);
        // The token differs by retry flag, so the two tests register different tokens.
        entity.setToken("sotp-" + retry);
        ThreadStateManager.setThreadState(entity.getToken(), ThreadStateEnum.activite);
        Task task = new Task(entity);
        // The first test's server reads up to these five bytes before it closes the socket.
        task.setRequestData("hello".getBytes());
        return task;
    }

    private CommConfig.ICommConfigSource appSource;

    @Before
    public void setUp() {
        appSource = CommConfig.getInstance().getCommConfigSource();
    }

    @After
    public void tearDown() {
        CommConfig.getInstance().setCommConfigSource(appSource);
    }

    @Test
    public void failedTaskIsRetriedOnceWithoutItsIpAndCallerHearsOnce() throws Exception {
        final AtomicInteger accepted = new AtomicInteger();
        final ServerSocket server = new ServerSocket(0);
        Thread serverThread = new Thread(() -> {
            try {
                // The loop ends only when the server socket is closed in the finally block, which
                // makes accept throw; the catch swallows that.
                while (true) {
                    Socket s = server.accept();
                    accepted.incrementAndGet();
                    InputStream in = s.getInputStream();
                    in.read(new byte[5]);
                    s.close(); // no answer: the length read fails
                }
            } catch (Exception ignored) {
            }
        });
        serverThread.start();
        serveOn(server.getLocalPort());
        try {
            SOTPExecutor executor = new SOTPExecutor();
            Task task = task(true);
            task.setSpecificIP("127.0.0.1");
            final AtomicInteger finished = new AtomicInteger();
            final CountDownLatch done = new CountDownLatch(1);
            executor.sendTask(task, () -> {
                finished.incrementAndGet();
                done.countDown();
            });
            assertTrue(done.await(10, TimeUnit.SECONDS));
            // The extra half second gives a second callback time to arrive, so the count check
            // catches a caller that is told twice even though two connections were made.
            Thread.sleep(500);
            assertEquals(1, finished.get());
            assertTrue(task.isRetried());
            assertNull(task.getSpecificIP());
            assertEquals(TaskFailEnum.RECEIVE_LENGTH_FAIL, task.getFailType());
            // Only one address, in host@port form, is recorded, although the server counted two
            // accepts.
            assertEquals(Arrays.asList("127.0.0.1@" + server.getLocalPort()), task.getUsedAddresses());
            // There are two accepts: the first attempt, and the one retry made after the fixed IP
            // was cleared.
            assertEquals(2, accepted.get());
            // This is called while the server socket is still open, before the finally block
            // closes it.
            executor.resetConnections();
        } finally {
            server.close();
        }
    }

    @Test
    public void taskNoConnectionTakesFailsAfterTheWait() throws Exception {
        // Binding to port 0 and closing at once yields a free port with nothing listening, so the
        // connect fails.
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        serveOn(port);
        SOTPExecutor executor = new SOTPExecutor();
        Task task = task(false);
        final CountDownLatch done = new CountDownLatch(1);
        executor.sendTask(task, done::countDown);
        assertTrue(!done.await(1, TimeUnit.SECONDS)); // the connection failed, the task still waits
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000)); // the wait timer's time
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The task fails with CONNECTION_FAIL rather than a read failure, and there is no retry
        // because this task was built with needRetry false.
        assertEquals(TaskFailEnum.CONNECTION_FAIL, task.getFailType());
        assertTrue(task.getException() instanceof SOTPException);
        assertTrue(!task.isRetried());
    }
}
