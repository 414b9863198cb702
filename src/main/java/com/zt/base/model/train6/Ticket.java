/*
 * Presents one ticket record as typed getters over the JSON object held by BaseRuleBean. Each
 * field is read by key with org.json's opt methods, so a missing key gives an empty string, false,
 * 0 or NaN rather than an exception. The nested "train" and "passenger" objects become a Train
 * bean and a Passenger object on every call. Both return null when the nested object is absent or
 * has no keys.
 */
package com.zt.base.model.train6;

import com.zt.base.model.BaseRuleBean;
import com.zt.base.model.Passenger;
import com.zt.base.utils.JsonUtil;

import org.json.JSONObject;

public class Ticket extends BaseRuleBean {

	private static final long serialVersionUID = -4808655214343875743L;

	public String getSequence_no() { return getData().optString("sequence_no"); }
	public String getTicket_no() { return getData().optString("ticket_no"); }
	public String getRefund_no() { return getData().optString("refund_no"); }
	public String getReserve_at() { return getData().optString("reserve_at"); }
	public boolean isResignable() { return getData().optBoolean("resignable"); }
	public boolean isChangeTSable() { return getData().optBoolean("changeTSable"); }
	public boolean isRefundable() { return getData().optBoolean("refundable"); }
	public boolean isIncomplete() { return getData().optBoolean("incomplete"); }
	public String getType() { return getData().optString("type"); }
	public String getType_name() { return getData().optString("type_name"); }
	public String getStatus() { return getData().optString("status"); }
	public String getStatus_name() { return getData().optString("status_name"); }
	/**
	 * optDouble gives NaN, not 0, when "price" is missing or not numeric, so check Double.isNaN
	 * before doing arithmetic with the result.
	 */
	public double getPrice() { return getData().optDouble("price"); }
	public String getBatch() { return getData().optString("batch"); }
	public String getCoach() { return getData().optString("coach"); }
	public String getCoach_name() { return getData().optString("coach_name"); }
	public String getSeat() { return getData().optString("seat"); }
	public String getSeat_name() { return getData().optString("seat_name"); }
	public int getSeat_type() { return getData().optInt("seat_type"); }
	public String getSeat_type_name() { return getData().optString("seat_type_name"); }
	public String getSeat_tag() { return getData().optString("seat_tag"); }
	public String getSeat_number() { return getData().optString("seat_number"); }
	public boolean isShareable() { return getData().optBoolean("shareable"); }

	public Train getTrain() {
		// An empty object counts as absent, so a "train": {} entry gives null, the same as no key
		// at all.
		JSONObject trainData = getData().optJSONObject("train");
		if (trainData != null && trainData.length() > 0) {
			Train train = new Train();
			// The nested JSON object is handed to setData as it stands, not rebuilt field by
			// field, and a new Train wrapper is made on each call.
			train.setData(trainData);
			return train;
		}
		return null;
	}

	public Passenger getPassenger() {
		JSONObject passengerData = getData().optJSONObject("passenger");
		// Conversion goes through JsonUtil.toObject on each call, so callers get a fresh Passenger
		// every time; an absent or empty "passenger" object gives null.
		return passengerData != null && passengerData.length() > 0 ? JsonUtil.toObject(passengerData, Passenger.class) : null;
	}

	public String getDeparture_time_remind() {
		return getData().optString("departure_time_remind");
	}
	public String getUnrefundableTip() {
		return getData().optString("unrefundable_tip");
	}
	public String getUnresignableTip() {
		return getData().optString("unresignable_tip");
	}

}
