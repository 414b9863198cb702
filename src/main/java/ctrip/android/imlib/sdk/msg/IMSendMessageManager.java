/*
 * Sends IM chat messages over the persistent XMPP connection and falls back to an HTTP POST when
 * that connection cannot be used. Media messages (audio, card image, speech, image, file, video)
 * get their local file uploaded through CosManager first, and are sent only once the upload
 * callback supplies the remote path. The HTTP path shares two collections: chatQueue holds waiting
 * messages and chatCallBacks holds callbacks keyed by local id; each enqueue and each HTTP
 * response polls the next message. File and video uploads are tracked in static collections keyed
 * by local id, so a repeated send rebinds to the upload already running. doOnStart must have run
 * before any HTTP send, and every method first offers the call to PatchDispatcher, which can take
 * it over.
 */
package ctrip.android.imlib.sdk.msg;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.callback.IMSendMessageCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.cos.CosManager;
import ctrip.android.imlib.sdk.db.store.CTChatMessageDbStore;
import ctrip.android.imlib.sdk.db.util.IMLogger;
import ctrip.android.imlib.sdk.event.IMFileUploadEvent;
import ctrip.android.imlib.sdk.manager.IMConnectManager;
import ctrip.android.imlib.sdk.manager.IMManager;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMVideoMessage;
import ctrip.android.imlib.sdk.socket.IMConnectionService;
import ctrip.android.imlib.sdk.support.CtripFileUploader;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.ImageUtil;
import ctrip.android.imlib.sdk.utils.MessageUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;

import hotfix.patch.dispatch.DispatchTarget;
import hotfix.patch.dispatch.PatchDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 发送消息管理
 */
public class IMSendMessageManager extends IMManager {

    /**
     * Messages waiting for an HTTP send. It is created in doOnStart and drained one message per
     * poll by sendChatMessageQueue. The contains check in sendMessageWithHttpPipe uses IMMessage
     * equality to avoid queuing the same message twice.
     */
    private ConcurrentLinkedQueue<IMMessage> chatQueue;//消息队列
    /**
     * Send callbacks keyed by the message's local id. sendMessageWithHttpPipe stores an entry, and
     * the HTTP response handler removes it after notifying. A second HTTP send with the same local
     * id replaces the earlier callback.
     */
    private ConcurrentHashMap<String, IMSendMessageCallBack> chatCallBacks;//回调
    /**
     * Created eagerly at class load and returned by instance() unless PatchDispatcher supplies an
     * object instead.
     */
    private static IMSendMessageManager inst = new IMSendMessageManager();
    private IMLogger logger = IMLogger.getLogger(IMSendMessageManager.class);
    /**
     * Static, so shared by every instance. It maps a local id to the uploader running that
     * message's file or video upload, and is created lazily by updateUploadStatus. It is a plain
     * HashMap with no locking.
     */
    public static Map<String, CtripFileUploader> fileUploadingInstance;
    /**
     * Local ids whose file or video upload is in progress. updateUploadStatus keeps it in step
     * with fileUploadingInstance, and isUploading reads it to decide whether to rebind to an
     * existing uploader.
     */
    public static List<String> fileUploadingList;

    /**
     * Tags returned by IMHttpClientManager for each HTTP send request. The list is created lazily
     * in sendHttpMessage, which is the only place that appends to it.
     */
    private List<String> requestTagList;//http返回tag

    /**
     * Returns the shared manager. When PatchDispatcher has a handler for index 1, the object its
     * accessFunc returns is used instead of inst.
     */
    public static IMSendMessageManager instance() {
        // When PatchDispatcher returns a handler for this method's index, the arguments are passed
        // to its accessFunc and the body below is skipped. Every method in this class starts with
        // the same guard.
        if (PatchDispatcher.getInterface("", 1) != null) {
            return (IMSendMessageManager) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], null);
        }
        return inst;
    }


    /**
     * Preferred send path. If the XMPP connection is already initialised, the message goes
     * straight to xmppManager. Otherwise a connect is requested and the message is sent once that
     * succeeds. A failed connect or any exception diverts the message to sendMessageWithHttpPipe.
     * The callback is passed on only to that HTTP fallback; the direct XMPP sends here never call
     * it.
     */
    public void sendMessageWithTcpPipe(final IMMessage message, IMSendMessageCallBack imSendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{message, imSendMessageCallBack}, this);
            return;
        }
        logger.d("sendMessageWithTcpPipe in...");
        try {
            // The manager is fetched before the connection check so that the connect callback
            // below can capture it and send once connected.
            final IMXMPPManager xmppManager = IMConnectManager.instance().getXmppManager(true);

            // This checks isConnectionInited. sendTypingMessageToUserId uses isConnected instead.
            if (IMConnectManager.instance().isConnectionInited()) {
                xmppManager.sendMessage(message);
            } else {
                //连接未初始化时先主动连接，连接失败则走http
                IMSDK.getService(IMConnectionService.class).connect(false, new IMResultCallBack() {
                    @Override
                    public void onResult(ErrorCode errorCode, Object data, Exception exception) {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{errorCode, data, exception}, this);
                            return;
                        }
                        try {
                            // Only ErrorCode.SUCCESS sends over XMPP. Any other code goes to the
                            // HTTP path, and so does an exception thrown by sendMessage in the
                            // catch below.
                            if (errorCode == ErrorCode.SUCCESS) {
                                xmppManager.sendMessage(message);
                            } else {
                                sendMessageWithHttpPipe(message, imSendMessageCallBack);
                            }
                        } catch (Exception e) {
                            sendMessageWithHttpPipe(message, imSendMessageCallBack);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Covers exceptions from obtaining the XMPP manager or from the direct send, so a
            // failure before or during the XMPP attempt still reaches the HTTP path.
            sendMessageWithHttpPipe(message, imSendMessageCallBack);
        }

    }

    /**
     * Registers the callback under the message's local id, enqueues the message unless it is
     * already waiting, then polls the queue. Each call polls once, so two calls in a row can start
     * two concurrent POSTs; each response polls again to keep the queue draining.
     */
    public void sendMessageWithHttpPipe(IMMessage message, IMSendMessageCallBack imSendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 5) != null) {
            PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[]{message, imSendMessageCallBack}, this);
            return;
        }
        logger.d("sendMessageWithHttpPipe in...");
        chatCallBacks.put(message.getLocalId(), imSendMessageCallBack);
        // The queue-entry time is stamped only when the message is newly enqueued, so a message
        // already waiting keeps its first timestamp. sendHttpMessage later subtracts that
        // timestamp from the request start to measure the wait.
        if (!chatQueue.contains(message)) {
            message.setHttpInQueueTime(System.currentTimeMillis());
            chatQueue.add(message);
        }
        sendChatMessageQueue();

    }

    /**
     * Takes at most one message off the queue and starts its POST. An empty queue ends the chain
     * of polls started by sendMessageWithHttpPipe and by each HTTP response.
     */
    private void sendChatMessageQueue() {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[0], this);
            return;
        }
        if (chatQueue.isEmpty()) {
            return;
        }

        // poll can still return null if another thread drained the queue after the isEmpty check,
        // which is why the result is checked.
        IMMessage message = chatQueue.poll();
        if (message != null) {
            sendHttpMessage(message);
        }
    }

    /**
     * Posts one message to the send URL. The response handler writes the outcome to the local
     * database, notifies and drops the registered callback, polls the next queued message, asks
     * the XMPP manager to check its connection, and logs timing metrics.
     */
    private void sendHttpMessage(final IMMessage ctChatMessage) {
        if (PatchDispatcher.getInterface("", 9) != null) {
            PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[]{ctChatMessage}, this);
            return;
        }
        logger.d("sendHttpMessage in...");
        // Start time of the request, used for the queue-wait and request-duration metrics in the
        // response handler.
        final long start = System.currentTimeMillis();
        String sendHttpMessageUrl = IMUrlConfig.getSendHttpMessageUrl();
        // httpPost params which contain message info
        HashMap<String, Object> paramMap = httpRequestWithMessage(ctChatMessage);
        // The callback is looked up once, before the request. If none is registered, the response
        // still updates the database but nobody is notified. A reset() after this point does not
        // stop the notification, because the reference is already captured.
        final IMSendMessageCallBack imSendMessageCallBack = chatCallBacks != null && chatCallBacks.containsKey(ctChatMessage.getLocalId()) ?
                chatCallBacks.get(ctChatMessage.getLocalId()) : null;
        // Built before the request so the response handler can add the server message id and error
        // details to the same map.
        final Map<String, String> monitorMap = initUBTActionParams(ctChatMessage);
        String httpTag = IMHttpClientManager.instance().asyncPostRequest(sendHttpMessageUrl, paramMap, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject responseJson, Exception e) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{errorCode, responseJson, e}, this);
                    return;
                }
                // All values are in milliseconds. For example, queued at 1000, started at 1200,
                // ended at 1700, with a TCP send time of 900: httpInQueue = 200, httpRequest =
                // 500, totalTime = 1700 - 200 - 900 = 600. They are logged divided by 1000, as
                // seconds.
                long end = System.currentTimeMillis();
                long httpInQueue = start - ctChatMessage.getHttpInQueueTime();
                long httpRequest = end - start;
                long totalTime = end - httpInQueue - ctChatMessage.getTcpSendTimeTime();
                // A successful transport result alone is not enough. The JSON must also be
                // present, and the server status decides between SENT and ERROR below.
                if (errorCode == ErrorCode.SUCCESS && responseJson != null) {
                    logger.d("sendHttpMessage response");
                    // The defaults cover a rejected send: status ERROR, no server id, and the
                    // creation time falling back to the message's local sent time.
                    MessageStatus status = MessageStatus.ERROR;
                    String errorMessage = "";
                    int errorCode_server = 0;
                    String messageId = null;
                    String messageCreatedTime = ctChatMessage.getSentTime() + "";
                    try {
                        // The status object is optional. Without it, errorMessage stays empty and
                        // errorCode_server stays 0.
                        JSONObject statusJson = responseJson.optJSONObject("status");
                        if (statusJson != null) {
                            errorMessage = statusJson.optString("msg", "send message error");
                            errorCode_server = statusJson.optInt("code", 0);
                        }
                        // A send counts as accepted when CHAT gets server code 0 or 2, GROUP_CHAT
                        // gets code 0 or 3, or the response has no status object. For example, a
                        // group chat answered with code 2 stays ERROR, while a one-to-one chat
                        // answered with code 2 becomes SENT.
                        boolean flag = (ctChatMessage.getConversationType() == ConversationType.CHAT
                                && (errorCode_server == 2 || errorCode_server == 0))
                                || (ctChatMessage.getConversationType() == ConversationType.GROUP_CHAT
                                && (errorCode_server == 3 || errorCode_server == 0)) || statusJson == null;
                        if (flag) {
                            status = MessageStatus.SENT;
                            // On acceptance the server-assigned id and creation time replace the
                            // local defaults. getString throws JSONException when a key is absent,
                            // and the finally block still runs.
                            messageId = responseJson.getString("msgId");
                            messageCreatedTime = responseJson.getString("msgCreateTime");
                        }
                        // Overwrites the local id that initUBTActionParams stored under msgId. The
                        // value is null when the send was not accepted.
                        monitorMap.put("msgId", messageId);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } finally {
                        // Positional arguments passed to updateRecordForConversationId in this
                        // order: server id, creation time, status value. The finally block writes
                        // them whether or not the JSON parsing threw.
                        List<String> sqlArgs = new ArrayList<>();
                        sqlArgs.add(messageId);
                        sqlArgs.add(messageCreatedTime);
                        sqlArgs.add(status.getValue() + "");

                        // The row is located by partner JID plus local id, because the server id
                        // may still be null.
                        CTChatMessageDbStore.instance().updateRecordForConversationId(ctChatMessage.getPartnerJId(),
                                ctChatMessage.getLocalId(),sqlArgs);

                        // The message object is updated before onSent so the callback sees the new
                        // id and send status.
                        if (imSendMessageCallBack != null) {
                            if (status == MessageStatus.SENT) {
                                ctChatMessage.setMessageId(messageId);
                                ctChatMessage.setSendStatus(MessageSendStatus.SENT);
                                imSendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.SENT, "send message success");
                            } else {
                                ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                                imSendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR,"--request response data error");
                            }
                            // Removed only when a callback was found. With no callback there was
                            // nothing registered to remove.
                            chatCallBacks.remove(ctChatMessage.getLocalId());
                        }
                        // Polls the next queued message after this response, whatever its outcome.
                        sendChatMessageQueue();
                        // Error details are added to the metrics only for a non-zero server code.
                        // An accepted CHAT send with code 2 therefore still logs errorCode 2.
                        if (errorCode_server != 0){
                            monitorMap.put("errorCode", errorCode_server + "");
                            monitorMap.put("error", errorMessage);
                        }


                        //手动检查长连接状态
                        IMXMPPManager.instance().checkConnection();

                        // Both metrics are logged under the success names even when the server
                        // status made this send ERROR, because this branch depends only on the
                        // transport result.
                        IMActionLogUtil.logMonitor("o_imtcp_send_success", (double) totalTime / 1000, monitorMap);
                        IMActionLogUtil.logMonitor("o_im_http_send_success_tcpretry", (double) httpRequest / 1000, monitorMap);
                    }
                } else {
                    // Reached on a non-SUCCESS transport code or a null response body. The local
                    // row is marked ERROR, the callback is notified and dropped, and the next
                    // queued message is polled.
                    logger.d("sendHttpMessage onFailure");
                    //if failure, update message status to error

                    CTChatMessageDbStore.instance().updateLocalMesssageExtendStatusForConversationAndLocalID(ctChatMessage.getPartnerJId(), ctChatMessage.getLocalId(), MessageStatus.ERROR.getValue());
                    if (imSendMessageCallBack != null) {
                        ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                        imSendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR,"net error");
                        chatCallBacks.remove(ctChatMessage.getLocalId());
                    }

                    sendChatMessageQueue();

                    // Records the exception text, or an empty error when no exception was
                    // supplied, so the metric always carries an error key.
                    if(e != null){
                        monitorMap.put("error", e.toString());
                    }else {
                        monitorMap.put("error", "");
                    }
                    IMActionLogUtil.logMonitor("o_imtcp_send_fail", (double) totalTime / 1000, monitorMap);
                    IMActionLogUtil.logMonitor("o_im_http_send_fail_tcpretry", (double) httpRequest / 1000, monitorMap);
                }
            }
        }, 15 * 1000);
        // Created lazily because doOnStart does not create this list.
        if (requestTagList == null) {
            requestTagList = new ArrayList<>();
        }
        requestTagList.add(httpTag);
    }


    /**
     * Builds the POST body from the message: ids, timestamps, partner, XMPP type and body, biztype
     * and thread id. Conversation types other than CHAT and GROUP_CHAT send an empty type string.
     * subject is always empty, and resource takes the client resource constant from
     * XMPPTCPConnectionConfiguration.
     */
    private HashMap<String, Object> httpRequestWithMessage(IMMessage ctChatMessage) {
        if (PatchDispatcher.getInterface("", 7) != null) {
            return (HashMap<String, Object>) PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[]{ctChatMessage}, this);
        }
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("localId", ctChatMessage.getLocalId());
        paramMap.put("localTimeStamp", ctChatMessage.getSentTime());
        paramMap.put("partnerJid", ctChatMessage.getPartnerJId());
        paramMap.put("msgType", MessageUtil.getXmppMessageType(ctChatMessage));
        paramMap.put("messageBody", MessageUtil.getXmppMessageBody(ctChatMessage, true));
        String messageTypeStr = "";
        if (ctChatMessage.getConversationType() == ConversationType.CHAT) {
            messageTypeStr = "chat";
        } else if (ctChatMessage.getConversationType() == ConversationType.GROUP_CHAT) {
            messageTypeStr = "groupchat";
        }
        paramMap.put("type", messageTypeStr);
        paramMap.put("biztype", ctChatMessage.getBizType());
        paramMap.put("subject", "");
        paramMap.put("resource", XMPPTCPConnectionConfiguration.CLIENT_RESOURCE);
        paramMap.put("threadId", ctChatMessage.getThreadId());
        return paramMap;
    }

    /**
     * Builds the string map attached to the send metrics. msgId starts as the local id and is
     * replaced by the server id once a response is parsed, and sendType is always "http". A raw
     * Map is filled and returned under a generic type.
     */
    private Map<String, String> initUBTActionParams(IMMessage message) {
        if (PatchDispatcher.getInterface("", 8) != null) {
            return (Map<String, String>) PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{message}, this);
        }
        Map params = new HashMap<>();
        params.put("msgId", message.getLocalId());
        params.put("sendType", "http");
        params.put("", message.getBizType());
        params.put("msgFrom", message.getSenderJId());
        params.put("msgTo",message.getPartnerJId());
        params.put("type",MessageUtil.getXmppMessageType(message));
        return params;
    }

    /**
     * Creates a fresh queue and callback map. sendMessageWithHttpPipe and reset use these fields
     * without null checks, so this must run before either one.
     */
    @Override
    public void doOnStart() {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[0], this);
            return;
        }
        this.chatQueue = new ConcurrentLinkedQueue<IMMessage>();
        this.chatCallBacks = new ConcurrentHashMap<String, IMSendMessageCallBack>();
    }

    /**
     * Drops queued messages and registered callbacks without notifying anyone. Requests already in
     * flight still notify, because sendHttpMessage captured their callback beforehand.
     */
    @Override
    public void reset() {
        if (PatchDispatcher.getInterface("", 3) != null) {
            PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this);
            return;
        }
        this.chatQueue.clear();
        this.chatCallBacks.clear();
    }

//======================================================================================================================
//==========================================撤回消息======================================================================


    public void revokeMessage(final IMMessage message, final IMResultCallBack<IMMessage> imResultCallBack) {
        if (PatchDispatcher.getInterface("", 11) != null) {
            PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[]{message, imResultCallBack}, this);
            return;
        }
        // A null message, or one whose server id is the sentinel "-1", is rejected at once with
        // EXCEPTION and no request is made.
        if (message == null || "-1".equals(message.getMessageId())) {
            if (imResultCallBack != null) {
                imResultCallBack.onResult(IMResultCallBack.ErrorCode.EXCEPTION, message, new Exception("message param error"));
            }
            return;
        }
        String url = IMUrlConfig.getRevokeMessageURL();
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("messageId", message.getMessageId());
        paramMap.put("partnerId", message.getPartnerJId());
        // Any conversation type other than GROUP_CHAT is sent as "chat". httpRequestWithMessage,
        // by contrast, sends an empty type for unknown conversation types.
        String chatTypeOfString = message.getConversationType() == ConversationType.GROUP_CHAT ? "groupchat" : "chat";
        paramMap.put("chatType", chatTypeOfString);
        IMHttpClientManager.instance().asyncPostRequest(url, paramMap, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, JSONObject responseJson, Exception e) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{errorCode, responseJson, e}, this);
                    return;
                }
                if (errorCode == ErrorCode.SUCCESS) {
                    CTChatMessageDbStore.instance().updateLocalMesssageExtendStatusForConversationAndMsgId(message.getPartnerJId(), message.getMessageId(), MessageStatus.MINEREVOKE.getValue());
                    message.setSendStatus(MessageSendStatus.SELF_REVOKE);
                }
                if (imResultCallBack != null) {
                    imResultCallBack.onResult(errorCode, message, e);
                }
            }
        }, 15 * 1000);
    }

//======================================================================================================================
//==========================================音频消息======================================================================

    /**
     * 发送音频消息
     */
    public void sendAudioMessage(final IMMessage ctChatMessage, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 17) != null) {
            PatchDispatcher.getInterface("", 17).accessFunc(17, new Object[]{ctChatMessage, sendMessageCallBack}, this);
            return;
        }
        logger.d("sendAudioMessage in...");
        if (ctChatMessage == null) {
            logger.e("sendAudioMessage exception with null message");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "illegal message : message can't be null.");
            }
            return;
        }
        // The content must be an IMAudioMessage; any other content type makes the cast throw
        // ClassCastException.
        IMAudioMessage audioMessageContent = (IMAudioMessage) ctChatMessage.getContent();
        if (audioMessageContent == null) {
            logger.e("sendCardMessage exception with null message content");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "illegal message content  : message content can't be null.");
            }
            return;
        }
        //如果音频时长<= 0
        if (audioMessageContent.getDuration() <= 0) {
            logger.d("");
            sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "");
            doSendMessageFailed(ctChatMessage);
            return;
        }

        //如果音频在线地址有效
        String audioUrl = audioMessageContent.getUrl();
        // The URL must be non-empty and also pass StringUtil.isUrl. Anything else falls through to
        // the local file path check.
        if (!TextUtils.isEmpty(audioUrl) && StringUtil.isUrl(audioUrl)) {
            logger.d("valid audio online url and duration, send message directly。");
            sendMessageWithTcpPipe(ctChatMessage, sendMessageCallBack);
        } else {
            //如果本地语音文件路径为空
            if (TextUtils.isEmpty(audioMessageContent.getPath())) {
                logger.d("both audio online and local url invalid");
                sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "");
                doSendMessageFailed(ctChatMessage);

            }
            //在线地址为空且本地有原始的音频文件，需要先上传
            else {
                uploadAndSendAudioMessage(ctChatMessage, sendMessageCallBack);
            }
        }
    }

    /**
     * Uploads the single local voice file. complete() expects exactly one result; on success it
     * stores the remote path and its file name in the content, sends through the XMPP or HTTP
     * path, and then inserts the message into the local database. process() only logs.
     */
    private void uploadAndSendAudioMessage(final IMMessage ctChatMessage, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 18) != null) {
            PatchDispatcher.getInterface("", 18).accessFunc(18, new Object[]{ctChatMessage, sendMessageCallBack}, this);
            return;
        }
        logger.d("uploadAndSendAudioMessage in...");

        // 上传语音取第一条数据
        IMAudioMessage messageContent = (IMAudioMessage) ctChatMessage.getContent();
        final List<String> audioPathList = new ArrayList<String>();
        audioPathList.add(messageContent.getPath());
        // Captured so the completion callback can require the result list to have the same length,
        // which here is 1.
        final int audioFilePathListSize = audioPathList.size();

        CosManager.instance().uploadVoiceFileList(audioPathList, new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> uploadResultInfoList) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{uploadResultInfoList}, this);
                    return;
                }
                // A null list, or a list whose length differs from the number of files submitted,
                // is treated as upload failure.
                boolean needContinue = true;
                if (uploadResultInfoList != null) {
                    if (audioFilePathListSize != uploadResultInfoList.size()) {
                        needContinue = false;
                    }
                } else {
                    needContinue = false;
                }

                if (needContinue) {
                    logger.d("uploadAndSendAudioMessage & uploadVoice complete--infoList-"
                            + uploadResultInfoList.size());
                    try {
                        CtripFileUploader.UploadResultInfo uploadResultInfo = uploadResultInfoList.get(0);
                        // Only the first result is read, matching the single path submitted.
                        if (uploadResultInfo.uploadResult == true) {
                            String servicePath = uploadResultInfo.remoteFilePath;

                            IMAudioMessage messageContent = (IMAudioMessage) ctChatMessage.getContent();
                            messageContent.setUrl(servicePath);
                            // The file name is taken from the remote path returned by the upload,
                            // not from the local file.
                            messageContent.setFileName(FileUtil.getFileName(servicePath));
                            logger.d("uploadVoice complete and servicePath---" + servicePath);
                            ctChatMessage.setContent(messageContent);
                            sendMessageWithTcpPipe(ctChatMessage, sendMessageCallBack);
                            //将语音消息临时写入
                            CTChatMessageDbStore.instance().insertMessage(ctChatMessage);
                        } else {
                            logger.d("uploadVoice onFailure:--uploadResultInfo.uploadResult: false");
                            ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                            sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadVoice onFailure:--uploadResultInfo.uploadResult: false");
                            doSendMessageFailed(ctChatMessage);
                        }
                    } catch (Exception e) {
                        logger.d("uploadVoice onFailure:--exception:" + e.getMessage());
                        ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                        sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadVoice onFailure:--exception:" + e.getMessage());
                        doSendMessageFailed(ctChatMessage);

                    }
                } else {
                    logger.d("uploadAudio onFailure: audio upload return null list");
                    ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                    sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadVoice onFailure");
                    doSendMessageFailed(ctChatMessage);
                }
            }

            @Override
            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{uploadResultInfo}, this);
                    return;
                }
                if (uploadResultInfo != null) {
                    logger.d(
                            "uploadAndSendAudioMessage & uploadVoice process--uploadResult-"
                                    + uploadResultInfo.uploadResult);
                }
            }
        });
    }


    //======================================================================================================================
//==========================================卡片消息======================================================================

    /**
     * 发送卡片消息
     */
    public void sendCardMessage(final IMMessage ctChatMessage, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 12) != null) {
            PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[]{ctChatMessage, sendMessageCallBack}, this);
            return;
        }
        logger.d("sendCardMessage in...");
        if (ctChatMessage == null) {
            logger.e("sendCardMessage exception with null message");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "illegal message : message can't be null.");
            }
            return;
        }

        // The content must be an IMCardMessage; any other content type makes the cast throw
        // ClassCastException.
        IMCardMessage cardMessageContent = (IMCardMessage) ctChatMessage.getContent();
        if (cardMessageContent == null) {
            logger.e("sendCardMessage exception with null message content");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "illegal message content  : message content can't be null.");
            }
            return;
        }


        String carImage = cardMessageContent.getImageBase64();
        //图片不为空，就要上传图片
        if (TextUtils.isEmpty(carImage)) {
            sendMessageWithTcpPipe(ctChatMessage, sendMessageCallBack);
        } else {
            if (carImage.startsWith("file://")) {
                carImage = carImage.substring(7);
            }
            uploadAndSendCarMessage(ctChatMessage, carImage, sendMessageCallBack);
        }

    }

    /**
     * Uploads the card image as a one-element list. On a single successful result, the remote path
     * becomes both the card's image URL and its click URL; the card is then sent and inserted into
     * the local database. Every failure branch reports ERROR and marks the local row.
     */
    private void uploadAndSendCarMessage(final IMMessage ctChatMessage, String path, final IMSendMessageCallBack resultCallback) {
        if (PatchDispatcher.getInterface("", 13) != null) {
            PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[]{ctChatMessage, path, resultCallback}, this);
            return;
        }
        logger.d("uploadAndSendCarMessage in...");
        final String imageLocalPath = path;
        List<String> imageLocalPathList = new ArrayList<String>();

        imageLocalPathList.add(imageLocalPath);
        final int imageLocalPathListSize = imageLocalPathList.size();
        CosManager.instance().uploadImageFileList(imageLocalPathList, new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> uploadResultInfoList) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{uploadResultInfoList}, this);
                    return;
                }
                boolean needContinue = true;
                if (uploadResultInfoList != null) {
                    logger.d(
                            "uploadAndSendCarMessage & uploadImage  complete--infoList-"
                                    + uploadResultInfoList.size());
                    // Requires as many results as submitted paths, which here is 1. A shorter or
                    // longer list fails the send.
                    if (imageLocalPathListSize != uploadResultInfoList.size()) {
                        needContinue = false;
                    }
                } else {
                    needContinue = false;
                }

                if (needContinue) {
                    try {
                        CtripFileUploader.UploadResultInfo uploadResultInfo = uploadResultInfoList.get(0);
                        if (uploadResultInfo.uploadResult == true) {
                            BitmapFactory.Options ops = ImageUtil.getImageOpts(imageLocalPath);
                            String placeHolderModuleKey = ImageUtil.getThumbnailSizeForServer(imageLocalPath);
                            String servicePath = uploadResultInfo.remoteFilePath;

                            logger.d("uploadPicture complete and servicePath---" + servicePath);
                            IMCardMessage messageContent = (IMCardMessage) ctChatMessage.getContent();
                            // The same remote path is stored as both the display image and the
                            // click target.
                            messageContent.setImageUrl(servicePath);
                            messageContent.setClickUrl(servicePath);
                            ctChatMessage.setContent(messageContent);
                            sendMessageWithTcpPipe(ctChatMessage, resultCallback);

                            //将消息写入本地
                            CTChatMessageDbStore.instance().insertMessage(ctChatMessage);
                        } else {
                            logger.d("uploadPicture onFailure:--uploadResultInfo.uploadResult: false");
                            ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                            resultCallback.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadPicture onFailure:--uploadResultInfo.uploadResult: false");
                            doSendMessageFailed(ctChatMessage);
                        }
                    } catch (Exception e) {
                        logger.d("uploadPicture onFailure:--parse image upload exception:");
                        ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                        resultCallback.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadPicture onFailure:--parse image upload exception:");
                        doSendMessageFailed(ctChatMessage);
                    }
                } else {
                    logger.d("uploadPicture onFailure: image upload return null list");
                    ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                    resultCallback.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadPicture onFailure: image upload return null list");
                    doSendMessageFailed(ctChatMessage);
                }
            }

            @Override
            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{uploadResultInfo}, this);
                    return;
                }
                logger.d(
                        "uploadAndSendCarMessage & uploadImage process--uploadResult-"
                                + uploadResultInfo.uploadResult);
            }
        });
    }

//======================================================================================================================
//==========================================语音及语音卡片消息======================================================================

    /**
     * 发送语音消息即卡片+语音更改
     */
    public void sendSpeechMessage(final IMMessage message, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 19) != null) {
            PatchDispatcher.getInterface("", 19).accessFunc(19, new Object[]{message, sendMessageCallBack}, this);
            return;
        }
        logger.d("sendSpeechMessage in...");
        if (message == null) {
            logger.e("sendSpeechMessage exception with null message");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR,"illegal message : message can't be null.");
            }
            return;
        }

        // The content must be an IMCustomMessage; any other content type makes the cast throw
        // ClassCastException.
        IMCustomMessage content = (IMCustomMessage) message.getContent();
        if (content == null) {
            logger.e("sendSpeechMessage exception with null message content");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR,"illegal message content  : message content can't be null.");
            }
            return;
        }

        //如果音频时长<= 0
        int duration = 0;
        String path ="";
        // Parse errors are only printed. duration then stays 0, so the check below reports ERROR
        // and marks the local row.
        try {
            JSONObject contentJson = new JSONObject(content.getContent());
            JSONObject dataJson = contentJson.getJSONObject("");
            path = dataJson.optString("url");
            duration = dataJson.optInt("duration", 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (duration <= 0) {
            logger.d("");
            sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "");
            doSendMessageFailed(message);
            return;
        }

        //将本地语音存入Model
        try {
            JSONObject contentJson = new JSONObject(content.getContent());
            JSONObject dataJson = contentJson.getJSONObject("");
            dataJson.put("localFilePath",path);
            content.setContent(contentJson.toString());
            message.setContent(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果音频在线地址有效
        String audioUrl = path;
        // path has already been copied into localFilePath, so both branches below send or upload
        // with that field present.
        if (!TextUtils.isEmpty(audioUrl) && StringUtil.isUrl(audioUrl)) {
            logger.d("valid speech audio online url and duration, send message directly。");
            sendMessageWithTcpPipe(message, sendMessageCallBack);
        } else {
            //如果本地语音文件路径为空
            if (TextUtils.isEmpty(path)) {
                logger.d("both audio online and local url invalid");
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "");
                doSendMessageFailed(message);

            }
            //在线地址无效但有本地文件，需要先上传
            else {
                uploadAndSendSpeechMessage(message, path, sendMessageCallBack);
            }
        }
    }

    /**
     * Uploads the speech file at the given path. On one successful result it rewrites "url" and
     * "filename" in the nested JSON object, then sends and inserts the message. If the JSON
     * rewrite throws, the error is only printed and the message is still sent with its previous
     * content.
     */
    private void uploadAndSendSpeechMessage(final IMMessage message,String path, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 20) != null) {
            PatchDispatcher.getInterface("", 20).accessFunc(20, new Object[]{message,path, sendMessageCallBack}, this);
            return;
        }
        logger.d("uploadAndSendSpeechMessage in...");

        // 上传语音取第一条数据

        final List<String> audioPathList = new ArrayList<>();
        audioPathList.add(path);
        // Expected result count for the completion check, which is 1 for the single path.
        final int audioFilePathListSize = audioPathList.size();

        CosManager.instance().uploadVoiceFileList(audioPathList, new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> uploadResultInfoList) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{uploadResultInfoList}, this);
                    return;
                }
                boolean needContinue = true;
                if (uploadResultInfoList != null) {
                    if (audioFilePathListSize != uploadResultInfoList.size()) {
                        needContinue = false;
                    }
                } else {
                    needContinue = false;
                }

                if (needContinue) {
                    logger.d("uploadAndSendSpeechMessage & uploadVoice complete--infoList-"
                            + uploadResultInfoList.size());
                    try {
                        CtripFileUploader.UploadResultInfo uploadResultInfo = uploadResultInfoList.get(0);
                        if (uploadResultInfo.uploadResult == true) {
                            String servicePath = uploadResultInfo.remoteFilePath;

                            IMCustomMessage messageContent = (IMCustomMessage) message.getContent();

                            try {
                                JSONObject contentJson = new JSONObject(messageContent.getContent());
                                JSONObject dataJson = contentJson.getJSONObject("");
                                // Writes the remote path over "url"; the local path survives under
                                // localFilePath, which sendSpeechMessage set.
                                dataJson.put("url",servicePath);
                                dataJson.put("filename", FileUtil.getFileName(servicePath));
                                messageContent.setContent(contentJson.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            logger.d("uploadVoice complete and servicePath---" + servicePath);
                            message.setContent(messageContent);
                            // setContent puts back the same content object whose JSON string was
                            // just rewritten.
                            sendMessageWithTcpPipe(message, sendMessageCallBack);
                            //将语音消息临时写入
                            CTChatMessageDbStore.instance().insertMessage(message);
                        } else {
                            logger.d("uploadVoice onFailure:--uploadResultInfo.uploadResult: false");
                            message.setSendStatus(MessageSendStatus.ERROR);
                            sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "uploadVoice onFailure:--uploadResultInfo.uploadResult: false");
                            doSendMessageFailed(message);
                        }
                    } catch (Exception e) {
                        logger.d("uploadVoice onFailure:--exception:" + e.getMessage());
                        message.setSendStatus(MessageSendStatus.ERROR);
                        sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "uploadVoice onFailure:--exception:" + e.getMessage());
                        doSendMessageFailed(message);

                    }
                } else {
                    logger.d("uploadAudio onFailure: audio upload return null list");
                    message.setSendStatus(MessageSendStatus.ERROR);
                    sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "uploadVoice onFailure");
                    doSendMessageFailed(message);
                }
            }

            @Override
            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{uploadResultInfo}, this);
                    return;
                }
                if (uploadResultInfo != null) {
                    logger.d(
                            "uploadAndSendSpeechMessage & uploadVoice process--uploadResult-"
                                    + uploadResultInfo.uploadResult);
                }
            }
        });
    }

//======================================================================================================================
//==========================================图片消息======================================================================

    public void sendImageMessage(final IMMessage message, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 14) != null) {
            PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[]{message, sendMessageCallBack}, this);
            return;
        }
        logger.d("sendImageMessage in...");
        if (message == null) {
            logger.e("sendImageMessage exception with null message");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "illegal message : message can't be null.");
            }
            return;
        }

        // The content must be an IMImageMessage; any other content type makes the cast throw
        // ClassCastException.
        IMImageMessage imageMessageContent = (IMImageMessage) message.getContent();
        if (imageMessageContent == null) {
            logger.e("sendCardMessage exception with null message content");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "illegal message content  : message content can't be null.");
            }
            return;
        }


        String imageOnlineUrl = imageMessageContent.getImageUrl();
        String thumbOnlineUrl = imageMessageContent.getThumbUrl();
        //上传过图片, 可以直接根据在线URL进行发送消息
        if (!TextUtils.isEmpty(imageOnlineUrl) && StringUtil.isUrl(imageOnlineUrl)
                && !TextUtils.isEmpty(thumbOnlineUrl) && StringUtil.isUrl(thumbOnlineUrl)) {
            logger.d("valid online image , just send message directly");
            sendMessageWithTcpPipe(message, sendMessageCallBack);
        } else {

            //没有在线的图片地址，需要检查是否需要上传图片
            logger.d("invalid online image , check whether need upload image");
            String imageUrl = imageMessageContent.getImageUrl();
            String thumbnailUrlBody = null;
            thumbnailUrlBody = imageMessageContent.getThumbUrl();
            String localImagePath = imageMessageContent.getImagePath();
            if (!TextUtils.isEmpty(imageUrl)) {
                logger.d("imageMessageContent's online imageUrl is not null");
                if (imageUrl.startsWith("file://")) {
                    //本地图片地址,先上传图片,后发消息
                    logger.d("start upload image");
                    sendMessageCallBack.onSent(message, MessageSendStatus.SENDING, "sending...");
                    uploadAndSendImageMessage(message, imageUrl.substring(7),
                            thumbnailUrlBody.substring(7),
                            sendMessageCallBack);
                } else {
                    //不是本地图片,直接发消息
                    try {
                        logger.d("send message directly");
                        sendMessageCallBack.onSent(message, MessageSendStatus.SENDING, "sending...");
                        // The message is sent only when its local id is non-empty and not "-1".
                        // Otherwise the callback is left with the SENDING status reported just
                        // above.
                        if (!(TextUtils.isEmpty(message.getLocalId()) || "-1".equals(message.getLocalId()))) {
                            sendMessageWithTcpPipe(message, sendMessageCallBack);
                        }
                    } catch (Exception e) {
                        logger.e("throw exception; message = " + e.getMessage());
                        message.setSendStatus(MessageSendStatus.ERROR);
                        sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "sendMessage onFailure:--exception:" + e.getMessage());
                        doSendMessageFailed(message);
                    }
                }
            } else if (TextUtils.isEmpty(localImagePath)) {
                logger.d("both online imageUrl and localImagePath is invalid");
                message.setSendStatus(MessageSendStatus.ERROR);
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "图片地址为空");
                doSendMessageFailed(message);
            } else {
                logger.d("imageMessageContent's localImagePath is not null");
                // Each send gets its own temp folder named from the current millis. For a value of
                // 123, the folder is TEMP_FOLDER/imgTmp123, holding thumbnail_img_123.jpg and
                // upload_img_123.jpg.
                String timePrefix = String.valueOf(System.currentTimeMillis());
                String folderPath = ImageUtil.TEMP_FOLDER + File.separator + "imgTmp" + timePrefix;
                // localImagePath now refers to the thumbnail. The upload copy is still made from
                // the original getImagePath(), because the content has not been changed yet.
                localImagePath = ImageUtil.createThumbnail(localImagePath, folderPath + File.separator + "thumbnail_img_" + timePrefix + ".jpg");
                //压缩 上传图片
                String filePath = ImageUtil.createUploadImage(imageMessageContent.getImagePath(),
                        folderPath + File.separator
                                + "upload_img_" + timePrefix + ".jpg", 4194304);

                // The thumbnail's width and height are read from the new thumbnail file and stored
                // on the content.
                BitmapFactory.Options thumbOpts = ImageUtil.getImageOpts(localImagePath);
                imageMessageContent.setThumbUrl("file://" + localImagePath);
                imageMessageContent.setImageUrl("file://" + filePath);
                imageMessageContent.setImagePath(filePath);
                imageMessageContent.setThumbPath(localImagePath);
                imageMessageContent.setThumbWidth(thumbOpts.outWidth);
                imageMessageContent.setThumbHeight(thumbOpts.outHeight);

                message.setContent(imageMessageContent);
                //写入本地数据库成功后再上传图片
                if (CTChatMessageDbStore.instance().insertMessage(message)) {
                    logger.d("sending message");
                    sendMessageCallBack.onSent(message, MessageSendStatus.SENDING, "sending...");
                    uploadAndSendImageMessage(message, filePath, localImagePath, sendMessageCallBack);

                } else {
                    //写入本地数据库失败
                    logger.d("insert message to local db failed");
                    message.setSendStatus(MessageSendStatus.ERROR);
                    sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "insert local db failed");
                    doSendMessageFailed(message);
                }

            }
        }
    }

    /**
     * 上传图片并发送图片消息
     *
     * @param ctChatMessage
     * @param imageLocalPath
     * @param thumbnailLocalPath
     * @param messageCallBack
     */
    private void uploadAndSendImageMessage(final IMMessage ctChatMessage, final String imageLocalPath, final String thumbnailLocalPath,
                                           final IMSendMessageCallBack messageCallBack) {
        if (PatchDispatcher.getInterface("", 15) != null) {
            PatchDispatcher.getInterface("", 15).accessFunc(15, new Object[]{ctChatMessage, imageLocalPath, thumbnailLocalPath, messageCallBack}, this);
            return;
        }
        logger.d("uploadAndSendImageMessage in...");
        List<String> imageLocalPathList = new ArrayList<String>();
        imageLocalPathList.add(imageLocalPath);
        final int imageLocalPathListSize = imageLocalPathList.size();
        CosManager.instance().uploadImageFileList(imageLocalPathList, new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{uploadResultInfo}, this);
                    return;
                }
                if (uploadResultInfo != null) {
                    logger.d(
                            "uploadAndSendImageMessage & uploadImage process--uploadResult-"
                                    + uploadResultInfo.uploadResult);
                }
            }

            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> uploadResultInfoList) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{uploadResultInfoList}, this);
                    return;
                }
                boolean needContinue = true;
                if (uploadResultInfoList != null) {
                    // Requires exactly one result for the single submitted path; anything else
                    // fails the send.
                    if (imageLocalPathListSize != uploadResultInfoList.size()) {
                        needContinue = false;
                    }
                } else {
                    needContinue = false;
                }

                if (needContinue) {
                    logger.d(
                            "uploadAndSendImageMessage & uploadImage  complete--infoList-"
                                    + uploadResultInfoList.size());
                    try {
                        CtripFileUploader.UploadResultInfo uploadResultInfo = uploadResultInfoList.get(0);
                        if (uploadResultInfo.uploadResult == true) {
                            BitmapFactory.Options ops = ImageUtil.getImageOpts(thumbnailLocalPath);
                            String placeHolderModuleKey = ImageUtil.getThumbnailSizeForServer(thumbnailLocalPath);
                            String imageServicePath = uploadResultInfo.remoteFilePath;
                            String thumbnailUrlBody = null;

                            logger.d("uploadPicture complete and servicePath---" + imageServicePath);

                            // With an empty remote path, or one without a dot, thumbnailUrlBody
                            // stays null and the thumbnail URL is set to null.
                            if (!TextUtils.isEmpty(imageServicePath) && !TextUtils.isEmpty(imageServicePath)
                                    && imageServicePath.contains(".")) {
                                int lastSpot = imageServicePath.lastIndexOf(".");
                                thumbnailUrlBody = imageServicePath.substring(0, lastSpot) + placeHolderModuleKey
                                        + imageServicePath.substring(lastSpot, imageServicePath.length());
                                logger.d("uploadPicture  complete and thumbnailUrlBody---" + thumbnailUrlBody);
                            }

                            IMImageMessage imageMessageContent = (IMImageMessage) ctChatMessage.getContent();
                            imageMessageContent.setImageUrl(imageServicePath);
                            imageMessageContent.setThumbUrl(thumbnailUrlBody);

                            ctChatMessage.setContent(imageMessageContent);
                            //发消息
                            sendMessageWithTcpPipe(ctChatMessage, messageCallBack);
                            imageMessageContent.setThumbWidth(ops.outWidth);
                            imageMessageContent.setThumbHeight(ops.outHeight);
                            //将发送成功解析好url的文件，包括thumbWidth,thumbHeight记录一下
                            CTChatMessageDbStore.instance().insertMessage(ctChatMessage);
                        } else {
                            logger.d("uploadPicture onFailure:--uploadResultInfo.uploadResult: false");
                            ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                            messageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadPicture onFailure:--uploadResultInfo.uploadResult: false");
                            doSendMessageFailed(ctChatMessage);
                        }
                    } catch (Exception e) {
                        logger.d("uploadPicture onFailure:--parse image upload exception:");
                        ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                        messageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadPicture onFailure:--parse image upload exception:");
                        doSendMessageFailed(ctChatMessage);
                    }
                } else {
                    logger.d("uploadPicture onFailure: image upload return null list");
                    ctChatMessage.setSendStatus(MessageSendStatus.ERROR);
                    messageCallBack.onSent(ctChatMessage, MessageSendStatus.ERROR, "uploadPicture onFailure: image upload return null list");
                    doSendMessageFailed(ctChatMessage);
                }
            }
        });
    }


    //======================================================================================================================
//==========================================文件消息======================================================================

    public void sendFileMessage(final IMMessage message, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 21) != null) {
            PatchDispatcher.getInterface("", 21).accessFunc(21, new Object[]{message, sendMessageCallBack}, this);
            return;
        }
        logger.d("sendFileMessage in...");
        if (message == null) {
            logger.e("sendFileMessage exception with null message");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "illegal message : message can't be null.");
            }
            return;
        }

        // The content must be an IMFileMessage; any other content type makes the cast throw
        // ClassCastException.
        IMFileMessage fileMessageContent = (IMFileMessage) message.getContent();
        if (fileMessageContent == null) {
            logger.e("sendFileMessage exception with null message content");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "illegal message content  : message content can't be null.");
            }
            return;
        }

        //如果文件大小<= 0
        if (fileMessageContent.getFileSize() <= 0) {
            logger.d("文件size <= 0");
            sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "文件size <= 0");
            doSendMessageFailed(message);
            return;
        }

        //如果文件在线地址有效
        String fileUrl = fileMessageContent.getFileUrl();
        if (!TextUtils.isEmpty(fileUrl) && StringUtil.isUrl(fileUrl)) {
            logger.d("valid file online url and duration, send message directly。");
            sendMessageWithTcpPipe(message, sendMessageCallBack);
        } else {
            //如果本地文件路径为空
            if (TextUtils.isEmpty(fileMessageContent.getFilePath())) {
                logger.d("both audio online and local url invalid");
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "");
                doSendMessageFailed(message);

            }
            //在线地址无效但有本地文件，需要先上传
            else {
                uploadAndSendFileMessage(message, sendMessageCallBack);
            }
        }
    }

    /**
     * Uploads a file through CosManager's office upload. The result is handled in process(), while
     * complete() does nothing. If an upload for this local id is already tracked, only its
     * callback is replaced and no new upload starts; otherwise the new uploader is recorded under
     * the local id.
     */
    private void uploadAndSendFileMessage(final IMMessage message, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 22) != null) {
            PatchDispatcher.getInterface("", 22).accessFunc(22, new Object[]{message, sendMessageCallBack}, this);
            return;
        }
        logger.d("uploadAndSendFileMessage in...");
        IMFileMessage messageContent = (IMFileMessage) message.getContent();
        final List<String> audioPathList = new ArrayList<String>();
        audioPathList.add(messageContent.getFilePath());
        CtripFileUploader.UploadFileListCallBack callback = new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> list) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{list}, this);
                    return;
                }
            }

            @Override
            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{uploadResultInfo}, this);
                    return;
                }
                // The tracked upload is cleared, which also posts an IMFileUploadEvent, before the
                // result is checked, so success and failure both end tracking for this local id.
                updateUploadStatus(message.getLocalId(), false, null);
                // A null result, or one with uploadResult false, fails the send and marks the
                // local row ERROR.
                if (uploadResultInfo != null && uploadResultInfo.uploadResult == true) {
                    logger.d("uploadAndSendFileMessage & uploadFile process--uploadResult-" + uploadResultInfo.uploadResult);
                    String remoteFilePath = uploadResultInfo.remoteFilePath;

                    IMFileMessage messageContent = (IMFileMessage) message.getContent();
                    messageContent.setFileUrl(remoteFilePath);

                    logger.d("uploadAndSendFileMessage complete and servicePath---" + remoteFilePath);
                    message.setContent(messageContent);

                    // The message is sent with the remote file URL and then inserted into the
                    // local database with that URL.
                    sendMessageWithTcpPipe(message, sendMessageCallBack);
                    //将消息写入本地
                    CTChatMessageDbStore.instance().insertMessage(message);
                } else {
                    logger.d("uploadAndSendFileMessage onFailure:--uploadResultInfo.uploadResult: false");
                    message.setSendStatus(MessageSendStatus.ERROR);
                    sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "uploadAndSendFileMessage onFailure:--uploadResultInfo.uploadResult: false");
                    doSendMessageFailed(message);
                }
            }
        };
        // A running upload for the same local id gets the new callback, so the latest caller is
        // the one notified. The upload is recorded only after uploadOfficeFileList returns.
        if (isUploading(message.getLocalId())) {
            CtripFileUploader fileUploader = getCurrentInstance(message.getLocalId());
            if (fileUploader != null) {
                logger.d("uploadAndSendFileMessage & updateCallBack");
                fileUploader.updateCallBack(callback);
                return;
            }
        }
        //上传到office
        CtripFileUploader fileUploader = CosManager.instance().uploadOfficeFileList(audioPathList, callback);
        updateUploadStatus(message.getLocalId(), true, fileUploader);
    }


    /**
     * Returns the uploader recorded for a local id. It returns null for an empty id, the "-1" id,
     * an id with no entry, or before any upload has been recorded.
     */
    public static CtripFileUploader getCurrentInstance(String localId) {
        if (PatchDispatcher.getInterface("", 24) != null) {
            return (CtripFileUploader) PatchDispatcher.getInterface("", 24).accessFunc(24, new Object[]{localId}, null);
        }
        if (!TextUtils.isEmpty(localId) && !localId.equals(String.valueOf(-1))) {
            if (fileUploadingInstance != null && fileUploadingInstance.containsKey(localId)) {
                return fileUploadingInstance.get(localId);
            }
        }
        return null;
    }

    /**
     * True only for a non-empty local id other than "-1" that is currently in fileUploadingList.
     */
    public static boolean isUploading(String localId) {
        if (PatchDispatcher.getInterface("", 25) != null) {
            return (boolean) PatchDispatcher.getInterface("", 25).accessFunc(25, new Object[]{localId}, null);
        }
        if (TextUtils.isEmpty(localId) || "-1".equals(localId)) {
            return false;
        }
        return fileUploadingList != null && fileUploadingList.contains(localId);
    }


    /**
     * Starts or ends tracking of an upload for a local id. Every call with a usable id posts an
     * IMFileUploadEvent on the default EventBus before updating the collections, which are created
     * lazily. Adding does not duplicate the id in the list and replaces any stored uploader;
     * removing clears both entries.
     */
    public static void updateUploadStatus(String localId, boolean add, CtripFileUploader instance) {
        if (PatchDispatcher.getInterface("", 23) != null) {
            // The boolean is boxed as a Byte of 1 or 0 for the dispatcher argument array.
            PatchDispatcher.getInterface("", 23).accessFunc(23, new Object[]{localId, new Byte(add ? (byte) 1 : (byte) 0), instance}, null);
            return;
        }
        // Empty ids and the "-1" id are ignored, so no event is posted and nothing is tracked for
        // them.
        if (TextUtils.isEmpty(localId) || "-1".equals(localId)) {
            return;
        }
        EventBus.getDefault().post(new IMFileUploadEvent(localId, add));
        if (fileUploadingList == null) {
            fileUploadingList = new ArrayList<String>();
        }
        if (fileUploadingInstance == null) {
            fileUploadingInstance = new HashMap<String, CtripFileUploader>();
        }
        if (add) {
            if (!fileUploadingList.contains(localId)) {
                fileUploadingList.add(localId);
            }
            fileUploadingInstance.put(localId, instance);
        } else {
            if (fileUploadingList.contains(localId)) {
                // localId is a String, so this calls List.remove(Object), which removes the first
                // matching entry, not an index.
                fileUploadingList.remove(localId);
            }
            fileUploadingInstance.remove(localId);
        }
    }

//======================================================================================================================
//==========================================视频消息======================================================================

    public void sendVideoMessage(final IMMessage message, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 26) != null) {
            PatchDispatcher.getInterface("", 26).accessFunc(26, new Object[]{message, sendMessageCallBack}, this);
            return;
        }
        logger.d("sendVideoMessage in...");
        if (message == null) {
            logger.e("sendVideoMessage exception with null message");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "illegal message : message can't be null.");
            }
            return;
        }

        // The content must be an IMVideoMessage; any other content type makes the cast throw
        // ClassCastException.
        IMVideoMessage videoMessageContent = (IMVideoMessage) message.getContent();
        if (videoMessageContent == null) {
            logger.e("sendVideoMessage exception with null message content");
            if (sendMessageCallBack != null) {
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "illegal message content  : message content can't be null.");
            }
            return;
        }

        //如果文件大小<= 0
        if (videoMessageContent.getSize() <= 0) {
            logger.d("文件size <= 0");
            sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "文件size <= 0");
            doSendMessageFailed(message);
            return;
        }

        //如果文件在线地址有效
        String fileUrl = videoMessageContent.getUrl();
        if (!TextUtils.isEmpty(fileUrl) && StringUtil.isUrl(fileUrl)) {
            logger.d("valid file online url and duration, send message directly。");
            sendMessageWithTcpPipe(message, sendMessageCallBack);
        } else {
            //如果本地视频文件路径为空
            if (TextUtils.isEmpty(videoMessageContent.getPath())) {
                logger.d("both audio online and local url invalid");
                sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "");
                doSendMessageFailed(message);

            }
            //在线地址无效但有本地文件
            else {
                uploadAndSendVideoMessage(message, sendMessageCallBack);
            }
        }
    }

    /**
     * Uploads the video through CosManager's video upload and handles the result in process(). It
     * reuses a tracked uploader for the same local id by swapping in the new callback, otherwise
     * it records the new uploader. On success both the remote URL and the cover URL returned by
     * the upload are stored before sending and inserting.
     */
    private void uploadAndSendVideoMessage(final IMMessage message, final IMSendMessageCallBack sendMessageCallBack) {
        if (PatchDispatcher.getInterface("", 27) != null) {
            PatchDispatcher.getInterface("", 27).accessFunc(27, new Object[]{message, sendMessageCallBack}, this);
            return;
        }
        logger.d("uploadAndSendVideoMessage in...");
        IMVideoMessage messageContent = (IMVideoMessage) message.getContent();
        final List<String> audioPathList = new ArrayList<String>();
        audioPathList.add(messageContent.getPath());
        CtripFileUploader.UploadFileListCallBack callback = new CtripFileUploader.UploadFileListCallBack() {
            @Override
            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> list) {
                if (PatchDispatcher.getInterface("", 2) != null) {
                    PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{list}, this);
                    return;
                }
            }

            @Override
            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
                if (PatchDispatcher.getInterface("", 1) != null) {
                    PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{uploadResultInfo}, this);
                    return;
                }
                // Tracking ends before the result check, so a failed upload no longer blocks a
                // fresh upload for this local id.
                updateUploadStatus(message.getLocalId(), false, null);
                if (uploadResultInfo != null && uploadResultInfo.uploadResult == true) {
                    logger.d("uploadAndSendVideoMessage & uploadVideo process--uploadResult-" + uploadResultInfo.uploadResult);
                    String remoteFilePath = uploadResultInfo.remoteFilePath;
                    String coverUrl = uploadResultInfo.coverUrl;
                    IMVideoMessage messageContent = (IMVideoMessage) message.getContent();
                    messageContent.setUrl(remoteFilePath);
                    // coverUrl comes from the upload result and is stored even if it is null.
                    messageContent.setCover(coverUrl);

                    logger.d("uploadAndSendVideoMessage complete and servicePath---" + remoteFilePath);
                    message.setContent(messageContent);

                    sendMessageWithTcpPipe(message, sendMessageCallBack);
                    //将消息写入本地
                    CTChatMessageDbStore.instance().insertMessage(message);
                } else {
                    logger.d("uploadAndSendVideoMessage onFailure:--uploadResultInfo.uploadResult: false");
                    message.setSendStatus(MessageSendStatus.ERROR);
                    sendMessageCallBack.onSent(message, MessageSendStatus.ERROR, "uploadAndSendVideoMessage onFailure:--uploadResultInfo.uploadResult: false");
                    doSendMessageFailed(message);
                }
            }
        };
        if (isUploading(message.getLocalId())) {
            CtripFileUploader fileUploader = getCurrentInstance(message.getLocalId());
            if (fileUploader != null) {
                logger.d("uploadAndSendVideoMessage & updateCallBack");
                fileUploader.updateCallBack(callback);
                return;
            }
        }
        CtripFileUploader fileUploader = CosManager.instance().uploadVideoFileList(audioPathList, callback);
        updateUploadStatus(message.getLocalId(), true, fileUploader);
    }


    /**
     * Marks the local row, found by partner JID and local id, with status ERROR. It never calls
     * the send callback; every caller reports ERROR through onSent itself.
     */
    private void doSendMessageFailed(IMMessage ctChatMessage){
        if (PatchDispatcher.getInterface("", 16) != null) {
            PatchDispatcher.getInterface("", 16).accessFunc(16, new Object[]{ctChatMessage}, this);
            return;
        }
        logger.d("doSendMessageFailed in ...");
        /**
         * 消息发送失败,更改本地消息状态
         */
        CTChatMessageDbStore.instance().updateLocalMesssageExtendStatusForConversationAndLocalID(ctChatMessage.getPartnerJId(), ctChatMessage.getLocalId(), MessageStatus.ERROR.getValue());
    }

    /**
     * Sends a typing status over XMPP only; there is no HTTP fallback. When the connection is not
     * connected, a connect is requested and the status is sent from its callback. Exceptions are
     * only printed.
     */
    public void sendTypingMessageToUserId(final String targetId, final int inputStatus, final ConversationType cvType) {

        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{targetId, new Integer(inputStatus), cvType}, this);
            return;
        }
        logger.d("sendTypingStatus in... & targetId = " + targetId + ", inputStatus = " + inputStatus);
        try {
            final IMXMPPManager xmppManager = IMConnectManager.instance().getXmppManager(true);
            // This uses isConnected, whereas sendMessageWithTcpPipe uses isConnectionInited.
            if (IMConnectManager.instance().isConnected()) {
                xmppManager.sendTypingMessageToUserId(targetId, inputStatus, cvType);
            } else {
                IMSDK.getService(IMConnectionService.class).connect(false, new IMResultCallBack() {
                    @Override
                    public void onResult(ErrorCode errorCode, Object data, Exception exception) {
                        if (PatchDispatcher.getInterface("", 1) != null) {
                            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{errorCode, data, exception}, this);
                            return;
                        }
                        try {
                            // The send is attempted whatever errorCode the connect reports; a
                            // failure here is only printed.
                            xmppManager.sendTypingMessageToUserId(targetId, inputStatus, cvType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
