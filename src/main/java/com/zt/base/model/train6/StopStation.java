package com.zt.base.model.train6;

import com.zt.base.model.BaseRuleBean;

import org.json.JSONObject;

/**
 * A stop of a train, read from its rule-script data on each call.
 */
public class StopStation extends BaseRuleBean {

	private static final long serialVersionUID = 1L;

	/** For BaseRuleBeanConverter, which makes each stop of a rule reply this way and then sets its data. */
	public StopStation() {
	}

	public StopStation(JSONObject data) {
		setData(data);
	}

	public String getName() { return getData().optString("name"); }
	public String getArrival_time() { return getData().optString("arrival_time"); }
	public String getDeparture_time() { return getData().optString("departure_time"); }
	public String getDuration() { return getData().optString("duration"); }
}
