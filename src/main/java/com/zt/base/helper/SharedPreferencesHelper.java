/*
 * Reads and writes app settings in the private "ark_sharedPreferences" file through one lazily
 * opened SharedPreferences instance that every accessor reuses. Typed get/set pairs store
 * primitives, and each write is committed synchronously with commit. Other values are kept as
 * strings in one of three forms: Java serialization plus Base64 (setObject/getObject), JSON
 * through JsonTools (ad data and commitData), or text decoded through Des3Util (getStringEncode).
 * Guide state is a single pipe-separated string: setIsGuided appends to it and activityIsGuided
 * scans it.
 */
package com.zt.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zt.base.BaseApplication;
import com.zt.base.model.AdInMobiModel;
import com.zt.base.model.AdInfoModel;
import com.zt.base.utils.Base64;
import com.zt.base.utils.Des3Util;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences读写助手
 *
 */
public class SharedPreferencesHelper {
	/**
	 * Changing this name points every accessor at a new, empty file and leaves the old values
	 * unread.
	 */
	private static final String sharedPreferencesFile = "ark_sharedPreferences";// 首选项文件名称
	/**
	 * Created on first use by getSharedPreferences and then shared by every accessor in the class.
	 */
	private static SharedPreferences _sharedPreferences = null;
	public static final String SHOWSPLASH = "showsplash";
	public static final String SHAREDPREFERENCES_NAME = "my_pref";
	/**
	 * Holds the names from setIsGuided joined by "|", for example "|Home|List".
	 */
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity_01";

	/**
	 * The constants below are preference key names; renaming a value orphans any data already
	 * stored under the old name.
	 */
	public static final String USERNAME = "userName";
	public static final String USERNAME_12306 = "userName_12306";
	public static final String USERNAME_12306_Encoded = "userName_12306_encoded";
	public static final String USERPWD = "userPwd";
	public static final String USERPWD_12306 = "userPwd_12306";
	public static final String USERPWD_12306_Encoded = "userPwd_12306_encoded";
	public static final String USERPHONE = "userphone";
	public static final String USERPHONE_12306 = "userphone_12306";
	public static final String USERPHONE_12306_Encoded = "userphone_12306_encoded";
	public static final String ENCODEKEY = "encodekey";
	public static final String Bus_LAST_PAY_TYPE = "bus_last_pay_type";
	public static final String CREATE_ORDER_SOURCE = "create_order_source";
	public static final String CODE_EXCESS_TIME = "code_excess_time";// 短信验证码过期时间
	public static final String GET_CODE_CURRENT_TIME = "get_code_current_time";// 获取短信验证码的当前时间
	// 选择付款方式文本
	public static final String SELECT_PAY_TYPE_TEXT = "select_pay_type_text";
	// 选择财付通银行卡
	public static final String SELECT_PAY_BANK_TEXT = "select_pay_bank_text";
	// 选择付款方式
	public static final String SELECT_PAY_TYPE = "select_pay_type";
	public static final String SELECT_PAY_BANK = "select_pay_bank";// 选择银行
	public static final String ALIAS = "Alias";
	public static final String BOUND_STATUS = "boundStatus";

	public static final String BUS_BOOK_SECOND_TRIP = "bus_book_second_trip";
	public static final String BUS_ORDER_INPUT_PICKER = "bus_order_input_picker";
	public static final String BUS_ORDER_INPUT_PASSENGER = "bus_order_input_passenger";
	public static final String BUS_MARK_VERSION = "bus_mark_version";
	public static final String BUS_PUNCH_CARD = "bus_punch_card";
	public static final String BUS_REVIEW_IDS = "bus_review_ids";
	public static final String BUS_REVIEW_LATER = "bus_review_later";
	public static final String BUS_ORDER_INPUT_COUPON_DIALOG = "bus_order_input_coupon_dialog";
	public static final String BUS_SELECT_COUPON_DIALOG = "bus_select_coupon_dialog";
	public static final String BUS_IS_EXPLAINED_SPALSH = "bus_is_explained_spalsh";
	public static final String BUS_SEL_LIST_EXPLAIN = "bus_sel_list_explain";
	public static final String BUS_UNION_TRIP_CACHE = "bus_union_trip_cache";
	public static final String BUS_UNION_TRIP_POS = "bus_union_trip_pos";
	public static final String BUS_CHECK_ACTIVITIES_TIME = "bus_check_activities_time";

	public static final String lastSearchStation = "lastSearchStation";
	public static final String isOnlySearchGDC = "isOnlySearchGDC";// 是否只搜索动车组车次

	public static final String USER_LIST_12306_ENCODED = "user_list_12306_encoded"; // 保存编码之后的12306用户列表

	public static final String DELIVER_BY_AREAID_MODEL = "deliverByAreaIdModel"; // 保存配送区域

	public static final String LAST_BOOK_PASSENGER = "lastBookPassenger";// 预定时最近一次联系人姓名
	public static final String LAST_BOOK_PHONE = "lastBookPhone";// 预定时最近一次联系人电话
	public static final String LAST_BOOK_EMAIL = "lastBookEmail";// 预定时最近一次联系人EMAIL

	public static final String GLOBAL_FLIGHT_LAST_BOOK_PHONE = "globalFlightLastBookPhone";// 预定时最近一次联系人电话
	public static final String GLOBAL_FLIGHT_LAST_BOOK_EMAIL = "globalFlightLastBookEmail";// 预定时最近一次联系人EMAIL
	public static final String GLOBAL_FLIGHT_LAST_BOOK_PASSENGER = "globalFlightLastBookPassenger";// 预定时最近一次联系人姓名
	public static final String GLOBAL_FLIGHT_LAST_BOOK_CONTACT_CODE = "globalFlightLastBookContactCode";// 预定时最近一次联系人证件号
	public static final String GLOBAL_FLIGHT_LAST_BOOK_CONTACT_NAME = "globalFlightLastBookContactName";// 预定时最近一次联系人证件名称

	public static final String SELECT_TIME = "selectTime";// 下单框日期(每次保存的时间都一致)
	public static final String SELECT_TIME_OTHER = "selectTime_other";// 下单框日期(除了飞机票的机票和酒店，每次都设置新时间)

	public static final String FLIGHT_SELECT_TIME = "flightSelectTime";// 机票 下单框日期(出发)
	public static final String FLIGHT_RETURN_SELECT_TIME = "flightReturnSelectTime";// 机票 下单框日期(返回)

	public static final String LAST_SEARCH_FLIGHT_STATION = "lastSearchFlightStation";
	public static final String LAST_SEARCH_FLIGHT_STATION_GLOBAL = "lastSearchFlightStationGlobal";
	public static final String T6_VALIDATE_METHOD = "t6_validate_method";

	public static final String MONITOR_ACROSS_STATION_FIRST_OPEN = "monitor_across_station_first_open";

	public static final String TRAIN_QUERY_NUMBER = "train_query_number";

	public static final String SEND_RANDCODE_TIME = "sendRandCodeTime";
	public static final String LAST_BOOK_PASSENGER_BUS = "buslastBookPassenger";// 预定汽车票时最近一次联系人姓名
	public static final String LAST_BOOK_PHONE_BUS = "buslastBookPhone";// 预定汽车票时最近一次联系人电话
	public static final String LAST_BOOK_PICKER_BUS = "buslastBookPicker";// 预定汽车票时最近一次取票人姓名
	public static final String LAST_INVOICE_INFO = "lastInvoiceInfo";// 预定时最近一次发票信息
	public static final String FLIGHT_LAST_BOOK_PHONE = "flightLastBookPhone";// 机票下单页时最近一次联系人电话
	public static final String FLIGHT_LAST_BOOK_PASSENGER = "flightLastBookPassenger";// 机票下单页时最近一次联系人姓名
	public static final String FLIGHT_LAST_BOOK_CONTACT_CODE = "flightLastBookContactCode";// 机票下单页时最近一次联系人证件号
	public static final String FLIGHT_LAST_BOOK_CONTACT_NAME = "flightLastBookContactName";// 机票下单页时最近一次联系人证件名称
	public static final String FLIGHT_LAST_INVOICE_INFO = "flightLastInvoiceInfo";// 机票下单页最后一次发票信息
	public static final String SELECT_SERVICE = "selecetedService";// 机票下单页最后一次选择的机票保险((或电子票))
	public static final String TY_USER_INFO = "ty_user";

	/**
	 * 得到SharedPreferences
	 * 
	 * @return
	 */
	public static SharedPreferences getSharedPreferences() {
		if (_sharedPreferences == null) {
			// Needs BaseApplication.getContext() to be available on the first call; later calls
			// return the cached instance without touching the context.
			_sharedPreferences = BaseApplication.getContext().getSharedPreferences(sharedPreferencesFile, Context.MODE_PRIVATE);
		}
		return _sharedPreferences;
	}

	/**
	 * 读取String类型首选项
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static String getString(String key, String defValue) {
		return getSharedPreferences().getString(key, defValue);
	}

	/**
	 * 写入String类型首选项
	 * 
	 * @param key
	 * @param value
	 */
	public static void setString(String key, String value) {
		SharedPreferences sp = getSharedPreferences();
		// commit writes synchronously and returns a success flag, which is ignored here; all
		// setters in this class behave the same way.
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 读取Int类型首选项
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static Integer getInt(String key, int defValue) {
		return getSharedPreferences().getInt(key, defValue);
	}

	/**
	 * 写入Int类型首选项
	 * 
	 * @param key
	 * @param value
	 */
	public static void setInt(String key, int value) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putInt(key, value).commit();
	}

	/**
	 * 读取Long类型首选项
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static Long getLong(String key, int defValue) {
		// The int default is widened to long, so defaults beyond the int range cannot be given
		// here.
		return getSharedPreferences().getLong(key, defValue);
	}

	/**
	 * 写入Long类型首选项
	 * 
	 * @param key
	 * @param value
	 */
	public static void setLong(String key, Long value) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putLong(key, value).commit();
	}

	/**
	 * 读取Boolean类型首选项
	 * 
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		return getSharedPreferences().getBoolean(key, defValue);
	}

	/**
	 * 写入Boolean类型首选项
	 * 
	 * @param key
	 * @param value
	 */
	public static void setBoolean(String key, boolean value) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * Stores Java serialization plus Base64 as a string, so value and everything it references
	 * must be Serializable; otherwise the exception is printed and nothing is written.
	 */
	public static void setObject(String key, Object value) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(value);
			String encodeString = Base64.encode(baos.toByteArray());
			setString(key, encodeString);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A missing key, bad Base64 or a failed deserialization all end in the empty catch, and null
	 * is returned; callers cannot tell these cases apart from a stored null.
	 */
	public static Object getObject(String key) {
		Object result = null;
		try {
			byte[] decodeBuf = Base64.decode(getString(key, ""));
			ByteArrayInputStream bais = new ByteArrayInputStream(decodeBuf);
			ObjectInputStream ois = new ObjectInputStream(bais);
			result = ois.readObject();
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * 读取需要解密的String类型首选项
	 * 
	 * @param key
	 * @return
	 */
	public static String getStringEncode(String key) {
		// The string held by the ENCODEKEY constant is passed as the key argument, and an absent
		// entry passes "" to Des3Util.
		return Des3Util.getDes3Decode(ENCODEKEY, getString(key, ""));
	}

	/**
	 * 移除key的数据
	 * 
	 * @param key
	 */
	public static void remove(String key) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().remove(key).commit();
	}

	/**
	 * 
	 * 方法用途：查看当前activity是否已被引导<br>
	 * 输入参数：String name ArouseTypeName.*_ACTIVITY<br>
	 * 返回类型：true 被引导为true<br>
	 * false 未被引导为false<br>
	 */
	public static boolean activityIsGuided(Context context, String name) {
		// Empty or null names and a null context always give false; context is only null-checked
		// and is not used otherwise.
		if (context != null && name != null && !"".equalsIgnoreCase(name)) {
			String value = getString(KEY_GUIDE_ACTIVITY, "");
			// The stored value starts with "|", so the split yields a leading empty element; it
			// can never match because empty names are rejected above.
			String[] vs = value.split("\\|");
			for (int i = 0; i < vs.length; i++) {
				// Case-insensitive: after setIsGuided(ctx, "Home"), activityIsGuided(ctx, "home")
				// returns true.
				if (name.equalsIgnoreCase(vs[i])) {
					return true;

				}
			}
			return false;
		} else
			return false;
	}

	/**
	 * 
	 * 方法用途：将当前activity唤醒过的名称存入sharedpreferences，用field是否为none区分<br>
	 * 输入参数：ArouseTypeName.*_ACTIVITY<br>
	 * 返回类型：无<br>
	 * 
	 */
	public static void setIsGuided(Context context, String name) {
		if (context != null && name != null && !"".equalsIgnoreCase(name)) {
			String value = getString(KEY_GUIDE_ACTIVITY, "");
			StringBuilder valueBuilder = new StringBuilder(value);
			// Appends unconditionally, so marking the same name twice stores it twice; lookups
			// still work because activityIsGuided stops at the first match.
			valueBuilder.append("|");
			valueBuilder.append(name);
			setString(KEY_GUIDE_ACTIVITY, valueBuilder.toString());
		}
	}

	/**
	 * 获取开屏广告的数据
	 * */
	public static AdInfoModel getLaunchInfo() {
		// Returns null when the entry is absent or empty; otherwise JsonTools builds the model
		// from the stored JSON.
		String data = getString("ad_lauch_info", null);
		if (StringUtil.strIsNotEmpty(data))
			return JsonTools.getBean(data, AdInfoModel.class);
		else
			return null;
	}

	/**
	 * 保存开屏广告的数据
	 * */
	public static void setLaunchInfo(AdInfoModel adInfo) {
		// A null model is ignored, so the previously stored launch ad stays in place rather than
		// being cleared.
		if (null != adInfo) {
			setString("ad_lauch_info", JsonTools.getJsonString(adInfo));
		}
	}

	/**
	 * 获取首页栏目广告的数据
	 * */
	public static ArrayList<AdInfoModel> getAdInfos() {
		String data = getString("home_ad_info", null);
		if (StringUtil.strIsNotEmpty(data))
			return (ArrayList<AdInfoModel>) JsonTools.getBeanList(data, AdInfoModel.class);
		else
			return null;
	}

	/**
	 * 获取首页栏目广告的数据
	 * */
	public static ArrayList<AdInfoModel> getAdInfos(String field) {
		// Same as getAdInfos() but under a caller-supplied key, so it pairs with setAdInfos(field,
		// infos).
		String data = getString(field, null);
		if (StringUtil.strIsNotEmpty(data))
			return (ArrayList<AdInfoModel>) JsonTools.getBeanList(data, AdInfoModel.class);
		else
			return null;
	}

	/**
	 * 保存首页栏目广告的数据
	 * */
	public static void setAdInfos(ArrayList<AdInfoModel> infos) {
		String data = JsonTools.getJsonString(infos);
		// If the JSON comes out empty, the write is skipped and the older list stays stored.
		if (StringUtil.strIsNotEmpty(data)) {
			setString("home_ad_info", data);
		}
	}

	/**
	 * 保存首页栏目广告的数据
	 * */
	public static void setAdInfos(String field, ArrayList<AdInfoModel> infos) {
		String data = JsonTools.getJsonString(infos);
		if (StringUtil.strIsNotEmpty(data)) {
			setString(field, data);
		}
	}

	/**
	 * InMobi 获取开屏广告的数据
	 * */
	public static AdInMobiModel getInMobiLaunchInfo() {
		String data = getString("inmobi_ad_lauch_info", null);
		if (StringUtil.strIsNotEmpty(data))
			return JsonTools.getBean(data, AdInMobiModel.class);
		else
			return null;
	}

	/**
	 * InMobi-保存开屏广告的数据
	 * */
	public static void setInMobiLaunchInfo(AdInMobiModel adInfo) {
		if (null != adInfo) {
			setString("inmobi_ad_lauch_info", JsonTools.getJsonString(adInfo));
		}
	}

	/**
	 * InMobi-获取首页栏目广告的数据
	 * */
	public static ArrayList<AdInMobiModel> getInMobiHomeAdInfos() {
		String data = getString("inmobi_home_ad_info", null);
		if (StringUtil.strIsNotEmpty(data))
			return (ArrayList<AdInMobiModel>) JsonTools.getBeanList(data, AdInMobiModel.class);
		else
			return null;
	}

	/**
	 * InMobi-保存首页栏目广告的数据
	 * */
	public static void setInMobiHomeAdInfos(ArrayList<AdInMobiModel> infos) {
		String data = JsonTools.getJsonString(infos);
		if (StringUtil.strIsNotEmpty(data)) {
			setString("inmobi_home_ad_info", data);
		}
	}

	/**
	 * 通用数据缓存工具
	 * 
	 * @param key
	 * @param value
	 */
	public static void commitData(String key, Object value) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		// Checks run in this order; for example, commitData("k", 3) stores an int, while a Double
		// such as 3.0 matches no typed branch and is stored as a JSON string.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof List) {
			editor.putString(key, JsonTools.getJsonArrayString(value));
		} else {
			editor.putString(key, JsonTools.getJsonString(value));
		}
		editor.commit();
	}

}
