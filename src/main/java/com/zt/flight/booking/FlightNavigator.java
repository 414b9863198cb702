/*
 * Static launchers for the flight screens. Most methods build an explicit Intent for one target
 * activity, put their arguments into it as extras under string keys, and start it either plainly
 * or for a result. The request code is either defined here or passed in by the caller. The keys
 * must match what each target reads, and the same kind of value can use different keys on
 * different screens. Several methods only fill in defaults and delegate to a fuller variant.
 * Screens outside this module are named by class-name strings. A few helpers convert their
 * arguments (a pay type, a galmera query, cabin JSON) before launching.
 */
package com.zt.flight.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.zt.base.activity.BankChooseActivity;
import com.zt.base.activity.T6WebActivity;
import com.zt.base.activity.ZTPayActivity;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.model.WebDataModel;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.ZTPayTypeModel;
import com.zt.base.model.ZTTicketInfo;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightDetailModel;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.flight.FlightPriceItem;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.base.model.flight.FlightRadarVendorInfo;
import com.zt.base.model.flight.FlightRefundInfo;
import com.zt.base.model.flight.FlightResignInfoModel;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.model.flight.RebookPassengerInfo;
import com.zt.base.utils.AppUtil;
import com.zt.base.widget.citypicker.AreaModel;
import com.zt.flight.activity.ElectronicNumberActicity;
import com.zt.flight.activity.FlightDatePickActivity;
import com.zt.flight.activity.FlightDeliveryActivity;
import com.zt.flight.activity.FlightDeliveryInputActivity;
import com.zt.flight.activity.FlightDeliveryModificationActivity;
import com.zt.flight.activity.FlightDetailActivity;
import com.zt.flight.activity.FlightOrderDetailActivity;
import com.zt.flight.activity.FlightOrderInputActivity;
import com.zt.flight.activity.FlightOrderListActivity;
import com.zt.flight.activity.FlightPassengerEditActivity;
import com.zt.flight.activity.FlightPaySuccessRecommendActivity;
import com.zt.flight.activity.FlightQueryResultActivity;
import com.zt.flight.activity.FlightRebookApplyActivity;
import com.zt.flight.activity.FlightRebookInputActivity;
import com.zt.flight.activity.FlightRebookProgressActivity;
import com.zt.flight.activity.FlightRefundActivity;
import com.zt.flight.activity.FlightRefundProgressActivity;
import com.zt.flight.activity.FlightRefundSelectPassengerActivity;
import com.zt.flight.activity.FlightSelectPassengerActivity;
import com.zt.flight.main.activity.FlightStationSelectActivity;
import com.zt.flight.activity.FlightWebActivity;
import com.zt.flight.model.ElectronicTicketNumberModel;
import com.zt.flight.model.FlightLowestPriceQuery;
import com.zt.flight.model.FlightRefundModel;
import com.zt.flight.model.RebookCondition;
import com.zt.flight.model.RebookConfigResult;
import com.zt.flight.model.RebookModel;
import com.zt.flight.model.RefundTicketModel;
import com.zt.flight.model.SubDeliveryModel;
import com.zt.flight.model.SubInvoiceModel;

import global.zt.flight.activity.GlobalFlightDetailActivity;
import global.zt.flight.activity.GlobalFlightListActivity;
import global.zt.flight.activity.GlobalFlightListActivityV2;
import global.zt.flight.activity.GlobalFlightOrderDetailActivity;
import global.zt.flight.activity.GlobalOrderInputActivity;
import global.zt.flight.activity.GlobalSelectPassengerActivity;
import global.zt.flight.model.FlightPolicy;
import global.zt.flight.model.GlobalCabinDetailResponse;
import global.zt.flight.model.GlobalFlightDetailResponse;
import global.zt.flight.model.GlobalFlightQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightNavigator {

    /**
     * Request code for openSelectPassenger; the picker's result returns to the calling Activity's
     * onActivityResult under this value.
     */
    public static final int REQUEST_CODE_SELECT_PASSENGER = 4100;
    /**
     * Holds the same value, 4100, as REQUEST_CODE_SELECT_PASSENGER, so a result handler receives
     * the domestic and the global passenger pickers under one request code.
     */
    public static final int REQUEST_CODE_SELECT_GLOBAL_PASSENGER = 4100;

    /**
     * Request code shared by openPassengerEdit and openPassengerEditWithModel.
     */
    public static final int REQUEST_CODE_PASSENGER_EDIT = 4099;
    /**
     * The fixed request code openDeliveryInput always uses; callers of that method cannot choose
     * another.
     */
    public static final int REQUEST_CODE_DELIVERY_INPUT = 4105;

    /**
     * Extra key under which openOrderList passes its int activity type.
     */
    public static final String ACTIVITY_TYPE_EXTRA = "opten_activity_type";

    /**
     * Extra key shared by openOrderDetailFrom and openPayFrom for the caller's page tag.
     */
    public static final String FROM_PAGE_EXTRA = "from_page";

    public static final int REQUEST_CODE_PAGE_4101 = 4101;
    public static final int REQUEST_CODE_PAGE_4114 = 4114;
    public static final int REQUEST_CODE_PAGE_100001001 = 100001001;
    /**
     * Fixed request code openBankChooser uses, so both bank chooser entry points return under
     * 4121.
     */
    public static final int REQUEST_CODE_BANK_CHOOSE = 4121;
    public static final int REQUEST_CODE_PAGE_4120 = 4120;
    /**
     * Request code for the station picker; the result returns to the fragment passed to
     * openStationSelect, not to its activity.
     */
    public static final int REQUEST_CODE_STATION_SELECT = 4116;
    public static final int REQUEST_CODE_PAGE_538380051 = 538380051;

    /**
     * fromFlightModel may be null; it is still written, as a null serializable extra, next to the
     * query.
     */
    public static void openQueryResult(Context context, FlightQueryModel flightQueryModel,
                                       FlightModel fromFlightModel) {
        Intent intent = new Intent(context, FlightQueryResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flightQueryModel", flightQueryModel);
        bundle.putSerializable("fromFlightModel", fromFlightModel);
        // Extras put through a Bundle end up in the same extras map as putExtra calls, so the
        // receiver reads both kinds the same way.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The result variant always writes a null fromFlightModel, and it stores preTime and nextTime
     * as serializable strings. The list's result comes back to activity under requestCode.
     */
    public static void openQueryResultForResult(Activity activity, FlightQueryModel flightQueryModel,
                                       int requestCode,String preTime,String nextTime) {
        Intent intent = new Intent(activity, FlightQueryResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flightQueryModel", flightQueryModel);
        bundle.putSerializable("fromFlightModel", null);
        bundle.putSerializable("preTime",preTime);
        bundle.putSerializable("nextTime",nextTime);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }
    // 改签--查询列表
    public static void openRebookQueryResult(Context context, FlightQueryModel flightQueryModel, RebookCondition rebookCondition,
                                             ArrayList<RebookPassengerInfo> passengerList) {

        // Uses the same result screen as openQueryResult. The rebook condition and passenger list
        // replace fromFlightModel, which is not set at all here.
        Intent intent = new Intent(context, FlightQueryResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flightQueryModel", flightQueryModel);
        bundle.putSerializable("rebookCondition", rebookCondition);
        bundle.putSerializable("passengerList", passengerList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The query goes under "queryModel" here, not "flightQueryModel" as for the list and the order
     * input. Coupon and radar info may be null and are written as is.
     */
    public static void openFlightDetail(Context context, FlightQueryModel flightQueryModel, FlightModel flightModel, FlightUserCouponInfo userCouponInfo, FlightRadarVendorInfo radarInfo) {
        Intent intent = new Intent(context, FlightDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("queryModel", flightQueryModel);
        bundle.putSerializable("flightModel", flightModel);
        bundle.putSerializable("userCouponInfo", userCouponInfo);
        bundle.putSerializable("radarInfo", radarInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The detail screen of a list's pick: the flight of detailModel when the list holds its detail (a transfer
     * flight), else the query's chosen flight (fromFlight).
     */
    public static void openModelDetailPage(Context context, FlightQueryModel flightQueryModel, FlightDetailModel detailModel, FlightRadarVendorInfo radarInfo) {
        // Falls back to the query's fromFlight when detailModel or its overview is null, so on
        // that path flightQueryModel must be non-null. No coupon info is passed on.
        FlightModel flight = detailModel != null && detailModel.getFlightOverview() != null
                ? detailModel.getFlightOverview() : flightQueryModel.getFromFlight();
        openFlightDetail(context, flightQueryModel, flight, null, radarInfo);
    }

    public static void openOrderInput(Context context, FlightQueryModel flightQueryModel, CabinDetailListModel cabinDetail, FlightDetailModel flightDetailModel) {
        // Shorthand with no coupon and no radar info; both extras are still written, as null.
        FlightNavigator.openOrderInputWithExtras(context, flightQueryModel, cabinDetail, flightDetailModel, null, null);
    }

    /**
     * The cabin goes under "cabinList" and the flight detail under "flightDetail". The coupon and
     * radar extras are written even when null.
     */
    public static void openOrderInputWithExtras(Context context, FlightQueryModel flightQueryModel, CabinDetailListModel cabinDetail, FlightDetailModel flightDetailModel, FlightUserCouponInfo userCouponInfo, FlightRadarVendorInfo radarInfo) {
        Intent intent = new Intent(context, FlightOrderInputActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flightQueryModel", flightQueryModel);
        bundle.putSerializable("cabinList", cabinDetail);
        bundle.putSerializable("flightDetail", flightDetailModel);
        bundle.putSerializable("userCouponInfo", userCouponInfo);
        bundle.putSerializable("radarInfo", radarInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Started with startActivity, so no date comes back to the caller. The picker gets the rebook
     * condition and passenger list along with the query.
     */
    public static void openRebookDatePick(Activity activity, String fromDate, FlightQueryModel flightQueryModel, ArrayList<RebookPassengerInfo> mPassengers, RebookCondition rebookCondition) {
        Intent intent = new Intent(activity, FlightDatePickActivity.class);
        intent.putExtra("selectedDate", fromDate);
        intent.putExtra("flightQuery", flightQueryModel);
        intent.putExtra("passengerList", mPassengers);
        intent.putExtra("rebookCondition", rebookCondition);
        activity.startActivity(intent);
    }


    /**
     * Lowest-price picker for an activity; the chosen date returns to activity's onActivityResult
     * under requestCode.
     */
    public static void openLowestPriceDatePick(Activity activity, String showDate, FlightLowestPriceQuery queryModel, int requestCode) {
        Intent intent = new Intent(activity, FlightDatePickActivity.class);
        intent.putExtra("selectedDate", showDate);
        intent.putExtra("lowestPriceQuery", queryModel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant: fragment.getActivity() must be non-null, so the fragment has to be
     * attached. The result returns to the fragment's own onActivityResult. This variant also
     * passes selectedFromDate, which the activity variant does not.
     */
    public static void openLowestPriceDatePickFromFragment(Fragment fragment, String showDate, String selectedFromDate, FlightLowestPriceQuery queryModel, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), FlightDatePickActivity.class);
        intent.putExtra("selectedDate", showDate);
        intent.putExtra("lowestPriceQuery", queryModel);
        intent.putExtra("selectedFromDate", selectedFromDate);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openDeliveryInput(Activity activity, String name, String phone, String addressDetail, AreaModel area, String allLocations) {
        Intent intent = new Intent(activity, FlightDeliveryInputActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address_city", phone);
        intent.putExtra("address_detail", addressDetail);
        intent.putExtra("areaModel", area);
        intent.putExtra("jsonFilePath", allLocations);
        activity.startActivityForResult(intent, REQUEST_CODE_DELIVERY_INPUT);
    }



    /**
     * activityType is read back under ACTIVITY_TYPE_EXTRA.
     */
    public static void openOrderList(Context context, int activityType) {
        Intent intent = new Intent(context, FlightOrderListActivity.class);
        intent.putExtra(ACTIVITY_TYPE_EXTRA, activityType);
        context.startActivity(intent);
    }

    /**
     * Chain of defaults: this method fills isOnlyFinish as false, openOrderDetailOnlyFinish fills
     * an empty from_page, and openOrderDetailFrom builds and starts the intent.
     */
    public static void openOrderDetail(Activity context, String orderNumber) {
        openOrderDetailOnlyFinish(context, orderNumber, false);
    }

    public static void openOrderDetailOnlyFinish(Activity context, String orderNumber, boolean final_page) {
        openOrderDetailFrom(context, orderNumber, final_page, "");
    }

    /**
     * final_page is sent under "isOnlyFinish" and from_page under FROM_PAGE_EXTRA.
     */
    public static void openOrderDetailFrom(Activity context, String orderNumber, boolean final_page, String from_page) {
        Intent intent = new Intent(context, FlightOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("isOnlyFinish", final_page);
        intent.putExtra(FROM_PAGE_EXTRA, from_page);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, because it is cast for startActivityForResult; any other
     * Context throws ClassCastException. The result arrives under REQUEST_CODE_SELECT_PASSENGER.
     */
    public static void openSelectPassenger(Context context, ArrayList<PassengerModel> passengerList, int ticketCount, String departDate, ArrayList<Integer> supportIdentity, String adultAge, boolean hasNotChildFacePrice) {
        Intent intent = new Intent(context, FlightSelectPassengerActivity.class);
        intent.putExtra("PassengerList", passengerList);
        intent.putExtra("orderTicketCount", ticketCount);
        intent.putExtra("departDate", departDate);
        intent.putExtra("supportIdentities", supportIdentity);
        intent.putExtra("ageLimit", adultAge);
        intent.putExtra("hasChildSeat", hasNotChildFacePrice);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SELECT_PASSENGER);
    }

    /**
     * Same Activity cast as openSelectPassenger. The result arrives under
     * REQUEST_CODE_SELECT_GLOBAL_PASSENGER, which has the same value.
     */
    public static void openGlobalSelectPassenger(Context context, ArrayList<PassengerModel> passengerList, int ticketCount, String departDate, GlobalFlightQuery globalQuery, FlightPolicy flightPolicy) {
        Intent intent = new Intent(context, GlobalSelectPassengerActivity.class);
        intent.putExtra("PassengerList", passengerList);
        intent.putExtra("orderTicketCount", ticketCount);
        intent.putExtra("departDate", departDate);
        intent.putExtra("globalQuery", globalQuery);
        intent.putExtra("flightPolicy", flightPolicy);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SELECT_GLOBAL_PASSENGER);
    }

    /**
     * Delegates with a null passengerModel, which is still written as an extra.
     */
    public static void openPassengerEdit(Context context, String departDate, boolean isOnlyDomesticFlight) {
        FlightNavigator.openPassengerEditWithModel(context, null, departDate, isOnlyDomesticFlight);
    }
    /**
     * Needs an Activity context for the cast, like the passenger pickers. The editor's result
     * returns under REQUEST_CODE_PASSENGER_EDIT.
     */
    public static void openPassengerEditWithModel(Context context, PassengerModel passengerModel, String departDate, boolean isOnlyDomesticFlight) {
        Intent intent = new Intent(context, FlightPassengerEditActivity.class);
        intent.putExtra("passengerModel", passengerModel);
        intent.putExtra("departDate", departDate);
        intent.putExtra("isGlobalMode", isOnlyDomesticFlight);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PASSENGER_EDIT);
    }
    /**
     * context must be an Activity because of the cast, even though a plain startActivity follows
     * and no result is expected.
     */
    public static void openRefundSelectPassenger(Context context, FlightRefundModel refundModel, String orderNumber) {
        Intent intent = new Intent(context, FlightRefundSelectPassengerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("refundModel", refundModel);
        bundle.putString("orderNumber", orderNumber);
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Carries the refund calculation to the refund screen. The price maps and passenger list go as
     * serializable extras, the three totals as doubles and selectedPosition as an int. Keys are
     * case-sensitive, so note "SubInvoiceModel" and "SubDeliveryModel". The same Activity cast
     * applies.
     */
    public static void openRefund(Context context, FlightRefundModel refundModel, String orderNumber, HashMap<String, FlightPriceItem> priceDetails, HashMap<String, FlightPriceItem> refundPriceDetails, ArrayList<RefundTicketModel> selectedPassengerModels, double payTotalPrice, double detainTotalPrice, double claimPrice, int selectedPosition, SubInvoiceModel subInvoiceModel, SubDeliveryModel subDeliveryModel, String phoneNumber) {
        Intent intent = new Intent(context, FlightRefundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("refundModel", refundModel);
        bundle.putString("orderNumber", orderNumber);
        bundle.putSerializable("priceDetails", priceDetails);
        bundle.putSerializable("refundPriceDetails", refundPriceDetails);
        bundle.putSerializable("selectedPassengerModels", selectedPassengerModels);
        bundle.putDouble("payTotalPrice", payTotalPrice);
        bundle.putDouble("detainTotalPrice", detainTotalPrice);
        bundle.putDouble("claimPrice", claimPrice);
        bundle.putInt("selectedPosition", selectedPosition);
        bundle.putSerializable("SubInvoiceModel", subInvoiceModel);
        bundle.putSerializable("SubDeliveryModel", subDeliveryModel);
        bundle.putString("phoneNumber", phoneNumber);
        intent.putExtras(bundle);
        ((Activity) context).startActivity(intent);
    }

    /**
     * openDelivery and openDeliveryModification both pass the same order model under the key
     * "order".
     */
    public static void openDelivery(Activity activity, FlightOrderDetailModel orderDetailModel) {
        Intent intent = new Intent(activity, FlightDeliveryActivity.class);
        intent.putExtra("order", orderDetailModel);
        activity.startActivity(intent);
    }

    public static void openDeliveryModification(Activity context, FlightOrderDetailModel orderDetailModel) {
        Intent intent = new Intent(context, FlightDeliveryModificationActivity.class);
        intent.putExtra("order", orderDetailModel);
        context.startActivity(intent);
    }

    /**
     * The flight is passed as a plain String under "flightInfo", beside the refund info.
     */
    public static void openRefundProgress(Activity activity, FlightRefundInfo refundInfo, String flight) {
        Intent intent = new Intent(activity, FlightRefundProgressActivity.class);
        intent.putExtra("refundInfo", refundInfo);
        intent.putExtra("flightInfo", flight);
        activity.startActivity(intent);
    }

    /**
     * Copies the input into a new ArrayList, so the extra is always a non-null serializable list.
     * A null input gives an empty list, and any List implementation is accepted.
     */
    public static void openElectronicNumbers(Activity context, List<ElectronicTicketNumberModel> electronicNumbers) {
        Intent intent = new Intent(context, ElectronicNumberActicity.class);
        // The capacity of 2 is only the starting size; the list grows to hold every number.
        ArrayList<ElectronicTicketNumberModel> numbers = new ArrayList<>(2);
        if (electronicNumbers != null) {
            numbers.addAll(electronicNumbers);
        }
        intent.putExtra("electronic_tickets", numbers);
        context.startActivity(intent);
    }

    /**
     * changeId goes as a long under "changeOrderId". By contrast, openRebookProgress sends its
     * changeOrderId as a String under "orderNumber".
     */
    public static void openRebookApply(Activity context, RebookModel rebookModel, long changeId, String orderNumber) {
        Intent intent = new Intent(context, FlightRebookApplyActivity.class);
        intent.putExtra("rebookModel", rebookModel);
        intent.putExtra("changeOrderId", changeId);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    /**
     * allowRePassengers goes under the same "passengerList" key that openRebookQueryResult and
     * openRebookDatePick use.
     */
    public static void openRebookInput(Activity context, FlightModel newFlightModel, RebookCondition rebookCondition, RebookConfigResult rebookConfig, ArrayList<RebookPassengerInfo> allowRePassengers) {
        Intent intent = new Intent(context, FlightRebookInputActivity.class);
        intent.putExtra("flightModel", newFlightModel);
        intent.putExtra("rebookCondition", rebookCondition);
        intent.putExtra("configResult", rebookConfig);
        intent.putExtra("passengerList", allowRePassengers);
        context.startActivity(intent);
    }

    public static void openRebookProgress(Activity context, FlightResignInfoModel changeInfo, String changeOrderId, boolean isToBeContinue) {
        Intent intent = new Intent(context, FlightRebookProgressActivity.class);
        intent.putExtra("rebookInfo", changeInfo);
        intent.putExtra("orderNumber", changeOrderId);
        intent.putExtra("isToBeContinue", isToBeContinue);
        context.startActivity(intent);
    }

    /**
     * Delegates with an empty from_page.
     */
    public static void openPay(Activity context, String orderNumber, ZTOrderPayInfo orderPayInfo) {
        FlightNavigator.openPayFrom(context, orderNumber, orderPayInfo, "");
    }

    public static void openPayFrom(Activity context, String orderNumber, ZTOrderPayInfo orderPayInfo, String from_page) {
        Intent intent = new Intent(context, ZTPayActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("ztPayInfo", orderPayInfo);
        intent.putExtra(FROM_PAGE_EXTRA, from_page);
        context.startActivity(intent);
    }

    public static void openWebPage(Context context, String title, String url) {
        // Wraps title and url in a WebDataModel, leaving the web view type at whatever the model
        // defaults to.
        FlightNavigator.openWebPageModel(context, new WebDataModel(title, url));
    }

    /**
     * A null model opens nothing. Web view type 1 selects T6WebActivity, and every other value
     * selects FlightWebActivity, including whatever the model defaults to. The start goes through
     * AppUtil rather than context.startActivity.
     */
    public static void openWebPageModel(Context context, WebDataModel webDataModel) {
        if (webDataModel != null) {
            Intent intent = new Intent();
            if (webDataModel.getWebViewType() == 1) {
                intent.setClass(context, T6WebActivity.class);
            } else {
                intent.setClass(context, FlightWebActivity.class);
            }
            intent.putExtra("dataModel", webDataModel);
            AppUtil.startActivity(context, intent);
        }
    }

    /**
     * Takes url before title, unlike openWebPage, and passes them to the WebDataModel constructor
     * in title, url order. resultCode is used as the request code.
     */
    public static void openWebPageForResult(Context context, String url, String title, int resultCode) {
        FlightNavigator.openWebPageModelForResult(context, new WebDataModel(title, url), resultCode);
    }

    /**
     * Same activity choice and null handling as openWebPageModel, but started for a result through
     * AppUtil with the given code.
     */
    public static void openWebPageModelForResult(Context context, WebDataModel webDataModel, int resultCode) {
        if (webDataModel != null) {
            Intent intent = new Intent();
            if (webDataModel.getWebViewType() == 1) {
                intent.setClass(context, T6WebActivity.class);
            } else {
                intent.setClass(context, FlightWebActivity.class);
            }
            intent.putExtra("dataModel", webDataModel);
            AppUtil.startActivityForResult(context, intent,resultCode);
        }
    }

    /**
     * Copies five fields of the pay type into a T6PayTypeModel for the bank chooser. A null
     * ztBankPayType opens nothing, although the empty model is still created.
     */
    public static void openBankChooserFromPayType(Activity activity, ZTPayTypeModel ztBankPayType) {
        T6PayTypeModel payTypeModel = new T6PayTypeModel();
        if (ztBankPayType != null) {
            payTypeModel.setPayType(ztBankPayType.getPayType());
            payTypeModel.setPayTypeCode(ztBankPayType.getPayTypeCode());
            payTypeModel.setPayTypeIcon(ztBankPayType.getPayTypeIcon());
            payTypeModel.setSubPayType(ztBankPayType.getSubPayType());
            payTypeModel.setTag(ztBankPayType.getTag());
            FlightNavigator.openBankChooser(activity, payTypeModel);
        }
    }

    public static void openBankChooser(Activity activity, T6PayTypeModel payTypeModel) {
        Intent intent = new Intent(activity, BankChooseActivity.class);
        intent.putExtra("selectPayModel", payTypeModel);
        activity.startActivityForResult(intent, REQUEST_CODE_BANK_CHOOSE);
    }


    /**
     * The paid ticket info goes under "ticket" and is started with startActivity, so nothing
     * returns to the caller.
     */
    public static void openPaySuccessRecommend(Activity activity, ZTTicketInfo ztTicketInfo) {
        Intent intent = new Intent(activity, FlightPaySuccessRecommendActivity.class);
        intent.putExtra("ticket", ztTicketInfo);
        activity.startActivity(intent);
    }

    /**
     * Started from the fragment so that the picked station reaches the fragment's
     * onActivityResult. The fragment must be attached for getActivity() to be non-null.
     */
    public static void openStationSelect(Fragment fragment, FlightAirportModel fromStation, FlightAirportModel toStation, boolean isFromStation) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), FlightStationSelectActivity.class);
        intent.putExtra("fromStation", fromStation);
        intent.putExtra("toStation", toStation);
        intent.putExtra("isChooseFromStation", isFromStation);
        fragment.startActivityForResult(intent, REQUEST_CODE_STATION_SELECT);
    }

    /**
     * Both global list screens read the same "globalQuery" extra; the caller decides which version
     * to open.
     */
    public static void openGlobalFlightList(Activity activity, GlobalFlightQuery globalQuery) {
        Intent intent = new Intent(activity, GlobalFlightListActivity.class);
        intent.putExtra("globalQuery", globalQuery);
        activity.startActivity(intent);
    }
    public static void openGlobalFlightListV2(Activity activity, GlobalFlightQuery globalQuery) {
        Intent intent = new Intent(activity, GlobalFlightListActivityV2.class);
        intent.putExtra("globalQuery", globalQuery);
        activity.startActivity(intent);
    }

    // The galmera list screens are named by class name, so this class does not refer to their
    // classes.
    private static final String SINGLE_TRIP_LIST = "com.galmera.flight.activity.FlightSingleTripListActivity";
    private static final String ROUND_TRIP_LIST = "com.galmera.flight.activity.FlightRoundTripListActivity";
    /**
     * Used by openFlightDetailPage and, through it, by openRoundTripBooking.
     */
    private static final String FLIGHT_VENDOR_PAGE = "com.galmera.flight.activity.FlightOtaActivity";

    /** Single-trip list (FlightSingleTripListActivity and its FlightListFragment_B read "query"). */
    public static void openSingleTripList(Activity activity, com.galmera.flight.model.FlightQuery query, int requestCode) {
        // setClassName is checked only when the activity is started, so a wrong name fails at
        // start with ActivityNotFoundException, not at compile time.
        Intent intent = new Intent().setClassName(activity, SINGLE_TRIP_LIST);
        intent.putExtra("query", query);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Round-trip list (FlightRoundTripListActivity reads "query"). */
    public static void openRoundTripList(Activity activity, com.galmera.flight.model.FlightQuery query, int requestCode) {
        Intent intent = new Intent().setClassName(activity, ROUND_TRIP_LIST);
        intent.putExtra("query", query);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Intent of the list that fits the query (as openFlightList opens it), for callers that start it themselves. */
    public static Intent flightListIntent(Context context, com.galmera.flight.model.FlightQuery query) {
        // query must be non-null. The screen is chosen as in openFlightList, but the caller starts
        // the intent and picks the request code.
        Intent intent = new Intent().setClassName(context, query.isRoundTrip() ? ROUND_TRIP_LIST : SINGLE_TRIP_LIST);
        intent.putExtra("query", query);
        return intent;
    }

    /** The list that fits the query: round-trip list for a round trip, else the single-trip list. */
    public static void openFlightList(Activity activity, com.galmera.flight.model.FlightQuery query, int requestCode) {
        if (query.isRoundTrip()) {
            openRoundTripList(activity, query, requestCode);
        } else {
            openSingleTripList(activity, query, requestCode);
        }
    }

    /**
     * Booking of a chosen outbound + return pair: the vendor page FlightOtaActivity, which reads
     * "flightQuery" (with the list's route token) and loads the detail itself.
     */
    public static void openRoundTripBooking(Context context, com.galmera.flight.model.FlightQuery query) {
        // Only forwards to openFlightDetailPage, so both methods open the same vendor page with
        // the query under "flightQuery".
        openFlightDetailPage(context, query);
    }

    /**
     * Booking of a cabin chosen on the vendor page (FlightOtaActivity): the order input, with the galmera query as
     * the order input's FlightQueryModel (route, date, passengers, the detail's route token) and the cabin's
     * booking reply as its cabin list.
     */
    public static void openFlightBooking(Activity activity, com.galmera.flight.model.FlightQuery query, com.alibaba.fastjson.JSONObject cabin,
                                         java.util.List<com.galmera.flight.model.FlightSimpleCabin> products, com.galmera.flight.model.FlightSimpleCabin selectedCabin) {
        // Builds a fresh FlightQueryModel from the galmera query. City codes and names become the
        // stations, and dates, the round-trip and child flags, cache usage and the page tag are
        // copied. The route token is the one taken from the flight detail.
        FlightQueryModel queryModel = new FlightQueryModel();
        queryModel.setDepartCityCode(query.getDepartCityCode());
        queryModel.setArriveCityCode(query.getArriveCityCode());
        queryModel.setFromStation(query.getDepartCityName());
        queryModel.setToStation(query.getArriveCityName());
        queryModel.setDepartDate(query.getDepartDate());
        queryModel.setNextDepartDate(query.getNextDepartDate());
        queryModel.setRoundTrip(query.isRoundTrip());
        queryModel.setHasChild(query.isHasChild());
        queryModel.setCacheUsage(query.getCacheUsage());
        queryModel.setRouteToken(query.getRouteTokenFromFlightDetail());
        queryModel.setFromPage(query.getFromPage());
        // Passes the cabin JSON through its string form so fastjson binds it into a
        // CabinDetailListModel. Fields that have no match in that model are dropped, and a null
        // cabin gives a null "cabinList" extra.
        CabinDetailListModel cabinList = cabin == null ? null : com.alibaba.fastjson.JSON.parseObject(cabin.toJSONString(), CabinDetailListModel.class);
        // Unlike openOrderInputWithExtras, no "flightDetail", coupon or radar extras are set; only
        // the query and the cabin list are sent.
        Intent intent = new Intent(activity, FlightOrderInputActivity.class);
        intent.putExtra("flightQueryModel", queryModel);
        intent.putExtra("cabinList", cabinList);
        activity.startActivity(intent);
    }

    /** A flight chosen in a list (query with fromFlight and the list's route token): its vendor page. */
    public static void openFlightDetailPage(Context context, com.galmera.flight.model.FlightQuery query) {
        // The galmera query goes under "flightQuery", a different key from the "query" that the
        // list screens read.
        Intent intent = new Intent().setClassName(context, FLIGHT_VENDOR_PAGE);
        intent.putExtra("flightQuery", query);
        context.startActivity(intent);
    }

    /** Multi-date picker with FlightMultiDatePickFragment's arguments. */
    public static void openDatePicker(Activity activity, String departDate, String returnDate, FlightLowestPriceQuery lowestPriceQuery,
                                      boolean isRoundTrip, int currentStatus, int tabInvalid, int requestCode) {
        // departDate goes under "startDate" and returnDate under "backDate". currentStatus and
        // tabInvalid are passed through unchanged, and the picked dates return under requestCode.
        Intent intent = new Intent(activity, com.zt.flight.main.activity.FlightMultiDataPickActivity.class);
        intent.putExtra("startDate", departDate);
        intent.putExtra("backDate", returnDate);
        intent.putExtra("lowestPriceQuery", lowestPriceQuery);
        intent.putExtra("isRoundTrip", isRoundTrip);
        intent.putExtra("currentStatus", currentStatus);
        intent.putExtra("tabInvalid", tabInvalid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * userCouponInfo may be null and is written as is, next to the query and the detail response.
     */
    public static void openGlobalFlightDetail(Activity activity, GlobalFlightQuery globalQuery, GlobalFlightDetailResponse flightResponse, FlightUserCouponInfo userCouponInfo) {
        Intent intent = new Intent(activity, GlobalFlightDetailActivity.class);
        intent.putExtra("globalQuery", globalQuery);
        intent.putExtra("flightResponse", flightResponse);
        intent.putExtra("userCouponInfo", userCouponInfo);
        activity.startActivity(intent);
    }
    /**
     * The cabin reply goes under "cabinResponse", with the same "globalQuery" key that the global
     * list and detail screens use.
     */
    public static void openGlobalOrderInput(Activity activity, GlobalFlightQuery globalQuery, GlobalCabinDetailResponse cabinResponse, FlightUserCouponInfo userCouponInfo) {
        Intent intent = new Intent(activity, GlobalOrderInputActivity.class);
        intent.putExtra("globalQuery", globalQuery);
        intent.putExtra("cabinResponse", cabinResponse);
        intent.putExtra("userCouponInfo", userCouponInfo);
        activity.startActivity(intent);
    }
    public static void openGlobalOrderDetail(Context activity, String orderNumber) {
        // Delegates with a finishToWhere of 0.
        openGlobalOrderDetailTo(activity,orderNumber,0);
    }
    /**
     * Only needs a Context, since startActivity is called on it directly. finishTowhere is sent
     * under "finishToWhere".
     */
    public static void openGlobalOrderDetailTo(Context activity, String orderNumber,int finishTowhere) {
        Intent intent = new Intent(activity, GlobalFlightOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("finishToWhere", finishTowhere);
        activity.startActivity(intent);
    }
}
