/*
 * Callback base for SenderTask: the two abstract hooks run after each response and return whether
 * the request loop continues, while the page hooks default to doing nothing.
 */
package ctrip.sender;

public abstract class SenderListener {
	public abstract boolean senderSuccess(SenderTask thread,int index);
	public abstract boolean senderFail(SenderTask thread,int index);
	public boolean excutePage(){
		return false;
	}
	/**
	 * 计算页面子任务数量
	 * @param task
	 * @return
	 */
	public int computeChildServiceCount(SenderTask task){
		return 0;
	}
	/**
	 * 发送子任务
	 * @param task
	 */
	public void senderChildService(SenderTask task){
		
	}
	
}
