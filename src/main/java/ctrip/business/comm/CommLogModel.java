/*
 * Builds a JSON log record of a task's raw request or response. Each of the two static builders
 * decodes the head prefix, head and body bytes with the bean's charset. buildDataLogForServer then
 * fills the record with task identifiers, the calling method, the thread id, the time in seconds
 * and client ids from the config source. log_type is 1 for a request and 2 for a response, and
 * platform_code is always 1. getJSONObject turns the fields into a JSONObject keyed by field name.
 */
package ctrip.business.comm;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.foundation.util.EncodeUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CommLogModel {
	private static final String data_log_tag = "data_log";
	
	private String caller_info;
	private String service_code;
	private String token;
	private String thread_id;
	
	private String data_body;
	private String data_headPrefix;
	private String data_head;
	private Integer log_type;
	private Integer platform_code;
	private long occur_time;
	private String ip;
	private String port;
	
	/**
	 * These two start as empty strings, while the other reference fields start null.
	 */
	private String client_id = "";
	private String client_id_createByClient = "";

	public CommLogModel() {
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}

	public Integer getPlatform_code() {
		return platform_code;
	}

	public void setPlatform_code(Integer platform_code) {
		this.platform_code = platform_code;
	}
	
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}


	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getService_code() {
		return service_code;
	}
	public void setService_code(String service_code) {
		this.service_code = service_code;
	}
	public String getThread_id() {
		return thread_id;
	}
	public void setThread_id(String thread_id) {
		this.thread_id = thread_id;
	}
	public String getCaller_info() {
		return caller_info;
	}
	public void setCaller_info(String caller_info) {
		this.caller_info = caller_info;
	}

	public Integer getLog_type() {
		return log_type;
	}
	public void setLog_type(Integer log_type) {
		this.log_type = log_type;
	}
	public String getData_headPrefix() {
		return data_headPrefix;
	}
	public void setData_headPrefix(String data_headPrefix) {
		this.data_headPrefix = data_headPrefix;
	}
	public String getData_head() {
		return data_head;
	}
	public void setData_head(String data_head) {
		this.data_head = data_head;
	}
	public String getData_body() {
		return data_body;
	}
	public void setData_body(String data_body) {
		this.data_body = data_body;
	}
	
	public long getOccur_time() {
		return occur_time;
	}
	public void setOccur_time(long occur_time) {
		this.occur_time = occur_time;
	}
	
	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getClient_id_createByClient() {
		return client_id_createByClient;
	}

	public void setClient_id_createByClient(String client_id_createByClient) {
		this.client_id_createByClient = client_id_createByClient;
	}

	public JSONObject getJSONObject(){
		JSONObject jSONObject = new JSONObject();
		
		
		// Android's put with a null value stores no key, so unset fields are left out. Any other
		// error is swallowed, so the object keeps only the keys added before the failure.
		try {
			jSONObject.put("client_id", this.getClient_id());
			jSONObject.put("client_id_createByClient", this.getClient_id_createByClient());
			jSONObject.put("platform_code", this.getPlatform_code());
			jSONObject.put("ip", this.getIp());
			jSONObject.put("port", this.getPort());
			jSONObject.put("token", this.getToken());
			jSONObject.put("service_code", this.getService_code());
			jSONObject.put("thread_id", this.getThread_id());
			jSONObject.put("caller_info", this.getCaller_info());
			jSONObject.put("log_type", this.getLog_type());
			jSONObject.put("data_headPrefix", this.getData_headPrefix());
			jSONObject.put("data_head", this.getData_head());
			jSONObject.put("data_body", this.getData_body());
			jSONObject.put("occur_time", this.getOccur_time());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Throwable e){;
		}
		
		return jSONObject;
	}

	
	public static CommLogModel buildCommDataLogRequest(Task task, RequestDataBean requestDataBean){
		CommLogModel result = null;
		// A null bean yields null, which writeCommLog prints as {}.
		if(requestDataBean != null){
			byte[] bodyData = requestDataBean.body;
			byte[] headData = requestDataBean.head;
			byte[] headPrefixData = requestDataBean.headPrefix;
			String charsetName = requestDataBean.charsetName;
			try {

				// Only UnsupportedEncodingException is caught here: an unknown charset name is
				// logged and the method returns null.
				result = buildDataLogForServer(task, new String(headPrefixData,charsetName),new String(headData,charsetName),new String(bodyData,charsetName), 1);
			} catch (UnsupportedEncodingException e) {
				CommLogUtil.d(data_log_tag, "UnsupportedEncodingException:"+e);
			}
		}
		return result;
	}
	
	/**
	 * Same steps as the request builder, but it reads the arrays through getters and tags the
	 * record with log_type 2.
	 */
	public static CommLogModel buildCommDataLogResponse(Task task,ResponseDataBean responseDataBean){
		CommLogModel result = null;
		if(responseDataBean != null){						
			byte[] headPrefixData = responseDataBean.getHeadPrefixData();
			byte[] headData = responseDataBean.getHeadData();
			byte[] bodyData = responseDataBean.getBodyData();
			String charsetName = responseDataBean.getCharsetName();
						
			try {
				result = buildDataLogForServer(task,new String(headPrefixData,charsetName),new String(headData,charsetName),new String(bodyData,charsetName), 2);
			} catch (UnsupportedEncodingException e) {
				CommLogUtil.d(data_log_tag, "UnsupportedEncodingException:"+e);
			}
		}
		return result;
	}
	
	private static CommLogModel buildDataLogForServer(Task task,String headPrefixData,String headData,String bodyData, int log_type){
		CommLogModel result = new CommLogModel();
		result.setPlatform_code(1);
		result.setToken(task.getToken());
		result.setService_code(task.getBusinessCode());
		result.setThread_id(Thread.currentThread().getId()+"");
		// Index 2 of a fresh stack trace: 0 is getCallerInfor, 1 is buildDataLogForServer, and 2
		// is buildCommDataLogRequest or buildCommDataLogResponse. The logged caller is therefore
		// that builder.
		result.setCaller_info(getCallerInfor(2));
		result.setLog_type(log_type);
		result.setData_headPrefix(headPrefixData);
		result.setData_head(headData);
		result.setData_body(bodyData);
		// Whole seconds, with the remainder dropped, e.g. 12345 ms becomes 12.
		result.setOccur_time(System.currentTimeMillis()/1000);
		result.setIp(task.getIpForLog());
		result.setPort(task.getPortString());
		//clientid
		result.setClient_id(CommConfig.getInstance().getCommConfigSource().getClientID());
		result.setClient_id_createByClient(CommConfig.getInstance().getCommConfigSource().getClientIDCreateByClient());
		return result;
	}
	
	private static String getCallerInfor(int position){
    	StackTraceElement[] stackTraces = new Throwable().fillInStackTrace().getStackTrace();
        // position must be below the trace length; with 2, the three frames described above are
        // present.
        StackTraceElement caller = stackTraces[position];  
        String classInfo = caller.getClassName();  
        String methodInfo = caller.getMethodName();  
        int number = caller.getLineNumber();
        // The format is #class.method()|:line, e.g. #pkg.Cls.m()|:42.
        return "#" +classInfo + "." +methodInfo+ "()|:" + number;
    } 

}
