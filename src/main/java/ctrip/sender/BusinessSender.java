/*
 * Builds a SenderResultModel that tags one call with a timestamped token and a task type, runs an
 * optional ValueChecker against it, and then, if the model allows sending, wraps the requests in a
 * SenderTask and hands it to the thread pool under that token. Callers first obtain the model
 * through checkValueAndGetSenderResul and then pass it to senderService. The token created in the
 * first step is the key that the task, its thread state and its result queue all share.
 */
package ctrip.sender;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.controller.CtripConfig;
import ctrip.business.util.ThreadPool;

/**
 * 发送控制封装类
 */
public abstract class BusinessSender {
	/**
	 * 创建控制结果对象
	 * @param token
	 * @param taskType
	 * @return
	 */
	public static SenderResultModel createSenderResult(String token,int taskType){
		SenderResultModel model = new SenderResultModel();
		// The suffix makes each call's token distinct, e.g. "Foo" becomes "Foo_" followed by the
		// current millisecond count; SenderTask strips this suffix at the first underscore for
		// task type 3.
		model.setToken(token+"_"+System.currentTimeMillis());
		model.setTaskType(taskType);
		return model;
	}
	/**
	 * 检查传参
	 * @param model
	 * @param checker
	 */
	protected static void checkValue(SenderResultModel model,ValueChecker checker){
		boolean canSender = true;
		StringBuilder errorInfo = new StringBuilder();
		if(checker!=null){
			canSender = checker.checkValue(model.getToken(),errorInfo);
		}
		
		// Outside the test environment the checker still runs, but its verdict and message are
		// dropped and sending is always allowed.
		if(CtripConfig.isTestEnv()){
			model.setErrorInfo(errorInfo.toString());
			model.setCanSender(canSender);
		}else{
			model.setCanSender(true);		
		}
	}

	private static SenderResultModel checkValueAndGetSenderResul(ValueChecker checker,String methodName,int taskType){
		SenderResultModel result = createSenderResult(methodName, taskType);
		checkValue(result,checker);
		return result;
	}
	
	/**
	 * 检查传参并创建控制结果
	 * @param checker
	 * @param methodName
	 * @return
	 */
	protected static SenderResultModel checkValueAndGetSenderResul(ValueChecker checker,String methodName){
		// The protected entry point always uses task type 1.
		return checkValueAndGetSenderResul(checker, methodName, 1);
	}
	
	/**
	 * 执行发送请求
	 * @param senderResult
	 * @param listener
	 * @param requestList
	 */
	public static void senderService(SenderResultModel senderResult,SenderListener listener, BusinessRequestEntity... requestList) {
		senderServiceWithPrepare(senderResult,null, listener, requestList);
	}
	/**
	 * 执行发送请求，并检查请求参数
	 * @param senderResult
	 * @param requestChecker
	 * @param listener
	 * @param requestList
	 */
	private static void senderServiceWithPrepare(SenderResultModel senderResult,RequestChecker requestChecker,SenderListener listener, BusinessRequestEntity... requestList) {
		// When canSender is false nothing is scheduled and no listener is called.
		if (senderResult.isCanSender()) {
			SenderTask thread = new SenderTask(senderResult.isLocation(),null, senderResult.getToken(),
					requestChecker, listener, requestList);
			thread.setTaskType(senderResult.getTaskType());
			ThreadPool.getInstance().executeSenderTask(senderResult.getToken(),thread, true);
		}
	}
	
	/**
	 * 传参检测接口类
	 */
	public interface ValueChecker{
		public boolean checkValue(String token,StringBuilder errorInfo);
	}
}
