package com.zt.base.task;

/**
 * 
 * @ClassName: BaseUpdateUI
 * @Description: 需要多次更新UI的ui类需要继承这个类，并复写此类update方法
 */
public class BaseUpdateUI
{

    private TaskThread threadTask;

    public void onPre() {}
    
    /**
     * 更新补充此方法
     * @param updateObject
     * @param arg1
     */
    public void update(Object updateObject, int arg1) {}
    
    /**
     * TaskThread calls both update overloads on its listener for every progress message, so a
     * subclass can override whichever one it needs.
     */
    public void update(Object updateObject) {}
    
    
    /**
     * setThreadTask must be called first; the object is handed to the task thread's Handler and
     * delivered to update later.
     */
    public void updateUI(Object updateObject, int arg1)
    {
        threadTask.updateUI(updateObject, arg1);
    }
    
    public void updateUI(Object updateObject)
    {
        threadTask.updateUI(updateObject);
    }
    
    /**
     * @param threadTask
     *            the threadTask to set
     */
    public void setThreadTask(TaskThread threadTask)
    {
        this.threadTask = threadTask;
    }
    
    /**
     * @return the threadTask
     */
    public TaskThread getThreadTask()
    {
        return threadTask;
    }
}
