/*
 * Holds the chat SDK's global state in statics: the options, the application context, an init
 * flag, the listeners waiting for init, and a registry that maps each service interface to its
 * manager singleton. init stores the context and options, sets up action logging, starts the
 * connection and send managers, then sets the flag and gives each queued listener its one
 * callback. A listener added after init is called at once. getService works at any time, since the
 * registry is filled when the class loads.
 */
package ctrip.android.imlib.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.imlib.sdk.communication.http.ClientIDManager;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.listener.IMSDKInitStatusListener;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.conversation.IMConversationService;
import ctrip.android.imlib.sdk.group.IMGroupService;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.manager.IMGroupManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMUserManager;
import ctrip.android.imlib.sdk.msg.IMChatService;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.msg.IMSendMessageManager;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.user.IMUserService;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

/**
 * Entry of the chat SDK: its options, its init state and the services it offers.
 */
public class IMSDK {

    /**
     * Options the SDK is started with.
     */
    public static class IMSDKOptions {
        /**
         * Defaults to production, so isTest is false unless the caller picks another environment.
         */
        public EnvType envType = EnvType.PRD;
        public boolean enableLog;
    }

    /**
     * Starts as a default options object, so getSDKOptions and isTest work before init. init
     * replaces it only when it is given non-null options.
     */
    private static IMSDKOptions sdkOptions = new IMSDKOptions();
    private static Context context;
    private static boolean inited;
    /**
     * Filled only while inited is false and emptied by init, so each queued listener is told once.
     */
    private static final List<IMSDKInitStatusListener> initStatusListeners = new ArrayList<>();
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        // Six service interfaces are registered when the class loads, each with its manager
        // singleton. getService returns null for any other class.
        services.put(IMLoginService.class, IMLoginManager.instance());
        services.put(IMConversationService.class, IMConversationManager.instance());
        services.put(IMChatService.class, IMChatManager.instance());
        services.put(IMUserService.class, IMUserManager.instance());
        services.put(IMGroupService.class, IMGroupManager.instance());
        services.put(IMConnectionService.class, IMConnectManager.instance());
    }

    /**
     * Starts the SDK with the application context and options (the analytics environment the SDK logs to, the
     * connection and send managers), and tells the waiting listeners.
     */
    public static void init(Context appContext, IMSDKOptions options) {
        List<IMSDKInitStatusListener> listeners;
        synchronized (IMSDK.class) {
            // appContext must not be null. Only its application context is kept, so an activity
            // passed in is not held.
            context = appContext.getApplicationContext();
            BaseContextUtil.setAppContext(context);
            if (options != null) {
                // The options go in before the logging setup below, because isTest reads them.
                // Null options keep the current ones.
                sdkOptions = options;
            }
            IMActionLogUtil.initAppEnvironment(context, ClientIDManager.getClientId(),
                    IMLoginManager.instance().currentAccount(), isTest());
            IMConnectManager.instance().start(context);
            IMSendMessageManager.instance().start(context);
            // Set under the same lock that addIMSDKInitStatusListener checks. A listener added at
            // the same moment is therefore either in the snapshot below or sees inited and is
            // called directly.
            inited = true;
            listeners = new ArrayList<>(initStatusListeners);
            initStatusListeners.clear();
        }
        // The listeners run after the lock is released, so their code does not block other threads
        // calling into IMSDK.
        for (IMSDKInitStatusListener listener : listeners) {
            listener.finishInited(true);
        }
    }

    public static synchronized boolean isInited() {
        return inited;
    }

    /**
     * The listener is told once, when the SDK has finished its init.
     */
    public static void addIMSDKInitStatusListener(IMSDKInitStatusListener listener) {
        synchronized (IMSDK.class) {
            if (!inited) {
                if (listener != null && !initStatusListeners.contains(listener)) {
                    initStatusListeners.add(listener);
                }
                return;
            }
        }
        if (listener != null) {
            listener.finishInited(true);
        }
    }

    public static IMSDKOptions getSDKOptions() {
        return sdkOptions;
    }

    /**
     * Test builds: every environment but production.
     */
    public static boolean isTest() {
        return sdkOptions.envType != EnvType.PRD;
    }

    public static Context getContext() {
        return context != null ? context : BaseContextUtil.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        synchronized (services) {
            return (T) services.get(serviceClass);
        }
    }
}
