/*
 * Shows one hotel on a Baidu map and draws a route to it from the user's current position.
 * onCreate sets up the views, then initMap reads the hotel from the intent, converts its
 * coordinate, draws its marker and starts a one-shot location request. When a fix arrives, the
 * listener stores the user position and asks for a driving route. Each route callback clears
 * boundsPoints, redraws the markers and the route polyline, and refits the camera to the collected
 * points. The walking and driving tabs rerun the search, and the navigation button opens a bottom
 * popup for picking an external map app.
 */
package com.zt.hotel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.zt.base.ZTBaseActivity;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.util.MapNavigator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 酒店地图Activity
 *
 */
public class HotelMapActivity extends ZTBaseActivity implements OnGetRoutePlanResultListener {

    /**
     * * 地图相关的变量
     * */
    private MapView mapView ;
    /**
     * Taken from mapView in initMap. Every overlay, info window, zoom change and camera fit goes
     * through it, so it is null until initMap runs.
     */
    private BaiduMap baiduMap ;
    /**
     * 路径规划搜索对象
     */
    private RoutePlanSearch routeSearch = null ;
    /**
     * 底部导航选择View
     */
    private UIBottomPopupView bottomPopup ;
    /**
     * 地图显示的点集合，用于缩放中心点
     */
    private ArrayList<LatLng> boundsPoints = new ArrayList<LatLng>() ;
    /**
     * 定位sdk
     */
    private LocationClient locationClient ;
    /**
     * 定位监听器
     */
    private UserLocationListener locationListener = new UserLocationListener() ;
    /**
     * 公共View
     */
    private TextView walkingTab,drivingTab,distanceText,zoomInButton,zoomOutButton ;
    /**
     * 传递给本页面的对象
     */
    private HotelModel hotelModel ;
    /**
     * User当前坐标
     */
    private LatLng userLatLng = null;
    /**
     * Hotel坐标
     */
    private LatLng hotelLatLng = null ;
    /**
     * 来源页面标识，为1时隐藏预订按钮
     */
    private int fromPage = 0 ;
    private final int defaultMode = 1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Runs before setContentView because the layout holds a MapView, which needs the SDK
            // initialized first. Any exception is swallowed, and inflation proceeds regardless.
            SDKInitializer.initialize(getApplicationContext());
        }catch (Exception e){}
        setContentView(R.layout.activity_hotel_map);
        initViews() ;
        // Must follow initViews, since initMap reads mapView to get baiduMap.
        initMap() ;
    }

    private void initViews(){
        mapView = (MapView) findViewById(R.id.mapView);
        bottomPopup = (UIBottomPopupView) findViewById(R.id.bottomView) ;

        walkingTab = (TextView)findViewById(R.id.tv_walking);
        drivingTab = (TextView)findViewById(R.id.tv_driving);
        zoomInButton = (TextView)findViewById(R.id.tv_scaleIn);
        zoomOutButton = (TextView)findViewById(R.id.tv_scaleOut);

        findViewById(R.id.ibtn_back).setOnClickListener(this);
        findViewById(R.id.txt_navigation).setOnClickListener(this);
        walkingTab.setOnClickListener(this);
        drivingTab.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
    }

    private void initMap(){
        // hotelModel may be null. convertHotelCoordinate and showHotelMarkers both skip their work
        // in that case, which leaves hotelLatLng null.
        hotelModel = (HotelModel) getIntent().getSerializableExtra("hotelModel");
        fromPage = getIntent().getIntExtra("fromPage", 0) ;
        convertHotelCoordinate(hotelModel) ;
        // 初始化搜索模块，注册事件监听
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);

        // 初始化地图
        baiduMap = mapView.getMap();

        // Limits zoom to 3..18. updateZoomButtons uses 18 as its upper stop but 4 as its lower
        // stop.
        baiduMap.setMaxAndMinZoomLevel(18f, 3f) ;

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f) ;
        baiduMap.setMapStatus(msu);

        // Runs once the map has loaded. It fits the camera to whatever boundsPoints holds at that
        // moment, with no extra zoom-out.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                fitMapToBounds(false) ;
            }
        });
        // Location is asynchronous, so the hotel marker drawn on the next line appears first. The
        // route search only starts from the location callback.
        startLocation() ;
        // Adds the hotel point to boundsPoints so the load callback and later fits include it.
        showHotelMarkers(false) ;
    }

    /**
     * On click
     *
     */
    @Override
    public void onClick(View v) {
        // Dispatches on view id. Ids not listed fall through with only the base class handling.
        super.onClick(v);
        int id = v.getId() ;
        if (id == R.id.ibtn_back){
            finish() ;
        }else if (id == R.id.txt_navigation){
            showNavigationChooser() ;
        }else if (id == R.id.tv_walking || id == R.id.tv_driving){
            startRouteSearch(id) ;
        }else if (id == R.id.tv_scaleIn || id == R.id.tv_scaleOut){
            updateZoomButtons(id) ;
        }
    }

    /**
     * Show 导航 Chooser
     */
    private void showNavigationChooser(){
        // A fresh navigator is built on every tap. Choosing an app hides the popup first, then
        // opens that app for the hotel only when hotelModel is non-null.
        final MapNavigator navigator = new MapNavigator(context) ;
        navigator.setListener(new MapNavigator.MapChoiceListener() {

            @Override
            public void onMapChosen(String packageName) {
                onCancelClick() ;
                if (hotelModel != null){
                    navigator.openMap(packageName, hotelModel, context) ;
                }
            }

            @Override
            public void onCancelClick() {
                if (bottomPopup != null && bottomPopup.isShow()){
                    bottomPopup.hiden() ;
                }
            }
        });
        bottomPopup.setContentView(navigator.buildChooserView("没有安装相关地图应用")) ;
        bottomPopup.show() ;
    }

    /**
     * Route search 
     * @param viewId
     */
    private void startRouteSearch(int viewId){
        // userLatLng is set only by the location callback. Until then there is no origin to search from.
        if (userLatLng == null){
            return ;
        }
        // Both nodes use Baidu coordinates: userLatLng comes from a bd09ll fix and hotelLatLng
        // from convertHotelCoordinate.
        PlanNode stNode = PlanNode.withLocation(userLatLng);
        PlanNode enNode = PlanNode.withLocation(hotelLatLng);

        // Results arrive asynchronously in onGetDrivingRouteResult or onGetWalkingRouteResult,
        // because this activity was registered as the listener in initMap. The tab style changes
        // immediately, even when routeSearch is null.
        if (viewId == R.id.tv_driving){
            if (routeSearch != null)
                routeSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(stNode).to(enNode));
            updateTabStyles(viewId) ;
        }else if (viewId == R.id.tv_walking){
            if (routeSearch != null)
                routeSearch.walkingSearch((new WalkingRoutePlanOption())
                    .from(stNode).to(enNode));

            updateTabStyles(viewId) ;
        }
    }

    private void updateZoomButtons(int viewId){
        float zoom = baiduMap.getMapStatus().zoom ;
        if (viewId == R.id.tv_scaleIn){
            // Zooming in is allowed up to 18. When the map is already at 18, only the zoom-in
            // button is disabled.
            if (zoom < 18f){
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                zoomOutButton.setEnabled(true);
            }else{
                zoomInButton.setEnabled(false);
            }
        }else if (viewId == R.id.tv_scaleOut){
            // Zooming out stops at 4, one level above the map minimum of 3. At zoom 4.0 the test 4
            // > 4 fails, so the click only disables the zoom-out button. Each successful zoom
            // re-enables the opposite button.
            if (zoom > 4f){
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                zoomInButton.setEnabled(true);
            }else{
                zoomOutButton.setEnabled(false);
            }
        }
    }

    /**
     * The chosen tab gets white text on a gray background, and the other tab is reset to gray_6
     * text on white.
     */
    private void updateTabStyles(int viewId){
        if (viewId == R.id.tv_driving){
            drivingTab.setTextColor(Color.WHITE) ;
            drivingTab.setBackgroundResource(R.drawable.bg_transparent_gray_left_oval);
            walkingTab.setTextColor(getResources().getColor(R.color.gray_6));
            walkingTab.setBackgroundResource(R.drawable.bg_white_right_oval) ;
        }else if (viewId == R.id.tv_walking){
            walkingTab.setTextColor(Color.WHITE) ;
            walkingTab.setBackgroundResource(R.drawable.bg_transparent_gray_right_oval);
            drivingTab.setTextColor(getResources().getColor(R.color.gray_6));
            drivingTab.setBackgroundResource(R.drawable.bg_white_left_oval) ;
        }
    }

    /**
     * Show hotel markers
     * @param showUserLocation
     */
    private void showHotelMarkers(boolean showUserLocation){
        // Removes every overlay, including any earlier polyline and info window, so route
        // callbacks call this before drawing a new route.
        baiduMap.clear() ;
        if (hotelModel != null && hotelLatLng != null){
            Bundle extraInfo = new Bundle() ;
            extraInfo.putSerializable("hotelModel", hotelModel) ;
            MarkerOptions hotelMarker = new MarkerOptions().position(hotelLatLng);
            // Appends without clearing. Route callbacks clear boundsPoints before calling here, so
            // each result starts from a fresh list.
            boundsPoints.add(hotelLatLng) ;
            hotelMarker.extraInfo(extraInfo);
            hotelMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_hotel_map_location)) ;
            baiduMap.addOverlay(hotelMarker);
            // The -150 y offset lifts the info window above the marker icon. Building the view
            // also replaces distanceText, so later distance text lands in this new window.
            InfoWindow mInfoWindow = new InfoWindow(createInfoWindowView(hotelModel), hotelLatLng, -150);
            baiduMap.showInfoWindow(mInfoWindow);
            // Only the route callbacks pass true, and they run after the location listener has set
            // userLatLng.
            if (showUserLocation){
                MarkerOptions marker = new MarkerOptions().position(userLatLng);
                boundsPoints.add(userLatLng) ;
                marker.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_hotel_map_user_location));
                baiduMap.addOverlay(marker) ;
            }
        }
    }


    /**
     * Convert hotel coordinate
     * @param hotelModel
     */
    private void convertHotelCoordinate(HotelModel hotelModel){
        if (hotelModel != null && hotelModel.getGeo() != null){
            // The lat and lon strings must parse as doubles. Otherwise Double.parseDouble throws
            // NumberFormatException, which nothing here catches, so onCreate fails.
            LatLng sourceLatLng = new LatLng(Double.parseDouble(hotelModel.getGeo().getLat()),
                    Double.parseDouble(hotelModel.getGeo().getLon())) ;
            CoordinateConverter converter  = new CoordinateConverter();
            // Converts from the COMMON type into Baidu's coordinate system, the same bd09ll that
            // startLocation requests, so hotel and user points line up.
            converter.from(CoordinateConverter.CoordType.COMMON);
            converter.coord(sourceLatLng);
            hotelLatLng = converter.convert();
        }
    }


    /**
     * Create info window view
     * @return 酒店信息窗口View
     */
    private View createInfoWindowView(HotelModel hotel){
        View contentView = getLayoutInflater().inflate(R.layout.layout_hotel_map, null) ;
        TextView hotelName = (TextView)contentView.findViewById(R.id.txt_title);
        TextView hotelAddress = (TextView)contentView.findViewById(R.id.txt_address);
        distanceText = (TextView)contentView.findViewById(R.id.txt_dis);
        TextView btnView = (TextView)contentView.findViewById(R.id.btn_order);
        // fromPage 1 hides the order button. Otherwise the button simply finishes this activity
        // and returns to the caller.
        if (fromPage == 1){
            btnView.setVisibility(View.GONE);
        }else{
            btnView.setVisibility(View.VISIBLE);
            btnView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish() ;
                }
            });
        }

        hotelName.setText(hotel.getName());
        hotelAddress.setText(hotel.getAddress());

        return contentView;
    }

    /**
     * 平移缩放
     * @param isDrivingMode 是否在适配后再缩小一级
     */
    private void fitMapToBounds(boolean isDrivingMode){
        // The bounds cover every collected point: the hotel alone at first, then the hotel, the
        // user and every route waypoint after a successful route.
        if (!(PubFun.isEmpty(boundsPoints))) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder() ;
            for (LatLng max : boundsPoints) {
                builder.include(max);
            }
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLngBounds(builder.build()) ;
            baiduMap.setMapStatus(mapStatusUpdate);
            // The extra zoom-out after fitting keeps a drawn route and its end markers from
            // sitting at the screen edges.
            if (isDrivingMode){
                baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut()) ;
            }
        }
    }
    
    /**
     * Walking线路规划
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult routeResult) {
        // Cleared first so that points from a previous route or the initial hotel point are not
        // counted twice in the fit.
        boundsPoints.clear() ;
        if (routeResult.getRouteLines() != null && routeResult.getRouteLines().size() > 0){
            WalkingRouteLine routeLine = routeResult.getRouteLines().get(0) ;
            if (routeLine != null){
                // Distance is in metres, so walking routes up to 30 km are drawn. Longer ones show
                // only the hotel marker, and both tabs keep their current visibility.
                if (routeLine.getDistance() <= 30000){
                    walkingTab.setVisibility(View.VISIBLE);
                    drivingTab.setVisibility(View.VISIBLE);
                    showHotelMarkers(true) ;
                    if (distanceText != null){
                        // Metres become kilometres with one decimal, and duration seconds become
                        // whole minutes by integer division. For example, 2345 m and 1260 s give
                        // 2.3 and 21.
                        distanceText.setText("步行距离"
                                +(new DecimalFormat("##0.0")).format(routeLine.getDistance() / 1000f)
                                +"公里，约"+routeLine.getDuration()/60 + "分钟");
                        distanceText.setVisibility(View.VISIBLE);
                    }

                    /**
                     * 显示Walking线路规划
                     */
                    if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0){
                        List<WalkingRouteLine.WalkingStep> stepList = routeLine.getAllStep() ;
                        int size = stepList.size() ;
                        List<LatLng> latLngList = new ArrayList<>() ;
                        // Every step except the last drops its final waypoint, treating it as the
                        // next step's first. Steps [A,B,C], [C,D], [D,E] join to A,B,C,D,E. A
                        // non-final step with no waypoints makes subList(0, -1) throw.
                        for (int i = 0; i < size; i++) {
                            if (i == size - 1){
                                latLngList.addAll(stepList.get(i).getWayPoints()) ;
                            }else{
                                latLngList.addAll(stepList.get(i).getWayPoints()
                                        .subList(0, stepList.get(i).getWayPoints().size() - 1)) ;
                            }
                        }

                        boundsPoints.addAll(latLngList) ;
                        OverlayOptions ooPolyline = new PolylineOptions().points(latLngList)
                                .width(12).color(getResources().getColor(R.color.calendar_selected_day_bg));
                        baiduMap.addOverlay(ooPolyline) ;
                    }
                }else{
                    showHotelMarkers(false) ;
                }
            }
        }else{
            showHotelMarkers(false) ;
        }

        // Walking results always get the extra zoom-out, even when only the hotel marker was
        // redrawn.
        fitMapToBounds(true) ;
    }

    /**
     * useless
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult arg0) {}

    /**
     * Driving route plan
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult routeResult) {
        boundsPoints.clear() ;
        // Starts true and is set false only when the route is missing or longer than 50 km, where
        // the map fits to the hotel point without the extra zoom-out.
        boolean fitMapToBoundsMode = true ;
        if (routeResult.getRouteLines() != null 
                && routeResult.getRouteLines().size() > 0){
            DrivingRouteLine routeLine = routeResult.getRouteLines().get(0) ;
            if (routeLine != null){
                // Beyond 50,000 m no route is drawn and both tabs are made invisible, so the user
                // cannot switch to walking for that trip.
                if (routeLine.getDistance() > 50000){
                    showHotelMarkers(false) ;
                    walkingTab.setVisibility(View.INVISIBLE);
                    drivingTab.setVisibility(View.INVISIBLE);
                    fitMapToBoundsMode = false ;
                }else{
                    walkingTab.setVisibility(View.VISIBLE);
                    drivingTab.setVisibility(View.VISIBLE);
                    showHotelMarkers(true) ;

                    // Uses the same kilometre and minute formatting as the walking result. For
                    // example, 12,345 m and 1,500 s show as 12.3 and 25.
                    if (distanceText != null){
                        distanceText.setText("驾车距离"
                                +(new DecimalFormat("##0.0")).format(routeLine.getDistance() / 1000f)
                                +"公里，约"+routeLine.getDuration()/60 + "分钟");
                        distanceText.setVisibility(View.VISIBLE);
                    }
                    if (routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0){
                        List<DrivingRouteLine.DrivingStep> stepList = routeLine.getAllStep() ;
                        int size = stepList.size() ;
                        List<LatLng> latLngList = new ArrayList<>() ;
                        // Joins step waypoints the same way as the walking callback, dropping each
                        // non-final step's last point.
                        for (int i = 0; i < size; i++) {
                            if (i == size - 1){
                                latLngList.addAll(stepList.get(i).getWayPoints()) ;
                            }else{
                                latLngList.addAll(stepList.get(i).getWayPoints()
                                        .subList(0, stepList.get(i).getWayPoints().size() - 1)) ;
                            }
                        }

                        boundsPoints.addAll(latLngList) ;
                        OverlayOptions ooPolyline = new PolylineOptions().points(latLngList)
                                .width(12).color(getResources().getColor(R.color.calendar_selected_day_bg));
                        baiduMap.addOverlay(ooPolyline) ;
                    }
                }
            }
        }else{
            // No route lines means the hotel marker is redrawn alone and both tabs are hidden.
            showHotelMarkers(false) ;
            walkingTab.setVisibility(View.INVISIBLE);
            drivingTab.setVisibility(View.INVISIBLE);
            fitMapToBoundsMode = false ;
        }

        fitMapToBounds(fitMapToBoundsMode) ;
    }

    /**
     * useless
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {}

    /**
     * 定位类，定位结束，开始路线规划
     *
     */
    public void startLocation() {
        // The listener is registered before start so the first fix is delivered to it.
        locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位
        // bd09ll returns positions already in Baidu coordinates, matching the converted hotel
        // point, so no conversion is needed for the user.
        option.setCoorType("bd09ll"); // 百度经纬坐标系
        option.setIsNeedAddress(true); // 需要地址与位置情况
        option.setOpenGps(true); // 打开GPS
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 位置监听接口
     *
     */
    private class UserLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location skips the route search. The client is still stopped below, so each
            // start yields at most one fix.
            if (location != null) {
                userLatLng = new LatLng(location.getLatitude(), location.getLongitude()) ;
                // Driving is the default route. The walking route runs only when its tab is
                // tapped.
                startRouteSearch(R.id.tv_driving) ;
            }
            locationClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls forwarded to pause and resume its rendering
        // alongside the activity.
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
        // 退出时销毁定位
        if (locationClient != null && locationClient.isStarted()) {
            if (locationListener != null){
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();
        }
        // 释放检索对象
        if (routeSearch != null){
            // Releases the route search after its listener is no longer needed, before the map
            // view is destroyed.
            routeSearch.destroy();
        }
        mapView.onDestroy();
    }

    @Override
    protected String zxGeneratePageId() {
        // Returns a fixed page id string to ZTBaseActivity. tyGeneratePageId returns a different
        // fixed value.
        return "10320661160";
    }

    @Override
    protected String tyGeneratePageId() {
        return "10320661176";
    }
}
