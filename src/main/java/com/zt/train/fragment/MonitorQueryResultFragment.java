/*
 * Shows the trains of one saved monitor inside the inherited query-result screen. readArguments
 * unpacks the monitor from the arguments into the parent's query, order, ticket and station
 * fields. reloadData shows trains cached in MonitorStore for that monitor, or falls back to the
 * parent's own load. onLoadData requests the monitor's result from JsTrainApi, refills allTrains
 * and trains, and then filters them.
 */
package com.zt.train.fragment;

import android.os.Bundle;
import android.view.View;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.train6.Train;
import com.zt.train.monitor.MonitorStore;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorResult;

import java.util.List;

public class MonitorQueryResultFragment extends QueryResultFragment {
    private Monitor monitor;

    @Override
    protected void readArguments(Bundle args) {
        // When there is no "monitor" argument, the inherited query fields are left as they were
        // and hasQuery reports false.
        monitor = (Monitor) args.get("monitor");
        if (monitor != null) {
            trainQuery = monitor.getTq();
            // The passengers are set on the monitor's own query object, which is now also
            // trainQuery.
            trainQuery.setPassengers(monitor.getPassengers());
            order = monitor.getOrder();
            tickets = monitor.getTickets();
            changeStation = monitor.isChangeStations();
        }
        dateSwitchHeight = args.getInt("dateSwitchLayoutHeight", 0);
    }

    public static QueryResultFragment newInstance2(Bundle bundle, boolean defer) {
        MonitorQueryResultFragment f = new MonitorQueryResultFragment();
        // The defer flag goes into a field, not into the arguments bundle.
        f.deferLoad = defer;
        f.setArguments(bundle);
        return f;

    }

    @Override
    protected boolean hasQuery() {
        return super.hasQuery() && monitor != null;
    }

    @Override
    protected void reloadData() {
        List<Train> trains4Display = MonitorStore.getInstance().getMonitorTrains(monitor);

        // Only null falls back to the parent; an empty cached list is still shown, as an empty
        // result.
        if (trains4Display == null) {
            super.reloadData();
        } else {
            // Both lists are cleared before refilling, so repeated reloads do not stack
            // duplicates. Unlike the network path, no filters are applied here.
            allTrains.clear();
            trains.clear();

            allTrains.addAll(trains4Display);
            collectStations();
            trains.addAll(trains4Display);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadData(boolean fromToast) {
        bottomLayout.setVisibility(View.GONE);
        // A non-zero requestId marks an earlier request, and its callback is broken before the new
        // request replaces the id.
        if (requestId != 0) {
            JsTrainApi.getInstance().breakCallback(requestId);
        }
        requestId = JsTrainApi.getInstance().getMonitorResult(monitor, new ZTCallbackBase<MonitorResult>() {

            @Override
            public void onSuccess(MonitorResult t) {
                handleResult(t);
            }

            @Override
            public void onError(TZError tzError) {
                super.onError(tzError);
                resultList.stopRefresh(null);
                adapter.showErrorState();
            }

            public void handleResult(MonitorResult result) {
                // With a null result or null train list, the old lists stay and the bar stays
                // hidden, but stopRefresh still receives allTrains.
                if (result != null && result.getTrains() != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    allTrains.clear();
                    trains.clear();
                    allTrains.addAll(result.getTrains());
                    collectStations();

                    trains.addAll(result.getTrains());
                    // For a query whose isGaotie is true, the first two typeFilter flags are
                    // switched on before applyFilters runs.
                    if (monitor.getTq().isGaotie()) {
                        typeFilter[0] = true;
                        typeFilter[1] = true;
                    }
                    applyFilters();
                }
                resultList.stopRefresh(allTrains);
            }
        });
    }

}
