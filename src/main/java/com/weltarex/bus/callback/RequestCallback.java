/*
 * Callback contract for a request, with result, data, success, failure and response hooks, a
 * loading flag and a finish hook.
 */
package com.weltarex.bus.callback;

import com.zt.base.model.ResultModel;

public interface RequestCallback {
    void onActionResult(int actionType, Object result);
    void onSuccess(ResultModel resultModel);
    void onData(Object result);
    void setLoading(boolean loading);
    boolean isLoading();
    void onFinish();
    void onFailure(ResultModel resultModel);
    void onResponse(ResultModel resultModel);
}
