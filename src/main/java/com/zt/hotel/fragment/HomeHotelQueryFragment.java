/*
 * Builds a hotel search form and launches searches from it. The form holds a city or a located
 * point, a check-in and checkout range, an optional before-six/after-six arrival choice, price and
 * star filters and a keyword, and all of these feed one shared HotelQueryModel. On a search tap,
 * startSearch turns that state into query-type entries and hands the model to HotelNavigator for
 * list or map results. onCreateView wires the views, restores the stored dates, restores the
 * stored city and may start location. locationHandler can later replace the city with coordinates,
 * and loadCityByLocation fills in the city id asynchronously. Results from the city and keyword
 * pickers come back through onActivityResult, and dates and the last searched city are kept in
 * ZTSharePrefs for the next creation.
 */
package com.zt.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.zt.base.BaseFragment;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.HotelCityModel;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.LocationUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.TabLayoutWidthUtil;
import com.zt.base.widget.coupon.CouponViewHelper;
import com.zt.hotel.R;
import com.zt.hotel.calendar.CalendarDialog;
import com.zt.hotel.calendar.CalendarPickerView;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelCityByLBSModel;
import com.zt.hotel.model.HotelKeyWordGroup;
import com.zt.hotel.model.HotelKeyWordModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.model.NameValueModel;
import com.zt.hotel.navigation.HotelNavigator;
import com.zt.hotel.uc.PricePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * A single onClick, switched on view id, handles every tap in the form, and the date, arrival,
 * price and keyword state lives in fields that several handlers read and shift.
 */
public class HomeHotelQueryFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * Kept so that setUserVisibleHint can tell whether the view exists yet, since that callback
     * can arrive before onCreateView.
     */
    private View rootView;

    /**
     * Created in onCreateView with the application context and reports to locationHandler;
     * onDestroy stops it and unregisters its listener.
     */
    private LocationUtil locationUtil;

    /**
     * The place being searched: either a picked city with a nonzero id, or a located point with id
     * 0 plus latitude and longitude strings; startSearch refuses to run unless it has a nonzero id
     * or both coordinates.
     */
    private HotelCityModel cityModel;
    /**
     * One instance is mutated for the fragment's whole life by date binding, city changes and the
     * arrival toggle, and the same object is handed to the navigator on each search.
     */
    private HotelQueryModel queryModel = new HotelQueryModel();
    /**
     * Filter picks from the price popup; startSearch joins the non-empty values into one keyword
     * entry, and refreshPriceAndStarText shows their names.
     */
    private ArrayList<NameValueModel> nameValueList = new ArrayList<>();
    /**
     * Null means no keyword; applyResultIntent sets it from a picker result and clearKeyWord
     * resets it.
     */
    private HotelKeyWordModel keyWordModel;
    private RelativeLayout queryLayout;
    private TabLayout tabLayout;
    private TextView addressText;
    private TextView checkInDateText;
    private TextView checkInWeekText;
    private TextView nightsText;
    private TextView checkOutDateText;
    private TextView checkOutWeekText;
    private TextView priceAndStarText;
    private TextView keyWordText;
    private LinearLayout checkInDateLayout;
    private LinearLayout checkOutDateLayout;
    private LinearLayout arrivalDateLayout;
    private LinearLayout beforeSixLayout;
    private LinearLayout afterSixLayout;
    private IcoView beforeSixIcon;
    private IcoView afterSixIcon;
    private ImageView keyWordClearImage;
    private ImageView priceAndStarClearImage;

    private PricePopupWindow pricePopup;

    /**
     * Starts from server time passed through DateToCal with a date-only pattern; initDates
     * compares the stored check-in time against this value.
     */
    private Calendar checkInCalendar = DateUtil.DateToCal(PubFun.getServerTime(), "yyyy-MM-dd");
    /**
     * Placeholder only; initDates overwrites it before anything is displayed.
     */
    private Calendar checkOutCalendar = Calendar.getInstance();
    /**
     * Scratch list handed to the calendar picker; showCalendar clears and refills it on each
     * opening.
     */
    private List<Date> selectedDates = new ArrayList<>();
    /**
     * Mirrors which arrival option is selected; startSearch reads it to set the checkout date on
     * the second tab.
     */
    private boolean beforeSixSelected = false;
    /**
     * With 0 and 600, minPrice is below 50 and maxPrice above 550, so both startSearch and
     * refreshPriceAndStarText treat the range as no price filter; clearPriceAndStar restores this
     * same pair.
     */
    private double minPrice = 0;
    private double maxPrice = 600.0;
    /**
     * Passed as-is to the keyword search screen.
     */
    private List<HotelKeyWordGroup> keyWordGroups = new ArrayList<>();
    /**
     * True when no city was stored or the user tapped locate; locationHandler replaces the city
     * only while this is set and clears it once it finds a usable name.
     */
    private boolean waitingForLocation = false;

    public HomeHotelQueryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_hotel_query, null);
        // The handler is attached before loadSavedCity can call start, so the first fix is
        // delivered.
        locationUtil = new LocationUtil(ZTConfig.getApplication());
        locationUtil.setLocHander(locationHandler);
        // initViews runs first because initDates and loadSavedCity write into the views it looks
        // up.
        initViews(rootView);
        initListeners();
        initDates();
        loadSavedCity();
        return rootView;
    }


    private void initViews(View rootView) {
        queryLayout = (RelativeLayout) rootView.findViewById(R.id.rlayHotleQuery);
        tabLayout = (TabLayout) rootView.findViewById(R.id.layTab);
        // Posted so the indicator width is adjusted after the TabLayout has been laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                new TabLayoutWidthUtil().setIndicator(tabLayout, 60, 60);
            }
        });
        addressText = (TextView) rootView.findViewById(R.id.address_text);
        checkInDateText = (TextView) rootView.findViewById(R.id.txtCheckInDate);
        checkInWeekText = (TextView) rootView.findViewById(R.id.txtCheckInWeek);
        nightsText = (TextView) rootView.findViewById(R.id.txtNights);
        checkOutDateText = (TextView) rootView.findViewById(R.id.txtCheckOutDate);
        checkOutWeekText = (TextView) rootView.findViewById(R.id.txtCheckOutWeek);
        priceAndStarText = (TextView) rootView.findViewById(R.id.txtPriceAndStar);
        keyWordText = (TextView) rootView.findViewById(R.id.txtKeyWord);
        checkInDateLayout = (LinearLayout) rootView.findViewById(R.id.layCheckInDate);
        checkOutDateLayout = (LinearLayout) rootView.findViewById(R.id.layCheckOutDate);
        arrivalDateLayout = (LinearLayout) rootView.findViewById(R.id.layArrivalDate);
        beforeSixLayout = (LinearLayout) rootView.findViewById(R.id.layBeforeSix);
        afterSixLayout = (LinearLayout) rootView.findViewById(R.id.layAfterSix);
        beforeSixIcon = (IcoView) rootView.findViewById(R.id.icBeforeSix);
        keyWordClearImage = (ImageView) rootView.findViewById(R.id.keyWord_clear);
        priceAndStarClearImage = (ImageView) rootView.findViewById(R.id.priceAndStar_clear);
        afterSixIcon = (IcoView) rootView.findViewById(R.id.icAfterSix);
        // Only the icon is marked here; the layout's selected state is set later by selectAfterSix
        // or selectBeforeSix.
        afterSixIcon.setSelect(true);

        keyWordClearImage.setOnClickListener(this);
        priceAndStarClearImage.setOnClickListener(this);
        afterSixLayout.setOnClickListener(this);
        nightsText.setOnClickListener(this);
        beforeSixLayout.setOnClickListener(this);
        keyWordText.setOnClickListener(this);
        priceAndStarText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        rootView.findViewById(R.id.txtSearch).setOnClickListener(this);
        rootView.findViewById(R.id.location_txt).setOnClickListener(this);
        keyWordClearImage = (ImageView) rootView.findViewById(R.id.keyWord_clear);
        keyWordClearImage.setOnClickListener(this);
        priceAndStarClearImage = (ImageView) rootView.findViewById(R.id.priceAndStar_clear);
        priceAndStarClearImage.setOnClickListener(this);
        rootView.findViewById(R.id.imgMap).setOnClickListener(this);
        rootView.findViewById(R.id.rlayDateLayout).setOnClickListener(this);

        // With the default prices and an empty filter list this yields an empty string, so the
        // clear icon starts hidden.
        refreshPriceAndStarText();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the arrival option follows the server hour at that moment.
        updateBeforeSixState();
        // Rebinding also rewrites the check-in and checkout strings in queryModel, including the
        // clamp to today done in bindDateViews.
        bindDateViews(checkInDateText, checkInWeekText, checkInCalendar);
        bindDateViews(checkOutDateText, checkOutWeekText, checkOutCalendar);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only once the fragment is resumed and the view exists, so the coupon tip is not
        // shown on a fragment that is still being created.
        if (isVisibleToUser && isResumed()
                && rootView != null) {
            CouponViewHelper.showTabCouponTip(activity, rootView.findViewById(R.id.titleHotelCoupon), 300);
        }
    }

    /**
     * 刷新“到店日期”选项：
     * 1.入住日期为今天、当前不到6点并且选中第一个标签时，显示该选项并选中6点后
     * 2.否则若该选项正在显示，则隐藏并还原选中状态
     */
    private void updateBeforeSixState() {
        // A config switch, defaulting to true; when it is off, this method neither shows nor hides
        // the option and never shifts dates.
        if (!ZTConfig.getBoolean("hotel_enable_before_six", true)) {
            return;
        }
        Date now = PubFun.getServerTime();
        // Example: at 03:00 server time, with check-in today and the first tab selected, the
        // option appears and after six is selected.
        if (DateUtil.isToday(checkInCalendar.getTime()) && now.getHours() < 6 && tabLayout.getSelectedTabPosition() == 0) {
            arrivalDateLayout.setVisibility(View.VISIBLE);
            AppViewUtil.setVisibility(getActivity(), R.id.lineArrivalDate, View.VISIBLE);
            selectAfterSix();
        } else if (checkInCalendar.getTime().compareTo(DateUtil.roundDate(now)) <= 0 && now.getHours() < 6
                && tabLayout.getSelectedTabPosition() == 0) {
            // 入住日期早于今天时保持当前状态
        } else {
            // Acts only while the option is visible, so repeated calls after 06:00 shift the dates
            // at most once.
            if (arrivalDateLayout.getVisibility() == View.VISIBLE) {
                arrivalDateLayout.setVisibility(View.GONE);
                AppViewUtil.setVisibility(getActivity(), R.id.lineArrivalDate, View.GONE);
                queryModel.setContrl(3);
                // Example: with before six selected and check-in on the 9th and checkout on the
                // 10th, opening the page after 06:00 on the 10th moves them to the 10th and the
                // 11th.
                if (beforeSixLayout.isSelected()) {
                    // 隐藏时若选中了6点前，入住和离店日期后移一天
                    checkInCalendar.add(Calendar.DATE, 1);
                    checkOutCalendar.add(Calendar.DATE, 1);
                    bindDateViews(checkOutDateText, checkOutWeekText, checkOutCalendar);
                }
                beforeSixSelected = false;
            }
        }
    }

    private void initListeners() {
    }

    private void updateVisibility(boolean isDomestic) {
    }

    private void loadSavedCity() {
        // Reads the city that saveCityHistory stored after the last search.
        String savedCity = ZTSharePrefs.getInstance().getString("hotelSearchCity");
        cityModel = JsonTools.getBean(savedCity, HotelCityModel.class);
        // A null bean falls back to a hard-coded city and marks the fragment as waiting, so a
        // later location fix replaces it.
        if (cityModel == null) {
            waitingForLocation = true;
            cityModel = new HotelCityModel();
            cityModel.setCityName("上海");
            cityModel.setCityId(2);
        }
        // GPS开启时获取当前位置
        if (AppUtil.IsGPSOPen(getContext())) {
            locationUtil.start();// 获取位置信息
        }

        // Copies the restored city's id and coordinates into queryModel so a search without
        // further edits uses them.
        queryModel.setCityId(cityModel.getCityId());
        queryModel.setLon(cityModel.getLon());
        queryModel.setLat(cityModel.getLat());

        showCity(cityModel);
    }

    private void initDates() {
        // A missing stored value reads as 0, which fails both comparisons below.
        long lastCheckInTime = ZTSharePrefs.getInstance().getLong("hotelSelectTime", 0L);
        long lastCheckOutTime = ZTSharePrefs.getInstance().getLong("hotelCheckOutTime", 0L);
        // The stored check-in is reused only if it is not earlier than the current check-in day.
        if (lastCheckInTime >= checkInCalendar.getTimeInMillis()) {
            checkInCalendar.setTimeInMillis(lastCheckInTime);
            Date lastInDate = new Date();
            lastInDate.setTime(lastCheckInTime);
        }

        // The stored checkout is kept only if it falls after check-in; otherwise checkout becomes
        // check-in plus one day. Example: with check-in restored as today and a stored checkout
        // from two days ago, checkout becomes tomorrow, and one night is shown.
        if (lastCheckOutTime > checkInCalendar.getTimeInMillis()) {
            checkOutCalendar.setTimeInMillis(lastCheckOutTime);
        } else {
            checkOutCalendar.setTimeInMillis(checkInCalendar.getTimeInMillis());
            checkOutCalendar.add(Calendar.DATE, 1);
        }
        bindDateViews(checkInDateText, checkInWeekText, checkInCalendar);
        bindDateViews(checkOutDateText, checkOutWeekText, checkOutCalendar);
        showNights(checkInCalendar, checkOutCalendar);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.location_txt) {// 定位
            // With GPS on, the next fix will replace the city because waitingForLocation is set
            // here.
            if (AppUtil.IsGPSOPen(getContext())) {
                waitingForLocation = true;
                locationUtil.start();// 获取位置信息
            } else {
                // If GPS is off, a dialog is shown; its left-button callback opens the system
                // location settings.
                BaseBusinessUtil.selectDialog(getActivity(), new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean isLeftButton) {
                        if (isLeftButton) {

                            Intent mIntent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 0 matches no case in onActivityResult, so returning
                            // from settings changes nothing here; the user must tap locate again.
                            startActivityForResult(mIntent, 0);
                        }
                    }
                }, "温馨提示", "该服务需要使用定位功能，请前往设置允许，使用定位服务", "知道了", "设置");
            }
            addUmentEventWatch("JD_weizhi");
        } else if (i == R.id.keyWord_clear) {
            clearKeyWord();
        } else if (i == R.id.priceAndStar_clear) {
            clearPriceAndStar();
        } else if (i == R.id.imgMap) {
            // The same search as the search button, but it opens the map result screen.
            startSearch(true);
        } else if (i == R.id.address_text) {
            // Passes the current address text along; a picked city comes back through
            // onActivityResult.
            HotelNavigator.openStationSelect(this, queryModel, addressText.getText().toString());
            addUmentEventWatch("JD_city");
        } else if (i == R.id.rlayDateLayout) {
            showCalendar();
            addUmentEventWatch("JD_checkintime");
        } else if (i == R.id.txtKeyWord) {
            HotelNavigator.openKeyWordSearch(this, queryModel, keyWordModel, keyWordGroups);
            addUmentEventWatch("JD_key");
        } else if (i == R.id.txtPriceAndStar) {
            showPriceStarPicker();
            addUmentEventWatch("JD_jiage");
        } else if (i == R.id.layBeforeSix) {
            // The guard keeps repeated taps from shifting the dates more than once. Example: at
            // 02:00 on the 10th, check-in on the 10th and checkout on the 11th become the 9th and
            // the 10th, and the number of nights is unchanged, so showNights is not called.
            if (!beforeSixLayout.isSelected()) {
                selectBeforeSix();
                checkInCalendar.add(Calendar.DATE, -1);
                checkOutCalendar.add(Calendar.DATE, -1);
                bindDateViews(checkInDateText, checkInWeekText, checkInCalendar);
                bindDateViews(checkOutDateText, checkOutWeekText, checkOutCalendar);
            }
        } else if (i == R.id.layAfterSix) {
            // The reverse of the before-six shift, moving both dates forward one day; the guard
            // again prevents a double shift.
            if (!afterSixLayout.isSelected()) {
                selectAfterSix();
                checkInCalendar.add(Calendar.DATE, 1);
                checkOutCalendar.add(Calendar.DATE, 1);
                bindDateViews(checkInDateText, checkInWeekText, checkInCalendar);
                bindDateViews(checkOutDateText, checkOutWeekText, checkOutCalendar);
            }
        } else if (i == R.id.txtSearch) {
            startSearch(false);
            addUmentEventWatch("JD_search");
        }
    }

    /**
     * Lets the user choose a new check-in and checkout range from a calendar dialog.
     */
    private void showCalendar() {
        CalendarDialog.CalendarDialogBuilder builder = new CalendarDialog.CalendarDialogBuilder(getActivity());

        // The builder is created before its calendar view is fetched and set up.
        builder.create();
        CalendarPickerView calendar = builder.getCalendarView();
        // 设置最早可选日期和已选日期
        selectedDates.clear();
        selectedDates.add(checkInCalendar.getTime());
        selectedDates.add(checkOutCalendar.getTime());
        // The earliest selectable day is today, unless check-in is already earlier, as after
        // choosing before six. Example: with check-in yesterday, the range starts yesterday so the
        // current selection can still be shown.
        Date minDate = DateUtil.roundDate(PubFun.getServerTime());
        if (minDate.compareTo(checkInCalendar.getTime()) > 0) {
            minDate = checkInCalendar.getTime();
        }
        // In range mode the first and last confirmed dates become check-in and checkout.
        calendar.init(minDate).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(selectedDates);

        builder.setOnDatesConfirmedListener(new CalendarDialog.CalendarDialogBuilder.OnDatesConfirmedListener() {
            @Override
            public void onDatesConfirmed(List<Date> dates) {
                // The first and last dates of the confirmed range become check-in and checkout,
                // and both are persisted for initDates. updateBeforeSixState runs before they are
                // persisted and bound because it reads the new check-in date and may shift both.
                checkInCalendar = DateUtil.DateToCal(dates.get(0), "yyyy-MM-dd");
                checkOutCalendar = DateUtil.DateToCal(dates.get(dates.size() - 1),
                        "yyyy-MM-dd");
                updateBeforeSixState();
                ZTSharePrefs.getInstance().commitData("hotelSelectTime", checkInCalendar.getTimeInMillis());
                ZTSharePrefs.getInstance().commitData("hotelCheckOutTime", checkOutCalendar.getTimeInMillis());
                bindDateViews(checkInDateText, checkInWeekText, checkInCalendar);
                bindDateViews(checkOutDateText, checkOutWeekText, checkOutCalendar);
                showNights(checkInCalendar, checkOutCalendar);
            }
        });
        builder.show();
        builder.matchScreenWidth();
    }


    /**
     * Keeps the two layouts, the two icons, the control value in queryModel and beforeSixSelected
     * in step.
     */
    private void selectBeforeSix() {
        beforeSixLayout.setSelected(true);
        beforeSixIcon.setSelect(true);
        afterSixLayout.setSelected(false);
        afterSixIcon.setSelect(false);
        queryModel.setContrl(4);
        beforeSixSelected = true;
    }

    /**
     * The counterpart of selectBeforeSix; updateBeforeSixState also calls it when it first shows
     * the option.
     */
    private void selectAfterSix() {
        beforeSixLayout.setSelected(false);
        beforeSixIcon.setSelect(false);
        afterSixLayout.setSelected(true);
        afterSixIcon.setSelect(true);
        queryModel.setContrl(3);
        beforeSixSelected = false;
    }

    /**
     * Only the form and keyWordModel are reset; no keyword entry reaches queryModel until
     * startSearch adds one.
     */
    private void clearKeyWord() {
        keyWordText.setText("");
        keyWordClearImage.setVisibility(View.GONE);
        keyWordModel = null;
    }

    /**
     * Adds entries to the shared queryModel, opens the list or map results, then saves the city
     * and logs the query.
     */
    private void startSearch(boolean needMap) {
        // A search needs either a city id or both coordinates. A located point that has not yet
        // resolved its city id still passes here, because it has coordinates.
        if (cityModel.getCityId() == 0
                && (TextUtils.isEmpty(cityModel.getLat()) || TextUtils.isEmpty(cityModel.getLon()))) {
            showToast("定位失败请重试...");
            return;
        }
        queryModel.setCityId(cityModel.getCityId());
        // clearQueryHotelList runs before this search's entries are added.
        queryModel.clearQueryHotelList();
        // Coordinates become one entry joined with bars. Example: a latitude of 31.2 and a
        // longitude of 121.4 give "31.2|121.4|4".
        if (!TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {
            HotelQueryTypeModel typeModel = new HotelQueryTypeModel();
            typeModel.setQueryType(1);
            typeModel.setItemType(9);
            typeModel.setItemValue(cityModel.getLat() + "|" + cityModel.getLon() + "|4");
            queryModel.addQueryTypeModel(typeModel);
        }
        // No price entry is added if the range spans nearly the whole scale (min below 50 and max
        // above 550), if max is 0, or if min is above 550. A max above 550 is sent as 0. Example:
        // min 100 and max 600 send 100 and 0 joined by a bar.
        if ((minPrice < 50d && maxPrice > 550d) || (maxPrice == 0 || minPrice > 550d)) {
            // 不筛选价格
        } else {
            HotelQueryTypeModel typeModel = new HotelQueryTypeModel();
            typeModel.setItemType(1);
            double max = maxPrice <= 550d ? maxPrice : 0;
            typeModel.setItemValue(PubFun.subZeroAndDot(minPrice) + "|" + PubFun.subZeroAndDot(max));
            typeModel.setQueryType(2);
            queryModel.addQueryTypeModel(typeModel);
        }
        if (nameValueList != null) {
            String keyword = "";
            String split = "";
            // The separator is set only after the first non-empty value. Example: values "a", ""
            // and "b" give "a|b" with no leading or doubled bar.
            for (NameValueModel model : nameValueList) {
                if (!TextUtils.isEmpty(model.getValue())) {
                    keyword += split + model.getValue();
                    split = "|";
                }
            }
            if (!TextUtils.isEmpty(keyword)) {
                HotelQueryTypeModel typeModel = new HotelQueryTypeModel();
                typeModel.setItemType(2);
                typeModel.setItemValue(keyword);
                typeModel.setQueryType(2);
                queryModel.addQueryTypeModel(typeModel);
            }
        }

        // On the second tab, checkout is overridden: it is check-in plus one day, or the same day
        // as check-in when before six is selected. Example: with check-in on the 9th, before six
        // gives a checkout of the 9th and after six gives the 10th.
        if (tabLayout.getSelectedTabPosition() == 1) {
            Calendar checkout = Calendar.getInstance();
            checkout.setTimeInMillis(checkInCalendar.getTimeInMillis());
            if (!beforeSixSelected) {
                checkout.add(Calendar.DATE, 1);
            }
            queryModel.setCheckOutDate(DateUtil.formatDate(checkout, "yyyy-MM-dd"));
        }

        // The keyword entry is added last, after the location, price and filter entries.
        if (keyWordModel != null) {
            queryModel.addQueryTypeModel(keyWordModel.getQueryTypeModel());
        }

        if (needMap) {
            HotelNavigator.openQueryResultMap(getContext(), queryModel, nameValueList, keyWordModel);
        } else {
            HotelNavigator.openQueryResult(getContext(), queryModel, nameValueList, keyWordModel);
        }
        // Runs after navigation, so the city saved is the one just searched.
        saveCityHistory();
        logQuery();
    }

    /**
     * Shows the city name and copies its id and scenic id into queryModel as the city and
     * district.
     */
    private void showCity(HotelCityModel cityModel) {
        addressText.setText(cityModel.getCityName());
        queryModel.setCityId(cityModel.getCityId());
        queryModel.setDistrictId(cityModel.getScenicId());
    }

    /**
     * Formats the calendar into the given text views and writes the matching date string into
     * queryModel.
     */
    private void bindDateViews(TextView dateView, TextView weekView, Calendar cal) {
        String date = DateUtil.formatDate(cal, "yyyy-MM-dd");
        String week = DateUtil.getWeek(date, 1);
        // Calendar.MONTH is zero-based, so 1 is added. Example: a MONTH value of 2 is shown as
        // month 3.
        dateView.setText(cal.get(Calendar.MONTH) + 1 + "月" + cal.get(Calendar.DATE) + "日");
        // The branch is chosen by view id; any view other than the check-in date is treated as the
        // checkout.
        if (dateView.getId() == R.id.txtCheckInDate) {
            String disPlayDate = DateUtil.formatDate(cal, "yyyy-MM-dd");
            queryModel.setDisPlayCheckInDate(disPlayDate);
            Date today = DateUtil.roundDate(PubFun.getServerTime());
            String saveDate = disPlayDate;
            // The displayed check-in may lie before today after choosing before six, but the
            // check-in date sent is clamped to today. Example: a display date of the 9th is sent
            // as today's date, the 10th.
            if (cal.getTime().compareTo(today) < 0) {
                saveDate = DateUtil.DateToStr(today, "yyyy-MM-dd");
            }
            queryModel.setCheckInDate(saveDate);
            weekView.setText(week);
        } else {
            queryModel.setCheckOutDate(DateUtil.formatDate(cal, "yyyy-MM-dd"));
            weekView.setText(week);
        }
    }

    private void showNights(Calendar checkInCal, Calendar checkOutCal) {
        // The count comes from DateUtil.getDates on the two calendars and is shown with a night
        // suffix.
        int nights = DateUtil.getDates(checkInCal, checkOutCal);
        nightsText.setText(nights + "晚");
    }

    /**
     * Restores the default price pair and empties the filters, giving the same empty text and
     * hidden icon that refreshPriceAndStarText would produce.
     */
    private void clearPriceAndStar() {
        priceAndStarText.setText("");
        priceAndStarClearImage.setVisibility(View.GONE);
        minPrice = 0;
        maxPrice = 600.0;
        if (nameValueList != null) {
            nameValueList.clear();
        }
    }

    /**
     * Asks for the city id of a located point; empty coordinates skip the request.
     */
    private void loadCityByLocation(String lat, String lon) {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            HotelJsRule.getInstance().getCityByLBS(lat, lon, new ZTCallbackBase<HotelCityByLBSModel>() {
                @Override
                public void onSuccess(HotelCityByLBSModel t) {
                    super.onSuccess(t);
                    // A city id is written only into a model whose id is still 0, so a city picked
                    // while the request was pending is not overwritten.
                    if (t != null && t.getCityId() != 0) {
                        if (cityModel.getCityId() == 0) {
                            cityModel.setCityId(t.getCityId());
                        }
                        if (queryModel.getCityId() == 0) {
                            queryModel.setCityId(t.getCityId());
                        }
                    }
                }
            });
        }
    }

    /**
     * The popup is built once, and its listener stays attached; each opening re-seeds it with the
     * current price range and filters.
     */
    private void showPriceStarPicker() {
        if (pricePopup == null) {
            pricePopup = new PricePopupWindow(getContext());
            pricePopup.setAnchorView(queryLayout);
            pricePopup.setPriceChangeListener(new PricePopupWindow.PriceChangeListener() {
                @Override
                public void onFilterConfirmed(double min, double max, ArrayList<NameValueModel> nameValueModelList) {
                    // The contents are copied, so nameValueList stays the same list object that is
                    // passed to setFilter and the navigator.
                    nameValueList.clear();
                    nameValueList.addAll(nameValueModelList);
                    minPrice = min;
                    maxPrice = max;
                    refreshPriceAndStarText();
                }
            });
        }
        pricePopup.setFilter(minPrice, maxPrice, nameValueList);
        pricePopup.show();
    }

    /**
     * Builds the summary from the price range, using the same no-filter rule as startSearch,
     * followed by the filter names.
     */
    private void refreshPriceAndStarText() {
        String priceAndStarString = "";
        if ((minPrice < 50d && maxPrice > 550d) || (maxPrice == 0 || minPrice > 550d)) {
            // 不筛选价格
        } else {
            // A max above 550 is shown as an unlimited label. Example: min 100 and max 600 show a
            // price from 100 with no upper limit.
            String maxPriceString = maxPrice > 550d ? "不限" : PubFun.subZeroAndDot(maxPrice);
            priceAndStarString = "价格 ¥" + PubFun.subZeroAndDot(minPrice) + "--" + maxPriceString;
        }
        // Names are joined with commas, with no leading comma when the price part is empty.
        for (NameValueModel model : nameValueList) {
            if (!TextUtils.isEmpty(model.getValue())) {
                if (TextUtils.isEmpty(priceAndStarString)) {
                    priceAndStarString += model.getName();
                } else {
                    priceAndStarString += "," + model.getName();
                }
            }
        }
        priceAndStarText.setText(priceAndStarString);
        if (TextUtils.isEmpty(priceAndStarString)) {
            priceAndStarClearImage.setVisibility(View.GONE);
        } else {
            priceAndStarClearImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the form unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // No break here: a city result falls through into the keyword case, so applyResultIntent
            // also reads the keyword and query model extras from the same intent. That call sets
            // keyWordModel again, which may undo the clearKeyWord above if the extra is present.
            case HotelNavigator.REQUEST_CODE_STATION_SELECT:
                // The new city's coordinates replace the old ones in queryModel, and any earlier
                // keyword is cleared.
                cityModel = (HotelCityModel) data.getSerializableExtra("cityModel");
                queryModel.setLat(cityModel.getLat());//重置经纬度信息
                queryModel.setLon(cityModel.getLon());
                showCity(cityModel);
                clearKeyWord();
            case HotelNavigator.REQUEST_CODE_KEYWORD:
                applyResultIntent(data);
                break;
        }
    }

    /**
     * Applies a picker result to the form: the keyword, and possibly a new city.
     */
    private void applyResultIntent(Intent data) {
        keyWordModel = (HotelKeyWordModel) data.getSerializableExtra("hotelKeyWordModel");
        // This local shadows the field; this.queryModel is the form's own model.
        HotelQueryModel queryModel = (HotelQueryModel) data.getSerializableExtra("queryModel");
        String queryCity = data.getStringExtra("cityName");
        // The city from the result is applied only if its id is nonzero and differs from the
        // current one.
        if (queryModel != null && queryModel.getCityId() != 0
                && queryModel.getCityId() != this.queryModel.getCityId()) {
            cityModel.setCityId(queryModel.getCityId());
            cityModel.setCityName(queryCity);
            cityModel.setScenicId(queryModel.getDistrictId());
            cityModel.setLat(queryModel.getLat());
            cityModel.setLon(queryModel.getLon());
            this.queryModel.setCityId(queryModel.getCityId());
            this.queryModel.setDistrictId(queryModel.getDistrictId());
            this.queryModel.setLat(queryModel.getLat());
            this.queryModel.setLon(queryModel.getLon());
            showCity(cityModel);
        }
        // The keyword text and its clear icon follow the returned keyword; a null result empties
        // both.
        if (keyWordModel != null) {
            keyWordText.setText(keyWordModel.getDisPlayName());
            keyWordClearImage.setVisibility(View.VISIBLE);
        } else {
            keyWordText.setText("");
            keyWordClearImage.setVisibility(View.GONE);
        }
    }

    private void saveCityHistory() {
        // The city is saved only if the database finds it by name with a nonzero id; otherwise an
        // empty string is stored in place of the city.
        if (cityModel != null
                && TrainDBUtil.getInstance().getHotelCityByName(cityModel.getCityName()).getCityId() != 0) {
            // 保存最近常用城市
            TrainDBUtil.getInstance().saveHotelCommonCity(cityModel.getCityName());
            // 保存最后一次城市搜索
            ZTSharePrefs.getInstance().commitData("hotelSearchCity", cityModel);
        } else {
            ZTSharePrefs.getInstance().commitData("hotelSearchCity", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls are made so the location client neither keeps running nor reports to this
        // fragment after destruction.
        locationUtil.stop();
        locationUtil.unRegisterLocationListener();
    }

    /**
     * Receives location fixes from locationUtil as a BDLocation under the "loc" key.
     */
    private Handler locationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Bundle data = msg.getData();
                BDLocation location = data.getParcelable("loc");
                // The located city name is recorded in ZTConfig on every fix, whether or not the
                // form is waiting.
                if (location != null) {// 记录定位城市
                    ZTConfig.locationCityName = location.getCity();
                    SYLog.info("location", location.getCity());
                    SYLog.info("location", location.getCityCode());
                    SYLog.info("location", location.getCountry());
                    SYLog.info("location", location.getAddrStr());
                }

                if (waitingForLocation && location != null) {
                    // The name is taken from the location description, with its leading character
                    // removed when it matches the literal checked here. If that is empty, the
                    // street name plus a nearby suffix is used, and after that the full address.
                    String locationName = location.getLocationDescribe();
                    if (!TextUtils.isEmpty(locationName) && locationName.startsWith("在")) {
                        locationName = locationName.replaceFirst("在", "");
                    }
                    if (TextUtils.isEmpty(locationName)) {
                        if (!TextUtils.isEmpty(location.getStreet())) {
                            locationName = location.getStreet() + "附近";
                        }
                    }
                    if (TextUtils.isEmpty(locationName)) {
                        locationName = location.getAddrStr();
                    }

                    // If no name is found, waitingForLocation stays set and the next fix is tried.
                    if (!TextUtils.isEmpty(locationName)) {
                        waitingForLocation = false;
                        addressText.setText(locationName);
                        cityModel.setCityName(locationName);
                        // A city id of 0 makes startSearch send the coordinates;
                        // loadCityByLocation may later fill in the id.
                        cityModel.setCityId(0); // 定位直接取经纬度搜索
                        queryModel.setCityId(0);
                        cityModel.setLat(String.valueOf(location.getLatitude()));
                        cityModel.setLon(String.valueOf(location.getLongitude()));
                        queryModel.setLat(String.valueOf(location.getLatitude()));
                        queryModel.setLon(String.valueOf(location.getLongitude()));
                        clearKeyWord();
                        // 根据经纬度补全城市ID
                        loadCityByLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                    }
                }
                // 停止定位
                locationUtil.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void logQuery() {
        // Called after every search; the query model and device token are sent to logTrace under a
        // fixed event name.
        if (queryModel != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("DeviceToken", ZTSharePrefs.getInstance().getString("key_Ument_device_token"));
                json.put("Sequence", queryModel);
                logTrace("O_HOTEL_LIST_QUERY", JsonTools.convertJson2Map2(json));
            } catch (Exception e) {
                // Logging failures are printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String zxGeneratePageId() {
        return "10320661154";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320661167";
    }
}
