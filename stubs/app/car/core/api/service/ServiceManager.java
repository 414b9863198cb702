// Stand-in for the car SDK's service manager (not shipped here): the car search form's requests (flights of a
// number on a day, the car city of a position, the price and ride time of a ride), each posted to the car service
// off the main thread; the answer reaches the listener on the main thread.
package app.car.core.api.service;

import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

import app.car.core.model.CityCodeResult;
import app.car.core.model.FlightListResult;
import app.car.core.model.PriceRequest;
import app.car.core.model.PriceResult;
import app.car.core.model.QueryParams;

public class ServiceManager extends BaseApiImpl {

    public void getFlightList(final String tab, final String flightNo, final String date,
                              IPostListener<ApiReturnValue<FlightListResult>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<FlightListResult>>() {
            @Override
            public ApiReturnValue<FlightListResult> doInBackground() {
                return new CarRequest("getFlightList").put("tab", tab).put("flightNo", flightNo).put("date", date)
                        .fetch(FlightListResult.class);
            }
        }, listener);
    }

    public void getCityCode(final String tab, final double latitude, final double longitude,
                            IPostListener<ApiReturnValue<CityCodeResult>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<CityCodeResult>>() {
            @Override
            public ApiReturnValue<CityCodeResult> doInBackground() {
                return new CarRequest("getCityCode").put("tab", tab).put("latitude", latitude)
                        .put("longitude", longitude).fetch(CityCodeResult.class);
            }
        }, listener);
    }

    /**
     * The answer carries requestTime, the time this request was made for: the form drops answers of older requests.
     */
    public void getPrice(final String tab, final boolean isFlight, final QueryParams dep, final QueryParams arr,
                         final PriceRequest request, final long requestTime, final String useTime,
                         IPostListener<ApiReturnValue<PriceResult>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<PriceResult>>() {
            @Override
            public ApiReturnValue<PriceResult> doInBackground() {
                ApiReturnValue<PriceResult> value = new CarRequest("getPrice").put("tab", tab)
                        .put("isFlight", isFlight).put("depParams", dep.toJson()).put("arrParams", arr.toJson())
                        .put("station", request.toJson()).put("useTime", useTime).fetch(PriceResult.class);
                value.getReturnValue().requestTime = requestTime;
                return value;
            }
        }, listener);
    }
}
