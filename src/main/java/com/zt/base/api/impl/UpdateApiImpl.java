/*
 * Fetches the app download URL through a fresh UpdateAPI in a pooled task, delivering the
 * ApiReturnValue to the listener and sending AppExceptions to handleExceptions.
 */
package com.zt.base.api.impl;

import com.zt.base.AppException;
import com.zt.base.api.UpdateAPI;
import com.zt.base.model.ApiReturnValue;

public class UpdateApiImpl extends BaseApiImpl {

    public void getAppDownloadUrl(IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new UpdateAPI().GetAppDownloadUrl();
            }
        }, listener);
    }

}
