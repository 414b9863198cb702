/*
 * Runs a TaskItem's listener work through ExecutorTool and delivers results through a Handler
 * bound to the thread that builds this object. execute stores the item, calls onPre, then hands
 * itself to ExecutorTool. run stores the doInBackground result in the item and sends a what=1
 * message; the handler routes it to post or exception. updateUI sends what=2 messages that reach
 * both update overloads, so execute or setTaskItem must set the item first.
 */
package com.zt.base.task;

import android.os.Handler;
import android.os.Message;

import com.zt.base.AppException;
import com.zt.base.utils.ExecutorTool;

import java.util.List;

public class TaskThread implements Runnable{
	public TaskItem item = null;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			TaskItem item = (TaskItem) msg.obj;
			if (msg.what == 1) {
				// List listeners get the result cast to a List; only TaskListener results are
				// checked for a captured AppException.
				if (item.getListener() instanceof TaskListListener) {
					((TaskListListener)item.listener).post((List<Object>) item.getResult());
				} else {
					TaskListener listener = ((TaskListener)item.listener);
					if(item.getResult() instanceof AppException){
						listener.exception((AppException) item.getResult());
					}
					else
						listener.post(item.getResult());
				}
			} else {
				// Both overloads run for every update; arg1 is 0 when the one-argument updateUI
				// was used.
				item.listener.update(item.getUpdateObject());
				item.listener.update(item.getUpdateObject(), msg.arg1);
			}
		}
	};
	public void execute(TaskItem item) {
		this.item = item;
		item.listener.onPre();
		ExecutorTool.execute(this);
	}
	public void updateUI(Object updateObject){
	    sendMsgUpdate(updateObject, 0);
	}
	public void updateUI(Object updateObject, int msg1){
	    sendMsgUpdate(updateObject, msg1);
	}
	private void sendMsgUpdate(Object updateObject, int arg1){
	    Message msg = handler.obtainMessage();
	    msg.what = 2;
	    msg.arg1 = arg1;
	    // The object sits on the shared item, so each message delivers whatever the item holds
	    // when the handler runs.
	    item.setUpdateObject(updateObject);
        msg.obj = item;
        handler.sendMessage(msg);
	}
	public void setTaskItem(TaskItem item){
	    this.item = item;
	    item.listener.onPre();
	}
	@Override
	public void run() {
		// With no item or listener, nothing runs and no message is sent.
		if (item != null && item.listener != null) {
			if (item.listener instanceof TaskListener) {
				try {
					item.setResult(((TaskListener)item.listener).doInBackground());
				} catch (AppException e) {
					e.printStackTrace();
					// Storing the exception as the result makes the handler call exception()
					// instead of post().
					item.setResult(e);
				}
			} else if (item.listener instanceof TaskListListener) {
				item.setResult(((TaskListListener)item.listener).doInBackground());
			}
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = item;
			handler.sendMessage(msg);
		}
	}
}
