/*
 * Static helpers that forward each call to the BusJob returned by Bus.getBusJob, so callers can
 * open screens and fetch fragments of other modules without referring to them directly. Most
 * methods pass their arguments straight through; a few reorder them, call a differently named job
 * method or build a JSON object first.
 */
package com.zt.base;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;

import com.zt.base.model.ZTTicketInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Static entry for cross-module navigation: each call is handed to the BusJob registered through
 * Bus.register (BusProcesser in the app).
 */
public class BusObjectHelp {

    /**
     * Looked up on every call, not cached, so whichever job Bus holds at call time receives it.
     */
    private static BusJob job() {
        return Bus.getBusJob();
    }

    /**
     * Like most methods here, a direct forward of the context.
     */
    public static void showHotelQueryActivity(Context context) {
        job().showHotelQueryActivity(context);
    }

    public static void SwitchPersonalCenterActivity(Context context) {
        job().SwitchPersonalCenterActivity(context);
    }

    /**
     * index is passed unchanged to the job.
     */
    public static void SwitchHomeActivity(Context context, int index) {
        job().SwitchHomeActivity(context, index);
    }

    public static void SwitchTrainHomeActivity(Context context) {
        job().SwitchTrainHomeActivity(context);
    }

    public static void SwitchHotelHomeActivity(Context context) {
        job().SwitchHotelHomeActivity(context);
    }

    public static void SwitchFlightHomeActivity(Context context) {
        job().SwitchFlightHomeActivity(context);
    }

    public static void SwitchBusHomeActivity(Context context) {
        job().SwitchBusHomeActivity(context);
    }

    /**
     * Returns whatever fragment the job creates for this context.
     */
    public static Fragment getFlightQueryFragment(Context context) {
        return job().getFlightQueryFragment(context);
    }

    public static Fragment getTrainQueryFragment(Context context) {
        return job().getTrainQueryFragment(context);
    }

    /**
     * The ticket is passed as any Serializable, together with bookId.
     */
    public static void switchTranferDetailActivity(Context context, String bookId, Serializable ticket) {
        job().switchTranferDetailActivity(context, bookId, ticket);
    }

    public static void SwitchFlightDetailActivity(Context context, Object param) {
        job().SwitchFlightDetailActivity(context, param);
    }

    /**
     * Mind the order: this method takes title before url, and the job receives url before title.
     */
    public static void showBrowseActivity(Context context, String title, String url, int requestCode) {
        job().showBrowseActivity(context, url, title, requestCode);
    }

    /** Opens url in the app's web page with title. */
    public static void openWebView(Context context, String title, String url) {
        // Builds a JSON object with the keys title and url; put is declared to throw
        // JSONException, which is only logged, and the object is passed on either way.
        JSONObject object = new JSONObject();
        try {
            object.put("title", title);
            object.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        job().openWebView(context, object);
    }

    public static void showCouponListActivity(Context context) {
        job().showCouponListActivity(context);
    }

    /**
     * Bus coupons and mileage have their own job methods, separate from the general coupon list.
     */
    public static void showBusCouponListActivity(Context context) {
        job().showBusCouponListActivity(context);
    }

    public static void showBusMileageActivity(Context context) {
        job().showBusMileageActivity(context);
    }

    /**
     * The ticket info is handed to the job as it is.
     */
    public static void switchToPaySuccessRecommendActivity(Context context, ZTTicketInfo ticketInfo) {
        job().switchToPaySuccessRecommendActivity(context, ticketInfo);
    }

    public static void switchToFlightPaySuccessRecommendActivity(Context context, ZTTicketInfo ticketInfo) {
        job().switchToFlightPaySuccessRecommendActivity(context, ticketInfo);
    }

    /**
     * Overload for an Activity that also passes the recommend-success flag and source; the next
     * one takes only a context and the order number.
     */
    public static void switchFlightOrderDetailActivity(Activity activity, String orderNumber,
                                                       boolean isRecommendFlightSuccess, String source) {
        job().switchFlightOrderDetailActivity(activity, orderNumber, isRecommendFlightSuccess, source);
    }

    public static void switchFlightOrderDetailActivity(Context context, String orderNumber) {
        job().switchFlightOrderDetailActivity(context, orderNumber);
    }

    public static void switchHotelOrderDetailActivity(Context context, String orderNumber) {
        job().switchHotelOrderDetailActivity(context, orderNumber);
    }

    /**
     * Forwards to the job's switchToHotelQueryActivity, a differently named method, with city id,
     * dates and source in order.
     */
    public static void switchHotelQueryResultActivity(Context context, int cityId, String checkInDate,
                                                      String checkOutDate, String source) {
        job().switchToHotelQueryActivity(context, cityId, checkInDate, checkOutDate, source);
    }

    /**
     * Takes an Activity, unlike the context-based order detail overload.
     */
    public static void switchGlobalFlightOrderDetailActivity(Activity activity, String orderNumber) {
        job().switchGlobalFlightOrderDetailActivity(activity, orderNumber);
    }

    public static void switchToTrainQueryByNumberActivity(Context context) {
        job().switchToTrainQueryByNumberActivity(context);
    }

    /**
     * Ticket id, status and tab index pass through unchanged.
     */
    public static void switchToMonitorActivity(Context context, long ticketId, int ticketStatus, int selectPromptTab) {
        job().switchToMonitorActivity(context, ticketId, ticketStatus, selectPromptTab);
    }

    public static void busRecommendTrain(Context context, String depCity, String arrCity, String depDate) {
        job().busRecommendTrain(context, depCity, arrCity, depDate);
    }

    /**
     * fullname, identityNo, phoneNumber and email go to the job unchanged, after the cities and
     * date.
     */
    public static void busRecommendFlight(Context context, String depCity, String arrCity, String depDate,
                                          String fullname, String identityNo, String phoneNumber, String email) {
        job().busRecommendFlight(context, depCity, arrCity, depDate, fullname, identityNo, phoneNumber, email);
    }

    /**
     * Order-list openers, one per product, each forwarding only the context.
     */
    public static void goTrainOrderList(Context context) {
        job().goTrainOrderList(context);
    }

    public static void goHotelOrderList(Context context) {
        job().goHotelOrderList(context);
    }

    public static void goFlightOrderList(Context context) {
        job().goFlightOrderList(context);
    }

    public static void goBusOrderList(Context context) {
        job().goBusOrderList(context);
    }

    /** The job takes the source before the date. */
    public static void showBusListActivity(Activity activity, String fromCity, String toCity, String date,
                                           String utmSource) {
        job().showBusListActivity(activity, fromCity, toCity, utmSource, date);
    }
}
