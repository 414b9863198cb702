/*
 * Lets the user pick a hotel city or destination and returns the choice to the calling screen as
 * an activity result. A task handed to ExecutorTool reads cities from the local database and
 * inserts header and summary rows for current location, history and hot cities. It builds a
 * letter-to-row index and then messages uiHandler, which gives the finished list to the adapter on
 * the main thread. In parallel, the first location fix triggers a server city lookup whose name is
 * appended to the location row's label. A search overlay debounces typing into server destination
 * queries and shows saved history when the box is empty. Tapping a destination reorders that
 * history and returns a city plus keyword, or opens a hotel detail page.
 */
package com.zt.hotel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.zt.base.ZTBaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.HotelCityModel;
import com.zt.base.uc.ClearEditText;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.LocationUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.MyLetterListView;
import com.zt.hotel.R;
import com.zt.hotel.adapter.CityListAdapter;
import com.zt.hotel.adapter.DestinationAdapter;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelCityByLBSModel;
import com.zt.hotel.model.HotelDestinationListModel;
import com.zt.hotel.model.HotelKeyWordMatchItem;
import com.zt.hotel.model.HotelKeyWordModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.navigation.HotelNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Clicks registered with setOnClickListener(this) reach the onClick override below; list
 * scrolling, row taps, side-letter touches and adapter city taps come through the implemented
 * interfaces.
 */
public class HotelStationSelectActivity extends ZTBaseActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        MyLetterListView.OnTouchingLetterChangedListener, CityListAdapter.OnCityClickListener {

    /**
     * Read from the intent and only forwarded when a hotel keyword opens the detail page.
     */
    private HotelQueryModel queryModel;
    private ListView stationList = null;
    private MyLetterListView letterListView = null;
    private CityListAdapter cityAdapter = null;
    private TextView indexTextView;
    private String selectedCityName = "";
    /**
     * Section label from the previous scroll callback; onScroll compares it with the current one
     * to decide when to show the overlay.
     */
    private String lastLetter = "";
    /**
     * True while indexTextView is shown, so hideIndex changes visibility only once per showing.
     */
    private boolean indexVisible;
    /**
     * Gates the scroll-driven overlay in onScroll; while false, scrolling leaves indexTextView
     * alone.
     */
    private boolean letterIndexEnabled;
    /**
     * Replaced wholesale by the loader task off the main thread; main-thread code reads the loaded
     * rows once the cityListWhat message arrives.
     */
    private ArrayList<HotelCityModel> cityList = new ArrayList<HotelCityModel>();
    private ArrayList<HotelCityModel> commonCities = new ArrayList<HotelCityModel>();// 历史记录
    private ArrayList<HotelCityModel> hotCities = new ArrayList<HotelCityModel>();// 热门城市
    /**
     * Name given to the current-location row; starts as the plain label and gains "|<city>" after
     * a successful location lookup.
     */
    private String myLocationLabel = "我的位置";
    /**
     * Last fix delivered to locationHandler; null until the first one, and taps on the location
     * row do nothing while it is null.
     */
    private BDLocation location;
    private LocationUtil locationUtil;
    /**
     * One reusable runnable, so removeCallbacks can cancel an earlier pending hide before a new
     * one is posted.
     */
    private HideIndexTask hideIndexTask = new HideIndexTask();
    /**
     * Header text without its leading "-" mapped to that header's row position; filled by
     * buildCityIndex, read by onTouchingLetterChanged.
     */
    private HashMap<String, Integer> letterIndexMap = new HashMap<String, Integer>();
    /**
     * The first three entries equal the labels of the headers inserted by the three add...Items
     * methods, so they resolve through letterIndexMap like the letters.
     */
    private String[] letters = new String[]{"当前", "历史", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private HotelJsRule requestManager;
    private DestinationAdapter historyAdapter; // 历史目的地adapter
    private LinearLayout destinationLayout; // 目的地搜索layout
    private ClearEditText searchEditText; // 查询输入框
    private ListView destinationList; // 目的地列表
    private TextView clearHistoryText; // 底部清空历史
    private View footerView; // 底部布局
    private final long searchDelay = 100L; // 输入框文字变化启动检索延迟
    private final int searchMessageWhat = 2; // 启动查询的what
    /**
     * Shallow snapshot taken after the headers are inserted; ArrayList.clone copies the list, not
     * the models in it.
     */
    private ArrayList<HotelCityModel> cityListCopy = new ArrayList<HotelCityModel>();
    /**
     * Message code that hands the loaded list, or later a relabelled location row, to the adapter.
     */
    private final int cityListWhat = 1;
    /**
     * Non-zero once a search has started; the stored request is cancelled before each new search
     * and in onDestroy.
     */
    private long callbackId = 0L;// 根据关键字检索目的地id
    private boolean cityListLoaded; // set on the main thread once the finished list has arrived

    /**
     * A Handler built without a Looper binds to the creating thread, here the main thread, so both
     * messages run where views may be touched.
     */
    private final Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case cityListWhat: // 更新内容为城市列表
                    cityListLoaded = true;
                    // Row 1 is the location row from addCurrentCityItems; rewriting its name on
                    // every delivery lets a label extended by searchCityByLocation show when this
                    // message is resent.
                    cityList.get(1).setCityName(myLocationLabel);
                    // Passes the loader's list object, replacing the empty list the adapter was
                    // built with.
                    cityAdapter.setCityList(cityList);
                    break;
                case searchMessageWhat: // 启动目的地搜索
                    // Runs searchDelay ms after the last edit, because afterTextChanged cancels
                    // and reposts this message on every change.
                    searchDestination();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_city);
        locationUtil = new LocationUtil(ZTConfig.getApplication());
        // The handler is attached before start() at the end of onCreate so the first fix has a
        // receiver.
        locationUtil.setLocHander(locationHandler);
        readIntent();
        // Must precede loadCityData and setupListeners: the loader's message uses cityAdapter, and
        // setupListeners uses destinationList, footerView and searchEditText.
        initViews();
        loadCityData();
        setupListeners();
        locationUtil.start();
    }

    /**
     * The insert helpers work by fixed positions, so they run in this order: location rows at 0–1,
     * history at 2–3, hot cities at 2–3 or 4–5.
     */
    private void loadCityData() {
        ExecutorTool.execute(new Runnable() {
            @Override
            public void run() {
                commonCities = TrainDBUtil.getInstance().getHotelCommonCity();
                cityList = TrainDBUtil.getInstance().getHotelCityInfo();
                hotCities = TrainDBUtil.getInstance().getHotHotelCity();

                addCurrentCityItems();
                addHistoryCityItems();
                addHotCityItems();
                cityListCopy = (ArrayList<HotelCityModel>) cityList.clone();
                // The index is built only after every insert, because each header insertion shifts
                // all later rows.
                buildCityIndex();
                // Sent last, so the main thread sees the finished list and index together.
                uiHandler.sendEmptyMessage(cityListWhat);
            }
        });
    }

    /**
     * Header rows are those whose name starts with "-"; the rest of the name becomes the key.
     * Example: "-热门" at position 4 gives 热门 → 4. A repeated key keeps the later position.
     */
    private void buildCityIndex() {
        for (int i = 0; i < cityList.size(); i++) {//生成字母对应的下标
            HotelCityModel model = cityList.get(i);
            if (!TextUtils.isEmpty(model.getCityName()) && model.getCityName().startsWith("-")) {
                String INITIAL = model.getCityName().substring(1, model.getCityName().length());
                letterIndexMap.put(INITIAL, i);
            }
        }
    }

    /**
     * getStringExtra returns null when the extra is absent, so selectedCityName can be null here.
     */
    private void readIntent() {
        Intent intent = getIntent();
        selectedCityName = intent.getStringExtra("selectedCityName");
        queryModel = (HotelQueryModel) intent.getSerializableExtra("queryModel");
    }

    private void initViews() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue), 0);
        stationList = (ListView) findViewById(R.id.stationList);
        indexTextView = (TextView) findViewById(R.id.indexTextView);
        letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        letterListView.setLetterData(letters);
        // Starts on the empty initial cityList; uiHandler later swaps in the loaded list with
        // setCityList.
        cityAdapter = new CityListAdapter(this, cityList, this);

        stationList.setAdapter(this.cityAdapter);
        stationList.setItemsCanFocus(false);
        // 1 is ListView.CHOICE_MODE_SINGLE.
        stationList.setChoiceMode(1);
        stationList.setOnScrollListener(this);
        stationList.setOnItemClickListener(this);
        letterListView.setOnTouchingLetterChangedListener(this);
        findViewById(R.id.flayBackLayout).setOnClickListener(this);
        findViewById(R.id.layCitySearch).setOnClickListener(this);
        destinationLayout = (LinearLayout) findViewById(R.id.lay_destination);
        // Taps on the overlay background reach onClick and close the search, like the cancel text.
        destinationLayout.setOnClickListener(this);
        searchEditText = (ClearEditText) findViewById(R.id.etxt_input);
        destinationList = (ListView) findViewById(R.id.list_destination);
        findViewById(R.id.txt_destination_cancel).setOnClickListener(this);
        // Inflated without a parent; setupListeners attaches it under destinationList, where it
        // holds the clear-history text.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_destination_bottom, null);
        clearHistoryText = (TextView) footerView.findViewById(R.id.txt_bottom_clear);
        clearHistoryText.setOnClickListener(this);
        destinationLayout.setOnClickListener(this);
    }

    /**
     * 加载当前城市
     */
    private void addCurrentCityItems() {
        // myLocationLabel starts non-empty and is only ever extended, so these two rows are
        // inserted; "当前" and "_当前" are what onScroll displays when each row is at the top.
        if (myLocationLabel != null && !myLocationLabel.isEmpty()) {
            // add title
            HotelCityModel nullCity = new HotelCityModel();
            nullCity.setCityName("-当前");
            nullCity.setCityPinYin("");
            nullCity.setCityBreviary("");
            nullCity.setCityFirstLetter("当前");
            cityList.add(0, nullCity);
            // add current city
            HotelCityModel curCity = new HotelCityModel();
            curCity.setCityName(myLocationLabel);
            curCity.setCityPinYin("");
            curCity.setCityBreviary("");
            curCity.setCityFirstLetter("_当前");
            cityList.add(1, curCity);
        }
    }

    /**
     * 加载历史记录
     */
    private void addHistoryCityItems() {
        // Only when history exists: a header at 2 and one row at 3 whose name joins every history
        // city with "|". Cities A, B, C give "A|B|C", with no trailing bar.
        if (commonCities != null && !commonCities.isEmpty()) {
            HotelCityModel hisCity = new HotelCityModel();
            hisCity.setCityName("-历史");
            hisCity.setCityPinYin("");
            hisCity.setCityBreviary("");
            hisCity.setCityFirstLetter("历史");
            cityList.add(2, hisCity);

            HotelCityModel hisCity1 = new HotelCityModel();
            String cityNames = "";
            for (int i = 0; i < commonCities.size(); i++) {
                String curCityName = commonCities.get(i).getCityName();
                cityNames += curCityName;
                if (i != commonCities.size() - 1) {
                    cityNames += "|";
                }
            }
            hisCity1.setCityName(cityNames);
            hisCity1.setCityPinYin("");
            hisCity1.setCityBreviary("");
            hisCity1.setCityFirstLetter("_历史");
            cityList.add(3, hisCity1);
        }
    }

    /**
     * 加载热门城市
     */
    public void addHotCityItems() {
        // Directly after the two location rows, or after the two history rows when those were
        // inserted.
        int startLocation = 2;
        if (commonCities != null && !commonCities.isEmpty()) {
            startLocation = 4;
        }
        HotelCityModel hotCity = new HotelCityModel();
        hotCity.setCityName("-热门");
        hotCity.setCityPinYin("");
        hotCity.setCityBreviary("");
        hotCity.setCityFirstLetter("热门");
        cityList.add(startLocation, hotCity);
        int size = hotCities.size();
        // With no hot cities the loop adds nothing, and the header plus a row with an empty name
        // are still inserted.
        String cityNames = "";
        for (int i = 0; i < size; i++) {
            cityNames += hotCities.get(i).getCityName();
            if (i != size - 1) {
                cityNames += "|";
            }
        }
        HotelCityModel subHotCity = new HotelCityModel();
        subHotCity.setCityName(cityNames);
        subHotCity.setCityPinYin("");
        subHotCity.setCityBreviary("");
        subHotCity.setCityFirstLetter("_热门");
        cityList.add(startLocation + 1, subHotCity);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, then the id decides the local action.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.flayBackLayout) {//返回
            finish();
        } else if (id == R.id.layCitySearch) {//进入搜索
            destinationLayout.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Toggles the keyboard, showing it when hidden, after focus moves to the search box.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.txt_destination_cancel || id == R.id.lay_destination) {//取消
            destinationLayout.setVisibility(View.GONE);
            searchEditText.clearFocus();
            // Clearing the text fires afterTextChanged with an empty value, which reloads saved
            // history for the next time the overlay opens.
            searchEditText.setText("");
        } else if (id == R.id.txt_bottom_clear) {//清空历史
            historyAdapter.clear();
            // Stores an empty string under the history key; refreshHistoryList and the destination
            // tap both read this key back.
            ZTSharePrefs.getInstance().commitData("hotelDesinationHistory", "");
            clearHistoryText.setTextColor(getResources().getColor(R.color.gray_c));
            clearHistoryText.setText("无搜索历史");
        }
    }

    /**
     * 滚动
     */
    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (letterIndexEnabled && cityList.size() > 0) {
            // firstVisibleItem indexes cityList directly, matching the adapter's rows.
            String firstLetter = cityList.get(firstVisibleItem).getCityFirstLetter();
            // The overlay appears only once two successive callbacks report the same section, so a
            // single callback does not show it.
            if (!indexVisible && firstLetter.equals(lastLetter)) {
                indexVisible = true;
                indexTextView.setVisibility(View.VISIBLE);
            }
            uiHandler.removeCallbacks(hideIndexTask);
            // Each callback pushes the hide back, so the overlay disappears 800 ms after the last
            // scroll event.
            uiHandler.postDelayed(hideIndexTask, 800);
            indexTextView.setText(firstLetter);
            lastLetter = firstLetter;
        }
    }

    private final class HideIndexTask implements Runnable {

        @Override
        public void run() {
            hideIndex();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Position indexes cityList directly; the row's model is returned with no keyword and the
        // screen closes.
        HotelCityModel  city = cityList.get(arg2);
        returnResult(city, null);
    }

    /**
     * 右边字母点击事件
     */
    @Override
    public void onTouchingLetterChanged(String path) {
        // A letter with no header in letterIndexMap is ignored; otherwise the list jumps to that
        // header and the overlay shows for 800 ms.
        if (letterIndexMap.get(path) != null) {
            int index = letterIndexMap.get(path);
            stationList.setSelection(index);
            indexTextView.setText(path);
            indexTextView.setVisibility(View.VISIBLE);
            indexVisible = true;
            uiHandler.removeCallbacks(hideIndexTask);
            uiHandler.postDelayed(hideIndexTask, 800);
        }
    }

    private void hideIndex() {
        if (indexVisible) {
            indexVisible = false;
            indexTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 返回结果给调用该Activity的Activity
     */
    private void returnResult(HotelCityModel city, HotelKeyWordModel keyWordModel) {
        // Callers read the extras "cityModel" and "hotelKeyWordModel"; the keyword is null for
        // plain city picks.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityModel", city);
        bundle.putSerializable("hotelKeyWordModel", keyWordModel);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCityClick(String cityName) {
        // Only the exact string "我的位置" takes the location branch, which builds a model from
        // coordinates and the lookup's cityId (0 until a lookup succeeds) rather than reading the
        // database.
        if ("我的位置".equals(cityName)) {
            if (location != null) {
                HotelCityModel city = new HotelCityModel();
                city.setLat(String.valueOf(location.getLatitude()));
                city.setLon(String.valueOf(location.getLongitude()));
                city.setCityId(cityId);
                String locDes = location.getLocationDescribe();
                // Name derivation: "在X附近" becomes "X附近"; an empty description falls back to
                // "<street>附近", and with no street either, to the full address string.
                if (!TextUtils.isEmpty(locDes) && locDes.startsWith("在")) {
                    locDes = locDes.replaceFirst("在", "");
                }
                if (TextUtils.isEmpty(locDes) && !TextUtils.isEmpty(location.getStreet())) {
                    locDes = location.getStreet() + "附近";
                }
                city.setCityName(TextUtils.isEmpty(locDes) ? location.getAddrStr() : locDes);
                returnResult(city, null);
            }
        } else {
            // Any other name is looked up in the local database and returned as the lookup gives
            // it.
            HotelCityModel city = TrainDBUtil.getInstance().getHotelCityByName(cityName);
            returnResult(city, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps a pending debounced search from starting after the screen is gone.
        uiHandler.removeMessages(searchMessageWhat);
        if (callbackId != 0L) {
            // Drops the in-flight request so its callback no longer fills historyAdapter.
            requestManager.breakCallback(callbackId);
        }
        locationUtil.stop();
        locationUtil.unRegisterLocationListener();
    }

    private void setupListeners() {
        requestManager = HotelJsRule.getInstance();
        historyAdapter = new DestinationAdapter(this);
        // addFooterView comes before setAdapter, which older Android versions require.
        destinationList.addFooterView(footerView);
        destinationList.setAdapter(historyAdapter);
        destinationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                HotelDestinationListModel model = historyAdapter.getModel(position);
                if (model != null) {
                    // Moves the tapped entry to the front: an equal entry is removed first so it
                    // is not stored twice, so [A,B,C] with C tapped becomes [C,A,B]; a null
                    // read-back starts a one-item list.
                    ArrayList<HotelDestinationListModel> historyDestinations = (ArrayList<HotelDestinationListModel>) JsonTools.getBeanList(
                            ZTSharePrefs.getInstance().getString("hotelDesinationHistory"),
                            HotelDestinationListModel.class);

                    if (historyDestinations == null) {
                        historyDestinations = new ArrayList<HotelDestinationListModel>();
                        historyDestinations.add(model);
                    } else {
                        if (historyDestinations.contains(model)) {
                            historyDestinations.remove(model);
                        }
                        historyDestinations.add(0, model);
                    }
                    ZTSharePrefs.getInstance().commitData("hotelDesinationHistory", historyDestinations);

                    HotelKeyWordModel mModel = new HotelKeyWordModel();
                    if (model.getKeyWordAttribute() != null) {
                        mModel.setDisPlayName(model.getKeyWordAttribute().getKeyWord());
                    }
                    HotelQueryTypeModel queryTypeModel = new HotelQueryTypeModel();
                    // Every keyword query sent from here uses query type 1; the item type and
                    // value are set per keyword type below.
                    queryTypeModel.setQueryType(1);

                    // Types 1 to 16 need the keyword attribute and the region; without them there is
                    // no keyword or city to return.
                    if (model.getKeyWordType() != 32 && model.getKeyWordType() != 64
                            && (model.getKeyWordAttribute() == null || model.getRegion() == null)) {
                        // History was already saved above, so an entry skipped here still moves to
                        // the front.
                        return;
                    }
                    HotelCityModel cityModel = new HotelCityModel();
                    // Region is optional only for types 32 and 64; the other types were required
                    // to have it above.
                    if (model.getRegion() != null) {
                        cityModel.setCityId(model.getRegion().getCityId());
                        cityModel.setCityName(model.getRegion().getCityName());
                        cityModel.setScenicId(model.getRegion().getDistrictId());
                    }
                    // Each listed type sets an item type and value and returns; a type not listed
                    // returns nothing and the screen stays open.
                    switch (model.getKeyWordType()) {
                        case 1:
                            queryTypeModel.setItemType(9);
                            // The value joins the geo string, the fixed "4|8", the keyword id and
                            // the keyword with "|": geo "g", id 12, keyword "k" give "g|4|8|12|k".
                            queryTypeModel.setItemValue(model.getKeyWordAttribute().getGeoStr() + "|" +
                                    "4|8|" + model.getKeyWordAttribute().getKeyWordId() + "|" + model.getKeyWordAttribute().getKeyWord());
                            mModel.setQueryTypeModel(queryTypeModel);
                            returnResult(cityModel, mModel);
                            break;
                        case 2:
                            queryTypeModel.setItemType(5);
                            // Types 2 and 4 send only the keyword id, as a string.
                            queryTypeModel.setItemValue(model.getKeyWordAttribute().getKeyWordId() + ""); //关键字ID
                            mModel.setQueryTypeModel(queryTypeModel);
                            returnResult(cityModel, mModel);
                            break;
                        case 4:
                            queryTypeModel.setItemType(4);
                            queryTypeModel.setItemValue(model.getKeyWordAttribute().getKeyWordId() + ""); //关键字ID
                            mModel.setQueryTypeModel(queryTypeModel);
                            returnResult(cityModel, mModel);
                            break;
                        case 8:
                        case 16:
                            queryTypeModel.setItemType(9);
                            // Same layout as type 1, with "4|5" in place of "4|8".
                            queryTypeModel.setItemValue(model.getKeyWordAttribute().getGeoStr() + "|" +
                                    "4|5|" + model.getKeyWordAttribute().getKeyWordId() + "|" + model.getKeyWordAttribute().getKeyWord());
                            mModel.setQueryTypeModel(queryTypeModel);
                            returnResult(cityModel, mModel);
                            break;
                        case 32:// 专题
                            // A topic returns only the region's city, with no keyword; without a
                            // region nothing is returned.
                            if (model.getRegion() != null) {
                                HotelCityModel topicCity = new HotelCityModel();
                                topicCity.setCityId(model.getRegion().getCityId());
                                topicCity.setCityName(model.getRegion().getCityName());
                                topicCity.setScenicId(model.getRegion().getDistrictId());
                                returnResult(topicCity, null);
                            }
                            break;
                        case 64:
                            // 酒店关键字点击，直接跳转到该酒店详情页
                            HotelKeyWordMatchItem matchItem = new HotelKeyWordMatchItem();
                            if (model != null && model.getHotelInfo() != null && model.getKeyWordAttribute() != null) {
                                matchItem.setHotelInfo(model.getHotelInfo());
                                matchItem.setGeoList(model.getKeyWordAttribute().getGeoList());
                                matchItem.setItemName(model.getKeyWordAttribute().getKeyWord());
                                // Opens the detail page without calling returnResult, so this
                                // screen is not finished here.
                                HotelNavigator.openHotelDetailFromKeyWord(HotelStationSelectActivity.this, queryModel, matchItem);
                            }
                            break;
                    }
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including one that empties the box.
                historyAdapter.setKeyword(s.toString());
                // Cancelling before reposting debounces input: typing "abc" quickly sends a single
                // search 100 ms after the "c".
                uiHandler.removeMessages(searchMessageWhat);
                if (TextUtils.isEmpty(s)) {
                    // Empty text shows saved history with its footer instead of searching.
                    refreshHistoryList();
                } else {
                    uiHandler.sendEmptyMessageDelayed(searchMessageWhat, searchDelay);
                    // The clear-history footer is hidden while server results are shown.
                    footerView.setVisibility(View.GONE);

                }

            }
        });
        // Fills the history once at startup so the overlay shows it on first open.
        refreshHistoryList();
        searchEditText.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed for both key-down and key-up, so it triggers nothing further;
                // other keys pass through.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 刷新历史搜索
     */
    private void refreshHistoryList() {
        // Re-reads the stored JSON on every call, so changes written by the destination tap appear
        // next time.
        ArrayList<HotelDestinationListModel> historyDestinations = (ArrayList<HotelDestinationListModel>) JsonTools.getBeanList(
                ZTSharePrefs.getInstance().getString("hotelDesinationHistory"),
                HotelDestinationListModel.class);
        footerView.setVisibility(View.VISIBLE);
        historyAdapter.setModels(historyDestinations);
        if (historyAdapter.getCount() > 0) {
            clearHistoryText.setTextColor(ThemeUtil.getAttrsColor(this, R.attr.main_color));
            clearHistoryText.setText("清空搜索历史");
        } else {
            clearHistoryText.setTextColor(getResources().getColor(R.color.gray_c));
            clearHistoryText.setText("无搜索历史");
        }
    }

    /**
     * 启动根据关键字查询
     */
    private void searchDestination() {
        // Cancelling the previous request stops a slower, older response from replacing newer
        // results.
        if (callbackId != 0L) {
            requestManager.breakCallback(callbackId);
        }
        // The text is trimmed before sending, and the results replace the adapter's contents.
        callbackId = requestManager.getDestinationList(searchEditText.getText().toString().trim(),
                new ZTCallbackBase<List<HotelDestinationListModel>>() {
                    public void onSuccess(List<HotelDestinationListModel> t) {
                        super.onSuccess(t);
                        historyAdapter.setModels(t);
                    }
                });
    }

    /**
     * City id from the location lookup; reset to 0 before each lookup and left at 0 unless the
     * server returns a non-zero id.
     */
    private int cityId = 0;

    private void searchCityByLocation(String latitude, String longitude) {
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            cityId = 0;
            HotelJsRule.getInstance().getCityByLBS(latitude, longitude, new ZTCallbackBase() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    HotelCityByLBSModel model = (HotelCityByLBSModel) o;
                    // A null model or a zero id leaves cityId at 0 and the label unchanged.
                    if (model != null && model.getCityId() != 0) {
                        cityId = model.getCityId();
                        String cityName = model.getCityName();
                        HotelCityModel hsm = TrainDBUtil.getInstance().getHotelCityByName(cityName);
                        if (hsm != null) {
                            // Only a city found in the local database updates the label, which
                            // becomes "我的位置|城市名". Row 1 takes the label on the main thread
                            // when the finished list is handed to the adapter.
                            myLocationLabel = myLocationLabel + "|" + cityName;
                            // Before the list is delivered no resend is needed, because the
                            // loader's own cityListWhat message reads the updated label.
                            if (cityListLoaded) {
                                uiHandler.sendEmptyMessage(cityListWhat);
                            }
                        }
                    }
                }
            });
        }
    }

    private Handler locationHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            try {
                // A failure here, such as a missing "loc" parcel leaving location null, is caught
                // and logged, and then stop() below is skipped.
                location = (BDLocation) msg.getData().getParcelable("loc");
                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                searchCityByLocation(latitude, longitude);
                // Stopping after the first handled fix means the city lookup runs only once.
                locationUtil.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Both page-id overrides return fixed strings.
     */
    @Override
    protected String zxGeneratePageId() {
        return "10320661155";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320661168";
    }
}
