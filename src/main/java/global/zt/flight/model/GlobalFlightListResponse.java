/*
 * Carries one batch of the flight list search reply: three product group lists plus a special
 * product list, tokens for later queries, partition progress, coupon, tip and layout data. Size,
 * emptiness and lowest price are computed over the transfer preference, product group and transfer
 * recommendation lists only, while getAllFlights also includes special products. getLowPrice takes
 * a minimum per list through findMinAvgPrice and then merges the three, treating 0 as no price.
 */
package global.zt.flight.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.model.flight.HintCouponInfo;
import com.zt.flight.model.FlightListTipInfo;
import com.zt.flight.model.FlightRecommendInfo;
import com.zt.base.utils.PubFun;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 国际机票列表查询结果
 */
public class GlobalFlightListResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 查询条件token
	 */
	private String searchCriteriaToken;

	/**
	 * 产品分组转联程偏好信息列表
	 */
	private List<GlobalFlightGroup> transferPreferenceProductList;

	/**
	 * 产品分组信息列表
	 */
	private List<GlobalFlightGroup> productGroupList;

	/**
	 * 产品分组联程推荐信息列表
	 */
	private List<GlobalFlightGroup> transferRecommendProductList;

	/**
	 * 分段查询查询进度和总进度
	 */
	private PartitionSearchRate partitionSearchRateInfo;

	/**
	 * 返厂 使用的优惠券信息
	 */
	private FlightUserCouponInfo userCouponInfo;

	/**
	 * Counts only the three product lists; special products are left out, so this can be smaller
	 * than getAllFlights().size().
	 */
	public int getFlightListSize() {
		final int oneWaySize = transferPreferenceProductList != null ? transferPreferenceProductList.size() : 0;
		final int roundWaySize = productGroupList != null ? productGroupList.size() : 0;
		final int connectingWaySize = transferRecommendProductList != null ? transferRecommendProductList.size() : 0;
		return oneWaySize + roundWaySize + connectingWaySize;
	}

	public boolean isFlightListEmpty() {
		// Checks the same three lists as getFlightListSize; a reply holding only special products
		// still reads as empty.
		return PubFun.isEmpty(transferPreferenceProductList) && PubFun.isEmpty(productGroupList) && PubFun.isEmpty(transferRecommendProductList);
	}

	/**
	 * 获取最便宜机票的价格
	 *
	 * @return
	 */
	public int getLowPrice() {
		int oneWayPrice = findMinAvgPrice(transferPreferenceProductList);
		int roundWayPrice = findMinAvgPrice(productGroupList);
		int connectingWayPrice = findMinAvgPrice(transferRecommendProductList);
		// First merges the preference and product group minimums: 0 and 1200 give 1200, while 900
		// and 1200 give 900.
		int minPrice = roundWayPrice > 0 && (oneWayPrice <= 0 || roundWayPrice < oneWayPrice) ? roundWayPrice : oneWayPrice;
		// Takes the smallest of the three per-list minimums. A list that is null, empty or has no
		// positive price is skipped; 0 is returned only when no list has a positive price.
		return connectingWayPrice > 0 && (minPrice <= 0 || connectingWayPrice < minPrice) ? connectingWayPrice : minPrice;
	}

	private int findMinAvgPrice(List<GlobalFlightGroup> flightGroupList) {
		// -1 marks that no price has been seen yet.
		double minPrice = -1;
		if (null != flightGroupList) {
			for (int i = 0, j = flightGroupList.size(); i < j; i++) {
				// Every group needs a non-null policy, as it is dereferenced directly.
				FlightPolicy groupPolicy = flightGroupList.get(i).getPolicyInfo();
				// Keeps the smaller of the running minimum and this group's average price, taking
				// the first price as is while the minimum is still -1. Prices 800, 650, 700 give
				// 800, then 650, then 650. A price of 0 becomes the minimum and makes the list
				// report 0.
				minPrice = (minPrice > groupPolicy.getAvgSalePrice()) ? groupPolicy.getAvgSalePrice() : minPrice != -1 ? minPrice : groupPolicy.getAvgSalePrice();
			}
		}
		// Truncates toward zero, so 650.9 gives 650; with no positive minimum the result is 0.
		return minPrice > 0 ? (int) minPrice : 0;
	}

	public String getSearchCriteriaToken() {
		return searchCriteriaToken;
	}

	public void setSearchCriteriaToken(String searchCriteriaToken) {
		this.searchCriteriaToken = searchCriteriaToken;
	}

	public List<GlobalFlightGroup> getProductGroupList() {
		return productGroupList;
	}

	public void setProductGroupList(List<GlobalFlightGroup> productGroupList) {
		this.productGroupList = productGroupList;
	}

	public List<GlobalFlightGroup> getTransferPreferenceProductList() {
		return transferPreferenceProductList;
	}

	public void setTransferPreferenceProductList(List<GlobalFlightGroup> transferPreferenceProductList) {
		this.transferPreferenceProductList = transferPreferenceProductList;
	}

	public List<GlobalFlightGroup> getTransferRecommendProductList() {
		return transferRecommendProductList;
	}

	public void setTransferRecommendProductList(List<GlobalFlightGroup> transferRecommendProductList) {
		this.transferRecommendProductList = transferRecommendProductList;
	}

	public PartitionSearchRate getPartitionSearchRateInfo() {
		return partitionSearchRateInfo;
	}

	public void setPartitionSearchRateInfo(PartitionSearchRate partitionSearchRateInfo) {
		this.partitionSearchRateInfo = partitionSearchRateInfo;
	}

	public FlightUserCouponInfo getUserCouponInfo() {
		return userCouponInfo;
	}

	public void setUserCouponInfo(FlightUserCouponInfo userCouponInfo) {
		this.userCouponInfo = userCouponInfo;
	}

	/**
	 * 搜索vi token(第一批次返回，后续批次与返程查询上送)
	 */
	private String searchViToken;

	/**
	 * 本次查询的交易号
	 */
	private String transactionID;

	/**
	 * 特价产品列表
	 */
	private List<GlobalFlightGroup> specialProductList;

	private FlightListTipInfo tipInfo;

	/**
	 * 列表布局信息(推荐卡片位置)
	 */
	private FlightRecommendInfo layoutInfo;

	private HintCouponInfo hintCouponInfo;

	public String getSearchViToken() {
		return searchViToken;
	}

	public void setSearchViToken(String searchViToken) {
		this.searchViToken = searchViToken;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public List<GlobalFlightGroup> getSpecialProductList() {
		return specialProductList;
	}

	public void setSpecialProductList(List<GlobalFlightGroup> specialProductList) {
		this.specialProductList = specialProductList;
	}

	public FlightListTipInfo getTipInfo() {
		return tipInfo;
	}

	public void setTipInfo(FlightListTipInfo tipInfo) {
		this.tipInfo = tipInfo;
	}

	public FlightRecommendInfo getLayoutInfo() {
		return layoutInfo;
	}

	public void setLayoutInfo(FlightRecommendInfo layoutInfo) {
		this.layoutInfo = layoutInfo;
	}

	public HintCouponInfo getHintCouponInfo() {
		return hintCouponInfo;
	}

	public void setHintCouponInfo(HintCouponInfo hintCouponInfo) {
		this.hintCouponInfo = hintCouponInfo;
	}

	/**
	 * Every group of the reply: special products, then the transfer preference, product and transfer
	 * recommendation lists (null lists count as empty).
	 */
	@JSONField(serialize = false)
	public List<GlobalFlightGroup> getAllFlights() {
		// Builds a new list on each call, so adding to or removing from it leaves the reply's
		// lists untouched, though the group objects are shared. serialize = false keeps the groups
		// from being written a second time.
		List<GlobalFlightGroup> all = new ArrayList<>();
		if (specialProductList != null) all.addAll(specialProductList);
		if (transferPreferenceProductList != null) all.addAll(transferPreferenceProductList);
		if (productGroupList != null) all.addAll(productGroupList);
		if (transferRecommendProductList != null) all.addAll(transferRecommendProductList);
		return all;
	}
}
