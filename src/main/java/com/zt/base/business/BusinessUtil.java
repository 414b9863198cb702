/*
 * Static helpers for booking and payment flows that read remote config through ZTConfig and local
 * state through ZTSharePrefs. Payment-channel getters return a config string, and
 * getPayBankByOrderType picks one of them by order type. The book-type methods combine a stored
 * choice with the current user state. Reminder alarms go through setMonitorRemindClock, then
 * getcheckedRemindTimes, which filters against and updates the saved list, then addClock.
 * insertPhoneNumbers inserts configured contacts once per new set of numbers.
 */
package com.zt.base.business;

import android.content.Context;
import android.text.TextUtils;

import com.zt.base.R;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.ContactMan;
import com.zt.base.utils.AlarmManagerUtil;
import com.zt.base.utils.ContentProviderHelper;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;

import ctrip.business.login.CTLoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 公共业务函数及常量
 */
public class BusinessUtil {

	/**
	 * Semicolon-separated "HHmm-HHmm" ranges, read once when the class loads, that isSleepTime
	 * checks against the current time.
	 */
	private static final String SLEEP_TIME_12306 = ZTConfig.getString("sleep_time_12306",
			"2300-2400;0000-0555");

	/**
	 * 获得高亮的支付渠道key
	 *
	 * @return
	 */
	public static String getT6PayTypeBank() {
		return ZTConfig.getString("T6PayTypeBankV1", "");
	}

	public static String getT6PayTypeBankV2() {
		return ZTConfig.getString("T6PayTypeBankV2", "");
	}
	/**
	 * 获得代付的高亮支付渠道key
	 *
	 * @return
	 */
	public static String getT6DPayBank() {
		return ZTConfig.getString("T6DPayBank", "");
	}

	/**
	 * 监控单支付
	 * @return
	 */
	public static String getMonitorBank(){
		return ZTConfig.getString("MonitorPayBank","");
	}

	/**
	 * 机票支付
	 * @return
	 */
	public static String getFlightPayBank(){
		return ZTConfig.getString("FlightPayBank","");
	}

	/**
	 * 酒店支付
	 * @return
	 */
	public static String getHotelPayBank(){
		return ZTConfig.getString("HotelPayBank","");
	}

	/**
	 * 机票邮寄行程单支付
	 * @return
	 */
	public static String getFlightDeliveryPayBank(){
		return ZTConfig.getString("FlightDeliveryPayBank","");
	}

	public static String getUndisplayChannel(){
		return ZTConfig.getString("hide_app_recommendation_channel","");
	}
	/**
	 * 是否是睡觉时间
	 * 
	 * @return
	 */
	public static boolean isSleepTime() {
		boolean result = false;
		// The "HHmm" strings are zero-padded, so string comparison orders them by time.
		String current = DateUtil.formatDate(DateUtil.getCurrentCalendar(), "HHmm");
		String[] times = SLEEP_TIME_12306.split(";");
		for (int i = 0; i < times.length; i++) {
			String[] time = times[i].split("-");
			if (time.length >= 2) {
				// Both bounds are exclusive, so with the default ranges "2330" matches "2300-2400"
				// but "2300" and "0000" match no range.
				if (current.compareTo(time[0]) > 0 && current.compareTo(time[1]) < 0) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 获得上次使用的预订方式
	 * 
	 * @return
	 */
	public static String lastBookType() {
		String lastBookType = ZTConfig.getString("last_book_type", "");

		// With nothing stored, the result is "ZL" only when the login manager has no user info
		// model and a T6User exists; otherwise it is "DG".
		if (StringUtil.strIsEmpty(lastBookType)) {
			if (CTLoginManager.getInstance().getUserInfoModel() == null && UserUtil.getUserInfo().getT6User() != null)
				lastBookType = "ZL";
			else
				lastBookType = "DG";
		} else if ("ZL".equalsIgnoreCase(lastBookType) && UserUtil.getUserInfo().getT6User() == null) {
			lastBookType = "DG";
		}
		return lastBookType;
	}

	/**
	 * 获得上次的预订方式（ZL/DG）
	 * 
	 * @return
	 */
	public static String getABBookType() {
		String lastBookType = ZTConfig.getString("ab_last_book_type", "");
		// A stored value is kept only if it is exactly "ZL" or "DG"; anything else is replaced by
		// the default below.
		if ("ZL".equals(lastBookType) || "DG".equals(lastBookType)) {

		} else {
			if (UserUtil.getUserInfo().getT6User() != null) {
				lastBookType = "ZL";
			} else {
				// Without a T6User, the ab_first_edit_passenger flag chooses the default, and it
				// counts as true when unset.
				if(ZTConfig.getBoolean("ab_first_edit_passenger",true))
					lastBookType = "ZL";
				else
					lastBookType = "DG";
			}
		}
		return lastBookType;
	}

	/**
	 * 获得上次监控单的预订方式
	 *
	 * @return
	 */
	public static String getMonitorBookType() {
		String lastBookType = ZTConfig.getString("monitor_last_book_type", "");
		// Follows the same scheme as getABBookType, with "MONITOR" and "CLOUD_ROB" as the only
		// stored values kept.
		if ("MONITOR".equals(lastBookType) || "CLOUD_ROB".equals(lastBookType)) {

		} else {
			if (UserUtil.getUserInfo().getT6User() != null) {
				lastBookType = "MONITOR";
			} else {
				if(ZTConfig.getBoolean("monitor_first_edit_passenger",true))
					lastBookType = "MONITOR";
				else
					lastBookType = "CLOUD_ROB";
			}
		}
		return lastBookType;
	}

	/**
	 * 获取高亮的支付渠道
	 * @param orderType
	 * @return
	 */
	public static  String getPayBankByOrderType(String orderType){
		// Any order type not listed below returns an empty string.
		String payBank= "";
		if("pay_type_flight".equals(orderType)||"pay_type_flight_global".equals(orderType)){
			payBank = BusinessUtil.getFlightPayBank();
		}else if("pay_type_flight_append_invoice".equals(orderType)){
			payBank = BusinessUtil.getFlightDeliveryPayBank();
		}else if("pay_type_train_zl".equals(orderType)){
			payBank = getT6PayTypeBank();
		}else if("pay_type_train_zldf".equals(orderType)){
			payBank = getT6DPayBank();
		}else if("pay_type_train_monitor".equals(orderType)){
			payBank = BusinessUtil.getMonitorBank();
		}else if("pay_type_train_cloud_rob".equals(orderType)){
			payBank = ZTConfig.getString("dgPayTypeV1","");
		}else if("pay_type_train_cloud_rob_extra".equals(orderType)){
			// The extra cloud-rob payment shares its channel key with monitor orders.
			payBank = BusinessUtil.getMonitorBank();
		}else if("pay_type_hotel".equals(orderType)){
			payBank = BusinessUtil.getHotelPayBank();
		}
		return payBank;
	}

	/**
	 * 设置监控时间
	 *
	 * @param cxt
	 * @param remindTimes
	 */
	public static void setMonitorRemindClock(Context cxt, List<String> remindTimes) {
		// Only times falling today are passed on, since addClock creates alarms for today only and
		// the returned times are recorded as added.
		List<String> todayTimes = new ArrayList<>();
		for (String time : remindTimes) {
			if (isTodayTime(time)) todayTimes.add(time);
		}
		List<String> remindTimesAdded = getcheckedRemindTimes(todayTimes);
		if (!remindTimesAdded.isEmpty()) {
			String context = "【" + cxt.getResources().getString(R.string.short_app_name) + "提醒】您预约的车次即将开售，速来抢票！";
			BusinessUtil.addClock(cxt, remindTimesAdded, context);
		}
	}
	/**
	 * A time that fails to parse or convert counts as not today, so it is dropped rather than
	 * stopping the loop.
	 */
	private static boolean isTodayTime(String time) {
		try {
			return DateUtil.isToday(DateUtil.formatDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 过滤已经添加过的闹钟
	 *
	 * @param remindTimes
	 * @return
	 */
	public static List<String> getcheckedRemindTimes(List<String> remindTimes) {
		List<String> remindTimesAdded = new ArrayList<>();
		// With an empty input, the saved list is not read or rewritten.
		if (!remindTimes.isEmpty()) {
			List<String> remindTimesSaved = new ArrayList<>();
			if (JsonTools.getBeanList(ZTSharePrefs.getInstance().getString("monitor_clock_times_added"),String.class)!=null)
				remindTimesSaved.addAll(JsonTools.getBeanList(ZTSharePrefs.getInstance().getString("monitor_clock_times_added"),String.class));

			if (remindTimesSaved != null) {

				//去除过期的时间
				List<String> removeTimes = new ArrayList<>();
				removeTimes.addAll(remindTimesSaved);
				// Times use the zero-padded "yyyy-MM-dd HH:mm:ss" pattern, so string comparison
				// with this server time finds the saved times that are already past.
				String serverTime = DateUtil.DateToStr(PubFun.getServerTime(), "yyyy-MM-dd HH:mm:ss");
				// The loop runs over a copy because entries are removed from remindTimesSaved
				// while iterating.
				for (String time : removeTimes) {
					if(!TextUtils.isEmpty(serverTime) && time.compareTo(serverTime) < 0){
						remindTimesSaved.remove(time);
					}
				}
				//过滤已经添加的闹钟
				for (String time : remindTimes) {
					Date parseTime = DateUtil.StrToDate(time, "yyyy-MM-dd HH:mm:ss");
					//过滤已添加的和10分钟内开始的
					if (!remindTimesSaved.contains(time) && parseTime != null && parseTime.getTime() - PubFun.getServerTime().getTime() > 10 * 60 * 1000) {
						remindTimesAdded.add(time);
						// The time is recorded as added here, before any alarm is created, so
						// later calls skip it even if the alarm is never set.
						remindTimesSaved.add(time);
					}
				}
				// The saved list is written back with past entries pruned and this call's new
				// times included.
				ZTSharePrefs.getInstance().commitData("monitor_clock_times_added", remindTimesSaved);
			}
		}
		return remindTimesAdded;
	}
	
	
	/**
	 * 添加闹钟到手机
	 *  
	 * @param cxt
	 * @param remindTimes
	 * @param context
	 */
	public static void addClock(Context cxt, List<String> remindTimes, String context) {
		// The try encloses the whole loop, so an exception on one time also skips every later
		// time.
		try {
			for(String time : remindTimes){
				if(DateUtil.isToday(DateUtil.formatDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))){
				    // The alarm fires 300000 ms (5 minutes) before the given time.
				    Date date = new Date(DateUtil.StrToDate(time).getTime() - 5 * 60 * 1000);//5分钟提醒
					AlarmManagerUtil.creatAlarm(cxt, DateUtil.DateToStr(date), context);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 按配置向通讯录插入固定号码
	 */
	public static void insertPhoneNumbers(final Context context) {
		JSONObject jsonObject = ZTConfig.getJSONObject("insertPhoneNumber");
		if(jsonObject!=null&&jsonObject.optBoolean("insert")){
			String lastInsertedPhones = ZTSharePrefs.getInstance().getString("contact_numbers_inserted","");
			// The "phoneNumbers" JSON string is parsed into ContactMan entries.
			final ArrayList<ContactMan> contactManList = (ArrayList<ContactMan>) JsonTools.getBeanList(jsonObject.optString("phoneNumbers"), ContactMan.class);
			if(contactManList!=null){
				StringBuilder currentInsertPhones = new StringBuilder();
				for(ContactMan man : contactManList){
					// This builds a comma-joined string with a trailing comma, such as "111,222,",
					// which is both stored and compared with the previous run.
					currentInsertPhones.append(man.getNumbers()).append(",");
				}
				String currentInserts = currentInsertPhones.toString();
				if (hasNewNumbers(currentInserts,lastInsertedPhones)){
					// The numbers are recorded before the background insert runs, so the same set
					// is not inserted again even if that insert fails.
					ZTSharePrefs.getInstance().putString("contact_numbers_inserted",currentInserts);
					ExecutorTool.execute(new Runnable() {
						@Override
						public void run() {
							ContentProviderHelper.insertContactMen(context,contactManList);
						}
					});
				}
			}
		}
	}


	/**
	 * Returns true when nothing has been recorded, or when some current number is missing from the
	 * recorded list. For example, "111,222," against "111," gives true, while "111," against
	 * "111,222," gives false, since removing numbers never triggers an insert.
	 */
	private static boolean hasNewNumbers(String currentInserts,String lastInsertedPhones){
		if(TextUtils.isEmpty(lastInsertedPhones)){
			return true;
		}else{
			//以前的插入，手机号都在现在需要插入的集合里头，则返回false，不再插入
			for(String number : currentInserts.split(",")){
				if(!Arrays.asList(lastInsertedPhones.split(",")).contains(number)){
					return true;
				}
			}
			return false;
		}
	}
}
