/*
 * Manages the connection to the IM server for the whole app through one shared instance. doOnStart
 * binds IMService, registers on EventBus and creates the listener list; reset undoes all three.
 * connect moves work off the main thread into doConnect, which waits for the bind, takes the
 * service's XMPP manager and logs in with the current login info. State is shared across threads:
 * imService is filled by the bind callback on the main thread, while the static imxmppManager and
 * listener list are read and written by worker threads and EventBus delivery. Connection events
 * posted through triggerConnectionEvent come back to onEvent, which turns them into integer
 * statuses for registered listeners.
 */
package ctrip.android.imlib.sdk.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import ctrip.android.imlib.sdk.IMService;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.event.IMConnectionEvent;
import ctrip.android.imlib.sdk.listener.IMConnectionStatusListener;
import ctrip.android.imlib.sdk.login.IMLoginInfo;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;

import patch.runtime.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IMConnectManager extends IMManager implements IMConnectionService {

    /**
     * doConnect polls imService at most this many times, sleeping 100 ms each time, so a first
     * connect waits about one second for the bind callback.
     */
    private static final int WAITCOUNT = 10;

    /**
     * Created eagerly when the class loads, so instance() never returns null unless a dispatcher
     * target supplies something else.
     */
    private static IMConnectManager inst = new IMConnectManager();
    /**
     * Static and shared. doConnect and disconnect overwrite it with the service's manager, reset
     * nulls it, and the status queries read it.
     */
    private static IMXMPPManager imxmppManager = null;
    /**
     * Volatile because onServiceConnected writes it on the main thread while doConnect polls it
     * from a worker thread; without it the polling loop might not see the new value.
     */
    private volatile IMService imService;
    private IMLogger logger = IMLogger.getLogger(IMConnectManager.class);
    /**
     * Set by onServiceDisconnected and cleared on reconnection. While it is set, startIMService
     * rebinds and isServiceConnected reports false.
     */
    private boolean isDisConnected = false;

    private ServiceConnection imServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{name, service}, this);
                return;
            }
            logger.i("");
            isDisConnected = false;
            // Only the first binding fills imService. Later connections just clear the disconnect
            // flag and keep the existing reference.
            if (imService == null) {
                // The binder must be an IMService.IMServiceBinder; any other binder makes this
                // cast throw ClassCastException.
                imService = ((IMService.IMServiceBinder) service).getService();
                if (imService == null) {
                    logger.e("");
                    return;
                }
                logger.d("");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (PatchDispatcher.getTarget("", 2) != null) {
                PatchDispatcher.getTarget("", 2).dispatch(2, new Object[]{name}, this);
                return;
            }
            logger.i("");
            // imService is not cleared here, so code that reads it directly still gets the old
            // service until a rebind.
            isDisConnected = true;
        }
    };

    public static IMConnectManager instance() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (IMConnectManager) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], null);
        }
        return inst;
    }

    @Override
    public void doOnStart() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], this);
            return;
        }
        // Each start replaces the listener list with a new empty one, dropping any listeners added
        // earlier; listeners added before the first start are ignored because the list is still
        // null.
        bindIMService();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        imConnectionStatusListeners = new ArrayList<>();
    }

    @Override
    public void reset() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], this);
            return;
        }
        unbindIMService();
        imxmppManager = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The list is cleared but kept, so listeners added after reset are still stored.
        if (imConnectionStatusListeners != null) {
            imConnectionStatusListeners.clear();
        }
    }

    @Override
    public void connect(final boolean forcePullMessage, final IMResultCallBack resultCallBack) {
        if (PatchDispatcher.getTarget("", 12) != null) {
            // The boolean is boxed as a Byte of 1 or 0 so it can travel in the Object array.
            PatchDispatcher.getTarget("", 12).dispatch(12, new Object[]{new Byte(forcePullMessage ? (byte) 1 : (byte) 0), resultCallBack}, this);
            return;
        }
        logger.e("");
        // doConnect sleeps and logs in synchronously, so from the main thread it runs on a tcpWork
        // thread. Other callers run it inline and block until it returns.
        if (isInMainThread()) {
            ThreadUtil.tcpWork(new Runnable() {
                @Override
                public void run() {
                    if (PatchDispatcher.getTarget("", 1) != null) {
                        PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                    } else {
                        doConnect(forcePullMessage, resultCallBack);
                    }
                }
            });
        } else {
            doConnect(forcePullMessage, resultCallBack);
        }
        // This sync starts right after doConnect is scheduled, without waiting for the login. With
        // forcePullMessage true, doConnect skips its own sync with argument 4, so a fresh login
        // does not request it twice.
        if (forcePullMessage) {
            IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(4, null);
        }
        Map<String, String> devExtInfo = new HashMap<String, String>();
        devExtInfo.put("", forcePullMessage ? "" : "");
        IMActionLogUtil.logDevTrace("", devExtInfo);
    }

    @Override
    public void disconnect() {
        if (PatchDispatcher.getTarget("", 18) != null) {
            PatchDispatcher.getTarget("", 18).dispatch(18, new Object[0], this);
            return;
        }
        // The start time is taken before scheduling, so the logged duration includes time spent
        // waiting in the tcpWork queue.
        final long beginTime = System.currentTimeMillis();
        ThreadUtil.tcpWork(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                try {
                    // If the service was never bound, imService is null and the
                    // NullPointerException lands in the catch below. After a disconnect the field
                    // still holds this manager, so isConnected keeps asking the same object.
                    imxmppManager = imService.getImxmppManager();
                    if (imxmppManager != null) {
                        imxmppManager.disconnect();
                        imxmppManager.reset();
                        CTChatLogWriteUtil.logSDKApiPerformance("", beginTime, 1);
                    }
                } catch (Exception ex) {
                    CTChatLogWriteUtil.logExceptionMessage(ex, "");
                    LogUtils.e("" + ex.getMessage());
                }
            }
        });
    }

    @Override
    public boolean isConnected() {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[0], this);
        }
        // Requires an inited and connected manager; isConnectionInited below drops the connected
        // check.
        return imxmppManager != null
                && imxmppManager.isInited()
                && imxmppManager.isConnected();
    }

    @Override
    public boolean isConnectionInited() {
        if (PatchDispatcher.getTarget("", 11) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 11).dispatch(11, new Object[0], this);
        }
        return imxmppManager != null
                && imxmppManager.isInited();
    }

    @Override
    public void addConnectionListener(IMConnectionStatusListener listener) {
        if (PatchDispatcher.getTarget("", 19) != null) {
            PatchDispatcher.getTarget("", 19).dispatch(19, new Object[]{listener}, this);
            return;
        }
        // Null listeners are ignored. ArrayList accepts duplicates, so a listener added twice is
        // notified twice, and remove takes out only one occurrence.
        if (listener == null) {
            return;
        }
        if (imConnectionStatusListeners != null) {
            imConnectionStatusListeners.add(listener);
        }
    }

    @Override
    public void removeConnectionListener(IMConnectionStatusListener listener) {
        if (PatchDispatcher.getTarget("", 20) != null) {
            PatchDispatcher.getTarget("", 20).dispatch(20, new Object[]{listener}, this);
            return;
        }
        if (listener == null) {
            return;
        }
        if (imConnectionStatusListeners != null) {
            imConnectionStatusListeners.remove(listener);
        }
    }

    public void mayBeInitConnnect(final IMResultCallBack callBack) {
        if (PatchDispatcher.getTarget("", 9) != null) {
            PatchDispatcher.getTarget("", 9).dispatch(9, new Object[]{callBack}, this);
            return;
        }
        // Connects without a forced pull and hands whatever result doConnect reports straight to
        // the caller's callback, if any.
        connect(false, new IMResultCallBack() {
            @Override
            public void onResult(ErrorCode errorCode, Object result, Exception exception) {
                if (PatchDispatcher.getTarget("", 1) != null) {
                    PatchDispatcher.getTarget("", 1).dispatch(1, new Object[]{errorCode, result, exception}, this);
                } else {
                    ErrorCode errorCode1 = ErrorCode.SUCCESS;
                    if (callBack != null) {
                        callBack.onResult(errorCode, result, exception);
                    }
                }
            }
        });

    }

    public boolean isServiceConnected() {
        if (PatchDispatcher.getTarget("", 15) == null) {
            // True only with a manager present, the binding not marked disconnected, and the
            // manager inited; whether XMPP is actually connected is not checked.
            return imxmppManager != null && !isDisConnected && imxmppManager.isInited();
        }
        return (Boolean) PatchDispatcher.getTarget("", 15).dispatch(15, new Object[0], this);
    }

    @Subscribe
    public void onEvent(IMConnectionEvent connectionEvent) {
        if (PatchDispatcher.getTarget("", 4) != null) {
            PatchDispatcher.getTarget("", 4).dispatch(4, new Object[]{connectionEvent}, this);
            return;
        }
        // 0: 未知, 1: 连接中, 2: 已连接, 3: 断开
        int status = 0;

        // Listeners are notified on whichever thread posted the event, because the subscriber uses
        // EventBus's default delivery mode.
        switch (connectionEvent.getEvent()) {
            case CONNECTING_MSG_SERVER:
            case RECONNECTING_MSG_SERVER:
                status = 1;
                break;
            case CONNECT_MSG_SERVER_SUCCESS:
                //连接建立后立即同步会话信息
                IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(5, null);
            // CONNECT_MSG_SERVER_SUCCESS falls through to here after starting the sync with
            // argument 5, so both success events report status 2. Only the first connection
            // triggers that sync.
            case RECONNECTING_MSG_SERVER_SUCCESS:
                status = 2;
                break;
            case CONNECT_MSG_SERVER_FAILED:
            case RECONNECTING_MSG_SERVER_FAILED:
            case MSG_SERVER_ERR:
            case MSG_SERVER_DISCONNECT:
                status = 3;
                break;
            // Any other event leaves status at 0, and listeners are still notified with 0.
            default:
                break;
        }

        if (imConnectionStatusListeners != null) {
            // Listeners are called in the order they were added.
            for (IMConnectionStatusListener connectionStatusListener : imConnectionStatusListeners) {
                connectionStatusListener.onChanged(status);
            }
        }
    }

    public IMService getIMService() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (IMService) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], this);
        }
        return imService;
    }

    public IMXMPPManager getXmppManager(boolean isBind) {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return (IMXMPPManager) PatchDispatcher.getTarget("", 14).dispatch(14, new Object[]{new Byte(isBind ? (byte) 1 : (byte) 0)}, this);
        }
        // The bind runs asynchronously, so this returns whatever doConnect or disconnect last
        // stored, which may be null, not a manager fetched from the service.
        if (isBind) {
            startIMService();
        }
        return imxmppManager;
    }

    private boolean isInMainThread() {
        if (PatchDispatcher.getTarget("", 13) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 13).dispatch(13, new Object[0], this);
        }
        // Compares this thread's Looper with the main Looper; threads without a Looper return null
        // here, which is never the main one.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Synchronized so concurrent connects run one at a time. A second call waits, then finds the
     * manager connected and takes the else branch, reporting SUCCESS.
     */
    private synchronized void doConnect(boolean forcePullMessage, IMResultCallBack resultCallBack) {
        if (PatchDispatcher.getTarget("", 16) != null) {
            PatchDispatcher.getTarget("", 16).dispatch(16, new Object[]{new Byte(forcePullMessage ? (byte) 1 : (byte) 0), resultCallBack}, this);
            return;
        }

        logger.e("");
        // Binding is requested before the wait so the service callback has a chance to arrive
        // during the polling loop.
        startIMService();
        try {
            // the bind answers on the main thread: a first connect waits for it
            for (int i = 0; imService == null && i < WAITCOUNT; i++) {
                Thread.sleep(100);
            }
            // If the bind has not answered after WAITCOUNT tries, imService is still null; this
            // line then throws, and the callback receives EXCEPTION.
            imxmppManager = imService.getImxmppManager();
            // A null manager also takes the else branch, which reports SUCCESS and skips
            // checkConnection.
            if (imxmppManager != null && !imxmppManager.isConnected()) {
                logger.e("");
                IMLoginInfo loginInfo = IMLoginManager.instance().currentLoginInfo();
                if (loginInfo == null) {
                    // A missing login info takes the same path as other failures: the catch
                    // reports EXCEPTION and logs a trace.
                    throw new NullPointerException("");
                }
                String account = StringUtil.toLowerCase(loginInfo.getAccount());
                // The account sent to xmppLogin is the normalised value, not uidForDB; xmppLogin's
                // boolean decides between SUCCESS and FAILED.
                boolean success = imxmppManager.xmppLogin(account, loginInfo.getToken());

                if (resultCallBack != null) {
                    logger.e("");
                    resultCallBack.onResult(success ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, null, null);
                }
                // This sync with argument 4 runs whether the login succeeded or failed.
                if (!forcePullMessage) {
                    //处理会话信息
                    IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(4, null);
                }
            } else {
                if (resultCallBack != null) {
                    resultCallBack.onResult(IMResultCallBack.ErrorCode.SUCCESS, null, null);
                }
                if (imxmppManager != null) {
                    // The manager is already connected, so it is only asked to check the existing
                    // connection.
                    imxmppManager.checkConnection();
                }
            }
        } catch (Exception e) {
            logger.e("", e.getMessage());
            if (resultCallBack != null) {
                resultCallBack.onResult(IMResultCallBack.ErrorCode.EXCEPTION, null, e);
            }
            Map<String, String> devExtInfo = new HashMap<>();
            devExtInfo.put("", e.getMessage());
            IMActionLogUtil.logDevTrace("", devExtInfo);
        }
    }

    public void startIMService() {
        if (PatchDispatcher.getTarget("", 17) != null) {
            PatchDispatcher.getTarget("", 17).dispatch(17, new Object[0], this);
            return;
        }
        // Rebinds only when no service has arrived yet or the binding was reported lost; otherwise
        // this does nothing.
        if (isDisConnected || imService == null) {
            bindIMService();
        }
    }

    private boolean bindIMService() {
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (Boolean) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], this);
        }
        logger.d("");
        // ctx is inherited from IMManager; without it, no bind is attempted and false is returned.
        if (ctx == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClass(ctx, IMService.class);
        boolean success = ctx.bindService(intent, imServiceConnection, Context.BIND_AUTO_CREATE);
        if (!success) {
            logger.e("");
            // A failed bind is retried once straight away, but false is returned whatever the
            // retry yields.
            ctx.bindService(intent, imServiceConnection, Context.BIND_AUTO_CREATE);
            return false;
        } else {
            logger.i("");
            return true;
        }
    }

    private void unbindIMService() {
        if (PatchDispatcher.getTarget("", 8) != null) {
            PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], this);
            return;
        }
        if (ctx == null) {
            return;
        }
        try {
            // Android throws IllegalArgumentException when unbinding a connection that is not
            // bound, so reset still finishes if the bind never succeeded.
            ctx.unbindService(imServiceConnection);
        } catch (IllegalArgumentException ex) {
            logger.w("", ex.getMessage());
        }
        logger.i("");
    }

    public void triggerConnectionEvent(IMConnectionEvent.Event event) {
        if (PatchDispatcher.getTarget("", 5) != null) {
            PatchDispatcher.getTarget("", 5).dispatch(5, new Object[]{event}, this);
            return;
        }
        IMConnectionEvent connectionEvent = new IMConnectionEvent(event);
        // The event goes through the default EventBus and reaches onEvent on the calling thread.
        EventBus.getDefault().post(connectionEvent);
    }

    /**
     * Static and shared by every use of this class; it stays null until doOnStart, and add, remove
     * and notify all skip a null list.
     */
    private static List<IMConnectionStatusListener> imConnectionStatusListeners;
}
