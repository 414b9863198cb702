/*
 * Holds one train order's detail as returned for display, mostly as JSON-bound fields with plain
 * accessors. A few boolean helpers turn int flags into yes/no answers, and they count only the
 * value 1 as true. Three summary fields, passengerNames, ticketPrices and servicePrices, have
 * getters but no setters. They are filled only by dataFormat, which walks ticketInfos, so callers
 * must set ticketInfos and then call dataFormat once before reading them. Nested models for
 * refund, train, tickets, rebooked orders and delivery are held by reference as set.
 */
package com.zt.base.model.train;

import com.alibaba.fastjson.annotation.JSONField;
import com.zt.base.model.KeyValueModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DGOrderDetailModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Exposed as isOpenAliCreditPay() and setIsOpenAliCreditPay rather than a
     * getIsOpenAliCreditPay pair; the same pattern applies to isBuyPackage.
     */
    private boolean isOpenAliCreditPay;
    private boolean isBuyPackage;
    /**
     * Read as a boolean only through canFastPass, where exactly 1 means true.
     */
    private int fastPassFlag;
    private int bookingFanchengFlag;

    /**
     * Returns the raw int; needCheckBindCard gives the boolean reading of the same field.
     */
    public int getCheckBindCardFlag() {
        return checkBindCardFlag;
    }

    public void setCheckBindCardFlag(int checkBindCardFlag) {
        this.checkBindCardFlag = checkBindCardFlag;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0, which needCheckBindCard
     * reads as false.
     */
    private int checkBindCardFlag;   //是否需要检查绑卡标识
    private String topMessageTitle;
    private String topMessageUrl;
    private String alternativeDate;//替补日期
    private String alternativeTrainNumber;//替补车次
    private String alternativeSeatName;//替补座席
    /**
     * Kept as opaque strings, with nothing here splitting or parsing them.
     */
    private String allAlternativeTrain;
    private String allAlternativeSeat;
    private String serverName;
    private String serverPhoto;
    private String serverPhotoBig;
    private String tyOrderNo;
    /**
     * Binds the JSON key "eOrderNo" to this field, whose Java name differs in case.
     */
    @JSONField(name = "eOrderNo")
    private String eorderNo;
    private String orderTimeoutDate;
    private String orderStatusDesc;
    private String orderType;
    private int orderId;
    /**
     * Taken as given from the data; it is not recomputed from ticketInfos, unlike ticketPrices,
     * which dataFormat sums separately.
     */
    private double orderTotalPrice;
    private int payFlag;
    private int cancelFlag;
    private int showRefundDescFlag;
    private String cancelUrl;
    private DgPriceDetailModel priceDetail;
    private int deleteFlag;
    private int recommendFlag;           //保险推荐
    private int zengxianFlag;
    private String mobileNumber;
    private String goodsId;
    private ActivityModel couponShare;   //分享有礼信息
    private String bottomRemark;
    /**
     * Each delivery and progress entry is a key/value pair, kept in list order for display.
     */
    private List<KeyValueModel> deliverInfo;
    private List<KeyValueModel> orderProgress;
    private DeliverInfoExtModel deliverInfoExt;//物流信息
    private RefundInfoModel refundInfo;
    private TrainInfoModel trainInfo;
    private List<TicketInfoModel> ticketInfos;
    /**
     * Each rebooked order carries its own train and ticket list, separate from this order's
     * trainInfo and ticketInfos.
     */
    private ArrayList<ReScheduleOrderModel> reScheduleOrders;
    private int recommendHotelFlag; //退票推荐酒店
    private int bindCardFlag;//是否已绑卡 1:已绑
    private List<DGProductInfo> productInfos;
    private String productMessage;
    private String chatScenceUrl;
    /**
     * 列车预占相关标识
     */
    private int isPreHoldSeat = 0;
    private int preHoldStatus = 0;
    private int zlPayFlag = 0;
    private String wxPayTip;   //非常规支付提示


    /**
     * 极速退票标识
     */
    public boolean canFastPass() {
        // Any value other than 1, including 0, 2 or a negative number, returns false.
        return fastPassFlag == 1;
    }

    public boolean isBindCard() {
        // Like canFastPass, only 1 counts as bound; the default 0 and every other value give
        // false.
        return bindCardFlag == 1 ? true : false;
    }

    public boolean needCheckBindCard() {
        // True only when checkBindCardFlag is exactly 1.
        return checkBindCardFlag == 1 ? true : false;
    }

    public String getWxPayTip() {
        return wxPayTip;
    }

    public void setWxPayTip(String wxPayTip) {
        this.wxPayTip = wxPayTip;
    }

    /**
     * Derived by dataFormat from ticketInfos and never set directly. Until dataFormat runs they
     * stay at null and 0.
     */
    private String passengerNames;
    private double ticketPrices;
    /**
     * An int total, so dataFormat adds each ticket's service price into an int field.
     */
    private int servicePrices;


    public String getAllAlternativeTrain() {
        return allAlternativeTrain;
    }

    public void setAllAlternativeTrain(String allAlternativeTrain) {
        this.allAlternativeTrain = allAlternativeTrain;
    }

    public String getAllAlternativeSeat() {
        return allAlternativeSeat;
    }

    public void setAllAlternativeSeat(String allAlternativeSeat) {
        this.allAlternativeSeat = allAlternativeSeat;
    }

    public boolean isOpenAliCreditPay() {
        return isOpenAliCreditPay;
    }

    /**
     * The "setIs" name pairs with the isOpenAliCreditPay() getter for the boolean field of the
     * same name.
     */
    public void setIsOpenAliCreditPay(boolean isOpenAliCreditPay) {
        this.isOpenAliCreditPay = isOpenAliCreditPay;
    }

    public boolean isBuyPackage() {
        return isBuyPackage;
    }

    public void setIsBuyPackage(boolean isBuyPackage) {
        this.isBuyPackage = isBuyPackage;
    }

    public int getFastPassFlag() {
        return fastPassFlag;
    }

    public void setFastPassFlag(int fastPassFlag) {
        this.fastPassFlag = fastPassFlag;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public int getShowRefundDescFlag() {
        return showRefundDescFlag;
    }

    public void setShowRefundDescFlag(int showRefundDescFlag) {
        this.showRefundDescFlag = showRefundDescFlag;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public double getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(double orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTyOrderNo() {
        return tyOrderNo;
    }

    public void setTyOrderNo(String tyOrderNo) {
        this.tyOrderNo = tyOrderNo;
    }

    public String getEorderNo() {
        return eorderNo;
    }

    public void setEorderNo(String eorderNo) {
        this.eorderNo = eorderNo;
    }

    public String getOrderTimeoutDate() {
        return orderTimeoutDate;
    }

    public void setOrderTimeoutDate(String orderTimeoutDate) {
        this.orderTimeoutDate = orderTimeoutDate;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public RefundInfoModel getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(RefundInfoModel refundInfo) {
        this.refundInfo = refundInfo;
    }

    public TrainInfoModel getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(TrainInfoModel trainInfo) {
        this.trainInfo = trainInfo;
    }

    public List<TicketInfoModel> getTicketInfos() {
        return ticketInfos;
    }

    public void setTicketInfos(List<TicketInfoModel> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }

    public List<KeyValueModel> getOrderProgress() {
        return orderProgress;
    }

    public void setOrderProgress(List<KeyValueModel> orderProgress) {
        this.orderProgress = orderProgress;
    }

    public List<KeyValueModel> getDeliverInfo() {
        return deliverInfo;
    }

    public void setDeliverInfo(List<KeyValueModel> deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    /**
     * Returns null unless dataFormat has run with a non-null ticketInfos.
     */
    public String getPassengerNames() {
        return passengerNames;
    }

    public double getTicketPrices() {
        return ticketPrices;
    }

    public int getServicePrices() {
        return servicePrices;
    }

    /**
     * Walks ticketInfos once, building a space-separated name string and adding each ticket's
     * price and service price to the running totals. For example, tickets A (adult, 100, service
     * 5) and B ("儿童票", 50, service 5) give "A B(儿童票) ", ticketPrices 150.0 and servicePrices 10.
     * When ticketInfos is null, nothing changes. The totals are added to their current values and
     * not reset first, so they match a single pass only when the method is called once.
     */
    public void dataFormat() {
        if (ticketInfos != null) {
            // StringBuffer collects the names so the string is assembled once at the end.
            StringBuffer sb_p = new StringBuffer();
            for (TicketInfoModel ticket : ticketInfos) {
                // Every ticket's passenger type must be non-null, because equals is called on it
                // directly. Only the exact text "儿童票" gets the child marker.
                if (ticket.getPassengerType().equals("儿童票")) {
                    sb_p.append(ticket.getPassengerName() + "(儿童票) ");
                } else {
                    sb_p.append(ticket.getPassengerName() + " ");
                }
                // Accumulates into the fields themselves, which start at 0 for a new object.
                ticketPrices += ticket.getTicketPrice();
                servicePrices += ticket.getServicePrice();
            }
            // The result keeps a trailing space after the last name.
            passengerNames = sb_p.toString();
        }
    }


    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getZengxianFlag() {
        return zengxianFlag;
    }

    public void setZengxianFlag(int zengxianFlag) {
        this.zengxianFlag = zengxianFlag;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getIsPreHoldSeat() {
        return isPreHoldSeat;
    }

    public void setIsPreHoldSeat(int isPreHoldSeat) {
        this.isPreHoldSeat = isPreHoldSeat;
    }

    public int getPreHoldStatus() {
        return preHoldStatus;
    }

    public void setPreHoldStatus(int preHoldStatus) {
        this.preHoldStatus = preHoldStatus;
    }

    public int getZlPayFlag() {
        return zlPayFlag;
    }

    public void setZlPayFlag(int zlPayFlag) {
        this.zlPayFlag = zlPayFlag;
    }

    public int getBookingFanchengFlag() {
        return bookingFanchengFlag;
    }

    public void setBookingFanchengFlag(int bookingFanchengFlag) {
        this.bookingFanchengFlag = bookingFanchengFlag;
    }

    public String getTopMessageTitle() {
        return topMessageTitle;
    }

    public void setTopMessageTitle(String topMessageTitle) {
        this.topMessageTitle = topMessageTitle;
    }

    public String getTopMessageUrl() {
        return topMessageUrl;
    }

    public void setTopMessageUrl(String topMessageUrl) {
        this.topMessageUrl = topMessageUrl;
    }

    public String getAlternativeSeatName() {
        return alternativeSeatName;
    }

    public void setAlternativeSeatName(String alternativeSeatName) {
        this.alternativeSeatName = alternativeSeatName;
    }

    public String getAlternativeTrainNumber() {
        return alternativeTrainNumber;
    }

    public void setAlternativeTrainNumber(String alternativeTrainNumber) {
        this.alternativeTrainNumber = alternativeTrainNumber;
    }

    public String getServerPhoto() {
        return serverPhoto;
    }

    public void setServerPhoto(String serverPhoto) {
        this.serverPhoto = serverPhoto;
    }

    public ArrayList<ReScheduleOrderModel> getReScheduleOrders() {
        return reScheduleOrders;
    }

    public void setReScheduleOrders(ArrayList<ReScheduleOrderModel> reScheduleOrders) {
        this.reScheduleOrders = reScheduleOrders;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public DeliverInfoExtModel getDeliverInfoExt() {
        return deliverInfoExt;
    }

    public void setDeliverInfoExt(DeliverInfoExtModel deliverInfoExt) {
        this.deliverInfoExt = deliverInfoExt;
    }

    public String getServerPhotoBig() {
        return serverPhotoBig;
    }

    public void setServerPhotoBig(String serverPhotoBig) {
        this.serverPhotoBig = serverPhotoBig;
    }

    public int getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(int recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public ActivityModel getCouponShare() {
        return couponShare;
    }

    public void setCouponShare(ActivityModel couponShare) {
        this.couponShare = couponShare;
    }

    public int getRecommendHotelFlag() {
        return recommendHotelFlag;
    }

    public void setRecommendHotelFlag(int recommendHotelFlag) {
        this.recommendHotelFlag = recommendHotelFlag;
    }

    public DgPriceDetailModel getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(DgPriceDetailModel priceDetail) {
        this.priceDetail = priceDetail;
    }

    public String getAlternativeDate() {
        return alternativeDate;
    }

    public void setAlternativeDate(String alternativeDate) {
        this.alternativeDate = alternativeDate;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getBottomRemark() {
        return bottomRemark;
    }

    public void setBottomRemark(String bottomRemark) {
        this.bottomRemark = bottomRemark;
    }

    public List<DGProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setProductInfos(List<DGProductInfo> productInfos) {
        this.productInfos = productInfos;
    }

    public String getProductMessage() {
        return productMessage;
    }

    public void setProductMessage(String productMessage) {
        this.productMessage = productMessage;
    }

    public String getChatScenceUrl() {
        return chatScenceUrl;
    }

    public void setChatScenceUrl(String chatScenceUrl) {
        this.chatScenceUrl = chatScenceUrl;
    }

    public int getBindCardFlag() {
        return bindCardFlag;
    }

    public void setBindCardFlag(int bindCardFlag) {
        this.bindCardFlag = bindCardFlag;
    }

}
