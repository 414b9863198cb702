/*
 * Holds one coupon as a serializable bean: its identity, display texts, face value, date strings,
 * several int codes, a selection flag and a list of deduction rules. The class only stores what it
 * is given and computes nothing from the rules. It checks no field, so the type constants below
 * are plain int codes that callers compare against couponType. Every getter returns the stored
 * value or reference and every setter overwrites it, so the object is filled by setters and then
 * read.
 */
package com.zt.base.model.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 2.0 版本优惠券面值 对象
 */

public class CouponModelV2 implements Serializable {
    /**
     * Fixed at 1, so serialized instances keep deserializing across class changes only while this
     * value stays the same; changing it makes earlier serialized data fail to load with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The codes fall in hundreds by product, with the train variants taking 100 to 105. Nothing in
     * this class maps couponType to these values or rejects any other int.
     */
    public static final int COUPON_TYPE_ALL = 0;       //  所有通用的优惠券
    public static final int COUPON_TYPE_TRAIN = 100;       //  普通火车票优惠券
    public static final int COUPON_TYPE_TRAIN_ZL = 101;    //  火车票代抢 专享
    public static final int COUPON_TYPE_TRAIN_DG = 102;    //  高铁动车优惠券
    public static final int COUPON_TYPE_TRAIN_PS = 103;    //  高铁动车 铺位预售
    public static final int COUPON_TYPE_TRAIN_CLOUD_ROB = 104; // 云抢票代抢 专享
    public static final int COUPON_TYPE_TRAIN_CLOUD_MONITOR = 105; // 云抢票监控 专享
    public static final int COUPON_TYPE_FLIGHT = 200;      // 飞机优惠券
    public static final int COUPON_TYPE_HOTEL = 300;       // 酒店优惠券
    public static final int COUPON_TYPE_TAXI = 400;       // 用车优惠券
    public static final int COUPON_TYPE_FLIGHT_GLOBAL = 500; // 国际机票优惠券

    /**
     * 优惠券id
     */
    private long couponId;
    /**
     * 优惠券码
     */
    private String couponCode;
    /**
     * 优惠券显示名称
     */
    private String couponDisplayName;
    /**
     * 面值 （ 优惠券上显示的金额 ）
     */
    private double couponPrice;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 优惠券详情
     */
    private String couponDetail;
    /**
     * 显示标签
     */
    private String couponTag;
    /**
     * 	优惠券类型
     */
    private int couponType;
    /**
     * 	优惠券开始日期
     */
    private String couponStartDate;
    /**
     * 优惠券结束日期
     */
    private String couponEndDate;
    /**
     * 	券类型
     */
    private int discountType;
    /**
     * 促销编号
     */
    private int promotionId;
    /**
     * 	优惠券状态
     */
    private int couponState;
    /**
     * 抵扣策略类型
     */
    private int deductionStrategyTypeID;
    /**
     * 	优惠券使用计算规则
     */
    private List<CouponDeductionStrategy> deductionStrategy;
    /**
     * 是否选中
     */
    private boolean isSelected;
    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponDisplayName() {
        return couponDisplayName;
    }

    public void setCouponDisplayName(String couponDisplayName) {
        this.couponDisplayName = couponDisplayName;
    }

    /**
     * The face value is kept as a double with no rounding, so an amount such as 0.1 is held as a
     * binary approximation.
     */
    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(String couponDetail) {
        this.couponDetail = couponDetail;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    /**
     * Start and end dates are plain strings; no format is parsed or checked here, so comparing or
     * validating them is left to callers.
     */
    public String getCouponStartDate() {
        return couponStartDate;
    }

    public void setCouponStartDate(String couponStartDate) {
        this.couponStartDate = couponStartDate;
    }

    public String getCouponEndDate() {
        return couponEndDate;
    }

    public void setCouponEndDate(String couponEndDate) {
        this.couponEndDate = couponEndDate;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public int getCouponState() {
        return couponState;
    }

    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }

    public int getDeductionStrategyTypeID() {
        return deductionStrategyTypeID;
    }

    public void setDeductionStrategyTypeID(int deductionStrategyTypeID) {
        this.deductionStrategyTypeID = deductionStrategyTypeID;
    }

    /**
     * Returns the list held in the field itself, so a caller that changes it changes this coupon's
     * rules; it is null until set.
     */
    public List<CouponDeductionStrategy> getDeductionStrategy() {
        return deductionStrategy;
    }

    public void setDeductionStrategy(List<CouponDeductionStrategy> deductionStrategy) {
        this.deductionStrategy = deductionStrategy;
    }

    /**
     * With this accessor pair, JavaBeans introspection exposes a property named selected, while
     * the field itself is named isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
