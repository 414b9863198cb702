/*
 * Presenter for the global flight list screen that fetches monitor data and opens a one-way flight
 * list. loadMonitorList asks GlobalFlightModel to query monitor data. On either outcome it calls
 * the view only while the view is still attached, and it passes the caller's recommendation info
 * through unchanged. startFlightList builds a FlightQuery from the cities and date and hands it to
 * ActivityIntentBuilder. Each method, and each callback method, first checks PatchDispatcher under
 * its index and delegates there when an interface is returned.
 */
package com.zt.flight.global.mvp.presenter;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.FlightAirportModel;
import global.zt.flight.model.GlobalFlightQuery;
import com.zt.flight.global.mvp.contract.FlightListContract;
import global.zt.flight.model.GlobalFlightMonitorListBean;
import com.galmera.flight.model.FlightQuery;
import com.zt.flight.main.helper.ActivityIntentBuilder;
import com.zt.flight.model.FlightRecommendInfo;

import patch.runtime.core.PatchDispatcher;

public class GlobalFlightListPresenterImpl
        extends BaseGlobalListPresenterImpl<FlightListContract.GlobalRoundView>
        implements FlightListContract.GlobalRoundPresenter {

    /**
     * Both models are read at construction from the static instance fields of their implementation
     * classes.
     */
    private com.zt.flight.list.mvp.model.FlightListModel flightListModel = com.zt.flight.list.mvp.model.impl.FlightListModelImpl.instance;

    private com.zt.flight.data.global.model.GlobalFlightModel globalFlightModel = com.zt.flight.data.global.model.impl.GlobalFlightModelImpl.instance;

    public GlobalFlightListPresenterImpl(@Nullable FlightListContract.GlobalRoundView view, LifecycleOwner owner) {
        super(view, owner);
    }

    @Override
    public void loadMonitorList(GlobalFlightQuery query, FlightRecommendInfo recommendInfo) {
        if (PatchDispatcher.getInterface("", 1) != null) {
            PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{query, recommendInfo}, this);
        } else {
            // The callback runs later and captures recommendInfo from the parameter, so the value
            // from this call is the one handed to the view.
            globalFlightModel.queryMonitorList(query, new ZTCallbackBase<GlobalFlightMonitorListBean>() {
                @Override
                public void onSuccess(GlobalFlightMonitorListBean entity) {
                    if (PatchDispatcher.getInterface("", 1) != null) {
                        // Inside the anonymous callback, this is the callback object, so
                        // accessFunc receives the callback rather than the presenter.
                        PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[]{entity}, this);
                        return;
                    }
                    // The view may have detached while the query was running; without this check
                    // view() would be used after detach.
                    if (isViewAttached()) {
                        // A null entity on success is dropped, so the view gets no call at all,
                        // unlike the error path.
                        if (entity != null) {
                            view().showMonitorList(entity, recommendInfo);
                        }
                    }
                }

                @Override
                public void onError(TZError error) {
                    if (PatchDispatcher.getInterface("", 2) != null) {
                        PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{error}, this);
                        return;
                    }
                    if (isViewAttached()) {
                        // On error the view still receives showMonitorList, with null in place of
                        // the bean, so the view's implementation must accept a null list.
                        view().showMonitorList(null, recommendInfo);
                    }
                }
            });
        }
    }

    @Override
    public void startFlightList(Activity activity, FlightAirportModel departCity,
                                FlightAirportModel arriveCity, String date) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2)
                    .accessFunc(2, new Object[]{activity, departCity, arriveCity, date}, this);
            return;
        }
        FlightQuery query = new FlightQuery();
        query.setFromPage("");
        query.setDepartCity(departCity);
        query.setArriveCity(arriveCity);
        query.setDepartDate(date);
        // Round trip is forced off and no return date is set, so this always opens a one-way
        // search.
        query.setRoundTrip(false);
        ActivityIntentBuilder.startFlightListActivity(activity, query);
    }

}
