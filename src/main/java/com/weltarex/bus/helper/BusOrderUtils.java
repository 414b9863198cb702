/*
 * Static helpers for a bus ticket order-entry screen, grouped into nested classes that share no
 * mutable fields. The only shared state is the three SharedPreferences entries written and read by
 * LastBookingCache. The binders write trip details, fee rows, car info and notices into Android
 * views. The validators return a map whose "msg" is empty when every check passes and whose
 * "phone" is the number to use. PassengerCounter derives adult and child counts from each
 * passenger's ticket-type label, both validators use them, and the price binders take the same two
 * counts as parameters. Results the caller must apply itself, such as restored booking data, a
 * picked contact or built notes, come back synchronously through callback interfaces rather than
 * return values.
 */
package com.weltarex.bus.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.AreaModel;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.model.BusSelPackage;
import com.weltarex.bus.model.NewCarModel;
import com.weltarex.bus.model.NoticeModel;
import com.weltarex.bus.model.ProductPackageModel;
import com.weltarex.bus.model.ServiceDescModel;
import com.weltarex.bus.model.ServiceModel;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.RegularUtil;
import com.zt.base.utils.StringUtil;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 汽车票下单功能工具类
 */
public class BusOrderUtils {

    /**
     * The private constructor keeps the outer class from being instantiated, so every helper is
     * reached as a static member of one of the nested classes.
     */
    private BusOrderUtils() {}

    /**
     * 车次信息展示工具
     * 填充日期、出发到达时间、站点、车型和票价
     */
    public static class TicketInfoBinder {

        /**
         * 绑定车次信息到视图
         * @param viewMap 视图名称到视图的映射
         * @param calendar 出发日期
         * @param checkedPackageIndex 选中的套餐索引
         * @param mainPackageModel 汽车票模型
         * @param checkProductPackage 选中的套餐包
         */
        public static void bindTicketInfo(Map<String, View> viewMap, Calendar calendar, int checkedPackageIndex,
                                          BusModel mainPackageModel, ProductPackageModel checkProductPackage) {
            // DateUtil.getShowWeek is given the compact yyyyMMdd form, while the title and the
            // arrival arithmetic below use the dashed yyyy-MM-dd form, so the same calendar is
            // formatted twice.
            String showWeek = DateUtil.getShowWeek(DateUtil.formatDate(calendar, "yyyyMMdd"));
            String dateStr = DateUtil.formatDate(calendar, "yyyy-MM-dd");
            // The title follows the pattern "date(week)" and goes into both tvBusNewTitle and
            // txtDate. Every key looked up in viewMap must be present, because a missing key
            // yields null and the cast-and-call then throws NullPointerException.
            String dateTitle = String.format("%s(%s)", dateStr, showWeek);
            // fromTime is both shown as the departure time and used as the base for the arrival
            // estimate.
            String fromTime = mainPackageModel.getFromTime();
            ((TextView) viewMap.get("tvBusNewTitle")).setText(dateTitle);
            ((TextView) viewMap.get("txtDate")).setText(dateTitle);
            ((TextView) viewMap.get("txtFromTimeNew")).setText(fromTime);
            ((TextView) viewMap.get("txtFromCity")).setText(mainPackageModel.getFromCityName());
            ((TextView) viewMap.get("txtToCity")).setText(mainPackageModel.getToCityName());
            ((TextView) viewMap.get("txtFromStation")).setText(mainPackageModel.getFromStationName());
            ((TextView) viewMap.get("txtToStation")).setText(mainPackageModel.getToStationName());
            ((TextView) viewMap.get("txtBusType")).setText(mainPackageModel.getBusType());

            // A duration of zero or less means no arrival estimate is shown. INVISIBLE rather than
            // GONE keeps the view's space in the layout.
            int useMinutes = mainPackageModel.getUse_minutes();
            if (useMinutes <= 0) {
                viewMap.get("txtToTimeNew").setVisibility(View.INVISIBLE);
            } else {
                try {
                    // 预估到达时间
                    String arriveDateTime = DateUtil.addMinute(useMinutes, dateStr + " " + fromTime);
                    // arriveCopy holds the same text as arriveDateTime and is used only to cut out
                    // the arrival date for the day offset.
                    String arriveCopy = new StringBuffer(arriveDateTime).toString();
                    if (arriveDateTime != null) {
                        // The arrival time shown is whatever follows the first space in DateUtil's
                        // result. If the result has no space, indexOf gives -1 and the whole
                        // string is used.
                        String arriveTime = arriveDateTime.substring(arriveDateTime.indexOf(" ") + 1, arriveDateTime.length());
                        String dayOffset = "";
                        // The inner try isolates the day-offset step. For example, a result with
                        // no space makes substring(0, -1) throw, yet the arrival time is still
                        // written, just without an offset.
                        try {
                            // 跨天时显示相差天数
                            String arriveDate = arriveCopy.substring(0, arriveCopy.indexOf(" "));
                            // The offset is the number of calendar days between the two dates.
                            // Arriving one day later in the same month gives 1 and shows
                            // "(+1)". Zero or a negative result shows nothing, and a parse failure
                            // is swallowed, so the time still shows without an offset.
                            int days = (int) Math.round((new SimpleDateFormat("yyyy-MM-dd").parse(arriveDate).getTime() - new SimpleDateFormat("yyyy-MM-dd").parse(dateStr).getTime()) / 86400000.0);
                            dayOffset = days > 0 ? "(+" + days + ")" : "";
                        } catch (Exception e) {}
                        ((TextView) viewMap.get("txtToTimeNew")).setText("预估" + arriveTime + dayOffset);
                    }
                } catch (Exception e) {
                    // Any exception from addMinute or the outer substring work hides the arrival
                    // view instead of ending the bind.
                    viewMap.get("txtToTimeNew").setVisibility(View.INVISIBLE);
                }
            }

            // txtType's visibility follows whether the bus type is empty, while txtBusType above
            // is always filled, even with an empty value.
            if (TextUtils.isEmpty(mainPackageModel.getBusType())) {
                viewMap.get("txtType").setVisibility(View.INVISIBLE);
            } else {
                viewMap.get("txtType").setVisibility(View.VISIBLE);
            }

            // An index of 0 or more means a package is selected, and checkProductPackage must then
            // be non-null. An index of -1 falls back to the bus model's full price.
            if (checkedPackageIndex > -1) {
                ((TextView) viewMap.get("txtTicketPrice")).setText(PubFun.subZeroAndDot(checkProductPackage.getPackagePrice()));
            } else {
                ((TextView) viewMap.get("txtTicketPrice")).setText(PubFun.subZeroAndDot(mainPackageModel.getFullPrice()));
            }

            if (mainPackageModel.getShift_type() == 1) {
                viewMap.get("ivLiuShui").setVisibility(View.GONE);
            } else {
                viewMap.get("ivLiuShui").setVisibility(View.GONE);
            }
        }
    }

    /**
     * 乘客人数统计工具
     */
    public static class PassengerCounter {

        /**
         * These are the keys of the map countPassengers returns. Both keys are always present,
         * holding 0 when nothing matched.
         */
        public static final String ADULT_COUNT_KEY = "adultCount";
        public static final String CHILD_COUNT_KEY = "childCount";

        /**
         * 统计成人票和儿童票数量
         * @param list 乘客列表
         * @return Map包含adultCount和childCount
         */
        public static Map<String, Integer> countPassengers(ArrayList<PassengerModel> list) {
            // For example, types [成人票, 儿童票, 成人票, any other value] give adultCount 2 and childCount
            // 1. Passengers matching neither label are not counted, so the two counts can sum to
            // less than the list size. An empty list yields two zeros.
            int adultCount = 0, childCount = 0;
            if (!PubFun.isEmpty(list)) {
                for (PassengerModel p : list) {
                    if ("儿童票".equals(p.getPassengerType())) {
                        childCount++;
                    } else if ("成人票".equals(p.getPassengerType())) {
                        adultCount++;
                    }
                }
            }
            Map<String, Integer> map = new HashMap<>();
            map.put(ADULT_COUNT_KEY, adultCount);
            map.put(CHILD_COUNT_KEY, childCount);
            return map;
        }
    }

    /**
     * 乘客历史记录缓存工具
     * 基于SharedPreferencesHelper存储最近一次联系人信息，下次下单自动回填
     */
    public static class LastBookingCache {

        /**
         * These preference keys hold the last order's passenger list as JSON, the contact phone as
         * a plain string and the ticket picker as JSON. saveLastBooking writes all three and
         * restoreLastBooking reads them back.
         */
        private static final String KEY_LAST_PASSENGER = "buslastBookPassenger";
        private static final String KEY_LAST_PHONE = "buslastBookPhone";
        private static final String KEY_LAST_PICKER = "buslastBookPicker";

        /**
         * 保存本次下单的联系人信息
         * @param passengerList 乘客列表
         * @param pickPskChecked 取票人
         * @param mobile 手机号
         */
        public static void saveLastBooking(ArrayList<PassengerModel> passengerList,
                                           PassengerModel pickPskChecked,
                                           String mobile) {
            // Each call overwrites all three entries, so the cache holds only the most recent
            // order's values.
            String passengerStr = JsonTools.getJsonString(passengerList);
            String pickerStr = JsonTools.getJsonString(pickPskChecked);
            SharedPreferencesHelper.setString(KEY_LAST_PASSENGER, passengerStr);
            SharedPreferencesHelper.setString(KEY_LAST_PHONE, mobile);
            SharedPreferencesHelper.setString(KEY_LAST_PICKER, pickerStr);
        }

        /**
         * 加载上一次保存的乘客列表
         * @return 乘客列表，如果没有缓存则返回空List
         */
        public static ArrayList<PassengerModel> loadLastPassengers() {
            // Starting with an empty list means an absent or empty stored value returns an empty
            // list, not null. Otherwise the stored JSON is parsed back into PassengerModel items.
            ArrayList<PassengerModel> passengers = new ArrayList<>();
            String storedPassenger = SharedPreferencesHelper.getString(KEY_LAST_PASSENGER, "");
            if (StringUtil.strIsNotEmpty(storedPassenger)) {
                passengers = (ArrayList<PassengerModel>) JsonTools.getBeanList(storedPassenger, PassengerModel.class);
            }
            return passengers;
        }

        /**
         * 读取上一次保存的联系人信息，通过回调返回
         * @param mainPackageModel 当前选中的汽车票
         * @param callback 回调，用于更新UI
         */
        public static void restoreLastBooking(BusModel mainPackageModel,
                                              LastBookingCallback callback) {
            // 1. 回填乘客
            ArrayList<PassengerModel> lastPassengerList = loadLastPassengers();
            // newPassengersList stays null when nothing was cached. The callback can therefore
            // tell "no history" (null) apart from "history filtered down to nothing" (an empty
            // list).
            ArrayList<PassengerModel> newPassengersList = null;
            if (!PubFun.isEmpty(lastPassengerList)) {
                // 乘客上限
                int maxCount;
                try {
                    // The limit is the smaller of the cached count and the bus model's order
                    // ticket count. With 5 cached and "3" allowed the limit is 3; with 2 cached it
                    // is 2. A missing or non-numeric count lands in the catch and the limit
                    // becomes 3.
                    maxCount = lastPassengerList.size() > Integer.parseInt(mainPackageModel.getOrderTicketCount()) ? Integer.parseInt(mainPackageModel.getOrderTicketCount()) : lastPassengerList.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    maxCount = 3;
                }

                newPassengersList = new ArrayList<>();
                // The size check, not a loop index, enforces the limit, so a skipped child ticket
                // does not use up a slot. With cached [child, adult, adult, adult], a limit of 2
                // and no child tickets on this bus, the result is the first two adults, in cached
                // order.
                for (PassengerModel passengerModel : lastPassengerList) {
                    if (newPassengersList.size() < maxCount) {
                        // 处理不支持儿童票的情况
                        if(mainPackageModel.getTicketChild() == 1 || !"儿童票".equals(passengerModel.getPassengerType()))
                        newPassengersList.add(passengerModel);
                    }
                }
            }

            // 2. 回填手机号
            String mobile = SharedPreferencesHelper.getString(KEY_LAST_PHONE, "");
            // The stored phone takes priority. Only when it is empty and a user is logged in is
            // the account's bound number used, and only if RegularUtil accepts it as a mobile
            // number; otherwise the mobile stays empty.
            if (StringUtil.strIsEmpty(mobile) && CTLoginManager.getInstance().getUserInfoModel() != null) {
                UserInfoViewModel userInfoViewModel = CTLoginManager.getInstance().getUserInfoModel();
                mobile = RegularUtil.isMobileNo(userInfoViewModel.bindedMobilePhone) ? userInfoViewModel.bindedMobilePhone : "";
            }

            // 3. 回填取票人
            String storedPickPerson = SharedPreferencesHelper.getString(KEY_LAST_PICKER, "");
            // The picker is null when nothing was stored. It is restored as saved, without being
            // checked against the passenger list restored above.
            PassengerModel pickPsk = null;
            if (StringUtil.strIsNotEmpty(storedPickPerson)) {
                pickPsk = JsonTools.getBean(storedPickPerson, PassengerModel.class);
            }

            // 通过回调更新UI
            if (callback != null) {
                // The callback runs synchronously on the calling thread. With a null callback, the
                // restore only reads preferences and has no other effect.
                callback.onLastBookingRestored(newPassengersList, mobile, pickPsk);
            }
        }

        /**
         * 从乘客列表中找到取票人（成人票）
         * @param pickPskChecked 当前已选的取票人
         * @param passengerList 乘客列表
         * @return 取票人
         */
        public static PassengerModel pickAdultPassenger(PassengerModel pickPskChecked, ArrayList<PassengerModel> passengerList) {
            // An already chosen picker is returned unchanged and the list is never read, so
            // passengerList may be null only when pickPskChecked is non-null.
            PassengerModel outPsk = pickPskChecked;
            if (outPsk == null && passengerList.size() > 0) {
                boolean isHaveAdult = false;
                // The first passenger in list order whose type is "成人票" becomes the picker. If
                // there is no such passenger, for example when all are child tickets, the result
                // is null.
                for (PassengerModel passengerModel : passengerList) {
                    // 取第一个成人票乘客
                    if (!"成人票".equals(passengerModel.getPassengerType())) continue;

                    isHaveAdult = true;
                    outPsk = passengerModel;
                    break;
                }

                if (!isHaveAdult) outPsk = null;
            }
            return outPsk;
        }

        /**
         * 回填联系人信息的回调接口
         */
        public interface LastBookingCallback {
            /**
             * 当上次缓存的联系人信息恢复时回调
             * @param loadedPassengers 恢复的乘客列表（可能为null）
             * @param loadedMobile 恢复的手机号
             * @param loadedPickPerson 恢复的取票人
             */
            void onLastBookingRestored(ArrayList<PassengerModel> loadedPassengers,
                                      String loadedMobile,
                                      PassengerModel loadedPickPerson);
        }
    }

    /**
     * 联系人信息读取工具
     * 从系统通讯录读取联系人姓名和电话
     */
    public static class ContactReader {

        /**
         * 从系统通讯录读取联系人
         * @param activity 当前Activity（用于访问ContentResolver）
         * @param intent 包含联系人Uri的Intent
         * @param callback 回调接口，返回联系人姓名和电话号码列表
         */
        public static void readContact(Activity activity, Intent intent, ContactCallback callback) {
            // The Intent's data Uri identifies the picked contact. The cursor from managedQuery is
            // managed by the activity, which is why it is not closed here. Only the first row is
            // read, and a null or empty cursor means the callback is never invoked.
            Cursor cursor = activity.managedQuery(intent.getData(), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                List<HashMap<String, String>> phoneNumberList = new ArrayList<HashMap<String, String>>();
                // The contact row's _ID is reused as the CONTACT_ID filter in the phone query
                // below.
                String phoneID = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                String name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                // HAS_PHONE_NUMBER is read as a string, compared with "1" ignoring case, and
                // turned into a boolean through "true" or "false".
                boolean hasPhone = Boolean
                        .parseBoolean(cursor
                                .getString(cursor
                                        .getColumnIndex(ContactsContract.PhoneLookup.HAS_PHONE_NUMBER))
                                .equalsIgnoreCase("1") ? "true" : "false");
                if (hasPhone) {
                    // The query returns one row per stored number of this contact. Each number
                    // becomes its own single-entry map under "phoneNumber", so a contact with two
                    // numbers yields a list of two maps.
                    Cursor phone = activity.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + phoneID, null,
                            null);

                    while (phone.moveToNext()) {
                        String phoneNumberStr = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        HashMap<String, String> phoneNumberHashMap = new HashMap<String, String>();
                        phoneNumberHashMap.put("phoneNumber", phoneNumberStr);
                        phoneNumberList.add(phoneNumberHashMap);
                    }
                    // The phone cursor is closed explicitly because it comes from a plain
                    // ContentResolver query rather than a managed one.
                    phone.close();
                }

                // A contact without a phone number still triggers the callback, with the name and
                // an empty list.
                if (callback != null) {
                    callback.onContactRead(name, phoneNumberList);
                }
            }
        }

        /**
         * 联系人读取回调接口
         */
        public interface ContactCallback {
            /**
             * 读取到联系人信息时回调
             * @param name 联系人姓名
             * @param phoneNumberList 电话号码列表
             */
            void onContactRead(String name, List<HashMap<String, String>> phoneNumberList);
        }
    }

    /**
     * 下单验证工具
     * 验证普通下单和配送下单的必填字段
     */
    public static class OrderValidator {

        /**
         * 验证下单信息
         * @param busModel 汽车票模型
         * @param passengerList 乘客列表
         * @param pickPskChecked 取票人
         * @param choosedArea 所选地区
         * @param tmpIdTypes 有效证件集合
         * @param delivery_name_str 配送联系人
         * @param delivery_street_str 配送街道
         * @param delivery_contact_str 配送电话
         * @param mobile_str 手机号
         * @param is_need_delivery 是否需要配送
         * @param ticketNum 免票儿童数
         * @return 包含"msg"（验证消息）和"phone"（手机号）的Map
         */
        public static Map<String, String> validateOrder(BusModel busModel, ArrayList<PassengerModel> passengerList, PassengerModel pickPskChecked, AreaModel choosedArea,
                                                         List<String> tmpIdTypes, String delivery_name_str, String delivery_street_str, String delivery_contact_str, String mobile_str, boolean is_need_delivery, int ticketNum) {
            // The returned map always has both "msg" and "phone". An empty msg means every check
            // passed, and at most one message is ever reported.
            Map<String, String> retMap = new HashMap<>();
            String msg = "";

            // For delivery orders the delivery contact number replaces the mobile, and that
            // replaced value is what comes back under "phone".
            if(is_need_delivery) mobile_str = delivery_contact_str;

            // The limit stays at 10 when getOrderTicketCount is null or not a number, because
            // Integer.parseInt throws NumberFormatException in both cases.
            int orderTicketMaxCount = 10;
            try {
                orderTicketMaxCount = Integer.parseInt(busModel.getOrderTicketCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Checks run in a fixed order and the first failure sets the message: empty list, too
            // many passengers, no accepted ID type, then the picker and mobile checks for normal
            // orders or the form check for delivery orders. For example, 12 passengers against a
            // limit of 10 give "该车次最多代购10张票，您有12位乘客，请分多次下单".
            if (PubFun.isEmpty(passengerList)) {
                msg = "请选择乘客";
            } else if (passengerList.size() > orderTicketMaxCount) {
                msg = String.format("该车次最多代购%s张票，您有%s位乘客，请分多次下单", orderTicketMaxCount, passengerList.size());
            } else if (!hasAccompanyingAdult(passengerList, tmpIdTypes)) {
                // This branch is reached when no passenger's ID type is in tmpIdTypes; the check
                // does not look at ticket types.
                msg = "儿童不能单独出行，请选择陪同的成人";
            } else if (!is_need_delivery && pickPskChecked == null) {
                msg = "请选择取票人";
            } else if (!is_need_delivery && StringUtil.strIsEmpty(mobile_str)) {
                msg = "请输入手机号码";
            } else if (!is_need_delivery && !RegularUtil.isMobileNo(mobile_str)) {
                msg = "输入手机号码格式不正确";
            } else if (is_need_delivery && (choosedArea == null || TextUtils.isEmpty(choosedArea.getNames()) || TextUtils.isEmpty(delivery_street_str)
                    || TextUtils.isEmpty(delivery_name_str) || TextUtils.isEmpty(delivery_contact_str))) {
                // Every delivery field must be filled: area with names, street, contact name and
                // contact number. A complete delivery order skips all later branches and returns
                // an empty message.
                msg = "请填写配送信息";
                // 配送下单时不校验乘客票价类型
            } else if (!is_need_delivery) {

                // Converting to a string and back only unboxes the counts. Both keys are always
                // present, so this never parses "null".
                Map<String, Integer> passengerCountMap = PassengerCounter.countPassengers(passengerList);
                int adultCount = Integer.parseInt(passengerCountMap.get(PassengerCounter.ADULT_COUNT_KEY) + "");
                int childCount = Integer.parseInt(passengerCountMap.get(PassengerCounter.CHILD_COUNT_KEY) + "");


                if (adultCount <= 0) {
                    msg = "请添加成人乘客";
                } else {
                    // From here the checks do not stop at the first failure, and each later
                    // failing check overwrites the message. For example, ticketNum 3 with
                    // adultCount 2 and getTakeChildNum 2 ends with the per-bus message.
                    if (ticketNum > adultCount) {
                        msg = "携带免票儿童数不能超过成人乘客数";
                    }
                    if(ticketNum > busModel.getTakeChildNum()) {
                        msg = "携带免票儿童数不能超过当前车次免票儿童数";
                    }
                }


                // This check runs even when adultCount is 0. Child tickets on a bus whose
                // getTicketChild is not 1 therefore replace any earlier message, including the
                // add-adult one.
                if(busModel.getTicketChild() != 1 && childCount > 0){
                    msg = "当前车次不支持购买儿童票";
                }

            }
            retMap.put("msg", msg);
            retMap.put("phone", mobile_str);
            return retMap;
        }


        /**
         * 验证下单信息
         * @param busModel 汽车票模型
         * @param passengerList 乘客列表
         * @param pickPskChecked 取票人
         * @param tmpIdTypes 有效证件集合
         * @param mobile_str 手机号
         * @param ticketNum 免票儿童数
         * @return 包含"msg"（验证消息）和"phone"（手机号）的Map
         */
        public static Map<String, String> validateTicketOrder(BusModel busModel, ArrayList<PassengerModel> passengerList, PassengerModel pickPskChecked,
                                                        List<String> tmpIdTypes, String mobile_str, int ticketNum) {
            // This works like validateOrder without delivery: picker and mobile are always
            // required, and "phone" returns mobile_str unchanged.
            Map<String, String> retMap = new HashMap<>();
            String msg = "";

            int orderTicketMaxCount = 10;
            try {
                orderTicketMaxCount = Integer.parseInt(busModel.getOrderTicketCount());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (PubFun.isEmpty(passengerList)) {
                msg = "请选择乘客";
            } else if (passengerList.size() > orderTicketMaxCount) {
                msg = String.format("该车次最多代购%s张票，您有%s位乘客，请分多次下单", orderTicketMaxCount, passengerList.size());
            } else if (!hasAccompanyingAdult(passengerList, tmpIdTypes)) {
                msg = "儿童不能单独出行，请选择陪同的成人";
            } else if (pickPskChecked == null) {
                msg = "请选择取票人";
            } else if (StringUtil.strIsEmpty(mobile_str)) {
                msg = "请输入手机号码";
            } else if (!RegularUtil.isMobileNo(mobile_str)) {
                msg = "输入手机号码格式不正确";

            } else {

                // This is reached only after picker and mobile pass. The count checks below
                // overwrite one another as in validateOrder, and the child-ticket check comes
                // last.
                Map<String, Integer> passengerCountMap = PassengerCounter.countPassengers(passengerList);
                int adultCount = Integer.parseInt(passengerCountMap.get(PassengerCounter.ADULT_COUNT_KEY) + "");
                int childCount = Integer.parseInt(passengerCountMap.get(PassengerCounter.CHILD_COUNT_KEY) + "");


                // adultCount counts only "成人票" labels, so a list whose passengers match neither
                // label fails here.
                if (adultCount <= 0) {
                    msg = "请添加成人乘客";
                } else {
                    if (ticketNum > adultCount) {
                        msg = "携带免票儿童数不能超过成人乘客数";
                    }
                    if(ticketNum > busModel.getTakeChildNum()) {
                        msg = "携带免票儿童数不能超过当前车次免票儿童数";
                    }
                }


                if(busModel.getTicketChild() != 1 && childCount > 0){
                    msg = "当前车次不支持购买儿童票";
                }

            }
            retMap.put("msg", msg);
            retMap.put("phone", mobile_str);
            return retMap;
        }

        /**
         * Returns true as soon as one passenger's getPassportType is contained in tmpIdTypes, and
         * false for an empty list. tmpIdTypes must be non-null, since contains is called on it
         * directly. Only the ID type is examined.
         */
        private static boolean hasAccompanyingAdult(ArrayList<PassengerModel> passengerModels, List<String> tmpIdTypes) {
            boolean hasAdult = false;
            for (int i = 0; i < passengerModels.size(); i++) {
                final PassengerModel passengerModel = passengerModels.get(i);
                // 证件类型属于有效证件集合
                if (!tmpIdTypes.contains(passengerModel.getPassportType())) continue;

                hasAdult = true;
                break;
            }
            return hasAdult;

        }

    }

    /**
     * 价格计算和UI展示工具
     * 处理价格计算和各类费用的UI渲染
     */
    public static class PriceBinder {

        /**
         * 综合费用展示逻辑
         * 根据各种费用数据动态显示或隐藏相应的费用行
         *
         * @param layoutInputOrderViewRoot 输入订单视图根节点
         * @param mainPackageModel 主套餐模型
         * @param busOrderNeedServiceModel 服务费模型
         * @param insureModel 保险模型
         * @param checkProductPackage 选中的套餐包
         * @param checkedPackageIndex 选中的套餐索引
         * @param adultCount 成人票数量
         * @param childCount 儿童票数量
         * @param is_need_delivery 是否需要配送
         * @param deliveryPrice 配送费用
         * @param discountAmount 优惠券金额
         * @param selPackage 已选的附加套餐
         * @param mContext 上下文
         * @param channelName 渠道名称
         */
        public static void bindPrices(View layoutInputOrderViewRoot, BusModel mainPackageModel,
                                      ServiceModel busOrderNeedServiceModel, ServiceModel insureModel,
                                      ProductPackageModel checkProductPackage, int checkedPackageIndex,
                                      int adultCount, int childCount, boolean is_need_delivery,
                                      Double deliveryPrice, double discountAmount,
                                      TreeMap<String, BusSelPackage> selPackage, Context mContext,
                                      String channelName) {
            // Every row is looked up by id under the given root. The root must contain all of
            // these views, or the setVisibility and setText calls below throw.
            LinearLayout lyTicketPrice = layoutInputOrderViewRoot.findViewById(R.id.ly_ticket_price);
            TextView txtTicketPriceTitle = layoutInputOrderViewRoot.findViewById(R.id.txtTicketPriceTitle);
            TextView txtTicketPrice = layoutInputOrderViewRoot.findViewById(R.id.txtTicketPrice);
            TextView txtInsure = layoutInputOrderViewRoot.findViewById(R.id.txtInsure);
            TextView txtServicePrice = layoutInputOrderViewRoot.findViewById(R.id.txtServicePrice);
            TextView txtDelivery = layoutInputOrderViewRoot.findViewById(R.id.txtDelivery);
            LinearLayout lyService = layoutInputOrderViewRoot.findViewById(R.id.ly_service);
            TextView txtServicePriceLabel = layoutInputOrderViewRoot.findViewById(R.id.txtServicePriceLabel);
            LinearLayout lyInsures = layoutInputOrderViewRoot.findViewById(R.id.ly_insures);
            LinearLayout lyDelivery = layoutInputOrderViewRoot.findViewById(R.id.ly_delivery);

            LinearLayout layBusService = layoutInputOrderViewRoot.findViewById(R.id.layBusService);
            LinearLayout layCoupon = layoutInputOrderViewRoot.findViewById(R.id.layCoupon);
            TextView tvCouponPrice = layoutInputOrderViewRoot.findViewById(R.id.txtCouponPrice);
            TextView tvBusServicePrice = layoutInputOrderViewRoot.findViewById(R.id.txtBusServicePrice);

            LinearLayout lyChildPrice = layoutInputOrderViewRoot.findViewById(R.id.ly_child_price);
            TextView txtChildPrice = layoutInputOrderViewRoot.findViewById(R.id.txtChildPrice);

            double price = 0;
            double price_ertong = 0;
            // With a package selected, the unit price is the package price. Otherwise getFullPrice
            // is parsed, so a non-numeric full price throws NumberFormatException out of this
            // method.
            if (checkedPackageIndex > -1) {
                price = checkProductPackage.getPackagePrice();
                txtTicketPriceTitle.setText("套餐价：");
            } else {             //全价票
                price = Double.parseDouble(mainPackageModel.getFullPrice());
                txtTicketPriceTitle.setText("全价票：");
            }
            // price_ertong comes from getHalfPrice, and an empty value means 0. A non-empty,
            // non-numeric value throws.
            if(StringUtil.strIsEmpty(mainPackageModel.getHalfPrice())) {
                price_ertong = 0;
            }else {
                price_ertong = Double.parseDouble(mainPackageModel.getHalfPrice());    //儿童票
            }

            if (adultCount > 0) {
                lyTicketPrice.setVisibility(View.VISIBLE);

                // Each fee row has the form "￥unit * count = ￥total". For example, a unit of 50
                // with 2 adults gives a total of 100. The row is hidden when the count is 0.
                txtTicketPrice.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(price), String.valueOf(adultCount), PubFun.subZeroAndDot(price * adultCount)));
            } else {
                lyTicketPrice.setVisibility(View.GONE);
            }

            //儿童票
            if (childCount > 0) {
                lyChildPrice.setVisibility(View.VISIBLE);
                txtChildPrice.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(price_ertong), String.valueOf(childCount), PubFun.subZeroAndDot(childCount * price_ertong)));
            } else {
                lyChildPrice.setVisibility(View.GONE);
            }


            // 服务费
            if(!AppUtil.isBusApp())
            if("zl".equals(channelName)){
                // This block runs only outside the bus app for channel "zl". The unbraced if/else
                // pairs inner-first, so other channels outside the bus app use the passed
                // busOrderNeedServiceModel, and the final else is the bus-app branch.
                ServiceModel busAdvertServiceModel = null;
                try {
                    // A fee that does not parse as an int leaves busAdvertServiceModel null, and
                    // renderServiceRow then hides the service row.
                    int aFloat = Integer.parseInt(mainPackageModel.getServiceFee());
                    busAdvertServiceModel = new ServiceModel();
                    busAdvertServiceModel.setAmount(aFloat);
                    busAdvertServiceModel.setName("服务费");
                } catch (Exception e) {

                }
                renderServiceRow(layBusService, lyService, txtServicePriceLabel, txtServicePrice, busAdvertServiceModel, adultCount, childCount);
            }
            else renderServiceRow(layBusService, lyService, txtServicePriceLabel, txtServicePrice, busOrderNeedServiceModel, adultCount, childCount);
            else {
                // In the bus app the fee comes from getServiceFee, and it is 0 when that value is
                // missing or not an int.
                int fixServicePrice = 0;
                try {
                    fixServicePrice = Integer.parseInt(mainPackageModel.getServiceFee());
                } catch (Exception e) {}

                if(fixServicePrice <= 0) {
                    // A fee of 0 or less switches to layBusService, showing a fixed unit of 5 per
                    // person and a total of 0. For example, 3 passengers show "￥5 * 3 = ￥0".
                    layBusService.setVisibility(View.VISIBLE);
                    lyService.setVisibility(View.GONE);
                    tvBusServicePrice.setText(String.format("￥%s * %s = ￥%s", 5, String.valueOf(adultCount + childCount), 0));
                }else{
                    ServiceModel bUSServiceModel = new ServiceModel();
                    bUSServiceModel.setAmount(fixServicePrice);
                    bUSServiceModel.setName("服务费");
                    renderServiceRow(layBusService, lyService, txtServicePriceLabel, txtServicePrice, bUSServiceModel, adultCount, childCount);
                }
            }


            //保险
            if (insureModel != null && insureModel.getAmount() > 0) {
                // Insurance is charged per person, adults plus children, and shown only for a
                // positive amount. For example, 3 per person with 1 adult and 1 child totals 6.
                lyInsures.setVisibility(View.VISIBLE);
                txtInsure.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(insureModel.getAmount()), String.valueOf(adultCount + childCount), PubFun.subZeroAndDot(insureModel.getAmount() * (adultCount + childCount))));
            } else {
                lyInsures.setVisibility(View.GONE);
            }
            // delivery
            if (is_need_delivery) {
                // Delivery is a single flat charge, so the count is fixed at 1. deliveryPrice must
                // be non-null here, because deliveryPrice * 1 unboxes it.
                lyDelivery.setVisibility(View.VISIBLE);
                txtDelivery.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(deliveryPrice), 1, PubFun.subZeroAndDot(deliveryPrice * 1)));
            } else {
                lyDelivery.setVisibility(View.GONE);
            }
            // coupon
            if (discountAmount > 0) {
                // The coupon row appears only for a positive discount and shows the amount with a
                // leading minus sign.
                layCoupon.setVisibility(View.VISIBLE);
                tvCouponPrice.setText(String.format("-￥%s", PubFun.subZeroAndDot(discountAmount)));
            } else {
                layCoupon.setVisibility(View.GONE);
            }


            // The extra-package rows are rebuilt on every call. removeAllViews runs first, so
            // rebinding does not stack duplicate rows, and a null or empty map leaves the
            // container empty. Rows follow the TreeMap's sorted key order.
            LinearLayout layAddTicketPrice = layoutInputOrderViewRoot.findViewById(R.id.layMainSalePackage);
            if (selPackage != null && selPackage.size() > 0) {
                layAddTicketPrice.removeAllViews();

                // Each row is inflated without a parent and then added to the container.
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                for (Map.Entry<String, BusSelPackage> entry : selPackage.entrySet()) {
                    BusSelPackage busSelPackage = entry.getValue();
                    LinearLayout layAddTicketPriceChild = (LinearLayout) layoutInflater.inflate(R.layout.lay_bus_order_input_price_sale_package, null);
                    TextView tvAddTicketPriceChildName = layAddTicketPriceChild.findViewById(R.id.tvSalePackageName);
                    TextView tvAddTicketPriceChildDesc = layAddTicketPriceChild.findViewById(R.id.tvSalePackageDesc);
                    tvAddTicketPriceChildName.setText(busSelPackage.getName());
                    // Unlike the other rows, this text concatenates getAmount directly without
                    // subZeroAndDot. The charge is per person.
                    tvAddTicketPriceChildDesc.setText("¥" + busSelPackage.getAmount() + " * " + (adultCount + childCount) + " = ¥" + (busSelPackage.getAmount() * (adultCount + childCount)));
                    layAddTicketPrice.addView(layAddTicketPriceChild);
                }
            }else{
                layAddTicketPrice.removeAllViews();
            }
        }

        /**
         * 渲染服务费行的UI
         * @param layBusService 汽车票服务费行
         * @param lyService 服务费行
         * @param txtServicePriceLabel 服务费标签
         * @param txtServicePrice 服务费金额
         * @param busOrderNeedServiceModel 服务费模型
         * @param adultCount 成人票数量
         * @param childCount 儿童票数量
         */
        private static void renderServiceRow(LinearLayout layBusService, LinearLayout lyService, TextView txtServicePriceLabel, TextView txtServicePrice, ServiceModel busOrderNeedServiceModel, int adultCount, int childCount) {
            // The fixed-fee row layBusService is always hidden here, and a null model then hides
            // the normal service row as well.
            layBusService.setVisibility(View.GONE);
            lyService.setVisibility(View.VISIBLE);
            if (busOrderNeedServiceModel != null) {
                // The label is replaced only when the model has a name, so an unnamed model keeps
                // whatever label text the view already showed.
                if (!StringUtil.emptyOrNull(busOrderNeedServiceModel.getName())) {
                    txtServicePriceLabel.setText(busOrderNeedServiceModel.getName() + ":");
                }
                // A negative amount is clamped to 0 on the caller's own model, and that change
                // remains after the call. For example, amount 10 with 1 adult and 2 children shows
                // a total of 30.
                if (busOrderNeedServiceModel.getAmount() <= 0) {
                    busOrderNeedServiceModel.setAmount(0);
                }
                lyService.setVisibility(View.VISIBLE);
                txtServicePrice.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(busOrderNeedServiceModel.getAmount()), String.valueOf(adultCount + childCount), PubFun.subZeroAndDot(busOrderNeedServiceModel.getAmount() * (adultCount + childCount))));
            } else {
                lyService.setVisibility(View.GONE);
            }

        }

        /**
         * 综合费用展示逻辑(使用固定服务费)
         * 根据各种费用数据动态显示或隐藏相应的费用行
         *
         * @param layoutInputOrderViewRoot 输入订单视图根节点
         * @param mainPackageModel 主套餐模型
         * @param insureModel 保险模型
         * @param checkProductPackage 选中的套餐包
         * @param checkedPackageIndex 选中的套餐索引
         * @param adultCount 成人票数量
         * @param childCount 儿童票数量
         * @param is_need_delivery 是否需要配送
         * @param deliveryPrice 配送费用
         * @param discountAmount 优惠券金额
         * @param selPackage 已选的附加套餐
         * @param mContext 上下文
         * @param fixServicePrice 固定服务费
         */
        public static void bindPricesWithServiceFee(View layoutInputOrderViewRoot, BusModel mainPackageModel, ServiceModel insureModel, ProductPackageModel checkProductPackage, int checkedPackageIndex, int adultCount, int childCount, boolean is_need_delivery, Double deliveryPrice, double discountAmount, TreeMap<String, BusSelPackage> selPackage, Context mContext,
                                                   int fixServicePrice) {
            // Negative fees are clamped to 0 before use. Everything else mirrors bindPrices,
            // except that the service fee comes from this parameter rather than from the bus model
            // or a passed ServiceModel.
            if (fixServicePrice <= 0) {
                fixServicePrice = 0;
            }
            LinearLayout lyTicketPrice = layoutInputOrderViewRoot.findViewById(R.id.ly_ticket_price);
            TextView txtTicketPriceTitle = layoutInputOrderViewRoot.findViewById(R.id.txtTicketPriceTitle);
            TextView txtTicketPrice = layoutInputOrderViewRoot.findViewById(R.id.txtTicketPrice);
            TextView txtInsure = layoutInputOrderViewRoot.findViewById(R.id.txtInsure);
            TextView txtServicePrice = layoutInputOrderViewRoot.findViewById(R.id.txtServicePrice);
            TextView txtDelivery = layoutInputOrderViewRoot.findViewById(R.id.txtDelivery);
            LinearLayout lyService = layoutInputOrderViewRoot.findViewById(R.id.ly_service);
            TextView txtServicePriceLabel = layoutInputOrderViewRoot.findViewById(R.id.txtServicePriceLabel);
            LinearLayout lyInsures = layoutInputOrderViewRoot.findViewById(R.id.ly_insures);
            LinearLayout lyDelivery = layoutInputOrderViewRoot.findViewById(R.id.ly_delivery);

            LinearLayout layBusService = layoutInputOrderViewRoot.findViewById(R.id.layBusService);
            LinearLayout layCoupon = layoutInputOrderViewRoot.findViewById(R.id.layCoupon);
            TextView tvCouponPrice = layoutInputOrderViewRoot.findViewById(R.id.txtCouponPrice);
            TextView tvBusServicePrice = layoutInputOrderViewRoot.findViewById(R.id.txtBusServicePrice);
            LinearLayout lyChildPrice = layoutInputOrderViewRoot.findViewById(R.id.ly_child_price);
            TextView txtChildPrice = layoutInputOrderViewRoot.findViewById(R.id.txtChildPrice);

            double price = 0;
            double price_ertong = 0;
            if (checkedPackageIndex > -1) {
                price = checkProductPackage.getPackagePrice();
                txtTicketPriceTitle.setText("套餐价：");
            } else {             //全价票
                price = Double.parseDouble(mainPackageModel.getFullPrice());
                txtTicketPriceTitle.setText("全价票：");
            }
            if(StringUtil.strIsEmpty(mainPackageModel.getHalfPrice())) {
                price_ertong = 0;
            }else {
                price_ertong = Double.parseDouble(mainPackageModel.getHalfPrice());    //儿童票
            }

            if (adultCount > 0) {
                lyTicketPrice.setVisibility(View.VISIBLE);

                txtTicketPrice.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(price), String.valueOf(adultCount), PubFun.subZeroAndDot(price * adultCount)));
            } else {
                lyTicketPrice.setVisibility(View.GONE);
            }

            //儿童票
            if (childCount > 0) {
                lyChildPrice.setVisibility(View.VISIBLE);
                txtChildPrice.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(price_ertong), String.valueOf(childCount), PubFun.subZeroAndDot(childCount * price_ertong)));
            } else {
                lyChildPrice.setVisibility(View.GONE);
            }


            // 服务费
            if(!AppUtil.isBusApp()){
                // Outside the bus app a service row is always rendered, even for a fee of 0, which
                // then shows a total of 0. Inside the bus app, a fee of 0 falls back to the
                // fixed-unit row as in bindPrices.
                ServiceModel busAdvertServiceModel = null;
                try {
                    busAdvertServiceModel = new ServiceModel();
                    busAdvertServiceModel.setAmount(fixServicePrice);
                    busAdvertServiceModel.setName("服务费");
                } catch (Exception e) {

                }
                renderServiceRow(layBusService, lyService, txtServicePriceLabel, txtServicePrice, busAdvertServiceModel, adultCount, childCount);
            }else {
                if(fixServicePrice <= 0) {
                    layBusService.setVisibility(View.VISIBLE);
                    lyService.setVisibility(View.GONE);
                    tvBusServicePrice.setText(String.format("￥%s * %s = ￥%s", 5, String.valueOf(adultCount + childCount), 0));
                }else{
                    ServiceModel bUSServiceModel = new ServiceModel();
                    bUSServiceModel.setAmount(fixServicePrice);
                    bUSServiceModel.setName("服务费");
                    renderServiceRow(layBusService, lyService, txtServicePriceLabel, txtServicePrice, bUSServiceModel, adultCount, childCount);
                }
            }

            //保险
            if (insureModel != null && insureModel.getAmount() > 0) {
                lyInsures.setVisibility(View.VISIBLE);
                txtInsure.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(insureModel.getAmount()), String.valueOf(adultCount + childCount), PubFun.subZeroAndDot(insureModel.getAmount() * (adultCount + childCount))));
            } else {
                lyInsures.setVisibility(View.GONE);
            }
            // delivery
            if (is_need_delivery) {
                lyDelivery.setVisibility(View.VISIBLE);
                txtDelivery.setText(String.format("￥%s * %s = ￥%s", PubFun.subZeroAndDot(deliveryPrice), 1, PubFun.subZeroAndDot(deliveryPrice * 1)));
            } else {
                lyDelivery.setVisibility(View.GONE);
            }
            // coupon
            if (discountAmount > 0) {
                layCoupon.setVisibility(View.VISIBLE);
                tvCouponPrice.setText(String.format("-￥%s", PubFun.subZeroAndDot(discountAmount)));
            } else {
                layCoupon.setVisibility(View.GONE);
            }


            LinearLayout layAddTicketPrice = layoutInputOrderViewRoot.findViewById(R.id.layMainSalePackage);
            if (selPackage != null && selPackage.size() > 0) {
                layAddTicketPrice.removeAllViews();

                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                for (Map.Entry<String, BusSelPackage> entry : selPackage.entrySet()) {
                    BusSelPackage busSelPackage = entry.getValue();
                    LinearLayout layAddTicketPriceChild = (LinearLayout) layoutInflater.inflate(R.layout.lay_bus_order_input_price_sale_package, null);
                    TextView tvAddTicketPriceChildName = layAddTicketPriceChild.findViewById(R.id.tvSalePackageName);
                    TextView tvAddTicketPriceChildDesc = layAddTicketPriceChild.findViewById(R.id.tvSalePackageDesc);
                    tvAddTicketPriceChildName.setText(busSelPackage.getName());
                    tvAddTicketPriceChildDesc.setText("¥" + busSelPackage.getAmount() + " * " + (adultCount + childCount) + " = ¥" + (busSelPackage.getAmount() * (adultCount + childCount)));
                    layAddTicketPrice.addView(layAddTicketPriceChild);
                }
            }else{
                layAddTicketPrice.removeAllViews();
            }
        }

    }

    /**
     * Notice和Note文本处理工具
     * 处理友情提示、站点信息和服务描述的构建
     */
    public static class NotesBuilder {

        /**
         * Receives all three strings that buildNotes produces, in a single call.
         */
        public interface NotesCallback {
            /**
             * 构建完成友情提示、站点通知和服务描述时回调
             * @param noticeStr 友情提示字符串
             * @param fromStationNoteStr 站点通知字符串（如果不需要显示则为空）
             * @param serviceDescStr 服务描述字符串
             */
            void onNotesBuilt(String noticeStr, String fromStationNoteStr, String serviceDescStr);
        }


        /**
         * 构建友情提示、站点通知和服务描述的文本
         * 处理busModel中的notice、serviceDesc和站点信息，应用HTML格式化
         *
         * @param busModel 汽车票模型
         * @param callback 回调接口，返回构建完成的Notes字符串
         */
        public static void buildNotes(BusModel busModel, NotesCallback callback) {
            // 友情提示
            String noticeStr = "";
            // Each notice item becomes "\n＊text" after the "友情提示：" header, so two items give three
            // lines. An empty notice list leaves noticeStr empty.
            ArrayList<String> notice = busModel.getNotice();
            if (!PubFun.isEmpty(notice)) {
                StringBuffer strBuffer = new StringBuffer();
                strBuffer.append("友情提示：");
                for (String str : notice) {
                    strBuffer.append("\n＊" + str);
                }
                noticeStr = strBuffer.toString();
            }

            String serviceDescStr = "";
            // getServiceDescNew must return a non-null list, since size() is called on it
            // directly.
            ArrayList<ServiceDescModel> serviceDescList = busModel.getServiceDescNew();
            StringBuffer buffer = new StringBuffer();
            // The HTML built here has bold titles, a blank line before every title after the
            // first, and a trailing <br> on each description line except the last line of the last
            // section. For example, sections A[x, y] and B[z] give
            // "<b>A</b><br>x<br>y<br><br><b>B</b><br>z".
            for (int i = 0; i < serviceDescList.size(); i++) {
                ServiceDescModel descModel = serviceDescList.get(i);
                if (i == 0) {
                    buffer.append(String.format("<b>%s</b><br>", descModel.getTitle()));
                } else {
                    buffer.append(String.format("<br><b>%s</b><br>", descModel.getTitle()));
                }
                for (int j = 0; j < descModel.getDesc().size(); j++) {
                    String s = descModel.getDesc().get(j);
                    if (i != serviceDescList.size() - 1
                            || j != descModel.getDesc().size() - 1) {
                        s = String.format("%s<br>", s);
                    }
                    buffer.append(s);
                }
            }
            serviceDescStr = buffer.toString();


            String fromStationNoteStr = busModel.getFromStationNote();
            // The departure-station note becomes "" when it is empty or when getIsPresale is 1, so
            // the callback never receives it as null.
            if (StringUtil.strIsEmpty(fromStationNoteStr) || busModel.getIsPresale() == 1) {
                fromStationNoteStr = "";
            }

            // The results are delivered only through this synchronous callback; nothing is
            // returned.
            if (callback != null) {
                callback.onNotesBuilt(noticeStr, fromStationNoteStr, serviceDescStr);
            }
        }
    }

    /**
     * 车型信息展示工具
     * 处理车型弹层的UI和关闭事件
     */
    public static class NewCarBinder {

        /**
         * 绑定车型信息视图
         * 填充车型文字、介绍列表和图片，并设置关闭按钮点击事件
         *
         * @param newCarModel 车型模型
         * @param orElseView 未使用
         * @param onClickListener 实现了点击监听接口的Activity
         */
        public static void bindNewCar(NewCarModel newCarModel, View orElseView, Activity onClickListener) {
            String sloganStr = newCarModel.getSlogan();
            // The Activity is the Context for inflating and image loading, and it also serves as
            // the close icon's click listener.
            LayoutInflater layoutInflater = LayoutInflater.from(onClickListener);
            View layBusTypeView = layoutInflater.inflate(R.layout.layout_bus_type, null);
            IcoView icoView = layBusTypeView.findViewById(R.id.icClose);
            ImageView ivType = layBusTypeView.findViewById(R.id.ivBusType);
            ImageView ivLogo = layBusTypeView.findViewById(R.id.ivBusLogo);
            final TextView txtBusType = layBusTypeView.findViewById(R.id.txtBusType);
            final LinearLayout layBusTypeInfo = layBusTypeView.findViewById(R.id.layBusTypeInfo);

            final String text = newCarModel.getCarText();
            txtBusType.setText(text);
            if (!TextUtils.isEmpty(sloganStr)) {
                layBusTypeInfo.removeAllViews();
                // split takes a regex, so the bar must be escaped; an unescaped "|" would match
                // the empty string and split between every character. Each piece becomes one info
                // row, replacing any rows already present.
                String[] sloganArray = sloganStr.split("\\|");
                for (String slogan : sloganArray) {
                    View view = layoutInflater.inflate(R.layout.layout_new_car_info, null);
                    TextView pointTxt = view.findViewById(R.id.txtNewCarInfo);
                    pointTxt.setText(slogan);
                    layBusTypeInfo.addView(view);
                }
            }

            // The cast throws ClassCastException unless the Activity implements
            // View.OnClickListener.
            icoView.setOnClickListener((View.OnClickListener) onClickListener);

            final ImageLoader loader = ImageLoader.getInstance(onClickListener);
            // Both images show a transparent placeholder while loading.
            loader.display(ivType, newCarModel.getPicUrl(), R.drawable.bg_transparent);
            loader.display(ivLogo, newCarModel.getLogUrl(), R.drawable.bg_transparent);
        }
    }

    /**
     * 通知视图绑定工具
     * 处理通知内容的UI绑定和点击事件
     */
    public static class NoticeBinder {

        /**
         * Implemented by the caller to handle a tapped notice; bindNotice passes along the model's
         * title and link unchanged.
         */
        public interface NoticeClickListener {
            /**
             * 当通知被点击时回调
             * @param title 通知标题
             * @param url 通知链接URL
             */
            void onNoticeClick(String title, String url);
        }

        /**
         * 绑定通知内容到视图
         * 显示通知标题，如果有链接则显示箭头图标，设置点击事件
         *
         * @param layoutNoticeBind 通知绑定视图
         * @param noticeModel 通知模型
         * @param listener 点击监听器
         */
        public static void bindNotice(View layoutNoticeBind, NoticeModel noticeModel, NoticeClickListener listener) {
            // A null notice hides the parent of the bound view, not the view itself. The parent
            // must be a View for the cast to succeed.
            if (noticeModel != null) {
                ((View) layoutNoticeBind.getParent()).setVisibility(View.VISIBLE);
                final TextView txtNotice = layoutNoticeBind.findViewById(R.id.txtNotice);
                final IcoView icArrow = layoutNoticeBind.findViewById(R.id.icNoticeRight);
                txtNotice.setText(noticeModel.getTitle());

                // The arrow only indicates that a link exists; the click handler below is wired
                // either way.
                if (TextUtils.isEmpty(noticeModel.getLink())) {
                    icArrow.setVisibility(View.GONE);
                } else {
                    icArrow.setVisibility(View.VISIBLE);
                }

                layoutNoticeBind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Title and link are read from the model when the click happens, so the
                        // listener is called even when the link is empty.
                        String url = noticeModel.getLink();
                        String title = noticeModel.getTitle();
                        if (listener != null) {
                            listener.onNoticeClick(title, url);
                        }
                    }
                });
            } else {

                ((View) layoutNoticeBind.getParent()).setVisibility(View.GONE);
            }
        }

    }
}
