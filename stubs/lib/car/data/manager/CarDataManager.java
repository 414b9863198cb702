// Stand-in for the car SDK's data hub (not shipped here): the car screens register a listener under their source;
// the SDK's pick pages (address, airport, station, use time; CRN pages, not shipped) report a pick as an event of
// CtripEventCenter and the hub hands it to every registered listener on the main thread. The event names and their
// JSON fields are this stand-in's own: EVENT_* below; the place's fields as in app.car.core.model, plus "addressType"
// for airports and stations, and "type", "flag", "timeMills" for a use time.
package lib.car.data.manager;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.car.core.model.AddressInfo;
import app.car.core.model.AirportInfo;
import app.car.core.model.StationInfo;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import lib.car.data.listener.CarDataListener;

public class CarDataManager {
    public static final String EVENT_ADDRESS_SELECTED = "car_address_selected";
    public static final String EVENT_AIRPORT_SELECTED = "car_airport_selected";
    public static final String EVENT_STATION_SELECTED = "car_station_selected";
    public static final String EVENT_DATE_TIME_SELECTED = "car_date_time_selected";

    private static final CarDataManager INSTANCE = new CarDataManager();

    private final Map<String, CarDataListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static CarDataManager getInstance() {
        return INSTANCE;
    }

    private CarDataManager() {
        CtripEventCenter center = CtripEventCenter.getInstance();
        center.register(this, EVENT_ADDRESS_SELECTED, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject data) {
                final AddressInfo info = JSON.parseObject(data.toString(), AddressInfo.class);
                dispatch(new Call() {
                    @Override
                    public void on(CarDataListener listener) {
                        listener.onAddressSelected(info);
                    }
                });
            }
        });
        center.register(this, EVENT_AIRPORT_SELECTED, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject data) {
                final String type = data.optString("addressType");
                final AirportInfo info = JSON.parseObject(data.toString(), AirportInfo.class);
                dispatch(new Call() {
                    @Override
                    public void on(CarDataListener listener) {
                        listener.onAirportSelected(type, info);
                    }
                });
            }
        });
        center.register(this, EVENT_STATION_SELECTED, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject data) {
                final String type = data.optString("addressType");
                final StationInfo info = JSON.parseObject(data.toString(), StationInfo.class);
                dispatch(new Call() {
                    @Override
                    public void on(CarDataListener listener) {
                        listener.onStationSelected(type, info);
                    }
                });
            }
        });
        center.register(this, EVENT_DATE_TIME_SELECTED, new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject data) {
                final int type = data.optInt("type");
                final int flag = data.optInt("flag");
                final long timeMills = data.optLong("timeMills");
                dispatch(new Call() {
                    @Override
                    public void on(CarDataListener listener) {
                        listener.onDateTimeSelected(type, flag, timeMills);
                    }
                });
            }
        });
    }

    /** A listener under a source replaces the earlier one of that source; it is told at once that the data is ready. */
    public void register(String source, final CarDataListener listener) {
        synchronized (listeners) {
            listeners.put(source, listener);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished();
            }
        });
    }

    public void unregister(String source) {
        synchronized (listeners) {
            listeners.remove(source);
        }
    }

    private interface Call {
        void on(CarDataListener listener);
    }

    private void dispatch(final Call call) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<CarDataListener> all;
                synchronized (listeners) {
                    all = new ArrayList<>(listeners.values());
                }
                for (CarDataListener listener : all) {
                    call.on(listener);
                }
            }
        });
    }
}
