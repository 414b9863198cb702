package com.galmera.flight.mvp.contract;

import android.view.View.OnClickListener;

import com.galmera.flight.model.Flight;
import com.galmera.flight.model.FlightDetail;
import com.galmera.flight.model.FlightHeadViewModel;
import com.galmera.flight.model.FlightQuery;
import com.zt.base.model.flight.FlightAcquireCoupon;
import com.zt.base.model.flight.FlightPriceChangeInfo;
import com.zt.flight.model.FlightGrabCheckResponse;
import com.zt.flight.uc.PriceChangeDialogListener;

import org.json.JSONObject;

/**
 * The domestic flight detail with the sellers' fares (FlightOtaActivity): the head card of the chosen flight(s),
 * the cabin products, the coupon to take, the flight monitor and the booking of a cabin.
 */
public interface FlightDetailContract {

    interface View {
        void setPresenter(Presenter presenter);

        /** The head card of the flight(s). */
        void showFlightHeadView(FlightHeadViewModel headViewModel);

        void showHeadSkeletonView();

        void showSkeletonView();

        void showContentView();

        void showErrorView();

        void showEmptyView();

        void dismissDialog();

        /** The detail with its cabin products came in. */
        void showFlightDetail(FlightDetail flightDetail);

        /** The chosen cabin's booking data came in: go on to the booking. */
        void queryCabinSuccess(FlightQuery query, com.alibaba.fastjson.JSONObject cabin);

        /** The save-money helper (a CRN page) with its initial props. */
        void showSaveMoneyAssistant(JSONObject initProps);

        /** How many people look at this flight now. */
        void showViewPageUsers(String views);

        void dealFlightGrabCheckResult(FlightGrabCheckResponse response);

        void showCreateFlightMonitorSuccess(Flight flight, String orderNumber);

        void dealFlightMonitorCancelResult(boolean isSuccess);

        /** The coupon needs a signed-in user: sign in, then take it (acquireCouponAfterLogin). */
        void goToLoginThenNotifyCoupon();

        void onAcquireCouponSuccess();

        void onAcquireCouponError();

        /** The price changed: ask, then go on through the listener. */
        void showPriceChangeDialog(FlightPriceChangeInfo priceChangeInfo, PriceChangeDialogListener.Listener listener);

        /** The chosen price is sold out. */
        void showPriceSoldOut();

        /** The flight is sold out: back to the list. */
        void showFlightSoldOut(String showMsg);

        /** Back to the list of the query, loaded with this cache usage. */
        void resetToFlightList(int cacheUsage);

        void showWaringDialog(String message, OnClickListener clickListener);
    }

    interface Presenter {
        /** The head card of the query's flight(s), from the detail when there is one. */
        void loadFlightHead(FlightQuery query, FlightDetail detail);

        /** Loads the detail (products) of the query's route token. */
        void queryFlightDetail(FlightQuery query);

        /** Loads the detail again after the page stayed too long or was told to refresh. */
        void requeryFlightDetail(FlightQuery query);

        /** The booking data of the cabin chosen in the query (its detail route token). */
        void queryCabin(FlightQuery query);

        void queryViewPageUsers(FlightQuery query);

        void querySaveMoneyAssistant(FlightQuery query);

        void queryFlightGrabCheck(Flight flight);

        void createFlightMonitor(Flight flight, FlightGrabCheckResponse grabCheckResponse);

        void cancelFlightMonitor(String orderNumber);

        void acquireCoupon(FlightAcquireCoupon coupon);

        /** Takes the coupon that waited for the sign-in. */
        void acquireCouponAfterLogin();
    }
}
