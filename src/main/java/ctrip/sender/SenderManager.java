/*
 * Keeps a process-wide registry of result listeners and sender objects, each keyed by a string
 * token. notifySuccess and notifyFailure look up the listener for a token and call it, put a
 * ResponseModel on the thread pool's queue for that token if one exists, and then drop the
 * listener, so each registration gets at most one notification. getSender returns a registered
 * sender or creates one by reflection from the token taken as a class name. The singleton is
 * created lazily on the first getInstance call.
 */
package ctrip.sender;

import ctrip.business.BusinessResponseEntity;
import ctrip.business.util.ThreadPool;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 服务检测管理类
 * 1. 用于注册或删除监听对象
 * 2. 用于取发送控制对象
 * 3. 用于注册发送控制对象
 */
public class SenderManager{
	private HashMap<String, ResultListener> listeners;
	private HashMap<String, BusinessSender> senderCache;
	private static SenderManager instance;
	
	private SenderManager() {
		listeners = new HashMap<String, ResultListener>();
		senderCache = new HashMap<String, BusinessSender>();
	}

	public static SenderManager getInstance(){
		if(instance == null){
			instance = new SenderManager();
		}
		return instance;
	}
	
	/**
	 * 注册监听
	 * @param token
	 * @param listener
	 */
	public void registerListener(String token,ResultListener listener){
		listeners.put(token, listener);
	}
	
	/**
	 * 删除监听
	 * @param token
	 */
	public void removeListener(String token){
		if(listeners.containsKey(token)){
			listeners.remove(token);
		}
	}
	
	/**
	 * 成功通知
	 * @param token
	 * @param entity
	 */
	public void notifySuccess(String token,BusinessResponseEntity entity){
		// containsKey is tested rather than the value, so a token registered with a null listener
		// still posts to the queue and is removed.
		if(instance != null && listeners.containsKey(token)){
			if(listeners.get(token) !=null){
				listeners.get(token).onSuccess(entity);
			}
			ArrayBlockingQueue<ResponseModel> queue = ThreadPool.getInstance().getNowExeNames().get(token);
			if(queue !=null){
				ResponseModel model = new ResponseModel();
				model.setSuccess(true);
				// addInfo is copied only when it is non-empty; otherwise the model keeps its
				// default.
				if (!StringUtil.emptyOrNull(entity.getAddInfo())) {
					model.setAddInfo(entity.getAddInfo());
				}
				try {
					queue.put(model);
				} catch (InterruptedException e) {
					LogUtil.d("Exception",e);
				}
			}
			instance.removeListener(token);
		}else{
			// An unknown token is only logged; no queue entry is produced.
			LogUtil.e("Can't Find businessCode");
		}
	}
	
	/**
	 * 失败通知
	 * @param token
	 * @param entity
	 */
	public void notifyFailure(String token,BusinessResponseEntity entity){
		if(instance != null && listeners.containsKey(token)){
			if(listeners.get(token) !=null){
				listeners.get(token).onFail(entity.getErrorInfo());
			}
			ArrayBlockingQueue<ResponseModel> queue = ThreadPool.getInstance().getNowExeNames().get(token);
			if(queue !=null){
				ResponseModel model = new ResponseModel();
				model.setSuccess(false);
				model.setErrorInfo(entity.getErrorInfo());
				try {
					queue.put(model);
				} catch (InterruptedException e) {
					LogUtil.d("Exception", e);
				}
			}
			instance.removeListener(token);
		}else{
			// As with success, an unregistered token produces no queue entry.
			LogUtil.e("Can't Find businessCode");
		}
	}	
	
	/**
	 * 获取发送控制类
	 * @param token
	 * @return
	 */
	public BusinessSender getSender(String token){
		if(senderCache.containsKey(token)){
			return senderCache.get(token);
		}else{
			try {
				// The token must be a fully qualified class name with an accessible no-argument
				// constructor. The created instance is not stored in senderCache, so every miss
				// builds a new one; any reflection failure is logged and null is returned.
				Class<?> cls = Class.forName(token);
				BusinessSender sender = (BusinessSender)cls.newInstance();
				return sender;
			} catch (IllegalAccessException e) {
				LogUtil.d("Exception",e);
			} catch (InstantiationException e) {
				LogUtil.d("Exception", e);
			} catch (ClassNotFoundException e) {
				LogUtil.d("Exception", e);
			}
		}
		return null;
	}
	
	/**
	 * 注册发送控制类
	 * @param token
	 * @param sender
	 */
	public void registerSender(String token,BusinessSender sender){
		// The first registration for a token wins; later ones are ignored.
		if(!senderCache.containsKey(token)){
			senderCache.put(token, sender);
		}
	}
	
	
	public interface ResultListener{
		public void onStart();
		public void onSuccess(BusinessResponseEntity entity);
		public void onFail(String errorInfo);
	}
}
