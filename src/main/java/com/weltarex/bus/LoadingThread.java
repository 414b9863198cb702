/*
 * Starts this thread only when AppUtil reports a network connection, and otherwise shows a toast
 * instead; the two-argument constructor also makes it open a loading dialog with the given message
 * just before starting, which the static dismissLoading later closes.
 */
package com.weltarex.bus;

import android.app.Activity;

import com.zt.base.uc.ToastView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;

public class LoadingThread extends Thread {

	private LoadingThread self = this;//自己

	private Activity activity;//activity 上下文传递
	private String dialogMessage;
	private boolean showDialog;
	
	public LoadingThread(Activity activity)
	{
		this.activity = activity;
		this.showDialog = false;
	}
	
	public LoadingThread(Activity activity, String message)
	{
		this.activity = activity;
		this.dialogMessage = message;
		this.showDialog = true;
	}
	
	/**
	 * The network check comes first, so with no connection the thread is never started and no
	 * dialog is opened.
	 */
	public void startIfNetworkAvailable()
	{
		boolean isNetworkAvailable = AppUtil.isNetworkAvailable(activity);
		
		//网络不给力
		if(!isNetworkAvailable)
		{
			ToastView.showToast("网络不给力，请检查网络设置", activity);
		}
		else {
			if(showDialog)
				showLoading(activity, dialogMessage);
			self.start();
		}
	}
	
	
	protected void showLoading(Activity activity, String message) {
		BaseBusinessUtil.showLoadingDialog(activity,message);
	}
	
	public static void dismissLoading(Activity activity)
	{
		BaseBusinessUtil.dissmissDialog(activity);
	}
	
}
