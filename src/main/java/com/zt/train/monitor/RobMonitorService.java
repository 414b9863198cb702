/*
 * Lazily created singleton that wraps TrainAsyncApi.loadCloudRobs and turns each posted
 * ApiReturnValue into a success or error call on the ServiceCallback, so callers never handle the
 * raw reply.
 */
package com.zt.train.monitor;

import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.business.ServiceCallback;
import com.zt.base.business.TZError;
import com.zt.base.model.ApiReturnValue;
import com.zt.train.async.TrainAsyncApi;
import com.zt.base.model.CloudRobModel;

import java.util.List;

/**
 * Loads the user's cloud rob (auto-grab) orders for callers that take a ServiceCallback.
 */
public class RobMonitorService {
    private static RobMonitorService instance;
    private final TrainAsyncApi api = new TrainAsyncApi();

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized RobMonitorService getInstance() {
        if (instance == null) {
            instance = new RobMonitorService();
        }
        return instance;
    }

    /**
     * @param type list type passed to the order-list request (see TrainAsyncApi.loadCloudRobs)
     */
    public void queryCloudRobList(int type, final ServiceCallback<List<CloudRobModel>> callback) {
        api.loadCloudRobs(type, new BaseApiImpl.IPostListener<ApiReturnValue<List<CloudRobModel>>>() {
            @Override
            public void post(ApiReturnValue<List<CloudRobModel>> result) {
                // Each reply leads to exactly one callback: an ok reply passes its list, which may
                // itself be null; a failed reply passes its code and message; a null reply becomes
                // error -1 with an empty message.
                if (result != null && result.isOk()) {
                    callback.onSuccess(result.getReturnValue());
                } else if (result != null) {
                    callback.onError(new TZError(result.getCode(), result.getMessage()));
                } else {
                    callback.onError(new TZError(-1, ""));
                }
            }
        });
    }
}
