/*
 * Fetches the user's cloud rob list through the async train API and keeps a process-wide count of
 * the running ones. fetchCloudRobs sends the request only while the login manager holds a user
 * info model. Its listener hands each result to the caller's callback, and for an OK result
 * updateRunningCount recounts and posts 1 under "change_home_hint" on the default event bus.
 * MonitorStore.getRunningCount adds this count to its own total.
 */
package com.zt.train.monitor;

import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.train.async.TrainAsyncApi;
import com.zt.base.model.CloudRobModel;

import ctrip.business.login.CTLoginManager;

import java.util.List;

import org.simple.eventbus.EventBus;

public class CloudRobMonitor {
    private static final CloudRobMonitor instance = new CloudRobMonitor();
    /**
     * Static so MonitorStore can read it without the instance; each updateRunningCount call
     * rewrites it from scratch.
     */
    public static int runningCount = 0;

    public static CloudRobMonitor getInstance() {
        return instance;
    }

    public void fetchCloudRobs(final int type, final ZTCallbackBase<ApiReturnValue<List<CloudRobModel>>> callback) {
        // With no user info model nothing is requested and the callback is never called.
        if (null != CTLoginManager.getInstance().getUserInfoModel()) {
            TrainAsyncApi trainAsyncApi = new TrainAsyncApi();
            trainAsyncApi.loadCloudRobs(type, new BaseApiImpl.IPostListener() {
                public void post(Object object) {
                    onResult((ApiReturnValue<List<CloudRobModel>>) object);
                }

                public void onResult(ApiReturnValue<List<CloudRobModel>> result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    // The callback receives every result, OK or not, but the count is refreshed
                    // only for OK results.
                    if (result.isOk()) {
                        updateRunningCount(result.getReturnValue());
                    }
                }
            });
        }
    }

    public void updateRunningCount(List<CloudRobModel> robs) {
        // Reset before counting, so a null list leaves 0; a list of three robs with two running
        // leaves 2.
        runningCount = 0;
        if (null != robs) {
            for (CloudRobModel rob : robs) {
                if (rob.isRunning()) {
                    runningCount++;
                }
            }
        }
        // Posted even for a null list, so listeners also see a reset to zero.
        EventBus.getDefault().post(1, "change_home_hint");
    }
}
