/*
 * Reads train search results from the JSON object held by BaseRuleBean through key-based getters,
 * where missing keys give empty strings, false or 0. When recommendType is 1 the train stands for
 * a recommended route. In that case getDeparture_time and getLishi_value take their values from
 * the TransferModel parsed out of "recommendRoute" instead of the flat fields. Seats, stop
 * stations and that route are rebuilt from the JSON on every call, and hasTicket scans the seat
 * list for any bookable seat.
 */
package com.zt.base.model.train6;

import com.zt.base.model.BaseRuleBean;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.utils.IntUtil;
import com.zt.base.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Train extends BaseRuleBean  {

	private static final long serialVersionUID = -294540249489097424L;

	public String getCode() { return getData().optString("code"); }
	public String getBookable_des() { return getData().optString("bookable_des"); }
	public String getQiangPiao() {return getData().optString("qiangpiao");}
	public String getTrain_no() { return getData().optString("train_no"); }
	public String getFrom() { return getData().optString("from"); }
	public String getFrom_name() { return getData().optString("from_name"); }
	public String getTo() { return getData().optString("to"); }
	public String getTo_name() { return getData().optString("to_name"); }
	public String getStart() { return getData().optString("start"); }
	public String getStart_name() { return getData().optString("start_name"); }
	public String getEnd() { return getData().optString("end"); }
	public String getEnd_name() { return getData().optString("end_name"); }
	public String getStart_date() { return getData().optString("start_date"); }
	public String getDeparture_date() { return getData().optString("departure_date"); }
	public String getDeparture_time() {
		// For a recommended train the first leg's departure time must be at least 16 characters
		// long. For a timestamp shaped yyyy-MM-dd HH:mm:ss, indices 11 to 15 give HH:mm. A shorter
		// string, or a route with no lines, throws instead of falling back to "departure_time".
		return isRecommend() ? getRecommendRoute().getLines().get(0).getDepartureTime().substring(11, 16) : getData().optString("departure_time");
	}

	public String getDeparture_at() { return getData().optString("departure_at"); }

	public String getArrival_date() { return getData().optString("arrival_date"); }
	public String getArrival_time() {
		return getData().optString("arrival_time");
	}

	public String getSale_date() { return getData().optString("sale_date"); }
	public String getSale_time() { return getData().optString("sale_time"); }
	public String getSale_at() { return getData().optString("sale_at"); }
	public String getDuration() { return getData().optString("duration"); }
	public boolean isFastpass() { return getData().optBoolean("fastpass"); }
	public String getToken() { return getData().optString("token"); }
	public String getClass_name() { return getData().optString("class_name"); }
	public boolean isMaintaining() { return getData().optBoolean("maintaining"); }
	public boolean isOutage() { return getData().optBoolean("outage"); }
	public boolean isSale() { return getData().optBoolean("sale"); }
	public boolean isLast() { return getData().optBoolean("last"); }
	public boolean isOrderable() { return getData().optBoolean("orderable"); }
	/**
	 * A recommended route's total use time is passed to IntUtil.Parse with 0 as the fallback
	 * argument. Otherwise the flat "lishi_value" is read, which is 0 when missing.
	 */
	public int getLishi_value() { return isRecommend() ? IntUtil.Parse(getRecommendRoute().getTotalUseTime(), 0) : getData().optInt("lishi_value"); }
	public String getLishi_desc() { return getData().optString("lishi_desc"); }
	public boolean isForwardable() { return getData().optBoolean("forwardable"); }
	public boolean isPsBookable() { return getData().optBoolean("psBookable"); }

	/**
	 * 列车信息
	 */
	public String getNotice() { return getData().optString("notice"); }
	public String getPrice() { return getData().optString("price"); }
	public String getSeatName() { return getData().optString("seat_name"); }
	public String getYupiaoDesc() {
		return getData().optString("yupiao_desc");
	}
	public int getYupiaoStyle() {
		return getData().optInt("yupiao_style");
	}

	public String getDeparture_time_remind() {
		return getData().optString("departure_time_remind");
	}
	public String getArrival_time_remind() {
		return getData().optString("arrival_time_remind");
	}

	public boolean isHide() {
		// The explicit false default matches optBoolean's own default, so a missing key shows the
		// train.
		return getData().optBoolean("hide", false);
	}

	public List<Seat> getSeats() {
		// A new list is converted from the "seats" array by JsonUtil.toList on every call, so
		// changes to the returned seats do not reach the JSON.
		return JsonUtil.toList(getData().optJSONArray("seats"), Seat.class);
	}

	/**
	 * Never returns null: a missing "stations" array gives an empty list, and entries that are not
	 * objects, or are empty objects, are skipped rather than turned into StopStation instances.
	 */
	public List<StopStation> getStations() {
		List<StopStation> stations = new ArrayList<StopStation>();
		JSONArray data = getData().optJSONArray("stations");
		if (data == null) {
			return stations;
		}
		for (int i = 0; i < data.length(); i++) {
			JSONObject stationJson = data.optJSONObject(i);
			if (stationJson != null && stationJson.length() > 0) {
				stations.add(new StopStation(stationJson));
			}
		}

		return stations;
	}

	/**
	 * Returns true as soon as one seat reports bookable. It re-parses the seat list each time, so
	 * cache getSeats if you also need the list itself.
	 */
	public boolean hasTicket() {
		List<Seat> seats = getSeats();
		for(Seat item : seats){
			if(item.isBookable()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Defaults to index 0 when the key is missing; the value is not checked against the size of
	 * getSeats.
	 */
	public int optimalSeatIndex() { // 在接口里返回最优坐席的index。
		return getData().optInt("optimalSeatIndex", 0);
	}

	public TransferModel getRecommendRoute() {
		// The nested object may be null when "recommendRoute" is absent, and it is passed straight
		// to JsonUtil.toObject. Callers in this class use it only after isRecommend is true.
		return JsonUtil.toObject(getData().optJSONObject("recommendRoute"), TransferModel.class);
	}

	public boolean isRecommend() {
		// A missing "recommendType" reads as 0, so only an explicit value of 1 switches on the
		// recommended-route getters.
		return getData().optInt("recommendType") == 1;
	}

}
