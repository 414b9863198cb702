/*
 * Lets the user pick a departure and an arrival station for the KeywordQuery passed in the intent,
 * and returns the completed query as the "result" extra. onCreate must call parseIntent before
 * initViews, because initViews reads keywordQuery. The full local list is loaded from the database
 * on a worker thread and then handed to the main thread. Typing either filters that list locally
 * or schedules a debounced online keyword search, whose results appear in a RecyclerView over the
 * list. The fields chooseFromStation, keyword and keyboardShowing are shared by the listeners and
 * by the runnables posted on mainHandler.
 */
package com.zt.train.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.Station;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SoftKeyBoardListener;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.MyLetterListView;
import com.zt.train.R;
import com.zt.train.adapter.KeywordStationAdapter;
import com.zt.train.adapter.StationListAdapter;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.KeywordQuery;
import com.zt.train6.model.KeywordSearchResult;
import com.zt.train6.model.KeywordStation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The letter index bar is registered with the letterChangedListener field, which repeats the logic
 * of this class's own onTouchingLetterChanged.
 */
public class TrafficStationSelectActivity extends ZTBaseActivity implements AdapterView.OnItemClickListener, MyLetterListView.OnTouchingLetterChangedListener {
    /**
     * Each keystroke that reaches scheduleSearch removes and reposts searchRunnable, so a request
     * is sent only after typing pauses for this many milliseconds.
     */
    public static final long INPUT_DEBOUNCE_DELAY = 300L;
    /**
     * If no online result arrives within this time, showFuzzyRunnable shows the local filter
     * instead; handleSearchResult removes that fallback when results do arrive.
     */
    public static final long SHOW_FUZZY_DELAY = 3000L;

    // views
    private EditText fromStationEdit;
    private EditText toStationEdit;
    private TextView indexView;
    private ListView localListView;
    RecyclerView fuzzySearchList;

    // data
    private boolean chooseFromStation;
    /**
     * This one query object is edited in place by setStationValue and confirmSelection, and is
     * itself put in the result intent; initViews dereferences it, so the intent must supply it.
     */
    private KeywordQuery keywordQuery;
    /**
     * Holds group header rows (names starting with "-"), rows of city names joined by "|", and
     * then every database station. It is changed only on the main thread. filterStations returns
     * this same object for an empty or unmatched query.
     */
    private ArrayList<Station> stations = new ArrayList<>();
    /**
     * Maps a header name without its leading "-" to that header's position in stations; it is used
     * to jump when a letter is touched.
     */
    private HashMap<String, Integer> stationIndexMap = new HashMap<>();
    /**
     * The text watcher only filters or searches while this is true. Text set from code after
     * hideKeyboard therefore starts no search.
     */
    private boolean keyboardShowing;

    // adapter
    private StationListAdapter localStationAdapter;
    KeywordStationAdapter fuzzySearchAdapter;

    /**
     * Holds the latest query; searchRunnable and showFuzzyRunnable read it when they run, not when
     * they are posted.
     */
    private String keyword;

    /**
     * All delayed work is posted to this handler so it can be cancelled with removeCallbacks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 热门城市列表名称
    private final String hotCityNames = "北京|上海|天津|西安|深圳|重庆|武汉|广州|成都|杭州|济南|南京|郑州|长春|哈尔滨|长沙|大连|沈阳|青岛|石家庄|南昌|合肥|福州|太原";

    /**
     * fuzzySearchList is only found inside initViews, so the RecyclerView setup has to come after
     * that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_station_choose);
        parseIntent(getIntent());

        initViews();

        SoftKeyBoardListener.setListener(this, new KeyboardVisibilityListener());
        loadStations();

        fuzzySearchAdapter = new KeywordStationAdapter(this);
        fuzzySearchAdapter.setListener(fuzzyStationListener);
        fuzzySearchList.setLayoutManager(new LinearLayoutManager(this));
        fuzzySearchList.setAdapter(fuzzySearchAdapter);
    }

    /**
     * When the extra is absent, the departure field is the one being chosen.
     */
    private void parseIntent(Intent intent) {
        chooseFromStation =
                intent.getBooleanExtra("isChooseFromStation", true);
        keywordQuery = (KeywordQuery) intent
                .getSerializableExtra("keywordQuery");
    }

    /**
     * Runs on every focus gain. It rebinds the title's right button to blueListener, which
     * confirms the selection.
     */
    private void updateTitle(boolean isFromState) {
        int txtBlueColor = ThemeUtil.getAttrsColor(context,
                R.attr.ty_night_blue_zx_blue);

        (isFromState ? initTitleSetColor("出发站", "确定", txtBlueColor)
                : initTitleSetColor("到达站", "确定", txtBlueColor)).setButtonClickListener(blueListener);
    }

    /**
     * The focus listener is attached before requestFocus, so the initial focus already sets the
     * weights and the title. The text watchers are added after setText, so the prefilled names
     * trigger no filtering.
     */
    private void initViews() {
        // 出发站、到达站编辑框
        fromStationEdit = (EditText) findViewById(R.id.train_station_choose_from_station);
        toStationEdit = (EditText) findViewById(R.id.train_station_choose_to_station);
        fromStationEdit.setOnFocusChangeListener(focusChangeListener);
        toStationEdit.setOnFocusChangeListener(focusChangeListener);
        fromStationEdit.setText(keywordQuery.getDepartureName());
        toStationEdit.setText(keywordQuery.getArrivalName());
        if (chooseFromStation) {
            fromStationEdit.requestFocus();
        } else {
            toStationEdit.requestFocus();
        }
        fromStationEdit.addTextChangedListener(textWatcher);
        toStationEdit.addTextChangedListener(textWatcher);

        // 索引文本
        indexView = (TextView) findViewById(R.id.train_station_choose_index_view);

        // 本地城市列表
        localListView = (ListView) findViewById(R.id.train_station_choose_local_list_view);
        // The adapter shares the stations list, which loadStations fills later.
        localStationAdapter = new StationListAdapter(this, stations, localStationListener);
        localListView.setAdapter(localStationAdapter);
        localListView.setItemsCanFocus(false);
        localListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        localListView.setOnItemClickListener(this);

        // 右侧字母列表
        MyLetterListView letterListView = (MyLetterListView) findViewById(R.id.train_station_choose_local_litter_list_view);
        letterListView.setOnTouchingLetterChangedListener(letterChangedListener);

        // title
        findViewById(R.id.train_station_choose_title_layout)
                .findViewById(R.id.titleLine).setVisibility(View.GONE);
        // hideKeyboard also resets keyboardShowing to false.
        hideKeyboard();

        // 模糊搜索
        fuzzySearchList = (RecyclerView) findViewById(R.id.train_station_choose_fuzzy_search_list_view);
    }

    /**
     * The database reads run through ExecutorTool. The rows are ordered: the common group (only
     * when non-empty), then the hot group, then all stations.
     */
    private void loadStations() {
        ExecutorTool.execute(new Runnable() {

            @Override
            public void run() {
                // 把数据库中的常用城市列表加到最上面
                List<Station> catchCities =  TrainDBUtil.getInstance().getTrainCommonStations();
                // 把数据库中保存的全部车站拉到内存
                List<Station> alls = TrainDBUtil.getInstance().getTrainAllStaionInfo();
                final List<Station> loaded = new ArrayList<>();
                // 常用城市
                loaded.addAll(buildCommonCitiesGroup(catchCities));
                // 热门城市
                loaded.addAll(buildHotCitiesGroup());
                loaded.addAll(alls);
                // The rows are built on a worker thread. The adapter holds the shared list, which
                // is only filled and refreshed after this post back to the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // stations is only appended to here, on the main thread.
                        stations.addAll(loaded);
                        // Runs synchronously: it rebuilds the index map and then notifies the
                        // adapter.
                        refreshLocalRunnable.run();
                    }
                });
            }
        });
    }

    /**
     * Kept as a field so it can be called directly once loading finishes.
     */
    private final Runnable refreshLocalRunnable = new Runnable() {
        @Override
        public void run() {
            buildIndexMap(stations);
            localStationAdapter.notifyDataSetChanged();
        }
    };

    // 记录各分组标题（以"-"开头）在列表中的位置
    private void buildIndexMap(List<Station> stationList) {
        // For example, the header "-热门城市" at position 2 is stored as "热门城市" → 2. The map is never
        // cleared, so a later call overwrites keys that are equal.
        for (int i = 0; i < stationList.size(); i++) {
            Station station = stationList.get(i);
            if (!TextUtils.isEmpty(station.getName()) && station.getName().startsWith("-")) {
                String indexKey = station.getName().substring(1, station.getName().length());
                stationIndexMap.put(indexKey, i);
            }
        }
    }

    // 构建常用城市组
    private List<Station> buildCommonCitiesGroup(List<Station> catchCities) {
        // When PubFun reports catchCities as empty, no rows are produced, so the letter index
        // finds no key for this group.
        List<Station> commonStations = new ArrayList<>();
        if (!PubFun.isEmpty(catchCities)) {
            // 常用城市标题
            Station commonStation = new Station();
            commonStation.setName("-常用城市");
            commonStation.setPinYin("");
            commonStation.setPinYinHead("");
            commonStation.setIndexKey("常用");
            commonStations.add(commonStation);

            // 常用城市列表
            Station station = new Station();
            // Joins the names with "|", so the cities A, B and C become the single row "A|B|C";
            // filterStations keeps any row containing "|".
            StringBuilder stringBuilder = new StringBuilder();
            int size = catchCities.size();
            for (int i = 0; i < size; i++) {
                stringBuilder.append(catchCities.get(i).getName());
                if (i != size - 1) {
                    stringBuilder.append("|");
                }
            }
            station.setName(stringBuilder.toString());
            station.setPinYinHead("");
            station.setPinYin("");
            station.setIndexKey("_常用");
            commonStations.add(station);
        }
        return commonStations;
    }

    // 构建热门城市组
    public List<Station> buildHotCitiesGroup() {
        // Always returns exactly two rows: the header and one row holding the whole hotCityNames
        // string.
        List<Station> hotStations = new ArrayList<Station>();

        // 热门城市标题
        Station hotStation = new Station();
        hotStation.setName("-热门城市");
        hotStation.setPinYin("");
        hotStation.setPinYinHead("");
        hotStation.setIndexKey("热门");
        hotStations.add(hotStation);

        // 热门城市列表
        hotStation = new Station();
        hotStation.setName(hotCityNames);
        hotStation.setPinYinHead("");
        hotStation.setPinYin("");
        hotStation.setIndexKey("_热门");
        hotStations.add(hotStation);

        return hotStations;
    }

    /**
     * Tracks soft keyboard visibility for the text watcher's guard.
     */
    private class KeyboardVisibilityListener implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        @Override
        public void keyBoardShow(int height) {
            keyboardShowing = true;
        }

        @Override
        public void keyBoardHide(int height) {
            keyboardShowing = false;
        }
    }

    /**
     * Uses indexView's window token, so initViews must already have run.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(indexView.getWindowToken(), 0);
        keyboardShowing = false;
    }

    /**
     * For each side whose code is empty, looks the name up in the database. If the lookup fails,
     * it shows a toast and returns without finishing. A departure code found before an arrival
     * failure stays in keywordQuery. Local picks carry an empty code and always go through this
     * lookup; online picks carry a code and skip it.
     */
    private void confirmSelection() {
        // 出发站
        if (TextUtils.isEmpty(keywordQuery.getDepartureCode())) {
            Station fromStation = TrainDBUtil.getInstance().getTrainStation(keywordQuery.getDepartureName());
            if (fromStation == null || TextUtils.isEmpty(fromStation.getCode())) {
                showToastMessage("请选择出发站名");
                return;
            }
            keywordQuery.setDepartureCode(fromStation.getCode());
        }

        // 到达站
        if (TextUtils.isEmpty(keywordQuery.getArrivalCode())) {
            Station toStation = TrainDBUtil.getInstance().getTrainStation(keywordQuery.getArrivalName());
            if (toStation == null || TextUtils.isEmpty(toStation.getCode())) {
                showToastMessage("请选择到达站名");
                return;
            }
            keywordQuery.setArrivalCode(toStation.getCode());
        }

        // Only after both codes are present is the analytics event sent and the result returned.
        trackAirportSearch(keywordQuery);
        Intent intent = new Intent();
        intent.putExtra("result", keywordQuery);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * chooseFromStation decides which half of keywordQuery receives the name and code.
     */
    private void setStationValue(String stationName, String stationCode) {
        if (chooseFromStation) {
            keywordQuery.setDepartureName(stationName);
            keywordQuery.setDepartureCode(stationCode);
        } else {
            keywordQuery.setArrivalName(stationName);
            keywordQuery.setArrivalCode(stationCode);
        }
    }

    /**
     * Cancels any in-flight request and pending debounce, so a late result cannot reopen the
     * online list. A departure pick moves focus to arrival. An arrival pick confirms when the
     * departure text is non-empty, and otherwise returns focus to departure.
     */
    private void onStationPicked(String stationName, String stationCode) {
        cancelSearchCallback();
        mainHandler.removeCallbacks(searchRunnable);
        setStationValue(stationName, stationCode);
        if (chooseFromStation) {
            // setText fires the text watcher, but callers hide the keyboard first, so a longer
            // name starts no search.
            fromStationEdit.setText(keywordQuery.getDepartureName());
            toStationEdit.requestFocus();
        } else {
            toStationEdit.setText(keywordQuery.getArrivalName());
            if (TextUtils.isEmpty(fromStationEdit.getText())) {
                fromStationEdit.requestFocus();
            } else {
                confirmSelection();
            }
        }
    }

    /**
     * A whole-CJK label gets "城市" appended, so "热门" becomes "热门城市" and matches the header "-热门城市";
     * a letter such as "B" is looked up as it is. On a match the list jumps there and the letter
     * overlay shows for 800 ms.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        // 热门、常用特殊处理
        if (s.matches("[\u4e00-\u9fa5]+$")) {
            s += "城市";
        }

        if (stationIndexMap.get(s) != null) {
            int position = stationIndexMap.get(s);
            localListView.setSelection(position);
            indexView.setText(s);
            indexView.setVisibility(View.VISIBLE);
            mainHandler.removeCallbacks(hideIndexRunnable);
            mainHandler.postDelayed(hideIndexRunnable, 800);
        }
    }

    /**
     * This is the instance attached to the letter bar in initViews.
     */
    private MyLetterListView.OnTouchingLetterChangedListener letterChangedListener = new MyLetterListView.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // 热门、常用特殊处理
            if (s.matches("[\u4e00-\u9fa5]+$")) {
                s += "城市";
            }

            if (stationIndexMap.get(s) != null) {
                int position = stationIndexMap.get(s);
                localListView.setSelection(position);
                indexView.setText(s);
                indexView.setVisibility(View.VISIBLE);
                mainHandler.removeCallbacks(hideIndexRunnable);
                mainHandler.postDelayed(hideIndexRunnable, 800);
            }
        }
    };

    /**
     * Posted 800 ms after each letter touch; earlier posts are removed first, so the overlay hides
     * 800 ms after the last touch.
     */
    private final Runnable hideIndexRunnable = new Runnable() {
        @Override
        public void run() {
            indexView.setVisibility(View.INVISIBLE);
        }
    };


    /**
     * The position is checked against the adapter's current list, which may be filtered, before
     * reading from it. The name is passed with an empty code, so confirmSelection resolves the
     * code from the database.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (localStationAdapter.getStations().size() > position) {
            hideKeyboard();
            if(chooseFromStation){
                showLocalFilter("");
            }
            onStationPicked(localStationAdapter.getStations().get(position).getName(), "");
        }
    }

    /**
     * The focused box gets weight 6 against 4, and requestLayout on the parent applies the change.
     * Focus also switches which side later picks write to.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                int id = v.getId();
                LinearLayout.LayoutParams fromParams = (LinearLayout.LayoutParams) fromStationEdit.getLayoutParams();
                LinearLayout.LayoutParams toParams = (LinearLayout.LayoutParams) toStationEdit.getLayoutParams();
                 if (id == R.id.train_station_choose_from_station) {
                    chooseFromStation = true;
                    fromParams.weight=6;
                    toParams.weight=4;
                } else if (id == R.id.train_station_choose_to_station) {
                    chooseFromStation = false;
                    fromParams.weight=4;
                    toParams.weight=6;
                }
                v.getParent().requestLayout();
                updateTitle(chooseFromStation);
            }
        }
    };

    /**
     * Right title button: validates and returns the query.
     */
    private IButtonClickListener blueListener = new IButtonClickListener() {
        @Override
        public void right(View v) {
            confirmSelection();
        }
    };

    /**
     * Adapter callback that follows the same path as onItemClick but receives the name directly.
     */
    private final StationListAdapter.OnStationSelectListener localStationListener = new StationListAdapter.OnStationSelectListener() {
        @Override
        public void onStationSelected(String stationName) {
            hideKeyboard();
            if(chooseFromStation){
                showLocalFilter("");
            }
            onStationPicked(stationName, "");
        }
    };

    // 是否允许在线搜索交通站点
    final boolean allowTrafficSearch = ZTConfig.getBoolean("allow_traffic_search",true);

    /**
     * Empty text clears pending work, restores the full list and clears the stored name and code.
     * A single non-Chinese character, for example "b", filters locally by pinyin. Anything longer
     * acts only while the keyboard is showing: it searches online when allowed and the network is
     * up, and otherwise filters locally. In every case the typed text is stored with an empty
     * code.
     */
    private TextWatcher textWatcher = new AppViewUtil.BaseTextWatch() {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                cancelSearchCallback();
                removeSearchCallbacks();
                showLocalFilter("");
                setStationValue("", "");
            } else if (s.length()== 1 && !PubFun.isChinese(s.toString())){
                setStationValue(s.toString(),"");
                showLocalFilter(s.toString());
            }else{
                if (keyboardShowing && allowTrafficSearch) {
                    setStationValue(s.toString(), "");
                    if (AppUtil.isNetworkAvailable(context)) {
                        scheduleSearch(s.toString());
                    } else {
                        // With no network, the local list filtered by the same text stands in for
                        // online results.
                        showLocalFilter(s.toString());
                        showToastMessage("网络不可用，将为您查询本地数据");
                    }
                    return;
                }
                if (keyboardShowing && !allowTrafficSearch) {
                    setStationValue(s.toString(), "");
                    showLocalFilter(s.toString());
                }
            }
        }
    };

    // Search
    //----------------------------------------------------------------------------------------------
    private long searchCallbackId = 0;

    /**
     * An id of 0 means no request is outstanding; breakCallback stops delivery of that request's
     * result.
     */
    private void cancelSearchCallback() {
        if (searchCallbackId != 0) {
            JsTrainApi.getInstance().breakCallback(searchCallbackId);
            searchCallbackId = 0;
        }
    }

    /**
     * Reads keyword at run time, so only the latest text is searched.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            startSearch(keyword);
        }
    };

    /**
     * Removes both the debounced search and the delayed local fallback.
     */
    private void removeSearchCallbacks() {
        mainHandler.removeCallbacks(searchRunnable);
        mainHandler.removeCallbacks(showFuzzyRunnable);
    }

    /**
     * The request id is kept for cancellation. Errors are ignored, so the 3000 ms
     * showFuzzyRunnable still shows local results as a fallback.
     */
    private void startSearch(String keyword) {
        searchCallbackId = JsTrainApi.getInstance().searchStationByKeyword(keyword, new ZTCallbackBase<KeywordSearchResult>() {
            @Override
            public void onSuccess(KeywordSearchResult result) {
                handleSearchResult(result);
            }

            @Override
            public void onError(TZError error) {}

            public void handleSearchResult(KeywordSearchResult result) {
                mainHandler.removeCallbacks(showFuzzyRunnable);
                // 搜索出结果了
                fuzzySearchAdapter.showResult(result);
                fuzzySearchAdapter.notifyDataSetChanged();
                setFuzzyVisible(View.VISIBLE);

                trackEmptyResult(result);
            }
        });
    }

    /**
     * Typing "be" posts a search at +300 ms and a fallback at +3000 ms. Typing "bei" within 300 ms
     * removes both and reposts them, so only "bei" is sent.
     */
    void scheduleSearch(String query) {
        keyword = query;
        cancelSearchCallback();
        removeSearchCallbacks();
        mainHandler.postDelayed(searchRunnable, INPUT_DEBOUNCE_DELAY);

        // 三秒内没有搜索结果时，显示本地可能的结果
        mainHandler.postDelayed(showFuzzyRunnable, SHOW_FUZZY_DELAY);
    }

    /**
     * Null clicks are ignored; a valid click selects the station and records its type.
     */
    private final KeywordStationAdapter.OnStationClickListener fuzzyStationListener =
            new KeywordStationAdapter.OnStationClickListener() {

                @Override
                public void onStationClick(KeywordStation station) {
                    if (station != null) {
                        onFuzzyStationSelected(station);

                        trackStationType(station);
                    }
                }
            };

    /**
     * The online list is hidden when a departure is picked or when focus will return to an empty
     * departure. Otherwise confirmSelection is about to finish the screen. The real name and code
     * are passed, so no database lookup is needed.
     */
    void onFuzzyStationSelected(KeywordStation station) {
        hideKeyboard();
        if (chooseFromStation || TextUtils.isEmpty(fromStationEdit.getText())) {
            setFuzzyVisible(View.GONE);
        }
        onStationPicked(station.getRealName(), station.getCode());
    }

    /**
     * Hiding also clears the adapter's results, so a later VISIBLE without new results shows an
     * empty list.
     */
    void setFuzzyVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            fuzzySearchList.setVisibility(View.VISIBLE);
        } else {
            fuzzySearchAdapter.clearResults();
            fuzzySearchAdapter.notifyDataSetChanged();
            fuzzySearchList.setVisibility(View.GONE);
        }
    }

    /**
     * Posting with zero delay runs the filter after the current callback returns, using the
     * keyword set here.
     */
    private void showLocalFilter(String query) {
        keyword = query;
        mainHandler.postDelayed(showFuzzyRunnable, 0);
    }

    /**
     * Shows the locally filtered stations in the main list and hides the online list.
     */
    private final Runnable showFuzzyRunnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<Station> filteredStations = filterStations(keyword);

            //显示本地结果，需要先隐藏模糊搜索
            setFuzzyVisible(View.GONE);
            localStationAdapter.setStations(filteredStations);  //设置本地过滤出来的结果
        }
    };

    /**
     * Header and group rows are kept provisionally, and indexPos tracks the last one. When another
     * such row lands right after it, so no station matched in between, the earlier one is removed.
     * With [-A, 安庆, -B, 北京] and "b", -A is dropped when -B follows it, giving [-B, 北京].
     */
    private ArrayList<Station> filterStations(String s) {
        if (TextUtils.isEmpty(s)) {
            return stations;
        }
        ArrayList<Station> filteredStations = new ArrayList<>();
        int indexPos = -1;    // 最近一个分组项在结果中的位置
        for (Station ss : stations) {
            String pinYinTxt = ss.getPinYin();
            String pinyinJianPin = ss.getPinYinHead();

            String nameTxt = ss.getName();
            if (!TextUtils.isEmpty(nameTxt)) {
                // A station matches on a pinyin or initials prefix in the typed, lower or upper
                // case, or when its name contains the query.
                if (!nameTxt.startsWith("-") && !nameTxt.contains("|")) {
                    // 拼音或拼音简拼以关键字开头，或名称包含关键字时加入结果集
                    if (pinYinTxt.startsWith(s)
                            || pinYinTxt.startsWith(s.toLowerCase())
                            || pinYinTxt.startsWith(s.toUpperCase())
                            || pinyinJianPin.startsWith(s)
                            || pinyinJianPin.startsWith(s.toLowerCase())
                            || pinyinJianPin.startsWith(s.toUpperCase())
                            || nameTxt.indexOf(s) != -1) {
                        filteredStations.add(ss);
                    }
                } else {
                    // 分组标题和城市组合项直接保留
                    filteredStations.add(ss);
                    /*
                     * 上一个分组项后面没有匹配的车站时，删除上一个分组项
                     */
                    int index =  filteredStations.size() - 1;
                    // (index - indexPos) == 1 means the previous kept header is directly before
                    // the new row.
                    if ((index - indexPos) == 1) {
                        if (indexPos >= 0) {
                            filteredStations.remove(indexPos);
                            index = index - 1;
                        }
                    }
                    indexPos = index;
                }
            }
        }

        // One remaining row is only a lone kept row, for example the last header after a query
        // that matched nothing; it is cleared.
        if (filteredStations.size() == 1) {
            // 只剩一项时清空结果
            filteredStations.clear();
        }

        // Drops a trailing header that has no matches after it.
        if (indexPos == (filteredStations.size() - 1) && indexPos >= 0) {
            // 末尾的分组项后面没有匹配的车站时删除
            filteredStations.remove(indexPos);
        }

        // 没有匹配结果时显示全部车站
        if (filteredStations.isEmpty()) {
            // Returns the shared stations object itself, so the adapter shows the full list.
            filteredStations = stations;
        }
        return filteredStations;
    }

    /**
     * Maps the station's type string to an analytics event; other types record nothing.
     */
    void trackStationType(KeywordStation station) {
        if ("plane".equalsIgnoreCase(station.getType())) {
            addUmentEventWatch("search_jichang");
        } else if ("city".equalsIgnoreCase(station.getType())) {
            addUmentEventWatch("search_city");
        } else if ("bus".equalsIgnoreCase(station.getType())) {
            addUmentEventWatch("search_qiche");
        } else if ("train".equalsIgnoreCase(station.getType())) {
            addUmentEventWatch("search_huoche");
        } else if ("scenic".equalsIgnoreCase(station.getType())) {
            addUmentEventWatch("search_jingdian");
        }
    }

    // 出发站和到达站都是机场时记录事件
    void trackAirportSearch(KeywordQuery keywordQuery) {
        // Records an event only when both names are non-empty and both contain "机场".
        if (keywordQuery != null && !TextUtils.isEmpty(keywordQuery.getDepartureName()) && keywordQuery.getDepartureName().contains("机场") && !TextUtils.isEmpty(keywordQuery.getArrivalName()) && keywordQuery.getArrivalName().contains("机场")) {
            addUmentEventWatch("search_bothJP");
        }
    }

    // 搜索无结果时记录事件
    void trackEmptyResult(KeywordSearchResult result) {
        // A null result counts as empty, as does a result whose two lists are both empty.
        if (result == null|| (result.getTrainStations().isEmpty()&& result.getOthers().isEmpty())) {
            addUmentEventWatch("search_null");
        }
    }





}
