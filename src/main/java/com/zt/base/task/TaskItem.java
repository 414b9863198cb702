/*
 * Carries one background job's listener plus the result and latest progress object stored on it.
 * result and updateObject stay null until set, and listener is also reachable directly as a public
 * field.
 */
package com.zt.base.task;

/**
 * One background job: its listener, its result and the latest progress object.
 */
public class TaskItem {
    public BaseUpdateUI listener;
    private Object result;
    private Object updateObject;

    public TaskItem(BaseUpdateUI listener) {
        this.listener = listener;
    }

    public BaseUpdateUI getListener() {
        return listener;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getUpdateObject() {
        return updateObject;
    }

    public void setUpdateObject(Object updateObject) {
        this.updateObject = updateObject;
    }
}
