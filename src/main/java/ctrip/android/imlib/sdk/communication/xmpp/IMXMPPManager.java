/*
 * Manages one Smack XMPP TCP connection for the chat SDK: it builds and logs in the connection,
 * keeps it alive, sends chat and typing stanzas, and turns incoming stanzas into IMMessage objects
 * and SDK events. xmppLogin builds the connection on first use and registers the stanza,
 * connection, ping and app-lifecycle listeners; doOnStart adds a broadcast receiver for screen-on
 * and connectivity changes, and reset tears all of it down. Each outgoing chat message is held in
 * two maps keyed by its local id and gets a main-thread timeout, and either a send_result stanza
 * or that timeout settles it. The static isNormalDisconnect flag keeps the screen, network and
 * foreground triggers from reconnecting after an explicit disconnect.
 */
package ctrip.android.imlib.sdk.communication.xmpp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.LifecycleManager;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.config.IMXmppConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.conversation.IMConversationSyncManager;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.event.IMConnectionEvent;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.manager.IMChatManager;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMConversationManager;
import ctrip.android.imlib.sdk.manager.IMLoginManager;
import ctrip.android.imlib.sdk.manager.IMManager;
import ctrip.android.imlib.sdk.model.IMConversation;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRevokeMessageNotification;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.IMLibUtil;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;
import ctrip.android.imlib.sdk.utils.XmppUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.FlexibleStanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.id.StanzaIdUtil;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.debugger.android.Logger;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

/**
 * xmpp connection manager
 */
public class IMXMPPManager extends IMManager {
    /**
     * Created eagerly when the class loads, so instance() never returns null and every caller
     * shares the connection state below.
     */
    private static IMXMPPManager     instance                 = new IMXMPPManager();

    private IMLogger logger          = IMLogger.getLogger(IMXMPPManager.class);

    /**
     * The live connection; null until xmppLogin builds it and again after closeXMPPConnection.
     * Most methods check it for null before use.
     */
    private IMXMPPTcpConnection            mXMPPConnection      = null;
    /**
     * Built once in initXMPPConnection and reused, with the credentials it was first built with,
     * until closeXMPPConnection clears it.
     */
    private XMPPTCPConnectionConfiguration mXMPPConnectionConfig= null;
    private PingManager              mPingManager   = null;
    private PingFailedListener       mPingFailedListener = null;
    private StanzaListener           mStanzaListener = null;
    private ConnectionListener       mConnectionListener = null;

    private IMSyncReceiver           mSyncReceiver = null;

    private IMReconnectManager       mReconnectManager = null;

    private LifecycleManager.Listener   mLifecycleListener  = null;
    /**
     * Static flag: disconnect sets it, and xmppLogin and forceConnect clear it. While it is set,
     * the screen-on, network-change and foreground handlers do not check or restart the
     * connection.
     */
    private static boolean isNormalDisconnect                  = false;

    private static final int CONNECT_ERROR_CODE = 1001;
    private static final int ONCLOSE_ERROR_CODE = 1002;
    private static final int SHUTDOWN_CODE      = 1000;
    private static final int SEND_ACK_ERROR_CODE= 1004;

    /**
     * Number of failed sends after which getSendMsgTimeout switches from the long timeout to the
     * short one.
     */
    private static final int FAIL_TIME_SWITCH = 3;

    /**
     * The what code of the Handler timeout messages. It is only compared with Handler message
     * codes, so sharing its value with CONNECT_ERROR_CODE has no effect.
     */
    private static final int SEND_MSG_TIMEOUT = 1001;
    private static final int SEND_MSG_TIMEOUT_MS =  10 * 1000;
    private static final int SEND_MSG_TIMEOUT_SHORT_MS =  5 * 1000;

    /**
     * Outgoing stanzas waiting for a send_result, keyed by stanza id (the message's local id).
     * sendFail clears the map and tryReSendMessage resends whatever is in it.
     */
    private ConcurrentHashMap<String, Message> xmppMessageQuene = new ConcurrentHashMap<>(); //发送消息的缓存队列
    /**
     * The IMMessage behind each pending stanza, keyed by the same local id, so an ack can update
     * the caller's message object. Entries leave the map only through
     * checkSendingMessageFromQueue.
     */
    private static ConcurrentHashMap<String, IMMessage> sendingMessageMap = new ConcurrentHashMap<>(); //发送消息的缓存队列
    /**
     * Set back to 0 by any send_result, and raised once for each message that sendFail times out;
     * getSendMsgTimeout reads it.
     */
    private int sendFailCount = 0; //发送失败次数

    /**
     * Makes a checkConnection call return at once while an earlier run is still in progress.
     */
    private boolean isCheckConnectionRunning = false;

    /**
     * get singleton instance
     * @return => IMXMPPManager
     */
    public static IMXMPPManager instance(){
        // Gives back the eagerly created singleton; there is no lazy creation or locking.
        return instance;
    }

    /**
     * Runs on the main looper. A delayed SEND_MSG_TIMEOUT that is not removed by an ack fails
     * every pending message, asks the reconnect manager to reconnect and broadcasts a sync
     * request.
     */
    private  Handler xmppMonitorhandler = new Handler(Looper.getMainLooper()){ //主线程Looper上的发送超时监控
        public void handleMessage(android.os.Message msg) {
            if (msg.what == SEND_MSG_TIMEOUT){ //处理消息
                sendFail();
                if (mReconnectManager != null) {
                    mReconnectManager.reconnect();
                }
                sendNotifySync();
            }
        }
    };

    /**
     * Builds and wires the connection on the first call only; later calls reuse it and just
     * connect or log in as needed. It returns true when no exception escapes connect/login,
     * including when the connection already exists. It returns false on connection or auth errors,
     * after starting a background check and logging the failure.
     */
    public boolean xmppLogin(String username, String password){
        // Cleared first so that the triggers gated by this flag work again after an earlier
        // disconnect.
        isNormalDisconnect = false;
        if(mXMPPConnection == null){
            // The listeners below need the connection object, so initXMPPConnection must run
            // first; registerPingListener in particular gets its PingManager for mXMPPConnection.
            initXMPPConnection(username, password);
            registerMessageListener();
            registerConnectionListener();
            registerPingListener();
            registerLifeCycleListener();
        }
        logger.d("enter loginSync method; isconnected = " + mXMPPConnection.isConnected() +
                "; authenticated = " + mXMPPConnection.isAuthenticated());
        logger.d("enter loginSync method; username = " + username);
        try {
            if(!mXMPPConnection.isConnected()) {
                mXMPPConnection.connect();
            }

            // Login runs after connect because Smack needs an open stream before authenticating;
            // it uses the credentials stored in the configuration.
            if (!mXMPPConnection.isAuthenticated()) {
                mXMPPConnection.login();
            }

        } catch (SmackException.AlreadyConnectedException e) {
            logger.e("链接已经建立");
            checkConnection();
        } catch (SmackException | IOException | XMPPException | InterruptedException e) {
            logger.e("", e.getMessage());
            checkConnection();

            Map<String,String> map = new HashMap<>();
            map.put("status", "connectionException");
            map.put("error", e.getMessage());
            logXmppConnectionProcess(map);
            return false;
        } catch (Exception e) {
            logger.e("", e.getMessage());

            Map<String,String> map = new HashMap<>();
            map.put("status", "connectionException");
            map.put("error", e.getMessage());
            logXmppConnectionProcess(map);
            return false;
        }
        return true;
    }

    @SuppressLint("MissingPermission")
    private class IMSyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // On screen-on it verifies the connection with a ping unless the user disconnected on
            // purpose, and then always asks the conversation sync manager for a full sync with
            // argument 5.
            if ( action.equals("android.intent.action.SCREEN_ON")) {
                ///屏幕唤醒
                logger.d("");
                if (!isNormalDisconnect && mXMPPConnection != null) {
                    logger.e("","--onScreenOn--");
                    checkConnection();
                }

                IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(5, null);

            } else if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                //网络状态发生改变
                logger.d("sync 网络状态已经改变");
                // Without a context the connectivity service cannot be read, so the event is
                // dropped.
                if(ctx == null){
                    return;
                }
                ConnectivityManager manager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();

                // Runs only when an active network is available. Any reconnect already in progress
                // is aborted and restarted with zero fixed delay, so recovery after a network
                // change starts at once instead of waiting for the back-off.
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    if (!isNormalDisconnect && mXMPPConnection != null) {
                        logger.e("","OnNetWorkChange:" + name);
                        if(mReconnectManager != null){
                            mReconnectManager.abortPossiblyRunningReconnection();
                            mReconnectManager.setFixedDelay(0);
                            mReconnectManager.reconnect();
                        }
                    }
                    logger.d("sync 当前网络名称：" + name);

                    // A conversation sync (argument 4) runs on every available-network event,
                    // whether or not the XMPP connection was restarted.
                    IMConversationSyncManager.instance().syncAllConversationsInfoAndMessages(4, null);
                }else {
                    logger.d("sync 没有可用网络");
                }
            }
        }
    }



    /****************************
     * Sync XMPPTCPConnection
     * **************************/
    private int getSendMsgTimeout() {
        // Gives 5000 ms once sendFailCount reaches FAIL_TIME_SWITCH (3) and 10000 ms otherwise.
        // For example, after one timeout that failed three pending messages the count is 3, so the
        // next messages get the 5 s timeout until any send_result sets the count back to 0.
        return sendFailCount >= FAIL_TIME_SWITCH ?
                SEND_MSG_TIMEOUT_SHORT_MS : SEND_MSG_TIMEOUT_MS;
    }

    /**
     * Always true, so logXmppConnectionProcess always emits its trace.
     */
    private boolean isNeedXmppReconnectLog() {
        return true;
    }

    /**
     * Serialises an outgoing IMMessage into the JSON text used as the stanza body. Group
     * conversations are marked groupchat and all others chat. A missing local id is replaced by a
     * fresh Smack stanza id in the body only; the stanza id itself is set separately in
     * sendMessage. If a put throws, the fields added so far are still returned.
     */
    private String assemblyXMPPBody(IMMessage message) {
        JSONObject body = new JSONObject();
        try {
            String chattype = message.getConversationType() == ConversationType.GROUP_CHAT ?
                    "groupchat" : "chat";

            String localid = message.getLocalId();
            if (TextUtils.isEmpty(localid)) {
                localid = StanzaIdUtil.newStanzaId();
            }

            body.put("chattype", chattype);
            body.put("biztype", message.getBizType());
            body.put("localid", localid);
            body.put("msg", MessageUtil.getXmppMessageBody(message, true));
            body.put("", MessageUtil.getXmppMessageType(message));
            body.put("autoextend", 0);

            String threadId = message.getThreadId();
            body.put("threadid", TextUtils.isEmpty(threadId) ? "" :
                    threadId);
        } catch (JSONException e) {
            logger.e("encodeImageText error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "encodeImageText");
        }
        return body.toString();
    }


    /**
     * When already authenticated, it only sends an available presence. Otherwise it logs in with
     * explicit credentials and the static client resource, but only on a connected stream. It
     * returns false on any failure.
     */
    private boolean auth(String username, String password) {

        logger.d("enter auth method; isAuthenticated() = " + mXMPPConnection.isAuthenticated()
                + "; isConnected = " + mXMPPConnection.isConnected());
        try {
        if (mXMPPConnection.isAuthenticated()) {
            Presence presence = new Presence(Presence.Type.available);
            mXMPPConnection.sendStanza(presence);
            return true;
        } else {
            if (!mXMPPConnection.isConnected())
                return false;
            try {
                mXMPPConnection.login(username, password, Resourcepart.from(XMPPTCPConnectionConfiguration.CLIENT_RESOURCE));
            } catch (XMPPException ex){
                ex.printStackTrace();
                return false;
            }catch (Exception ex){
                ex.printStackTrace();
                return false;
            }
        }
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * Dropping the configuration as well as the connection makes the next xmppLogin build a new
     * configuration from the credentials it is given.
     */
    private void closeXMPPConnection() {
        if (mXMPPConnection != null) {
            mXMPPConnection.disconnect();
        }
        mXMPPConnectionConfig = null;
        mXMPPConnection = null;
    }

    /**
     * Opens the stream and authenticates if needed, and returns true when both steps succeed. On a
     * network, XMPP or interruption error it hands recovery to the reconnect manager: it aborts
     * any running attempt, sets random increasing delay and calls reconnect. Other exceptions are
     * swallowed and give false.
     */
    private boolean connect() {
        logger.d("enter connect method; connected = " + mXMPPConnection.isConnected());
        try {
            if(mXMPPConnection != null && !mXMPPConnection.isConnected()) {
                try {
                    mXMPPConnection.connect();
                } catch (SmackException.AlreadyConnectedException ex) {
                    logger.d("Error while connecting");
                }
            }

            if (mXMPPConnection != null && !mXMPPConnection.isAuthenticated()) {
                mXMPPConnection.login();
            }
            return true;
        } catch (IOException | XMPPException | InterruptedException | SmackException ex) {
            if (mReconnectManager != null) {
                logger.e("checkConnection & start reconnect ");
                mReconnectManager.abortPossiblyRunningReconnection();
                mReconnectManager.setReconnectionPolicy(IMReconnectManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
                mReconnectManager.reconnect();
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * disconnect sets isNormalDisconnect, so it is cleared again before reconnecting; otherwise a
     * forced reconnect would silence the later screen, network and foreground checks.
     */
    private void forceConnect() {
        disconnect();
        isNormalDisconnect = false;
        connect();
    }


    /**
     * Besides returning the resource, this writes the static CLIENT_RESOURCE, which sendMessage
     * and sendTypingMessageToUserId append to every JID. It must therefore run, through
     * initXMPPConnection, before any stanza is built.
     */
    private static String xmppResource() {
        String resource = IMSDKConfig.getChatAppPlatform() + "-" + IMSDKConfig.getChatAppID() + "-" + IMSDKConfig.getChatAppVersion();
        XMPPTCPConnectionConfiguration.CLIENT_RESOURCE = resource + "_" + IMSDKConfig.currentXmppVersion();
        return XMPPTCPConnectionConfiguration.CLIENT_RESOURCE;
    }

    /**
     * Builds the configuration (if absent), the connection and its reconnect manager. Stream
     * management and resumption are off, so recovery depends on the reconnect manager and the
     * resend queue. Success or failure is reported as a dev trace; on failure the exception is
     * only logged and mXMPPConnection may stay null.
     */
    private void initXMPPConnection(final String userName, final String password){
        Map<String,String> map = new HashMap<>();
        try {
            logger.d("IMXMPPManager Construct");
            String resource = xmppResource();
            Logger.getLogger().setFilePath(ctx.getFilesDir().getAbsolutePath() + "/IMLog");

            if (mXMPPConnectionConfig == null) {
                mXMPPConnectionConfig = XMPPTCPConnectionConfiguration.builder()
                        .setUsernameAndPassword(userName, password)
                        .setXmppDomain(IMXmppConfig.getXmppDomain())
                        .setHost(IMXmppConfig.getXmppHost())
                        .setResource(resource)
                        .setPort(IMXmppConfig.getXmppPort())
                        .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
                        .setDebuggerEnabled(IMSDK.getSDKOptions().enableLog)
                        .setConnectTimeout(15 * 1000)
                        .build();
            }

            // A new connection object is created on every call, even when the cached configuration
            // is reused.
            mXMPPConnection = new IMXMPPTcpConnection(mXMPPConnectionConfig);

            mXMPPConnection.setUseStreamManagement(false);
            mXMPPConnection.setUseStreamManagementResumption(false);

            mReconnectManager = IMReconnectManager.getInstanceFor(mXMPPConnection);
            mReconnectManager.enableAutomaticReconnection();
            mReconnectManager.setReconnectionPolicy(IMReconnectManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);

            Logger.getLogger().wirteLog(IMSDK.getSDKOptions().enableLog+ "Host-" + IMXmppConfig.getXmppHost (), null);

            map.put("init", "success");
            logger.e("imlib initXMPPConnection ok");
        } catch (Exception e) {
            map.put("init", "fail");
            map.put("error", e.getMessage());
            logger.e("imlib initXMPPConnection error",e);
        }
        IMActionLogUtil.logDevTrace("dev_im_tcp_init",map);
    }


    /**
     * Runs on a worker thread from ThreadUtil, because ping and reconnect block. It does nothing
     * until both the connection and the PingManager exist, that is after xmppLogin. A failed or
     * interrupted ping forces a full disconnect and reconnect, and each completed check is logged
     * with the step taken.
     */
    public void checkConnection() {
        ThreadUtil.threadWork(new Runnable() {
            @Override
            public void run() {
                // An overlapping call returns without waiting; the flag is cleared only at the end
                // of a run.
                if (isCheckConnectionRunning) {
                    return;
                }
                isCheckConnectionRunning = true;
                logger.e("checkConnection");
                if (mXMPPConnection != null && mPingManager != null) {
                    String step = "";

                    try {
                        logger.e("checkConnection & start ping ");

                        if (mReconnectManager != null) {
                            mReconnectManager.setReconnectionPolicy(IMReconnectManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
                        }

                        // pingMyServer(false) returns false rather than throwing when the server
                        // does not answer, and that is the case that forces a reconnect.
                        if (!mPingManager.pingMyServer(false)) {
                            step = "force connect";
                            forceConnect();
                        } else {
                            step = "start ping";
                        }
                    } catch (SmackException.NotConnectedException | InterruptedException e) {
                        forceConnect();
                        step = e.getMessage();
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("status", "checkConnection");
                    map.put("step", step);
                    map.put("isMainThread", ThreadUtil.isMainThread() ? "1" : "0");
                    logXmppConnectionProcess(map);
                }
                isCheckConnectionRunning = false;

            }
        });
    }

    /**
     * Marks the disconnect as intended, which stops the automatic reconnect triggers, and closes
     * the stream only if it is connected or authenticated. It always returns true and keeps the
     * connection object for a later xmppLogin.
     */
    public boolean disconnect() {
        logger.e("disconnect");

        isNormalDisconnect = true;
        if ( mXMPPConnection != null && (mXMPPConnection.isConnected() || mXMPPConnection.isAuthenticated()) ) {
            mXMPPConnection.disconnect();
        }
        return true;
    }


    public boolean isInited() {
        logger.d("isInited");
        return mXMPPConnection != null;
    }

    public boolean isConnected() {
        logger.d("isConnected");
        // True only when the stream is open and authenticated; a connected but not logged-in
        // stream counts as disconnected.
        return mXMPPConnection != null && mXMPPConnection.isConnected() && mXMPPConnection.isAuthenticated();
    }


    /********************************
     * ****************************
     * XMPP connection state notification
     * ****************************
     ***********************************/

    private static final int NOTIFY_DISCONNECT = 1;//disconnect
    private static final int NOTIFY_ERROR      = 2;//error
    private static final int NOTIFY_TRY_RECONNECT =3;//try to reconnect

    private static final int NOTIFY_RECONNECT_SUCC =4;//re connect succ
    private static final int NOTIFY_REREECONNECT_FAIL =5;//re connect fail

    private static final int NOTIFY_CONNECT_FAIL =6;//connect fail
    private static final int NOTIFY_CONNECT_SUCC =7;//connect succ

    /**
     * Turns one of the NOTIFY_ constants into the matching connection event on IMConnectManager;
     * any other value is ignored.
     */
    private void notifyConnectionStatus(int type) {
        switch (type) {
            case NOTIFY_DISCONNECT:
                IMConnectManager.instance().triggerConnectionEvent (IMConnectionEvent.Event.MSG_SERVER_DISCONNECT);
                break;

            case NOTIFY_ERROR:
                IMConnectManager.instance().triggerConnectionEvent (IMConnectionEvent.Event.MSG_SERVER_ERR);
                break;

            case NOTIFY_TRY_RECONNECT:
                IMConnectManager.instance().triggerConnectionEvent (IMConnectionEvent.Event.RECONNECTING_MSG_SERVER);
                break;

            case NOTIFY_RECONNECT_SUCC:
                IMConnectManager.instance().triggerConnectionEvent (IMConnectionEvent.Event.RECONNECTING_MSG_SERVER_SUCCESS);
                break;

            case NOTIFY_REREECONNECT_FAIL:
                IMConnectManager.instance().triggerConnectionEvent (IMConnectionEvent.Event.RECONNECTING_MSG_SERVER_FAILED);
                break;

            case NOTIFY_CONNECT_FAIL:
                IMConnectManager.instance().triggerConnectionEvent (IMConnectionEvent.Event.CONNECT_MSG_SERVER_FAILED);
                break;

            case NOTIFY_CONNECT_SUCC:
                IMConnectManager.instance().triggerConnectionEvent (IMConnectionEvent.Event.CONNECT_MSG_SERVER_SUCCESS);
                break;
        }
    }

    /********************************
     * ****************************
     * IMReceiver incomming message
     * ****************************
     ***********************************/

    private void onReceiveTypingMessage(Message notifyMessage) {
        if (notifyMessage == null) {
            return;
        }
        try {
            String userId = IMSDK.getService(IMLoginService.class).currentAccount();
            String fromJid = XmppUtil.parseBareName(notifyMessage.getFrom().toString());

            String toJid = XmppUtil.parseBareName(notifyMessage.getTo().toString());
            String partnerId;
            if ("1".equalsIgnoreCase(notifyMessage.getIsGroup())) {
                partnerId = XmppUtil.parseGroupChatSender(notifyMessage.getFrom().toString());
            } else {
                partnerId = XmppUtil.parseBareName(notifyMessage.getFrom().toString());
            }
            //是自己和自己的消息,不显示

            if (partnerId.equalsIgnoreCase(userId)) {
                return;
            }
            // toChatMessageFromMessage returns null for an id already in the database; the typing
            // event is still fired, with that null message.
            IMMessage message = toChatMessageFromMessage(partnerId, toJid, notifyMessage);
            JSONObject msgBodyJson = new JSONObject(notifyMessage.getBody());
            int status = msgBodyJson.optInt("status");
            IMChatManager.instance().triggerTypingMessageReceiveEvent(status, fromJid, message);
            Map<String,String> map = new HashMap<>();
            map.put("body", notifyMessage.getBody());
            IMActionLogUtil.logMonitor("o_imtcp_typing_message", 0, map);
        } catch (Exception e) {
            logger.d("receiveException : " + (e != null ? e.getMessage() : ""));
        }
    }

    /**
     * Handles every incoming stanza other than send_result and input_state. It drops error
     * stanzas, business types that must not be stored, and stanzas addressed to another account;
     * the rest become revoke or receive events. Afterwards it logs the delivery latency.
     */
    private void onReceiveNotifyMessage(Message notifyMessage) {
        if (notifyMessage == null) {
            return;
        }
        long curTime = System.currentTimeMillis();
        String msgType = notifyMessage.getMsgType();

        if (notifyMessage.getType() == Message.Type.error) {//兼容收到error消息的情况
            return;
        }

        // getMessageBizType falls back to the biztype inside the body JSON when the stanza's own
        // bizType is empty or "0".
        String bizType = getMessageBizType(notifyMessage);

        if (IMLibUtil.noNeedInsertCov(bizType)) {
            String appId = IMSDKConfig.getChatAppID();
            Map<String,String> map = new HashMap<>();
            map.put("msgId",notifyMessage.getStanzaId());
            map.put("",bizType);
            map.put("appId",appId);
            IMActionLogUtil.logDevTrace("dev_im_no_insert_msg",map);
            return;
        }
        String userId = IMSDK.getService(IMLoginService.class).currentAccount();
        String toJid = XmppUtil.parseBareName(notifyMessage.getTo().toString());
        String partnerId;


        if (notifyMessage.getType() == Message.Type.groupchat) {
            partnerId = XmppUtil.parseGroupChatSender(notifyMessage.getFrom().toString());
        } else {
            // For one-to-one stanzas the group-sender parse is kept only when it yields the
            // current account, which covers messages sent to oneself. In every other case the bare
            // sender name is used.
            partnerId = XmppUtil.parseGroupChatSender(notifyMessage.getFrom().toString());
            //自己给自己发消息的情况
            if (TextUtils.isEmpty(partnerId) || !partnerId.equalsIgnoreCase(userId)) {
                partnerId = XmppUtil.parseBareName(notifyMessage.getFrom().toString());
            }
        }
        // Drops the stanza unless its bare recipient is the logged-in account.
        if (!toJid.equalsIgnoreCase(userId)) {
            return;
        }

        try {
            // A 1009 msgType with a body is not stored as a message; its messageId field names an
            // existing local message. Revoke and conversation-change events fire only when that
            // message exists and has not been marked removed.
            if(msgType.equalsIgnoreCase("1009")&&!TextUtils.isEmpty(notifyMessage.getBody())){
                JSONObject msgBodyJson = new JSONObject(notifyMessage.getBody());
                String msgId = msgBodyJson.optString("messageId");
                IMMessage message = CTChatMessageDbStore.instance().messageForId(msgId);
                if(message!=null){
                    //触发撤回消息数据
                    IMRevokeMessageNotification notification = new IMRevokeMessageNotification(notifyMessage,message);
                    //本地数据库查询没有标记已删除，再触发回调和最后消息刷新
                    if(!CTChatMessageDbStore.instance().isMessageHasRemoved(msgId)){
                        IMChatManager.instance().triggerMessageRevoke(notification);
                        List<IMConversation> conversationList=new ArrayList<>();
                        conversationList.add(notification.conversation);
                        //刷新最后
                        IMConversationManager.instance().triggerConversationChangeEvent(conversationList);
                    }
                }
            } else {
                IMMessage message = toChatMessageFromMessage(partnerId, toJid, notifyMessage);
                // A null result means the stanza id is already stored, so duplicates are not
                // reported twice.
                if (message == null) {
                    return;
                }

                IMChatManager.instance().triggerMessageReceiveEvent(message);
            }

            Map<String,String> map = new HashMap<>();
            map.put("msgId" , notifyMessage.getStanzaId());
            map.put("type" , notifyMessage.getType() != null ? notifyMessage.getType().toString() : "");
            map.put("body" , notifyMessage.toString() + notifyMessage.getBody());
            // Latency is now minus the server create time, both in ms, and is logged in seconds.
            // Example: created 1700000000000, received 1700000001500 gives 1500 ms, logged as 1.5.
            // A missing create time, or a result of 0 or less (clock skew), is logged as 500 ms.
            long time;
            String creattimes = notifyMessage.getCreateTime();
            if (TextUtils.isEmpty(creattimes)) {
                time = 500;
            } else {
                time = curTime - Long.parseLong(creattimes);
            }
            logger.e("curTime = " + curTime + ", creattime ts = " + notifyMessage.getTs()
                    + ", creattime ms = " + creattimes + ", time = " + time);
            if (time <= 0){
                time = 500;
            }
            IMActionLogUtil.logMonitor("",(double)(time)/1000,map);
        } catch (Exception e) {
            logger.d("receiveException : " + (e != null ? e.getMessage() : ""));
        }
    }

    /**
     * Acknowledges receipt to the service domain with a notify_ack that carries the incoming
     * stanza id. A send failure is only logged under SEND_ACK_ERROR_CODE and is not retried.
     */
    private void sendMessageReceiveAckToServer(Message notifyMessage) {
        if (notifyMessage == null) {
            return;
        }

        try {
            Message ackMsg = new Message();
            ackMsg.setType(Message.Type.notify_ack);
            ackMsg.setTo(mXMPPConnection.getXMPPServiceDomain());
            ackMsg.setStanzaId(notifyMessage.getStanzaId());
            mXMPPConnection.sendStanza(ackMsg);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            Logger.getLogger().wirteLog("重试发送消息ACK异常:" + notifyMessage.toString(), e);
            logSendRecvMessageAckError(SEND_ACK_ERROR_CODE, e);
        }
    }

    /**
     * Settles one outgoing message. It removes the stanza from the pending queue, cancels its
     * timeout and resets the failure counter, then updates the matching IMMessage from the result
     * body and fires the send-ack event. A result without chattype counts as failed. Error 0 or 3
     * counts as sent and stores the server message id; any other error code, or none, counts as
     * failed. Exceptions end processing silently.
     */
    private void onReceiveSendAckStanza(Message stanza) {
        if (stanza == null) {
            return;
        }
        try {
            Message xmppMessage = xmppMessageQuene.remove(stanza.getStanzaId());
            // removeMessages matches msg.obj by identity, so only the timer armed for this exact
            // stanza in putSendingXMPPMessageInQuene is cancelled.
            xmppMonitorhandler.removeMessages(SEND_MSG_TIMEOUT, xmppMessage);
            sendFailCount = 0;

            String msgId = stanza.getStanzaId();
            if (TextUtils.isEmpty(msgId)) {
                logger.d("TCP-notifyMessage-" + stanza.getBody());
                return;
            }

            // The IMMessage is taken out of the map here, so a repeated send_result for the same
            // id finds nothing and returns early.
            IMMessage message = checkSendingMessageFromQueue(msgId);
            if (message == null){
                return;
            }

            String text = stanza.getBody();
            JSONObject map = new JSONObject(text);

            // send_result 必须带有 chattype，否则视为发送失败
            String chattype = map.optString("chattype", "");

            if (TextUtils.isEmpty(chattype)) {
                message.setSendStatus(MessageSendStatus.ERROR);
            }else{
                int error = map.optInt("error", -1);
                String mid = map.optString("", "");
                // A create_time of "0" (or none) keeps the local timestamps; otherwise the server
                // time replaces both the sent and the received time.
                Long sentTime = Long.parseLong(map.optString("create_time", "0"));

                if (sentTime != 0) {
                    message.setSentTime(sentTime);
                    message.setReceivedTime(sentTime); //使用后台返回时间戳
                }

                if (error == 0
                        || error == 3) {
                    message.setMessageId(mid);
                    message.setSendStatus(MessageSendStatus.SENT);
                } else {
                    message.setSendStatus(MessageSendStatus.ERROR);
                }
            }
            IMChatManager.instance().triggerSendMessageAckEvent(message);
            logSendMessageSuccess(stanza);
        } catch (Exception e) {

        }

    }

    /**
     *
     * @param msgId 发送消息的stanzaId
     */
    private IMMessage checkSendingMessageFromQueue(String msgId) {
        //检查消息队列中是否有相关的消息
        if (sendingMessageMap.containsKey(msgId)) {
            IMMessage message = sendingMessageMap.get(msgId);
            sendingMessageMap.remove(msgId);
            return message;
        }

        return null;
    }

    /********************************
     * ****************************
     * registerMessageListener(mConnection)
     * ****************************
     ***********************************/
    private void registerMessageListener() {
        FlexibleStanzaTypeFilter<Message> filter = new FlexibleStanzaTypeFilter<Message>() {
            @Override
            protected boolean acceptSpecific(Message packet) {
                return true;
            }
        };
        //init message listener
        if (mStanzaListener == null) {
            mStanzaListener = new StanzaListener() {
                @Override
                public void processPacket(Stanza packet)
                        throws SmackException.NotConnectedException, InterruptedException {
                    logger.e("imlib mStanzaListener receive");

                    if (packet != null) {
                        // The cast holds because the filter is typed for Message and accepts every
                        // Message stanza.
                        Message notifyMessage = (Message) packet;
                        logger.e("imlib mStanzaListener receive xml body : %s",
                                notifyMessage.toXML().toString());
                        if (notifyMessage.getType() == Message.Type.send_result) {
                            onReceiveSendAckStanza(notifyMessage);
                        } else if (notifyMessage.getType() == Message.Type.input_state) {
                            sendMessageReceiveAckToServer(notifyMessage);
                            onReceiveTypingMessage(notifyMessage);
                        }else {
                            sendMessageReceiveAckToServer(notifyMessage);
                            onReceiveNotifyMessage(notifyMessage);
                        }
                    }
                }
            };
        }

        if (mXMPPConnection != null) {
            mXMPPConnection.removeAsyncStanzaListener(mStanzaListener);
            mXMPPConnection.addAsyncStanzaListener(mStanzaListener, filter);
        }
    }

    /**
     * Nulling the field makes the next registerMessageListener create a new listener.
     */
    private void unregisterMessageListener() {

        if (mXMPPConnection != null && mStanzaListener != null) {
            mXMPPConnection.removeAsyncStanzaListener(mStanzaListener);
        }

        mStanzaListener = null;
    }

    /********************************
     * ****************************
     * registerConnectionListener(mConnection)
     * ****************************
     ***********************************/
    private void registerConnectionListener(){
        if(mConnectionListener == null){

            mConnectionListener = new ConnectionListener(){

                @Override
                public void connected(XMPPConnection xmppConnection) {
                    notifyConnectionStatus(NOTIFY_CONNECT_SUCC);//notify connect succ
                    logger.e("xmpp status connected");
                    Map<String,String> map = new HashMap<>();
                    map.put("status", "connected");
                    logXmppConnectionProcess(map);
                }

                @Override
                public void authenticated(XMPPConnection xmppConnection, boolean resumed) {//auth succ
                    logger.e("xmpp status authenticated");
                    if(mReconnectManager!=null){
                        mReconnectManager.authenticated(xmppConnection,resumed);
                    }
                    Map<String,String> map = new HashMap<>();
                    map.put("status", "authenticated");
                    logXmppConnectionProcess(map);
                }

                @Override
                public void connectionClosed() {
                    logger.e("xmpp status connectionClosed");
                    notifyConnectionStatus(NOTIFY_DISCONNECT);//xmpp disconnected

                    if (mReconnectManager != null) {
                        mReconnectManager.connectionClosed();
                    }

                    Map<String,String> map = new HashMap<>();
                    map.put("status", "connectionClosed");
                    logXmppConnectionProcess(map);
                }

                @Override
                public void connectionClosedOnError(Exception e) {
                    logger.e("xmpp status connectionClosedOnError");
                    notifyConnectionStatus(NOTIFY_ERROR);//xmpp online err
                    if (mReconnectManager != null) {
                        mReconnectManager.connectionClosedOnError(mXMPPConnection,e);
                    }
                    Map<String,String> map = new HashMap<>();
                    map.put("status", "connectionClosedOnError");
                    map.put("error", e.getMessage());
                    logXmppConnectionProcess(map);
                }

                @Override
                public void reconnectingIn(int seconds) {//will be reconnecting
                    logger.e("xmpp status reconnectingIn %s", (seconds == 0?": try to Reconnect" : ""));
                    notifyConnectionStatus(NOTIFY_TRY_RECONNECT);//xmpp will online retry
                    HashMap<String,String> map = new HashMap<>();
                    map.put("status", "reconnectingIn" + (seconds == 0?": try to Reconnect" : ""));
                    map.put("seconds", "" + seconds);
                    logXmppConnectionProcess(map);
                }

                @Override
                public void reconnectionSuccessful() {
                    logger.e("xmpp status reconnectionSuccessful");
                    notifyConnectionStatus(NOTIFY_RECONNECT_SUCC);//notify reconnect succ
                    // After a successful reconnect every stanza still waiting for a send_result is
                    // sent again.
                    tryReSendMessage();

                    Map<String,String> map = new HashMap<>();
                    map.put("status", "reconnectionSuccessful");
                    logXmppConnectionProcess(map);
                }

                @Override
                public void reconnectionFailed(Exception e) {
                    logger.e("xmpp status reconnectionFailed");
                    notifyConnectionStatus(NOTIFY_REREECONNECT_FAIL);//notify reconnect fail
                    Map<String,String> map = new HashMap<>();
                    map.put("status", "reconnectionFailed");
                    map.put("error", e.getMessage());
                    logXmppConnectionProcess(map);
                }
            };
        }

        if(mXMPPConnection != null){
            mXMPPConnection.removeConnectionListener(mConnectionListener);
            mXMPPConnection.addConnectionListener(mConnectionListener);
        }
        if(mReconnectManager != null) {
            mReconnectManager.addConnectionListener(mConnectionListener);
        }
    }

    private void unRegisterConnectionListener() {
        if (mXMPPConnection != null && mConnectionListener != null) {
            mXMPPConnection.removeConnectionListener(mConnectionListener);
        }
        mConnectionListener = null;
    }


    /**
     * Adds the current host and port to the caller's map, which is changed in place, before
     * sending it as a dev trace.
     */
    public void logXmppConnectionProcess(Map<String, String> condition){
        if(!isNeedXmppReconnectLog()){
            return;
        }
        if(mXMPPConnection != null){
            condition.put("host" , mXMPPConnection.getHost());
            condition.put("port" , mXMPPConnection.getPort()+"");
        }
        IMActionLogUtil.logDevTrace("dev_imtcp_process" , condition);
    }
    /********************************
     * ****************************
     * registerPingListener(mConnection)
     * ****************************
     ***********************************/
    private void registerPingListener() {
        if(mPingFailedListener == null){
            mPingFailedListener = new PingFailedListener() {
                @Override
                public void pingFailed(){
                    logger.e("xmpp status pingFailed");
                    if (mReconnectManager != null) {
                        mReconnectManager.abortPossiblyRunningReconnection();
                        mReconnectManager.setReconnectionPolicy(IMReconnectManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);

                        mReconnectManager.reconnect();
                    }
                    Map<String,String> map = new HashMap<>();
                    map.put("status", "pingFailed");
                    logXmppConnectionProcess(map);
                }
            };
        }
        if (mPingManager == null) {
            mPingManager = PingManager.getInstanceFor(mXMPPConnection);
        }

        // ping timeout 10s
        PingManager.setDefaultPingTimeout(10 * 1000);

        //interval each 45s ping
        mPingManager.setPingInterval(45);

        mPingManager.registerPingFailedListener(mPingFailedListener);
    }

    private void unRegisterPingListener() {

        // The failure listener is cleared only when a PingManager exists; either way the manager
        // reference is dropped so the next registration gets one for the new connection.
        if (mPingManager != null) {
            mPingManager.unregisterPingFailedListener(mPingFailedListener);
            mPingFailedListener = null;
        }
        mPingManager = null;
    }


    /********************************
     * ****************************
     * registerLifeCycleListener(mConnection)
     * ****************************
     ***********************************/
    private void registerLifeCycleListener() {
        if(mLifecycleListener == null) {
            mLifecycleListener = new LifecycleManager.Listener(){

                @Override
                public void onBecameForeground() {
                    //from background to Foreground
                    if (!isNormalDisconnect && mXMPPConnection != null) {
                        logger.e("","--onBecameForeground--");
                        checkConnection();
                    }
                }

                @Override
                public void onBecameBackground() { }
            };
        }

        LifecycleManager.getInstance().addListener(mLifecycleListener);
    }

    private void unRegisterLifeCycleListener(){

        if(mLifecycleListener != null){
            LifecycleManager.getInstance().removeListener(mLifecycleListener);

            mLifecycleListener = null;
        }
    }


    /********************************
     * ****************************
     * IMSyncReceiver(mConnection)
     * ****************************
     ***********************************/
    @Override
    public void doOnStart() {
        mSyncReceiver = new IMSyncReceiver();
        registerSyncReceiver(ctx);
    }

    @Override
    public void reset() {
        unRegisterSyncReceiver(ctx);
        unRegisterLifeCycleListener();
        unregisterMessageListener();
        unRegisterPingListener();
        unRegisterConnectionListener();
        if (mReconnectManager != null) {
            mReconnectManager.disableAutomaticReconnection();
            mReconnectManager.removeConnectionListener(mConnectionListener);
            mReconnectManager = null;
        }
        closeXMPPConnection();
    }

    public void registerSyncReceiver(Context context){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");//屏幕点亮广播
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");//网络状态变化

        logger.d("");

        logger.d("");
        try {
            // Registration errors are swallowed, so a failed registration only means no screen or
            // network triggers.
            context.registerReceiver(mSyncReceiver, filter);
        } catch (Exception e){

        }
    }

    public void unRegisterSyncReceiver(Context context) {
        logger.d("");
        logger.d("");
        try {
            if(mSyncReceiver != null) {
                context.unregisterReceiver(mSyncReceiver);
            }
            mSyncReceiver = null;
        }catch (Exception e) {
        }
    }

    /********************************
     * ****************************
     * send Message
     * ****************************
     ***********************************/

    /**
     * send message
     *
     * @param message
     * @throws RemoteException
     */
    public void sendMessage(IMMessage message) throws RemoteException {
        logger.d("sendMessage in... & localId = " + message.getLocalId());
        try {
            Message xmppMessage = new Message();
            xmppMessage.setFrom(JidCreate.from(XmppUtil.buildJid(message.getSenderJId()) + "/" +
                    XMPPTCPConnectionConfiguration.CLIENT_RESOURCE));
            if (message.getConversationType() == ConversationType.GROUP_CHAT ){
                 xmppMessage.setTo(JidCreate.from(XmppUtil.getGroupId(message.getPartnerJId()) + "/" +
                        XMPPTCPConnectionConfiguration.CLIENT_RESOURCE));
            }else{
                xmppMessage.setTo(JidCreate.from(XmppUtil.buildJid(message.getPartnerJId()) + "/" +
                        XMPPTCPConnectionConfiguration.CLIENT_RESOURCE));
            }

            xmppMessage.setStanzaId(message.getLocalId());
            xmppMessage.setBody(assemblyXMPPBody(message));
            xmppMessage.setType(Message.Type.send);

            // The IMMessage is stored before sending, so an ack that arrives quickly still finds
            // it.
            sendingMessageMap.put(message.getLocalId(), message);
            sendXmppMessage(xmppMessage);
        } catch (Exception e) {
            logger.e("sendMessage error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "sendMessageMethod");
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * Sends a typing-state stanza whose body is only {"status": inputStatus}. The target id is
     * lower-cased, and group targets also get isGroup "1". It uses a fresh random stanza id and is
     * not queued, so no timeout or resend applies to it.
     */
    public void sendTypingMessageToUserId(String targetId, int inputStatus, ConversationType type) throws RemoteException {
        logger.d("sendTypingMessageToUserId in... & targetId = " + targetId + ", inputStatus = " + inputStatus);
        try {

            String userId = IMLoginManager.instance().currentAccount();
            Message xmppMessage = new Message();

            xmppMessage.setFrom(JidCreate.from(XmppUtil.buildJid(userId) + "/" +
                    XMPPTCPConnectionConfiguration.CLIENT_RESOURCE));

            if(type == ConversationType.GROUP_CHAT){
                xmppMessage.setTo(JidCreate.from(XmppUtil.getGroupId(targetId.toLowerCase()) + "/" +
                        XMPPTCPConnectionConfiguration.CLIENT_RESOURCE));
                xmppMessage.setIsGroup("1");
            } else {
                xmppMessage.setTo(JidCreate.from(XmppUtil.buildJid(targetId.toLowerCase()) + "/" +
                        XMPPTCPConnectionConfiguration.CLIENT_RESOURCE));
            }

            xmppMessage.setStanzaId(StanzaIdUtil.newStanzaId());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", inputStatus);
            xmppMessage.setBody(jsonObject.toString());
            xmppMessage.setType(Message.Type.input_state);

            sendInputStateMessage(xmppMessage);

            Map<String,String> map = new HashMap<>();
            map.put("", targetId);
            map.put("status", "" +inputStatus);
            IMActionLogUtil.logMonitor("o_imtcp_send_inputstate" , 0, map);
        } catch (Exception e) {
            logger.e("sendTypingMessageToUserId error; message = " + e.getMessage());
            CTChatLogWriteUtil.logExceptionMessage(e, "sendTypingMessageToUserId");
            throw new RemoteException(e.getMessage());
        }
    }

    /**
     * send xmppMessage to Server
     * @param message
     */
    private void sendXmppMessage(Message message) {
        String realHost = "";
        int realPort = 0;
        try {
            putSendingXMPPMessageInQuene(message);
            if (mXMPPConnection != null) {
                mXMPPConnection.sendStanza(message);
                realHost = mXMPPConnection.getHost();
                realPort = mXMPPConnection.getPort();
            }

            Map<String,String> map = new HashMap<>();
            map.put("msgId" , message.getLocalId());
            map.put("type" , message.getType() != null ? message.getType().toString() : "");
            map.put("body" , message.toString() + message.getBody());
            map.put("host" , realHost);
            map.put("port" , realPort + "");
            IMActionLogUtil.logMonitor("o_imtcp_send_message" , 0, map);

        } catch (SmackException.NotConnectedException | InterruptedException e) {
            // On a send failure a reconnect with random increasing delay is requested; the queued
            // stanza is not removed here.
            Logger.getLogger().wirteLog("" + message.toString(), e);
            if(mReconnectManager != null) {
                mReconnectManager.setReconnectionPolicy(IMReconnectManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
                mReconnectManager.reconnect();
            }
        }
    }

    /**
     * Fire-and-forget: send failures are only written to the log, with no queue, timeout or
     * reconnect.
     */
    private void sendInputStateMessage(Message message) {
        try {
            if (mXMPPConnection != null) {
                mXMPPConnection.sendStanza(message);
            }

        } catch (SmackException.NotConnectedException | InterruptedException e) {
            Logger.getLogger().wirteLog("" + message.toString(), e);
        }
    }

    /**
     * The stanza passed in is the incoming send_result. The latency is measured from that stanza's
     * messageSendTime field and logged in seconds together with host and port.
     */
    private void logSendMessageSuccess(Message message) {
        String msgId = message.getStanzaId();

        Map<String,String> map = new HashMap<>();
        map.put("msgId",msgId);
        map.put("sendType", "tcp");
        map.put("isRetry", "0");
        map.put("type" , message.getType() != null ? message.getType().toString() : "");
        map.put("body" , message.toString() + message.getBody());

        long time;

        time = System.currentTimeMillis() - message.messageSendTime;

        if(mXMPPConnection != null){
            map.put("port" , mXMPPConnection.getPort() +"");
            map.put("host" , mXMPPConnection.getHost());
        }
        IMActionLogUtil.logMonitor("o_imtcp_send_success",(double)(time)/1000,map);
        Logger.getLogger().wirteLog("发送消息成功:" + message.toString(), null);
    }

    /**
     * Reports a code and a short exception summary (getExceptionDetailInfor) as a dev trace.
     */
    private void logSendRecvMessageAckError(int errCode, Throwable e) {
        Map map = new HashMap<>();
        map.put("code",errCode);
        map.put("error", getExceptionDetailInfor(e));
        IMActionLogUtil.logDevTrace("dev_imtcp_error",map);
    }

    /**
     * Called from the timeout handler. It removes every pending timeout, so one firing settles all
     * queued stanzas at once. It lowers the port weight and marks each queued message TIMEOUT with
     * a send-ack event, raising sendFailCount once per message. Finally it empties the queue.
     * Entries in sendingMessageMap are kept, so a late send_result can still update the message.
     */
    private void sendFail() {
        synchronized(this) {
            xmppMonitorhandler.removeMessages(SEND_MSG_TIMEOUT); //清空定时器，防止再次触发sendFail
            if (mXMPPConnection != null) {
                mXMPPConnection.downPortWeight();
            }
            if (xmppMessageQuene.size() > 0) {
                for (Map.Entry<String, Message> entry : xmppMessageQuene.entrySet()) {
                    Message message = entry.getValue();
                    Logger.getLogger().wirteLog("发送消息失败:" + message.toString(), null);
                    // Counted per message, so three stanzas pending at one timeout add 3 and bring
                    // the count to FAIL_TIME_SWITCH at once.
                    sendFailCount++;

                    IMMessage queneMsg = sendingMessageMap.get(message.getStanzaId());
                    if(queneMsg != null){
                        queneMsg.setTcpSendTimeTime(message.messageSendTime);
                        queneMsg.setSendStatus(MessageSendStatus.TIMEOUT);
                        IMChatManager.instance().triggerSendMessageAckEvent(queneMsg);
                    }

                    Map<String,String> map = new HashMap<>();
                    map.put("type", "sendfail");
                    map.put("msgId",message.getStanzaId());
                    map.put("isRetry", "0");
                    map.put("msgType" , message.getType() != null ? message.getType().toString() : "");
                    map.put("body" , message.toString() + message.getBody());

                    if(mXMPPConnection != null){
                        map.put("port" , mXMPPConnection.getPort() +"");
                        map.put("host" , mXMPPConnection.getHost());
                    }

                    long time;


                    time = System.currentTimeMillis() - message.messageSendTime;


                    IMActionLogUtil.logMonitor("" , (double)(time)/1000,map);
                }
                xmppMessageQuene.clear();
            }
        }
    }

    /**
     * Resends every queued stanza as it is. The stanzas stay in the queue, no new timeout is
     * armed, and send errors are ignored.
     */
    private synchronized void tryReSendMessage() {
        if (xmppMessageQuene.size() > 0) {
            if (mXMPPConnection == null) {
                return;
            }

            for (Map.Entry<String, Message> entry : xmppMessageQuene.entrySet()) {
                Message message = entry.getValue();
                Logger.getLogger().wirteLog("重试发送消息:" + message.toString(), null);
                try {
                    mXMPPConnection.sendStanza(message);
                } catch (SmackException.NotConnectedException | InterruptedException e) {
                }
            }
        }
    }

    /**
     * messageSendTime is set only when still 0, so a resend keeps the original time. The stanza
     * goes into the queue under its stanza id, and a delayed SEND_MSG_TIMEOUT is posted whose obj
     * is this stanza, so the ack handler can cancel exactly this timer.
     */
    private void  putSendingXMPPMessageInQuene(Message message){
        if(message.messageSendTime == 0){
            message.messageSendTime =System.currentTimeMillis();
        }
        xmppMessageQuene.put(message.getStanzaId(), message);
        android.os.Message msg = android.os.Message.obtain();  //赋值一个Message变量，以便传递消息
        msg.what= SEND_MSG_TIMEOUT;
        msg.obj=message;   //将发送的消息本身传递给Handler，便于按消息移除超时检测
        xmppMonitorhandler.sendMessageDelayed(msg, getSendMsgTimeout()); //延迟触发发送超时检测
        Logger.getLogger().wirteLog("开始调用发送消息", null);
    }


    /**
     * Broadcasts CHAT_NOTIFICATION_SYNC through the SDK context after a send timeout.
     */
    private static void sendNotifySync() {
        Intent intent = new Intent();
        intent.setAction("CHAT_NOTIFICATION_SYNC");
        IMSDK.getContext().sendBroadcast(intent);
    }

    /********************************
     * ****************************
     * toChatMessageFromMessage
     * ****************************
     ***********************************/
    private IMMessage toChatMessageFromMessage(String userId, String receiverId, Message notifyMessage){
        String msgId = notifyMessage.getStanzaId();

        IMMessage chatMessage0 = CTChatMessageDbStore.instance().messageForId(msgId);
        if (chatMessage0 != null) {
            return null;
        }

        IMMessage chatMessage = new IMMessage();
        String partnerId = XmppUtil.parseBareName(notifyMessage.getFrom().toString());

        chatMessage.setMessageId(msgId);
        String localId = notifyMessage.getLocalId();

        // A stanza without a local id gets "-1".
        chatMessage.setLocalId(TextUtils.isEmpty(localId) ? "-1" : localId);

        String createTime =  notifyMessage.getCreateTime();
        createTime = (createTime == null || TextUtils.isEmpty(createTime) ? "0" : createTime);

        // An empty create time becomes 0; a non-numeric one throws NumberFormatException, which
        // the callers catch.
        long sentTime = Long.parseLong(createTime);

        chatMessage.setSentTime(sentTime);

        chatMessage.setReceivedTime(sentTime);

        if (notifyMessage.getType() == Message.Type.groupchat || notifyMessage.getType() == Message.Type.sys_muc) {
            chatMessage.setSenderJId(userId);
            chatMessage.setConversationType(ConversationType.GROUP_CHAT);
        } else if (notifyMessage.getType() == Message.Type.chat || notifyMessage.getType() == Message.Type.sys_mam){
            chatMessage.setSenderJId(userId);
            chatMessage.setConversationType(ConversationType.CHAT);
        } else if (notifyMessage.getType() == Message.Type.input_state){
            chatMessage.setSenderJId(userId);
            chatMessage.setConversationType(ConversationType.NORMAL);
        } else {
            chatMessage.setSenderJId(userId);
            chatMessage.setConversationType(ConversationType.NORMAL);
        }
        chatMessage.setPartnerJId(partnerId);
        chatMessage.setSendStatus(MessageSendStatus.SENT);
        chatMessage.setExtend("");

        // When the sender argument equals the recipient, the message is treated as one this
        // account sent: SEND, READ and PLAY. Otherwise it is RECEIVE, UNREAD and UNPLAY.
        if(userId.equalsIgnoreCase(receiverId)){
                chatMessage.setMessageDirection(MessageDirection.SEND);
                chatMessage.setReceivedStatus(MessageReceivedStatus.READ);
                chatMessage.setPlayStatus(MessagePlayStatus.PLAY);
        } else{
                chatMessage.setMessageDirection(MessageDirection.RECEIVE);
                chatMessage.setReceivedStatus(MessageReceivedStatus.UNREAD);
                chatMessage.setPlayStatus(MessagePlayStatus.UNPLAY);
        }

        String threadId = notifyMessage.getThreadId();
        chatMessage.setThreadId(threadId);
        String bizType = notifyMessage.getBizType();
        chatMessage.setBizType(bizType);

        String msgType = notifyMessage.getMsgType();
        IMMessageContent messageContent = MessageUtil.getIMMessageContent(notifyMessage.getBody(), msgType);


        // These msgTypes carry the stanza tip as the content's default extend, are marked read and
        // are forced into a group conversation, whatever the stanza type.
        if ("1001".equalsIgnoreCase(msgType)
                || "1002".equalsIgnoreCase(msgType)
                || "1003".equalsIgnoreCase(msgType)) {
            messageContent.setDefaultExtend(notifyMessage.getTip());
            chatMessage.setReceivedStatus(MessageReceivedStatus.READ);
            chatMessage.setConversationType(ConversationType.GROUP_CHAT);
        }

        if ("1004".equalsIgnoreCase(msgType)
                || "1005".equalsIgnoreCase(msgType)
                || "1006".equalsIgnoreCase(msgType)
                || "1022".equalsIgnoreCase(msgType)) {
            chatMessage.setReceivedStatus(MessageReceivedStatus.READ);
            chatMessage.setConversationType(ConversationType.GROUP_CHAT);
        }

        if ("1021".equalsIgnoreCase(msgType)){
            chatMessage.setConversationType(ConversationType.CHAT);
        }
        chatMessage.setContent(messageContent);


        //msgType 1023 使用 ts 作为接收时间
        if("1023".equalsIgnoreCase(msgType)) {
            String ts = notifyMessage.getTs();
            long receivedTime = Long.parseLong(ts == null || TextUtils.isEmpty(ts) ? "0" : ts);
            chatMessage.setReceivedTime(receivedTime);
        }

        return chatMessage;
    }

    /**
     * Returns the exception's toString followed by at most four stack frames, as a list string
     * such as "[E, f0, f1, f2, f3]"; a null exception gives an empty string.
     */
    private String getExceptionDetailInfor(Throwable e) {
        if (e == null) {
            return "";
        }
        List<String> infor = new ArrayList<>();
        infor.add(e.toString());
        StackTraceElement[] list = e.getStackTrace();
        int count = 0;
        for (StackTraceElement item : list) {
            count++;
            // count is raised before the test, so on the fifth frame count - 1 is 4 and the loop
            // stops after frames 0 to 3.
            if (count - 1 >= 4) {
                break;
            }
            infor.add("" + item.toString());
        }
        return infor.toString();
    }

    /**
     * Uses the stanza's bizType unless it is empty or "0". Otherwise it parses each body as JSON
     * and takes content.biztype, where the last non-empty value wins. Bodies that are not JSON are
     * skipped, and if nothing is found the original empty or "0" value is returned.
     */
    private String getMessageBizType(Message notifyMessage) {
        String bizType = notifyMessage.getBizType();
        if (!TextUtils.equals("0", bizType) && !TextUtils.isEmpty(bizType)) {
            return bizType;
        }
        Set<Message.Body> jsonBodies = notifyMessage.getBodies();
        if (jsonBodies != null && jsonBodies.size() > 0) {
            Iterator<Message.Body> iterator = jsonBodies.iterator();
            while (iterator.hasNext()) {
                Message.Body body = iterator.next();
                String bodyContent = body.getMessage();
                try {
                    JSONObject json = new JSONObject(bodyContent);
                    JSONObject content = json.optJSONObject("content");
                    if (content != null) {
                        String bizTypeFromBody = content.optString("biztype");
                        if (!TextUtils.isEmpty(bizTypeFromBody)) {
                            bizType = bizTypeFromBody;
                        }
                    }
                } catch (Exception e) {
                    String exception = "message content error:" + e.getMessage() + "," + e.getClass();
                }
            }
        }

        return bizType;
    }
}
