/*
 * Shows hotel search results as price-and-score markers on a Baidu map and lets the user re-run
 * the search around the current map centre. onCreate sets up the map, then either draws the hotels
 * already held in resultModel or calls refreshQueryTypes. That request's callback stores the new
 * result, copies the sort and price settings back into queryModel, redraws the markers through
 * showPriceStarFilter, fits the camera to mapPoints and updates the title. Each finished map move
 * is stored in mapStatus, which decides whether the centre-search layout is shown and supplies the
 * centre and radius that showSortFragment sends. A separate LocationClient, started from the
 * location button, drops a one-off marker at the device position.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelListFilterKeepModel;
import com.zt.hotel.model.HotelLocationFilterKeepModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryResultModel;
import com.zt.hotel.model.HotelQueryTypeModel;
import com.zt.hotel.navigation.HotelNavigator;
import com.zt.hotel.uc.HotelFilterBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ===========================
 * <p/>
 * <p/>
 * 酒店 查询 地图 结果
 *
 * ===========================
 */
public class HotelQueryResultMapActivity extends HotelBaseQueryResultActivity implements BaiduMap.OnMarkerClickListener {
    // 获取地图控件引用
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Baidu-converted positions of the hotels that got a marker. Only createMarkerOptions fills
     * it, and loadPriceRange uses it to fit the camera, so it is rebuilt whenever the markers are
     * redrawn.
     */
    private ArrayList<LatLng> mapPoints = new ArrayList<>();
    /**
     * Hotels currently drawn; replaced from resultModel on each successful query and left
     * unchanged when a query fails or errors.
     */
    private List<HotelModel> hotelList = new ArrayList<>();

    private TextView titleText;
    private LinearLayout centerLayout;

    /**
     * Last status reported when a map move finished. It stays null until the first move ends, and
     * showSortFragment does nothing while it is null.
     */
    private MapStatus mapStatus;



    /**
     * One listener instance is reused by every LocationClient that initExtras creates, so it can
     * be unregistered from the previous client.
     */
    public LocationReceiver locationListener = new LocationReceiver();
    private LocationClient locationClient;
    /**
     * Icon for the device-position marker, loaded once in showListFilter and reused for every fix.
     */
    private BitmapDescriptor locationMarker;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The Baidu SDK has to be initialised before the layout holding the MapView is
            // inflated, so this call stays ahead of setContentView; any exception it throws is
            // ignored.
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {

        }

        setContentView(R.layout.activity_hotel_query_result_map);

        // Builds the views and the map before showLocationFilter runs, because drawing markers
        // needs baiduMap and titleText.
        showListFilter();

        setupFilterBar();


        showLocationFilter();

        //恢复 排序
        restoreSortText();

        //恢复 筛选器
        restoreFilterTexts();

        //恢复 价格星级
        restorePriceStarFilter();
    }


    private void showListFilter() {
        setStatusBarColor(ThemeUtil.getAttrsColor(context, R.attr.ty_night_blue_zx_blue), 0x00);
        titleText = (TextView) findViewById(R.id.txt_title);
        mapView = (MapView) findViewById(R.id.mapView);
        filterBar = (HotelFilterBarView) findViewById(R.id.bottomSortLayout);

        findViewById(R.id.ibtn_back).setOnClickListener(this);
        findViewById(R.id.ibtn_to_list).setOnClickListener(this);
        findViewById(R.id.ivLocation).setOnClickListener(this);
        titleText.setOnClickListener(this);

        centerLayout = (LinearLayout) findViewById(R.id.layCenter);
        centerLayout.setOnClickListener(this);


        baiduMap = mapView.getMap();
        // Starts at zoom 16; once markers exist, loadPriceRange replaces this with a view that
        // fits all of them, clamped to the 3–18 range set below.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16);
        baiduMap.setMapStatus(mapStatusUpdate);
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMarkerClickListener(this);
        // 设置地图的最大最小放大级别
        baiduMap.setMaxAndMinZoomLevel(18, 3);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);

        setFillerView(mapView);


        //加载定位图标
        locationMarker =  BitmapDescriptorFactory.fromResource(R.drawable.location_marker);


        // The camera fit is repeated when the map finishes loading, so markers drawn earlier from
        // an existing result do not stay at the default zoom; with no markers yet it does nothing.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                loadPriceRange();
            }
        });

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ibtn_back) {
            finish();
        } else if (i == R.id.ibtn_to_list) {
            // Passes the current query, filters and result to the list screen so it shows the same
            // hotels.
            HotelNavigator.openQueryResult(HotelQueryResultMapActivity.this, queryModel, selectedStars, keyWordModel, resultModel, listFilterKeep, locationFilterKeep);
        } else if (i == R.id.ivLocation) {
            // With GPS on, the device is located right away; otherwise a dialog offers to open the
            // system location settings, which happens only when the user picks the confirming
            // option.
            if (AppUtil.IsGPSOPen(this))
                initExtras();
            else {
                BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean ifSelect) {
                        if (ifSelect) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    }
                },"温馨提示","该服务需要使用定位功能，请前往设置允许，使用定位服务","知道了","设置");
            }
        } else if (i == R.id.layCenter) {
            showSortFragment();
        }
    }


    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        /**
         * 地图状态改变开始
         * @param status 地图状态改变开始时的地图状态
         */
        public void onMapStatusChangeStart(MapStatus status) {
        }

        /**
         * 地图状态变化中
         * @param status  当前地图状态
         */
        public void onMapStatusChange(MapStatus status) {
        }

        /**
         * 地图状态改变结束
         * @param status 地图状态改变结束后的地图状态
         */
        public void onMapStatusChangeFinish(MapStatus status) {
            // Kept for showSortFragment. The distance from the centre to the point on the east
            // edge at the centre's latitude is half the visible width in metres. For example,
            // 50,000 m gives 50 km, which is under 80, so the centre-search layout shows; a
            // zoomed-out view of 120 km hides it.
            mapStatus = status;
            //计算中心点距离边缘的距离
            double distance = DistanceUtil.getDistance(new LatLng(mapStatus.target.latitude, mapStatus.bound.northeast.longitude), mapStatus.target);
            double distans = distance / 1000;
            if (distans < 80) {
                centerLayout.setVisibility(View.VISIBLE);
            } else {
                centerLayout.setVisibility(View.GONE);
            }
        }
    };


    private boolean skipNextFit = false;
    /**
     * 已有查询结果时直接展示，否则重新请求
     */
    private void showLocationFilter() {
        // A non-empty result handed to this screen is drawn without a request; a null result, a
        // null list or an empty list triggers a new query.
        if (resultModel == null || resultModel.getHotelList() == null || resultModel.getHotelList().isEmpty()) {
            refreshQueryTypes();
        } else {
            hotelList = resultModel.getHotelList();
            showPriceStarFilter();
            addLatLonQueryType();

        }
    }


    private void refreshQueryTypes() {
        // Each request starts again from index 0.
        queryModel.setIndex(0);
        ZTCallbackBase<ApiReturnValue<HotelQueryResultModel>> callback = new ZTCallbackBase<ApiReturnValue<HotelQueryResultModel>>() {

            @Override
            public void onSuccess(ApiReturnValue<HotelQueryResultModel> returnValue) {
                super.onSuccess(returnValue);

                dissmissDialog();
                String message = returnValue.getMessage();
                // resultModel is overwritten even when the call fails, so the title built later
                // reflects the failed response.
                resultModel = returnValue.getReturnValue();

                if (returnValue.isOk() && resultModel != null) {
                    hotelList = resultModel.getHotelList();

                    // Set only by showSortFragment. After a centre search, the city, title and
                    // keyword type are taken from the server's answer instead of the earlier
                    // query.
                    if (reloadRequired) {
                        reloadRequired = false;
                        queryModel.setCityId(resultModel.getCityId());
                        title = resultModel.getPosrem();
                        pageIndex = resultModel.getKeyWordType();
                    }
                    // Order type and direction are joined as text; for example, type 3 with desc 1
                    // gives "31". Only the five listed pairs are copied into queryModel and shown
                    // in the sort label; any other pair leaves the current sort untouched.
                    String orderBy = "" + resultModel.getOrderType() + resultModel.getOrderDesc();
                    if (orderBy.equals("01") || orderBy.equals("31")
                            || orderBy.equals("12") || orderBy.equals("11")
                            || orderBy.equals("41")) {
                        queryModel.setOrderBy(resultModel.getOrderType());
                        queryModel.setDesc(resultModel.getOrderDesc());
                        restoreSortText();
                    }

                    // Area data is loaded for the returned city only when no area is chosen and
                    // the city id is non-zero.
                    if (areaModel == null && resultModel.getCityId() != 0)
                        queryHotels(resultModel.getCityId(), queryModel.getDistrictId());

                    // Prices outside 0–600 are ignored. A start of 150 becomes minPrice. An end
                    // price of 0 means no upper limit and becomes 600; 350 stays 350, while 800
                    // keeps the previous maxPrice.
                    if (0.0 <= resultModel.getStartPrice() && resultModel.getStartPrice() <= 600.0)
                        minPrice = resultModel.getStartPrice();
                    if (0.0 <= resultModel.getEndPrice() && resultModel.getEndPrice() <= 600.0) {
                        if (resultModel.getEndPrice() == 0)
                            maxPrice = 600;
                        else
                            maxPrice = resultModel.getEndPrice();
                    }

                    applyPriceFilter();

                    //恢复 价格星级
                    restorePriceStarFilter();


                } else {
                    showToastMessage(message);
                }
                // Markers are redrawn after both success and failure; on failure hotelList still
                // holds the previous hotels.
                showPriceStarFilter();

                // After a centre search the camera is left where the user placed it; otherwise it
                // is fitted to the new markers and contrl is set to 3.
                if (skipNextFit) {
                    skipNextFit = false;
                } else {
                    loadPriceRange();
                    queryModel.setContrl(3);
                }

                addLatLonQueryType();
            }

            @Override
            public void onError(TZError error) {
                // On an error the previous hotels are redrawn and the title is rebuilt from the
                // unchanged resultModel.
                super.onError(error);
                showPriceStarFilter();
                addLatLonQueryType();
            }
        };
        requestId = requestManager.getHotelList(queryModel, callback);
        showProgressDialog("正在加载酒店...", requestId);
    }

    private void addLatLonQueryType() {
        titleText.setVisibility(View.VISIBLE);
        // For example, a total of 230 with 50 entries in hotelList reads as showing the first 50
        // of 230. A zero total switches to the recommendation wording, and a missing result or
        // list gives the no-hotels text.
        if (resultModel != null && resultModel.getHotelList() != null) {
            if (resultModel.getTotalCount() > 0)
                titleText.setText("查询：共" + resultModel.getTotalCount() + "家酒店，展示前" + hotelList.size() + "家");
            else
                titleText.setText("为您推荐" + hotelList.size() + "家酒店");
        } else {
            titleText.setText("当前条件下没有查到酒店");
        }
    }


    /**
     * 在地图上为每家酒店添加标记
     */
    private void showPriceStarFilter() {

        // clear() removes every overlay, including the device-position marker, so that marker
        // disappears on each redraw.
        baiduMap.clear();
        mapPoints.clear();

        if (PubFun.isEmpty(hotelList))
            return;
        for (int i = 0; i < hotelList.size(); i++) {
            HotelModel hotelModel = hotelList.get(i);
            // The hotel travels in the marker's extra bundle under "hotelModel", the key that
            // onMarkerClick reads back.
            Bundle bundle = new Bundle();
            bundle.putSerializable("hotelModel", hotelModel);

            MarkerOptions markerOptions = createMarkerOptions(hotelModel);
            // Hotels without geo data get no marker and add nothing to mapPoints.
            if (markerOptions != null) {
                markerOptions.extraInfo(bundle);
                markerOptions.icon(BitmapDescriptorFactory
                        .fromView(createMarkerView(hotelModel)));
                baiduMap.addOverlay(markerOptions);
            }
        }
    }

    private MarkerOptions createMarkerOptions(HotelModel hotelModel) {

        MarkerOptions markerOptions;
        if (hotelModel.getGeo() == null)
            return null;
        // Latitude and longitude arrive as strings; a value that is not a number makes parseDouble
        // throw.
        LatLng lngA = new LatLng(Double.parseDouble(hotelModel.getGeo().getLat()),
                Double.parseDouble(hotelModel.getGeo().getLon()));


        // 转换为百度坐标系
        CoordinateConverter converter = new CoordinateConverter();
        // Hotel coordinates are read as the SDK's COMMON type and converted to Baidu map
        // coordinates before display; the location receiver applies the same conversion to its
        // gcj02 fixes.
        converter.from(CoordinateConverter.CoordType.COMMON);

        converter.coord(lngA);
        LatLng desLatLng = converter.convert();

        // Side effect: every marker position is recorded here for loadPriceRange.
        mapPoints.add(desLatLng);
        markerOptions = new MarkerOptions().position(desLatLng).title(hotelModel.getName());
        return markerOptions;
    }

    private View createMarkerView(HotelModel hotelModel) {
        // Inflated without a parent because BitmapDescriptorFactory.fromView renders it once into
        // a bitmap; later changes to the view do not reach the marker.
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_hotel_map_info, null);
        TextView txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        TextView txt_score = (TextView) rootView.findViewById(R.id.txt_score);
        TextView txt_price = (TextView) rootView.findViewById(R.id.txt_price);
        txt_title.setText(hotelModel.getShortName());
        txt_score.setText(hotelModel.getCommonScore() + "分");
        txt_price.setText("¥ " + PubFun.subZeroAndDot(hotelModel.getPrice()) + "元");
        return rootView;
    }

    private void loadPriceRange() {
        // Builds the smallest bounds holding all markers and animates to them; with no markers the
        // camera stays where it is.
        if (!PubFun.isEmpty(mapPoints)) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : mapPoints) {
                builder.include(latLng);
            }
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            baiduMap.animateMapStatus(mapStatusUpdate);
        }

    }

    private void showSortFragment() {
        // Needs a finished map move to supply the centre and bounds; before the first one the tap
        // is ignored.
        if (mapStatus != null) {
            HotelQueryTypeModel typeModel = new HotelQueryTypeModel();
            typeModel.setQueryType(1);
            typeModel.setItemType(9);

            // The radius is half the visible width in km, written with one decimal through the
            // ".#" pattern: 12.34 km becomes "12.3" and 0.46 becomes ".5". The item value takes
            // the form latitude|longitude|radius.
            double distance = DistanceUtil.getDistance(new LatLng(mapStatus.target.latitude, mapStatus.bound.northeast.longitude), mapStatus.target);
            double result = distance / 1000;
            DecimalFormat decimalFormat = new DecimalFormat(".#");
            typeModel.setItemValue(mapStatus.target.latitude + "|" + mapStatus.target.longitude + "|" + decimalFormat.format(result));

            queryModel.setLon(String.valueOf(mapStatus.target.longitude));
            queryModel.setLat(String.valueOf(mapStatus.target.latitude));
            // City, district, hotel list, bitmap, facilities, area, keyword and saved filter state
            // are all reset, so the search is bounded only by the centre, the radius item and the
            // reapplied price and star filters.
            queryModel.setCityId(0);
            queryModel.setDistrictId(0);
            queryModel.clearQueryHotelList();
            queryModel.setQueryBitMap(0x00);
            queryModel.setContrl(2);
            queryModel.setFacilityList(new ArrayList<>());
            applyPriceFilter();
            applyStarFilter();
            areaModel = null;
            this.keyWordModel = null;
            locationFilterKeep = new HotelLocationFilterKeepModel();
            listFilterKeep = new HotelListFilterKeepModel();
            filterBar.setFillerText("筛选");
            filterBar.setLocationText("位置区域");

            // reloadRequired and skipNextFit are read only inside the response callback, where
            // they take the city and title from the answer and keep the camera still.
            queryModel.addQueryTypeModel(typeModel);
            refreshQueryTypes();
            reloadRequired = true;

            skipNextFit = true;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only hotel markers carry the extra bundle; the device-position marker has none, so
        // tapping it does nothing.
        if (baiduMap != null) {
            Bundle extraInfo = marker.getExtraInfo();
            if (extraInfo != null) {
                HotelModel hotelModel = (HotelModel) extraInfo.getSerializable("hotelModel");
                // 打开酒店详情
                HotelNavigator.openHotelDetail(HotelQueryResultMapActivity.this, this.queryModel, hotelModel, null,
                        title, pageIndex);
            }
        }
        return false;
    }

    @Override
    protected void onFilterChanged() {
        // Any filter change reruns the query with the current queryModel, and the camera is
        // refitted unless a centre search is pending.
        refreshQueryTypes();
    }


    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The client is stopped on the first non-null fix, so despite the 5 s scan span each
            // button press yields a single marker.
            if (location != null) {
                // 停止定位
                locationClient.stop();
                LatLng marker = new LatLng(location.getLatitude(), location.getLongitude());

                CoordinateConverter converter = new CoordinateConverter();
                converter.from(CoordinateConverter.CoordType.COMMON);

                converter.coord(marker);
                LatLng desLatLng = converter.convert();

                MarkerOptions option = new MarkerOptions().position(desLatLng).icon(locationMarker);
                baiduMap.addOverlay(option);

                // Re-centres on the fix without animation, keeping the current zoom.
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(desLatLng);
                // 移动到指定位置
                baiduMap.setMapStatus(update);
            }
        }
    }

    public void initExtras() {
        // Any earlier client is detached and stopped first, so repeated taps never leave two
        // clients reporting to the shared listener.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(HotelQueryResultMapActivity.this);

        // 注册监听函数
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        // 使用高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 不打开GPS
        option.setOpenGps(false);

        // 获取地址信息
        option.setIsNeedAddress(true);

        // 坐标类型为gcj02
        option.setCoorType("gcj02");
        // 设置最小扫描间隔
        option.setScanSpan(5000);

        locationClient.setLocOption(option);
        // 开始定位
        locationClient.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView has to follow the activity lifecycle, so resume, pause and destroy are
        // forwarded to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered from the last client, and a running client is stopped.
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
        mapView.onDestroy();
    }

    @Override
    protected String zxGeneratePageId() {
        return "10320661158";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320661171";
    }
}
