/*
 * Fetches the app configuration list for a locale and platform by forwarding both to
 * com.weltarex.bus.api.BusConfigApi.getAppConfigList inside a task, which runs through the
 * inherited execute with the listener.
 */
package com.weltarex.bus.api2;

import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.ConfigModel;

import java.util.ArrayList;

public class BusConfigApi extends BaseApiImpl {
    public void fetchConfigs(final String locale, final String platform,
                             IPostListener<ApiReturnValue<ArrayList<ConfigModel>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<ArrayList<ConfigModel>>>() {
            @Override
            public ApiReturnValue<ArrayList<ConfigModel>> doInBackground() throws AppException {
                return request();
            }

            private ApiReturnValue<ArrayList<ConfigModel>> request() throws AppException {
                // The fully qualified name is required because the delegate has the same simple
                // name as this class.
                com.weltarex.bus.api.BusConfigApi busConfigApi = new com.weltarex.bus.api.BusConfigApi();
                return busConfigApi.getAppConfigList(locale, platform);
            }
        }, listener);
    }
}
