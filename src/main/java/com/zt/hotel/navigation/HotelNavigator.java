/*
 * Starts the hotel screens through static helpers. Each one builds an Intent for its target
 * activity, puts the arguments in as extras under fixed string keys and launches it from the given
 * Context, Activity or Fragment. Screens opened for a result use either a request code declared at
 * the top or one the caller passes, and the caller's onActivityResult compares against that same
 * value. Most collection parameters are first copied into ArrayLists so they go in as Serializable
 * extras, and null becomes an empty list. The short overloads fill in defaults and delegate to the
 * fuller ones.
 */
package com.zt.hotel.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zt.base.activity.T6WebActivity;
import com.zt.base.model.WebDataModel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.PubFun;
import com.zt.hotel.activity.HotelDatePickActivity;
import com.zt.hotel.activity.HotelDetailActivity;
import com.zt.hotel.activity.HotelInvoiceInputActivity;
import com.zt.hotel.activity.HotelKeyWordActivity;
import com.zt.hotel.activity.HotelMapActivity;
import com.zt.hotel.activity.HotelOrderDetailActivity;
import com.zt.hotel.activity.HotelOrderInputActivity;
import com.zt.hotel.activity.HotelOrderListActivity;
import com.zt.hotel.activity.HotelOrderProgressActivity;
import com.zt.hotel.activity.HotelPassengerSelectorActivity;
import com.zt.hotel.activity.HotelQueryActivity;
import com.zt.hotel.activity.HotelQueryResultActivity;
import com.zt.hotel.activity.HotelQueryResultMapActivity;
import com.zt.hotel.activity.HotelRequirementActivity;
import com.zt.hotel.activity.HotelStationSelectActivity;
import com.zt.hotel.activity.HotelWebActivity;
import com.zt.hotel.model.HotelDetailModel;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInputRequirementModel;
import com.zt.hotel.model.HotelInvoiceModel;
import com.zt.hotel.model.HotelKeyWordGroup;
import com.zt.hotel.model.HotelKeyWordMatchItem;
import com.zt.hotel.model.HotelKeyWordModel;
import com.zt.hotel.model.HotelListFilterKeepModel;
import com.zt.hotel.model.HotelLocationFilterKeepModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelOrderModel;
import com.zt.hotel.model.HotelOrderStateChangeInfo;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryResultModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import com.zt.hotel.model.NameValueModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class HotelNavigator {

    // /////////////////////////////////////////////////////////////////////////
    // / startActivityForResult 方法的 requestCode

    public static final int REQUEST_CODE_DATE_CHECK_IN = 152;
    /**
     * All codes in this block differ from one another, so onActivityResult can tell which screen
     * answered. The two date codes let a caller open the date picker for check-in and for
     * check-out under separate codes.
     */
    public static final int REQUEST_CODE_DATE_CHECK_OUT = 153;
    public static final int REQUEST_CODE_STATION_SELECT = 154;//车站选择
    public static final int REQUEST_CODE_PASSENGER_SELECT = 155;//旅客选择

    // 入住要求选择页面
    public static final int REQUEST_CODE_REQUIREMENT = 805;
    // 发票信息输入页面
    public static final int REQUEST_CODE_INVOICE = 804;

    // 关键词搜索
    public static final int REQUEST_CODE_KEYWORD = 809;


    /**
     * 打开酒店搜索页面
     */
    public static void openQuery(Context context) {
        Intent intent = new Intent(context, HotelQueryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开酒店查询列表
     */
    public static void openQueryResult(Context context, HotelQueryModel model,
                                       ArrayList<NameValueModel> filterModels,
                                       HotelKeyWordModel keyWordResult){
        // Delegates with a null result model and null keep models, so the result screen receives
        // those three extras as null.
        openQueryResult(context, model, filterModels, keyWordResult, null, null, null);
    }

    /**
     * 打开酒店查询列表
     */
    public static void openQueryResult(Context context, HotelQueryModel model,
                                       ArrayList<NameValueModel> filterModels,
                                       HotelKeyWordModel keyWordResult,
                                       HotelQueryResultModel queryResultModel,
                                       HotelListFilterKeepModel filterKeepModel,
                                       HotelLocationFilterKeepModel locationFilterModel) {
        Intent intent = new Intent(context, HotelQueryResultActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("hotelQueryModel", model);
        mBundle.putSerializable("selectedStarModels", filterModels);
        mBundle.putSerializable("resultModel", queryResultModel);
        mBundle.putSerializable("listFilterKeepModel", filterKeepModel);
        mBundle.putSerializable("locationFilterKeepModel", locationFilterModel);
        mBundle.putSerializable("hotelKeyWordModel", keyWordResult);
        intent.putExtras(mBundle);
        // FLAG_ACTIVITY_CLEAR_TOP: if an instance of the result screen is already in the task, the
        // activities above it are finished and the intent goes to that instance instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 打开酒店查询Map页面
     */
    public static void openQueryResultMap(Context context,
                                          HotelQueryModel model,
                                          ArrayList<NameValueModel> filterModels,
                                          HotelKeyWordModel keyWordResult) {
        // Same delegation as openQueryResult, with null result and keep models.
        openQueryResultMap(context, model, filterModels, keyWordResult, null, null, null);
    }

    /**
     * 打开酒店查询Map页面
     */
    public static void openQueryResultMap(Context context,
                                          HotelQueryModel model,
                                          ArrayList<NameValueModel> filterModels,
                                          HotelKeyWordModel keyWordResult,
                                          HotelQueryResultModel queryResultModel,
                                          HotelListFilterKeepModel filterKeepModel,
                                          HotelLocationFilterKeepModel locationFilterModel) {
        // Puts the same extras under the same keys as openQueryResult; only the target activity
        // differs.
        Intent intent = new Intent(context, HotelQueryResultMapActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("hotelQueryModel", model);
        mBundle.putSerializable("selectedStarModels", filterModels);
        mBundle.putSerializable("resultModel", queryResultModel);
        mBundle.putSerializable("listFilterKeepModel", filterKeepModel);
        mBundle.putSerializable("locationFilterKeepModel", locationFilterModel);
        mBundle.putSerializable("hotelKeyWordModel", keyWordResult);
        intent.putExtras(mBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * 打开酒店详情
     */
    public static void openHotelDetail(Context context, HotelQueryModel queryModel, HotelModel hotelModel,
                                       @Nullable Collection<HotelFilterItemModel> defaultFilterItems,
                                       String positionRemark, int positionRemarkType) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        // Null filter items become an empty list, so the "filter" extra is always a Serializable
        // ArrayList, never null.
        ArrayList<HotelFilterItemModel> items = new ArrayList<HotelFilterItemModel>();
        if (defaultFilterItems != null) {
            items.addAll(defaultFilterItems);
        }
        intent.putExtra("hotel", hotelModel);
        intent.putExtra("filter", items);
        intent.putExtra("query", queryModel);
        intent.putExtra("posrem", positionRemark);
        intent.putExtra("positionRemarkType", positionRemarkType);
        context.startActivity(intent);
    }

    /**
     * 打开酒店详情
     */
    public static void openHotelDetailFromOrder(Context context, HotelOrderModel orderModel) {
        // Builds a minimal query from the order's city and dates; the specialChannel and hotelType
        // values are fixed here.
        HotelQueryModel queryModel = new HotelQueryModel();
        queryModel.setCityId(orderModel.getCityId());
        queryModel.setCheckInDate(orderModel.getCheckInDate());
        queryModel.setCheckOutDate(orderModel.getCheckOutDate());
        queryModel.setSpecialChannel(0);
        queryModel.setHotelType(1);

        // Only the id, location, name and address come from the order; the other display fields
        // get empty strings, zero or null.
        HotelModel hotelModel = new HotelModel();
        hotelModel.setHotelId(orderModel.getHotelId());
        hotelModel.setGeoList(orderModel.getGeoList());
        hotelModel.setBigLogo("");
        hotelModel.setName(orderModel.getHotelName());
        hotelModel.setAddress(orderModel.getAddress());
        hotelModel.setHotelStarType("");
        hotelModel.setCommonTagList(null);
        hotelModel.setZone("");
        hotelModel.setCommentNum(0);
        hotelModel.setCommentRemark("");
        hotelModel.setCommonScore("");
        hotelModel.setDistanceRemak("");

        // Passes no default filters and an empty position remark of type 0.
        openHotelDetail(context, queryModel, hotelModel, null, "", 0);
    }

    /**
     * 打开酒店详情
     */
    public static void openHotelDetailFromKeyWord(Context context,
                                                  HotelQueryModel queryModel,
                                                  HotelKeyWordMatchItem keyWordMatchItem) {
        HotelModel hotelModel = new HotelModel();
        // getHotelInfo() is read three times in this method and must not be null.
        hotelModel.setHotelId(keyWordMatchItem.getHotelInfo().getHotelId());
        hotelModel.setGeoList(keyWordMatchItem.getGeoList());
        hotelModel.setBigLogo("");
        hotelModel.setName(keyWordMatchItem.getItemName());
        hotelModel.setAddress("");
        hotelModel.setHotelStarType("");
        hotelModel.setCommonTagList(null);
        hotelModel.setZone(keyWordMatchItem.getHotelInfo().getZoneName());
        hotelModel.setCommentNum(0);
        hotelModel.setCommentRemark("");
        // The customer point goes in as text via Double.toString, e.g. 4.5 becomes "4.5" and 4
        // becomes "4.0".
        hotelModel.setCommonScore(Double.toString(keyWordMatchItem.getHotelInfo().getCustomerPoint()));
        hotelModel.setDistanceRemak("");

        openHotelDetail(context, queryModel, hotelModel, null, "", 0);
    }

    /**
     * 打开订单填写页面
     */
    public static void openOrderInput(Context context, HotelRoomDetailItemModel room,
                                      HotelQueryModel hotelQueryModel, HotelModel hotelModel,
                                      HotelDetailModel hotelDetailModel) {
        Intent intent = new Intent(context, HotelOrderInputActivity.class);
        intent.putExtra("room", room);
        intent.putExtra("hotel", hotelModel);
        intent.putExtra("queryModel", hotelQueryModel);
        intent.putExtra("hotelDetailModel", hotelDetailModel);
        context.startActivity(intent);
    }

    /**
     * 打开入住要求选择页面
     */
    public static void openRequirement(Activity activity, Collection<HotelInputRequirementModel> supportedRequirements,
                                       Collection<HotelInputRequirementItemModel> selectedRequirementItems) {
        Intent intent = new Intent(activity, HotelRequirementActivity.class);
        // Copies both collections into ArrayLists so they can go in as Serializable extras; null
        // arguments yield empty lists. The answer comes back under REQUEST_CODE_REQUIREMENT.
        ArrayList<HotelInputRequirementModel> requirements = new ArrayList<>();
        ArrayList<HotelInputRequirementItemModel> selected = new ArrayList<>();
        if (supportedRequirements != null) requirements.addAll(supportedRequirements);
        if (selectedRequirementItems != null) selected.addAll(selectedRequirementItems);
        intent.putExtra("requirement", requirements);
        intent.putExtra("selected", selected);
        activity.startActivityForResult(intent, REQUEST_CODE_REQUIREMENT);
    }

    /**
     * 打开发票填写页面
     */
    public static void openInvoiceInput(Activity activity, HotelInvoiceModel invoice){
        Intent intent = new Intent(activity, HotelInvoiceInputActivity.class);
        intent.putExtra("invoice", invoice);
        // Started for a result under REQUEST_CODE_INVOICE.
        activity.startActivityForResult(intent, REQUEST_CODE_INVOICE);
    }

    /**
     * 打开日期选择页面
     */
    public static void openDatePicker(Activity activity, String selectedDate,
                                      Calendar checkInCalSelected,
                                      boolean beforeSixEnable, int requestCode) {
        Intent intent = new Intent(activity, HotelDatePickActivity.class);
        intent.putExtra("selectedDate", selectedDate);
        // The Calendar is Serializable and travels as such. requestCode comes from the caller,
        // e.g. REQUEST_CODE_DATE_CHECK_IN or REQUEST_CODE_DATE_CHECK_OUT.
        intent.putExtra("checkInCalSelected", checkInCalSelected);
        intent.putExtra("beforeSix", beforeSixEnable);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openDatePicker(Fragment fragment, String selectedDate,
                                      Calendar checkInCalSelected, boolean beforeSix, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), HotelDatePickActivity.class);
        intent.putExtra("selectedDate", selectedDate);
        intent.putExtra("checkInCalSelected", checkInCalSelected);
        intent.putExtra("beforeSix", beforeSix);
        // Starting through the fragment delivers the result to the fragment's own onActivityResult
        // rather than only to its activity.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开订单详情
     */
    public static void openOrderDetail(Context context, String orderNumber) {
        // Uses HotelOrderDetailActivity.DEFAULT_FROM as the source value.
        openOrderDetail(context, orderNumber, HotelOrderDetailActivity.DEFAULT_FROM);
    }

    public static void openOrderDetail(Context context, String orderNumber, int from) {
        Intent intent = new Intent(context, HotelOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 打开酒店位置地图
     */
    public static void openMap(Context context, HotelModel hotelModel, @Nullable int from) {
        Intent intent = new Intent(context, HotelMapActivity.class);
        intent.putExtra("hotelModel", hotelModel);
        // from is a primitive int, so this extra is always present.
        intent.putExtra("fromPage", from);
        context.startActivity(intent);
    }

    /**
     * 打开酒店订单列表
     */
    public static void openOrderList(Context context, int openType){
        Intent intent = new Intent(context, HotelOrderListActivity.class);
        // openType is passed through unchanged.
        intent.putExtra("openType", openType);
        context.startActivity(intent);
    }

    /**
     * 打开目的地选择页面
     */
    public static void openStationSelect(Fragment fragment, HotelQueryModel queryModel, String selectedCityName) {
        // Uses the fragment's host activity as the Context; the result returns to the fragment
        // under REQUEST_CODE_STATION_SELECT.
        Intent intent = new Intent(fragment.getActivity(), HotelStationSelectActivity.class);
        intent.putExtra("selectedCityName", selectedCityName);
        intent.putExtra("queryModel", queryModel);
        fragment.startActivityForResult(intent, REQUEST_CODE_STATION_SELECT);
    }

    /**
     * 打开webview页面
     *
     * @param title 标题
     * @param url   地址
     */
    public static void openWeb(Context context, String title, String url) {
        openWeb(context, new WebDataModel(title, url));
    }

    /**
     * 打开webview页面
     *
     * @param dataModel 数据
     */
    public static void openWeb(Context context, WebDataModel dataModel) {
        // A null model opens nothing. A web view type of 1 picks T6WebActivity; any other value
        // picks HotelWebActivity.
        if (dataModel != null) {
            Intent intent = new Intent();
            if (dataModel.getWebViewType() == 1) { // T6浏览器
                intent.setClass(context, T6WebActivity.class);
            } else {
                intent.setClass(context, HotelWebActivity.class);
            }
            intent.putExtra("dataModel", dataModel);
            // The launch goes through AppUtil.startActivity rather than calling
            // context.startActivity directly.
            AppUtil.startActivity(context, intent);
        }
    }

    /**
     * 打开webview页面
     *
     * @param title       标题
     * @param url         地址
     * @param requestCode 请求码，在回调的onActivityResult()方法中使用
     */
    public static void openWebForResult(Context context, String title, String url, int requestCode) {
        openWebForResult(context, new WebDataModel(title, url), requestCode);
    }

    /**
     * 打开webview页面
     *
     * @param dataModel   数据
     * @param requestCode 请求码，在回调的onActivityResult()方法中使用
     */
    public static void openWebForResult(Context context, WebDataModel dataModel, int requestCode) {
        // Chooses the target the same way as openWeb. The launch goes through
        // AppUtil.startActivityForResult with the caller's requestCode, because a plain Context
        // has no startActivityForResult.
        if (dataModel != null) {
            Intent intent = new Intent();
            if (dataModel.getWebViewType() == 1) { // T6浏览器
                intent.setClass(context, T6WebActivity.class);
            } else {
                intent.setClass(context, HotelWebActivity.class);
            }
            intent.putExtra("dataModel", dataModel);
            AppUtil.startActivityForResult(context, intent, requestCode);
        }
    }

    /**
     * 打开关键词搜索页
     */
    public static void openKeyWordSearch(Activity activity, HotelQueryModel queryModel,
                                         HotelKeyWordModel keyWordModel,
                                         @Nullable List<HotelKeyWordGroup> newestResult){
        Intent intent = new Intent(activity, HotelKeyWordActivity.class);
        intent.putExtra("queryModel", queryModel);
        intent.putExtra("hotelKeyWordModel", keyWordModel);
        // Null newest results become an empty "keyWords" list; the answer comes back under
        // REQUEST_CODE_KEYWORD.
        ArrayList<HotelKeyWordGroup> keyWordGroups = new ArrayList<>();
        if (newestResult != null) keyWordGroups.addAll(newestResult);
        intent.putExtra("keyWords", keyWordGroups);
        activity.startActivityForResult(intent, REQUEST_CODE_KEYWORD);
    }

    /**
     * 打开旅客选择页
     */
    public static void openPassengerSelector(Activity activity, List<String> selects, int limitCount, int requestCode) {
        // Supplies the default tip text and keeps the caller's limit and requestCode.
        openPassengerSelector(activity, selects, limitCount, "每间房只需选择一位乘客人", requestCode);
    }

    /**
     * 打开旅客选择页
     */
    public static void openPassengerSelector(Activity activity, List<String> selects, int limitCount, String limitTip, int requestCode) {
        Intent intent = new Intent(activity, HotelPassengerSelectorActivity.class);
        intent.putExtra("limit", limitCount);
        intent.putExtra("limitTip", limitTip);
        ArrayList<String> arrayList = new ArrayList<>();
        // Copies selects unless PubFun.isEmpty reports it, so "selected" is always a list,
        // possibly empty.
        if (!PubFun.isEmpty(selects)) arrayList.addAll(selects);
        intent.putExtra("selected", arrayList);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 打开关键词搜索页
     */
    public static void openKeyWordSearch(Fragment fragment, HotelQueryModel queryModel,
                                         HotelKeyWordModel keyWordModel,
                                         @Nullable List<HotelKeyWordGroup> newestResult){
        // Same extras as the Activity variant; starting through the fragment routes the result
        // back to it under REQUEST_CODE_KEYWORD.
        Intent intent = new Intent(fragment.getContext(), HotelKeyWordActivity.class);
        intent.putExtra("queryModel", queryModel);
        intent.putExtra("hotelKeyWordModel", keyWordModel);
        ArrayList<HotelKeyWordGroup> keyWordGroups = new ArrayList<>();
        if (newestResult != null) keyWordGroups.addAll(newestResult);
        intent.putExtra("keyWords", keyWordGroups);
        fragment.startActivityForResult(intent, REQUEST_CODE_KEYWORD);
    }

    /**
     * 打开订单状态页
     */
    public static void openOrderProgress(Context context, HotelOrderStateChangeInfo stateChangeInfo){
        Intent intent = new Intent(context, HotelOrderProgressActivity.class);
        // The state-change info is the only extra.
        intent.putExtra("state", stateChangeInfo);
        context.startActivity(intent);
    }


}
