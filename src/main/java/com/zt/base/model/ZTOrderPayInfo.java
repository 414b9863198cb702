/*
 * Serializable payment request that carries the display texts, amount, deadline, order numbers,
 * product details, passengers and optional credit-card data for one order. The orderType string
 * selects which kind of payment it is, and the ORDER_TYPE_ constants are the string values
 * available for it. Apart from accessors, the class only overrides toString; without equals or
 * hashCode, two instances are equal only if they are the same object.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

public class ZTOrderPayInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Plain string keys; nothing in this class ties them to orderType, whose setter accepts any
     * string, including null or a value not listed here.
     */
    public static final String ORDER_TYPE_FLIGHT = "pay_type_flight";
    public static final String ORDER_TYPE_FLIGHT_APPEND_INVOICE = "pay_type_flight_append_invoice";
    public static final String ORDER_TYPE_TRAIN_ZL = "pay_type_train_zl";
    public static final String ORDER_TYPE_TRAIN_ZLDF = "pay_type_train_zldf";
    public static final String ORDER_TYPE_TRAIN_DG = "pay_type_train_dg";
    public static final String ORDER_TYPE_TRAIN_MONITOR = "pay_type_train_monitor";
    public static final String ORDER_TYPE_TRAIN_CLOUD_ROB = "pay_type_train_cloud_rob";
    public static final String ORDER_TYPE_TRAIN_CLOUD_ROB_EXTRA = "pay_type_train_cloud_rob_extra";
    public static final String ORDER_TYPE_HOTEL = "pay_type_hotel";
    public static final String ORDER_TYPE_FLIGHT_GLOBAL = "pay_type_flight_global";
    /**
     * 支付标题
     */
    private String title;
    /**
     * 支付副标题
     */
    private String subTitle;
    /**
     * 支付描述
     */
    private String description;
    /**
     * 支付总价
     */
    private double totalPrice;
    /**
     * 最晚支付时间
     */
    private String lastPayTime;
    /**
     * 最顶部提示
     */
    private String topRemark;
    /**
     * 助力预约中出票预约功能标志
     */
    private int zlPayFlag;
    /**
     * Reference to a ticket object that is null until set; toString includes it through its own
     * toString.
     */
    private ZTTicketInfo ticketInfo;
    /**
     * 标签
     */
    private String tag;
    /**
     * 支付订单号
     */
    private String payOrderNumber;
    /**
     * 订单类型，业务分发,即具体的支付业务
     */
    private String orderType;
    /**
     * 其它订单描述
     */
    private String orderDetailDesc;
    /**
     * 乘机人列表
     */
    private List<IntlPassengerInfoMode> passengerList;

    /**
     * Both numeric fields default to 0, while productCode stays null until set.
     */
    private int serviceTypeCode;
    private String productCode;

    private int productNum;
    private String suborderNumber;

    /**
     * Primitive flag that reads false unless it is set explicitly.
     */
    private boolean guarantee;


    /**
     * 信用卡支付信息
     */
    private CreditPayModel creditPayInfo;

    /**
     * Returns null when no credit-card information has been attached, so callers must check it
     * before reading from it.
     */
    public CreditPayModel getCreditPayInfo() {
        return creditPayInfo;
    }

    public void setCreditPayInfo(CreditPayModel creditPayInfo) {
        this.creditPayInfo = creditPayInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public void setLastPayTime(String lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public String getTopRemark() {
        return topRemark;
    }

    public void setTopRemark(String topRemark) {
        this.topRemark = topRemark;
    }

    public int getZlPayFlag() {
        return zlPayFlag;
    }

    public void setZlPayFlag(int zlPayFlag) {
        this.zlPayFlag = zlPayFlag;
    }

    public ZTTicketInfo getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(ZTTicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setServiceTypeCode(int serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getSuborderNumber() {
        return suborderNumber;
    }

    public void setSuborderNumber(String suborderNumber) {
        this.suborderNumber = suborderNumber;
    }

    public boolean isGuarantee() {
        return guarantee;
    }

    public void setGuarantee(boolean guarantee) {
        this.guarantee = guarantee;
    }

    public String getOrderDetailDesc() {
        return orderDetailDesc;
    }

    public void setOrderDetailDesc(String orderDetailDesc) {
        this.orderDetailDesc = orderDetailDesc;
    }

    public List<IntlPassengerInfoMode> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<IntlPassengerInfoMode> passengerList) {
        this.passengerList = passengerList;
    }

    /**
     * Builds the text from all 19 instance fields in declaration order, quoting the string fields
     * and printing null values as the text null; for example, with only title "A" and totalPrice
     * 12.5 set, it starts ZTOrderPayInfo{title='A', subTitle='null', description='null',
     * totalPrice=12.5. Nested objects and passengerList print through their own toString.
     */
    @Override
    public String toString() {
        return "ZTOrderPayInfo{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", description='" + description + '\'' +
                ", totalPrice=" + totalPrice +
                ", lastPayTime='" + lastPayTime + '\'' +
                ", topRemark='" + topRemark + '\'' +
                ", zlPayFlag=" + zlPayFlag +
                ", ticketInfo=" + ticketInfo +
                ", tag='" + tag + '\'' +
                ", payOrderNumber='" + payOrderNumber + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderDetailDesc='" + orderDetailDesc + '\'' +
                ", passengerList=" + passengerList +
                ", serviceTypeCode=" + serviceTypeCode +
                ", productCode='" + productCode + '\'' +
                ", productNum=" + productNum +
                ", suborderNumber='" + suborderNumber + '\'' +
                ", guarantee=" + guarantee +
                ", creditPayInfo=" + creditPayInfo +
                '}';
    }
}
