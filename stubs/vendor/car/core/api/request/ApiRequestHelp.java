// Stand-in for the car SDK's request helper (not shipped here): the car tab's scene setting and the user's trips to
// offer as cards, posted to the car service off the main thread (app.car.core.api.service.CarRequest).
package vendor.car.core.api.request;

import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

import app.car.core.api.service.CarRequest;
import app.car.core.model.TripListResult;
import vendor.car.core.model.CarPasConfig;

public class ApiRequestHelp extends BaseApiImpl {

    public void requestSceneConfig(final String apiKey, IPostListener<ApiReturnValue<CarPasConfig>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<CarPasConfig>>() {
            @Override
            public ApiReturnValue<CarPasConfig> doInBackground() {
                return new CarRequest("getSceneConfig").put("apiKey", apiKey).fetch(CarPasConfig.class);
            }
        }, listener);
    }

    /** model: the trips' day, or the default the tab was opened with. */
    public void requestList(final String apiKey, final String model,
                            IPostListener<ApiReturnValue<TripListResult>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<TripListResult>>() {
            @Override
            public ApiReturnValue<TripListResult> doInBackground() {
                return new CarRequest("getTripList").put("apiKey", apiKey).put("model", model)
                        .fetch(TripListResult.class);
            }
        }, listener);
    }
}
