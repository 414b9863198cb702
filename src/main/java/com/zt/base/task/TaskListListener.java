package com.zt.base.task;

import java.util.List;

/**
 * Work run by TaskThread whose result is a list.
 */
public abstract class TaskListListener extends BaseUpdateUI {

    public abstract List<Object> doInBackground();

    public abstract void post(List<Object> result);
}
