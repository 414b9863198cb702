package com.zt.train.ui;

/**
 * Callback that delivers a single string result.
 */
public interface StringResultListener
{
    /**
     * 执行结果的回调
     *
     * @param result 执行结果对应字符串
     */
    void onResult(String result);
}
