/*
 * Static launchers for the train-ticket screens. Each builds an Intent for one screen, packs the
 * caller's models and flags into its extras under fixed string keys, and starts it either plainly
 * or for a result. Short overloads fill in defaults and hand off to a fuller variant; for example
 * openMonitor passes zeros down through openMonitorWithFlag and openMonitorWithDelay to
 * openMonitorFull. The request-code constants declared here are the values callers must match in
 * onActivityResult, and several Activity launchers have a Fragment twin so that the result comes
 * back to the fragment instead. A few launchers branch before starting: on the web view type, an
 * A/B version string, login state, AppUtil.isBusApp(), or whether the activity is on top. The
 * class holds no mutable state, so every call stands on its own.
 */
package com.zt.train.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.zt.base.activity.BankChooseActivity;
import com.zt.base.activity.CouponListActivity;
import com.zt.base.activity.T6WebActivity;
import com.zt.base.activity.ZTPayActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.ZTABHelper;
import com.zt.base.model.AddresseeModel;
import com.zt.base.model.CodeNameModel;
import com.zt.base.model.CreditPayInfoModel;
import com.zt.base.model.InvoiceInfoModel;
import com.zt.base.model.NoteList;
import com.zt.base.model.Passenger;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.PayTypeModel;
import com.zt.base.model.ServicePackageModel;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.model.User;
import com.zt.base.model.WebDataModel;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.ZTPayTypeModel;
import com.zt.base.model.ZTTicketInfo;
import com.zt.base.model.train.DGOrderDetailModel;
import com.zt.base.model.train6.ChooseModel;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.StopStation;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UserUtil;
import com.zt.base.widget.citypicker.AreaModel;
import com.zt.train.R;
import com.zt.train.activity.AboutUsActivity;
import com.zt.train.activity.AccountSettingActivity;
import com.zt.train.activity.CloudRobSuccessRateActivity;
import com.zt.train.activity.ContactEditActivity;
import com.zt.train.activity.CreditActivity;
import com.zt.train.activity.CreditPayActivity;
import com.zt.train.activity.CreditPayDetailActivity;
import com.zt.train.activity.CtripLoginActivity;
import com.zt.train.activity.DGAddresseeEditActivity;
import com.zt.train.activity.DGBankChooseActivity;
import com.zt.train.activity.DGCloudRobInputActivity;
import com.zt.train.activity.DGCloudRobSelectStationActivity;
import com.zt.train.activity.DGDeliveryInputActivity;
import com.zt.train.activity.DGInvoiceAddressSelectActivity;
import com.zt.train.activity.DGInvoiceInputActivity;
import com.zt.train.activity.DGJianLouGuide;
import com.zt.train.activity.DGOrderDetailActivity;
import com.zt.train.activity.DGOrderInputActivity;
import com.zt.train.activity.DGOrderProgressActivity;
import com.zt.train.activity.DGOrderSelectInsureActivity;
import com.zt.train.activity.DGPassengerEditActivity;
import com.zt.train.activity.DGPersonalOrderInputActivity;
import com.zt.train.activity.DGPersonalQueryActivity;
import com.zt.train.activity.DGPersonalTailorActivity;
import com.zt.train.activity.DGSelectPassengerActivity;
import com.zt.train.activity.DGWebActivity;
import com.zt.train.activity.JsonViewActivity;
import com.zt.train.activity.LoginActivity;
import com.zt.main.entrance.MainActivity;
import com.zt.train.activity.MonitorActivity;
import com.zt.train.activity.MonitorEditActivity;
import com.zt.train.activity.MonitorInputActivity;
import com.zt.train.activity.MonitorInputActivityV2;
import com.zt.train.activity.MonitorPayActivity;
import com.zt.train.activity.MonitorQueryResultActivity;
import com.zt.train.activity.MonitorRobSuccessRateActivity;
import com.zt.train.activity.MonitorSelectSeatType;
import com.zt.train.activity.MoreActivity;
import com.zt.train.activity.NoteQueryActivity;
import com.zt.train.activity.NotifyListActivity;
import com.zt.train.activity.OrderDetailActivity;
import com.zt.train.activity.OrderDetailV1Activity;
import com.zt.train.activity.OrderInputActivity;
import com.zt.train.activity.OrderListActivity;
import com.zt.train.activity.OrderProgressActivity;
import com.zt.train.activity.PassengerEditActivity;
import com.zt.train.activity.PaySuccessRecommendActivity;
import com.zt.train.activity.QueryResultActivity;
import com.zt.train.activity.RegisterActivity;
import com.zt.train.activity.RepairTicketListActivity;
import com.zt.train.activity.RepairTicketNoTicketActivity;
import com.zt.train.activity.ResigenActivity;
import com.zt.train.activity.ResignOrderInputActivity;
import com.zt.train.activity.RobGuideActivity;
import com.zt.train.activity.RobTicketActivity;
import com.zt.train.activity.SelectablePassengerListActivity;
import com.zt.train.activity.SplashViewPagerActivity;
import com.zt.train.activity.StationSelectActivity;
import com.zt.train.activity.TBDGSelectPassengerActivity;
import com.zt.train.activity.TBOrderInputActivity;
import com.zt.train.activity.TBSelectablePassengerListActivity;
import com.zt.train.activity.TrafficStationSelectActivity;
import com.zt.train.activity.TrainBookActivity;
import com.zt.train.activity.TrainQueryByNumberActivity;
import com.zt.train.activity.TransferQueryResultActivity;
import com.zt.train.activity.TransferStationActivity;
import com.zt.train.activity.TrianStationActivity;
import com.zt.train.activity.UserInfoActivity;
import com.zt.train.model.SubmitWeltarexOrderModel;
import com.zt.train6.model.BookTypeX;
import com.zt.train6.model.KeywordQuery;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.ServicePayResponse;
import com.zt.train6.model.T6OrderProgressModel;

import ctrip.business.login.CTLoginManager;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***********************************************************************
 * 提供火车票模块相关Activity的启动方法，调用时传入必须要的参数，而无需关心Activity内部逻辑
 ************************************************************************/

public class TrainNavigator {
    
    /**
     * Extra key under which openMainTabWithQuery stores the top-level tab index for MainActivity.
     */
    public static final String EXTRA_MAIN_TAB_SELECT_POSITION = "main_tab_select_position";
    /**
     * Extra key for the sub-position inside the selected tab, also written only by
     * openMainTabWithQuery; it defaults to 0 when reached through openMainTabAt.
     */
    public static final String EXTRA_MAIN_QUERY_FRAGMENT_POSITION = "main_query_fragment_select_position";
    public static final int REQUEST_CODE_PRIMARY = 100001001;
    public static final int REQUEST_CODE_SECONDARY = 100001011;
    
    /**
     * Request codes handed to startActivityForResult below; a caller's onActivityResult must
     * compare against these same constants to know which screen returned.
     */
    public static final int REQUEST_PASSENGER_EDIT = 0x1003;
    public static final int REQUEST_DELIVERY_INPUT = 0X1009;
    public static final int QUERY_TYPE_PASSENGER_LIST = 13;
    public static final int QUERY_TYPE_PASSENGER_EDIT = 14;
    public static final int QUERY_TYPE_SEAT = 17;
    public static final int QUERY_TYPE_SUBMIT = 0x1007;
    public static final int REQUEST_SELECT_PASSENGER = 0x1004;
    public static final int REQUEST_SELECT_INSURE = 0x1005;
    public static final int REQUEST_ADDRESSEE_EDIT = 0x1006;
    /**
     * Extra key for the originating page name, written by openZTPay.
     */
    public static final String EXTRA_FROM_PAGE = "from_page";
    /**
     * Extra key for an integer screen type. openOrderDetailFull, openOrderDetailWithTransfer and
     * openOrderListByTypeAndOrder use this constant, and openOrderDetailByOrder writes the same
     * literal string, so all of them fill the same key.
     */
    public static final String EXTRA_ACTIVITY_TYPE = "opten_activity_type";
    /**
     * Extra key for the boolean that marks a launch coming from a transfer detail flow; the order
     * detail, monitor input, rob ticket, rob success rate and monitor pay launchers set it.
     */
    public static final String EXTRA_TRANSFER_DETAIL = "opten_activity_tranfer_detail";
    
    public static final int REQUEST_STATION_SELECT        = 0x1014;
    public static final int REQUEST_INVOICE_ADDRESS_SELECT = 0x1020;
    /**
     * Holds the same value as REQUEST_BANK_SELECT (both 0x1012), so onActivityResult receives an
     * identical code whichever of the two names the caller meant.
     */
    public static final int REQUEST_BANK_CHOOSE = 0x1012;
    public static final int REQUEST_BANK_SELECT = 0x1012;
    public static final int REQUEST_RESULT_DEFAULT = 0x1013;
    public static final int REQUEST_RESULT_REFRESH = 0x1015;
    public static final int REQUEST_CTRIP_LOGIN = 0x1021;

    /**
     * Extra key for the order type passed to OrderListActivity; openOrderListByType supplies 0.
     */
    public static final String EXTRA_ORDER_TYPE = "orderType";

    public static final int REQUEST_INVOICE_INPUT = 0x1022;

    /**
     * Turns a string in Intent URI form into an Intent and starts it. A URISyntaxException is
     * caught and dropped, so a malformed string simply opens nothing and the caller gets no
     * signal.
     */
    public static void startActivityByUri (Activity activity, String uriStr) {
        try {
            Intent intent = Intent.parseUri(uriStr, 0);
            activity.startActivity(intent);
        }
        catch (URISyntaxException e) {
            
        }
    }

    /**
     * Opens MainActivity on tab 0 with sub-position 0, by way of openMainTabAt.
     */
    public static void openMainTab (Context context) {
        openMainTabAt (context, 0);
    }

    /**
     * Opens MainActivity at the given tab with sub-position 0; openMonitorFull uses this with tab
     * 1 when it is not launching MonitorActivity.
     */
    public static void openMainTabAt (Context context, int position) {
        openMainTabWithQuery (context, position, 0);
    }

    /**
     * Launches MainActivity with both position extras. FLAG_ACTIVITY_CLEAR_TOP finishes every
     * activity stacked above an existing MainActivity in the task, so this returns to the main
     * screen instead of adding a second copy on top.
     */
    public static void openMainTabWithQuery (Context context, int position, int subPosition) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_MAIN_TAB_SELECT_POSITION, position);
        intent.putExtra(EXTRA_MAIN_QUERY_FRAGMENT_POSITION, subPosition);
        // setFlags replaces any flags already on the intent; here there are none, so CLEAR_TOP is
        // the only one set.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    /**
     * Starts the delivery input screen for a result under REQUEST_DELIVERY_INPUT, passing the
     * current name, city, detail address, ticket time, area model and JSON file path so the form
     * opens prefilled.
     */
    public static void openDeliveryInput(Activity activity, String name, String address_city, String address_detail, String ticket_time, AreaModel areaModel, String jsonFilePath) {
        Intent intent = new Intent(activity, DGDeliveryInputActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address_city", address_city);
        intent.putExtra("address_detail", address_detail);
        intent.putExtra("ticket_time", ticket_time);
        intent.putExtra("areaModel", areaModel);
        intent.putExtra("jsonFilePath", jsonFilePath);
        activity.startActivityForResult(intent, REQUEST_DELIVERY_INPUT);
    }
    
    /**
     * Same as openSelectPassengerByType with query type 0.
     */
    public static void openSelectPassenger (Context context, ArrayList<PassengerModel> passengerList, String orderType) {
        openSelectPassengerByType (context, passengerList, 0, orderType);
    }
    
    /**
     * Opens the passenger picker for a result under REQUEST_SELECT_PASSENGER. The context is cast
     * to Activity before starting, so a non-Activity context throws ClassCastException.
     */
    public static void openSelectPassengerByType (Context context, ArrayList<PassengerModel> passengerList, int queryType, String orderType) {
        Intent intent = new Intent(context, DGSelectPassengerActivity.class);
        intent.putExtra("PassengerList", passengerList);
        intent.putExtra("query_type", queryType);
        intent.putExtra("orderType", orderType);
        ((Activity) context).startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }
    
    /**
     * Opens the Tb passenger picker under REQUEST_SELECT_PASSENGER with CLEAR_TOP set, so an
     * instance already in the task is brought back and the ones above it are closed. The context
     * must be an Activity because of the cast.
     */
    public static void openTbSelectPassenger (Context context, ArrayList<PassengerModel> passengerList, String orderType) {
        Intent intent = new Intent(context, TBDGSelectPassengerActivity.class);
        intent.putExtra("PassengerList", passengerList);
        intent.putExtra("orderType", orderType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) context).startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }
    
    /**
     * Same as openTbSelectPassenger but also sends the inWork boolean; it uses the same request
     * code and flag, so the caller's result handling does not change.
     */
    public static void openTbSelectPassengerInWork (Context context, ArrayList<PassengerModel> passengerList, String orderType, boolean inWork) {
        Intent intent = new Intent(context, TBDGSelectPassengerActivity.class);
        intent.putExtra("PassengerList", passengerList);
        intent.putExtra("orderType", orderType);
        intent.putExtra("inWork", inWork);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) context).startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }
    
    /**
     * Opens the passenger edit screen with a null passengerModel extra; the overload taking
     * PassengerModel is picked by the explicit cast.
     */
    public static void openAddPassenger (Context obj, String orderType) {
        openPassengerEdit(obj, (PassengerModel) null, orderType);
    }

    /**
     * Opens passenger editing for a passenger type instead of an existing model, for a result
     * under REQUEST_PASSENGER_EDIT; the context must be an Activity.
     */
    public static void openPassengerEditByType (String passengerType, Context context, String orderType) {
        Intent intent = new Intent(context, DGPassengerEditActivity.class);
        intent.putExtra("passengerType", passengerType);
        intent.putExtra("orderType", orderType);
        ((Activity)context).startActivityForResult(intent, REQUEST_PASSENGER_EDIT);
    }

    /**
     * Fragment form of openPassengerEditByType. Starting through the fragment sends the
     * REQUEST_PASSENGER_EDIT result to that fragment's onActivityResult instead of to its host
     * activity.
     */
    public static void openPassengerEditFromFragment(Fragment fragment, String passengerType, String orderType) {
        Intent intent = new Intent(fragment.getContext(), DGPassengerEditActivity.class);
        intent.putExtra("passengerType", passengerType);
        intent.putExtra("orderType", orderType);
        fragment.startActivityForResult(intent , REQUEST_PASSENGER_EDIT);
    }

    /**
     * Shared target of openAddPassenger and direct edit calls. A null model travels as a null
     * extra, which is how the add case is told apart from editing an existing passenger. The
     * context must be an Activity.
     */
    public static void openPassengerEdit(Context obj, PassengerModel passengerModel, String orderType) {
        
        Intent intent = new Intent(obj, DGPassengerEditActivity.class);
        intent.putExtra("passengerModel", passengerModel);
        intent.putExtra("orderType", orderType);
        ((Activity)obj).startActivityForResult(intent, REQUEST_PASSENGER_EDIT);
    }

    /**
     * Opens addressee editing for a result under REQUEST_ADDRESSEE_EDIT; the model may be null, in
     * which case the extra carries null.
     */
    public static void openAddresseeEdit (Activity activity, AddresseeModel model) {
        Intent intent = new Intent(activity, DGAddresseeEditActivity.class);
        intent.putExtra("addresseeModel", model);
        activity.startActivityForResult(intent, REQUEST_ADDRESSEE_EDIT);
    }

    /**
     * Wraps the title and URL in a new WebDataModel and hands it to openWebData, so the activity
     * chosen depends on that model's default web view type.
     */
    public static void openWebPage(Context context, String title,String url) {
        openWebData(context, new WebDataModel(title, url));
    }

    /**
     * A null model opens nothing. A web view type of 1 selects T6WebActivity, and any other value
     * selects DGWebActivity; the model itself travels under "dataModel". The start goes through
     * AppUtil.startActivity instead of context.startActivity.
     */
    public static void openWebData(Context context, WebDataModel model) {
        if (model != null) {
            Intent intent = new Intent();
            if(model.getWebViewType() == 1){
                intent.setClass(context, T6WebActivity.class);
            }else{
                intent.setClass(context, DGWebActivity.class);
            }
            intent.putExtra("dataModel", model);
            AppUtil.startActivity(context,intent);
        }
    }

    /**
     * Result-returning form of openWebPage; the caller's requestCode is passed through unchanged.
     */
    public static void openWebPageForResult(Context context, String title,String url, int requestCode) {
        openWebDataForResult(context, new WebDataModel(title, url), requestCode);
    }

    /**
     * Same choice of activity as openWebData (type 1 to T6WebActivity, otherwise DGWebActivity),
     * started through AppUtil.startActivityForResult with the caller's request code; a null model
     * starts nothing.
     */
    public static void openWebDataForResult(Context context, WebDataModel model, int requestCode) {
        if (model != null) {
            Intent intent = new Intent();
            if(model.getWebViewType() == 1){
                intent.setClass(context, T6WebActivity.class);
            }else{
                intent.setClass(context, DGWebActivity.class);
            }
            intent.putExtra("dataModel", model);
            AppUtil.startActivityForResult(context,intent, requestCode);
        }
    }

    /**
     * Opens the coupon list without extras or a result.
     */
    public static void openCouponList(Context context){
        context.startActivity(new Intent(context, CouponListActivity.class));
    }
    
    //云抢定购火车选择
    public static void openCloudRobSelectStation(Activity activity, TrainQuery trainQuery, int requestCode){
        // Delegates with no train list, count 0 and no prior selections, so the picker starts
        // empty apart from the query.
        openCloudRobSelectStationFull(activity, null, trainQuery, 0, null, null, requestCode);
    }
    
    /**
     * The requestCode does two jobs: it is the result code and it is also stored as
     * "selectStationType", so the caller's code tells the picker which selection mode to use. Null
     * lists and sets are stored as null Serializable values.
     */
    public static void openCloudRobSelectStationFull(Activity activity, ArrayList<Train> trainModels, TrainQuery trainQuery, int trainCount, HashSet<String> selectTrainNames, ArrayList<Train> selectTrainModels, int requestCode){
        Intent intent = new Intent();
        intent.setClass(activity, DGCloudRobSelectStationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putInt("trainCount", trainCount);
        bundle.putInt("selectStationType", requestCode);
        bundle.putSerializable("trainModels", trainModels);
        bundle.putSerializable("selectTrainNames", selectTrainNames);
        bundle.putSerializable("selectTrainModels", selectTrainModels);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment twin of openCloudRobSelectStationFull with the same extras, including requestCode
     * as "selectStationType"; the result goes to the fragment's onActivityResult.
     */
    public static void openCloudRobSelectStationFromFragment(Fragment fragment, ArrayList<Train> trainModels, TrainQuery trainQuery, int trainCount, HashSet<String> selectTrainNames, ArrayList<Train> selectTrainModels, int requestCode){
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), DGCloudRobSelectStationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putInt("trainCount", trainCount);
        bundle.putInt("selectStationType", requestCode);
        bundle.putSerializable("trainModels", trainModels);
        bundle.putSerializable("selectTrainNames", selectTrainNames);
        bundle.putSerializable("selectTrainModels", selectTrainModels);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    //选择保险服务的时候
    public static void openOrderSelectInsure(Activity activity, ServicePackageModel mServiceModel, AddresseeModel mSelectedAddress, boolean isPeisong) {
        // Passes the service package, the chosen address and the isPeisong flag in one bundle, and
        // returns through REQUEST_SELECT_INSURE.
        Intent intent = new Intent(activity, DGOrderSelectInsureActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("ServiceModel", mServiceModel);
        data.putSerializable("Selected_address", mSelectedAddress);
        data.putBoolean("isPeisong", isPeisong);
        intent.putExtras(data);
        activity.startActivityForResult(intent, REQUEST_SELECT_INSURE);
    }

    /**
     * Fragment form of openOrderSelectInsure with identical extras; the REQUEST_SELECT_INSURE
     * result is delivered to the fragment.
     */
    public static void openOrderSelectInsureFromFragment(Fragment fragment, ServicePackageModel mServiceModel, AddresseeModel mSelectedAddress, boolean isPeisong) {
        Intent intent = new Intent(fragment.getContext(), DGOrderSelectInsureActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("ServiceModel", mServiceModel);
        data.putSerializable("Selected_address", mSelectedAddress);
        data.putBoolean("isPeisong", isPeisong);
        intent.putExtras(data);
        fragment.startActivityForResult(intent, REQUEST_SELECT_INSURE);
    }
    
    /**
     * Opens order detail with isFirstSuccess false and type 0.
     */
    public static void openOrderDetail(Context context, String orderNumber) {
        openOrderDetailFull(context, false, orderNumber, 0);
    }
    
    /**
     * Opens order detail with isFirstSuccess false and the given type.
     */
    public static void openOrderDetailWithType(Context context, String orderNumber, int type) {
        openOrderDetailFull(context, false, orderNumber, type);
    }
    
    /**
     * Shared builder for the order detail overloads; the type goes under EXTRA_ACTIVITY_TYPE. No
     * result is requested.
     */
    public static void openOrderDetailFull (Context context, boolean isFirstSuccess, String orderNumber, int type) {
        Intent intent = new Intent(context, DGOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("isFirstSuccess", isFirstSuccess);
        intent.putExtra(EXTRA_ACTIVITY_TYPE, type);
        context.startActivity(intent);
    }
    
    /**
     * Same extras as openOrderDetailFull plus EXTRA_TRANSFER_DETAIL; when the flag is left out, as
     * in the other overloads, the extra is simply missing.
     */
    public static void openOrderDetailWithTransfer(Context context, boolean isFirstSuccess, String orderNumber, int type, boolean isTransferDetail) {

        Intent intent = new Intent(context, DGOrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("isFirstSuccess", isFirstSuccess);
        intent.putExtra(EXTRA_ACTIVITY_TYPE, type);
        intent.putExtra(EXTRA_TRANSFER_DETAIL, isTransferDetail);
        context.startActivity(intent);
    
    }
    
    /**
     * Starts bank selection only when PubFun.isTopActivity reports this activity as top; otherwise
     * the call does nothing, which keeps a background activity from launching the picker. The
     * result comes back under REQUEST_BANK_CHOOSE.
     */
    public static void openBankChoose(Activity activity, PayTypeModel selectPayModel, DGOrderDetailModel orderModel, String payId) {
        if (PubFun.isTopActivity(activity)) {
            Intent intent = new Intent(activity, DGBankChooseActivity.class);
            intent.putExtra("selectPayModel", selectPayModel);
            intent.putExtra("orderModel", orderModel);
            intent.putExtra("goodsId", payId);
            activity.startActivityForResult(intent, REQUEST_BANK_CHOOSE);
        }
    }
    
    /**
     * Sends the detail model and the order number together so the progress screen receives both;
     * either may be null.
     */
    public static void openOrderProgress(Context context, DGOrderDetailModel orderDetailModel, String orderNumber) {
        Intent intent = new Intent(context, DGOrderProgressActivity.class);
    
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderDetailModel", orderDetailModel);
        bundle.putString("orderNumber", orderNumber);
        intent.putExtras(bundle);
    
        context.startActivity(intent);
    }
    
    /**
     * Opens the order list with type 0 and order type 0.
     */
    public static void openOrderList(Context context) {
        openOrderListByType(context, 0);
    }
    
    /**
     * Opens the order list with the given type and order type 0.
     */
    public static void openOrderListByType(Context context, int type) {
        openOrderListByTypeAndOrder(context, type, 0);
    }
    
    /**
     * Writes the type under EXTRA_ACTIVITY_TYPE and the order type under EXTRA_ORDER_TYPE, then
     * starts without asking for a result.
     */
    public static void openOrderListByTypeAndOrder(Context context, int type, int orderType) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_TYPE, type);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }
    
    public static void openPersonalTailor (Context context) {
        context.startActivity(new Intent(context, DGPersonalTailorActivity.class));
    }
    
    /**
     * The flag travels as "query_type", the same key openSelectPassengerByType uses for its own
     * screen.
     */
    public static void openPersonalQuery (Context con, int flag) {
        Intent intent = new Intent(con, DGPersonalQueryActivity.class);
        intent.putExtra("query_type", flag);
        con.startActivity(intent);
    }

    //改签
    public static void openResign(Activity activity, Order order, ArrayList<Ticket> tickets) {
        // Packs the order and the chosen tickets into one bundle for ResigenActivity; no result is
        // requested.
        Intent openResign = new Intent(activity, ResigenActivity.class);
        Bundle bundleData = new Bundle();
        bundleData.putSerializable("order", order);
        bundleData.putSerializable("tickets", tickets);
        openResign.putExtras(bundleData);
        activity.startActivity(openResign);
    }

    /**
     * Same as openOrderInputWithType with type 0.
     */
    public static void openOrderInput (Context context, TrainQuery trainQuery, Train trainModel, Seat seat, ServicePackageModel serviceModel) {
        openOrderInputWithType (context, trainQuery, trainModel, seat, serviceModel, 0);
    }
    
    /**
     * The type goes under the key "formActivityType"; every model is a plain extra and may be
     * null.
     */
    public static void openOrderInputWithType (Context context, TrainQuery trainQuery, Train trainModel, Seat seat, ServicePackageModel serviceModel, int type) {
        Intent intent = new Intent(context, DGOrderInputActivity.class);
        intent.putExtra("trainQuery", trainQuery);
        intent.putExtra("trainModel", trainModel);
        intent.putExtra("seat", seat);
        intent.putExtra("serviceModel", serviceModel);
        intent.putExtra("formActivityType", type);
        context.startActivity(intent);
    }
    
    /**
     * This screen reads capitalised keys "TrainModel", "Seat" and "ServiceModel", unlike
     * openOrderInputWithType, so the two order input screens cannot share extras.
     */
    public static void openPersonalOrderInput (Context context, TrainQuery trainQuery, Train trainModel, Seat seat, ServicePackageModel serviceModel) {
        Intent orderInput = new Intent(context, DGPersonalOrderInputActivity.class);
        orderInput.putExtra("TrainModel", trainModel);
        orderInput.putExtra("Seat", seat);
        orderInput.putExtra("trainQuery", trainQuery);
        orderInput.putExtra("ServiceModel", serviceModel);
        context.startActivity(orderInput);
    }
    
    /**
     * When isTransferDetail is true and a query exists, the caller's TrainQuery object is changed
     * in place by setSource("transferDetail") before it is bundled, so the caller keeps seeing
     * that source after the call.
     */
    public static void openCloudRobInput (Context context, TrainQuery trainQuery, Train trainModel, Seat seat, boolean isTransferDetail) {
        Intent intent = new Intent(context, DGCloudRobInputActivity.class);
        Bundle bundle = new Bundle();
        // The null check comes first so that a null query with the flag set is bundled as null
        // instead of throwing.
        if (trainQuery!=null && isTransferDetail == true)
            trainQuery.setSource("transferDetail");
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putSerializable("trainModel", trainModel);
        bundle.putSerializable("seat", seat);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    /**
     * Same as openJianLouGuideWithTransfer with the transfer flag false, so the query's source is
     * left as it is.
     */
    public static void openJianLouGuide (Activity activity, TrainQuery trainQuery, Train trainModel, Seat seat, ServicePackageModel serviceModel, int formActivityType) {
        openJianLouGuideWithTransfer(activity, trainQuery, trainModel, seat, serviceModel, formActivityType, false);
    }
    
    /**
     * Like openCloudRobInput, a true transfer flag overwrites the source of the passed TrainQuery
     * with "transferDetail" before bundling; formActivityType travels as an int.
     */
    public static void openJianLouGuideWithTransfer (Activity activity, TrainQuery trainQuery, Train trainModel, Seat seat, ServicePackageModel serviceModel, int formActivityType, boolean isTransferDetail) {
        Intent intent = new Intent();
        intent.setClass(activity, DGJianLouGuide.class);
        Bundle bundle = new Bundle();
        if (trainQuery!=null && isTransferDetail == true)
            trainQuery.setSource("transferDetail");
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putSerializable("trainModel", trainModel);
        bundle.putSerializable("serviceModel", serviceModel);
        bundle.putSerializable("seat", seat);
        bundle.putInt("formActivityType", formActivityType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    
    /**
     * Opens station selection with the resign flag false.
     */
    public static void openStationSelect(Activity activity, int stationType, String departStation, String arriveStation, boolean chooseFrom) {
        openStationSelectFull(activity, stationType, departStation, arriveStation, chooseFrom, false);
    }

    /**
     * Opens station selection with type 0 and the resign flag false.
     */
    public static void openStationSelectDefault (Activity activity, String departStation, String arriveStation, boolean chooseFrom ) {
        openStationSelectFull(activity, 0, departStation, arriveStation, chooseFrom, false);
    }
    
    /**
     * The g2r argument is stored as "isResign" and chooseFrom as "isChooseFromStation", which
     * tells the picker whether the departure or the arrival field is being chosen. The result
     * returns under REQUEST_STATION_SELECT.
     */
    public static void openStationSelectFull (Activity activity, int stationType, String departStation, String arriveStation, boolean chooseFrom, boolean g2r) {
        Intent intent = new Intent();
        intent.setClass(activity, StationSelectActivity.class);
        intent.putExtra("fromStationName", departStation);
        intent.putExtra("toStationName", arriveStation);
        intent.putExtra("isChooseFromStation", chooseFrom);
        intent.putExtra("isResign", g2r);
        intent.putExtra("type", stationType);
        activity.startActivityForResult(intent, REQUEST_STATION_SELECT);
    }
    
    /**
     * Fragment form of openStationSelect with the resign flag false.
     */
    public static void openStationSelectFromFragment(Fragment fragment, int stationType, String departStation, String arriveStation, boolean chooseFrom) {
        openStationSelectFragmentFull(fragment, stationType, departStation, arriveStation, chooseFrom, false);
    }

    /**
     * Fragment form of openStationSelectDefault, with type 0 and the resign flag false.
     */
    public static void openStationSelectFragmentDefault(Fragment fragment, String departStation, String arriveStation, boolean chooseFrom) {
        openStationSelectFragmentFull(fragment, 0, departStation, arriveStation, chooseFrom, false);
    }

    /**
     * Builds the intent with the fragment's activity as context and starts it through the
     * fragment, so the REQUEST_STATION_SELECT result reaches the fragment.
     */
    public static void openStationSelectFragmentFull(Fragment fragment, int stationType, String departStation, String arriveStation, boolean chooseFrom, boolean g2r) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), StationSelectActivity.class);
        intent.putExtra("fromStationName", departStation);
        intent.putExtra("toStationName", arriveStation);
        intent.putExtra("isChooseFromStation", chooseFrom);
        intent.putExtra("isResign", g2r);
        intent.putExtra("type", stationType);
        fragment.startActivityForResult(intent, REQUEST_STATION_SELECT);
    }

    /**
     * Opens query results for a plain search with no order, no tickets and change_station false;
     * the casts pick the Order and ArrayList overload.
     */
    public static void openQueryResult (Context context, TrainQuery trainQuery) {
        
        openQueryResultFull(context, trainQuery, (Order)null, (ArrayList<Ticket>)null, false);
    }
    
    /**
     * Order, tickets and change_station go to the same results screen, so one activity serves both
     * a plain search (nulls) and a search started from an existing order.
     */
    public static void openQueryResultFull (Context context, TrainQuery trainQuery, Order order, ArrayList<Ticket> tickets, boolean changeStation) {
        Intent intent = new Intent(context, QueryResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putSerializable("order", order);
        bundle.putSerializable("tickets", tickets);
        bundle.putBoolean("change_station", changeStation);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 联程的去程车票
     */
    public static void openTransferQueryResult(Activity activity, TrafficModel model, TrainQuery trainQuery, int requestCode, String preTime, String nextTime) {
        // Uses the same results screen as openQueryResultFull, but with order and tickets set
        // explicitly to null, the two time strings and the other leg's TrafficModel added, and a
        // result requested under the caller's code.
        Intent intent = new Intent(activity, QueryResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putSerializable("order", null);
        bundle.putSerializable("tickets", null);
        bundle.putSerializable("preTime", preTime);
        bundle.putSerializable("nextTime", nextTime);
        bundle.putSerializable("otherTrafficModel", model);
        bundle.putBoolean("change_station", false);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
    
    /**
     * Opens the booking screen with no order, no tickets and change_station false.
     */
    public static void openTrainBook (Activity activity, Train train, TrainQuery trainQuery) {
        openTrainBookFull(activity, train, trainQuery, (Order)null, (ArrayList<Ticket>)null, false);
    }
    
    public static void openTrainBookFull (Activity activity, Train train, TrainQuery trainQuery, Order order, ArrayList<Ticket> tickets, boolean changeStation) {
        // Nothing starts unless both the query and the train are non-null; order and tickets may
        // still be null.
        if (trainQuery != null && train != null) {
            Intent intent = new Intent(activity, TrainBookActivity.class);
            intent.putExtra("train", train);
            intent.putExtra("trainQuery", trainQuery);
            intent.putExtra("order", order);
            intent.putExtra("tickets", tickets);
            intent.putExtra("change_station", changeStation);
            activity.startActivity(intent);
        }
    }

    /**
     * Request code for the login launchers below; openLoginWithUser uses its own caller-supplied
     * code instead.
     */
    public static final int REQUEST_LOGIN = 0x1016;
    /**
     * Request code for the seat type picker launched by the openSeatTypeSelect methods.
     */
    public static final int REQUEST_SEAT_TYPE_SELECT = 0x1017;

    /**
     * Prefills the login screen with the stored T6 user from UserUtil, then opens it for a result
     * under REQUEST_LOGIN.
     */
    public static void openLogin(Activity activity) {
        User user  = UserUtil.getUserInfo().getT6User();
        openLoginWithUserModel(activity, user);
    }

    /**
     * A user model is built and attached only when login is non-empty; the password is copied as
     * given, even when it is null. An Activity context starts for a result under requestCode, and
     * any other context gets a plain start that returns no result.
     */
    public static void openLoginWithUser(Context context, String login, String password, int requestCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!TextUtils.isEmpty(login)) {
            User user = new User();
            user.setLogin(login);
            user.setPassword(password);
            intent.putExtra("user", user);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Sends the given user, possibly null, and waits for REQUEST_LOGIN.
     */
    public static void openLoginWithUserModel(Activity activity, User user) {
        Intent intent;
        intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("user", user);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    /**
     * Fragment form of openLogin; it reads the same stored user and routes the REQUEST_LOGIN
     * result to the fragment.
     */
    public static void openLoginFromFragment(Fragment fragment) {
        User user  = UserUtil.getUserInfo().getT6User();
        openLoginFragmentWithUser(fragment, user);
    }

    /**
     * Starts login through the fragment so the result reaches the fragment's onActivityResult.
     */
    public static void openLoginFragmentWithUser(Fragment fragment, User user) {
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        intent.putExtra("user", user);
        fragment.startActivityForResult(intent, REQUEST_LOGIN);
    }

    /**
     * Opens the alternative login screen for a result under its own code, REQUEST_CTRIP_LOGIN, so
     * callers can tell it apart from REQUEST_LOGIN.
     */
    public static void openCtripLogin(Activity activity) {
        Intent intent = new Intent(activity, CtripLoginActivity.class);
        activity.startActivityForResult(intent, REQUEST_CTRIP_LOGIN);
    }

    /**
     * Opens registration without asking for a result.
     */
    public static void openRegister(Activity activity) {
        Intent logoutIntent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(logoutIntent);
    }

    public static void openForgotPassword(Activity activity) {
        // Reads the URI from ZTConfig under "12306_forgetPassword". The fallback is an Intent URI
        // whose data is a bundled asset page and whose component is this app's package joined to
        // ArkWebBrowserActivity, which startActivityByUri then parses and starts.
        String fullUrl = ZTConfig.getString("12306_forgetPassword", "file:///android_asset/h5/t.html#Intent;component=" + ZTConfig.getApplication().getPackageName() + "/com.zt.train.activity.ArkWebBrowserActivity;end");
        startActivityByUri(activity, fullUrl);
    }

    public static void openOrderInputForm (Activity activity, Train trainModel, TrainQuery trainQuery, Seat seat, ArrayList<Passenger> passengerList, boolean showCaptcha, ChooseModel chooseItem) {
            // The query travels under "cq", and the passenger list and captcha flag travel
            // alongside the train, seat and choice.
            Intent intent = new Intent(activity, OrderInputActivity.class);
            intent.putExtra("train", trainModel);
            intent.putExtra("cq", trainQuery);
            intent.putExtra("seat", seat);
            intent.putExtra("chooseItem", chooseItem);
            intent.putExtra("passengers", passengerList);
            intent.putExtra("show_captcha", showCaptcha);
            activity.startActivity(intent);
    }

    /**
     * Uses the same keys as openOrderInputForm but targets ResignOrderInputActivity.
     */
    public static void openResignOrderInput(Activity activity, Train trainModel, TrainQuery trainQuery, Seat seat, ArrayList<Passenger> passengerList, boolean showCaptcha, ChooseModel chooseItem) {
        Intent intent = new Intent(activity, ResignOrderInputActivity.class);
        intent.putExtra("train", trainModel);
        intent.putExtra("cq", trainQuery);
        intent.putExtra("seat", seat);
        intent.putExtra("chooseItem", chooseItem);
        intent.putExtra("passengers", passengerList);
        intent.putExtra("show_captcha", showCaptcha);
        activity.startActivity(intent);
    }

    /**
     * Opens order detail for an order with type 0.
     */
    public static void openOrderDetailV(Activity activity, Order order) {
        openOrderDetailByOrder(activity, order, 0);
    }

    public static void openOrderDetailByOrder(Activity activity, Order order, int type) {
        // Without logged-in user info the login screen opens in place of the detail screen.
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            BaseActivityHelper.switchToLoginTyActivity(activity);
        } else {
            Intent intent = null;
            // An A/B version of "B" opens OrderDetailV1Activity, and any other value opens
            // OrderDetailActivity. The version string is the receiver of equalsIgnoreCase here, so
            // it must be non-null.
            if (ZTABHelper.getXVersion().equalsIgnoreCase("B")) {
                intent = new Intent(activity, OrderDetailV1Activity.class);
            } else {
                intent = new Intent(activity, OrderDetailActivity.class);
            }
            Bundle data = new Bundle();
            data.putSerializable("Order", order);
            // This literal is the same string as EXTRA_ACTIVITY_TYPE.
            data.putInt("opten_activity_type", type);
            intent.putExtras(data);
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the selectable passenger list with isShowT6Account false.
     */
    public static void openSelectablePassengers(Activity activity, ArrayList<Passenger> selectedPassengers) {
        openSelectablePassengersFull(activity, selectedPassengers, false);
    }

    /**
     * Opens the list prefilled with the already selected passengers and returns under
     * REQUEST_SELECT_PASSENGER.
     */
    public static void openSelectablePassengersFull(Activity activity, ArrayList<Passenger> selectedPassengers, boolean isShowT6Account) {
        Intent intent = new Intent(activity, SelectablePassengerListActivity.class);
        intent.putExtra("selected", selectedPassengers);
        intent.putExtra("isShowT6Account", isShowT6Account);
        activity.startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }

    /**
     * Opens the Tb selectable list with showDGBuy true.
     */
    public static void openTbSelectablePassengers(Activity activity, ArrayList<Passenger> selectedPassengers) {
        openTbSelectablePassengersFull(activity, selectedPassengers, true);
    }

    /**
     * CLEAR_TOP closes anything above an existing instance of this list; the result returns under
     * REQUEST_SELECT_PASSENGER.
     */
    public static void openTbSelectablePassengersFull(Activity activity, ArrayList<Passenger> selectedPassengers, boolean showDGBuy) {
        Intent intent = new Intent(activity, TBSelectablePassengerListActivity.class);
        intent.putExtra("selected", selectedPassengers);
        intent.putExtra("showDGBuy", showDGBuy);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }

    /**
     * Uses REQUEST_SELECT_PASSENGER rather than REQUEST_PASSENGER_EDIT, so the caller's handler
     * must check the former to pick up the edit result.
     */
    public static void openPassengerDetail(Activity activity, Passenger passengerModel) {
        Intent intent = new Intent(activity, PassengerEditActivity.class);
        intent.putExtra("passenger", passengerModel);
        activity.startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }

    /**
     * The position argument is used directly as the request code, so the caller's result handler
     * gets back the position it passed.
     */
    public static void openNoteQuery(Activity activity, NoteList noteList, int position) {
        Intent intent = new Intent(activity, NoteQueryActivity.class);
        intent.putExtra("orgNoteList", noteList);
        activity.startActivityForResult(intent, position);
    }

    /**
     * Also uses position as the request code; here the note query is driven by a tag and a number
     * instead of a list.
     */
    public static void openNoteQueryByTag(Activity activity, int position, String tag, String number) {
        Intent intent = new Intent(activity, NoteQueryActivity.class);
        intent.putExtra("fromTag", tag);
        intent.putExtra("code", number);
        activity.startActivityForResult(intent, position);
    }

    /**
     * Passes a User under the key "passenger" and returns under REQUEST_SELECT_PASSENGER.
     */
    public static void openUserInfo(Activity activity, User user) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("passenger", user);
        activity.startActivityForResult(intent, REQUEST_SELECT_PASSENGER);
    }

    /**
     * type goes under "changeType" and value under "contact"; no result is requested.
     */
    public static void openContactEdit(Activity activity, Passenger model, int type, String value) {
        Intent intent = new Intent(activity, ContactEditActivity.class);
        intent.putExtra("changeType", type);
        intent.putExtra("contact", value);
        intent.putExtra("passenger", model);
        activity.startActivity(intent);
    }

    /**
     * Opens the monitor list with flag 0, delay 0 and open type 0.
     */
    public static void openMonitor(Activity activity) {
        openMonitorWithFlag(activity, 0);
    }

    /**
     * Opens the monitor list with delay 0 and open type 0.
     */
    public static void openMonitorWithFlag(Activity activity, int flag) {
        openMonitorWithDelay(activity, 0, flag);
    }

    /**
     * Opens the monitor list with open type 0.
     */
    public static void openMonitorWithDelay(Activity activity, long delayRefresh, int flag) {
        openMonitorFull(activity, delayRefresh, flag, 0);
    }

    /**
     * Only when AppUtil.isBusApp() returns true is MonitorActivity started with these extras and
     * flags. Otherwise main tab 1 opens, and delayRefresh, flag and openType are all dropped.
     */
    public static void openMonitorFull(Activity activity, long delayRefresh, int flag, int openType) {
        if (AppUtil.isBusApp()) {
            Intent intent = new Intent(activity, MonitorActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("delayRefresh", delayRefresh);
            bundle.putInt("openType", openType);
            intent.putExtras(bundle);
            // addFlags ORs the caller's flag onto the intent; a flag of 0 leaves it unchanged.
            intent.addFlags(flag);
            activity.startActivity(intent);
        } else {
            openMainTabAt(activity, 1);
        }
    }

    /**
     * Opens monitor input with the transfer flag false and an empty type.
     */
    public static void openMonitorInput(Activity activity, Monitor monitor) {
        openMonitorInputWithDetail(activity, monitor, false);
    }

    /**
     * Opens monitor input with an empty string as the type.
     */
    public static void openMonitorInputWithDetail(Activity activity, Monitor monitor, boolean isFromTransfer) {
        openMonitorInputFull(activity, monitor, isFromTransfer, "");
    }

    public static void openMonitorInputFull(Activity activity, Monitor monitor, boolean isFromTransfer, @Nullable String type) {
        Intent intent;
        // The constant comes first in this comparison, so a null version string picks
        // MonitorInputActivity instead of throwing; "B" in any case picks MonitorInputActivityV2.
        if ("B".equalsIgnoreCase(ZTABHelper.getXVersion())) {
            intent = new Intent(activity, MonitorInputActivityV2.class);
        } else {
            intent = new Intent(activity, MonitorInputActivity.class);
        }
        intent.putExtra("Monitor", monitor);
        intent.putExtra("type", type);
        intent.putExtra(EXTRA_TRANSFER_DETAIL, isFromTransfer);
        activity.startActivity(intent);
    }

    /**
     * Always opens MonitorInputActivity whatever the A/B version, and sets no "type" extra.
     */
    public static void openMonitorInputV1(Activity activity, Monitor monitor, boolean isFromTransfer) {

        Intent intent = new Intent(activity, MonitorInputActivity.class);
        intent.putExtra("Monitor", monitor);
        intent.putExtra(EXTRA_TRANSFER_DETAIL, isFromTransfer);
        activity.startActivity(intent);

    }

    /**
     * Opens the seat type picker with the full seat list null.
     */
    public static void openSeatTypeSelect(Activity activity, HashSet<String> selectSeatNames) {
        openSeatTypeSelectFull(activity, null, selectSeatNames);
    }

    /**
     * The current selection goes under "selectSeatNames" and the full list under "allSeat"; the
     * result returns under REQUEST_SEAT_TYPE_SELECT.
     */
    public static void openSeatTypeSelectFull(Activity activity, ArrayList<CodeNameModel> items, HashSet<String> selectSeatNames) {
        Intent intent = new Intent(activity, MonitorSelectSeatType.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectSeatNames", selectSeatNames);
        bundle.putSerializable("allSeat", items);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_SEAT_TYPE_SELECT);
    }

    /**
     * Fragment form of openSeatTypeSelect, with the full list null.
     */
    public static void openSeatTypeSelectFromFragment(Fragment fragment, HashSet<String> selectSeatNames) {
        openSeatTypeSelectFragmentFull(fragment, null, selectSeatNames);
    }

    /**
     * Same bundle as openSeatTypeSelectFull, started through the fragment so the result reaches
     * it.
     */
    public static void openSeatTypeSelectFragmentFull(Fragment fragment, ArrayList<CodeNameModel> items, HashSet<String> selectSeatNames) {
        Intent intent = new Intent(fragment.getContext(), MonitorSelectSeatType.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectSeatNames", selectSeatNames);
        bundle.putSerializable("allSeat", items);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, REQUEST_SEAT_TYPE_SELECT);
    }

    /**
     * Bundles the query, the train and the seat for the no-ticket screen; no result is requested.
     */
    public static void openRepairTicketNoTicket(Activity activity, TrainQuery trainQuery, Train trainModel, Seat seat) {
        Intent intent = new Intent(activity, RepairTicketNoTicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putSerializable("trainModel", trainModel);
        bundle.putSerializable("seat", seat);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openRepairTicketList(Activity activity, TrainQuery trainQuery, Train train, List<StopStation> stopStations) {
        Intent intent = new Intent(activity, RepairTicketListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putSerializable("train", train);
        // The cast requires the list's implementation to be Serializable, such as ArrayList; any
        // other implementation throws ClassCastException here.
        bundle.putSerializable("stopStations", (Serializable) stopStations);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * CLEAR_TOP makes the rob ticket screen replace any instance already in the task, along with
     * the activities above it, instead of stacking a new copy.
     */
    public static void openRobTicket(Activity activity, Monitor monitor, boolean isFromTransfer) {
        Intent intent = new Intent(activity, RobTicketActivity.class);
        intent.putExtra("monitor", monitor);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_TRANSFER_DETAIL, isFromTransfer);
        activity.startActivity(intent);
    }

    /**
     * Passes the train, the query and the seat as plain extras.
     */
    public static void openRobGuide(Activity activity, TrainQuery trainQuery, Train train, Seat seat) {
        Intent intent = new Intent(activity, RobGuideActivity.class);
        intent.putExtra("train", train);
        intent.putExtra("trainQuery", trainQuery);
        intent.putExtra("seat", seat);
        activity.startActivity(intent);
    }

    /**
     * Bundles the query with the stop list for the station screen.
     */
    public static void openTrainStationList(Activity activity, TrainQuery trainQuery, ArrayList<StopStation> stationStops) {
        Intent intent = new Intent(activity, TrianStationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putSerializable("stopStations", stationStops);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }

    /**
     * Opens train lookup by number with no extras.
     */
    public static void openTrainQueryByNumber(Activity activity) {
        Intent intent = new Intent(activity, TrainQueryByNumberActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes the monitor under lowercase "monitor", unlike the "Monitor" key used by the monitor
     * input launchers.
     */
    public static void openMonitorQueryResult(Activity activity, Monitor monitor){
        Intent intent = new Intent(activity, MonitorQueryResultActivity.class);
        intent.putExtra("monitor", monitor);
        activity.startActivity(intent);
    }

    public static void openAccountSetting(Activity activity) {
        Intent intent = new Intent(activity, AccountSettingActivity.class);
        activity.startActivity(intent);
    }

    public static void openMore (Context context) {
        Intent intent = new Intent(context, MoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * The parameter is sent under the key "url".
     */
    public static void openCredit (Context context, String parameter) {
        Intent intent = new Intent();
        intent.setClass(context, CreditActivity.class);
        intent.putExtra("url", parameter);
        context.startActivity(intent);
    }

    public static void openAboutUs (Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    public static void openNotifyList (Activity activity) {
        Intent intent = new Intent(activity, NotifyListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Wraps the progress model in a bundle under "orderProgressModel".
     */
    public static void openT6OrderProgress(Context context, T6OrderProgressModel orderProgressModel) {
        Intent intent = new Intent(context, OrderProgressActivity.class);

        Bundle data = new Bundle();
        data.putSerializable("orderProgressModel", orderProgressModel);
        intent.putExtras(data);

        context.startActivity(intent);
    }

    /**
     * Builds a JSON object with "config" and "rule" keys, each added only when its string is
     * non-empty, and sends it as a string under "script_data". For example config "a" with an
     * empty rules gives {"config":"a"}, and two empty inputs give {}.
     */
    public static void openJsonView (Context context, String config, String rules) {
        Intent intent = new Intent(context, JsonViewActivity.class);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(config)) {
                jsonObject.putOpt("config", config);
            }
            if (!TextUtils.isEmpty(rules)) {
                jsonObject.putOpt("rule", rules);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("script_data", jsonObject.toString());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity because of the cast. The fade animations are set right after
     * startActivity so that they apply to this transition.
     */
    public static void openSplash(Context context) {
        context.startActivity(new Intent(context, SplashViewPagerActivity.class));
        ((Activity)context).overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out);
    }

    /**
     * Request code shared by every result-returning openPaySuccessRecommend launcher.
     */
    public static final int REQUEST_PAY_SUCCESS = 0x1018;

    /**
     * Sends an Order under "order" with no "from" extra.
     */
    public static void openPaySuccessRecommend(Activity activity, Order order) {
        Intent intent = new Intent(activity, PaySuccessRecommendActivity.class);
        intent.putExtra("order", order);
        activity.startActivityForResult(intent, REQUEST_PAY_SUCCESS);
    }

    /**
     * Same as openPaySuccessRecommend plus an int "from".
     */
    public static void openPaySuccessRecommendWithFrom(Activity activity, Order order, int from) {
        Intent intent = new Intent(activity, PaySuccessRecommendActivity.class);
        intent.putExtra("order", order);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, REQUEST_PAY_SUCCESS);
    }

    /**
     * Sends the other order model under "dgOrder" instead of "order", so the screen can tell which
     * kind it was given.
     */
    public static void openPaySuccessRecommendDg(Activity activity, DGOrderDetailModel order) {
        Intent intent = new Intent(activity, PaySuccessRecommendActivity.class);
        intent.putExtra("dgOrder", order);
        activity.startActivityForResult(intent, REQUEST_PAY_SUCCESS);
    }

    /**
     * "dgOrder" plus the int "from", returning under REQUEST_PAY_SUCCESS.
     */
    public static void openPaySuccessRecommendDgFrom(Activity activity, DGOrderDetailModel order, int from) {
        Intent intent = new Intent(activity, PaySuccessRecommendActivity.class);
        intent.putExtra("dgOrder", order);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, REQUEST_PAY_SUCCESS);
    }

    /**
     * Sends a ticket and, unlike the other variants, does not wait for a result.
     */
    public static void openPaySuccessRecommendTicket(Activity activity, ZTTicketInfo ticket) {
        Intent intent = new Intent(activity, PaySuccessRecommendActivity.class);
        intent.putExtra("ticket", ticket);
        activity.startActivity(intent);
    }

    /**
     * Copies pay type, code, icon, sub type and tag from the given model into a new T6PayTypeModel
     * and opens bank choice with it. A null model opens nothing.
     */
    public static void openBankChooseFromPayType(Activity activity, ZTPayTypeModel model) {
        T6PayTypeModel payTypeModel = new T6PayTypeModel();
        if (model != null) {
            payTypeModel.setPayType(model.getPayType());
            payTypeModel.setPayTypeCode(model.getPayTypeCode());
            payTypeModel.setPayTypeIcon(model.getPayTypeIcon());
            payTypeModel.setSubPayType(model.getSubPayType());
            payTypeModel.setTag(model.getTag());
            openBankChooseT6(activity, payTypeModel);
        }
    }

    /**
     * Request code for BankChooseActivity, kept apart from REQUEST_BANK_CHOOSE, which belongs to
     * DGBankChooseActivity.
     */
    public static final int REQUEST_BANK_CHOOSE_T6 = 0x1019;

    /**
     * Opens the bank picker for a result under REQUEST_BANK_CHOOSE_T6.
     */
    public static void openBankChooseT6(Activity activity, T6PayTypeModel selectPayModel) {
        Intent intent = new Intent(activity, BankChooseActivity.class);
        intent.putExtra("selectPayModel", selectPayModel);
        activity.startActivityForResult(intent, REQUEST_BANK_CHOOSE_T6);
    }

    /**
     * Fragment form; the result goes to the fragment's onActivityResult.
     */
    public static void openBankChooseT6FromFragment(Fragment fragment, T6PayTypeModel selectPayModel) {
        Intent intent = new Intent(fragment.getActivity(), BankChooseActivity.class);
        intent.putExtra("selectPayModel", selectPayModel);
        fragment.startActivityForResult(intent, REQUEST_BANK_CHOOSE_T6);
    }

    /**
     * The current address goes under "selectAddress" and the result returns under
     * REQUEST_INVOICE_ADDRESS_SELECT.
     */
    public static void openInvoiceAddressSelect (Activity activity, AddresseeModel selectModel) {
        Intent intent = new Intent(activity, DGInvoiceAddressSelectActivity.class);
        intent.putExtra("selectAddress", selectModel);
        activity.startActivityForResult(intent, REQUEST_INVOICE_ADDRESS_SELECT);
    }

    /**
     * Bundles the submitted order model and the train for the success rate screen.
     */
    public static void openCloudRobSuccessRate(Activity activity, SubmitWeltarexOrderModel submitWeltarexOrderModel, Train trainModel) {
        Intent intent = new Intent(activity, CloudRobSuccessRateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("submitWeltarexOrderModel", submitWeltarexOrderModel);
        bundle.putSerializable("trainModel", trainModel);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The monitor goes in the bundle, while the transfer flag is added afterwards with putExtra;
     * both end up in the same extras.
     */
    public static void openMonitorRobSuccessRate(Activity activity, Monitor monitor, boolean isFromTransfer) {
        Intent intent = new Intent(activity, MonitorRobSuccessRateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("monitor", monitor);
        intent.putExtras(bundle);
        intent.putExtra(EXTRA_TRANSFER_DETAIL, isFromTransfer);
        activity.startActivity(intent);
    }

    /**
     * Passes the pay response under "servicePay" along with the transfer flag.
     */
    public static void openMonitorPay(Activity activity, ServicePayResponse servicePayResponse, boolean isFromTransfer) {
        Intent intent = new Intent(activity, MonitorPayActivity.class);
        intent.putExtra("servicePay", servicePayResponse);
        intent.putExtra(EXTRA_TRANSFER_DETAIL, isFromTransfer);
        activity.startActivity(intent);
    }

    /**
     * The serial number goes under "orderNumber", the same key the order detail launchers use, and
     * the page name goes under EXTRA_FROM_PAGE.
     */
    public static void openZTPay(Activity activity, String orderSerialNumber, ZTOrderPayInfo ztPayInfo, String fromPage) {
        Intent intent = new Intent(activity, ZTPayActivity.class);
        intent.putExtra("orderNumber", orderSerialNumber);
        intent.putExtra("ztPayInfo", ztPayInfo);
        intent.putExtra(EXTRA_FROM_PAGE, fromPage);
        activity.startActivity(intent);
    }

    /**
     * noSearch is stored as "noSearchData".
     */
    public static void openTransferStation(Context context, TrainQuery trainQuery, boolean noSearch) {
        Intent intent = new Intent(context, TransferStationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery", trainQuery);
        bundle.putBoolean("noSearchData", noSearch);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends the two legs' queries as "trainQuery1" and "trainQuery2".
     */
    public static void openTransferQueryResultPair(Context context, TrainQuery trainQuery1, TrainQuery trainQuery2){

        Intent intent = new Intent(context, TransferQueryResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("trainQuery1", trainQuery1);
        bundle.putSerializable("trainQuery2", trainQuery2);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    public static void openCreditPay(Context context) {
        Intent intent = new Intent(context, CreditPayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the credit pay info model under "creditPayInfo".
     */
    public static void openCreditPayDetail(Context context, CreditPayInfoModel creditPayInfo) {
        Intent intent = new Intent(context, CreditPayDetailActivity.class);
        intent.putExtra("creditPayInfo", creditPayInfo);
        context.startActivity(intent);
    }

    /**
     * Uses the same keys as openOrderInputForm but sends no passenger list.
     */
    public static void openTbOrderInput (Context context, TrainQuery trainQuery, Train trainModel, Seat seat, boolean showCaptcha, ChooseModel chooseItem) {
        Intent intent = new Intent(context, TBOrderInputActivity.class);
        intent.putExtra("train", trainModel);
        intent.putExtra("cq", trainQuery);
        intent.putExtra("seat", seat);
        intent.putExtra("chooseItem", chooseItem);
        intent.putExtra("show_captcha", showCaptcha);
        context.startActivity(intent);
    }

    /**
     * This variant sends "type" and "bookTypeX" to the same screen in place of the captcha flag
     * and choice model.
     */
    public static void openTbOrderInputByType(Context context, TrainQuery trainQuery, Train trainModel, Seat seat, BookTypeX bookTypeX, String type) {
        Intent intent = new Intent(context, TBOrderInputActivity.class);
        intent.putExtra("train", trainModel);
        intent.putExtra("cq", trainQuery);
        intent.putExtra("seat", seat);
        intent.putExtra("type", type);
        intent.putExtra("bookTypeX", bookTypeX);
        context.startActivity(intent);
    }

    /**
     * Passes the monitor under "monitor" for editing.
     */
    public static void openMonitorEdit (Context context, Monitor monitor) {
        Intent intent = new Intent(context, MonitorEditActivity.class);
        intent.putExtra("monitor", monitor);
        context.startActivity(intent);
    }

    /**
     * The caller chooses the request code, and the result goes to the fragment; chooseFromStation
     * marks which end is being picked.
     */
    public static void openTrafficStationSelect (Fragment fragment, KeywordQuery keywordQuery, boolean chooseFromStation, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TrafficStationSelectActivity.class);
        intent.putExtra("keywordQuery", keywordQuery);
        intent.putExtra("isChooseFromStation", chooseFromStation);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens invoice input prefilled with the model, returning under REQUEST_INVOICE_INPUT.
     */
    public static void openInvoiceInput(Activity activity, InvoiceInfoModel model) {
        Intent intent = new Intent(activity, DGInvoiceInputActivity.class);
        intent.putExtra("invoiceInfoModel", model);
        activity.startActivityForResult(intent, REQUEST_INVOICE_INPUT);
    }

    /**
     * Fragment form of openInvoiceInput with the same extra and request code.
     */
    public static void openInvoiceInputFromFragment(Fragment fragment, InvoiceInfoModel model) {
        Intent intent = new Intent(fragment.getContext(), DGInvoiceInputActivity.class);
        intent.putExtra("invoiceInfoModel", model);
        fragment.startActivityForResult(intent, REQUEST_INVOICE_INPUT);
    }

}
