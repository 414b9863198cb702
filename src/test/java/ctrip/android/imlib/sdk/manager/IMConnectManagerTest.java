/*
 * Runs the chat connection with no reachable IM server, after a cached account and token are
 * written to shared preferences. Results come from connection callbacks and status listeners that
 * may run off the test thread. Tests wait on CountDownLatches and idle the main looper by hand so
 * that work posted there, such as the service bind, can run. The SDK objects are singletons, so
 * tearDown disconnects, blanks the cached account and token and resets IMLoginManager. The
 * screen-on test detects a connection check by searching the UBTLogUtil log entries.
 */
package ctrip.android.imlib.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ctrip.android.imkit.ChatBusObject;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

/**
 * The chat connection as the started SDK makes it: the connection service binds the IM service, logs the cached chat
 * user in over XMPP (the stand-in refuses: no IM server), answers FAILED and schedules a reconnect that its status
 * listeners hear of.
 */
@RunWith(RobolectricTestRunner.class)
public class IMConnectManagerTest {

    /**
     * Runs after every test, so the next test starts with no cached login and a disconnected
     * service.
     */
    @After
    public void tearDown() {
        IMSDK.getService(IMConnectionService.class).disconnect();
        SharedPreferencesUtil.putCPString("im_login_account", "");
        SharedPreferencesUtil.putCPString("im_login_token", "");
        IMLoginManager.instance().reset();
    }

    @Test
    public void aRefusedLoginFailsTheCallAndSchedulesAReconnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK's start, the chat user a former session cached, and the send path's first step
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        // A non-empty account and token give the connection a user to log in with.
        SharedPreferencesUtil.putCPString("im_login_account", "u_42");
        SharedPreferencesUtil.putCPString("im_login_token", "tk");
        // Idling the main looper right after this call runs whatever it posted to the main thread
        // before the connect starts.
        IMConnectManager.instance().getXmppManager(true);
        shadowOf(Looper.getMainLooper()).idle();

        final CountDownLatch reconnecting = new CountDownLatch(1);
        IMConnectionService connection = IMSDK.getService(IMConnectionService.class);
        // Registered before connect so a status change right after the failure is not missed; only
        // status 1 counts this latch down.
        connection.addConnectionListener(new IMConnectionStatusListener() {
            @Override
            public void onChanged(int status) {
                if (status == 1) {
                    reconnecting.countDown();
                }
            }
        });
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<IMResultCallBack.ErrorCode> result = new AtomicReference<>();
        // The callback may run on another thread, so the error code passes through an
        // AtomicReference and the latch makes it visible to the test thread.
        connection.connect(false, new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object data, Exception exception) {
                result.set(errorCode);
                answered.countDown();
            }
        });
        // Each wait is bounded at ten seconds; a timeout makes await return false and fails the
        // assertion instead of hanging.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(IMResultCallBack.ErrorCode.FAILED, result.get());
        assertTrue(reconnecting.await(10, TimeUnit.SECONDS));
        // After the failed login the connection object is still initialised but not connected.
        assertTrue(connection.isConnectionInited());
        assertTrue(!connection.isConnected());
    }

    @Test
    public void aFirstConnectWaitsForTheServiceBind() throws Exception {
        // as in a new process: no IM service bound yet (an earlier test may have bound one)
        java.lang.reflect.Field bound = IMConnectManager.class.getDeclaredField("imService");
        bound.setAccessible(true);
        bound.set(IMConnectManager.instance(), null);
        new ChatBusObject().doDataJob(RuntimeEnvironment.getApplication(), ChatBusObject.INIT_SDK);
        SharedPreferencesUtil.putCPString("im_login_account", "u_43");
        SharedPreferencesUtil.putCPString("im_login_token", "tk");

        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<IMResultCallBack.ErrorCode> result = new AtomicReference<>();
        IMSDK.getService(IMConnectionService.class).connect(false, new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object data, Exception exception) {
                result.set(errorCode);
                answered.countDown();
            }
        });
        // the bind's answer comes on the main thread a moment after the connect began
        answered.await(300, TimeUnit.MILLISECONDS);
        // Up to 200 rounds of idling the main looper and sleeping 25 ms (about five seconds),
        // stopping once the callback has counted down.
        for (int i = 0; i < 200 && answered.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A null here would mean the callback never ran within the loop's time.
        assertEquals(IMResultCallBack.ErrorCode.FAILED, result.get());
    }

    @Test
    public void theScreenOnStillChecksTheConnectionAfterAForcedReconnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ChatBusObject().doDataJob(app, ChatBusObject.INIT_SDK);
        SharedPreferencesUtil.putCPString("im_login_account", "u_44");
        SharedPreferencesUtil.putCPString("im_login_token", "tk");
        IMConnectManager.instance().getXmppManager(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the log so a check logged during setup cannot satisfy the first check below.
        ShadowLog.clear();

        // the refused login checks the connection: the ping fails, so it forces a reconnect
        final CountDownLatch answered = new CountDownLatch(1);
        IMSDK.getService(IMConnectionService.class).connect(false, new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object data, Exception exception) {
                answered.countDown();
            }
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertTrue(connectionChecked());
        // Gives the forced reconnect time to run before the log is cleared again, so the second
        // check sees what the screen-on broadcast caused.
        Thread.sleep(200);

        // the screen turns on: the connection is checked again
        ShadowLog.clear();
        // The broadcast goes to receivers registered in this application, and idling the main
        // looper runs their onReceive.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connectionChecked());
    }

    /**
     * Polls the UBTLogUtil log up to 100 times, 50 ms apart (about five seconds), for one entry
     * naming both dev_imtcp_process and status=checkConnection. It returns false only after every
     * round misses.
     */
    private static boolean connectionChecked() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UBTLogUtil")) {
                if (item.msg.contains("dev_imtcp_process") && item.msg.contains("status=checkConnection")) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }
}
