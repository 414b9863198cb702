/*
 * Does the local follow-up after a login or logout. On login it compares the new user id with the
 * previous one and clears per-user booking details when they differ. It then posts EventBus
 * messages so web pages and login listeners refresh, sets the push alias, asks the server to bind
 * accounts and stores the phone number last. Logout drops the login and clears the same booking
 * details.
 */
package com.zt.base.helper;

import android.content.Context;

import com.ixvefen.jsc.BaseService;
import com.zt.base.BaseApplication;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengPushUtil;

import ctrip.business.login.CTLoginManager;

import org.simple.eventbus.EventBus;

/**
 * 携程数据设置工具
 */
public class CtripLoginHelper {

	/**
	 * 登录成功  回调
	 */
	public static void loginSuccess(String phone, String lastUserID) {
      String userId = CTLoginManager.getInstance().getUserID();
      // An empty or null lastUserID counts as no switch; only a known previous user that differs
      // from the current one clears the stored data.
      if(StringUtil.strIsNotEmpty(lastUserID) && !lastUserID.equals(userId)){
		  delUserBookInfo();
		  //切换账户，通知h5清空缓存数据
		  EventBus.getDefault().post(0, "H5_UPDATE_USERINFO");
		  //切换用户删除锁票缓存
		  SharedPreferencesHelper.setString("CLOUD_ROB_LIST", "");
	  }
		//通知h5重新获取数据
	  EventBus.getDefault().post(1, "H5_UPDATE_USERINFO");
	  // The H5_UPDATE_USERINFO message with 1 just above goes out on every login, after the 0 that
	  // a user switch sends, so web pages hear about the clear before the refetch.
	  EventBus.getDefault().post(true,"CHECK_LOGIN");//登录成功，EventBus通知
	  //设置友盟推送别名
	  UmengPushUtil.setCtripAlias(BaseApplication.getContext(), userId);
	//绑定所有账户
	  accountBind(phone);
	//最后保存手机号
	  SharedPreferencesHelper.setString("userphone", phone);
	}

	/**
	 * Login by SMS code finished (the token is already stored): the usual login-success work,
	 * then the page named by scheme, if any, is opened.
	 */
	public static void loginSuccess(Context context, String authenticateToken, String phone, String scheme) {
		// lastUserID is null here, so the user-switch clearing never runs on this path; the scheme
		// action runs only after the login work.
		loginSuccess(phone, null);
		if (StringUtil.strIsNotEmpty(scheme)) {
			AppUtil.runAction(context, scheme);
		}
	}

	/**
	 *  通知服务端绑定用户多个账户
	  */
	public static void accountBind(String phone){
     // Both binding requests ignore their responses, so a failed bind is not reported to the
     // caller.
     new UserApiImpl().accountBind(phone, new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {

		@Override
		public void post(ApiReturnValue<String> value) {}
	});
		//绑定所有携程帐号
		BaseService.getInstance().callRuleMethod("bind_all_account",null,new ZTCallbackBase<Object>(){
		});
	}

	/**
	 * Signs the user out: the login is dropped and the user's booking details are cleared.
	 */
	public static void loginout() {
		// The login is dropped before the stored details are cleared.
		CTLoginManager.getInstance().logOut();
		delUserBookInfo();
	}

	/**
	 * 切换用户：清除用户数据
	 */
	public static void delUserBookInfo() {
	   	// 饭店入住人
	   	SharedPreferencesHelper.setString("lastBookPassenger", "");
    	// Keys are overwritten with empty strings rather than removed, so later reads get an empty
    	// string.
    	SharedPreferencesHelper.setString("lastBookPhone", "");
	   	// 汽车票入住人
		SharedPreferencesHelper.setString("buslastBookPassenger","");
		SharedPreferencesHelper.setString("buslastBookPhone", "");
		SharedPreferencesHelper.setString("buslastBookPicker", "");
	   	//火车的配送地址
	   	SharedPreferencesHelper.setString("delivery_receiver_name_train", "");
	   	SharedPreferencesHelper.setString("delivery_receiver_phoneNumber_train", "");
	   	SharedPreferencesHelper.setString("delivery_receiver_city_train", "");
    	SharedPreferencesHelper.setString("delivery_receiver_detail_train", "");
    	//机票的配送地址
    	SharedPreferencesHelper.setString("delivery_receiver_name_flight", "");
    	SharedPreferencesHelper.setString("delivery_receiver_phoneNumber_flight", "");
    	SharedPreferencesHelper.setString("delivery_receiver_city_flight", "");
    	SharedPreferencesHelper.setString("delivery_receiver_detail_flight", "");
    	//汽车票的配送地址
    	SharedPreferencesHelper.setString("delivery_receiver_name_bus", "");
    	SharedPreferencesHelper.setString("delivery_receiver_phoneNumber_bus", "");
    	SharedPreferencesHelper.setString("delivery_receiver_city_bus", "");
    	SharedPreferencesHelper.setString("delivery_receiver_detaile_bus", "");
	}
}
