/*
 * Holds one SOTP request through its life: the encoded request, the response bytes and parsed
 * bean, the failure kind and exception, timings, and a trace of failed attempts. buildRequest
 * encodes the raw bytes. Once response bytes are stored, buildResponse parses them only when no
 * failure is recorded and the token is not canceled. Before another attempt, resetResult moves the
 * current failure into taskTraceList and clears the response state, and reBuildRequest encodes the
 * saved raw bytes again. shouldRetry, shouldRepeat and shouldAntiBot read the failure kind and
 * response codes, and setFinish fires the finish callback once.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.ThreadStateManager;
import ctrip.business.util.CommEncodingType;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class Task
{

	//Task执行时间trace
	private String startTime = "";
	private String endTime = "";
	private long connectionTime = 0l;
	private long serializationTime = 0l;
	private long serviceTime = 0l;
	private long sendTime = 0l;
	private long receiveTime = 0l;
	private long deserializationTime = 0l;
	
	//Task执行过程中每次重试ip/port的trace
	private ArrayList<TaskExpTraceModel> taskTraceList= new ArrayList<Task.TaskExpTraceModel>();
	
	//Task异常时只记录 存有业务真实请求的最后一次ip/port
	private String ipForLog = "";	
	private int portForLog = 0;
	
	private String businessCode = "";
	private String token = "";
	private byte[] requestData = null;
	/**
	 * Raw request bytes saved by buildRequest so reBuildRequest can encode them again.
	 */
	private byte[] requestDataForRebuild = null;
	private int responseLength = 0;
	private byte[] responseData = null;

	private RequestDataBean requestDataBean = null;
	private ResponseDataBean responseDataBean = null;
	private Exception exception = null;

	private AbstractConnection connection = null;
	private boolean isResponseFromShortConn = false;
	/**
	 * Taken from the built request bean; getServiceCodeDesc shows it in logs.
	 */
	private long serialNumber = 0;
	private boolean needRetryPort = false;
	private int requestCount = 0;
	/**
	 * NO_FAIL means the current attempt succeeded; any other value marks it failed until
	 * resetResult clears it.
	 */
	private TaskFailEnum failType = TaskFailEnum.NO_FAIL;
	private boolean retried = false;
	private boolean isOverseaSpeedUp = false;
	private boolean fromCache = false;

	// SOTPExecutor's path: the address asked for, the addresses already tried, timings, and the
	// callback told once when the task finishes
	private String specificIP = null;
	private String apiVersion = "";
	/**
	 * Set when the object is created, so a copy gets its own start time.
	 */
	private long startTimeMills = System.currentTimeMillis();
	private long connectionWaitTime = 0l;
	private long responseHandleTime = 0l;
	/**
	 * Both addUsedAddress and getUsedAddresses lock the list itself.
	 */
	private ArrayList<String> usedAddresses = new ArrayList<String>();
	private OnTaskFinishCallback onTaskFinishCallback = null;
	/**
	 * Guarded by this object's monitor; set by setFinish and cleared by resetFinishFlag.
	 */
	private boolean finished = false;
	
	private BusinessRequestEntity requestEntity;
	
	/**
	 * The entity must have a request bean; the encoding type is settled before businessCode and
	 * token are read.
	 */
	public Task(BusinessRequestEntity requestEntity)
	{
		this.requestEntity = requestEntity;
		rebuildCommEncodingType(requestEntity);
		businessCode = requestEntity.getRequestBean().getRealServiceCode();
		token = requestEntity.getToken();
		if (EncodeUtil.classVerify)
		{
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}
	
	/**
	 * An encoding already set is kept. Otherwise the UTF-8 flag follows the charset, and the type
	 * is chosen in the order Json, PB, UTF8, with Normal when none applies. Example: an entity
	 * with isJsonFormatEncode and isProtocolBuffer both false and charset "utf-8" ends as UTF8.
	 */
	private void rebuildCommEncodingType(BusinessRequestEntity requestEntity) 
	{
		CommEncodingType encodingType = requestEntity.getCommEncodingType();
		if (encodingType != CommEncodingType.None){
			// The early return skips the charset handling entirely.
			this.requestEntity.setCommEncodingType(encodingType);
			return;
		}

		String charset = CommConfig.getCharsetByRequestEntity(requestEntity);
		if(charset.equalsIgnoreCase("UTF-8")){
			requestEntity.setUTF8Encoded(true);
		}
		else{
			requestEntity.setUTF8Encoded(false);
		}
		if (requestEntity.isJsonFormatEncode()) {
			this.requestEntity.setCommEncodingType(CommEncodingType.Json);
		}
		else if (requestEntity.isProtocolBuffer()) {
			this.requestEntity.setCommEncodingType(CommEncodingType.PB);
		}
		else if (requestEntity.isUTF8Encoded()) {
			this.requestEntity.setCommEncodingType(CommEncodingType.UTF8);
		}
		if (this.requestEntity.getCommEncodingType() == CommEncodingType.None) {
			this.requestEntity.setCommEncodingType(CommEncodingType.Normal);
		}
	}
	
	/**
	 * The copy shares the entity and the same request byte array, but starts with no failure,
	 * trace, connection, request bean or serial number, and with a fresh start time.
	 */
	public Task copy()
	{
		Task task = new Task(requestEntity);
		task.setRequestData(requestData);
		return task;
	}

	public boolean isCanceled()
	{
		return ThreadStateManager.isThreadStateCancel(token);
	}

	/**
	 * A keep-alive connection is handed back to the pool with the remove status; any other
	 * connection is closed. Errors are only printed.
	 */
	public synchronized void cancel()
	{
		try
		{
			if (connection != null)
			{
				if (connection instanceof KeepAliveConnection)
				{
					KeepAliveManager.getInstance().getConnectionPool().returnConnection((KeepAliveConnection) connection, ConnectionStatus.remove);
				}
				else
				{
					connection.close();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * On failure, requestData, the bean and serialNumber keep their earlier values, while failType
	 * and exception record the error.
	 */
	public void buildRequest(byte[] requestData)
	{
		try
		{
			requestDataForRebuild = requestData;
			RequestDataBean requestBean = ProcoltolHandle.buileRequest(requestData, requestEntity);
			requestDataBean = requestBean;
			this.requestData = requestBean.totelData;
			serialNumber = requestDataBean.serialNumber;
		}
		catch (Exception e)
		{
			setFailType(TaskFailEnum.BUILD_REQUEST_DATA_FAIL);
			exception = e;
		}
	}
	
	/**
	 * Needs buildRequest to have run first, because it encodes the saved raw bytes again;
	 * requestData and serialNumber are then taken from the new bean.
	 */
	public void reBuildRequest()
	{
		try
		{
			RequestDataBean requestBean = ProcoltolHandle.buileRequest(requestDataForRebuild, requestEntity);
			requestDataBean = requestBean;
			this.requestData = requestBean.totelData;
			serialNumber = requestDataBean.serialNumber;
		}
		catch (Exception e)
		{
			setFailType(TaskFailEnum.BUILD_REQUEST_DATA_FAIL);
			exception = e;
		}
	}

	/**
	 * Skipped when a failure is recorded or the token is canceled; responseDataBean then stays
	 * null, which shouldRepeat and shouldAntiBot read as false.
	 */
	public void buildResponse()
	{
		if (isSuccess() && !isCanceled())
		{
			try
			{
				responseDataBean = ProcoltolHandle.buileResponse(getResponseData());
			}
			catch (Exception e)
			{
				setFailType(TaskFailEnum.BUILD_RESPONSE_DATA_FAIL);
				exception = e;
			}
		}
	}
	
	/**
	 * The trace entry is made before clearing, so it keeps the failure code, exception and address
	 * of the attempt just ended. ipForLog, portForLog, requestData and connection are left
	 * unchanged.
	 */
	public void resetResult()
	{
		TaskExpTraceModel traceModel = new TaskExpTraceModel(); 
		traceModel.failTypeCode =  getFailTypeCode();
		traceModel.exception =  getException();
		traceModel.ipForLog =  getIpForLog();
		traceModel.portForLog =  getPortString();
		taskTraceList.add(traceModel);
		
		failType = TaskFailEnum.NO_FAIL;
		exception = null;
		responseLength = 0;
		responseData = null;
		responseDataBean = null;
		isResponseFromShortConn = false;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public long getConnectionTime()
	{
		return connectionTime;
	}

	public void setConnectionTime(long connectionTime)
	{
		this.connectionTime = connectionTime;
	}

	public long getSerializationTime()
	{
		return serializationTime;
	}

	public void setSerializationTime(long serializationTime)
	{
		this.serializationTime = serializationTime;
	}

	public long getServiceTime()
	{
		return serviceTime;
	}

	public void setServiceTime(long serviceTime)
	{
		this.serviceTime = serviceTime;
	}

	public long getSendTime()
	{
		return sendTime;
	}

	public void setSendTime(long sendTime)
	{
		this.sendTime = sendTime;
	}

	public long getReceiveTime()
	{
		return receiveTime;
	}

	public void setReceiveTime(long receiveTime)
	{
		this.receiveTime = receiveTime;
	}

	public long getDeserializationTime()
	{
		return deserializationTime;
	}

	public void setDeserializationTime(long deserializationTime)
	{
		this.deserializationTime = deserializationTime;
	}

	public ArrayList<TaskExpTraceModel> getTaskTraceList()
	{
		return taskTraceList;
	}

	public String getIpForLog()
	{
		return ipForLog;
	}

	public void setIpForLog(String ipForLog)
	{
		this.ipForLog = ipForLog;
	}

	/**
	 * Port as text, as the trace model stores it.
	 */
	public String getPortString()
	{
		return String.valueOf(portForLog);
	}
	
	public int getPortForLog()
	{
		return portForLog;
	}

	public void setPortForLog(int portForLog)
	{
		this.portForLog = portForLog;
	}

	public String getBusinessCode()
	{
		return businessCode;
	}

	public void setBusinessCode(String businessCode)
	{
		this.businessCode = businessCode;
	}

	public String getToken()
	{
		return token;
	}

	public void setToken(String token)
	{
		this.token = token;
	}

	public BusinessRequestEntity getRequestEntity()
	{
		return requestEntity;
	}
	
	public void setRequestEntity(BusinessRequestEntity requestEntity)
	{
		this.requestEntity = requestEntity;
	}

	public byte[] getRequestData()
	{
		return requestData;
	}

	public void setRequestData(byte[] requestData)
	{
		this.requestData = requestData;
	}

	public int getResponseLength()
	{
		return responseLength;
	}

	public void setResponseLength(int responseLength)
	{
		this.responseLength = responseLength;
	}

	public byte[] getResponseData()
	{
		return responseData;
	}

	public void setResponseData(byte[] responseData)
	{
		this.responseData = responseData;
	}

	public RequestDataBean getRequestDataBean()
	{
		return requestDataBean;
	}

	public ResponseDataBean getResponseDataBean()
	{
		return responseDataBean;
	}

	public Exception getException()
	{
		return exception;
	}
	
	public void setException(Exception exception)
	{
		this.exception = exception;
	}

	public AbstractConnection getConnection()
	{
		return connection;
	}

	public void setConnection(AbstractConnection connection)
	{
		this.connection = connection;
	}

	public boolean isResponseFromShortConn()
	{
		return isResponseFromShortConn;
	}

	public void setResponseFromShortConn(boolean isResponseFromShortConn)
	{
		this.isResponseFromShortConn = isResponseFromShortConn;
	}

	public String getSerialNumberString()
	{
		return String.valueOf(serialNumber);
	}

	public void setSerialNumber(String serialNumber)
	{
		serialNumber = serialNumber;
	}

	public boolean isNeedRetryPort()
	{
		return needRetryPort;
	}

	public void setNeedRetryPort(boolean needRetryPort)
	{
		this.needRetryPort = needRetryPort;
	}

	public int getRequestCount()
	{
		return requestCount;
	}

	public void setRequestCount(int requestCount)
	{
		this.requestCount = requestCount;
	}

	public TaskFailEnum getFailType()
	{
		return failType;
	}

	public void setFailType(TaskFailEnum failType)
	{
		this.failType = failType;
	}

	public boolean isRetried()
	{
		return retried;
	}

	public void setRetried(boolean retried)
	{
		this.retried = retried;
	}

	public boolean isOverseaSpeedUp() 
	{
		return isOverseaSpeedUp;
	}
	
	public void setIsOverseaSpeedUp(boolean isOverseaSpeedUp) 
	{
		this.isOverseaSpeedUp = isOverseaSpeedUp;
	}
	
	public boolean isFromCache()
	{
		return fromCache;
	}

	public void setFromCache(boolean fromCache)
	{
		this.fromCache = fromCache;
	}

	/** Told when the task has finished (success or failure). */
	public interface OnTaskFinishCallback
	{
		void onFinish();
	}

	public String getSpecificIP()
	{
		return specificIP;
	}

	public void setSpecificIP(String specificIP)
	{
		this.specificIP = specificIP;
	}

	public void setApiVersion(String apiVersion)
	{
		this.apiVersion = apiVersion;
	}

	public long getStartTimeMills()
	{
		return startTimeMills;
	}

	public void setConnectionWaitTime(long connectionWaitTime)
	{
		this.connectionWaitTime = connectionWaitTime;
	}

	public void setResponseHandleTime(long responseHandleTime)
	{
		this.responseHandleTime = responseHandleTime;
	}

	/** The service code with the request's serial number, for logs. */
	public String getServiceCodeDesc()
	{
		return businessCode + "(" + getSerialNumberString() + ")";
	}

	/** Records an "ip@port" the task was sent to. */
	public void addUsedAddress(String address)
	{
		synchronized (usedAddresses)
		{
			usedAddresses.add(address);
		}
	}

	/**
	 * Returns a copy taken under the lock, so callers can iterate it while others keep adding.
	 */
	public ArrayList<String> getUsedAddresses()
	{
		synchronized (usedAddresses)
		{
			return new ArrayList<String>(usedAddresses);
		}
	}

	public void setOnTaskFinishCallback(OnTaskFinishCallback onTaskFinishCallback)
	{
		this.onTaskFinishCallback = onTaskFinishCallback;
	}

	/** Marks the task finished and tells the callback; a task already finished tells nobody again. */
	public void setFinish()
	{
		OnTaskFinishCallback callback;
		synchronized (this)
		{
			if (finished)
			{
				return;
			}
			finished = true;
			callback = onTaskFinishCallback;
		}
		// The callback runs outside the lock, so it does not hold the task's monitor that cancel
		// and resetFinishFlag also take.
		if (callback != null)
		{
			callback.onFinish();
		}
	}

	/** Lets a task that is sent again finish once more. */
	public synchronized void resetFinishFlag()
	{
		finished = false;
	}

	/**
	 * Success means only that no failure kind is set.
	 */
	public boolean isSuccess()
	{
		return failType == TaskFailEnum.NO_FAIL;
	}

	/**
	 * True for a failure other than receiving the body, building the response or serializing the
	 * response, and only when the entity asks for retries. Example: CONNECTION_FAIL with
	 * isNeedRetry true gives true, while RECEIVE_BODY_FAIL gives false.
	 */
	public boolean shouldRetry()
	{
		return !(failType == TaskFailEnum.NO_FAIL || failType == TaskFailEnum.RECEIVE_BODY_FAIL || failType == TaskFailEnum.BUILD_RESPONSE_DATA_FAIL || failType == TaskFailEnum.SERIALIZE_RESPONSE_FAIL) && requestEntity.isNeedRetry();
	}
	
	/**
	 * Needs buildResponse to have produced a bean; a null bean gives false.
	 */
	public boolean shouldRepeat() {
		return getResponseDataBean() != null && getResponseDataBean().getResponseCode() == 2;
	}
	
	public boolean shouldAntiBot() {
		return getResponseDataBean() != null && getResponseDataBean().getResponseCode() == 1 
				&& getResponseDataBean().getErrorCode() == 90005;
	}
	
	/**
	 * Example: SEND_DATA_FAIL gives "(-204)" and NO_FAIL gives "(-200)"; a kind missing from the
	 * switch gives an empty string.
	 */
	public String getFailTypeCode()
	{
		String code = "";
		switch (failType)
		{
		case NO_FAIL:
			code = "200";
			break;
		case GET_CONNECTION_FAIL:
			code = "201";
			break;
		case GET_IP_FAIL:
			code = "202";
			break;
		case CONNECTION_FAIL:
			code = "203";
			break;
		case SEND_DATA_FAIL:
			code = "204";
			break;
		case RECEIVE_LENGTH_FAIL:
			code = "205";
			break;
		case RECEIVE_BODY_FAIL:
			code = "206";
			break;
		case BUILD_REQUEST_DATA_FAIL:
			code = "207";
			break;
		case BUILD_RESPONSE_DATA_FAIL:
			code = "208";
			break;
		case SERIALIZE_REQUEST_FAIL:
			code = "209";
			break;
		case SERIALIZE_RESPONSE_FAIL:
			code = "210";
			break;
		case RESPONSE_REPEAT_FAIL:
			code = "211";
			break;
		}
		// Only a matched kind is wrapped, so an empty code stays empty.
		if (!StringUtil.emptyOrNull(code))
		{
			code = "(-" + code + ")";
		}
		return code;
	}
	
	/**
	 * One finished attempt as resetResult records it, with the port kept as text.
	 */
	public static class TaskExpTraceModel{
		public String ipForLog = "";	
		public String portForLog = "";
		public String failTypeCode = "";
		public Exception exception = null;

		public TaskExpTraceModel()
		{
			if (EncodeUtil.classVerify)
			{
				System.out.println(ClassLoadVerifyPatch.class);
			}
		}
	}
}
