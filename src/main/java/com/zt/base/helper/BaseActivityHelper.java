/*
 * Starts the app's shared screens through Intents: login, date picking, coupon and bank choice,
 * payment, browser, notice, delivery input, country selection, a Weex page and the hotel map. Each
 * entry point builds an Intent with named extras and starts it either plainly or for a result. The
 * request codes below let callers match results in onActivityResult. Short overloads fill in
 * defaults and pass to the fuller ones, while the Activity and Fragment variants differ mainly in
 * which object starts the Intent and so which one receives the result. The hotel recommendation
 * entry first resolves a city id through an asynchronous service call before opening anything.
 */
package com.zt.base.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXPageActivity;
import com.ixvefen.jsc.BaseService;
import com.zt.base.BusObjectHelp;
import com.zt.base.activity.BankChooseActivity;
import com.zt.base.activity.ChooseCouponActivity;
import com.zt.base.activity.CountrySelectActivity;
import com.zt.base.activity.CouponListActivity;
import com.zt.base.activity.CtripLoginCodeActivity;
import com.zt.base.activity.DatePickActivity;
import com.zt.base.activity.OrderPayByWeltarexActivity;
import com.zt.base.activity.PublicNoticeDetailActivity;
import com.zt.base.activity.ZTDeliveryInputActivity;
import com.zt.base.activity.ZTPayActivity;
import com.zt.base.activity.ZTWebActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.model.WebDataModel;
import com.zt.base.model.ZTOrderPayInfo;
import com.zt.base.model.ZTPayTypeModel;
import com.zt.base.model.coupon.CouponModelV2;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.citypicker.AreaModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * ActivityHelper
 */
public class BaseActivityHelper {

	/**
	 * Request codes passed to startActivityForResult: a screen below uses a fixed one unless the
	 * caller supplies its own, and the caller's onActivityResult must compare against the same
	 * constant.
	 */
	public static final int LOGIN_TY_REQUEST_CODE = 0x1001;

	public static final int LOGIN_TY_TO_BIND_T6=0x1003;

	public static final int PAY_WELTAREX_WAP_RESULT=0x1004;//铁友支付

	public static final int CHOOSE_COUPON = 0x1008;

	public static final int DATE_PICK = 0x1013;

	public static final int CLEAR_TOP_ACTIVITY = 100001001;//清空之上的所有activity

	public static final int PAY_BANK_CHOOSE = 0x1019;

	public static void switchToLoginTyActivity(Context context)
	{
		// With no phone number and no flag, this chain ends in the three-argument overload with
		// false, so the page is started under LOGIN_TY_REQUEST_CODE when context is an Activity.
		switchToLoginTyActivity(context, null);
	}

	public static void switchToLoginTyActivity(Context context,String phoneNumber)
	{
		switchToLoginTyActivity(context, phoneNumber, false);
	}

	/** The login page; its result comes back to the activity's onActivityResult with requestCode. */
	public static void switchToLoginTyActivity(Context context, int requestCode) {
		// The null here selects the (Context, String, int) overload, so the caller's request code
		// is used and no phone extra is added.
		switchToLoginTyActivity(context, null, requestCode);
	}

	public static void switchToLoginTyActivity(Context context,String phoneNumber,int requestCode)
	{
		Intent intent = new Intent();
		// The phone number is only put in when non-empty, so the login page then sees no extra at
		// all rather than an empty string.
		if (StringUtil.strIsNotEmpty(phoneNumber)) {
			intent.putExtra("phoneNumber", phoneNumber);
		}
		intent.setClass(context, CtripLoginCodeActivity.class);
		// Only an Activity can start for a result; from any other Context the page still opens,
		// but no result comes back to the caller.
		if(context instanceof Activity)
			((Activity)context).startActivityForResult(intent, requestCode);
		else
			context.startActivity(intent);
	}
	/**
	 * Opens the login page and hands its result to the listener.
	 */
	public static void switchToLoginTyActivity(Context context, String phoneNumber,
											   com.zt.base.result.ResultListener listener)
	{
		Intent intent = new Intent();
		if (StringUtil.strIsNotEmpty(phoneNumber)) {
			intent.putExtra("phoneNumber", phoneNumber);
		}
		intent.setClass(context, CtripLoginCodeActivity.class);
		// context is cast to Activity, so this overload needs an Activity; the result reaches
		// listener through the result manager instead of onActivityResult.
		com.zt.base.result.ActivityResultManager.startForResult((Activity) context, intent, listener);
	}
	/**
	 * The login page for a result, asked for as a dialog with a subtitle. The login page of this app has the one
	 * full-screen form, so it opens as switchToLoginTyActivity(context, phoneNumber, listener) does.
	 */
	public static void switchToLoginTyActivity(androidx.fragment.app.FragmentActivity activity, String phoneNumber,
											   boolean isDialog, String subTitle,
											   com.zt.base.result.ResultListener listener) {
		switchToLoginTyActivity((Context) activity, phoneNumber, listener);
	}

	public static void  switchToLoginTyActivity(String phoneNumber,Fragment fragment,int requestCode)
	{
		Intent intent = new Intent();
		if (StringUtil.strIsNotEmpty(phoneNumber)) {
			intent.putExtra("phoneNumber", phoneNumber);
		}
		intent.setClass(fragment.getContext(), CtripLoginCodeActivity.class);
     	// Started from the fragment, so the result is delivered to this fragment's
     	// onActivityResult under requestCode.
     	fragment.startActivityForResult(intent,requestCode);
	}
	/**
	 * 切换到登录页面
	 * @param context
	 * @param phoneNumber
	 * @param modifyLoginButtonContent
	 */
	public static void switchToLoginTyActivity(Context context, String phoneNumber,
											   boolean modifyLoginButtonContent)
	{
		Intent intent = new Intent();
		if (StringUtil.strIsNotEmpty(phoneNumber)) {
			intent.putExtra("phoneNumber", phoneNumber);
		}
		// The flag is sent to the login page in every case and also picks the request code below.
		intent.putExtra("modifyLoginButtonContent", modifyLoginButtonContent);
		intent.setClass(context, CtripLoginCodeActivity.class);
		// true uses LOGIN_TY_TO_BIND_T6 and false uses LOGIN_TY_REQUEST_CODE, so a single
		// onActivityResult can tell the two flows apart.
		if (modifyLoginButtonContent) {
			if (context instanceof Activity)
				((Activity) context).startActivityForResult(intent, LOGIN_TY_TO_BIND_T6);
			else
				context.startActivity(intent);
		} else if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, LOGIN_TY_REQUEST_CODE);
		} else {
			context.startActivity(intent);
		}
	}

    /**
     * Unlike the Context overloads, no phone number is sent and the caller chooses the request
     * code.
     */
    public static void switchToLoginTyActivity(Activity activity,boolean modifyLoginButtonContent,int requestCode)
	{
		Intent intent = new Intent();
		intent.putExtra("modifyLoginButtonContent",modifyLoginButtonContent);
		intent.setClass(activity, CtripLoginCodeActivity.class);
		activity.startActivityForResult(intent,requestCode);
	}

    /**
     * Behaves like the (String, Fragment, int) overload above with the arguments reordered;
     * emptiness is checked with TextUtils here.
     */
    public static void switchToLoginTyActivity(Fragment fragment,String phoneNumber, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(fragment.getContext(), CtripLoginCodeActivity.class);
		if (!TextUtils.isEmpty(phoneNumber)) {
			intent.putExtra("phoneNumber", phoneNumber);
		}
		fragment.startActivityForResult(intent, requestCode);
	}

	/*选择日期跳转*/
	public static void SwitchDatePickActivity(Activity mContext, String selectedDate, int type) {
		// Single-date picking: type defaults to 0 in the two-argument form, and the result comes
		// back under DATE_PICK.
		SwitchDatePickActivity(mContext, selectedDate, type, DATE_PICK);
	}

	public static void SwitchDatePickActivity(Activity mContext, String selectedDate) {
		SwitchDatePickActivity(mContext, selectedDate, 0, DATE_PICK);
	}

	/**
	 * 日历多选
	 *
	 * @param mContext
	 * @param selectedDates
	 * @param multsCount
	 * @param dateDistance
	 */
	public static void SwitchDatePickActivity(Activity mContext, ArrayList<Calendar> selectedDates, int multsCount, int dateDistance) {
		// Multi-select mode: type is fixed to 0, and the picker gets the preselected days plus
		// multsCount and dateDistance; ArrayList is Serializable, so the list travels as a
		// Serializable extra.
		Intent intent = new Intent(mContext, DatePickActivity.class);
		intent.putExtra("selectedDates", selectedDates);
		intent.putExtra("type", 0);
		intent.putExtra("multsCount", multsCount);
		intent.putExtra("dateDistance", dateDistance);
		mContext.startActivityForResult(intent, DATE_PICK);
	}

	/**
	 * The full single-date form that the shorter Activity overloads pass to; the result comes back
	 * under the given requestCode.
	 */
	public static void SwitchDatePickActivity(Activity mContext, String selectedDate, int type, int requestCode) {
		Intent intent = new Intent(mContext, DatePickActivity.class);
		intent.putExtra("selectedDate", selectedDate);
		intent.putExtra("type", type);
		mContext.startActivityForResult(intent, requestCode);
	}


	public static void SwitchDatePickActivity(Fragment fragment, String selectedDate) {
		SwitchDatePickActivity(fragment, selectedDate, 0, DATE_PICK);
	}

	public static void SwitchDatePickActivity(Fragment fragment, String selectedDate, int type) {
		SwitchDatePickActivity(fragment, selectedDate, type, DATE_PICK);
	}

	public static void SwitchDatePickActivity(Fragment fragment, String selectedDate, int type, int requestCode) {
		// getActivity() supplies the Intent's Context, so the fragment must be attached to an
		// activity when this runs.
		Intent intent = new Intent(fragment.getActivity(), DatePickActivity.class);
		intent.putExtra("selectedDate", selectedDate);
		intent.putExtra("type", type);
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void SwitchDatePickActivity(Fragment fragment, ArrayList<Calendar> selectedDates, int multsCount, int dateDistance) {
		Intent intent = new Intent(fragment.getActivity(), DatePickActivity.class);
		intent.putExtra("selectedDates", selectedDates);
		intent.putExtra("type", 0);
		intent.putExtra("multsCount", multsCount);
		intent.putExtra("dateDistance", dateDistance);
		fragment.startActivityForResult(intent, DATE_PICK);
	}


	/**
	 * The result comes back under PAY_WELTAREX_WAP_RESULT.
	 */
	public static void ShowOrderPayByWeltarexActivity(Activity context, String tltle, String url)
	{
		Intent intent=new Intent(context, OrderPayByWeltarexActivity.class);
		intent.putExtra("title", tltle);
		intent.putExtra("url", url);
		context.startActivityForResult(intent,PAY_WELTAREX_WAP_RESULT);
	}

	public static void ShowPublicNoticeActivity(Context context,String title, String content){
		Intent intent=new Intent(context, PublicNoticeDetailActivity.class);
		intent.putExtra("noticeDetail", content);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}

	public static void showBankChooseActivity(Activity mContext, ZTPayTypeModel ztPayTypeModel) {
		// Copies five fields into a T6PayTypeModel, the type the bank chooser receives as
		// "selectPayModel"; a null model opens nothing.
		T6PayTypeModel t6PayTypeModel = new T6PayTypeModel();
		if (ztPayTypeModel != null) {
			t6PayTypeModel.setPayType(ztPayTypeModel.getPayType());
			t6PayTypeModel.setPayTypeCode(ztPayTypeModel.getPayTypeCode());
			t6PayTypeModel.setPayTypeIcon(ztPayTypeModel.getPayTypeIcon());
			t6PayTypeModel.setSubPayType(ztPayTypeModel.getSubPayType());
			t6PayTypeModel.setTag(ztPayTypeModel.getTag());
			showBankChooseActivity(mContext, t6PayTypeModel);
		}
	}

	public static void showBankChooseActivity(Activity mContext, T6PayTypeModel payTypeModel) {
		Intent intent = new Intent(mContext,BankChooseActivity.class);
		intent.putExtra("selectPayModel", payTypeModel);
		mContext.startActivityForResult(intent,PAY_BANK_CHOOSE);
	}

	public static void ShowChooseCouponActivity(Activity mContext, CouponModelV2 selectedCoupon, int orderType) {
		// Passing null for postData still puts an "eventBody" extra, with a null value.
		ShowChooseCouponActivity(mContext, selectedCoupon, null, orderType);
	}

	public static void ShowChooseCouponActivity(Activity mContext, CouponModelV2 selectedCoupon, @Nullable List<KeyValueModel> postData, int orderType) {
		Intent intent = new Intent(mContext, ChooseCouponActivity.class);
		intent.putExtra("selectedCoupon", selectedCoupon);
		intent.putExtra("orderType", orderType);
		// The cast needs postData to be null or an ArrayList; any other List implementation throws
		// ClassCastException here.
		intent.putExtra("eventBody", (ArrayList<KeyValueModel>) postData);
		mContext.startActivityForResult(intent, CHOOSE_COUPON);
	}

	public static void ShowChooseCouponActivity(Fragment fragment, CouponModelV2 selectedCoupon, int orderType) {
		ShowChooseCouponActivity(fragment, selectedCoupon, null, orderType);
	}

	public static void ShowChooseCouponActivity(Fragment fragment, CouponModelV2 selectedCoupon, @Nullable List<KeyValueModel> postData, int orderType) {
		Intent intent = new Intent(fragment.getContext(), ChooseCouponActivity.class);
		intent.putExtra("selectedCoupon", selectedCoupon);
		intent.putExtra("orderType", orderType);
		intent.putExtra("eventBody", (ArrayList<KeyValueModel>) postData);
		fragment.startActivityForResult(intent, CHOOSE_COUPON);
	}

	/**
	 * 红包工具界面
	 */
	public static void  ShowCouponListActivity(Context context)
	{
		Intent intent=new Intent(context, CouponListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 浏览网页
	 * @param tltle
	 * @param url
	 */
	public static void  ShowBrowseActivity(Context context, String tltle, String url)
	{
		// Always builds a non-null WebDataModel, so the null check in the delegate never stops
		// this path.
		ShowBrowseActivity(context,new WebDataModel(tltle, url));
	}
	/**
	 * The hotel's position map (the hotel module's map page): the hotel, with its id, name, address and geoList,
	 * given as JSON.
	 */
	public static void switchToHotelMapActivity(Activity activity, com.alibaba.fastjson.JSONObject hotel) {
		Intent intent = new Intent();
		// The map page is named by a class-name string, so the Intent resolves only if that
		// activity is part of the app.
		intent.setClassName(activity, "com.zt.hotel.activity.HotelMapActivity");
		// fastjson converts the JSON into the hotel model that travels as "hotelModel"; hotel must
		// not be null.
		intent.putExtra("hotelModel", hotel.toJavaObject(com.zt.hotel.model.HotelModel.class));
		intent.putExtra("fromPage", 0);
		activity.startActivity(intent);
	}

	/** The browser page, started for a result under requestCode. */
	public static void ShowBrowseActivity(Activity activity, String title, String url, int requestCode) {
		Intent intent = new Intent(activity, ZTWebActivity.class);
		intent.putExtra("dataModel", new WebDataModel(title, url));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void ShowBrowseActivity(Context context, WebDataModel webData){
		// A null model opens nothing.
		if(webData!=null){
			Intent intent=new Intent(context, ZTWebActivity.class);
			intent.putExtra("dataModel", webData);
			AppUtil.startActivity(context, intent);
		}
	}

	/**
	 * 邮寄方式填写
	 * @param context
	 * @param name
	 * @param address_city
	 * @param address_detail
	 */
	public static void ShowInvoiceInputActivity(Activity context, String name, String address_city,
			String address_detail, AreaModel areaModel, String jsonFilePath, int requsetCode){
		// All fields go through as given, nulls included; requsetCode comes from the caller and
		// must be matched in its onActivityResult.
		Intent intent=new Intent(context, ZTDeliveryInputActivity.class);
		intent.putExtra("name",name);
		intent.putExtra("address_city", address_city);
		intent.putExtra("address_detail", address_detail);
		intent.putExtra("areaModel", areaModel);
		intent.putExtra("jsonFilePath",jsonFilePath);
		context.startActivityForResult(intent, requsetCode);
	}

	/**
	 * 支付分离
	 * @param context
	 * @param orderId
	 * @param payInfo
	 */
	public static void switchZTCommonPayActivity(Activity context,
			String orderId, ZTOrderPayInfo payInfo) {

		// Started plainly, not for a result, so the caller gets no onActivityResult from the
		// payment page.
		Intent intent = new Intent(context,ZTPayActivity.class);
		intent.putExtra("orderNumber",orderId);
		intent.putExtra("ztPayInfo",payInfo);
		context.startActivity(intent);
	}

	/**
	 * weex拉起中间页
	 * @param context
	 * @param tJsUrl
	 * @param jData
	 */
	public static void switchWeexPageActivity(Context context,String tJsUrl,JSONObject jData){
		// An empty or null bundle URL opens nothing, and params are only added when jData is not
		// null.
		if (!TextUtils.isEmpty(tJsUrl)) {
			Intent intent = new Intent(context, WXPageActivity.class);
			intent.putExtra("bundleUrl", tJsUrl);
			if (jData != null) {
				intent.putExtra("params", jData);
			}
			context.startActivity(intent);
		}
	}

	/**
	 * 智能推荐酒店
	 * @param mContext
	 * @param cityName
	 * @param countryName
	 * @param checkInDate
	 * @param checkOutDate
	 */
	public static void switchHotelQueryResultFromRecommend(Context mContext, String cityName, String countryName, String checkInDate, String checkOutDate, String fromPage){
		// Midnight of today is compared with midnight of the check-in day, so only a check-in
		// before today takes this branch; a check-in of today keeps the caller's check-out.
		if(DateUtil.StrToDate(DateUtil.formatDate(DateUtil.getCurrentCalendar(), "yyyy-MM-dd"), "yyyy-MM-dd").after(DateUtil.StrToDate(checkInDate, "yyyy-MM-dd"))){//入住日期早于当前日期时，入住日期重置为今天，离店日期重置为次日
			// Example: if check-in is the day before today, check-in becomes today as yyyy-MM-dd
			// and check-out becomes the day after, whatever check-out the caller passed.
			checkInDate = DateUtil.formatDate(DateUtil.getCurrentCalendar(), "yyyy-MM-dd");
			checkOutDate = DateUtil.addDay(1, checkInDate);
		}
		// The dates may be reassigned above, so these effectively final copies are needed for the
		// anonymous callback to capture them.
		String mCheckInDate = checkInDate;
		String mCheckoutDate = checkOutDate;
		// The city is looked up by name asynchronously; the hotel result page only opens in
		// onSuccess, once the return value has been parsed as an int city id.
		BaseService.getInstance().queryCityByName(cityName, countryName, new ZTCallbackBase<ApiReturnValue<String>>() {
				@Override
				public void onSuccess(ApiReturnValue<String> value) {
					super.onSuccess(value);
					String returnValue = value.getReturnValue();
					BusObjectHelp.switchHotelQueryResultActivity(mContext, Integer.parseInt(returnValue), mCheckInDate, mCheckoutDate, fromPage);
				}

				@Override
				public void onError(TZError e) {
					// Only the base error handling runs, so no page opens on failure.
					super.onError(e);
				}
		});
	}

	/**
	 * 国籍选择
	 * @param activity
	 * @param requestCode
	 */
	public static void switchToCountrySelectActivity(Activity activity,int requestCode){
		// The result comes back under the caller's requestCode.
		Intent intent = new Intent();
		intent.setClass(activity,CountrySelectActivity.class);
		activity.startActivityForResult(intent,requestCode);
	}
}
