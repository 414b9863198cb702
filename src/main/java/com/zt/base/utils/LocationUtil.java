/*
 * Each instance owns one LocationClient set to high-accuracy mode without GPS, with gcj02
 * coordinates, addresses and a 5000 ms scan span. start() begins locating and stop() ends it. The
 * inner listener accepts only loc types 161 and 66. It stores each accepted result in the
 * instance's myLocation and in the static lastLocation shared by all instances. It stops the
 * client when stopAfterFirstResult is set, and posts to locHander if one is set. The static
 * getters read only lastLocation.
 */
package com.zt.base.utils;

import com.zt.base.BaseApplication;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

import ctrip.android.location.CTCoordinate2D;

/**
 * 获取定位洗洗
 */
public class LocationUtil {

	private LocationClient locationClient;

	private MyLocationListenner myListener;

	private BDLocation myLocation;

	private static BDLocation lastLocation;

	private Handler locHander;

	private boolean stopAfterFirstResult;

	public LocationUtil(Context context) {
		try {
			// A failed SDK initialisation is printed and construction carries on.
			SDKInitializer.initialize(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (locationClient == null) {
			locationClient = new LocationClient(context);
			myListener = new MyLocationListenner();
			locationClient.registerLocationListener(myListener);
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
			option.setOpenGps(false);
			// 是否打开GPS
			option.setIsNeedAddress(true);
			// 返回的定位结果包含地址信息
			option.setIsNeedLocationDescribe(true);
			// 返回的定位结果包含地址描述
			option.setCoorType("gcj02");
			// 设置坐标类型
			option.setScanSpan(5000);
			// 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
			locationClient.setLocOption(option);
		}
	}

	/**
	 * With the 5000 ms scan span, results keep arriving until stop() is called.
	 */
	public void start() {
		locationClient.start();
	}

	/**
	 * Starts locating at start-up with no UI; the first accepted result only updates the last location, then locating stops.
	 */
	public static void silentCtripLocate() {
		LocationUtil util = new LocationUtil(BaseApplication.getContext());
		// Set before start(), so the very first accepted result already stops the client.
		util.stopAfterFirstResult = true;
		util.start();
	}

	public void setLocHander(Handler locHander) {
		// Set this before start() to receive the first result; while it is null, no message is
		// sent.
		this.locHander = locHander;
	}

	public void stop() {
		if (locationClient != null) locationClient.stop();
	}

	/**
	 * 取消监听
	 */
	public void unRegisterLocationListener() {
		if (locationClient != null && myListener != null) {
			locationClient.unRegisterLocationListener(myListener);
		}
	}

	public BDLocation getMyLocation() {
		return myLocation;
	}

	/**
	 * The last accepted position of any LocationUtil, null before the first result.
	 */
	public static CTCoordinate2D getLastCoordinate() {
		return lastLocation == null ? null : new CTCoordinate2D(lastLocation.getLongitude(), lastLocation.getLatitude());
	}

	/**
	 * The last accepted position as {"coordinate":{"lat":..,"lng":..},"address":..}, null before the first.
	 */
	public static org.json.JSONObject getCachedLocationData() {
		// Built from the static lastLocation shared by all instances, and a JSONException also
		// gives null.
		if (lastLocation == null) {
			return null;
		}
		try {
			org.json.JSONObject coordinate = new org.json.JSONObject();
			coordinate.put("lat", lastLocation.getLatitude());
			coordinate.put("lng", lastLocation.getLongitude());
			org.json.JSONObject data = new org.json.JSONObject();
			data.put("coordinate", coordinate);
			data.put("address", getAddress(lastLocation));
			return data;
		} catch (org.json.JSONException e) {
			return null;
		}
	}

	public static String getAddress(BDLocation location) {
		return location == null ? "" : location.getAddrStr();// 需要定位使用之
	}

	public String getAddress() {
		return getAddress(myLocation);
	}

	/**
	 * 星级定位结果监听
	 */
	public class MyLocationListenner implements BDLocationListener {

		// 接收异步返回的定位结果，参数是BDLocation类型参数。
		@Override
		public void onReceiveLocation(BDLocation location) {
			// 只接受网络定位(161)和离线定位(66)的结果
			if (location != null
					&& (location.getLocType() == 161 || location.getLocType() == 66)) {
				if (location != null) {
					// Both fields are written before stop() and the message, so a handler reading
					// getMyLocation or the static getters sees this result.
					myLocation = location;
					lastLocation = location;
					if (stopAfterFirstResult) {
						stop();
					}
					if (locHander != null) {
						Message msg = locHander.obtainMessage();
						Bundle bundle = new Bundle();
						// Receivers read the location from the message's data Bundle under the key
						// "loc".
						bundle.putParcelable("loc", location);
						msg.setData(bundle);
						locHander.sendMessage(msg);
					}
				}
			}
		}
	}
}
