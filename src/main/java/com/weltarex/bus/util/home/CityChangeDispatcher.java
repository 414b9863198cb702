/*
 * register subscribes one shared callback under the given owner to each of the eleven names in
 * EVENTS. The callback sends every arriving event through dispatch, which reads the named fields
 * from the event's JSON and calls the matching SearchCityListener method. unregister removes the
 * owner from the same names, so register and unregister must be given the same owner object,
 * because subscriptions are keyed by it.
 */
package com.weltarex.bus.util.home;

import com.weltarex.bus.listener.SearchCityListener;

import org.json.JSONObject;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;

/**
 * Hands the events the bus home's CRN modules send through CtripEventCenter to the native home's
 * SearchCityListener, one event name per listener method; the event data carries the values
 * under the listener's parameter names.
 */
public class CityChangeDispatcher {

    /**
     * The names are public so the sending side and this class share one spelling. A name is
     * received only if it is also listed in EVENTS.
     */
    public static final String EVENT_ARR_CITY_CHANGED = "bus_home_arr_city_changed";
    public static final String EVENT_DEPART_CITY_CHANGED = "bus_home_depart_city_changed";
    public static final String EVENT_FIRST_SHOW = "bus_home_first_show";
    public static final String EVENT_SHOW = "bus_home_show";
    public static final String EVENT_CITY_SELECTED = "bus_home_city_selected";
    public static final String EVENT_SWITCH_TAB = "bus_home_switch_tab";
    public static final String EVENT_CONTAINER_HEIGHT = "bus_home_container_height";
    public static final String EVENT_TAB_SELECTED = "bus_home_tab_selected";
    public static final String EVENT_TAB_UNSELECTED = "bus_home_tab_unselected";
    public static final String EVENT_STUDENT_CHECKED = "bus_home_student_checked";
    public static final String EVENT_HEIGHT_CHANGED = "bus_home_height_changed";

    /**
     * Each name here is both registered and unregistered; a constant left out of this array never
     * reaches dispatch.
     */
    private static final String[] EVENTS = {EVENT_ARR_CITY_CHANGED, EVENT_DEPART_CITY_CHANGED,
            EVENT_FIRST_SHOW, EVENT_SHOW, EVENT_CITY_SELECTED, EVENT_SWITCH_TAB, EVENT_CONTAINER_HEIGHT,
            EVENT_TAB_SELECTED, EVENT_TAB_UNSELECTED, EVENT_STUDENT_CHECKED, EVENT_HEIGHT_CHANGED};

    public void register(Object owner, final SearchCityListener listener) {
        CtripEventCenter.OnInvokeResponseCallback callback = new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String eventName, JSONObject data) {
                // Null data is swapped for an empty object so dispatch can read every field
                // without null checks. An absent string field then arrives as "" and an absent
                // number as 0.
                dispatch(listener, eventName, data == null ? new JSONObject() : data);
            }
        };
        for (String event : EVENTS) {
            CtripEventCenter.getInstance().register(owner, event, callback);
        }
    }

    public void unregister(Object owner) {
        for (String event : EVENTS) {
            CtripEventCenter.getInstance().unregister(owner, event);
        }
    }

    /**
     * bizType and tabType are read up front even for events that use neither, and an event name
     * that matches no branch is ignored. For example, {"height": 320} under EVENT_HEIGHT_CHANGED
     * calls onHeightChanged(320).
     */
    private void dispatch(SearchCityListener listener, String event, JSONObject d) {
        String bizType = d.optString("bizType");
        String tabType = d.optString("tabType");
        if (EVENT_ARR_CITY_CHANGED.equals(event)) {
            listener.onArrCityChanged(bizType, d.optString("cityName"), d.optString("cityNameEn"),
                    d.optString("headCityName"), d.optString("depStationId"), d.optString("depStationName"));
        } else if (EVENT_DEPART_CITY_CHANGED.equals(event)) {
            listener.onDepartCityChanged(bizType, d.optString("cityName"), d.optString("cityNameEn"),
                    d.optString("headCityName"), d.optString("depStationId"), d.optString("depStationName"));
        } else if (EVENT_FIRST_SHOW.equals(event)) {
            listener.onFirstShow(bizType);
        } else if (EVENT_SHOW.equals(event)) {
            listener.onShow(bizType);
        } else if (EVENT_CITY_SELECTED.equals(event)) {
            listener.onCitySelected(tabType);
        } else if (EVENT_SWITCH_TAB.equals(event)) {
            listener.onSwitchTab(tabType);
        } else if (EVENT_CONTAINER_HEIGHT.equals(event)) {
            // The container-height and height-changed events are separate, but both read the same
            // "height" key.
            listener.onContainerHeightChanged(d.optInt("height"));
        } else if (EVENT_TAB_SELECTED.equals(event)) {
            listener.onTabSelected(tabType, d.optString("switchType"), d.optString("extraParam"), d.optString("status"));
        } else if (EVENT_TAB_UNSELECTED.equals(event)) {
            listener.onTabUnselected(tabType, d.optString("switchType"), d.optString("extraParam"), d.optString("status"));
        } else if (EVENT_STUDENT_CHECKED.equals(event)) {
            listener.onStudentChecked();
        } else if (EVENT_HEIGHT_CHANGED.equals(event)) {
            listener.onHeightChanged(d.optInt("height"));
        }
    }
}
