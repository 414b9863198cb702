/*
 * Singleton that fetches a share link for a key and reports it through ShareCallback as a url and
 * an error message. getInstance creates the manager and the shared API object lazily, so
 * requestShare must be reached through getInstance.
 */
package com.weltarex.bus.helper;

import com.weltarex.bus.api2.BusOrderStatusApi;
import com.weltarex.bus.model.BusShareModel;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.StringUtil;

/**
 * Desc : 业务逻辑请求管理等
 */

public class ShareManager {

    private static ShareManager instance;
    private static BusOrderStatusApi shareApi;

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        if(shareApi == null) {
            shareApi = new BusOrderStatusApi();
        }
        return instance;
    }

    private ShareManager() {
    }

    public void requestShare(String key, final ShareCallback callback) {
        shareApi.fetchShareInfo(key, new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object obj) {
                handleShareValue((ApiReturnValue<BusShareModel>) obj);
            }

            public void handleShareValue(ApiReturnValue<BusShareModel> returnValue) {
                if (callback == null) {
                    return;
                }
                // A null reply gives a generic failure, and a failed reply gives its own message
                // or a retry prompt. An ok reply gives the url with an empty error, and an ok
                // reply with no payload calls nothing.
                if (returnValue == null) {
                    callback.onResult(null, "获取分享信息失败");
                    return;
                }
                if (!returnValue.isOk()) {
                    if (StringUtil.strIsNotEmpty(returnValue.getMessage())) {
                        callback.onResult(null, returnValue.getMessage());
                    } else {
                        callback.onResult(null, "未能获取到分享信息，请再试一次吧");
                    }
                    return;
                }
                if (returnValue.getReturnValue() != null) {
                    BusShareModel shareModel = returnValue.getReturnValue();
                    callback.onResult(shareModel.getUrl(), "");
                }
            }
        });
    }

    public interface ShareCallback {
        void onResult(String url, String error);
    }
}
