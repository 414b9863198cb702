/*
 * Holds the parameters of one flight search and carries them between pages: cities as
 * FlightAirportModel objects with optional string overrides for codes and names, dates, passenger
 * and cabin flags, chosen flights, route tokens and a key-value extension map. Getters for city
 * codes and names prefer the override string and fall back to the model, and that resolved view
 * feeds isQueryCityNoAirport and updateSearchHistoryData. Selected flights live in one list, index
 * 0 for the outbound leg and index 1 for the return, so setFromFlight must run before
 * setRoundFlight. Copies come from a shallow clone or a JSON round trip.
 */
package com.galmera.flight.model;

import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.KeyValueModel;
import com.zt.base.model.flight.FlightSearchHistoryModel;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.inland.model.FlightAppendProduct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FlightQuery implements Serializable,Cloneable {
	private static final long serialVersionUID = 1L;

	
	private List<FlightAppendProduct> appendProducts;
	
	private FlightAirportModel departCity;
	
	private FlightAirportModel arriveCity;
	
	/** 去程及返程航班信息 */
	private List<Flight> mFlights;
	
	private int cacheUsage;
	
	private boolean isTransfer;

	private String transferState;

	private String airlines;
	
	private boolean queryHigherClass;
	
	/** 从航班列表请求详情页比较大小的token */
	private String routeTokenFromFlightList;
	
	/** 从航班详情页预热到选仓页比较大小的token */
	private String routeTokenFromFlightDetail;
	
	/**
	 * 从航班到站名称
	 */
	private String arriveStationName;
	/**
	 * 从航班出发站名称
	 */
	private String departStationName;
	
	/**
	 * 来源标识
	 */
	private int source;
	
	/**
	 * A fixed-size list from Arrays.asList: set can replace entries, but add or remove throws
	 * UnsupportedOperationException, so growing it means passing a new list to setExtension(List).
	 * It is separate from extensionMap, which the string-pair setExtension and the grab checks
	 * use.
	 */
	private List<KeyValueModel> extension = Arrays.asList(new KeyValueModel("priceTrend", "0"),new KeyValueModel("grap", "0"));// 自定义参数列表
	private HashMap<String, String> extensionMap = new HashMap<String, String>();
	/**
	 * Null-safe because the literal is on the left; only the exact value "transferDetail" counts.
	 */
	public boolean isFromTransfer(){
		return "transferDetail".equals(transferState);
	}
	
	public boolean isCtripGrabClick() {
		// Reads extensionMap, not the extension list, so the list's default "grap" entry of "0"
		// has no effect here; a missing key gives null and the result false.
		if("1".equals(extensionMap.get("grap")) ||"2".equals(extensionMap.get("grap"))){
			return true;
		}
		return false;
	}

	public boolean isTimeLimitGrabClick() {
		// The value "3" is the only one that passes here, so it never overlaps the "1"/"2" check
		// above.
		if("3".equals(extensionMap.get("grap"))){
			return true;
		}
		return false;
	}
	
	public void setExtension(String key, String value) {
		extensionMap.put(key, value);
	}
	
	public void removeKeyInExtension(String key) {
		extensionMap.remove(key);
	}

	/**
	 * Replaces any earlier list with a new one holding just this flight, dropping a previously set
	 * return flight.
	 */
	public void setFromFlight(Flight fromFlight) {
		mFlights = new ArrayList<Flight>();
		mFlights.add(fromFlight);
	}

	public Flight getFromFlight() {
		return !PubFun.isEmpty(mFlights) ? mFlights.get(0) : null;
	}

	public Flight getRoundFlight() {
		// Returns the element at index 1 for any list of two or more, while getRoundFlightNo below
		// also needs isRoundTrip and exactly two entries.
		return !PubFun.isEmpty(mFlights) && mFlights.size() > 1 ? mFlights.get(1) : null;
	}

	public void setRoundFlight(Flight roundFlight) {
		// Silently ignored when no outbound flight is stored, so call setFromFlight first; each
		// call appends, so a second call puts the flight at index 2, not 1.
		if (!PubFun.isEmpty(mFlights)) {
			mFlights.add(roundFlight);
		}
	}
	
	/**
	 * Builds the history record from the resolved getters, so override strings win over the city
	 * models; a one-way search stores an empty string, not null, as the return date.
	 */
	public void updateSearchHistoryData() {
		FlightSearchHistoryModel searchHistoryModel = new FlightSearchHistoryModel();
		searchHistoryModel.setArriveCityName(this.getArriveCityName());
		searchHistoryModel.setDepartCityName(this.getDepartCityName());
		searchHistoryModel.setDepartCityCode(this.getDepartCityCode());
		searchHistoryModel.setArriveCityCode(this.getArriveCityCode());
		if (this.isRoundTrip()) {
			searchHistoryModel.setReturnDate(this.getNextDepartDate());
		} else {
			searchHistoryModel.setReturnDate("");
		}
		searchHistoryModel.setDepartDate(this.getDepartDate());
		TrainDBUtil.getInstance().updateSearchHis2(searchHistoryModel);
	}
	public boolean isQueryCityNoAirport() {
		// Example: a null departCity with an empty departCityCode makes getDepartCityCode return
		// null, giving true; a null city alone does not trip the type check, since
		// getFromStationType then returns 5, not 4.
		return StringUtil.strIsEmpty(getDepartCityCode()) || StringUtil.strIsEmpty(getArriveCityCode())
				||getFromStationType()==4||getToStationType()==4 ;
	}

	/**
	 * Removes these keys from extensionMap only; the extension list is left as it is.
	 */
	public void deleteNoLowestCabinExtension() {
		removeKeyInExtension("lowPriceSection");
		removeKeyInExtension("lowestPrice");
	}
	
	public String getFromFlightNo() {
		return !PubFun.isEmpty(mFlights) ? mFlights.get(0).getFlightNo() : null;
	}
	
	public String getRoundFlightNo() {
		// Needs isRoundTrip set and exactly two stored flights; with three it returns null even
		// though getRoundFlight would return index 1.
		return isRoundTrip && !PubFun.isEmpty(mFlights) && mFlights.size() == 2 ? mFlights.get(1).getFlightNo() : null;
	}
	
	@Override
	public FlightQuery clone() {
		FlightQuery o = null;
		try {
			// Object.clone copies fields shallowly, so the copy shares mFlights, extensionMap, the
			// extension list and the city models with this object; changing one changes the other.
			// Because the class implements Cloneable, the catch is not expected to run.
			o = (FlightQuery) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}
	
    public FlightQuery deepClone() {
        // Round-trips through JSON text to get a copy that does not share references; when getBean
        // returns null, the shallow clone is returned instead, so callers cannot rely on the copy
        // being independent.
        FlightQuery result = JsonTools.getBean(JsonTools.getJsonString(this), FlightQuery.class);
        if (result == null) {
            return clone();
        }
        return result;
    }
	
	public static class Segment implements Serializable{
		private static final long serialVersionUID = 1L;
		
		public String dptDate;
		public String flightNo;
		public String dptCode;
		public String arrCode;
	}
	
	
	public boolean isQueryHigherClass() {
		return queryHigherClass;
	}

	public void setQueryHigherClass(boolean queryHigherClass) {
		this.queryHigherClass = queryHigherClass;
	}

	public List<FlightAppendProduct> getAppendProducts() {
		return appendProducts;
	}

	public void setAppendProducts(List<FlightAppendProduct> appendProducts) {
		this.appendProducts = appendProducts;
	}

	public FlightAirportModel getDepartCity() {
		return departCity;
	}

	public void setDepartCity(FlightAirportModel departCity) {
		this.departCity = departCity;
	}

	public FlightAirportModel getArriveCity() {
		return arriveCity;
	}

	public void setArriveCity(FlightAirportModel arriveCity) {
		this.arriveCity = arriveCity;
	}

	public List<Flight> getFlights() {
		return mFlights;
	}

	public void setFlights(List<Flight> flights) {
		this.mFlights = flights;
	}

	public int getCacheUsage() {
		return cacheUsage;
	}

	public void setCacheUsage(int cacheUsage) {
		this.cacheUsage = cacheUsage;
	}

	public boolean isTransfer() {
		return isTransfer;
	}

	public void setTransfer(boolean isTransfer) {
		this.isTransfer = isTransfer;
	}

	public String getTransferState() {
		return transferState;
	}

	public void setTransferState(String transferState) {
		this.transferState = transferState;
	}

	public String getAirlines() {
		return airlines;
	}

	public void setAirlines(String airlines) {
		this.airlines = airlines;
	}

	public String getRouteTokenFromFlightList() {
		return routeTokenFromFlightList;
	}

	public void setRouteTokenFromFlightList(String routeTokenFromFlightList) {
		this.routeTokenFromFlightList = routeTokenFromFlightList;
	}

	public String getRouteTokenFromFlightDetail() {
		return routeTokenFromFlightDetail;
	}

	public void setRouteTokenFromFlightDetail(String routeTokenFromFlightDetail) {
		this.routeTokenFromFlightDetail = routeTokenFromFlightDetail;
	}

	public String getArriveStationName() {
		return arriveStationName;
	}

	public void setArriveStationName(String arriveStationName) {
		this.arriveStationName = arriveStationName;
	}

	public String getDepartStationName() {
		return departStationName;
	}

	public void setDepartStationName(String departStationName) {
		this.departStationName = departStationName;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public List<KeyValueModel> getExtension() {
		return extension;
	}

	public void setExtension(List<KeyValueModel> extension) {
		this.extension = extension;
	}

	public String getNextDepartDate() {
		return nextDepartDate;
	}

	public void setNextDepartDate(String nextDepartDate) {
		this.nextDepartDate = nextDepartDate;
	}

	public boolean isRoundTrip() {
		return isRoundTrip;
	}

	public void setRoundTrip(boolean isRoundTrip) {
		this.isRoundTrip = isRoundTrip;
	}

	public String getDepartCityName() {
		// Override first: a non-empty departCityName wins, then departCity's city name; an empty
		// name on the model yields null, never an empty string. The other three resolving getters
		// follow the same order.
		if (StringUtil.strIsNotEmpty(departCityName)){
			return departCityName;
		} else if (departCity == null || StringUtil.strIsEmpty(departCity.getCityName())){
			return null;
		} else {
			return departCity.getCityName();
		}
	}

	public void setDepartCityName(String departCityName) {
		this.departCityName = departCityName;
	}

	public String getArriveCityName() {
		if (StringUtil.strIsNotEmpty(arriveCityName)){
			return arriveCityName;
		} else if (arriveCity == null || StringUtil.strIsEmpty(arriveCity.getCityName())){
			return null;
		} else {
			return arriveCity.getCityName();
		}
	}

	public void setArriveCityName(String arriveCityName) {
		this.arriveCityName = arriveCityName;
	}

	public String getFromPage() {
		return fromPage;
	}

	public void setFromPage(String fromPage) {
		this.fromPage = fromPage;
	}

	public String getArriveCityCode() {
		if (StringUtil.strIsNotEmpty(arriveCityCode)){
			return arriveCityCode;
		} else if (arriveCity == null || StringUtil.strIsEmpty(arriveCity.getCityCode())){
			return null;
		} else {
			return arriveCity.getCityCode();
		}
	}

	public void setArriveCityCode(String arriveCityCode) {
		this.arriveCityCode = arriveCityCode;
	}

	public String getDepartCityCode() {
		if (StringUtil.strIsNotEmpty(departCityCode)){
			return departCityCode;
		} else if (departCity == null  || StringUtil.strIsEmpty(departCity.getCityCode())){
			return null;
		} else {
			return departCity.getCityCode();
		}
	}

	public void setDepartCityCode(String departCityCode) {
		this.departCityCode = departCityCode;
	}

	public String getDepartDate() {
		return departDate;
	}

	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public boolean isHasBaby() {
		return hasBaby;
	}

	public void setHasBaby(boolean hasBaby) {
		this.hasBaby = hasBaby;
	}

	/** Searching business class (the home's business check box). */
	public boolean isBusiness() {
		return business;
	}

	public void setBusiness(boolean business) {
		this.business = business;
	}

	public String getFromAirportName() {
		return fromAirportName;
	}

	public void setFromAirportName(String fromAirportName) {
		this.fromAirportName = fromAirportName;
	}

	public String getToAirportName() {
		return toAirportName;
	}

	public void setToAirportName(String toAirportName) {
		this.toAirportName = toAirportName;
	}

	private boolean isRoundTrip;

	private boolean hasChild;
	private boolean hasBaby;
	private boolean business;

	/**
	 * 出发城市标识（机场/城市）
	 */
	private String departCityCode;
	/**
	 * 到达城市标识
	 */
	private String arriveCityCode;

	private String departCityName;
	private String arriveCityName;

	private String fromPage;

	/**
	 * 出发日期
	 */
	private String departDate;

	/**
	 * 返回日期
	 */
	private String nextDepartDate;

	private String fromAirportName;
	private String toAirportName;

	// 未设置城市时默认站点类型为 5
	public int getFromStationType(){
		// A value of 4 from either side is what makes isQueryCityNoAirport true.
		return departCity != null ? departCity.getStationType() : 5;
	}

	public int getToStationType(){
		return arriveCity!=null?
				arriveCity.getStationType() : 5;
	}
}
