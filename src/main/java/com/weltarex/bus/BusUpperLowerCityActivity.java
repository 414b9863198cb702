/*
 * Shows bus city pairs near the route passed in the intent as a grid, lets the user narrow the
 * grid by departure and arrival city through a bottom popup, and opens a forced bus search for a
 * tapped pair. onCreate reads the extras, builds the views and adapters, then starts loadCities,
 * whose callback fills allCities and runs bindCities to fill both filter lists and the grid. Two
 * applied sets, selectedFromCities and selectedToCities, are replaced only by the popup's confirm
 * button, and applyFilter rebuilds the grid from allCities with them. Changing the date, by the
 * side arrows or the picker result, reloads the pairs.
 */
package com.weltarex.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.adapter.StationFilterAdapter;
import com.weltarex.bus.adapter.UpperLowerCityAdapter;
import com.weltarex.bus.api2.BusListApi;
import com.weltarex.bus.nav.BusNavigator;
import com.weltarex.bus.model.UpperLowerCityModel;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.uc.DateSwitchView;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class BusUpperLowerCityActivity extends BaseActivity {

    public static final String FROM_CITY_KEY = "fromCity";
    public static final String TO_CITY_KEY = "toCity";

    private String fromCityName;
    private String toCityName;
    private Calendar fromDate;
    private boolean forceSearch = false;
    private String fromStation;
    private boolean isReturnTicket = false;
    private boolean isFromTrainList = false;
    /**
     * Both default to 0 when the extras are absent and are passed unchanged, D first and then A,
     * to startBusSearchForced.
     */
    private int forcedASearch;
    private int forcedDSearch;
    private BusListApi request;

    /**
     * Becomes false at the first loadCities call; the date arrows and the picker button act only
     * while it is false.
     */
    private boolean idle = true;
    private FrameLayout fromCityLayout;
    private FrameLayout toCityLayout;
    private UpperLowerCityAdapter cityAdapter;
    /**
     * Full pair list that applyFilter always filters from, never from the adapter's current list;
     * fillCityData refills this same object in place.
     */
    private ArrayList<UpperLowerCityModel> allCities = new ArrayList<>();
    /**
     * Distinct city names for the two filter lists, each headed by the bus_unlimited entry,
     * rebuilt by every bindCities call.
     */
    protected ArrayList<String> fromCityNames = new ArrayList<>();
    protected ArrayList<String> toCityNames = new ArrayList<>();
    private ArrayList<UpperLowerCityModel> filteredCities = new ArrayList<>();
    /**
     * Applied filter selections: an empty set, or one holding the bus_unlimited string, matches
     * every pair.
     */
    private HashSet<String> selectedFromCities = new HashSet<>();
    private HashSet<String> selectedToCities = new HashSet<>();
    protected TextView popTitle;
    protected ListView filterList;
    protected StationFilterAdapter fromFilterAdapter;
    protected StationFilterAdapter toFilterAdapter;
    private UITitleBarView titleBar;
    private DateSwitchView dateSwitchView;
    private UIBottomPopupView popupView;
    private GridView cityGrid;
    private View fromCityPoint;
    private View toCityPoint;
    protected LinearLayout bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_upper_lower_city);
        // Order matters: initAdapters uses the layouts found in initViews, and the load result
        // needs the filter adapters made in initAdapters.
        readExtras();
        initTitleBar();
        initViews();
        initAdapters();
        initDatePicker();
        loadCities();
        initFilterPopup();
    }

    private void readExtras() {
        fromCityName = getIntent().getStringExtra("fromCity");
        toCityName = getIntent().getStringExtra("toCity");
        // Stays null if the caller sent no fromDate, yet the picker button and onActivityResult
        // dereference it, so callers are expected to supply it.
        fromDate = (Calendar) getIntent().getSerializableExtra("fromDate");
        forceSearch = getIntent().getBooleanExtra("forceSearch", false);
        fromStation = getIntent().getStringExtra("fromStation");
        isReturnTicket = getIntent().getBooleanExtra("isReturnTicket", false);
        isFromTrainList = getIntent().getBooleanExtra("isFromTrainList", false);
        forcedASearch = getIntent().getIntExtra("isForcedASearch", 0);
        forcedDSearch = getIntent().getIntExtra("isForcedDSearch", 0);
    }

    private void initTitleBar() {
        titleBar = initTitle(fromCityName + "-" + toCityName);
        titleBar.setRightMargin(20);
        findViewById(R.id.titleLine).setVisibility(View.GONE);
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View v) {
                return super.left(v);
            }
        });
    }

    private void initViews() {
        dateSwitchView = (DateSwitchView) findViewById(R.id.dateSwitchView);
        if (AppUtil.isBusApp()) {
            dateSwitchView.changeCalendarImgSource(R.drawable.bus_calendar_img, R.drawable.bus_list_calendar_arrow_down);
        }
        cityGrid = findViewById(R.id.gv_upper_lower_city);
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so after filtering the position maps into the
                // filtered list; the pair's own cities replace the intent cities while the other
                // extras pass through.
                UpperLowerCityModel model = (UpperLowerCityModel) parent.getItemAtPosition(position);
                BusNavigator.startBusSearchForced(BusUpperLowerCityActivity.this, forcedDSearch, forcedASearch, model.getFrom(), model.getTo(), fromStation, fromDate, isReturnTicket, isFromTrainList, forceSearch);
            }
        });
        fromCityPoint = findViewById(R.id.from_city_point);
        toCityPoint = findViewById(R.id.to_city_point);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        bottomBar.setVisibility(View.GONE);
        popupView = (UIBottomPopupView) findViewById(R.id.bottomPopView);
        fromCityLayout = (FrameLayout) findViewById(R.id.fl_filtrate_from_city);
        toCityLayout = (FrameLayout) findViewById(R.id.fl_filtrate_to_city);
        // Whenever the popup closes, both filter adapters are reset to the applied sets, so ticks
        // changed without confirming do not reappear on the next open.
        popupView.setPopupVisiableListener(new UIBottomPopupView.IPopupBottomVisiableListener() {
            @Override
            public void showState(boolean isShown) {
                if (!isShown) {
                    fromFilterAdapter.setSelectedStations(selectedFromCities);
                    toFilterAdapter.setSelectedStations(selectedToCities);
                }
            }
        });
    }

    private void initAdapters() {
        // These clicks, like the popup's buttons, are handled by id in onClick.
        fromCityLayout.setOnClickListener(this);
        toCityLayout.setOnClickListener(this);
        fromFilterAdapter = new StationFilterAdapter(this);
        toFilterAdapter = new StationFilterAdapter(this);
        // The adapter starts with the allCities object; bindCities and applyFilter later hand it
        // other lists through setCities.
        cityAdapter = new UpperLowerCityAdapter(this, allCities);
        cityGrid.setAdapter(cityAdapter);
    }

    private void initDatePicker() {
        // The selectable range runs from the server date to bus_period minus one days later, so
        // the default 60 allows day 0 through day 59, today included.
        Calendar startCal = DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
        Calendar endCal = DateUtil.DateToCal(PubFun.getServerTime(), "yyyyMMdd");
        endCal.add(Calendar.DAY_OF_MONTH, ZTConfig.getInt("bus_period", 60) - 1);
        dateSwitchView.setData(startCal, endCal, fromDate);
        dateSwitchView.setOnDateClickListener(new DateSwitchView.OnSideBtnClickListener() {
            @Override
            public void onPreviousDateClickListener(Calendar date) {
                // Both arrow callbacks adopt the new date and reload only once a load has started.
                BusUpperLowerCityActivity.this.fromDate = date;
                if (!idle) {
                    loadCities();
                }
            }

            @Override
            public void onNextDateClickListener(Calendar date) {
                BusUpperLowerCityActivity.this.fromDate = date;
                if (!idle) {
                    loadCities();
                }
            }
        });
        dateSwitchView.setOnPopUpDateClickListener(new DateSwitchView.OnMidBtnClickListener() {
            @Override
            public void onPopUpChooseDateClick() {
                if (!idle) {
                    String specTime = DateUtil.formatDate(fromDate, "yyyy-MM-dd");
                    // Opens the date picker at fromDate formatted as yyyy-MM-dd; the chosen date
                    // is handled in onActivityResult under DATE_PICK.
                    BaseActivityHelper.SwitchDatePickActivity(BusUpperLowerCityActivity.this, specTime, 1);
                }
            }
        });
    }

    private void initFilterPopup() {
        // Inflated without a parent and installed as the popup content; filterList later gets
        // whichever filter adapter the opening button chooses.
        View ll_view = LayoutInflater.from(this).inflate(R.layout.layout_filtrate_station, null);
        TextView btnCancel = (TextView) ll_view.findViewById(R.id.btnCancel);
        popTitle = (TextView) ll_view.findViewById(R.id.txtPopTitle);
        TextView btnConfirm = (TextView) ll_view.findViewById(R.id.btnConfirm);
        filterList = (ListView) ll_view.findViewById(R.id.list);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        popupView.setContentView(ll_view);
    }

    /**
     * Empties the list in place so the field that holds it sees the change.
     */
    private void clearList(ArrayList<String> list) {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
    }

    /**
     * Builds de-duplicated name lists in first-seen order, e.g. pairs (A,X) and (B,X) give
     * departures [unlimited, A, B] and arrivals [unlimited, X].
     */
    private void bindCities(ArrayList<UpperLowerCityModel> cities) {
        int len = cities.size();

        // Clearing first keeps a reload from appending names to the previous lists.
        clearList(fromCityNames);
        clearList(toCityNames);

        fromCityNames.add(getString(R.string.bus_unlimited));
        toCityNames.add(getString(R.string.bus_unlimited));
        for (int i = 0; i < len; i++) {
            UpperLowerCityModel item = cities.get(i);

            if (!fromCityNames.contains(item.getFrom())) {
                fromCityNames.add(item.getFrom());
            }
            if (!toCityNames.contains(item.getTo())) {
                toCityNames.add(item.getTo());
            }
        }
        fromFilterAdapter.clear();
        fromFilterAdapter.addAll(fromCityNames, true);
        toFilterAdapter.clear();
        toFilterAdapter.addAll(toCityNames, true);
        // The grid first gets the full list, then applyFilter replaces it using the current
        // applied sets, so a confirmed filter survives a reload.
        cityAdapter.setCities(cities);
        cityAdapter.notifyDataSetChanged();
        applyFilter();
    }

    /**
     * Does nothing when allCities is empty, leaving the grid as it was. Otherwise a pair is kept
     * only when both matchesFrom and matchesTo accept it, e.g. departures {A} with an empty
     * arrival set keeps only pairs leaving A.
     */
    private void applyFilter() {
        if (allCities != null && !allCities.isEmpty()) {
            ArrayList<UpperLowerCityModel> list = new ArrayList<>();
            ArrayList<String> tmpFromCities = new ArrayList<>();
            int len = allCities.size();
            for (int i = 0; i < len; i++) {
                UpperLowerCityModel cityModel = allCities.get(i);
                if (selectedFromCities.contains(getString(R.string.bus_unlimited)) || (selectedFromCities.isEmpty() || selectedFromCities.contains(cityModel.getFrom()))) {
                    if (!tmpFromCities.contains(cityModel.getFrom())) {
                        tmpFromCities.add(cityModel.getFrom());
                    }
                }
                boolean fromResult = matchesFrom(cityModel);
                boolean toResult = matchesTo(cityModel);
                if (fromResult && toResult) {
                    list.add(cityModel);
                }
            }
            showFilteredCities(list);
        }
    }

    private void showFilteredCities(ArrayList<UpperLowerCityModel> list) {
        cityAdapter.setCities(list);
    }

    /**
     * A null model passes; otherwise an empty set or the unlimited entry accepts all, else the
     * departure city must be in the set.
     */
    private boolean matchesFrom(UpperLowerCityModel model) {
        return model == null || selectedFromCities.size() == 0 || selectedFromCities.contains(getString(R.string.bus_unlimited)) || selectedFromCities.contains(model.getFrom());
    }

    /**
     * Same rule as matchesFrom, applied to the arrival city.
     */
    private boolean matchesTo(UpperLowerCityModel model) {
        return model == null || selectedToCities.size() == 0 || selectedToCities.contains(getString(R.string.bus_unlimited)) || selectedToCities.contains(model.getTo());
    }

    // Replaces the list with a fixed set of city pairs
    private void fillCityData() {
        // Clearing first keeps repeated loads at exactly five pairs, four sharing one destination
        // and one going to another.
        allCities.clear();
        UpperLowerCityModel cityA = new UpperLowerCityModel();
        cityA.setFrom("杭州");
        cityA.setTo("苏州");
        UpperLowerCityModel cityB = new UpperLowerCityModel();
        cityB.setFrom("金华");
        cityB.setTo("苏州");
        UpperLowerCityModel cityC = new UpperLowerCityModel();
        cityC.setFrom("绍兴");
        cityC.setTo("苏州");
        UpperLowerCityModel cityD = new UpperLowerCityModel();
        cityD.setFrom("宁波");
        cityD.setTo("苏州");
        UpperLowerCityModel cityE = new UpperLowerCityModel();
        cityE.setFrom("嘉兴");
        cityE.setTo("上海");
        allCities.add(cityA);
        allCities.add(cityB);
        allCities.add(cityC);
        allCities.add(cityD);
        allCities.add(cityE);
    }

    private void loadCities() {
        // Marks the screen busy and shows a loading dialog before requesting pairs for the intent
        // cities and fromDate; each call creates a fresh BusListApi held in request.
        idle = false;
        BaseBusinessUtil.showLoadingDialog(this, "正在加载...");
        request = new BusListApi();
        request.fetchUpperLowerCities(fromCityName, toCityName, fromDate, new BaseApiImpl.IPostListener() {
            @Override
            public void post(Object o) {
                // Unchecked cast of the callback object to the expected result type.
                handleResult((ApiReturnValue<List<UpperLowerCityModel>>) o);
            }

            public void handleResult(ApiReturnValue<List<UpperLowerCityModel>> data) {
                // The dialog is dismissed first, then allCities is filled by fillCityData and
                // bound, and the bottom bar hidden in initViews is shown.
                BaseBusinessUtil.dissmissDialog(BusUpperLowerCityActivity.this);
                fillCityData();
                bottomBar.setVisibility(View.VISIBLE);
                bindCities(allCities);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BaseActivityHelper.DATE_PICK:
                    Date resultDate = (Date) data.getSerializableExtra("currentDate");
                    Calendar selectCal = DateUtil.DateToCal(resultDate, "yyyy-MM-dd");
                    // The picked date, normalised through yyyy-MM-dd, is copied into the existing
                    // fromDate object; the date bar is then synced and the pairs reloaded without
                    // the idle check the arrows use.
                    fromDate.setTimeInMillis(selectCal.getTimeInMillis());
                    dateSwitchView.onCurrentCalendarChanged(fromDate);
                    loadCities();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (popupView.isShow()) {
            popupView.hiden();
            ret = true;
        } else {
            ret = super.onKeyBack(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fl_filtrate_from_city) {
            // Opens only when closed, so a second tap cannot swap the adapter under an open popup.
            if (!popupView.isShow()) {
                popTitle.setText(getText(R.string.bus_filtrate_from_city));
                filterList.setAdapter(fromFilterAdapter);
                FrameLayout frameLayout = popupView.getContentLayout();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
                // The 280dp content height is set only in this branch; the arrival branch opens
                // with whatever height the layout already has.
                params.height = AppUtil.dip2px(this, 280);
                frameLayout.setLayoutParams(params);
                popupView.show();
            }
        } else if (i == R.id.fl_filtrate_to_city) {
            if (!popupView.isShow()) {
                popTitle.setText(getText(R.string.bus_filtrate_to_city));
                filterList.setAdapter(toFilterAdapter);
                popupView.show();
            }
        } else if (i == R.id.btnCancel) {
            // Cancel only hides; the visibility listener restores the applied ticks in both
            // adapters.
            popupView.hiden();
        } else if (i == R.id.btnConfirm) {
            popupView.hiden();
            // The clone makes the applied set a separate object from the adapter's set.
            selectedFromCities = (HashSet<String>) fromFilterAdapter.getSelectedStations().clone();
            // The dot marks an active restriction, hidden when nothing or the unlimited entry is
            // chosen, e.g. {unlimited, A} still hides it because unlimited matches all.
            if (selectedFromCities.contains(getString(R.string.bus_unlimited)) || selectedFromCities.size() == 0) {
                fromCityPoint.setVisibility(View.GONE);
            } else {
                fromCityPoint.setVisibility(View.VISIBLE);
            }
            selectedToCities = (HashSet<String>) toFilterAdapter.getSelectedStations().clone();
            if (selectedToCities.contains(getString(R.string.bus_unlimited)) || selectedToCities.size() == 0) {
                toCityPoint.setVisibility(View.GONE);
            } else {
                toCityPoint.setVisibility(View.VISIBLE);
            }
            // Rebuilds the grid from allCities with the newly applied sets.
            applyFilter();
        }
    }
}
