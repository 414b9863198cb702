/*
 * Holds the detail of one bus order as a flat serializable bean. It covers the order number and
 * state, payment and cancel flags, trip, station and contact data, and refund, invoice, notice and
 * pickup extras. Each method only stores or returns one field unchanged, so no method depends on
 * another and calls may come in any order. Lists and nested models pass by reference both ways: a
 * caller that edits a returned list edits this order. Reference fields stay null until set, and
 * int fields stay 0.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BusOrderDetailModel implements Serializable {

    /**
     * The explicit UID stops Java serialization from deriving one from the class shape. A stored
     * instance reads back only while this value matches, so changing it makes earlier serialized
     * orders fail to load. Serializing throws NotSerializableException if any non-null model-typed
     * field holds an object whose class is not Serializable.
     */
    private static final long serialVersionUID = 2L;

    /**
     * These constants are the texts that orderState can be compared against. setOrderState accepts
     * any string, so nothing here forces orderState to be one of them.
     */
    public static final String ORDER_STATE_WAIT_PAY="待支付";
    public static final String ORDER_STATE_WAIT_BOOKING ="等待购票";
    public static final String ORDER_STATE_OVER_TIME ="超时未支付";
    public static final String ORDER_STATE_PURCHASING ="购票中";
    /**
     * Holds the same text as ORDER_STATE_PURCHASING, so a state equal to one constant also equals
     * the other. The two states cannot be told apart by value.
     */
    public static final String ORDER_STATE_BOOKING ="购票中";
    public static final String ORDER_STATE_FINISHED ="已成交";
    public static final String ORDER_STATE_CANCELED ="已取消";
    public static final String ORDER_STATE_RETURNED ="全部退款";
    public static final String ORDER_STATE_RETURNING ="退款中";

    private String orderNumber;// 订单编号

    private String payId;// 获取支付地址参数

    /**
     * The list is held by reference. getTicketInfo returns this same object, and it is null until
     * setTicketInfo runs.
     */
    private ArrayList<TicketInfoModel> ticketInfo;// 车次信息

    private ContactInfoModel contactInfo;// 联系人信息

    private String orderState;// 订单状态

    private String orderShowStyle;// 订单头部大文案

    private String lastPayDateTime;// 支付时间

    private String totalFeeTitle;// 支付金额标题

    private String totalFee;// 支付金额

    private String orderDateTime;// 下单时间

    /**
     * This is an int flag rather than a boolean and reads 0 until set. Nothing in this class maps
     * its values to yes or no, so callers must agree on that mapping elsewhere.
     */
    private int canPay;// 是否可以支付

    private int canCancel;// 是否可以取消

    private String servicePhoneTitle;// 联系电话标题

    private String servicePhone;// 联系电话

    private StationInfoModel stationInfo;// 站点信息

    private TakeInfoOtherModel takeInfoOther;// 运营方接车点和取票提示

    private String fetcherNote;// 取票方式

    private String fromCityName;// 出发城市

    private String toCityName;// 到达城市

    private String fromStationName;// 出发站点

    private String toStationName;// 到达站点

    private String ticketDate;// 出发日期

    private String ticketFromTime;// 出发时间

    private String ticketToTime;// 到达时间

    private String busNumber;// 车牌号

    /**
     * The coordinates are kept as strings. Any distance or map use must parse them first, and a
     * null or non-numeric value will make that parse throw.
     */
    private String coordinateX;
    private String coordinateY;
    private String displayStationcoordinateNode;

    /**
     * This is a plain int with no range check; an unset value reads 0.
     */
    private int ticketToDays;

    private ArrayList<ServiceDescModel> serviceDescNew;

    private String busType;// 下单时车辆类型

    private String fromShowName;// 出发城市（符合列车站展示的名称）

    private String toShowName;// 到达城市（符合列车站展示的名称）

    private String refundInfoUrl;// 申请退款h5链接

    /**
     * This int is stored as given, with no check against a set of allowed types.
     */
    private int refundTicketType;// 支持退单类型

    private NoticeModel notices;//订单私信集合

    private String acceptDiffBus;//异车接受

    private String acceptDiffBusDesc;//异车接受描述

    private int canReview;//是否可以评价

    private ArrayList<FetcherQrCodeInfoModel> fetcherQrCodeInfo;

    private ProductPackageModel productPackage;

    private BusInvoiceModel invoiceInfo;

    //【下单时的接儿童数】
    private int takeChildCnt;

    //【超时后的取消时间】
    private String returnTicketEndTime;

    //user minute
    private int use_minutes;


    /**
     * A plain string. It is separate from the MessageBox inner class below, which this field does
     * not use.
     */
    private String messageBox;

    private String ouid;

    private String vendorID;

    private String bookType;

    /**
     * Because of the capital letter, JavaBeans naming gives getShiftType the property name
     * shiftType. A mapper that binds by field name sees ShiftType instead, so JSON keys must match
     * whichever binding is used.
     */
    private int ShiftType;

    public int getShiftType() {
        return ShiftType;
    }

    public void setShiftType(int shiftType) {
        ShiftType = shiftType;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public StationInfoModel getStationInfo() {
        return stationInfo;
    }

    public void setStationInfo(StationInfoModel stationInfo) {
        this.stationInfo = stationInfo;
    }

    public TakeInfoOtherModel getTakeInfoOther() {
        return takeInfoOther;
    }

    public void setTakeInfoOther(TakeInfoOtherModel takeInfoOther) {
        this.takeInfoOther = takeInfoOther;
    }

    public ContactInfoModel getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfoModel contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderShowStyle() {
        return orderShowStyle;
    }

    public void setOrderShowStyle(String orderShowStyle) {
        this.orderShowStyle = orderShowStyle;
    }

    public String getOrderDateTime() {
        return orderDateTime;
    }

    public void setOrderDateTime(String orderDateTime) {
        this.orderDateTime = orderDateTime;
    }

    public String getFromCityName() {
        return fromCityName;
    }

    public void setFromCityName(String fromCityName) {
        this.fromCityName = fromCityName;
    }

    public String getToCityName() {
        return toCityName;
    }

    public void setToCityName(String toCityName) {
        this.toCityName = toCityName;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public String getFromShowName() {
        return fromShowName;
    }

    public void setFromShowName(String fromShowName) {
        this.fromShowName = fromShowName;
    }

    public String getToShowName() {
        return toShowName;
    }

    public void setToShowName(String toShowName) {
        this.toShowName = toShowName;
    }

    public String getTicketDate() {
        return ticketDate;
    }

    public void setTicketDate(String ticketDate) {
        this.ticketDate = ticketDate;
    }

    public String getTicketFromTime() {
        return ticketFromTime;
    }

    public void setTicketFromTime(String ticketFromTime) {
        this.ticketFromTime = ticketFromTime;
    }

    public String getTicketToTime() {
        return ticketToTime;
    }

    public void setTicketToTime(String ticketToTime) {
        this.ticketToTime = ticketToTime;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public int getCanPay() {
        return canPay;
    }

    public void setCanPay(int canPay) {
        this.canPay = canPay;
    }

    public int getCanCancel() {
        return canCancel;
    }

    public void setCanCancel(int canCancel) {
        this.canCancel = canCancel;
    }

    public String getLastPayDateTime() {
        return lastPayDateTime;
    }

    public void setLastPayDateTime(String lastPayDateTime) {
        this.lastPayDateTime = lastPayDateTime;
    }

    public String getTotalFeeTitle() {
        return totalFeeTitle;
    }

    public void setTotalFeeTitle(String totalFeeTitle) {
        this.totalFeeTitle = totalFeeTitle;
    }

    public String getServicePhoneTitle() {
        return this.servicePhoneTitle;
    }

    public void setServicePhoneTitle(String servicePhoneTitle) {
        this.servicePhoneTitle = servicePhoneTitle;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getFetcherNote() {
        return fetcherNote;
    }

    public void setFetcherNote(String fetcherNote) {
        this.fetcherNote = fetcherNote;
    }

    public ArrayList<TicketInfoModel> getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(ArrayList<TicketInfoModel> ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public String getBusNumber() {
        return busNumber;
    }

    public void setBusNumber(String busNumber) {
        this.busNumber = busNumber;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getCoordinateX() {
        return coordinateX;
    }

    public void setCoordinateX(String coordinateX) {
        this.coordinateX = coordinateX;
    }

    public String getCoordinateY() {
        return coordinateY;
    }

    public void setCoordinateY(String coordinateY) {
        this.coordinateY = coordinateY;
    }

    public String getDisplayStationcoordinateNode() {
        return displayStationcoordinateNode;
    }

    public void setDisplayStationcoordinateNode(String displayStationcoordinateNode) {
        this.displayStationcoordinateNode = displayStationcoordinateNode;
    }

    public int getTicketToDays() {
        return ticketToDays;
    }

    public void setTicketToDays(int ticketToDays) {
        this.ticketToDays = ticketToDays;
    }

    public ArrayList<FetcherQrCodeInfoModel> getFetcherQrCodeInfo() {
        return fetcherQrCodeInfo;
    }

    public void setFetcherQrCodeInfo(ArrayList<FetcherQrCodeInfoModel> fetcherQrCodeInfo) {
        this.fetcherQrCodeInfo = fetcherQrCodeInfo;
    }

    /**
     * The list returned is the live field, which is null until setPriceList stores a reference.
     */
    public ArrayList<PriceDetailModel> getPriceList() {
        return priceList;
    }

    public void setPriceList(ArrayList<PriceDetailModel> priceList) {
        this.priceList = priceList;
    }

    /**
     * Declared after its accessors. Java field scope covers the whole class body, so the order has
     * no effect on behaviour.
     */
    private ArrayList<PriceDetailModel> priceList;

    public ArrayList<ServiceDescModel> getServiceDescNew() {
        return serviceDescNew;
    }

    public void setServiceDescNew(ArrayList<ServiceDescModel> serviceDescNew) {
        this.serviceDescNew = serviceDescNew;
    }

    public DispatchInfoModel getDispatchInfo() {
        return DispatchInfo;
    }

    public void setDispatchInfo(DispatchInfoModel dispatchInfo) {
        DispatchInfo = dispatchInfo;
    }

    /**
     * A capitalized field like ShiftType: getter-based binding sees the property dispatchInfo, and
     * field-based binding sees DispatchInfo.
     */
    private DispatchInfoModel DispatchInfo;

    public ProductPackageModel getProductPackage() {
        return productPackage;
    }

    public void setProductPackage(ProductPackageModel productPackage) {
        this.productPackage = productPackage;
    }

    public String getRefundInfoUrl() {
        return refundInfoUrl;
    }

    public void setRefundInfoUrl(String refundInfoUrl) {
        this.refundInfoUrl = refundInfoUrl;
    }

    public int getRefundTicketType() {
        return refundTicketType;
    }

    public void setRefundTicketType(int refundTicketType) {
        this.refundTicketType = refundTicketType;
    }

    public NoticeModel getNotices() {
        return notices;
    }

    public void setNotices(NoticeModel notices) {
        this.notices = notices;
    }

    public String getAcceptDiffBus() {
        return acceptDiffBus;
    }

    public void setAcceptDiffBus(String acceptDiffBus) {
        this.acceptDiffBus = acceptDiffBus;
    }

    public String getAcceptDiffBusDesc() {
        return acceptDiffBusDesc;
    }

    public void setAcceptDiffBusDesc(String acceptDiffBusDesc) {
        this.acceptDiffBusDesc = acceptDiffBusDesc;
    }

    public int getCanReview() {
        return canReview;
    }

    public void setCanReview(int canReview) {
        this.canReview = canReview;
    }

    public BusInvoiceModel getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(BusInvoiceModel invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public int getTakeChildCnt() {
        return takeChildCnt;
    }

    public void setTakeChildCnt(int takeChildCnt) {
        this.takeChildCnt = takeChildCnt;
    }

    public String getReturnTicketEndTime() {
        return returnTicketEndTime;
    }

    public void setReturnTicketEndTime(String returnTicketEndTime) {
        this.returnTicketEndTime = returnTicketEndTime;
    }

    /**
     * The underscore carries into the bean property, so getter-based binding expects the key
     * use_minutes.
     */
    public int getUse_minutes() {
        return use_minutes;
    }

    public void setUse_minutes(int use_minutes) {
        this.use_minutes = use_minutes;
    }

    public String getMessageBox() {
        return messageBox;
    }

    public void setMessageBox(String messageBox) {
        this.messageBox = messageBox;
    }

    /**
     * A non-static inner class, so an instance can only be made through an enclosing order, as in
     * order.new MessageBox(). It does not implement Serializable, and serializing an instance
     * would also pull in its enclosing order.
     */
    public class MessageBox {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public String getOuid() {
        return ouid;
    }

    public void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }
}
