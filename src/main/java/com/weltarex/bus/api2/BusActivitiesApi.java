/*
 * Fetches bus activities by wrapping com.weltarex.bus.api.BusActivityApi.getActivities in a task
 * passed with the caller's listener to the inherited execute, and the ApiReturnValue it returns is
 * the task's result.
 */
package com.weltarex.bus.api2;

import com.weltarex.bus.api.BusActivityApi;
import com.weltarex.bus.model.BusActivitiesModel;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

public class BusActivitiesApi extends BaseApiImpl {

    public void fetchBusActivities(IPostListener<ApiReturnValue<BusActivitiesModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<BusActivitiesModel>>() {
            @Override
            public ApiReturnValue<BusActivitiesModel> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<BusActivitiesModel> request() throws AppException {
                // A new delegate is built on each call, so calls share no state held here.
                BusActivityApi api = new BusActivityApi();
                return api.getActivities();
            }
        }, listener);
    }

}
