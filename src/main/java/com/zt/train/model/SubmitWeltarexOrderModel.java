/*
 * Request object that gathers everything needed to submit a train ticket order. It holds the user
 * and distributor, the journey, the contact and delivery details, add-on products, the passengers,
 * pre-sale and substitute-train options, invoice data and card-binding flags. All state lives in
 * mutable fields read and written through accessors, and no method validates or derives anything.
 * Callers therefore fill in only the fields that apply to the kind of order; the pre-sale and
 * substitute fields, for example, are set only in those cases, as their comments say.
 * T6SubmitWeltarexOrderModel extends it with extra 12306 session and ticket fields.
 */
package com.zt.train.model;

import com.zt.base.model.InvoiceInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmitWeltarexOrderModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String userId;//用户id
	private String partnerName;//分销商
	private String trainNumber;//车次
	private String fromDate;//乘车日期
	private String fromTime;//发车时间
	private String fromName;//出发站
	private String toName;//到达站
	private String seatName;//座位类型
	/**
	 * The ticket count is held as text, and nothing in this class parses or checks it.
	 */
	private String ticketNum;//车票数量
	private String userIdentity;//身份：0经济人、1高阶经济人、2管理员、3vip、4超级vip
	private String userAreaId;//所属区域id
	private String userAddress;//所属区域
	private String contacts;//购票人姓名
	private String userMobile;//购票人手机号
	private String orderType;//订单类型
	private String orderChannel;//订单渠道
	/**
	 * 联系人手机号
	 */
	private String receiveMobile;
	/**
	 * 邮箱
	 */
	private String email;
	//增值产品数据对象
	private SubmitAppendProductModel appendProduct;
	
	private String acceptSeat;//可接受座位，逗号分隔,可空
	private String receiver;//收货人
	private String receiveZipcode;//收货人邮编
	private String receiveAddress;//收货人地址
	private String couponNo;//优惠券
	private String mediaClientDesc;//客户端描述
	private String packageId;// 套餐ID
	private String remark;//  备注
	private String inventory;//库存来源 ,OS 携程   TY同业
	private String privateCustomization;//定制产品标识
	private String jlKeepTime;//吉连订单保留时间
	/**
	 * This int and the other int flags (fastPassFlag, acceptBindCardFlag, bindCardFlag) default to
	 * 0 when never set, which reads as "no" under their 0/1 meanings.
	 */
	private int isOffsetTicket;//是否对冲车票的tag  1、是   0、否

	/**
	 * This field and the optional pre-sale and substitute fields below stay null unless the
	 * matching order kind sets them.
	 */
	private String alternativeTrainNumber;//替补车次，替补坐席可选才传
	private String alternativeSeatName;//替补座位类型，替补坐席可选才传
	private String preSaleDay;//预售天数，预售才传
	private String ticketPrice;//销售价，预售才传
	private String preSaleTime;//预售时间，预售才传
	private String alternativeDate;//替补日期，替补才传
	private String useTime;//使用时间，预售才传
	private String pId;//产品pid，预售才传
	private String clientIp;//用户ip
	/**
	 * The 12306 account name and password are ordinary non-transient fields, so they go with the
	 * object whenever it is serialized.
	 */
	private String userName12306;//12306账号
	private String userPass12306;//12306密码
	/**
	 * The list is stored by reference. The getter hands out the same list, so adding or removing
	 * passengers through it changes this request.
	 */
	private ArrayList<SubmitPassengerModel> passengerList;//乘客信息
	private String source;//请求来源  VOD=1免费星期三 ,空返回其他

	/**
	 * 快速通票：0否 1是
	 */
	private int fastPassFlag;

	/**
	 * 开发票信息
	 */
	private InvoiceInfoModel invoiceInfo;
	/**
	 * 是否需要绑卡
	 */
	private int acceptBindCardFlag;
	/**
	 * 用户是否已绑卡 , 1表示已绑卡
	 */
	private int bindCardFlag;

	/**
	 * 0 means not a fast-pass ticket and 1 means a fast-pass ticket; a fresh object reads 0.
	 */
	public int getFastPassFlag() {
		return fastPassFlag;
	}

	public void setFastPassFlag(int fastPassFlag) {
		this.fastPassFlag = fastPassFlag;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTrainNumber() {
		return trainNumber;
	}

	public void setTrainNumber(String trainNumber) {
		this.trainNumber = trainNumber;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public String getSeatName() {
		return seatName;
	}

	public void setSeatName(String seatName) {
		this.seatName = seatName;
	}

	public String getTicketNum() {
		return ticketNum;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getUserAreaId() {
		return userAreaId;
	}

	public void setUserAreaId(String userAreaId) {
		this.userAreaId = userAreaId;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderChannel() {
		return orderChannel;
	}

	public void setOrderChannel(String orderChannel) {
		this.orderChannel = orderChannel;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getReceiveMobile() {
		return receiveMobile;
	}

	public void setReceiveMobile(String receiveMobile) {
		this.receiveMobile = receiveMobile;
	}

	public String getReceiveZipcode() {
		return receiveZipcode;
	}

	public void setReceiveZipcode(String receiveZipcode) {
		this.receiveZipcode = receiveZipcode;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getMediaClientDesc() {
		return mediaClientDesc;
	}

	public void setMediaClientDesc(String mediaClientDesc) {
		this.mediaClientDesc = mediaClientDesc;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAcceptSeat() {
		return acceptSeat;
	}

	public void setAcceptSeat(String acceptSeat) {
		this.acceptSeat = acceptSeat;
	}

	public String getPrivateCustomization() {
		return privateCustomization;
	}
	public void setPrivateCustomization(String privateCustomization) {
		this.privateCustomization = privateCustomization;
	}

	public String getJlKeepTime() {
		return jlKeepTime;
	}
	public void setJlKeepTime(String jlKeepTime) {
		this.jlKeepTime = jlKeepTime;
	}

	public int getIsOffsetTicket() {
		return isOffsetTicket;
	}
	public void setIsOffsetTicket(int isOffsetTicket) {
		this.isOffsetTicket = isOffsetTicket;
	}

	public String getAlternativeTrainNumber() {
		return alternativeTrainNumber;
	}

	public void setAlternativeTrainNumber(String alternativeTrainNumber) {
		this.alternativeTrainNumber = alternativeTrainNumber;
	}

	public String getAlternativeSeatName() {
		return alternativeSeatName;
	}

	public void setAlternativeSeatName(String alternativeSeatName) {
		this.alternativeSeatName = alternativeSeatName;
	}

	public String getPreSaleDay() {
		return preSaleDay;
	}

	public void setPreSaleDay(String preSaleDay) {
		this.preSaleDay = preSaleDay;
	}

	public String getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public String getPreSaleTime() {
		return preSaleTime;
	}

	public void setPreSaleTime(String preSaleTime) {
		this.preSaleTime = preSaleTime;
	}

	public String getInventory() {
		return inventory;
	}

	public void setInventory(String inventory) {
		this.inventory = inventory;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public String getUserName12306() {
		return userName12306;
	}
	public void setUserName12306(String userName12306) {
		this.userName12306 = userName12306;
	}

	public String getUserPass12306() {
		return userPass12306;
	}
	public void setUserPass12306(String userPass12306) {
		this.userPass12306 = userPass12306;
	}

	/**
	 * Returns the stored add-on product object itself, or null if none was set.
	 */
	public SubmitAppendProductModel getAppendProduct() {
		return appendProduct;
	}

	public void setAppendProduct(SubmitAppendProductModel appendProduct) {
		this.appendProduct = appendProduct;
	}

	public String getAlternativeDate() {
		return alternativeDate;
	}

	public void setAlternativeDate(String alternativeDate) {
		this.alternativeDate = alternativeDate;
	}

	public ArrayList<SubmitPassengerModel> getPassengerList() {
		return passengerList;
	}

	/**
	 * Keeps the caller's list without copying it, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setPassengerList(
			ArrayList<SubmitPassengerModel> passengerList) {
		this.passengerList = passengerList;
	}

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Sets the same public index field that can also be written directly without this setter.
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
	/**
	 * Public as well as having accessors. Declaring it after the methods does not change when it
	 * is initialised; like any int field it starts at 0.
	 */
	public int index;//用于记录全局订单号

	/**
	 * Static accessor that returns the fixed serialVersionUID of 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Null until an invoice object is set; the stored reference is returned as is.
	 */
	public InvoiceInfoModel getInvoiceInfo() {
		return invoiceInfo;
	}

	public void setInvoiceInfo(InvoiceInfoModel invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}

	/**
	 * Whether card binding is required is kept apart from bindCardFlag, which records whether the
	 * user already has a bound card (1).
	 */
	public int getAcceptBindCardFlag() {
		return acceptBindCardFlag;
	}

	public void setAcceptBindCardFlag(int acceptBindCardFlag) {
		this.acceptBindCardFlag = acceptBindCardFlag;
	}

	public int getBindCardFlag() {
		return bindCardFlag;
	}

	public void setBindCardFlag(int bindCardFlag) {
		this.bindCardFlag = bindCardFlag;
	}
}
