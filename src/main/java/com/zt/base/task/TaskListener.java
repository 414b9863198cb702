package com.zt.base.task;

import com.zt.base.AppException;

/**
 * Work run by TaskThread: doInBackground off the UI thread, then post with its result or
 * exception with the AppException it threw.
 */
public abstract class TaskListener<T> extends BaseUpdateUI {

    public abstract T doInBackground() throws AppException;

    public abstract void post(T result);

    public void exception(AppException e) {}
}
