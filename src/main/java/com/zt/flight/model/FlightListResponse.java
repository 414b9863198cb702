/*
 * Serializable flight-list response holding three flight lists, cabin combinations, a remark and
 * coupon info. Besides plain accessors, it answers two questions over the three flight lists:
 * whether they are all empty, and the lowest positive adult price across them. For the price, each
 * list's minimum is found first and the three are then merged, with 0 meaning the list has no
 * usable price.
 */
package com.zt.flight.model;

import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.flight.FlightUserCouponInfo;
import com.zt.base.utils.PubFun;

import java.io.Serializable;
import java.util.List;

public class FlightListResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String remark;
    private List<FlightModel> productGroupList;
    private List<FlightModel> transferPreferenceProductList;
    private List<FlightModel> transferRecommendProductList;
    private List<CabinCombination> cabinCombinations;
    private FlightUserCouponInfo userCouponInfo;//优惠券信息

    /**
     * True only when PubFun.isEmpty holds for all three flight lists; cabinCombinations is not
     * considered.
     */
    public boolean isFlightListEmpty() {
        return PubFun.isEmpty(productGroupList) && PubFun.isEmpty(transferPreferenceProductList) && PubFun.isEmpty(transferRecommendProductList);
    }

    /**
     * 获取三种类型中成人的最低票价（用于确认排序）
     */
    public int getLowPrice() {
        // Each per-list minimum is already a whole number, 0 when that list has no positive price,
        // so the merge below treats 0 as absent.
        double price1 = getLowPrice(transferPreferenceProductList);
        double price2 = getLowPrice(productGroupList);
        double price3 = getLowPrice(transferRecommendProductList);
        // Takes the smaller of price1 and price2 but skips a 0: price1=0 and price2=800 give 800,
        // price1=500 and price2=800 give 500, and both 0 give 0.
        double lowPrice = price2 < price1 ? (price2 == 0 ? price1 : price2) : (price1 == 0 ? price2 : price1);
        // Merges price3 the same way; the result is 0 only if none of the three lists has a
        // positive price.
        lowPrice = lowPrice < price3 ? (lowPrice == 0 ? price3 : lowPrice) : (price3 == 0 ? lowPrice : price3);
        return (int) lowPrice;
    }

    /**
     * 遍历获取每个类型中成人的最低价格
     */
    private int getLowPrice(List<FlightModel> flights) {
        // -1 marks that no price has been seen yet.
        double lowPrice = -1;
        if(flights!=null) {
            for(int i=0,m=flights.size();i<m;i++) {
                double price = flights.get(i).getAdultPrice();
                // The first element always replaces -1; after that, only a strictly lower price
                // does.
                if(lowPrice>price || lowPrice==-1) {
                    lowPrice = price;
                }
            }
        }
        // A minimum of 0 or less, or a null or empty list, comes back as 0; a fractional minimum
        // is truncated, so 799.9 becomes 799.
        return (lowPrice>0) ? (int) lowPrice : 0;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<FlightModel> getProductGroupList() {
        return productGroupList;
    }

    public void setProductGroupList(List<FlightModel> productGroupList) {
        this.productGroupList = productGroupList;
    }

    public List<FlightModel> getTransferPreferenceProductList() {
        return transferPreferenceProductList;
    }

    public void setTransferPreferenceProductList(List<FlightModel> transferPreferenceProductList) {
        this.transferPreferenceProductList = transferPreferenceProductList;
    }

    public List<FlightModel> getTransferRecommendProductList() {
        return transferRecommendProductList;
    }

    public void setTransferRecommendProductList(List<FlightModel> transferRecommendProductList) {
        this.transferRecommendProductList = transferRecommendProductList;
    }

    public List<CabinCombination> getCabinCombinations() {
        return cabinCombinations;
    }

    public void setCabinCombinations(List<CabinCombination> cabinCombinations) {
        this.cabinCombinations = cabinCombinations;
    }

    public FlightUserCouponInfo getUserCouponInfo() {
        return userCouponInfo;
    }

    public void setUserCouponInfo(FlightUserCouponInfo userCouponInfo) {
        this.userCouponInfo = userCouponInfo;
    }
}
