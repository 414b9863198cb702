/*
 * Runs API calls through an AsyTaskPool and routes their outcome: a returned value goes to the
 * caller's IPostListener, and an AppException goes to handleExceptions instead. Subclasses wrap
 * each call in an AsyTaskListener and pass it to execute. The listener is never told about such a
 * failure; screens learn of it through the "STOP_REFRESH" event, the toast and the dismissed
 * dialog.
 */
package com.zt.base.api.impl;

import android.app.Activity;

import com.zt.base.AppException;
import com.zt.base.AppManager;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.task.AsyTaskPool;
import com.zt.base.task.TaskListener;
import com.zt.base.utils.BaseBusinessUtil;

import ctrip.business.login.CTLoginManager;

import org.simple.eventbus.EventBus;

public class BaseApiImpl {

    public interface IPostListener<T> {
        void post(T obj);
    }

    public interface AsyTaskListener<T> {
        T doInBackground() throws AppException;
    }

    public interface HandleException {
        void handle(AppException e);
    }

    /**
     * Each BaseApiImpl instance owns its own pool.
     */
    protected AsyTaskPool asyTaskPool = new AsyTaskPool();

    public <T> void execute(final AsyTaskListener<T> taskListener, final IPostListener<T> postListener) {
        asyTaskPool.execute(new TaskListener<T>() {
            @Override
            public T doInBackground() throws AppException {
                return taskListener.doInBackground();
            }

            @Override
            public void post(T result) {
                callBack(postListener, result);
            }

            @Override
            public void exception(AppException e) {
                handleException(e);
            }
        });
    }

    /**
     * Hands a raw TaskListener straight to the pool, bypassing callBack and handleExceptions, so
     * this caller must deal with its own errors.
     */
    public <T> void execute(TaskListener taskListener) {
        asyTaskPool.execute(taskListener);
    }

    private void handleException(AppException e) {
        handleExceptions(e);
    }

    private <T> void callBack(IPostListener<T> listener, T result) {
        // A null listener makes the call fire-and-forget: the result is dropped.
        if (listener != null) {
            listener.post(result);
        }
    }

    /**
     * The toast, and the logout for type 9, happen only when an AppException arrives and a current
     * Activity exists. The STOP_REFRESH event with -1 is posted in every case. Exceptions raised
     * here are caught and printed so they do not propagate.
     */
    public void handleExceptions(Object object) {
        try {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (object instanceof AppException) {
                AppException e = (AppException) object;
                if (activity != null) {
                    // type 9: login expired, force a fresh login
                    if (e.getType() == 9) {
                        CTLoginManager.getInstance().logOut();
                        BaseActivityHelper.switchToLoginTyActivity(activity);
                    }
                    e.makeToast(activity);
                }
            }
            EventBus.getDefault().post(Integer.valueOf(-1), "STOP_REFRESH");
            if (activity != null) {
                BaseBusinessUtil.dissmissDialog(AppManager.getAppManager()
                        .currentActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
