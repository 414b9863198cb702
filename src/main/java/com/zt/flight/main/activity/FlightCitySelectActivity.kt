/*
 * Shows a flight city picker in which the user picks one or more cities from a 4-column grid, or
 * searches for them in an expandable list laid over the grid. onCreate reads options from
 * scriptData or intent extras, binds the views and wires the adapters. It then starts
 * fetchAllCities and a location lookup, and both end in setupData, which rebuilds the flat items
 * list from the nearby, common, hot, destination-table and alphabet data. Typing either schedules
 * a delayed remote fuzzy search or, when offline, filters allCities locally. Picks collect in
 * selectedCities: single-select returns at once through finishWithResult, while multi-select adds
 * removable tag chips up to maxSelectedCities and returns when the confirm button is pressed.
 */
package com.zt.flight.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.zt.base.BaseActivity
import com.zt.base.BaseApplication
import com.zt.base.business.ZTCallbackBase
import com.zt.base.config.ZTConfig
import com.zt.base.core.api2.api.Api
import com.zt.base.db.TrainDBUtil
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.StationModel
import com.zt.flight.model.FlightFuzzySearchItem
import com.zt.flight.model.FlightFuzzySearchResult
import com.zt.base.uc.ToastView
import com.zt.base.utils.AppUtil
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.JSONObjectBuilder
import com.zt.base.utils.JsonTools
import com.zt.base.utils.PubFun
import com.zt.base.utils.SYLog
import com.zt.base.utils.SoftKeyBoardListener
import com.zt.base.utils.StatusBarUtil
import com.zt.base.utils.StringUtil
import com.zt.base.widget.MyLetterListView
import com.zt.flight.R
import com.zt.flight.common.service.AsyncRequestLauncher
import com.zt.flight.common.service.FuzzySearchService
import com.zt.flight.common.widget.decoration.GridSpaceDecoration
import com.zt.flight.mvp.contract.city.CityPickContract
import com.zt.flight.adapter.FuzzySearchAdapter
import com.zt.flight.main.adapter.binder.citypick.CityPickDefaultItemBinder
import com.zt.flight.main.adapter.binder.citypick.CityPickFuzzyBinder
import com.zt.flight.main.adapter.binder.citypick.CityPickMoreBinder
import com.zt.flight.main.adapter.binder.citypick.CityPickNearbyBinder
import com.zt.flight.main.adapter.binder.citypick.CityPickTitleBinder
import com.zt.flight.main.adapter.binder.citypick.model.CityPickMore
import com.zt.flight.main.adapter.binder.citypick.model.CityPickTitle
import com.zt.flight.main.model.FlightFuzzyStationResponse
import com.zt.flight.main.model.FlightHotCitiesResponse
import com.zt.flight.main.model.FlightNearbyCity
import com.zt.flight.model.FuzzySearchRequest
import com.zt.flight.main.mvp.presenter.FlightCityPickPresenterImpl

import ctrip.android.imkit.wiget.refreshv2.util.DensityUtil
import ctrip.android.location.CTGeoAddress
import ctrip.android.location.CTLocationListener
import ctrip.android.location.CTLocationManager

import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import java.io.Serializable

/**
 * The route annotation registers this activity under the given path, so callers can open it
 * through the router by path.
 */
@Route(path = "/flight/flightCitySelect")
class FlightCitySelectActivity : BaseActivity() {
    
    /**
     * Returned by getTAG.
     */
    private val className: String = this::class.java.name
    private val flightHotStation: String = ""
    private val globalFlightHotStation: String = ""
    /**
     * Letter data for the side index bar; initData installs it, and setupData puts it back
     * whenever no destination-table response is shown.
     */
    private val indexLetters: Array<String> = arrayOf("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
    /**
     * Letter list that setupData swaps into the side bar while the destination-table row is
     * present.
     */
    private val fuzzyIndexLetters: Array<String> = arrayOf("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
    /**
     * Flat list of mixed row objects (titles, "more" markers, stations, the destination-table
     * response) that the adapter renders; setupData rebuilds it and onMoreClick splices into it.
     */
    private val items: Items = Items(700)
    private val adapter: MultiTypeAdapter = MultiTypeAdapter(items)
    /**
     * Main-looper handler used for the debounced searches, for hiding the index letter and for the
     * delayed finish.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val nearbyCities: MutableList<StationModel> = arrayListOf()
    private val commonCities: MutableList<FlightAirportModel> = arrayListOf()
    private val hotCities: MutableList<FlightAirportModel> = arrayListOf()
    private val allCities: MutableList<FlightAirportModel> = arrayListOf()
    /**
     * Maps a section key to the stations hidden behind that section's CityPickMore row;
     * splitSection and setupData fill it and onMoreClick reads it.
     */
    private val groupedCities: MutableMap<String, MutableList<StationModel>> = mutableMapOf()
    /**
     * Current picks in order; membership is always tested by uId, and this list is what
     * finishWithResult returns.
     */
    private val selectedCities: MutableList<StationModel> = arrayListOf()
    /**
     * Id returned by the fuzzy search service for the latest request, handed back to breakCallback
     * when a newer search starts.
     */
    private var fuzzySearchTaskId: Long = -1
    private val searchDelay: Long = 300
    private val searchTimeout: Long = 3000
    private var titleText: String = ""
    /**
     * 2 shows both tabs; any other value hides the tab bar and selects the tab at that index.
     * onFuzzyItemSelected also uses it: 0 rejects international results and 1 rejects domestic
     * ones.
     */
    private var citySelectType: Int = 2
    /**
     * Upper bound on selectedCities in multi-select mode, checked before each add.
     */
    private var maxSelectedCities: Int = 6
    
    private lateinit var tvClose: TextView
    private lateinit var tvTitle: TextView
    private lateinit var etSearch: AppCompatEditText
    private lateinit var mTabLayout: TabLayout
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLitterView: MyLetterListView
    private lateinit var searchContentView: ExpandableListView
    private lateinit var tvConform: TextView
    private lateinit var tvIndexView: TextView
    private lateinit var hsvTagContent: HorizontalScrollView
    private lateinit var llSelected: LinearLayout
    private lateinit var bottomView: View
    /**
     * Grid with 4 spans; the span lookup set in initData decides which rows fill a whole line.
     */
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var mCityPresenter: FlightCityPickPresenterImpl

    /**
     * Destination-table data. When it is non-null, setupData inserts it as one full-width row and
     * switches the letter bar. fetchAllCities resets it to null on every run.
     */
    private var fuzzyStationResponse: FlightFuzzyStationResponse? = null
    private var searchAdapter: FuzzySearchAdapter? = null
    /**
     * Keyword read by localSearchRunnable when it runs, not when it is posted.
     */
    private var searchKeyword: String? = null
    /**
     * Gates searching in searchTextWatcher; KeyboardVisibilityListener sets it and hideKeyboard
     * clears it.
     */
    private var keyboardShown: Boolean = false
    private var isMultiSelect: Boolean = false
    /**
     * 3 loads the destination table on both tabs, 2 only on tab 1, 1 only on tab 0; any other
     * value never loads it.
     */
    private var needFuzzyStationType: Int = 0
    /**
     * When true, initEvent selects tab 1 after registering the tab listener, so the selection
     * itself triggers another fetchAllCities.
     */
    private var isOnGlobalTab: Boolean = false
    /**
     * Cities preselected by the caller; initData replays each one through selectStation.
     */
    private var cityList: List<FlightAirportModel>? = null

    override fun tyGeneratePageId(): String {
        return ""
    }

    override fun zxGeneratePageId(): String {
        return ""
    }

    fun getTAG(): String {
        return className
    }

    /**
     * Finds the first row for the touched letter, shows the letter in the overlay, restarts the
     * hide timer and scrolls that row to the top. When no row matches (-1), only the overlay
     * changes.
     */
    private var letterChangedListener = object : MyLetterListView.OnTouchingLetterChangedListener {
        override fun onTouchingLetterChanged(s: String) {
            val position = findPositionByLetter(s)
            tvIndexView.text = s
            tvIndexView.visibility = View.VISIBLE
            // Removing the pending hide before posting a new one keeps the overlay visible during
            // a drag, until 800 ms after the last letter change.
            handler.removeCallbacks(hideIndexRunnable)
            handler.postDelayed(hideIndexRunnable, 800)
            addUmentEventWatch("")
            if (position >= 0) {
                // An offset of 0 aligns the title row with the top edge, instead of merely
                // scrolling it into view.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    private val hideIndexRunnable = Runnable {
        tvIndexView.visibility = View.INVISIBLE
    }

    /**
     * Empty text drops the pending remote callback and the queued runnables, then hides the
     * overlay. Non-empty text triggers a search only while keyboardShown is true: a remote search
     * when the network is up, a local filter otherwise.
     */
    private val searchTextWatcher: TextWatcher = object : AppViewUtil.BaseTextWatch() {
            override fun afterTextChanged(editable: Editable) {
                SYLog.info("fuzzy", editable.toString())
                if (TextUtils.isEmpty(editable)) {
                    cancelFuzzyRequest()
                    removeSearchCallbacks()
                    // Stores an empty keyword; localSearchRunnable returns at once for it, so no
                    // results are shown.
                    startLocalSearch("")
                    toggleFuzzyView(View.GONE)
                } else if (keyboardShown)  // 关键：只有在键盘显示时才发起搜索
                {
                    if (AppUtil.isNetworkAvailable(context))
                    {
                        // Each keystroke restarts the 300 ms delay in startFuzzySearch, so only
                        // the text left after a pause reaches the server.
                        startFuzzySearch(1, editable.toString())
                    } else {
                        startLocalSearch(editable.toString())
                    }
                }
            }
        }

    /**
     * Filters allCities by searchKeyword and wraps each match as a FlightFuzzySearchItem with type
     * 5, copying city and country fields. When there are matches it shows them and a toast; with
     * no matches the overlay is left as it was.
     */
    private val localSearchRunnable = Runnable {
        if (TextUtils.isEmpty(searchKeyword)) {
            return@Runnable
        }
        // The non-null assertion holds because the empty check above returns on a null keyword.
        val filteredStations = filterAirports(searchKeyword!!)
        val result = FlightFuzzySearchResult()
        if (!PubFun.isEmpty(filteredStations)) {
            val fuzzyItems: MutableList<FlightFuzzySearchItem> = arrayListOf()
            for (station in filteredStations) {
                val item = FlightFuzzySearchItem()
                item.type = 5
                item.cityName = station.cityName
                item.cityCode = station.cityCode
                item.country = station.countryName
                item.isInternational = station.isGlobalCity
                item.name = station.cityName
                fuzzyItems.add(item)
            }
            result.items = fuzzyItems
            showFuzzyResult(result)
            showToastMessage("网络不可用，将为您查询本地数据")
        }
    }

    /**
     * A single request object shared by all searches: startFuzzySearch overwrites keyword and mode
     * before posting, so remoteSearchRunnable always sends the latest values.
     */
    private val fuzzySearchRequest = FuzzySearchRequest()

    private val remoteSearchRunnable = Runnable {
        sendFuzzyRequest(fuzzySearchRequest)
    }

    /**
     * Returning true marks the group click as handled, so the list does not expand or collapse the
     * group; the item is treated as a pick instead.
     */
    private val groupClickListener = object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(parent: ExpandableListView?, v: View?, groupPosition: Int, id: Long): Boolean {
                // searchAdapter is created in initSearchList during initView, before the list can
                // receive clicks.
                val item = searchAdapter!!.getGroupItem(groupPosition)
                onFuzzyItemSelected(item)
                return true
            }
        }

    private val childClickListener = object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                val item = searchAdapter!!.getChildItem(groupPosition, childPosition)
                onFuzzyItemSelected(item)
                return true
            }
        }

    /**
     * Callback shared by the presenter and every row binder. Its methods write the backing lists,
     * and only some of them rebuild the grid.
     */
    private val cityPickListener = object : CityPickContract.CityPickCallback {
        // The located city is flagged current and put first, and the remaining cities are flagged
        // nearby. The grid is rebuilt at once, independent of fetchAllCities.
        override fun onNearbyCitiesLoaded(locationCity: FlightNearbyCity, cities: List<FlightNearbyCity>?) {
            locationCity.isCurrentCity = true
            nearbyCities.clear()
            nearbyCities.add(locationCity)
            nearbyCities.addAll(cities?.map { nearbyCity -> nearbyCity.apply { isNearbyCity = true } } ?: emptyList())
            setupData()
        }

        // Refills hotCities without rebuilding the grid; fetchAllCities calls setupData
        // afterwards. On the global tab a null or empty response falls back to the configured
        // JSON; otherwise the API items are mapped with countryID 2. The domestic tab ignores the
        // response and always reads its configured JSON.
        override fun onHotCitiesLoaded(response: FlightHotCitiesResponse?) {

            hotCities.clear()

            if (isGlobalTabSelected()) {
                if (response == null || response.isEmpty()) {
                    // 使用配置数据
                    val stationJson = ZTConfig.getString("flight_config", "global_flight_hot_city", globalFlightHotStation)
                    val cachedStations: List<FlightAirportModel>? =
                        if (StringUtil.strIsNotEmpty(stationJson)) {
                            JsonTools.getBeanList(stationJson, FlightAirportModel::class.java)
                        } else {
                            arrayListOf()
                        }
                    cachedStations?.let { hotCities.addAll(it) }
                    // Skips the mapping below, since no response data exists.
                    return
                }

                // 转换 API 响应数据
                response.dataList.forEach { cityInfo ->
                    hotCities.add(FlightAirportModel().apply {
                        cityCode = cityInfo.code      // API 的 code → cityCode
                        cityName = cityInfo.name      // API 的 name → cityName
                        tag = cityInfo.tag            // API 的 tag → tag
                        countryID = 2
                    })
                }
            } else {
                // 国内标签页处理
                val stationJson = ZTConfig.getString("flight_config", "flight_hot_city", flightHotStation)
                val cachedStations: List<FlightAirportModel>? =
                    if (StringUtil.strIsNotEmpty(stationJson)) {
                        JsonTools.getBeanList(stationJson, FlightAirportModel::class.java)
                    } else {
                        arrayListOf()
                    }
                cachedStations?.let { hotCities.addAll(it) }
            }
        }

        // Only stores the response; it becomes visible at the next setupData.
        override fun onFuzzyStationLoaded(fuzzyStationResponse: FlightFuzzyStationResponse?) {
            this@FlightCitySelectActivity.fuzzyStationResponse = fuzzyStationResponse
        }

        // Replaces both lists without rebuilding the grid.
        override fun onStationListLoaded(usedStationList: ArrayList<FlightAirportModel>, allStationList: ArrayList<FlightAirportModel>) {
            commonCities.clear()
            commonCities.addAll(usedStationList)
            allCities.clear()
            allCities.addAll(allStationList)
        }

        // Replaces the "more" row at position with the hidden stations of that section, marked
        // against the current selection. Example: a letter with 20 cities shows 15 rows plus
        // "more", and clicking it removes "more" and inserts the remaining 5 at that spot. With no
        // stored group the row is only removed.
        override fun onMoreClick(position: Int, data: CityPickMore) {
            val moreItems = groupedCities[data.title]
            items.removeAt(position)
            if (moreItems != null) {
                markSelectedStations(moreItems)
                items.addAll(position, moreItems)
            }
            // A full refresh, because a variable number of rows was inserted.
            adapter.notifyDataSetChanged()
        }

        override fun onStationClick(position: Int, data: StationModel) {
            selectStation(position, data)
        }

        override fun onDestinationClick(position: Int, item: FlightFuzzyStationResponse.DestinationInfo) {
            selectStation(position, item)
        }

        // Any title action, whatever its string, clears the common cities in the database and in
        // memory, then rebuilds the grid without that section.
        override fun onTitleAction(action: String) {
            TrainDBUtil.getInstance().clearFlightCommonCity()  // 清除数据库
            commonCities.clear()  // 清除内存
            setupData()  // 刷新列表，让常用地隐藏
        }
    }

    /**
     * Order matters: the presenter and layout come first, then row types are registered,
     * preselected cities are replayed so later rebuilds mark them, the lists are fetched, and
     * finally location starts.
     */
    private fun initData() {
        mCityPresenter = FlightCityPickPresenterImpl(cityPickListener, this)
        // 设置 GridLayout 管理器
        mLayoutManager = GridLayoutManager(this, 4)
        // Title rows and the destination-table row span all 4 columns; every other row, including
        // CityPickMore, takes one.
        mLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Title 和 分页栏占满一排
                if (items[position] is CityPickTitle || items[position] is FlightFuzzyStationResponse) {
                    return 4
                }
                // 普通城市占一列
                return 1
            }
        })

        mRecyclerView.adapter = adapter
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        // 添加间距装饰
        mRecyclerView.addItemDecoration(GridSpaceDecoration(DensityUtil.dp2px(16f)))
        adapter.register(CityPickTitle::class.java, CityPickTitleBinder(cityPickListener))
        adapter.register(CityPickMore::class.java, CityPickMoreBinder(cityPickListener))
        adapter.register(FlightAirportModel::class.java, CityPickDefaultItemBinder(cityPickListener))
        adapter.register(FlightNearbyCity::class.java, CityPickNearbyBinder(cityPickListener))
        adapter.register(FlightFuzzyStationResponse::class.java, CityPickFuzzyBinder(cityPickListener))
        mLitterView.setLetterData(indexLetters)
        mLitterView.setOnTouchingLetterChangedListener(letterChangedListener)
        // Position -1 means there is no grid row to refresh; in multi-select mode this fills
        // selectedCities and the tag strip before any list has loaded.
        cityList?.forEach { city -> selectStation(-1, city) }
        fetchAllCities()
        // 获取当前城市开始定位
        CTLocationManager.getInstance(BaseApplication.getContext())
            .startLocating(object : CTLocationListener() {
                // Only a successful geo lookup asks the presenter for nearby cities; exceptions
                // are printed and dropped, leaving the nearby section empty.
                override fun onGeoAddressSuccess(address: CTGeoAddress?) {
                    super.onGeoAddressSuccess(address)
                    try {
                        mCityPresenter.loadNearbyCities(address)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun initEvent() {
        // Every tab change refetches, because the hot cities, the destination table and the
        // alphabet filter in setupData all depend on the selected tab.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                fetchAllCities()
                if (tab != null && tab.position == 1) logTrace(
                    "",
                    ""
                ) else logTrace("", "")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Selecting tab 1 here fires onTabSelected, so this path runs fetchAllCities a second
        // time, after the call in initData.
        if (isOnGlobalTab) mTabLayout.getTabAt(1)?.select()
        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        tvConform.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishWithResult()
            }
        })
        etSearch.addTextChangedListener(searchTextWatcher)
        // Tracks keyboard visibility, which controls whether typing triggers a search.
        SoftKeyBoardListener.setListener(this, KeyboardVisibilityListener())
    }

    /**
     * Non-empty scriptData takes precedence over intent extras, and the defaults match the field
     * initialisers. An extra of the wrong type leaves cityList null, because as? yields null; it
     * checks only the list type, not the element type.
     */
    private fun initParams() {
        if (StringUtil.strIsNotEmpty(scriptData)) {
            isMultiSelect = scriptData.optBoolean("isMultiSelect", false)
            needFuzzyStationType = scriptData.optInt("needFuzzyStationType", 0)
            citySelectType = scriptData.optInt("citySelectType", 2)
            titleText = scriptData.optString("titleText")
            maxSelectedCities = scriptData.optInt("maxSelectedCities", 6)
            isOnGlobalTab = scriptData.optBoolean("isOnGlobalTab")
            scriptData.optJSONArray("cityList")?.let { array -> cityList = JsonTools.getBeanList(array.toString(), FlightAirportModel::class.java) }
        } else {
            isMultiSelect = intent.getBooleanExtra("isMultiSelect", false)
            needFuzzyStationType = intent.getIntExtra("needFuzzyStationType", 0)
            citySelectType = intent.getIntExtra("citySelectType", 2)
            titleText = intent.getStringExtra("titleText")
            maxSelectedCities = intent.getIntExtra("maxSelectedCities", 6)
            isOnGlobalTab = intent.getBooleanExtra("isOnGlobalTab", false)
            cityList = intent.getSerializableExtra("cityList") as? MutableList<FlightAirportModel>
        }
    }

    /**
     * Runs before initEvent, so the tab selection made here for citySelectType other than 2 fires
     * no listener. For an out-of-range index getTabAt returns null and the default tab stays
     * selected.
     */
    private fun initView() {
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.main_color))
        tvClose = findViewById<TextView>(R.id.tv_close)
        tvTitle = findViewById<TextView>(R.id.tv_title)
        etSearch = findViewById<AppCompatEditText>(R.id.et_search)
        mTabLayout = findViewById<TabLayout>(R.id.tabLayout)
        mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        mLitterView = findViewById<MyLetterListView>(R.id.litterView)
        searchContentView = findViewById<ExpandableListView>(R.id.searchContentView)
        tvConform = findViewById<TextView>(R.id.tv_conform)
        tvIndexView = findViewById<TextView>(R.id.station_choose_index_view)
        llSelected = findViewById<LinearLayout>(R.id.ll_selected)
        hsvTagContent = findViewById<HorizontalScrollView>(R.id.hsv_tag_content)
        bottomView = findViewById<View>(R.id.bottomView)
        // 根据传入的 citySelectType 设置 Tab 可见性
        if (citySelectType == 2) {
            mTabLayout.visibility = View.VISIBLE
        } else {
            // 否则隐藏 Tab
            mTabLayout.visibility = View.GONE
            // 选中对应的 Tab
            mTabLayout.getTabAt(citySelectType)?.select()

        }

         mRecyclerView.setHasFixedSize(true)

        tvTitle.text = titleText
        // Must run before the first search result can be shown, since showFuzzyResult and the
        // click listeners use searchAdapter.
        initSearchList()
    }

    /**
     * Synchronized on the activity, because both the location callback and the fetch coroutine
     * call it. Rows are built in this order: nearby (up to 7 plus "more"), common and hot (up to
     * 15 plus "more"), the destination-table row, then one alphabet section per first letter.
     */
    @Synchronized
    private fun setupData() {
        items.clear()
        // Notifies right after clearing, so the grid does not keep positions that no longer exist
        // while the list is rebuilt.
        adapter.notifyDataSetChanged()
        if (!nearbyCities.isEmpty()) {
            items.add(CityPickTitle("", "", ""))
            // Threshold 8 yields at most 7 visible cities; for example, 10 nearby cities give 7
            // rows, one "more" row and 3 stored in groupedCities.
            items.addAll(splitSection("", nearbyCities, 8))
        }
        if (!commonCities.isEmpty()) {
            items.add(CityPickTitle("", "", ""))
            items.addAll(splitSection("", commonCities, 16))
        }
        if (!hotCities.isEmpty()) {
            items.add(CityPickTitle("", "", ""))
            // Hot cities are marked before they are added, so their rows match selectedCities.
            markSelectedStations(hotCities)
            items.addAll(splitSection("", hotCities, 16))
        }
        // The response is added as one row and its destinations are marked by uId; the letter bar
        // switches so findPositionByLetter can match its firstLetter.
        if (fuzzyStationResponse != null) {
            mLitterView.setLetterList(fuzzyIndexLetters)
            markFuzzyDestinations(fuzzyStationResponse!!)
            items.add(fuzzyStationResponse)
        } else {
            mLitterView.setLetterList(indexLetters)
        }

        // Expects allCities to be ordered by firstLetter: a new title starts whenever the letter
        // differs from the previous city's letter.
        var currentLetter = ""
        var group: MutableList<StationModel> = arrayListOf()
        var count = 0
        allCities.forEach { city ->
            if (isGlobalTabSelected() == city.isGlobalCity) {
                if (!TextUtils.equals(currentLetter, city.firstLetter)) {
                    // Stores a copy of the previous letter's overflow group, because group is
                    // cleared and reused for the next letter.
                    if (!TextUtils.isEmpty(currentLetter)) groupedCities.put(currentLetter, arrayListOf<StationModel>().apply { addAll(group) })
                    currentLetter = city.firstLetter
                    items.add(CityPickTitle(currentLetter, "", currentLetter))
                    group.clear()
                    count = 0
                }
                // The first 15 cities of a letter get rows; the 16th adds one "more" row and is
                // hidden along with every later one.
                if (count < 15) {
                    // Selection is recomputed only for visible rows; hidden ones are marked when
                    // onMoreClick expands them.
                    city.isSelected = selectedCities.firstOrNull { selected -> selected.uId == city.uId } != null
                    items.add(city)
                } else if (count == 15) {
                    items.add(CityPickMore(currentLetter))
                    group.add(city)
                } else {
                    group.add(city)
                }
                count++
            }
        }
        // Stores the last letter's group, which the loop never reaches because no later letter
        // change follows it.
        if (!TextUtils.isEmpty(currentLetter)) groupedCities.put(currentLetter, arrayListOf<StationModel>().apply { addAll(group) })
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flight_city_select)
        // Parameters come first because initView reads citySelectType and titleText; views come
        // before data because initData uses the lateinit views.
        initParams()
        initView()
        initData()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Passes the latest task id to the service's breakCallback.
     */
    private fun cancelFuzzyRequest() {
        if (fuzzySearchTaskId != 0L) FuzzySearchService.getInstance().breakCallback(fuzzySearchTaskId)
    }

    /**
     * Coroutine tied to this activity. Database reads run on the IO dispatcher and only while the
     * lists are empty, so tab switches reuse them. Hot cities are requested on every call, with
     * source set to the selected tab position; the destination table is loaded only when
     * needFuzzyStationType matches that tab. The run ends with a rebuild.
     */
    private fun fetchAllCities() {
        AsyncRequestLauncher.launch(this) { scope ->
            // 常用地数据只在为空时请求
            if (commonCities.isEmpty()) {
                val usedStationList = scope.async(Dispatchers.IO) {
                    TrainDBUtil.getInstance().getFlightCommonCity()
                }
                commonCities.clear()
                commonCities.addAll(usedStationList.await())
            }

            // 全部地点也只在为空时请求
            if (allCities.isEmpty()) {
                val allStationList = scope.async(Dispatchers.IO) {
                    TrainDBUtil.getInstance().getFligtCityInfo()
                }
                allCities.clear()
                allCities.addAll(allStationList.await())
            }

            // 热门城市每次都重新请求（source 参数随当前 Tab 改变）
            val moduleType = mTabLayout.selectedTabPosition
            val body = JSONObjectBuilder
                .get()
                .add("source", moduleType)
                .build()
            val api = Api(15987, "IntlHotCityCodeList")
            val deferredHot = scope.getNullableAsync<FlightHotCitiesResponse>(api, null, body)

            // 交给回调处理热门城市
            cityPickListener.onHotCitiesLoaded(deferredHot.await())

            // 重置 fuzzyStationResponse，让它在合适条件下重新加载
            fuzzyStationResponse = null

            // 按 needFuzzyStationType 与当前 Tab 决定是否请求目的地分页栏数据
            if (needFuzzyStationType == 3 ||
                (needFuzzyStationType == 2 && moduleType == 1) ||  // 国际 Tab
                (needFuzzyStationType == 1 && moduleType == 0)     // 国内 Tab
            ) {
                val destApi = Api(15987, "GetDestinationShowTable")
                val deferredDest = scope.getNullableAsync<FlightFuzzyStationResponse>(destApi, null, body)
                // May be null, in which case setupData shows the plain letter bar.
                fuzzyStationResponse = deferredDest.await()
            }

            setupData()
        }.`catch` { }
    }

    /**
     * Returns selectedCities under "cityList"; finish is delayed 500 ms on the main handler, so
     * the updated selection stays on screen for that time.
     */
    private fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtras(Bundle().apply {
                // arrayListOf builds a java.util.ArrayList, which is Serializable; the elements
                // must also be serializable when the bundle is marshalled.
                putSerializable("cityList", selectedCities as Serializable)
            })
        }
        setResult(RESULT_OK, resultIntent)
        handler.postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 500)
    }

    private fun hideKeyboard() {
        // Cleared before hiding, so text changes after a pick start no search until the keyboard
        // opens again.
        keyboardShown = false
        etSearch.clearFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etSearch.windowToken, 0)
    }

    private fun initSearchList() {
        searchAdapter = FuzzySearchAdapter(this)
        searchContentView.setOnGroupClickListener(groupClickListener)
        searchContentView.setOnChildClickListener(childClickListener)
        searchContentView.setAdapter(searchAdapter)
    }

    private fun isGlobalTabSelected(): Boolean {
        // Tab index 1 is the global tab; it drives hot-city handling and the alphabet filter.
        return mTabLayout.selectedTabPosition == 1
    }

    private fun removeSearchCallbacks() {
        handler.removeCallbacks(remoteSearchRunnable)
        handler.removeCallbacks(localSearchRunnable)
    }

    fun getSearchDelay(): Long {
        return searchDelay
    }

    fun getSearchTimeout(): Long {
        return searchTimeout
    }

    /**
     * Debounce: cancels the previous request and any queued runnable, stores the new keyword and
     * mode on the shared request, then posts the send 300 ms later.
     */
    private fun startFuzzySearch(mode: Int, keyword: String?) {
        cancelFuzzyRequest()
        removeSearchCallbacks()
        fuzzySearchRequest.keyword = keyword
        fuzzySearchRequest.mode = mode
        handler.postDelayed(remoteSearchRunnable, 300)
    }

    private fun startLocalSearch(keyword: String?) {
        searchKeyword = keyword
        // Even with a delay of 0 the search is posted, so it runs after the current text callback
        // returns.
        handler.postDelayed(localSearchRunnable, 0)
    }

    /**
     * Linear scan that returns the index of the first title whose parent equals the letter, or of
     * the destination-table row whose firstLetter equals it; -1 when nothing matches.
     */
    private fun findPositionByLetter(letter: String): Int {
        var position = 0
        for (item in items) {
            if ((item is CityPickTitle && item.parent == letter) || (item is FlightFuzzyStationResponse && item.firstLetter == letter)) return position
            position++
        }
        return -1
    }

    /**
     * Each send replaces the stored task id. A non-null result fills the overlay; a null result
     * posts localSearchRunnable, which filters by searchKeyword.
     */
    private fun sendFuzzyRequest(request: FuzzySearchRequest) {
        cancelFuzzyRequest()
        fuzzySearchTaskId = FuzzySearchService.getInstance().fuzzySearch(request, object : ZTCallbackBase<FlightFuzzySearchResult?>() {
            override fun onSuccess(result: FlightFuzzySearchResult?) {
                if (result != null) {
                    showFuzzyResult(result)
                } else {
                    // 即使结果为空，也执行本地搜索
                    handler.postDelayed(localSearchRunnable, 0)
                }
            }
        })
    }

    /**
     * Sets isSelected on every destination in every tab result, by uId membership in
     * selectedCities; null lists are skipped.
     */
    private fun markFuzzyDestinations(fuzzyStationResponse: FlightFuzzyStationResponse) {
        val tabResults = fuzzyStationResponse.resultList
        if (tabResults != null) {
            for (tabResult in tabResults) {
                val destinations = tabResult.multiDestinationInfoList
                if (destinations != null) {
                    for (destination in destinations) {
                        destination.isSelected = selectedCities.firstOrNull { it.uId == destination.uId } != null
                        val destinationState = destination.title + "" + destination.isSelected
                    }
                }
            }
        }
    }

    /**
     * Expands every group so the children are visible without a tap, then shows the overlay.
     */
    private fun showFuzzyResult(result: FlightFuzzySearchResult) {
        searchAdapter?.setResult(result)
        searchAdapter?.notifyDataSetChanged()
        val groupCount = searchAdapter?.groupCount ?: 0
        for (i in 0 until groupCount) {
            searchContentView.expandGroup(i)
        }
        toggleFuzzyView(View.VISIBLE)
    }

    /**
     * The keyboard is hidden and the click event logged for every tap, but only items the adapter
     * reports as selectable are picked. A pick that breaks the citySelectType restriction shows a
     * toast and is dropped; an item already in selectedCities by uId is not added again.
     */
    fun onFuzzyItemSelected(searchItem: FlightFuzzySearchItem) {
        hideKeyboard()
        if (searchAdapter?.isSelectable(searchItem) == true) {
            if ((citySelectType == 0 && searchItem.isInternational) || (citySelectType == 1 && !searchItem.isInternational)) {
                ToastView.showToast("当前仅可选择" + (if (citySelectType == 0) "" else "") + "")
                return
            }
            toggleFuzzyView(View.GONE)
            if (selectedCities.firstOrNull { it.uId == searchItem.uId } == null) selectStation(-1, searchItem)
        }
        addUmentEventWatch("flt_city_print_click")
    }

    /**
     * Tags each city with cityType and keeps the first threshold-1 cities, then adds one "more"
     * row and moves the rest into groupedCities under cityType. The group is stored even when it
     * is empty. Example: threshold 16 with 20 cities gives 15 rows, "more" and 4 hidden.
     */
    private fun splitSection(cityType: String, cities: List<StationModel>, moreThreshold: Int): MutableList<Any> {
        var count = 0
        val sectionItems: MutableList<Any> = arrayListOf()
        val moreItems: MutableList<StationModel> = arrayListOf()
        cities.forEach { city ->
            city.typeName = cityType
            if (count < moreThreshold - 1) {
                sectionItems.add(city)
            } else {
                if (count == moreThreshold - 1) sectionItems.add(CityPickMore(cityType))
                moreItems.add(city)
            }
            count++
        }
        groupedCities.put(cityType, moreItems)
        return sectionItems
    }

    /**
     * In single-select mode the station is marked, added and returned at once. In multi-select
     * mode a tap toggles: a selected station is removed; otherwise it is added if the cap allows,
     * its row or rows are refreshed and a tag chip keyed by uId is appended.
     */
    private fun selectStation(position: Int, stationModel: StationModel) {
        if (!isMultiSelect) {
            stationModel.isSelected = true
            // locationType 0 refreshes with a Boolean payload; other types refresh with a (uId,
            // isSelected) pair, which lets the destination-table row update one entry.
            if (stationModel.locationType == 0) {
                adapter.notifyItemChanged(position, stationModel.isSelected)
            } else {
                stationModel.isSelected = true
                adapter.notifyItemChanged(position, Pair(stationModel.uId, stationModel.isSelected))
            }
            selectedCities.add(stationModel)
            finishWithResult()
        } else {
            if (stationModel.isSelected) {
                removeSelectedStation(stationModel, false, position)
            } else {
                // At the cap a toast is shown and nothing changes.
                if (selectedCities.size >= maxSelectedCities) {
                    ToastView.showToast("" + maxSelectedCities + "", 17)
                    return
                }
                selectedCities.add(stationModel)
                if (stationModel.locationType == 0) {
                    updateStationSelection(true, stationModel)
                } else {
                    stationModel.isSelected = true
                    adapter.notifyItemChanged(position, Pair(stationModel.uId, stationModel.isSelected))
                }
                // The chip captures this position, so removing through the chip refreshes the row
                // index that was current when it was added.
                val tagView = createTagView(context)
                tagView.tag = stationModel.uId
                tagView.text = stationModel.uTitle
                tagView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        removeSelectedStation(stationModel, true, position)
                    }
                })
                llSelected.addView(tagView)
                // Posted so the scroll runs after the new chip has been laid out and the strip's
                // width includes it.
                hsvTagContent.post(object : Runnable {
                    override fun run() {
                        hsvTagContent.fullScroll(66)
                    }
                })
                bottomView.visibility = if (selectedCities.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Removes every entry with this uId. locationType 0 refreshes all matching rows; other types
     * refresh the given index, or, when it is negative, the index of the last destination-table
     * row in items. The chip is found through its uId tag, and the bottom bar hides once nothing
     * is selected.
     */
    private fun removeSelectedStation(stationModel: StationModel, updateAdapter: Boolean, list: Int) {
        selectedCities.removeAll { it.uId == stationModel.uId }
        if (stationModel.locationType == 0) {
            updateStationSelection(false, stationModel)
        } else {
            stationModel.isSelected = false
            var targetIndex = list
            if (targetIndex < 0) {
                items.forEachIndexed { index, obj ->
                    if (obj is FlightFuzzyStationResponse) {
                        targetIndex = index
                    }
                }
            }
            adapter.notifyItemChanged(targetIndex, Pair(stationModel.uId, stationModel.isSelected))
        }
        llSelected.removeView(llSelected.findViewWithTag(stationModel.uId))
        bottomView.visibility = if (selectedCities.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Scans every row, because the same city can appear in several sections (nearby, common, hot,
     * alphabet); each matching row is updated and refreshed.
     */
    private fun updateStationSelection(isSelected: Boolean, stationModel: StationModel) {
        items.forEachIndexed { index, item ->
            if (item is StationModel && item.uId == stationModel.uId) {
                item.isSelected = isSelected
                adapter.notifyItemChanged(index, item.isSelected)
            }
        }
    }

    /**
     * Builds a chip with a rounded gray background and a close icon on its right; the bounds,
     * padding and margins are given in pixels.
     */
    private fun createTagView(context: Context): TextView {
        val textView = TextView(context)
        textView.background = ContextCompat.getDrawable(context, R.drawable.flight_bg_four_round_corner_color_gray_8)
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_close_circle_gray_solid)
        drawable?.setBounds(10, 0, 42, 32)
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_3))
        textView.setCompoundDrawables(null, null, drawable, null)
        textView.compoundDrawablePadding = 10
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(8, 8, 8, 8)
        textView.layoutParams = layoutParams
        return textView
    }

    private fun markSelectedStations(stations: List<StationModel>) {
        // Selection is always derived from uId membership in selectedCities, never from the
        // station's existing flag.
        stations.forEach { station -> station.isSelected = selectedCities.firstOrNull { it.uId == station.uId } != null }
    }

    /**
     * Hiding also clears the adapter's items, so old results do not flash when the overlay is
     * shown again.
     */
    fun toggleFuzzyView(visibility: Int) {
        SYLog.info("toggleFuzzyViewVisibility --->$visibility")
        if (visibility == View.VISIBLE) {
            searchContentView.visibility = View.VISIBLE
        } else {
            searchAdapter?.clearItems()
            searchAdapter?.notifyDataSetChanged()
            searchContentView.visibility = View.GONE
        }
    }

    /**
     * A city matches when its name contains the keyword, or when its full or short pinyin starts
     * with the keyword as typed, in lower case or in upper case. Example: "sh" matches any city
     * whose cityNamePY or cityNameJP starts with "sh" or "SH". Cities with an empty name are
     * skipped.
     */
    private fun filterAirports(keyword: String): MutableList<FlightAirportModel> {
        val filtered: MutableList<FlightAirportModel> = arrayListOf()
        val count = allCities.size
        for (index in 0 until count) {
            val city = allCities[index]
            val name = city.cityName
            val pinyin = city.cityNamePY
            val shortPinyin = city.cityNameJP
            if (!TextUtils.isEmpty(name) && (pinyin.startsWith(keyword) || pinyin.startsWith(keyword.lowercase()) || pinyin.startsWith(keyword.uppercase()) || name.indexOf(keyword) != -1 || shortPinyin.startsWith(keyword) || shortPinyin.startsWith(keyword.lowercase()) || shortPinyin.startsWith(keyword.uppercase()))) {
                filtered.add(city)
            }
        }
        return filtered
    }

    // 软键盘显示状态决定输入时是否发起搜索
    private inner class KeyboardVisibilityListener : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        /**
         * While the keyboard is hidden, text changes start no search.
         */
        override fun keyBoardHide(height: Int) {
            keyboardShown = false
            SYLog.info("fuzzy", "keyBoardHide : ")
        }

        override fun keyBoardShow(height: Int) {
            keyboardShown = true
            SYLog.info("fuzzy", "keyBoardShow : ")
        }
    }

    /**
     * Holds a selection flag, a position and a title.
     */
    class TagState {
        var isSelected: Boolean = false
        var position: Int = 0
        var title: String = ""
    }
}
