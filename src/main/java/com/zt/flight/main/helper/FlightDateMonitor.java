package com.zt.flight.main.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.core.api2.api.Api;
import com.zt.base.core.api2.request.ZTRequest;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.flight.common.model.FlightMonitorListBean;
import com.zt.flight.data.remote.api.FlightApiRegistry;
import com.zt.flight.main.model.FlightMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import global.zt.flight.model.GlobalFlightMonitorListBean;
import global.zt.flight.mvp.presenter.GlobalFlightPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The user's watched flight routes (price/ticket monitors) as the flight home last loaded them: the domestic ones
 * first, then the international ones; the home's feed shows them among its cards.
 */
public class FlightDateMonitor {

    private static final FlightDateMonitor INSTANCE = new FlightDateMonitor();

    private final List<FlightMonitorListBean.Order> domesticOrders = new ArrayList<>();
    private final List<GlobalFlightMonitorListBean.Order> globalOrders = new ArrayList<>();
    /** the day (yyyyMMdd) the watched routes were loaded on: their date texts are that day's */
    private String loadedDay = today();

    public static FlightDateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void updateDomesticOrders(List<FlightMonitorListBean.Order> orders) {
        domesticOrders.clear();
        if (orders != null) {
            domesticOrders.addAll(orders);
        }
        loadedDay = today();
    }

    public synchronized void updateGlobalOrders(List<GlobalFlightMonitorListBean.Order> orders) {
        globalOrders.clear();
        if (orders != null) {
            globalOrders.addAll(orders);
        }
        loadedDay = today();
    }

    /** All watched routes, domestic first. */
    public synchronized ArrayList<Object> allOrders() {
        ArrayList<Object> all = new ArrayList<>(domesticOrders);
        all.addAll(globalOrders);
        return all;
    }

    public synchronized void clearOrders() {
        domesticOrders.clear();
        globalOrders.clear();
    }

    /** The date changed: routes loaded on an earlier day are dropped until the feed loads them again. */
    public synchronized void refreshDate() {
        if (!today().equals(loadedDay)) {
            clearOrders();
            loadedDay = today();
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Loads the domestic watched routes (the same request as the home's feed) into this store, then tells [callback]. */
    public void loadMonitorList(final ZTCallbackBase<FlightMonitorListBean> callback) {
        load(FlightApiRegistry.FlightSpecialApis.Companion.getInstance().domesticMonitorListApi(),
                JSONObjectBuilder.get().add("", 2).build(), FlightMonitorListBean.class, callback, new Store<FlightMonitorListBean>() {
                    @Override
                    public void keep(FlightMonitorListBean bean) {
                        updateDomesticOrders(bean.orders);
                    }
                });
    }

    /** Loads the international watched routes into this store, then tells [callback]. */
    public void loadGlobalMonitorList(final ZTCallbackBase<GlobalFlightMonitorListBean> callback) {
        load(FlightApiRegistry.FlightSpecialApis.Companion.getInstance().globalMonitorListApi(), null,
                GlobalFlightMonitorListBean.class, callback, new Store<GlobalFlightMonitorListBean>() {
                    @Override
                    public void keep(GlobalFlightMonitorListBean bean) {
                        updateGlobalOrders(bean.orders);
                    }
                });
    }

    /**
     * Creates the watch of [monitor]'s route as the round list's own button does, through the international monitor
     * service (GlobalFlightPresenterImpl.ADD_MONITOR); its only caller, the round list's "add a watch", hands an
     * international route. The monitor carries no return day, so the watch is on the outbound day. The reply carries
     * the new watch's "orderNumber".
     */
    public void createMonitor(FlightMonitor monitor, final ZTCallbackBase<com.alibaba.fastjson.JSONObject> callback) {
        JSONObject params = new JSONObject();
        Api api = new Api(FlightApiRegistry.FLIGHT_SERVICE_CODE, GlobalFlightPresenterImpl.ADD_MONITOR);
        try {
            params.put("departureCityCode", monitor.getDepartureCityCode())
                    .put("arrivalCityCode", monitor.getArrivalCityCode())
                    .put("departureDate", monitor.getDepartureDateRange());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        load(api, params, com.alibaba.fastjson.JSONObject.class, callback, new Store<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void keep(com.alibaba.fastjson.JSONObject reply) {
            }
        });
    }

    private interface Store<T> {
        void keep(T bean);
    }

    private <T> void load(final Api api, final JSONObject params, final Class<T> type, final ZTCallbackBase<T> callback,
                          final Store<T> store) {
        final Handler main = new Handler(Looper.getMainLooper());
        ExecutorTool.execute(() -> {
            T bean = null;
            TZError error = null;
            try {
                bean = ZTRequest.build(api.getCode(), api.getName(), type).addParams(params).handleHttpHeader().execute();
                if (bean != null) {
                    store.keep(bean);
                }
            } catch (Exception e) {
                error = new TZError(-1, String.valueOf(e.getMessage()));
            }
            final T result = bean;
            final TZError failure = error;
            main.post(() -> {
                if (callback == null) {
                    return;
                }
                if (failure != null) {
                    callback.onError(failure);
                } else {
                    callback.onSuccess(result);
                }
            });
        });
    }

    /** A tap on a watched route of the home's feed: its detail on the monitors page. */
    public void handleMonitorClick(String fromPage, FlightMonitorListBean.Order order, Activity activity) {
        ActivityIntentBuilder.openMonitorDetail(activity, order.orderNumber);
    }

    /** Whether the user watches any route. */
    public synchronized boolean isMonitoring() {
        return !domesticOrders.isEmpty() || !globalOrders.isEmpty();
    }
}
