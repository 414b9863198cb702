/*
 * Static launch helpers for the bus screens. Most methods build an Intent for one target activity,
 * copy their arguments into extras under fixed string keys, and start that activity either plainly
 * or for a result with one of the REQUEST_ constants. A target activity can find these values only
 * by the same key strings, so renaming a key here means renaming it where it is read. Several
 * methods form overload chains in which each step fills one more argument with a default before
 * delegating. The class keeps no state; the only shared values are the request codes and the
 * opten_activity_type key and flag.
 */
package com.weltarex.bus.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.weltarex.bus.AppCommendListActivity;
import com.weltarex.bus.BaseBusBrowserActivity;
import com.weltarex.bus.BusCityChooseActivity;
import com.weltarex.bus.BusCouponActivity;
import com.weltarex.bus.BusDeliveryTicketActivity;
import com.weltarex.bus.BusInvoiceActivity;
import com.weltarex.bus.BusMileageActivity;
import com.weltarex.bus.BusMyPassengerActivity;
import com.weltarex.bus.BusMyPassengerEditActivity;
import com.weltarex.bus.BusOrderDetailActivity;
import com.weltarex.bus.BusOrderInputActivity;
import com.weltarex.bus.BusOrderListActivity;
import com.weltarex.bus.BusPassengerEditActivity;
import com.weltarex.bus.BusSelectActivity;
import com.weltarex.bus.BusSelectInsureActivity;
import com.weltarex.bus.BusSelectPassengerActivity;
import com.weltarex.bus.BusSelectUnionListActivity;
import com.weltarex.bus.BusTicketTakeChildActivity;
import com.weltarex.bus.BusTryOtherTransportationActivity;
import com.weltarex.bus.InvitationCodeActivity;
import com.weltarex.bus.MapActivity;
import com.weltarex.bus.PositionShareActivity;
import com.weltarex.bus.model.AreaModel;
import com.weltarex.bus.model.BusInvoiceModel;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.model.BusUnionConnectCityModel;
import com.weltarex.bus.model.BusUnionTrip;
import com.weltarex.bus.model.ServiceModel;
import com.weltarex.bus.zl.activity.BusZLOrderDetailActivity;
import com.weltarex.bus.zl.activity.BusZLOrderInputActivity;
import com.weltarex.bus.zl.activity.BusZLSelectPassengerActivity;
import com.weltarex.bus.zl.model.AccountModel;
import com.weltarex.bus.zl.model.InitialBusInfoModel;
import com.weltarex.bus.zl.model.ZLBaseInfo;
import com.weltarex.bus.zx.ZXBusSelectActivity;
import com.zt.base.BaseWebActivity;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.WebDataModel;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class BusNavigator {
    /**
     * Every request code is an offset from 0x1000 (4096). For example, REQUEST_CITY_CHOOSE is 4096
     * + 6 = 4102. Each code must stay distinct from the others that the same caller uses, because
     * onActivityResult tells the returning screens apart only by this number.
     */
    public static final int REQUEST_BASE = 0x1000;

    /**
     * With these offsets the codes are 4101 (delivery), 4102 (city), 4103 (passenger edit), 4104
     * (map), 4105 (select passenger), 4112 (insure), 4116 (coupon), 4117 (take child) and 4118
     * (invoice).
     */
    public static final int REQUEST_DELIVERY_TICKET = REQUEST_BASE + 5;
    public static final int REQUEST_CITY_CHOOSE = REQUEST_BASE + 6;
    public static final int REQUEST_PASSENGER_EDIT = REQUEST_BASE + 7;
    public static final int REQUEST_MAP = REQUEST_BASE + 8;
    public static final int REQUEST_SELECT_PASSENGER = REQUEST_BASE + 9;
    public static final int REQUEST_SELECT_INSURE = REQUEST_BASE + 16;
    /**
     * 4096 + 17 = 4113 and 4096 + 18 = 4114, so these two names spell out their own values.
     */
    public static final int REQUEST_CODE_4113 = REQUEST_BASE + 17;
    public static final int REQUEST_CODE_4114 = REQUEST_BASE + 18;
    public static final int REQUEST_COUPON = REQUEST_BASE + 20;
    public static final int REQUEST_TAKE_CHILD = REQUEST_BASE + 21;
    public static final int REQUEST_INVOICE = REQUEST_BASE + 22;

    /**
     * 定位分享
     */
    public static final int REQUEST_POSITION_SHARE = 4119;
    /**
     * 4096 + 24 = 4120. REQUEST_POSITION_SHARE is written as the literal 4119, which equals 4096 +
     * 23 and so sits between REQUEST_INVOICE (4118) and this code.
     */
    public static final int REQUEST_CODE_4120 = REQUEST_BASE + 24;

    /**
     * The order-detail and order-list helpers below pass the literal "opten_activity_type" to
     * putExtra rather than this constant, so the literal and this value must change together.
     */
    public static final String OPTEN_ACTIVITY_TYPE_KEY = "opten_activity_type";
    /**
     * The order-detail helpers put this value under the key only when their boolean is true.
     * openOrderListWithType puts the caller's own int under the same key instead.
     */
    public static final int OPTEN_ACTIVITY_TYPE_FLAG = 100001001;

    /**
     * The result returns to the fragment's onActivityResult with code 4102. The fragment must be
     * attached, because its activity is the context the Intent is built from. A null or empty
     * curCity leaves out the from_city extra entirely.
     */
    public static void startCityChoose(Fragment fragment, String curCity){
        Intent intent = new Intent(fragment.getActivity(), BusCityChooseActivity.class);
        if(!TextUtils.isEmpty(curCity)){
            intent.putExtra("from_city", curCity);

        }
        fragment.startActivityForResult(intent, REQUEST_CITY_CHOOSE);
    }

    public static void ignoreBusSelection(Activity activity, BusModel model){
    }

    /**
     * The chain fills in defaults one step at a time: isReturnTicket false here, fromTrain false
     * in startBusSearchReturn, an empty fromStation in startBusSearchFromTrain, and forceSearch
     * false in startBusSearchWithStation. Every call ends in startBusSearchForced.
     */
    public static void startBusSearch(Activity sourceActivity, int isForcedDSearch, int isForcedASearch, String fromCity, String toCity, Calendar fromDate){
        startBusSearchReturn(sourceActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, fromDate, false);
    }

    public static void startBusSearchReturn(Activity sourceActivity, int isForcedDSearch, int isForcedASearch, String fromCity, String toCity, Calendar fromDate, boolean isReturnTicket){
        startBusSearchFromTrain(sourceActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, fromDate, isReturnTicket, false);
    }

    public static void startBusSearchFromTrain(Activity sourceActivity, int isForcedDSearch, int isForcedASearch, String fromCity, String toCity, Calendar fromDate, boolean isReturnTicket, boolean fromTrain) {
        startBusSearchWithStation(sourceActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, "", fromDate, isReturnTicket, fromTrain);
    }

    public static void startBusSearchWithStation(Activity sourceActivity, int isForcedDSearch, int isForcedASearch, String fromCity,
                                                 String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket, boolean fromTrain) {
        startBusSearchForced(sourceActivity, isForcedDSearch, isForcedASearch, fromCity, toCity, fromStation, fromDate, isReturnTicket, fromTrain, false);
    }

    /**
     * This is the end of the search chain. The two forced-search ints pass through unchanged.
     * fromDate travels as a Serializable Calendar. The screen starts plainly, so no result comes
     * back.
     */
    public static void startBusSearchForced(Activity sourceActivity, int isForcedDSearch, int isForcedASearch, String fromCity,
                                            String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket, boolean fromTrain, boolean forceSearch) {
        Intent intent = new Intent();
        intent.setClass(sourceActivity, BusSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putInt("isForcedDSearch", isForcedDSearch);
        bundle.putInt("isForcedASearch", isForcedASearch);
        bundle.putBoolean("isReturnTicket", isReturnTicket);
        bundle.putBoolean("isFromTrainList", fromTrain);
        bundle.putSerializable("fromDate", fromDate);
        bundle.putBoolean("forceSearch", forceSearch);
        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }

    /**
     * Unlike the other search helpers, this one fixes both forced-search ints to 1, sends no
     * return, train or forceSearch keys, and starts for the caller's own requestCode.
     */
    public static void startZxBusSearch(Activity sourceActivity, String fromCity, String toCity, String fromStation, Calendar fromCalendar, int requestCode){
        Intent intent = new Intent();
        intent.setClass(sourceActivity, ZXBusSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putInt("isForcedDSearch", 1);
        bundle.putInt("isForcedASearch", 1);
        bundle.putSerializable("fromDate", fromCalendar);
        intent.putExtras(bundle);
        sourceActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the same keys as startBusSearchForced plus a utmSource string, started plainly.
     */
    public static void startBusSearchWithUtm(Activity sourceActivity, int isForcedDSearch, int isForcedASearch, String fromCity,
                                             String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket, boolean fromTrain, boolean forceSearch, String utmSource) {
        Intent intent = new Intent();
        intent.setClass(sourceActivity, BusSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putInt("isForcedDSearch", isForcedDSearch);
        bundle.putInt("isForcedASearch", isForcedASearch);
        bundle.putBoolean("isReturnTicket", isReturnTicket);
        bundle.putBoolean("isFromTrainList", fromTrain);
        bundle.putSerializable("fromDate", fromDate);
        bundle.putBoolean("forceSearch", forceSearch);
        bundle.putString("utmSource", utmSource);
        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }

    /**
     * Sends only the cities, the date and utmSource. For the station, forced-search and boolean
     * keys, the Bundle getters on the other side return their defaults because those keys are
     * absent.
     */
    public static void startBusSearchUtm(Activity sourceActivity, String fromCity, String toCity,
                                         Calendar fromDate, String utmSource) {
        Intent intent = new Intent();
        intent.setClass(sourceActivity, BusSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("toCity", toCity);
        bundle.putSerializable("fromDate", fromDate);
        bundle.putSerializable("utmSource", utmSource);
        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }

    /**
     * Sends the same keys as startBusSearchForced plus isFromBusUnion, which carries the unionTrip
     * argument.
     */
    public static void startBusSearchFromUnion(Activity sourceActivity, int isForcedDSearch, int isForcedASearch, String fromCity,
                                               String toCity, String fromStation, Calendar fromDate, boolean isReturnTicket, boolean fromTrain, boolean forceSearch, boolean unionTrip) {
        Intent intent = new Intent();
        intent.setClass(sourceActivity, BusSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putInt("isForcedDSearch", isForcedDSearch);
        bundle.putInt("isForcedASearch", isForcedASearch);
        bundle.putBoolean("isReturnTicket", isReturnTicket);
        bundle.putBoolean("isFromTrainList", fromTrain);
        bundle.putSerializable("fromDate", fromDate);
        bundle.putBoolean("forceSearch", forceSearch);
        bundle.putBoolean("isFromBusUnion", unionTrip);
        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }
    
    /**
     * Opens the union trip list for a route that passes through connectCity. The target reads
     * connectType as a plain string.
     */
    public static void startUnionList(Context context, String fromCity, String toCity, String connectCity, String connectType, Calendar fromDate){
        Intent intent = new Intent();
        intent.setClass(context, BusSelectUnionListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fromCity", fromCity);
        bundle.putString("connectCity", connectCity);
        bundle.putString("toCity", toCity);
        bundle.putString("connectType", connectType);
        bundle.putSerializable("fromDate", fromDate);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * The two union lists are added with putExtra after putExtras has merged the bundle. Both are
     * ArrayLists sent as Serializable, so every element must be serializable when the Intent is
     * written.
     */
    public static void startTryOtherTransport(Context context, boolean forceSearch, String fromCity, String fromStation, String toCity, Calendar fromDate, ArrayList<BusUnionTrip> unionTripList, ArrayList<BusUnionConnectCityModel> unionConnectCity){
        Intent intent = new Intent();
        intent.setClass(context, BusTryOtherTransportationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("forceSearch", forceSearch);
        bundle.putString("fromCity", fromCity);
        bundle.putString("fromStation", fromStation);
        bundle.putString("toCity", toCity);
        bundle.putSerializable("fromDate", fromDate);
        intent.putExtras(bundle);
        intent.putExtra("unionTrips", unionTripList);
        intent.putExtra("unionCityTrips", unionConnectCity);
        context.startActivity(intent);
    }

    /**
     * Opens the station map without navigation.
     */
    public static void openStationMap(Activity sourceActivity, ArrayList<BusModel> stationList){
        openStationMapWithNav(sourceActivity, stationList, false);
    }
    /**
     * Starts for a result with REQUEST_MAP (4104). The station list travels as a Serializable
     * ArrayList, and showNavigation carries stationNav.
     */
    public static void openStationMapWithNav(Activity sourceActivity, ArrayList<BusModel> stationList, boolean stationNav){
        Intent intent = new Intent();
        intent.setClass(sourceActivity, MapActivity.class);
        intent.putExtra("stationList", stationList);
        intent.putExtra("showNavigation", stationNav);
        sourceActivity.startActivityForResult(intent, REQUEST_MAP);
    }

    /**
     * The key "BusModel" starts with a capital letter and must be read with exactly that case.
     * Unlike startOrderInput, this sends no isFromTrainList key.
     */
    public static void startZlOrderInput(Activity sourceActivity, BusModel busModel, Calendar fromCalendar, boolean isReturnTicket, boolean isFromBusUnion, int packageType) {
        Intent intent = new Intent(sourceActivity, BusZLOrderInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BusModel", busModel);
        bundle.putSerializable("fromCalendar", fromCalendar);
        bundle.putBoolean("isReturnTicket", isReturnTicket);
        bundle.putBoolean("isFromBusUnion", isFromBusUnion);
        bundle.putInt("packageType", packageType);
        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }

    /**
     * Uses the same keys as startZlOrderInput plus isFromTrainList, but targets
     * BusOrderInputActivity.
     */
    public static void startOrderInput(Activity sourceActivity, BusModel busModel, Calendar fromCalendar, boolean isReturnTicket, boolean isFromTrainList, boolean isFromBusUnion, int packageType) {
        Intent intent = new Intent(sourceActivity, BusOrderInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BusModel", busModel);
        bundle.putSerializable("fromCalendar", fromCalendar);
        bundle.putBoolean("isReturnTicket", isReturnTicket);
        bundle.putBoolean("isFromTrainList", isFromTrainList);
        bundle.putBoolean("isFromBusUnion", isFromBusUnion);
        bundle.putInt("packageType", packageType);
        intent.putExtras(bundle);
        sourceActivity.startActivity(intent);
    }

    /**
     * Opens the detail screen without the opten_activity_type flag.
     */
    public static void openOrderDetail(Activity sourceActivity, String orderId, boolean isCurrentActivityToDetail) {
        openOrderDetailWithType(sourceActivity, orderId, isCurrentActivityToDetail, false);
    }

    /**
     * The order id travels under "orderNumber", and isCurrentActivityToDetail travels under
     * "isPay". The flag key is added only when opten_activity_type is true, so when it is false
     * the key is simply missing.
     */
    public static void openOrderDetailWithType(Activity sourceActivity, String orderId, boolean isCurrentActivityToDetail, boolean opten_activity_type) {
        Intent intent = new Intent(sourceActivity, BusOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderId);
        intent.putExtra("isPay", isCurrentActivityToDetail);
        if (opten_activity_type) {
            intent.putExtra("opten_activity_type", OPTEN_ACTIVITY_TYPE_FLAG);
        }
        sourceActivity.startActivity(intent);
    }

    /**
     * Opens BusZLOrderDetailActivity and, unlike the other detail helpers, sends no isPay key.
     */
    public static void openZlOrderDetail(Activity sourceActivity, String orderId, boolean isCurrentActivityToDetail, boolean opten_activity_type) {
        Intent intent = new Intent(sourceActivity, BusZLOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderId);
        if (opten_activity_type) {
            intent.putExtra("opten_activity_type", OPTEN_ACTIVITY_TYPE_FLAG);
        }
        sourceActivity.startActivity(intent);
    }

    /**
     * Adds fromDate as a Serializable Calendar, and always puts isFromBusUnion, whether it is true
     * or false.
     */
    public static void openOrderDetailWithDate(Activity sourceActivity, Calendar fromDate, boolean isFromBusUnion, boolean isCurrentActivityToDetail, boolean opten_activity_type, String orderId) {
        Intent intent = new Intent(sourceActivity, BusOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderId);
        intent.putExtra("fromDate", fromDate);
        intent.putExtra("isPay", isCurrentActivityToDetail);
        if (opten_activity_type) {
            intent.putExtra("opten_activity_type", OPTEN_ACTIVITY_TYPE_FLAG);
        }
        intent.putExtra("isFromBusUnion", isFromBusUnion);
        sourceActivity.startActivity(intent);
    }

    /**
     * Adds the isShareWallet value under "shareWallet" on top of the keys that
     * openOrderDetailWithType sends.
     */
    public static void openOrderDetailWallet(Activity sourceActivity, String orderId,
                                             boolean isCurrentActivityToDetail, boolean opten_activity_type, boolean isShareWallet) {
        Intent intent = new Intent(sourceActivity, BusOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderId);
        intent.putExtra("isPay", isCurrentActivityToDetail);
        intent.putExtra("shareWallet", isShareWallet);
        if (opten_activity_type) {
            intent.putExtra("opten_activity_type", OPTEN_ACTIVITY_TYPE_FLAG);
        }
        sourceActivity.startActivity(intent);
    }

    /**
     * Starts for a result with REQUEST_PASSENGER_EDIT (4103). startMyPassengerEdit shares this
     * code, so a caller that uses both cannot tell the two results apart by the code alone.
     */
    public static void startPassengerEdit(Activity sourceActivity, ArrayList<String> types, PassengerModel passengerModel, boolean isPicker) {
        Intent intent = new Intent(sourceActivity, BusPassengerEditActivity.class);
        intent.putStringArrayListExtra("supportPassengerTypes", types);
        intent.putExtra("passengerModel", passengerModel);
        intent.putExtra("isPicker", isPicker);
        sourceActivity.startActivityForResult(intent, REQUEST_PASSENGER_EDIT);
    }

    /**
     * Opens the order list with 0 under opten_activity_type.
     */
    public static void openOrderList(Context context) {
        openOrderListWithType(context, 0);
    }
    /**
     * The int is stored as given, whereas the detail helpers store either OPTEN_ACTIVITY_TYPE_FLAG
     * or nothing.
     */
    public static void openOrderListWithType(Context context, int opten_activity_type) {
        Intent intent = new Intent(context, BusOrderListActivity.class);
        intent.putExtra("opten_activity_type", opten_activity_type);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, because it is cast to one to start for a result. Any other
     * context throws ClassCastException. The result returns with REQUEST_SELECT_PASSENGER (4105).
     * orderTicketCount travels as a String.
     */
    public static void startSelectPassenger(Context context, ArrayList<PassengerModel> selectedPassengers, boolean isPicker, String orderTicketCount, ArrayList<String> supportPassengerTypes) {
        Intent intent = new Intent(context, BusSelectPassengerActivity.class);
        intent.putExtra("selectedPassengers", selectedPassengers);
        intent.putStringArrayListExtra("supportPassengerTypes", supportPassengerTypes);
        intent.putExtra("orderTicketCount", orderTicketCount);
        intent.putExtra("isPicker", isPicker);
        ((Activity)context).startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }

    /**
     * 添加儿童票的情况
     */
    public static void startSelectPassengerChild(Context context, ArrayList<PassengerModel> selectedPassengers, boolean isPicker, String orderTicketCount, ArrayList<String> supportPassengerTypes,int ticketChild) {
        // Builds the same Intent as startSelectPassenger plus a ticketChild int. It uses the same
        // request code 4105, so the result cannot be told apart from startSelectPassenger's by the
        // code alone.
        Intent intent = new Intent(context, BusSelectPassengerActivity.class);
        intent.putExtra("selectedPassengers", selectedPassengers);
        intent.putStringArrayListExtra("supportPassengerTypes", supportPassengerTypes);
        intent.putExtra("orderTicketCount", orderTicketCount);
        intent.putExtra("isPicker", isPicker);
        intent.putExtra("ticketChild", ticketChild);
        ((Activity)context).startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }

    /**
     * Passes requestCode 0, so openBrowserForResult always takes the plain startActivity branch.
     */
    public static void openBrowser(Context context, WebDataModel dataModel, int fromSource) {
        openBrowserForResult(context, dataModel, fromSource, 0);
    }

    /**
     * A null model or an empty URL returns without starting anything.
     */
    public static void openBrowserForResult(Context context, WebDataModel dataModel, int fromSource, int requestCode) {
        if (null == dataModel || StringUtil.strIsEmpty(dataModel.getUrl())) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, BaseBusBrowserActivity.class);
        // A context that is not an Activity has no task for the new screen to join, so the screen
        // is given a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("dataModel", dataModel);
        intent.putExtra("fromSource", fromSource);
        // Starts for a result only when requestCode > 0 and context is an Activity. For example,
        // code 0, or an Application context with any code, falls through to plain startActivity.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
            return;
        }
    }
    /**
     * Uses fromSource 0.
     */
    public static void openBrowserDefault(Context mContext, WebDataModel webDataModel) {
        openBrowser(mContext, webDataModel, 0);
    }

    /**
     * Starts for a result with REQUEST_SELECT_INSURE (4112), passing the service list and the
     * current choice.
     */
    public static void startSelectInsure(Activity mContext, ArrayList<ServiceModel> mServiceModels, ServiceModel selectedService){
        Intent intent = new Intent(mContext, BusSelectInsureActivity.class);
        intent.putExtra("serviceModels", mServiceModels);
        intent.putExtra("selectedService", selectedService);
        mContext.startActivityForResult(intent, REQUEST_SELECT_INSURE);
    }
    public static void openCommendList(Activity sourceActivity) {
        sourceActivity.startActivity(new Intent(sourceActivity, AppCommendListActivity.class));
    }
    /**
     * WebDataModel is built with title first and url second.
     */
    public static void openWebPage(Context context, String url, String title) {
        openWebModel(context, new WebDataModel(title, url));
    }

    /**
     * This path targets BaseWebActivity, not the BaseBusBrowserActivity that openBrowser uses. A
     * null model does nothing. The new-task flag depends only on getCloseAction() == 1, not on
     * whether context is an Activity.
     */
    public static void openWebModel(Context context, WebDataModel dataModel){
        if (null != dataModel) {
            Intent intent = new Intent();
            intent.setClass(context, BaseWebActivity.class);
            if(dataModel.getCloseAction()==1){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("dataModel", dataModel);
            context.startActivity(intent);
        }
    }
    /**
     * phone is sent under "PhoneNumber" and distributionFeeTip under "distributionTip". The result
     * returns with REQUEST_DELIVERY_TICKET (4101).
     */
    public static void startDeliveryTicket(Activity sourceActivity, String name, String phone, AreaModel areaModel, String distributionFeeTip) {
        Intent intent = new Intent(sourceActivity, BusDeliveryTicketActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("PhoneNumber", phone);
        intent.putExtra("areaModel", areaModel);
        intent.putExtra("distributionTip", distributionFeeTip);
        sourceActivity.startActivityForResult(intent, REQUEST_DELIVERY_TICKET);
    }

    public static void openCoupon(Activity sourceActivity, boolean useCoupon) {
        sourceActivity.startActivity(new Intent(sourceActivity, BusCouponActivity.class));
    }

    /**
     * Starts the mileage screen plainly from the given context, with no extras.
     */
    public static void openMileage(Context sourceActivity) {
        sourceActivity.startActivity(new Intent(sourceActivity, BusMileageActivity.class));
    }

    /**
     * Passes isFromPersonalPage to the invitation screen and starts it plainly.
     */
    public static void openInvitationCode(Activity sourceActivity, boolean isFromPersonalPage) {
        Intent intent = new Intent(sourceActivity, InvitationCodeActivity.class);
        intent.putExtra("isFromPersonalPage",isFromPersonalPage);
        sourceActivity.startActivity(intent);
    }

    /**
     * Starts for a result with REQUEST_COUPON (4116). totalPrice is sent as a double, so it must
     * be read back with the double getter.
     */
    public static void openCouponWithPrice(Activity sourceActivity, String couponCode, double totalPrice){
        Intent intent = new Intent(sourceActivity, BusCouponActivity.class);
        intent.putExtra("couponCode", couponCode);
        intent.putExtra("totalPrice", totalPrice);
        sourceActivity.startActivityForResult(intent, REQUEST_COUPON);
    }

    /**
     * Each argument goes under a key with a different name: passengerNum under "takeChildNum",
     * normalTicketNum under "adultNum", takeChildNum under "selTakeChildNum", and passengers under
     * "childMessage". The result returns with REQUEST_TAKE_CHILD (4117).
     */
    public static void startTakeChild(Activity sourceActivity, int passengerNum, int normalTicketNum, int takeChildNum, ArrayList<PassengerModel> passengers){
        Intent intent = new Intent(sourceActivity, BusTicketTakeChildActivity.class);
        intent.putExtra("takeChildNum", passengerNum);
        intent.putExtra("adultNum", normalTicketNum);
        intent.putExtra("selTakeChildNum", takeChildNum);
        intent.putExtra("childMessage", passengers);
        sourceActivity.startActivityForResult(intent, REQUEST_TAKE_CHILD);
    }

    /**
     * invoiceAmount is sent under "invoiceFlag". The result returns with REQUEST_INVOICE (4118).
     */
    public static void startInvoice(Activity sourceActivity, int invoiceAmount, BusInvoiceModel invoiceModel)
    {
        Intent intent = new Intent(sourceActivity, BusInvoiceActivity.class);
        intent.putExtra("invoiceFlag", invoiceAmount);
        intent.putExtra("invoiceModel", invoiceModel);
        sourceActivity.startActivityForResult(intent, REQUEST_INVOICE);
    }

    /**
     * title is sent under "fname". The result returns with REQUEST_POSITION_SHARE (4119).
     */
    public static void startPositionShare(Activity sourceActivity, String title) {
        Intent intent = new Intent(sourceActivity, PositionShareActivity.class);
        intent.putExtra("fname", title);
        sourceActivity.startActivityForResult(intent, REQUEST_POSITION_SHARE);
    }

    /**
     * context must be an Activity, because it is cast to one before starting. The screen starts
     * plainly, with no extras.
     */
    public static void openMyPassengers(Context context) {
        Intent intent = new Intent(context, BusMyPassengerActivity.class);
        ((Activity)context).startActivity(intent);
    }

    /**
     * Uses REQUEST_PASSENGER_EDIT (4103), the same code as startPassengerEdit.
     */
    public static void startMyPassengerEdit(Activity activity, PassengerModel model) {
        Intent intent = new Intent(activity, BusMyPassengerEditActivity.class);
        intent.putExtra("passengerModel", model);
        activity.startActivityForResult(intent, REQUEST_PASSENGER_EDIT);
    }

    /**
     * 自选车票乘客选择页面
     */
    public static void startZlSelectPassenger(Context context, ArrayList<PassengerModel> selectedPassengers, boolean isPicker, String orderTicketCount, ArrayList<String> supportPassengerTypes,
                                              ZLBaseInfo zlBaseInfo, InitialBusInfoModel initialBusInfoModel, BusModel curBus, AccountModel accountModel, int frontFlag, boolean hasFail) {
        // context must be an Activity, because of the cast below. The result returns with
        // REQUEST_SELECT_PASSENGER (4105). Besides the common passenger keys, this sends the ZL
        // base info, the initial bus info, the current bus, the account, frontFlag and hasFail.
        Intent intent = new Intent(context, BusZLSelectPassengerActivity.class);
        intent.putExtra("selectedPassengers", selectedPassengers);
        intent.putStringArrayListExtra("supportPassengerTypes", supportPassengerTypes);
        intent.putExtra("orderTicketCount", orderTicketCount);
        intent.putExtra("isPicker", isPicker);
        intent.putExtra("zlBaseInfo",zlBaseInfo);
        intent.putExtra("initialBusInfo",initialBusInfoModel);
        intent.putExtra("curBus",curBus);
        intent.putExtra("accountModel",accountModel);
        intent.putExtra("frontFlag",frontFlag);
        intent.putExtra("hasFail",hasFail);
        ((Activity)context).startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }

    /**
     * Sends the same keys as startZlSelectPassenger plus ticketChild, but without hasFail. It
     * shares request code 4105 and the requirement that context be an Activity.
     */
    public static void startZlSelectPassengerChild(Context context, ArrayList<PassengerModel> selectedPassengers, boolean isPicker, String orderTicketCount, ArrayList<String> supportPassengerTypes, int ticketChild, ZLBaseInfo zlBaseInfo, InitialBusInfoModel initialBusInfoModel, BusModel curBus, AccountModel accountModel, int frontFlag) {
        Intent intent = new Intent(context, BusZLSelectPassengerActivity.class);
        intent.putExtra("selectedPassengers", selectedPassengers);
        intent.putStringArrayListExtra("supportPassengerTypes", supportPassengerTypes);
        intent.putExtra("orderTicketCount", orderTicketCount);
        intent.putExtra("isPicker", isPicker);
        intent.putExtra("ticketChild", ticketChild);
        intent.putExtra("zlBaseInfo",zlBaseInfo);
        intent.putExtra("initialBusInfo",initialBusInfoModel);
        intent.putExtra("curBus",curBus);
        intent.putExtra("accountModel",accountModel);
        intent.putExtra("frontFlag",frontFlag);
        ((Activity)context).startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }
}
