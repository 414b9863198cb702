/*
 * Maps a Monitor to an org.json JSONObject and back. toJson reads every getter into locals, turns
 * null seat-type, train-code, passenger, date and seckill collections into empty arrays, and
 * writes one key per value, plus a cloudMonitorChecked flag that is always true. toObject reads
 * keys with opt* defaults and fills a fresh Monitor through its setters. The two sides are not
 * mirror images: toObject also reads seven string keys that toJson never writes, and it recomputes
 * queryTimes from monitorSecond instead of reading it.
 */
package com.zt.train6.model;

import com.zt.base.model.Passenger;
import com.zt.base.model.train6.Order;
import com.zt.base.model.train6.Ticket;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.Converter;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of conversions.
 */
public class MonitorConverter implements Converter<Monitor> {

	@Override
	public JSONObject toJson(Monitor object) {
		JSONObject jsonObject = new JSONObject();
		String monitorId = object.getMonitorId();
		JSONObject tq = JsonUtil.toJsonObject(object.getTq());
		// A null set becomes an empty JSON array rather than a missing key. The set's elements
		// come out in HashSet iteration order, which is unspecified, so the array order may differ
		// between runs.
		HashSet<String> seatTypesSet = object.getSeatTypes();
		List<String> seatTypeList = new ArrayList<>();
		if (seatTypesSet != null) {
			seatTypeList.addAll(seatTypesSet);
		}
		JSONArray seatTypes=new JSONArray(seatTypeList);
		HashSet<String> trainCodesSet = object.getTrainCodes();
		List<String> trainCodeList = new ArrayList<>();
		if (trainCodesSet!=null) {
			trainCodeList.addAll(trainCodesSet);
		}
		JSONArray trainCodes=new JSONArray(trainCodeList);
		String userName = object.getUserName();
		String monitorLog = object.getMonitorLog();
		// Substituting an empty list keeps "passengers" present as an array and means
		// JsonUtil.toJsonArray is never handed null here.
		List<Passenger> passengers = object.getPassengers();
		if (passengers==null) {
			passengers = new ArrayList<>();
		}
		JSONArray passengersJsonArray = JsonUtil.toJsonArray(passengers);
		boolean resign = object.isResign();
		boolean changeStations = object.isChangeStations();
		Order order = object.getOrder();
		// Order and tickets stay null when absent, and org.json's put removes the key for a null
		// value, so the output then lacks "order" and "tickets" instead of holding JSON null. The
		// same happens for any null string below, such as a null mobile.
		JSONObject orderJson = order==null?null:JsonUtil.toJsonObject(order);
		ArrayList<Ticket> tickets = object.getTickets();
		JSONArray ticketsJson = tickets==null?null:JsonUtil.toJsonArray(tickets);
		int seatNum = object.getSeatNum();
		String mobile = object.getMobile();
		boolean voiceNotify = object.isVoiceNotify();
		boolean shakeNotify = object.isShakeNotify();
		int queryTimes = object.getQueryTimes();
		long nextRunTime = object.getNextRunTime();
		int status = object.getStatus();
		int speed = object.getSpeed();
		int speedPacks = object.getSpeedPacks();
		double packPrice = object.getPackPrice();
		List<String> dateList = object.getDepartDates();
		if (dateList==null) {
			dateList = new ArrayList<>();
		}
		JSONArray departDates =new JSONArray(dateList);
		List<String > seckillTimes = object.getSeckillTimes();
		if (seckillTimes==null) {
			seckillTimes = new ArrayList<>();
		}
		JSONArray seckillTimesJsonArray = new JSONArray(seckillTimes);
		double waitPaySpeedPackPrice = object.getWaitPaySpeedPackPrice();
		String userCardId = object.getUserCardId();
		String payTimeOut = object.getPayTimeOut();
		String stopBuyTime = object.getStopBuyTime();
		String electronicNum = object.getElectronicNum();
		String rushInsurance = object.getRushInsurance();
		boolean rushCrossStation = object.isRushCrossStation();
		String rushInsuranceUrl = object.getRushInsuranceUrl();
		String rushInsuranceDesc = object.getRushInsuranceDesc();
		boolean showoffMonitor = object.isShowoffMonitor();
		String showoffDesc = object.getShowoffDesc();
		String createTime = object.getCreateTime();
		String showoffUrl = object.getShowoffUrl();
		long monitorSecond = object.getMonitorSecond();
		int alarmClock = object.getAlarmClock();
		String orderNo = object.getOrderNo();
		int bindCardFlag = object.getBindCardFlag();
		int acceptBindCardFlag = object.getAcceptBindCardFlag();
		// A JSONException, for instance from a NaN or infinite packPrice or waitPaySpeedPackPrice
		// (org.json rejects both), stops the chain at that put and is swallowed. The keys written
		// before it are kept, and the rest are missing from the returned object.
		try {
			// cloudMonitorChecked is written as true for every Monitor and is not read back by
			// toObject. queryTimes is written, but toObject derives it instead of reading it.
			jsonObject.put("monitorId", monitorId).put("tq", tq).put("seatTypes", seatTypes)
			.put("trainCodes", trainCodes).put("userName", userName).put("monitorLog", monitorLog)
			.put("passengers", passengersJsonArray).put("resign", resign).put("changeStations", changeStations)
			.put("order", orderJson).put("tickets", ticketsJson).put("seatNum",seatNum).put("mobile", mobile)
			.put("voiceNotify", voiceNotify).put("shakeNotify", shakeNotify).put("queryTimes", queryTimes)
			.put("nextRunTime", nextRunTime).put("status", status).put("speed",speed).put("speedPacks", speedPacks)
			.put("packPrice", packPrice).put("cloudMonitorChecked",true).put("departDates",departDates)
			.put("seckillTimes", seckillTimesJsonArray).put("waitPaySpeedPackPrice",waitPaySpeedPackPrice)
			.put("payTimeOut", payTimeOut).put("userCardId",userCardId).put("stopBuyTime", stopBuyTime);
			// putOpt skips only null keys or values. The autoboxed boolean is never null, so
			// rushCrossStation is always written, as with a plain put.
			jsonObject.put("electronicNum", electronicNum).putOpt("rushCrossStation", rushCrossStation);
			jsonObject.put("rushInsurance", rushInsurance);
			jsonObject.put("rushInsuranceUrl", rushInsuranceUrl);
			jsonObject.put("rushInsuranceDesc", rushInsuranceDesc);
			jsonObject.put("showoffMonitor",showoffMonitor	);
			jsonObject.put("showoffDesc", showoffDesc);
			jsonObject.put("showoffUrl", showoffUrl);
			jsonObject.put("createTime", createTime);
			jsonObject.put("monitorSecond", monitorSecond);
			jsonObject.put("alarmClock", alarmClock);
			jsonObject.put("orderNo", orderNo);
			jsonObject.put("bindCardFlag", bindCardFlag);
			jsonObject.put("acceptBindCardFlag", acceptBindCardFlag);
		}catch (JSONException e) {}
		return jsonObject;
	}

	/**
	 * Missing keys fall back to org.json defaults: an empty string for optString, 0 for optInt and
	 * optLong, false for optBoolean and NaN for optDouble. clazz is not consulted, and a new
	 * Monitor is always built.
	 */
	@Override
	public Monitor toObject(JSONObject jsonObject, Class<Monitor> clazz) {
		String monitorId =jsonObject.optString("monitorId");
		JSONObject tq = jsonObject.optJSONObject("tq");
		TrainQuery tq1 = JsonUtil.toObject(tq, TrainQuery.class);
		JSONArray seatTypes = jsonObject.optJSONArray("seatTypes");
		// String arrays are reparsed from their JSON text by JsonTools.getBeanList, and a missing
		// key gives null. A null or empty list still leaves an empty set, so seatTypes and
		// trainCodes are never null on the result. Duplicates collapse: ["A","A","B"] gives a
		// two-element set.
		List<String> seatTypeList = seatTypes==null?null:JsonTools.getBeanList(seatTypes.toString(),String.class);
		HashSet<String> seatTypeSet = new HashSet<>();
		if (seatTypeList!=null &&!seatTypeList.isEmpty()) {
			seatTypeSet.addAll(seatTypeList);
		}
		JSONArray trainCodes = jsonObject.optJSONArray("trainCodes");
		List<String> trainCodeList = trainCodes==null?null:JsonTools.getBeanList(trainCodes.toString(),String.class);
		HashSet<String> trainCodeSet = new HashSet<>();
		if (trainCodeList!=null && !trainCodeList.isEmpty()) {
			trainCodeSet.addAll(trainCodeList);
		}
		String userName = jsonObject.optString("userName");
		String monitorLog = jsonObject.optString("monitorLog");
		JSONArray passengers = jsonObject.optJSONArray("passengers");
		// Unlike tickets, passengers fall back to an empty list when the key is missing.
		List<Passenger> passengersList = passengers==null?new ArrayList<Passenger>():JsonUtil.toList(passengers, Passenger.class);
		boolean resign = jsonObject.optBoolean("resign");
		boolean changeStations = jsonObject.optBoolean("changeStations");
		JSONObject orderObject = jsonObject.optJSONObject("order");
		Order order = orderObject==null?null:JsonUtil.toObject(orderObject, Order.class);
		JSONArray tickets = jsonObject.optJSONArray("tickets");
		// Tickets end up null both when the key is missing and when the array decodes to an empty
		// list, so getTickets needs a null check. The 5 is only the initial capacity, and addAll
		// grows the list for more tickets.
		List<Ticket> ticketList = tickets==null?null:JsonUtil.toList(tickets, Ticket.class);
		ArrayList<Ticket> ticketsList = null;
		if (ticketList!=null&&!ticketList.isEmpty()) {
			ticketsList = new ArrayList<>(5);
			ticketsList.addAll(ticketList);
		}
		int seatNum = jsonObject.optInt("seatNum");
		String mobile =jsonObject.optString("mobile");
		boolean voiceNotify = jsonObject.optBoolean("voiceNotify");
		boolean shakeNotify =jsonObject.optBoolean("shakeNotify");
		long nextRunTime = jsonObject.optLong("nextRunTime");
		int status =jsonObject.optInt("status");
		int speed =jsonObject.optInt("speed");
		int speedPacks =jsonObject.optInt("speedPacks");
		// A missing packPrice becomes NaN, not 0, and the same applies to waitPaySpeedPackPrice
		// below.
		double packPrice = jsonObject.optDouble("packPrice");	
		JSONArray departDates = jsonObject.optJSONArray("departDates");
		// Unlike seat types and train codes, departDates and seckillTimes stay null when their
		// keys are missing.
		List<String> datesStr = departDates==null?null:JsonTools.getBeanList(departDates.toString(), String.class);
		// These seven keys are read only here. toJson never writes them, so after a toJson then
		// toObject round trip they come back as empty strings.
		String sleepTime = jsonObject.optString("sleepTime");
		String helpMonitorDesc = jsonObject.optString("helpMonitorDesc");
		String shareMonitorDesc = jsonObject.optString("shareMonitorDesc");
		String monitorDesc = jsonObject.optString("monitorDesc");
		long monitorSecond =jsonObject.optLong("monitorSecond");
		String speedMonitor = jsonObject.optString("speedMonitor");
		String seckillTime = jsonObject.optString("seckillTime");
		String seckillDesc = jsonObject.optString("seckillDesc");
		String stopBuyTime = jsonObject.optString("stopBuyTime");
		JSONArray seckillTimesJsonArray = jsonObject.optJSONArray("seckillTimes");
		List<String> seckillTimes = seckillTimesJsonArray==null? null:JsonTools.getBeanList(seckillTimesJsonArray.toString(),String.class);
		double waitPaySpeedPackPrice = jsonObject.optDouble("waitPaySpeedPackPrice");
		String payTimeOut = jsonObject.optString("payTimeOut");
		String userCardId = jsonObject.optString("userCardId");
		String electronicNum = jsonObject.optString("electronicNum");
		boolean rushCrossStation = jsonObject.optBoolean("rushCrossStation");
		boolean showoffMonitor = jsonObject.optBoolean("showoffMonitor");
		String showoffDesc = jsonObject.optString("showoffDesc");
		String rushInsurance = jsonObject.optString("rushInsurance");
		String createTime = jsonObject.optString("createTime");
		String rushInsuranceUrl = jsonObject.optString("rushInsuranceUrl");
		String rushInsuranceDesc = jsonObject.optString("rushInsuranceDesc");
		String showoffUrl = jsonObject.optString("showoffUrl");
		int alarmClock =jsonObject.optInt("alarmClock");
		String orderNo = jsonObject.optString("orderNo");
		int bindCardFlag = jsonObject.optInt("bindCardFlag");
		int acceptBindCardFlag = jsonObject.optInt("acceptBindCardFlag");
		Monitor object = new Monitor();
		object.setMonitorId(monitorId);
		object.setTq(tq1);
		object.setSeatTypes(seatTypeSet);
		object.setTrainCodes(trainCodeSet);
		object.setUserName(userName);
		object.setMonitorLog(monitorLog);
		object.setPassengers(passengersList);
		object.setResign(resign);
		object.setChangeStations(changeStations);
		object.setOrder(order);
		object.setTickets(ticketsList);
		object.setSeatNum(seatNum);
		object.setMobile(mobile);
		object.setVoiceNotify(voiceNotify);
		object.setShakeNotify(shakeNotify);
		object.setMonitorSecond(monitorSecond);
		// Integer division of monitorSecond by Monitor.MONITOR_QUERY_TIMES_DELAY, plus one, with
		// the long quotient cast to int. With monitorSecond 0 the result is 1, any value below the
		// delay also gives 1, and exactly the delay gives 2.
		object.setQueryTimes((int)(monitorSecond / Monitor.MONITOR_QUERY_TIMES_DELAY)+1);
		object.setNextRunTime(nextRunTime);
		object.setStatus(status);
		object.setSpeed(speed);
		object.setSpeedPacks(speedPacks);
		object.setPackPrice(packPrice);
		object.setDepartDates(datesStr);
		object.setSleepTime(sleepTime);
		object.setHelpMonitorDesc(helpMonitorDesc);
		object.setShareMonitorDesc(shareMonitorDesc);
		object.setMonitorDesc(monitorDesc);
		object.setSpeedMonitor(speedMonitor);
		object.setSeckillDesc(seckillDesc);
		object.setSeckillTime(seckillTime);
		object.setSeckillTimes(seckillTimes);
		object.setPayTimeOut(payTimeOut);
		object.setWaitPaySpeedPackPrice(waitPaySpeedPackPrice);
		object.setUserCardId(userCardId);
		object.setStopBuyTime(stopBuyTime);
		object.setElectronicNum(electronicNum);
		object.setShowoffMonitor(showoffMonitor);
		object.setShowoffDesc(showoffDesc);
		object.setRushInsurance(rushInsurance);
		object.setRushCrossStation(rushCrossStation);
		object.setCreateTime(createTime);
		object.setRushInsuranceUrl(rushInsuranceUrl);
		object.setRushInsuranceDesc(rushInsuranceDesc);
		object.setShowoffUrl(showoffUrl);
		object.setAlarmClock(alarmClock);
		object.setOrderNo(orderNo);
		object.setBindCardFlag(bindCardFlag);
		object.setAcceptBindCardFlag(acceptBindCardFlag);
		return object;
	}

}
