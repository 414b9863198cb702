package com.zt.flight.main.helper;

import com.zt.flight.common.model.FlightMonitorListBean;

import global.zt.flight.model.GlobalFlightMonitorListBean;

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

    /** Whether the user watches any route. */
    public synchronized boolean isMonitoring() {
        return !domesticOrders.isEmpty() || !globalOrders.isEmpty();
    }
}
