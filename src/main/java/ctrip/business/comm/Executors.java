/*
 * Runs one business request from start to finish on the calling thread. It serializes the request
 * bean according to its encoding and sends it over a pooled keep-alive connection or a new short
 * connection. It can resend once over a short connection, then decodes the response. It records
 * timings and logs, and turns the Task's outcome into a BusinessResponseEntity with a state and an
 * error code. The Task object carries all state between these steps, and each step checks
 * isSuccess or isCanceled before doing more work. refreshClientIDIfNeed reuses doService to fetch
 * a new client ID and uses a static flag so that only one refresh runs at a time.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ErrorCodeFromServerEnum;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.handle.Serialize;
import ctrip.business.model.ClientIDRequest;
import ctrip.business.model.ClientIDResponse;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.ExceptionUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;

public class Executors {
    /**
     * Compared case-insensitively with the stored client ID. A match forces a refresh even when
     * the config source reports the ID as current.
     */
    private static final String invalidClientIDOfAndroidM = "32001091610005461113";
    /**
     * Set and cleared only inside the Executors.class lock, and cleared in finally so a failed
     * refresh does not block later ones.
     */
    private static boolean isRefreshingClientID;

    public Executors() {
        if (EncodeUtil.classVerify) {
            System.out.println(ClassLoadVerifyPatch.class);
        }
    }

    /**
     * Runs only if the task is still successful after serialization. The task is registered with
     * KeepAliveManager for the whole exchange and removed at the end.
     */
    private static void doServiceByKeepAliveConn(Task task) {
        if (task.isSuccess()) {
            KeepAliveManager.getInstance().addTask(task);
            ConnectionPool connectionPool = KeepAliveManager.getInstance().getConnectionPool();
            KeepAliveConnection idleConnectionByTask = connectionPool.getIdleConnectionByTask(task);
            if (idleConnectionByTask != null) {
                String ip = idleConnectionByTask.getIP();
                ArrayList serverIPList = CommConfig.getInstance().getCommConfigSource().getServerIPList(task.getBusinessCode());
                // A connection bound to an IP that is no longer in this business code's server
                // list goes back as idle, and the task falls through to a short connection. A
                // connection with no IP yet is kept.
                if (ip != null && !serverIPList.contains(ip)) {
                    connectionPool.returnConnection(idleConnectionByTask, ConnectionStatus.idle);
                    idleConnectionByTask = null;
                }
            }
            if (idleConnectionByTask != null) {
                idleConnectionByTask.doServiceWithTask(task);
                task.buildResponse();
                // Only a successful, uncancelled exchange returns the connection for reuse. Any
                // failure or cancellation removes and closes it, so a connection in an unknown
                // state is never leased again.
                if (task.isSuccess() && !task.isCanceled()) {
                    connectionPool.returnConnection(idleConnectionByTask, ConnectionStatus.idle);
                } else {
                    connectionPool.returnConnection(idleConnectionByTask, ConnectionStatus.remove);
                }
            } else {
                new ShortConnection().doServiceWithTask(task);
                task.buildResponse();
            }
            // The retry check runs after either transport, so a failure on the keep-alive path or
            // the short path gets one resend over a new short connection.
            if (task.shouldRetry()) {
                resendByShortConn(task);
                task.buildResponse();
            }
            // Repeating applies only to a successful, uncancelled task. The request is rebuilt
            // before the resend, and an o_task_repeat trace records the business code.
            if (task.isSuccess() && !task.isCanceled() && task.shouldRepeat()) {
                task.setFailType(TaskFailEnum.RESPONSE_REPEAT_FAIL);
                task.reBuildRequest();
                resendByShortConn(task);
                task.buildResponse();
                HashMap hashMap = new HashMap();
                hashMap.put("businessCode", task.getBusinessCode());
                CommLogUtil.logTrace("o_task_repeat", hashMap);
            }
            KeepAliveManager.getInstance().removeTask(task);
        }
    }

    /**
     * Request bytes are rebuilt only after RECEIVE_LENGTH_FAIL; in other cases the existing
     * request is resent. Results are reset first so the resend starts clean. The two flags set
     * afterwards make logRequest report isShortConn and retried as 1.
     */
    private static void resendByShortConn(Task task) {
        if (task.getFailType() == TaskFailEnum.RECEIVE_LENGTH_FAIL) {
            task.reBuildRequest();
        }
        task.resetResult();
        new ShortConnection().doServiceWithTask(task);
        task.setResponseFromShortConn(true);
        task.setRetried(true);
    }

    /**
     * Unlike the keep-alive path, this path sets needRetryPort before retrying. The response is
     * always marked as coming from a short connection.
     */
    private static void doServiceByShortConn(Task task) {
        if (task.isSuccess()) {
            KeepAliveManager.getInstance().addTask(task);
            new ShortConnection().doServiceWithTask(task);
            task.buildResponse();
            if (task.shouldRetry()) {
                task.setNeedRetryPort(true);
                resendByShortConn(task);
                task.buildResponse();
            }
            task.setResponseFromShortConn(true);
            KeepAliveManager.getInstance().removeTask(task);
        }
    }

    /**
     * PB-family encodings go through writeMessage. SotpPB, Normal and UTF8 are serialized with the
     * entity's charset. The three Json encodings send the bean's JSON body as UTF-8 bytes. Any
     * other encoding, such as SotpJson, uses the charset serializer. On any exception the fail
     * type and exception are recorded on the task and null is returned.
     */
    private static byte[] serializeRequest(Task task) {
        byte[] requestData;
        try {
            BusinessRequestEntity requestEntity = task.getRequestEntity();
            switch (requestEntity.getCommEncodingType()) {
                case PB:
                case PBJson:
                case PBSotp:
                    requestData = Serialize.writeMessage(requestEntity.getRequestBean());
                    break;
                case SotpPB:
                case Normal:
                case UTF8:
                    requestData = Serialize.serialize(requestEntity.getRequestBean(), CommConfig.getCharsetByRequestEntity(requestEntity));
                    break;
                case Json:
                case JsonSotp:
                case JsonPB:
                    requestData = requestEntity.getRequestBean().getJsonBody().getBytes("UTF-8");
                    break;
                default:
                    requestData = Serialize.serialize(requestEntity.getRequestBean(), CommConfig.getCharsetByRequestEntity(requestEntity));
                    break;
            }
            return requestData;
        } catch (Exception e) {
            task.setFailType(TaskFailEnum.SERIALIZE_REQUEST_FAIL);
            task.setException(e);
            return null;
        }
    }

    /**
     * The request's encoding, not the response, selects the decoder, and the groups differ from
     * serializeRequest. SotpPB is read with readMessage. PBJson, Json and SotpJson return a plain
     * CtripBusinessBean holding the body as UTF-8 text, not an instance of cls. JsonSotp decodes
     * with a fixed UTF-8 charset. Normal, UTF8 and other encodings use the charset named by the
     * response. Failures are recorded as SERIALIZE_RESPONSE_FAIL and return null.
     */
    private static CtripBusinessBean deserializeResponse(Class<?> cls, Task task) {
        CtripBusinessBean ctripBusinessBean;
        try {
            BusinessRequestEntity requestEntity = task.getRequestEntity();
            ResponseDataBean responseDataBean = task.getResponseDataBean();
            switch (requestEntity.getCommEncodingType()) {
                case SotpPB:
                case PB:
                case JsonPB:
                    ctripBusinessBean = Serialize.readMessage(responseDataBean.getBodyData(), cls);
                    break;
                case Normal:
                case UTF8:
                    ctripBusinessBean = (CtripBusinessBean) Serialize.deserialize(responseDataBean.getBodyData(), cls, responseDataBean.getCharsetName());
                    break;
                case PBJson:
                case Json:
                case SotpJson:
                    CtripBusinessBean jsonBean = new CtripBusinessBean();
                    jsonBean.setRealServiceCode(requestEntity.getRequestBean().getRealServiceCode());
                    jsonBean.setCharsetName("UTF-8");
                    jsonBean.setJsonBody(new String(responseDataBean.getBodyData(), "UTF-8"));
                    ctripBusinessBean = jsonBean;
                    break;
                case JsonSotp:
                    ctripBusinessBean = (CtripBusinessBean) Serialize.deserialize(responseDataBean.getBodyData(), cls, "UTF-8");
                    break;
                default:
                    ctripBusinessBean = (CtripBusinessBean) Serialize.deserialize(responseDataBean.getBodyData(), cls, responseDataBean.getCharsetName());
                    break;
            }
            return ctripBusinessBean;
        } catch (Exception e) {
            task.setFailType(TaskFailEnum.SERIALIZE_RESPONSE_FAIL);
            task.setException(e);
            return null;
        }
    }

    /**
     * Millisecond durations are logged as seconds, so 1530 ms becomes "1.53". Cancellation takes
     * precedence over success when choosing the monitor event, so a cancelled task that succeeded
     * is logged as o_task_cancel.
     */
    private static void logRequest(BusinessRequestEntity businessRequestEntity, Task task, long startTime) {
        String isShortConn;
        String exceptionInfo;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        String networkTypeInfo = NetworkStateUtil.getNetworkTypeInfo();
        if (businessRequestEntity.isShortConn() || task.isResponseFromShortConn()) {
            isShortConn = "1";
        } else {
            isShortConn = "0";
        }
        if (task.getException() != null) {
            exceptionInfo = ExceptionUtil.getExceptionDetailInfor(task.getException());
        } else {
            exceptionInfo = "";
        }
        // "1" when the charset chosen for the request is UTF-8 in any letter case.
        String isUTF8 = CommConfig.getCharsetByRequestEntity(businessRequestEntity).equalsIgnoreCase("UTF-8") ? "1" : "0";
        String retried = task.isRetried() ? "1" : "0";
        HashMap hashMap = new HashMap();
        hashMap.put("businessCode", task.getBusinessCode());
        hashMap.put("failTypeCode", task.getFailTypeCode());
        hashMap.put("exception", exceptionInfo);
        hashMap.put("serverIP", task.getIpForLog());
        hashMap.put("serverPort", task.getPortString());
        hashMap.put("serialNumber", task.getSerialNumberString());
        hashMap.put("networkInfo", networkTypeInfo);
        hashMap.put("taskRequestCount", String.valueOf(task.getRequestCount()));
        hashMap.put("connRequestCount", String.valueOf(task.getConnection().getRequestCount()));
        hashMap.put("totalTime", String.valueOf(((float) currentTimeMillis) / 1000.0f));
        hashMap.put("connTime", String.valueOf(((float) task.getConnectionTime()) / 1000.0f));
        hashMap.put("serialTime", String.valueOf(((float) task.getSerializationTime()) / 1000.0f));
        hashMap.put("serviceTime", String.valueOf(((float) task.getServiceTime()) / 1000.0f));
        hashMap.put("sendTime", String.valueOf(((float) task.getSendTime()) / 1000.0f));
        hashMap.put("receiveTime", String.valueOf(((float) task.getReceiveTime()) / 1000.0f));
        hashMap.put("deserialTime", String.valueOf(((float) task.getDeserializationTime()) / 1000.0f));
        hashMap.put("requestSize", String.valueOf(task.getRequestData() == null ? 0 : task.getRequestData().length));
        hashMap.put("responseSize", String.valueOf(task.getResponseData() == null ? 0 : task.getResponseData().length));
        hashMap.put("isShortConn", isShortConn);
        hashMap.put("isUTF8", isUTF8);
        hashMap.put("retried", retried);
        hashMap.put("oversea", task.isOverseaSpeedUp() ? "1" : "0");
        hashMap.put("isCancelled", task.isCanceled() ? "1" : "0");
        hashMap.put("antiBot", task.shouldAntiBot() ? "1" : "0");
        hashMap.put("traceID", businessRequestEntity.getTraceID());
        printTaskLog("task_finish_tag", hashMap);
        if (task.isCanceled()) {
            CommLogUtil.logMonitor("o_task_cancel", ((float) currentTimeMillis) / 1000.0f, hashMap);
        } else if (task.isSuccess()) {
            CommLogUtil.logMonitor("o_task_success", ((float) currentTimeMillis) / 1000.0f, hashMap);
        } else {
            CommLogUtil.logMonitor("o_task_fail", ((float) currentTimeMillis) / 1000.0f, hashMap);
        }
    }

    /**
     * The order matters. Serialization is timed separately. Payment services always use a short
     * connection, and other requests follow their own isShortConn flag. Decoding happens only for
     * a successful, uncancelled task with response code 0. Logging happens before the response
     * state is set, so the logs reflect the transport outcome. A cancelled task or one flagged for
     * anti-bot gets state "2" without handleReturnMsg being run.
     */
    public static BusinessResponseEntity doService(BusinessRequestEntity businessRequestEntity, Class<?> cls) {
        long currentTimeMillis = System.currentTimeMillis();
        BusinessResponseEntity instance = BusinessResponseEntity.getInstance();
        Task task = new Task(businessRequestEntity);
        task.setStartTime(DateUtil.getCurrentTime());
        long currentTimeMillis2 = System.currentTimeMillis();
        task.buildRequest(serializeRequest(task));
        task.setSerializationTime(System.currentTimeMillis() - currentTimeMillis2);
        // If serialization failed or the task was cancelled, nothing is sent, but the timing,
        // logging and response mapping below still run.
        if (task.isSuccess() && !task.isCanceled()) {
            if (CommConfig.getInstance().getCommConfigSource().isPaymentService(task.getBusinessCode())) {
                doServiceByShortConn(task);
            } else if (!businessRequestEntity.isShortConn()) {
                doServiceByKeepAliveConn(task);
            } else {
                doServiceByShortConn(task);
            }
        }
        task.setEndTime(DateUtil.getCurrentTime());
        // The trace ID has the form clientID|serialNumber; String.valueOf writes a null client ID
        // as "null".
        businessRequestEntity.setTraceID(new StringBuilder(String.valueOf(CommConfig.getInstance().getCommConfigSource().getClientID())).append("|").append(task.getSerialNumberString()).toString());
        long currentTimeMillis3 = System.currentTimeMillis();
        if (task.isSuccess() && !task.isCanceled() && task.getResponseDataBean().getResponseCode() == 0) {
            instance.setResponseBean(deserializeResponse(cls, task));
        }
        task.setDeserializationTime(System.currentTimeMillis() - currentTimeMillis3);
        // Service time is what remains of the total after serialization, connection and
        // deserialization time. For example, 500 ms total, 20 ms serialization, 100 ms connection
        // and 30 ms deserialization leave 350 ms.
        task.setServiceTime((((System.currentTimeMillis() - currentTimeMillis) - task.getSerializationTime()) - task.getConnectionTime()) - task.getDeserializationTime());
        logRequest(businessRequestEntity, task, currentTimeMillis);
        CommLogUtil.writeCommLog(task);
        // Only a CONNECTION_FAIL lowers the server IP's weight. Network diagnosis starts for any
        // failure that has an IP and a positive port, passed as "ip:port".
        if (!task.isSuccess()) {
            if (task.getFailType() == TaskFailEnum.CONNECTION_FAIL) {
                SocketFactory.downIPWeight(task.getIpForLog());
            }
            if (!(task.getIpForLog() == null || task.getPortForLog() <= 0)) {
                CommConfig.getInstance().getCommConfigSource().startNetDiagnose(String.format("%s:%d", new Object[]{task.getIpForLog(), Integer.valueOf(task.getPortForLog())}));
            }
        }
        if (task.isCanceled()) {
            instance.setResponseState("2");
        } else if (task.shouldAntiBot()) {
            CommConfig.getInstance().getCommConfigSource().antiBot();
            instance.setResponseState("2");
        } else {
            handleReturnMsg(instance, task);
        }
        return instance;
    }

    /**
     * When the transport succeeded, response code 0 gives state "0" with error code 0. Code 1
     * gives state "1" and also records the server's error enum. Code 2 and any other code give
     * state "1" with a generated message. When the transport failed, the state is always "1" and
     * the error code is chosen from the exception and fail type.
     */
    private static void handleReturnMsg(BusinessResponseEntity businessResponseEntity, Task task) {
        if (task.isSuccess()) {
            ResponseDataBean responseDataBean = task.getResponseDataBean();
            if (responseDataBean.getResponseCode() == 2) {
                businessResponseEntity.setResponseState("1");
                businessResponseEntity.setErrorCode(90003);
                businessResponseEntity.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(90003, task));
            } else if (responseDataBean.getResponseCode() == 1) {
                businessResponseEntity.setResponseState("1");
                businessResponseEntity.errorCodeFromServer = ErrorCodeFromServerEnum.getEnumByValue(responseDataBean.getErrorCode());
                String errorInfor = responseDataBean.getErrorInfor();
                // With response code 1, empty server text leads to generated code 90004. Service
                // code "95000000" passes the server's own error code through, and any other
                // service code reports 10001 with the server's text.
                if (StringUtil.emptyOrNull(errorInfor)) {
                    businessResponseEntity.setErrorCode(90004);
                    businessResponseEntity.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(90004, task));
                } else if (responseDataBean.getServiceCode().equals("95000000")) {
                    businessResponseEntity.setErrorCode(responseDataBean.getErrorCode());
                    businessResponseEntity.setErrorInfo(errorInfor);
                } else {
                    businessResponseEntity.setErrorCode(10001);
                    businessResponseEntity.setErrorInfo(errorInfor);
                }
            } else if (responseDataBean.getResponseCode() == 0) {
                businessResponseEntity.setResponseState("0");
                businessResponseEntity.setErrorCode(0);
                businessResponseEntity.setErrorInfo("");
            } else {
                businessResponseEntity.setResponseState("1");
                businessResponseEntity.setErrorCode(90004);
                businessResponseEntity.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(90004, task));
            }
        } else {
            businessResponseEntity.setResponseState("1");
            // A SocketTimeoutException is checked first, so it maps to 90003 whatever the fail
            // type is. Build, serialization and repeat failures map to 90004, and every other
            // failure maps to 90002.
            if (task.getException() instanceof SocketTimeoutException) {
                businessResponseEntity.setErrorCode(90003);
                businessResponseEntity.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(90003, task));
            } else if (task.getFailType() == TaskFailEnum.BUILD_REQUEST_DATA_FAIL || task.getFailType() == TaskFailEnum.BUILD_RESPONSE_DATA_FAIL || task.getFailType() == TaskFailEnum.RESPONSE_REPEAT_FAIL || task.getFailType() == TaskFailEnum.SERIALIZE_REQUEST_FAIL || task.getFailType() == TaskFailEnum.SERIALIZE_RESPONSE_FAIL) {
                businessResponseEntity.setErrorCode(90004);
                businessResponseEntity.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(90004, task));
            } else {
                businessResponseEntity.setErrorCode(90002);
                businessResponseEntity.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(90002, task));
            }
        }
    }

    /**
     * A refresh is needed when the config source says the stored ID is not current, or when it
     * matches the constant above. A caller that finds the flag set returns at once without waiting
     * for the refresh in progress.
     */
    public static void refreshClientIDIfNeed() {
        boolean success = false;
        String clientID = CommConfig.getInstance().getCommConfigSource().getClientID();
        if ((!CommConfig.getInstance().getCommConfigSource().isCurrentNewClientID()
                || clientID.equalsIgnoreCase(invalidClientIDOfAndroidM)) && !isRefreshingClientID) {
            synchronized (Executors.class) {
                if (!isRefreshingClientID) {
                    isRefreshingClientID = true;
                    long startTime = System.currentTimeMillis();
                    String deviceID = CommConfig.getInstance().getCommConfigSource().getDeviceID();
                    String newClientID = "";
                    try {
                        // The token includes the current time in milliseconds, which makes it
                        // distinct per call. It is marked active before the request and finished
                        // after it.
                        String token = "refreshClientID" + System.currentTimeMillis();
                        ThreadStateManager.setThreadState(token, ThreadStateEnum.activite);
                        ClientIDRequest clientIDRequest = new ClientIDRequest();
                        clientIDRequest.deviceID = deviceID;
                        BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
                        requestEntity.setToken(token);
                        requestEntity.setProtocolBuffer(true);
                        requestEntity.setRequestBean(clientIDRequest);
                        // The request is marked short-connection, so either route in doService
                        // sends it over a new short connection.
                        requestEntity.setShortConn(true);
                        BusinessResponseEntity responseEntity = doService(requestEntity, ClientIDResponse.class);
                        ClientIDResponse clientIDResponse = (ClientIDResponse) responseEntity.getResponseBean();
                        // The new ID is saved only when the state is "0" and the returned ID is
                        // non-empty. Otherwise success stays false and the ID is left unchanged.
                        if (responseEntity.getResponseState().equals("0") && !StringUtil.emptyOrNull(clientIDResponse.clientID)) {
                            newClientID = clientIDResponse.clientID;
                            CommConfig.getInstance().getCommConfigSource().saveClientID(newClientID);
                            success = true;
                        }
                        ThreadStateManager.setThreadState(token, ThreadStateEnum.finish);
                    } catch (Exception e) {
                        String exceptionDetailInfor = ExceptionUtil.getExceptionDetailInfor(e);
                        CommLogUtil.e("client_id_error_tag", exceptionDetailInfor);
                        CommLogUtil.logTrace("o_client_id_error", exceptionDetailInfor);
                    } finally {
                        // Runs even after an exception. It logs the elapsed seconds together with
                        // the old ID, the new ID and the device ID; the new ID is empty on
                        // failure. It then clears the flag so a later call can retry.
                        double costSeconds = (System.currentTimeMillis() - startTime) / 1000.0f;
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("currentClientID", clientID);
                        hashMap.put("newClientID", newClientID);
                        hashMap.put("deviceID", deviceID);
                        if (success) {
                            CommLogUtil.logMonitor("o_clientid_success", costSeconds, hashMap);
                        } else {
                            CommLogUtil.logMonitor("o_clientid_fail", costSeconds, hashMap);
                        }
                        isRefreshingClientID = false;
                    }
                }
            }
        }
    }

    /**
     * Prints only outside the production environment. Each entry is written as key:value | , in
     * HashMap iteration order. The line ends with success when failTypeCode is "(-200)" and with
     * fail otherwise.
     */
    private static void printTaskLog(String tag, HashMap<String, String> hashMap) {
        if (!CommLogUtil.isProductEnv()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : hashMap.keySet()) {
                stringBuilder.append(key).append(":").append(hashMap.get(key)).append(" | ");
            }
            if (hashMap.get("failTypeCode").equalsIgnoreCase("(-200)")) {
                stringBuilder.append("success");
            } else {
                stringBuilder.append("fail");
            }
            CommLogUtil.d(tag, stringBuilder.toString());
        }
    }
}
