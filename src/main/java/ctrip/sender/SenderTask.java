/*
 * Runs a batch of business requests in order on a pool thread and reports the outcome to the
 * thread pool's result queue for its token. run marks the thread state, optionally validates all
 * requests with the RequestChecker, then either reports a fixed success in location mode or calls
 * executeRequests. That method sends each request through BusinessController and asks the listener
 * after each response whether to continue. The final state leads to a success, failure or cancel
 * notification. Task type 2 adds child-page data to the result, and task type 3 posts to the queue
 * keyed by the token's prefix before its first underscore.
 */
package ctrip.sender;

import android.os.Looper;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CtripConfig;
import ctrip.business.util.ThreadPool;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.ExceptionUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class SenderTask implements Runnable {

	private String token;
	private SenderListener listener;
	private RequestChecker checker = null;
	private BusinessRequestEntity[] requests = null;
	/**
	 * When set, notifySuccess takes addInfo from the response at this index instead of the last
	 * one executed.
	 */
	private Integer resultIndex = null;
	/**
	 * Same length as requests and filled slot by slot as each request completes; slots after an
	 * early stop stay null.
	 */
	private BusinessResponseEntity[] responses = null;
	//页面类型控制任务
	private int taskType;
	//页面子任务数量
	private int childTaskCount = 0;
	//页面子任务参数
	private int[] childTaskIndexArr = new int[0]; 
	//判断是否成功
	public boolean success = false;
	/**
	 * True skips all network requests and reports a fixed success.
	 */
	private boolean location=false;
	
	
	public SenderTask(boolean location,Integer resultIndex, String token,
			RequestChecker checker, SenderListener listener,
			BusinessRequestEntity... requestList) {
		super();
		this.location=location;
		this.resultIndex = resultIndex;
		init(token, checker, listener, requestList);
	}
	private void init(String token, RequestChecker checker,
			SenderListener listener, BusinessRequestEntity... requestList) {
		this.token = token;
		this.requests = requestList;
		this.responses = new BusinessResponseEntity[requests.length];
		// A null listener becomes one that returns false from both hooks, so the loop stops after
		// the first response.
		if (listener == null) {
			this.listener = new SenderListener() {
				@Override
				public boolean senderSuccess(SenderTask thread, int index) {
					return false;
				}

				@Override
				public boolean senderFail(SenderTask thread, int index) {
					return false;
				}
			};
		} else {
			this.listener = listener;
		}
		this.checker = checker;
	}
	@Override
	public void run() {
		try {
			// Prepares a Looper only if this pool thread has none, because Looper.prepare may run
			// only once per thread.
			if(Looper.myLooper() == null){
				Looper.prepare();
			}
			if (requests != null) {
				if(!StringUtil.emptyOrNull(token)){
					LogUtil.e("**thread***"+Thread.currentThread().getId()+"**token**"+token);
					ThreadStateManager.setThreadState(token, ThreadStateEnum.activite);
				}
				// 请求参数检测
				if (checker != null) {
					StringBuilder error = new StringBuilder();
					// On a failed check only slot 0 of a fresh array is filled and reported at
					// index 0; the responses field is left untouched, and the return still passes
					// through finally, which clears the thread state.
					if (!checker.check(requests, error)) {
						BusinessResponseEntity result = BusinessResponseEntity
								.getInstance();
						BusinessRequestEntity request = requests[0];
						result.setResponseBean(null);
						result.setErrorInfo(error.toString());
						BusinessResponseEntity[] responseArr = new BusinessResponseEntity[requests.length];
						responseArr[0] = result;
						notifyFailure(responseArr, 0);

						return;
					}
				}
				//位置服务
				if(location){
					completeSuccess();
				}else {
					executeRequests(); 
				}
				LogUtil.e("**thread***"+Thread.currentThread().getId()+"**token**"+token);
				if(!StringUtil.emptyOrNull(token)){
					ThreadStateManager.removeThreadState(token);
				}
			}

		} catch (Exception e) {
			Map<String, String> memberMap = new HashMap<String, String>();
			memberMap.put("type", "1004");
			memberMap.put("error", e.getMessage());
			memberMap.put("token", token);   
			memberMap.put("stack", ExceptionUtil.getExceptionDetailInfor(e));
			LogUtil.logTrace("o_sender_task_fail_code",memberMap);
			LogUtil.d("Exception", e);
			try {
				// 通知异常
				int index = responses.length - 1;
				if(responses[index] == null){
					responses[index] = BusinessResponseEntity.getInstance();
				}
				responses[index].setErrorCode(90004);
				if(CtripConfig.isTestEnv()){
					responses[index].setErrorInfo(e.getMessage());
				}else{
					responses[index].setErrorInfo(ServerExceptionDefine.getExceptionMsg(90004));
				}
				notifyFailure(responses, index);
			} catch (Exception e1) {
				LogUtil.d("Exception", e1);
			}
		} finally {
			if(!StringUtil.emptyOrNull(token)){
				ThreadStateManager.removeThreadState(token);
			}
		}
	}
	/**
	 * 位置服务成功
	 */
	public void completeSuccess(){
		// Tells the listener that index 0 succeeded, ignoring its return value, then posts a
		// placeholder response in state "0" so the queue gets a success result.
		int index = 0;
		listener.senderSuccess(this, index);
		BusinessResponseEntity[] responseArr = new BusinessResponseEntity[1];
		responseArr[index]=BusinessResponseEntity.getInstance();   //用一个假的
		responseArr[index].setResponseState("0");
		notifySuccess(responseArr, index);
		
	}
	/**
	 * 执行请求
	 */
	public void executeRequests() {
		// 是否有请求成功过
		boolean hadSuccess = false;
		boolean cancel = false;
		int index = 0;
		for (BusinessRequestEntity requestModel : requests) {
			boolean result = true;
			requestModel.setToken(token);
			BusinessResponseEntity responseModel = BusinessController
					.excuteData(requestModel);
			responses[index] = responseModel;
			// State "0" is success, "1" failure and "2" cancel; any other state leaves result true
			// and success unchanged, so the loop moves on.
			if (responseModel.getResponseState() == "0") { // 成功
				this.success = true;
				result = listener.senderSuccess(this, index);
				hadSuccess = true;
			} else if (responseModel.getResponseState() == "1") { // 失败
				this.success = false;
				result = listener.senderFail(this, index);
			} else if (responseModel.getResponseState() == "2") {
				this.success = false;
				listener.senderFail(this, index);
				result = false;
				cancel = true;
			}
			// index is advanced before the break test, so after the loop it is one past the last
			// executed request, and each branch below steps back once. Example: with three
			// requests, the second fails and its listener returns false, index goes 0, 1, 2, then
			// breaks and is decremented to 1, the failing response.
			index++;
			if (!result) {
				break;
			}
		}
		if (cancel) {
			index--;
			notifyCanceled(responses, index);
		}else{
			// success reflects only the last executed response, so earlier successes followed by a
			// final failure still end as failure, which the type 1000 trace below records. The
			// child count is computed before notifying, so the success result carries it.
			if (this.success && taskType == 2) {
				// 发请求之前计算子页面数量
				childTaskCount = listener.computeChildServiceCount(this);
			}
			if (!this.success && hadSuccess) {// 访问异常
				Map<String, String> memberMap = new HashMap<String, String>();
				memberMap.put("type", "1000");
				memberMap.put("token", token);
				LogUtil.logTrace("o_sender_task_fail_code",memberMap);
			}
			if (this.success) { // 成功
				index--;
				notifySuccess(responses, index);
			} else {
				index--;
				notifyFailure(responses, index);
			}
			// Child services start only after the success result has been queued.
			if (this.success && taskType == 2) {
				//当前任务所有请求成功才发送子任务
				listener.senderChildService(this);
			}
		}
	}

	/**
	 * The listener hooks run after success is set and before it is read again, so calling this
	 * from inside a hook changes both the final response and which notification is sent.
	 */
	public void setLastResponse(BusinessResponseEntity responseModel,
			boolean success) {
		this.responses[this.responses.length - 1] = responseModel;
		this.success = success;
	}


	/**
	 * 成功通知
	 * 
	 * @param index
	 */
	private void notifySuccess(BusinessResponseEntity[] responseModels,
			int index) {
		// resultIndex overrides the slot that supplies addInfo; any other field of the response is
		// not copied.
		BusinessResponseEntity model = responseModels[index];
		if (resultIndex != null) {
			model = responseModels[resultIndex];
		}
		
		// 添加到后台返回消息中
		ArrayBlockingQueue<ResponseModel> queue = null;
		// For task type 3 the queue key is the token up to its first underscore, e.g. "Parent_123"
		// maps to "Parent".
		if (taskType == 3) {
			queue = ThreadPool.getInstance().getNowExeNames()
					.get((token.substring(0, token.indexOf("_"))));
		} else {
			queue = ThreadPool.getInstance().getNowExeNames().get(token);
		}
		// With no queue registered for the key nothing is reported.
		if (queue != null) {
			ResponseModel result = new ResponseModel();
			result.setBusinessCode(token);
			result.setTaskType(taskType);
			result.setSuccess(true);
			if (taskType == 2) {
				result.setChildTaskCount(childTaskCount);
				result.setChildTaskIndexArr(childTaskIndexArr);
			}
			if (model != null) {
				if (!StringUtil.emptyOrNull(model.getAddInfo())) {
					result.setAddInfo(model.getAddInfo());
				}
			}
			try {
				queue.put(result);
			} catch (InterruptedException e) {
				Map<String, String> memberMap = new HashMap<String, String>();
				memberMap.put("type", "1001");
				memberMap.put("error", e.getMessage());
				memberMap.put("token", token);
				memberMap.put("stack", ExceptionUtil.getExceptionDetailInfor(e));
				LogUtil.logTrace("o_sender_task_fail_code",memberMap);
				LogUtil.d("Exception", e);
			}
		}
	}

	/**
	 * 失败通知
	 * 
	 * @param index
	 */
	private void notifyFailure(BusinessResponseEntity[] responseModels,
			int index) {
		String token = this.token;
		BusinessResponseEntity model = responseModels[index];
		// 添加到后台返回消息中
		ArrayBlockingQueue<ResponseModel> queue = null;
		if (taskType == 3) {
			queue = ThreadPool.getInstance().getNowExeNames()
					.get((token.substring(0, token.indexOf("_"))));
		} else {
			queue = ThreadPool.getInstance().getNowExeNames().get(token);
		}

		if (queue != null) {
			ResponseModel result = new ResponseModel();
			result.setBusinessCode(this.token);
			result.setTaskType(taskType);
			result.setSuccess(false);
			if (taskType == 2) {
				result.setChildTaskCount(childTaskCount);
				result.setChildTaskIndexArr(childTaskIndexArr);
			}
			if (model != null) {
				// Failure results copy the server error code as well as the error code and
				// message.
				result.errorCodeFromServer = model.errorCodeFromServer;
				result.setErrorCode(model.getErrorCode());      
				result.setErrorInfo(model.getErrorInfo());
			}
			try {
				queue.put(result);
			} catch (InterruptedException e) {
				LogUtil.d("Exception", e);
			}
		}
	}

	/**
	 * 取消通知
	 * 
	 * @param index
	 */
	private void notifyCanceled(BusinessResponseEntity[] responseModels,
			int index) {
		String token = this.token;
		BusinessResponseEntity model = responseModels[index];
		ArrayBlockingQueue<ResponseModel> queue = null;
		if (taskType == 3) {
			queue = ThreadPool.getInstance().getNowExeNames()
					.get((token.substring(0, token.indexOf("_"))));
		} else {
			queue = ThreadPool.getInstance().getNowExeNames().get(token);
		}
		if (queue != null) {
			ResponseModel result = new ResponseModel();
			result.setBusinessCode(this.token);
			result.setTaskType(taskType);
			result.setSuccess(false);
			// Cancel results copy only the error code and message and set the canceled flag.
			result.setCanceled(true);
			if (taskType == 2) {
				result.setChildTaskCount(childTaskCount);
				result.setChildTaskIndexArr(childTaskIndexArr);
			}
			if (model != null) {
				result.setErrorCode(model.getErrorCode());
				result.setErrorInfo(model.getErrorInfo());
			}
			try {
				queue.put(result);
			} catch (InterruptedException e) {
				LogUtil.d("Exception", e);
			}
		}
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public BusinessRequestEntity[] getRequests() {
		return requests;
	}

	public void setRequests(BusinessRequestEntity[] requests) {
		this.requests = requests;
	}

	public BusinessResponseEntity[] getResponses() {
		return responses;
	}

	public void setResponses(BusinessResponseEntity[] responses) {
		this.responses = responses;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}
	public int[] getChildTaskIndexArr() {
		return childTaskIndexArr;
	}

	/**
	 * The array held here is set on every task type 2 result, whether success, failure or cancel.
	 */
	public void setChildTaskIndexArr(int[] childTaskIndexArr) {
		this.childTaskIndexArr = childTaskIndexArr;
	}
	
}
