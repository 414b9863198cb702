/*
 * Tracks a state per request token in one static map. A token with no entry, including an empty or
 * null token, counts as cancelled, so a request is live only while some non-cancel state is stored
 * for it. Setting the cancel state does not store it: it asks KeepAliveManager to cancel tasks for
 * the token and then removes the entry.
 */
package ctrip.business;

import ctrip.android.classverify.ClassLoadVerifyPatch;
import ctrip.business.comm.KeepAliveManager;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

/**
 * 线程状态管理
 */
public class ThreadStateManager
{
	
	/**
	 * Shared by all threads. Reads and writes lock on the map itself.
	 */
	private static HashMap<String, ThreadStateEnum> threadState = new HashMap<String, ThreadStateEnum>();
	
	public ThreadStateManager()
	{
		if (EncodeUtil.classVerify) {
			System.out.println(ClassLoadVerifyPatch.class);
		}
	}
	
	private static ThreadStateEnum getThreadState(String token)
	{
		if (StringUtil.emptyOrNull(token)) {
			return null;
		}
		synchronized (threadState) {
			return threadState.get(token);
		}
	}

	
	public static boolean isThreadStateCancel(String token)
	{
		ThreadStateEnum reponseState = getThreadState(token);
		// After setThreadState(t, cancel) the entry is gone, the lookup returns null and this
		// returns true.
		return (reponseState==null || reponseState == ThreadStateEnum.cancel);
	}
	
	/**
	 * 设置线程状态
	 * @param token
	 * @param threadStateEnum
	 */
	public static void setThreadState(String token, ThreadStateEnum threadStateEnum)
	{
		// Empty or null tokens and null states are ignored without any error.
		if(StringUtil.emptyOrNull(token) || threadStateEnum==null) {
			return;				
		}
		
		// The map never holds cancel, because this branch removes the entry instead of storing it.
		if( threadStateEnum==ThreadStateEnum.cancel){
			KeepAliveManager.getInstance().cancelTaskByToken(token);
			
		    removeThreadState(token);

		}else{
			synchronized (threadState) {
			   // put replaces any earlier state stored for the same token.
			   threadState.put(token, threadStateEnum);
			}
		}

	}
	

	/**
	 * 移除令牌对应的线程状态
	 * @param token
	 */
	public static void removeThreadState(String token)
	{
		if(StringUtil.emptyOrNull(token)){
		   return;
		}
		
        synchronized (threadState)
		{
    		threadState.remove(token);
		}  		
	}

}
