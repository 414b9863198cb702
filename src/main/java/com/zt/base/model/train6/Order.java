/*
 * Wraps an order's JSON object, reached through getData() from BaseRuleBean, and exposes its
 * fields through org.json opt* lookups. A missing key therefore gives a default (an empty string,
 * 0, false, or NaN for doubles) instead of throwing. Nested arrays are turned into model lists
 * through JsonTools. Tickets are rebuilt as new Ticket wrappers on each call. setData re-parses
 * the two insurance fields so their caches follow the new JSON. The only write back into the JSON
 * is setsInsuranceId. extrasData is a caller-supplied object kept beside the JSON and never read
 * from it.
 */
package com.zt.base.model.train6;

import com.zt.base.model.BaseRuleBean;
import com.zt.base.model.KeyValueModel;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单Model
 */
public class Order extends BaseRuleBean {
	private static final long serialVersionUID = -5356101985546992985L;
	/**
	 * Cached parse of "saleInsuranceInfos". setData refreshes it; getSaleInsurance fills it lazily
	 * if it is still null.
	 */
	private ArrayList<SaleInsuranceMode> saleInsuranceModes;
	private InsuranceInfoMode insuranceInfoMode;
	/**
	 * Overwritten on every getBottomBars call when the key exists; otherwise the previous list is
	 * kept.
	 */
	private ArrayList<BottomBar> bottomBars;
	private Object extrasData;

	public String getSequence_no() {
		return getData().optString("sequence_no");
	}

	public String getOrder_progress() {
		return getData().optString("order_progress");
	}

	public String getOrder_at() {
		return getData().optString("order_at");
	}

	public int getStatus() {
		// optInt yields 0 when the key is missing or not numeric, so 0 also means "unknown".
		return getData().optInt("status");
	}

	public String getStatus_name() {
		return getData().optString("status_name");
	}

	public String getPay_mode() {
		return getData().optString("pay_mode");
	}

	public String getExpired_at() {
		return getData().optString("expired_at");
	}

	public double getNew_price() {
		// optDouble yields NaN, not 0, for a missing or non-numeric key; callers must test with
		// Double.isNaN, as Seat.getPriceStr does for its own price.
		return getData().optDouble("new_price");
	}

	public double getRefund_price() {
		return getData().optDouble("refund_price");
	}

	public double getRefund_rate() {
		return getData().optDouble("refund_rate");
	}

	public double getRefund_cost() {
		return getData().optDouble("refund_cost");
	}

	public double getRefund_fact() {
		return getData().optDouble("refund_fact");
	}

	public double getPrice() {
		return getData().optDouble("price");
	}

	public double getpayPrice() {
		return getData().optDouble("payPrice");
	}

	public int getAmount() {
		return getData().optInt("amount");
	}

	public int getUnPayAmount() {
		return getData().optInt("unPayAmount");
	}

	public String getWarning() {
		return getData().optString("warning");
	}

	public boolean isExpired() {
		return getData().optBoolean("expired");
	}

	public boolean isHistory() {
		return getData().optBoolean("history");
	}

	public String getFrom_name() {
		return getData().optString("from_name");
	}

	public String getTo_name() {
		return getData().optString("to_name");
	}

	public String getTrain_code() {
		return getData().optString("train_code");
	}

	public String getDeparture_at() {
		return getData().optString("departure_at");
	}

	public String getOrder_status() {
		return getData().optString("order_status");
	}

	public String getPassenger_names() {
		return getData().optString("passenger_names");
	}

	public int getShow_flag() {
		return getData().optInt("show_flag");
	}

	public List<Ticket> getTickets() {
		// A new list on every call, and an empty list, never null, when "tickets" is absent.
		List<Ticket> tempList = new ArrayList<Ticket>();
		JSONArray jsons = getData().optJSONArray("tickets");
		if (jsons != null) {
			for (int i = 0; i < jsons.length(); i++) {
				JSONObject json = jsons.optJSONObject(i);
				// Skips elements that are not objects and also empty objects. For example, tickets
				// [{}, {"id":1}] produce one Ticket.
				if (json != null && json.length() > 0) {
					Ticket ticket = new Ticket();
					ticket.setData(json);
					tempList.add(ticket);
				}
			}
		}
		return tempList;
	}

	public boolean canCancel() {
		return getData().optBoolean("can_cancel");
	}

	public boolean canPay() {
		return getData().optBoolean("can_pay");
	}

	public boolean candPay() {
		// Reads "can_dPay", a different key from the "can_pay" read by canPay.
		return getData().optBoolean("can_dPay");
	}

	public String getEntrance() {
		return getData().optString("entrance");
	}

	//顶部提示信息
	public String getTopMessage() {
		return getData().optString("top_message");
	}

	public String getRemark() {
		return getData().optString("remark");
	}

	public String getSpeedRemark() {
		return getData().optString("speedRemark");
	}

	//底部显示信息
	public String getBottomRemark() {
		return getData().optString("bottomRemark");
	}

	//聊天场景地址
	public String getChatScenceUrl() {
		return getData().optString("chatScenceUrl");
	}

	public boolean isValid() {
		return getData().optBoolean("is_valid");
	}

	public boolean isDirectOrder() {
		return getData().optBoolean("isDirectOrder");
	}

	/**
	 * 该订单推荐的酒店model
	 */
	public OrderDetailRecommend getRecommendModel() {
		// Only the first element of "hotel_info" is converted. The result is null when the array
		// is missing or empty.
		if (getData().optJSONArray("hotel_info") != null) {
			JSONArray array = getData().optJSONArray("hotel_info");
			if (array.length() > 0) {
				return JsonTools.getBean(array.optJSONObject(0).toString(), OrderDetailRecommend.class);
			}
		}
		return null;
	}

	public String getDeparture_time_remind() {
		return getData().optString("departure_time_remind");
	}

	public boolean canWXPay() {
		return getData().optBoolean("wxPayFlag");
	}

	public String getWXPayTip() {
		return getData().optString("wxPayTip");
	}

	public ArrayList<SaleInsuranceMode> getSaleInsurance() {
		// Parsed at most once while a value is cached. If the key is absent the field stays null
		// and every call checks again.
		if (saleInsuranceModes == null && getData().optJSONArray("saleInsuranceInfos") != null) {
			saleInsuranceModes = (ArrayList<SaleInsuranceMode>) JsonTools
					.getBeanList(getData().optJSONArray("saleInsuranceInfos").toString(), SaleInsuranceMode.class);
		}
		return saleInsuranceModes;
	}

	public void setSaleInsurance() {
		if (getData().optJSONArray("saleInsuranceInfos") != null) {
			saleInsuranceModes = (ArrayList<SaleInsuranceMode>) JsonTools
					.getBeanList(getData().optJSONArray("saleInsuranceInfos").toString(), SaleInsuranceMode.class);
		} else {
			// Cleared so that an insurance list from earlier data does not outlive a setData call
			// whose JSON lacks the key.
			saleInsuranceModes = null;
		}
	}

	public InsuranceInfoMode getInsuranceInfo() {
		if (insuranceInfoMode == null && getData().optJSONObject("insuranceInfo") != null) {
			insuranceInfoMode = JsonTools
					.getBean(getData().optJSONObject("insuranceInfo").toString(), InsuranceInfoMode.class);
		}
		return insuranceInfoMode;
	}

	public void setInsuranceInfo() {
		if (getData().optJSONObject("insuranceInfo") != null) {
			insuranceInfoMode = JsonTools
					.getBean(getData().optJSONObject("insuranceInfo").toString(), InsuranceInfoMode.class);
		} else {
			// Cleared for the same reason as the sale insurance list, keeping the cache in step
			// with the current JSON.
			insuranceInfoMode = null;
		}
	}

	public boolean isBuyInSurance() {
		return getData().optBoolean("is_buy_insurance");
	}

	@Override
	public void setData(JSONObject data) {
		// Must run first: the two setters below read getData(), so calling them earlier would
		// parse the old JSON.
		super.setData(data);
		setSaleInsurance();
		setInsuranceInfo();
	}

	public String getsInsuranceId() {
		return getData().optString("sInsuranceId");
	}

	public void setsInsuranceId(String sInsuranceId) {
		try {
			// org.json put with a null value removes the key, after which getsInsuranceId returns
			// an empty string. A JSONException is printed and otherwise ignored.
			getData().put("sInsuranceId", sInsuranceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean zxFlag() {
		return getData().optBoolean("zxFlag");
	}

	//1:表示监控订单
	public boolean isMonitorOrder() {
		// Only exactly 1 counts; a missing key (read as 0) or any other number gives false.
		return getData().optInt("monitorFlag") == 1;
	}

	public boolean monitorShareFlag() {
		return getData().optBoolean("monitorShareFlag");
	}

	//附加产品价格
	public double getAppendProductPrice() {
		return getData().optDouble("appendProductPrice");
	}

	//加速点价格
	public double getSpeedPointPrice() {
		return getData().optDouble("speedPointPrice");
	}

	//价格明细
	public ArrayList<KeyValueModel> getPriceDetail() {
		// Not cached: each call parses "priceDetail" again and returns a new list, or null when
		// the key is absent.
		return getData().optJSONArray("priceDetail") != null ? (ArrayList<KeyValueModel>) JsonTools
				.getBeanList(getData().optJSONArray("priceDetail").toString(), KeyValueModel.class) : null;
	}

	public ArrayList<BottomBar> getBottomBars() {
		// When "bottomBars" is absent, the list cached by an earlier call is returned, which may
		// be null.
		if (getData().optJSONArray("bottomBars") != null) {
			bottomBars = (ArrayList<BottomBar>) JsonTools
					.getBeanList(getData().optJSONArray("bottomBars").toString(), BottomBar.class);
		}
		return bottomBars;
	}

	public void setExtrasData(Object object) {
		this.extrasData = object;
	}

	public Object getExtrasData() {
		return extrasData;
	}

	/**
	 * 酒店标识
	 */
	public int getHotelFlag() {
		// The explicit 0 matches optInt's own default, so a missing key and a real 0 look alike.
		return getData().optInt("hotelFlag", 0);
	}

	/**
	 * 接送标识
	 */
	public int getJieSongFlag() {
		return getData().optInt("jiesongFlag", 0);
	}

	/**
	 * 订单编号
	 */
	public String getOrderNumber() {
		return getData().optString("orderNumber");
	}

	public String getArrivalDate() {
		String str = getData().optString("arrival_date");
		// Falls back to "arrival_day" when "arrival_date" is missing or judged empty by
		// StringUtil.strIsEmpty. For example, {"arrival_day":"x"} returns "x".
		if (StringUtil.strIsEmpty(str)) {
			str = getData().optString("arrival_day");
		}
		return str;
	}

	public String getArrivalTime() {
		return getData().optString("arrival_time");
	}

	public int getPassengerCount() {
		return getData().optInt("passenger_count");
	}

	public boolean canFastPass() {
		// True only for the int 1, as with monitorFlag and bindCardFlag.
		return getData().optInt("fastPassFlag") == 1;
	}

	public boolean showTrainSchedule() {
		return getData().optBoolean("showCheckDelay");
	}

	public String getOrderType() {
		return getData().optString("orderType");
	}

	public String getRefundUrl() {
		return getData().optString("refundUrl");
	}

	public boolean isBindCard() {
		return getData().optInt("bindCardFlag") == 1;
	}
}
