/*
 * Shows the bus stations passed in the intent as Baidu map markers, with the selected station's
 * name, address and phone in a bottom panel. onCreate reads the station list before setListeners,
 * which draws the markers, collects coordinates for a zoom-to-fit once the map loads, and starts
 * location. Each location fix selects the station with the smallest MapNavigator.calculateDistance
 * value, and a marker tap selects that marker's station; both paths redraw every marker through
 * refreshMarkers. From the panel, the user can return the selected station's name to the caller or
 * pick a map app for navigation.
 */
package com.weltarex.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.weltarex.bus.helper.MapNavigator;
import com.weltarex.bus.model.BusModel;
import com.zt.base.BaseActivity;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;

import java.util.ArrayList;

/**
 * 类描述：站点地址查看地图
 */
public class MapActivity extends BaseActivity implements  OnMarkerClickListener {

	
	private ImageButton backButton;
	private MapView mapView;
	/**
	 * Comes from the intent extra; when it holds several stations, refreshMarkers reorders it so
	 * the selected station sits last.
	 */
	private ArrayList<BusModel> stationList;	
	/**
	 * Fills the bottom panel and gets the highlighted marker; it is set by refreshMarkers, by each
	 * location fix and by marker taps.
	 */
	private BusModel selectedStation;
	/**
	 * Raw station coordinates, filled once by buildPoints and used only to fit the camera when the
	 * map finishes loading.
	 */
	private ArrayList<LatLng> points = new ArrayList<LatLng>();

	private TextView stationNameView;
	private TextView addressView;
	private TextView phoneView;
	private TextView nearByView;
	private LinearLayout bottomLayout;
	private LinearLayout sortLayout;
	private LinearLayout naviLayout;
	
	private ImageView locationView;
	
	private UIBottomPopupView bottomPopup;
	
	private BaiduMap baiduMap;
	private BitmapDescriptor markerIcon;	
	/**
	 * When true, the row that returns a station to the caller is hidden, so only navigation
	 * remains.
	 */
	private boolean showNavigation;
	
	/**
	 * Fill and stroke colours of the location accuracy circle, both with an alpha byte of 0xAA so
	 * they are partly transparent.
	 */
	private static final int fillColor = 0xAAFFFF88;
	private static final int strokeColor = 0xAA000000;
	
	private LocationClient locationClient;
	/**
	 * Registered once when startLocation first creates the client, and unregistered in onDestroy.
	 */
	public MyLocationListener locationListener = new MyLocationListener();
	
	/**
	 * Set by each location fix; refreshMarkers compares every station against it to set the
	 * isNearBy flag in that marker's bundle.
	 */
	private String nearByStationName = "";
		
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failed SDK initialisation is ignored so the layout still inflates.
		try {
			 SDKInitializer.initialize(getApplicationContext());  
		} catch (Exception e) {
			 
		}
		setContentView(R.layout.activity_map);
		initViews();
		bindClickListeners();
		// This must run before setListeners because refreshMarkers and buildPoints iterate
		// stationList, and after initViews because it hides sortLayout.
		readIntentExtras();
		setListeners();
	}
	
	private void initViews()
	{
		backButton = (ImageButton) findViewById(R.id.imgbtn_back);
		mapView = (MapView) findViewById(R.id.bmapView);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		sortLayout = (LinearLayout) findViewById(R.id.laySort);
		naviLayout = (LinearLayout) findViewById(R.id.layNavi);
		bottomPopup = (UIBottomPopupView) findViewById(R.id.bottomView);		
		stationNameView = (TextView) findViewById(R.id.tvStationName);
		addressView = (TextView) findViewById(R.id.tvAddress);
		phoneView = (TextView) findViewById(R.id.tvPhone);
		nearByView = (TextView) findViewById(R.id.tvNearBy);
		locationView = (ImageView) findViewById(R.id.ivLocation);
		baiduMap = mapView.getMap();
		// Starting zoom only; setListeners then limits zoom to levels 3 through 16, and the load
		// callback refits the view to the stations.
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14.0F);
		baiduMap.setMapStatus(u);
		// 开启定位图层  
		baiduMap.setMyLocationEnabled(true);
		
		baiduMap.setOnMarkerClickListener(this);
		
        //定位图标
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.location_marker);

	}
	
	private void setListeners()
	{
		baiduMap.setMaxAndMinZoomLevel(16, 3);
		// Fitting waits for the map to load; by then buildPoints has filled points, because
		// setListeners calls it synchronously right after registering this callback.
		OnMapLoadedCallback onMapLoadedCallback = new OnMapLoadedCallback() {
			
			@Override
			public void onMapLoaded() {
				zoomToFitPoints();		
			}
		};
		baiduMap.setOnMapLoadedCallback(onMapLoadedCallback);
		baiduMap.setOnMarkerClickListener(this);
		
		//显示车站信息
		refreshMarkers();
		buildPoints();
		
		// Location starts at once, so the first fix can replace the default selection with the
		// nearest station.
		startLocation();
		
	}
		
	private void buildPoints()
	{
		// A station is skipped only when a coordinate string is empty or null. A parse failure
		// leaves any unparsed value at 0, so the point is still added and widens the bounds. These
		// points are not converted the way marker positions are.
		for (BusModel stationModel : stationList) {
			if (!StringUtil.emptyOrNull(stationModel.getCoordinateY()) && !StringUtil.emptyOrNull(stationModel.getCoordinateX())) {
				float y = 0;//路况坐标纬度
				float x = 0;//路况坐标经度		
				try {
					y = Float.parseFloat(stationModel.getCoordinateY());
					x = Float.parseFloat(stationModel.getCoordinateX());
				} catch (Exception e) {
					
				}			
				LatLng point = new LatLng(y, x);			
				points.add(point);
			}
		}
		
		// With one station, marker taps are ignored, so the nearby label is never used and stays
		// hidden.
		if(!PubFun.isEmpty(stationList) && stationList.size() == 1)
		{
			nearByView.setVisibility(View.GONE);
		}
	}
	
	private void bindClickListeners()
	{
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		sortLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addUmentEventWatch("bus_result_map_bus");
				if(selectedStation == null)
					showToastMessage("没有获取到车站信息");
				else
				{
					// Only the station name goes back, under the key selectedStation, before the
					// activity closes.
					String stationName = selectedStation.getFromStationName();
					Intent intent = new Intent();
					intent.putExtra("selectedStation", stationName);
					MapActivity.this.setResult(Activity.RESULT_OK,intent);
					finish();
				}
			}
		});
		
		naviLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addUmentEventWatch("bus_result_map_GPS");
				showNavigationDialog();
			}
		});	
		
		locationView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startLocation();
			}
		});
	}
	
	private void readIntentExtras()
	{
		// The caller supplies the stations as a serializable ArrayList of BusModel under
		// stationList.
		stationList = (ArrayList<BusModel>) getIntent().getSerializableExtra("stationList");
		showNavigation = getIntent().getBooleanExtra("showNavigation", false);
		if(showNavigation)
		{
			sortLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns null when either coordinate string is empty, and callers then skip that station.
	 * Parsed values pass through CoordinateConverter from CoordType.COMMON before they become the
	 * marker position, and the station name becomes the title.
	 */
	private MarkerOptions createMarkerOptions(BusModel station)
	{
		MarkerOptions markerOptions = null;
		if (!StringUtil.emptyOrNull(station.getCoordinateY()) && !StringUtil.emptyOrNull(station.getCoordinateX())) {
			
			float y = 0;//路况坐标纬度
			float x = 0;//路况坐标经度
			try {
				y = Float.parseFloat(station.getCoordinateY());
				x = Float.parseFloat(station.getCoordinateX());
			} catch (Exception e) {
				
			}
			LatLng point = new LatLng(y, x);//坐标
			CoordinateConverter converter= new CoordinateConverter();
			converter.from(CoordType.COMMON);
			converter.coord(point);
			LatLng desLatLng = converter.convert();
			markerOptions = new MarkerOptions().position(desLatLng)
			.title(station.getFromStationName());
		}
		
		return markerOptions;
	}
	
	/**
	 * 添加所有车站标记
	 */
	private void refreshMarkers()
	{
		// Nothing is drawn when the list is empty or null. Otherwise every overlay is cleared and
		// all markers are rebuilt from scratch, so each call fully reflects the current selection
		// and nearby station.
		MarkerOptions markerOptions = null;
		//添加车站标记
		if(!PubFun.isEmpty(stationList))
		{
			baiduMap.clear();
			bottomLayout.setVisibility(View.VISIBLE);
			
			//只有一个车站的时候
			if(stationList.size() == 1)
			{
				final BusModel stationModel = stationList.get(0);
				// A lone station is always the selection and gets the highlighted marker.
				selectedStation = stationModel;
				markerOptions = createMarkerOptions(stationModel);
				if (markerOptions != null) {
					View markerView = createMarkerView(stationModel, true);
					BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
					markerOptions.icon(bitmapDescriptor);
					baiduMap.addOverlay(markerOptions);
				}
				//显示底部车站信息
				showStationInfo(stationModel.getFromStationName(), stationModel.getFromStationAddress(), stationModel.getFromStationPhoneNumber());	
			}
			else
			{
				if(selectedStation != null)
				{
					// Entries whose name matches the selection are removed, and then the selection
					// is appended. For example, list A,B,C with B selected becomes A,C,B, so the
					// selected marker is the last one added.
					for (int i = 0; i < stationList.size(); i++) {
						if(stationList.get(i).getFromStationName().equals(selectedStation.getFromStationName()))
						{
							stationList.remove(i);
						}
					}
					stationList.add(selectedStation);
				}
				else{
					// With no tap or location fix yet, the first station is the default selection.
					selectedStation = stationList.get(0);
				}

				//显示底部车站信息
				showStationInfo(selectedStation.getFromStationName(), selectedStation.getFromStationAddress(), selectedStation.getFromStationPhoneNumber());	
				
				for (int i = 0; i < stationList.size(); i++) {
					
					BusModel station = stationList.get(i);
					// The bundle carries the station itself, which onMarkerClick reads back as the
					// new selection.
					Bundle stationBundle = new Bundle();
					stationBundle.putString("name", station.getFromStationName());
					stationBundle.putString("tel", station.getFromStationPhoneNumber());
					stationBundle.putString("address", station.getFromStationAddress());
					stationBundle.putSerializable("bus", station);
					markerOptions = createMarkerOptions(station);
					if (markerOptions != null) {
						markerOptions.extraInfo(stationBundle);
						// isNearBy is true only for the station that the latest location fix
						// picked.
						if(station.getFromStationName().equals(nearByStationName))
						{
							stationBundle.putBoolean("isNearBy", true);
						}
						else {
							stationBundle.putBoolean("isNearBy", false);
						}
						// Names are compared rather than objects, so a matching name always gets
						// the highlighted view.
						if(selectedStation.getFromStationName().equals(station.getFromStationName())){
							View markerView = createMarkerView(station,true);
							BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
							markerOptions.icon(bitmapDescriptor);
						}
						else {
							View markerView = createMarkerView(station,false);
							BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
							markerOptions.icon(bitmapDescriptor);
						}						
						baiduMap.addOverlay(markerOptions);
					}			
				}
			}			
		}
	}
	
	//显示底部车站信息
	private void showStationInfo(String name, String address, String phone)
	{
		stationNameView.setText(name);
		addressView.setText("地址：" + address);
		phoneView.setText("电话：" + phone);
	}
	
	/**
	 * Inflates a new layout on every call. The clicked state uses the themed selected background
	 * and tag with white text, the other state the normal ones with black text, and the caller
	 * renders the result into a bitmap icon.
	 */
	private View createMarkerView(BusModel station, boolean clicked){
		View markerView = getLayoutInflater().inflate(R.layout.layout_map_info_new, null);
		TextView stationName = (TextView) markerView.findViewById(R.id.tvStationName);
		ImageView stationTag = (ImageView) markerView.findViewById(R.id.ivBus);
		stationName.setText(station.getFromStationName());
		if(clicked){
			markerView.setBackgroundResource(ThemeUtil.getAttrsId(MapActivity.this,R.attr.bg_bus_map_station_selected));
			stationTag.setImageResource(ThemeUtil.getAttrsId(MapActivity.this, R.attr.tag_bus_map_station_selected));
			stationName.setTextColor(getResources().getColor(R.color.white));
		}
		else
		{
			markerView.setBackgroundResource(ThemeUtil.getAttrsId(MapActivity.this, R.attr.bg_bus_map_station_normal));
			stationTag.setImageResource(ThemeUtil.getAttrsId(MapActivity.this, R.attr.tag_bus_map_station_normal));
			stationName.setTextColor(getResources().getColor(R.color.black));
		}
		return markerView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mapView.onResume();	
	}
	
	 private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix still redraws with the current selection and leaves the client running.
            if (location == null ){
            	refreshMarkers();
            	SYLog.error("location is null");
                return;
            }
            // Stopping on the first real fix means a 1000 ms scan span yields one update per
            // startLocation call, and the location button starts another.
            locationClient.stop();

            SYLog.error("radius = " + location.getRadius());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // NORMAL mode with direction shown, the custom marker icon, and the translucent
            // accuracy colours.
            MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                    markerIcon,fillColor,strokeColor);

            baiduMap.setMyLocationConfigeration(configuration);
            
            SYLog.error("latitude = " + location.getLatitude() + ",longitude = " + location.getLongitude());
            
            // Kept as strings because MapNavigator.calculateDistance is called with string
            // coordinates.
            String y = "" + location.getLatitude();//路况坐标纬度
			String x = "" + location.getLongitude();//路况坐标经度
			
			if(!PubFun.isEmpty(stationList))
			{
				// Linear scan for the minimum distance. The first station with coordinates seeds
				// it, and only a strictly smaller distance replaces it, so ties keep the earlier
				// station. For example, distances 800, 300, 300 select the second station.
				double minDistance = 0;
				BusModel nearestStation = null;
				boolean first = true;
				for(BusModel stationModel : stationList)
				{
					String stY = stationModel.getCoordinateY();//路况坐标纬度
					String stX = stationModel.getCoordinateX();//路况坐标经度
					if (!StringUtil.emptyOrNull(stY) && !StringUtil.emptyOrNull(stX)) {
						double distance = MapNavigator.calculateDistance(stY, stX, y, x);
						SYLog.error("station = " + stationModel.getFromStationName() + ",meter = " + distance);
						if(first)
						{
							nearestStation = stationModel;
							// A fix overrides any selection made earlier by a tap.
							selectedStation = nearestStation;
							nearByStationName = selectedStation.getFromStationName();
							first = false;
							minDistance = distance;
						}
						
						if(minDistance > distance)
						{
							nearestStation = stationModel;
							selectedStation = nearestStation;
							nearByStationName = selectedStation.getFromStationName();
							minDistance = distance;
						}
					}
				}
			}
			// Redraws even when no station has coordinates, in which case the previous selection
			// stays.
			refreshMarkers();
        }
	}
	
	  @Override
	protected void onDestroy() {
		  super.onDestroy();
		//退出时先关闭前台定位

        if (locationClient != null && locationClient.isStarted()) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();
        }
        baiduMap.setMyLocationEnabled(false);
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		mapView.onDestroy();
	}
	
	private void zoomToFitPoints()
	{	
		// Builds a bounding box of every parsed point and animates the camera to it; with no
		// points the map status is left unchanged.
		if(!PubFun.isEmpty(points))
		{
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for(LatLng loc : points)
			{
				builder.include(loc);
			}
	
			LatLngBounds bounds = builder.build();
			MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);
			baiduMap.animateMapStatus(mapUpdate);
		}

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		
		// Taps are ignored for a single station, whose marker carries no extra bundle.
		if(!PubFun.isEmpty(stationList) && stationList.size() != 1)
		{
			if (null == baiduMap) {
				SYLog.error("mBaiduMap == null");
			} else {		
				Bundle bundle = marker.getExtraInfo();
				selectedStation = (BusModel) bundle.getSerializable("bus");
				boolean isNearBy = bundle.getBoolean("isNearBy");
				// The redraw must follow the new selection so the highlight and bottom panel move
				// to the tapped station. The nearby label is shown only when that marker belongs
				// to the station picked by location.
				refreshMarkers();
				if(isNearBy)
				{
					nearByView.setVisibility(View.VISIBLE);
				}
				else {
					nearByView.setVisibility(View.GONE);
				}
			}
		}
		
		// Returning false leaves the click unconsumed.
		return false;
	}
	
	//开启定位
	private void startLocation()
	{
		// The client is created and configured only once, with GPS on, bd09ll coordinates and a
		// 1000 ms scan span; later calls just restart it.
		if (locationClient == null) {
			locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            locationClient.setLocOption(option);
        }
        locationClient.start();
	}
	
	//弹出选择地图对话框
	private void showNavigationDialog()
	{
		// MapNavigator builds the chooser view, which is shown in the bottom popup. Choosing an
		// app first hides the popup, then opens navigation to the selected station if there is
		// one.
		final MapNavigator navigator = new MapNavigator(context);
		navigator.setListener(new MapNavigator.MapChooseListener() {
			
			@Override
			public void onMapChosen(String packageName) {
				onCancelClick();
				//打开地图导航
				if(selectedStation != null)
					navigator.openMapApp(packageName, selectedStation, context);
			}
			
			@Override
			public void onCancelClick() {
				//关闭对话框
				if(bottomPopup != null && bottomPopup.isShow())
				{
					bottomPopup.hiden();;
				}
			}
		});
		
		// This text is what the chooser receives for the case where no map app is installed.
		View popupView = navigator.buildChooseMapView("没有安装相关地图应用");
		
		bottomPopup.setContentView(popupView);
		bottomPopup.show();
		
	}
	
	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// Back first closes an open popup and reports the key as handled; only when no popup is
		// open does BaseActivity handle it.
		boolean rlt = false;
		if(bottomPopup != null && bottomPopup.isShow())
		{
			bottomPopup.hiden();
			rlt = true;
		}else {
			rlt = super.onKeyBack(keyCode, event);
		}
		return rlt;
	}
	
}
