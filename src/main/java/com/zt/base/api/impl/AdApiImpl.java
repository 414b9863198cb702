/*
 * Wraps two AdAPI calls, reportAdInMobiEvent and getAdInfos, in tasks run by the inherited
 * execute. Each task constructs a fresh AdAPI and passes its arguments through unchanged. The
 * result goes to the listener, while an AppException goes to BaseApiImpl's shared handling and the
 * listener is not called.
 */
package com.zt.base.api.impl;

import com.zt.base.AppException;
import com.zt.base.api.AdAPI;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.model.ApiReturnValue;

import java.util.ArrayList;

public class AdApiImpl extends BaseApiImpl {

    public void reportAdInMobiEvent(final String url, final String userAgent,
            IPostListener<String> listener) {
        execute(new AsyTaskListener<String>() {
            @Override
            public String doInBackground() throws AppException {
                return new AdAPI().reportAdInMobiEvent(url, userAgent);
            }
        }, listener);
    }

    public void getAdInfos(final String channel,final String pageId,final int adsType,final String placementId,final String userAgent,final String androidId,
                                        IPostListener<ApiReturnValue<ArrayList<AdInMobiModel>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<ArrayList<AdInMobiModel>>>() {
            @Override
            public ApiReturnValue<ArrayList<AdInMobiModel>> doInBackground() throws AppException {
                return new AdAPI().getAdInfos(channel,pageId,adsType,placementId,userAgent,androidId);
            }
        }, listener);
    }
}
