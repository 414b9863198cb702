/*
 * Serializable response wrapper whose only content is the list of issued coupons, stored and
 * returned exactly as given and null until set.
 */
package com.zt.flight.model;

import com.zt.base.model.coupon.CouponModelV2;

import java.io.Serializable;
import java.util.List;

public class FlightIssueCouponResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CouponModelV2> couponInfos;

	public List<CouponModelV2> getCouponInfos() {
		return couponInfos;
	}

	public void setCouponInfos(List<CouponModelV2> couponInfos) {
		this.couponInfos = couponInfos;
	}
}
