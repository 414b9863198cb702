/*
 * Process-wide singleton that turns lists of AreaModel into parallel name and tid lists for three
 * levels: province, city and district. Each load method clears its level's two lists and refills
 * them in the same order, so index i in a names list matches index i in the tids list. The names
 * list is returned; the tids are read through getters or public fields. The returned lists belong
 * to the cache, so the next load of that level changes a list a caller may still hold.
 */
package com.zt.flight.util;

import android.content.Context;

import com.zt.base.widget.citypicker.AreaModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaCache {
	private Context context;
	private ArrayList<String> provinceNames = new ArrayList<String>();
    private ArrayList<String> cityNames = new ArrayList<String>();
    private ArrayList<String> districtNames = new ArrayList<String>();
    
    public ArrayList<String> provinceTids = new ArrayList<String>();
    public ArrayList<String> cityTids = new ArrayList<String>();
    public ArrayList<String> districtTids = new ArrayList<String>();

    public ArrayList<String> getProvinceTids() {
		return provinceTids;
	}

	public ArrayList<String> getCityTids() {
		return cityTids;
	}
	
	public void setCityTids(ArrayList<String> cityTids) {
		this.cityTids = cityTids;
	}

	public ArrayList<String> getDistrictTids() {
		return districtTids;
	}

	public void setDistrictTids(ArrayList<String> districtTids1) {
		districtTids = districtTids1;
	}

	public void setProvinceTids(ArrayList<String> provinceTids) {
		this.provinceTids = provinceTids;
	}

	public static AreaCache instance;
    
    private AreaCache() {}

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static AreaCache getInstance() {
        if (instance == null) {
            instance = new AreaCache();
        }
        return instance;
    }

    /**
     * 加载省份
     */
	public ArrayList<String> loadProvinces(List<AreaModel> provinces) {
		// Clearing both lists before filling keeps them index-aligned; a null provinces argument
		// throws at size().
		if (provinceTids.size() > 0) {
			provinceTids.clear();
		}
		if (provinceNames.size() > 0) {
			provinceNames.clear();
		}
		for (int i = 0; i < provinces.size(); i++) {
			provinceNames.add(provinces.get(i).getName());
			provinceTids.add(provinces.get(i).getTid());
		}
		return provinceNames;
	}
	
	/**
     * 加载城市
     */
	public ArrayList<String> loadCities(HashMap<String, ArrayList<AreaModel>> citizMap, String provinceTids) {
		if (cityTids.size() > 0) {
			cityTids.clear();
		}
		if (cityNames.size() > 0) {
			cityNames.clear();
		}
		ArrayList<AreaModel> cities = new ArrayList<AreaModel>();
		// Looks up the cities under the given province tid. If the map has no entry, cities is
		// null and the loop throws a NullPointerException, whereas loadDistricts returns an empty
		// list in that case.
		cities = citizMap.get(provinceTids);
		for (int i = 0; i < cities.size(); i++) {
			cityNames.add(cities.get(i).getName());
			cityTids.add(cities.get(i).getTid());
		}
		return cityNames;
	}

	
	/**
     * 加载县
     */
	public ArrayList<String> loadDistricts(HashMap<String, ArrayList<AreaModel>> districtMap, String cityTid) {
		//获取指定市下的县记录
		if (districtTids.size() > 0) {
			districtTids.clear();
		}
		if (districtNames.size() > 0) {
			districtNames.clear();
		}
		
		ArrayList<AreaModel> districts = null;
		if (districts == null) {
			districts = new ArrayList<AreaModel>();
		} else  {
			districts.clear();
		}
		districts = districtMap.get(cityTid);
		// A city with no district entry leaves both district lists empty and returns the empty
		// names list.
		if (districts != null) {
			for (int i = 0; i < districts.size(); i++) {
				districtNames.add(districts.get(i).getName());
				districtTids.add(districts.get(i).getTid());
			}
		}
		return districtNames;
	}
	

}
