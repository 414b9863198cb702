/*
 * Serializable holder for one bus schedule entry: route and station names, departure and arrival
 * times, prices and fees, child-ticket rules, service and product packages, notices and several
 * display flags. Almost every member is a field with a plain getter and setter, and the only
 * derived value is isYoupiao, which reads bookable. A few fields start with defaults (payCountFee
 * and serviceFee "0", showServiceFeeItem true); every other field begins as null, 0 or false. List
 * fields are stored and returned by reference, so callers share them with the model.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusModel implements Serializable {

	/**
	 * Fixed serialization version of 1; changing it stops previously serialized entries from
	 * reading back.
	 */
	private static final long serialVersionUID = 1L;

	/**到达城市站名**/
	private String toCityName;
	/**出发站详细地址**/
	private String fromStationAddress;
	/**发车时间 HH:mm**/
	private String fromTime;
	/**是否显示出发时间 0无意义 1隐藏 2打开**/
	private int fromShowFlag;
	/**车票购买颗粒度**/
	private int shift_type;
	/**线路类型**/
	private int lineType;
	/**到达时间 HH:mm**/
	private String toTime;
	/**坐标X**/
	private String coordinateX;
	/**坐标Y**/
	private String coordinateY;
	/**是否显示到达时间 0无意义 1隐藏 2打开**/
	private int toShowFlag;
	/**出发城市站名**/
	private String fromCityName;
	/**下车提示语**/
	private String bus_line_notice;
	/**是否预售 0不预售1预售**/
	private int isPresale;
	/**bookable是否允许预订 0代表不可预订**/
	private int bookable;
	/**toDays = 0 代表当日到，1代表第二天到，2代表第三天到**/
	private int toDays;
	/**车辆类型标签（大巴车/中巴车/豪华大巴车/旅游车/舒适型卧铺车等等标签）**/
	private String busType;
	/**订票提示**/
	private String bookHint;
	/**配送提示**/
	private String distributionTip;
	/**可预订"订票须知"**/
	private ArrayList<String> notice;
	/**用户选择的班次hashkey**/
	private String hashkey;
	/**常规班车能用的服务保险**/
	private ArrayList<ServiceModel> servicePackage;
	
	/**服务保险的说明**/
	private ArrayList<ServiceDescModel> serviceDescNew;

	/**是否加班保险圆点索引**/
	private int setDispatchMark;

	/**
	 * The field name itself starts with "set", which is why the accessors are getSetDispatchMark
	 * and setSetDispatchMark; it is an int that defaults to 0.
	 */
	public int getSetDispatchMark() {
		return setDispatchMark;
	}

	public void setSetDispatchMark(int setDispatchMark) {
		this.setDispatchMark = setDispatchMark;
	}

	/**加班套餐item**/
	private ArrayList<ServiceModel> servicePackageItem;

	/**车站列表（跨城租车）**/
	private ArrayList<CompanyModel> exCompany;

	/**
	 * Holds AreaModel records; it is null until set, and the getter returns this same list.
	 */
	private ArrayList<AreaModel> fromCityArea;

	//巴士产品套餐
	private ArrayList<ProductPackageModel> productPackage;

	//展开和收起的标签
	private boolean isExpandableOpen = false;

	/**
	 * NewCarModel reference, null until set; nothing in this class reads it.
	 */
	private NewCarModel newCar;

	/**退票截止时间**/
	private String returnTicketEndTime;

	/**
	 * Kept as a raw string; this class neither parses nor checks it.
	 */
	private String acceptDiffBus;

	//巴士通知
	private NoticeModel notices;

	/**携带儿童（0不支持，大于0接受）**/
	private int ticketTakeChild;

	/**
	 * A separate int from ticketTakeChild with no link between the two in this class; both default
	 * to 0.
	 */
	private int takeChildNum;

	/**儿童票（0不支持，大于0接受）**/
	private int ticketChild;
	/**半儿童票价格**/
	private String halfPrice;

	/**  该站点距发车时间的分钟数**/
	private int use_minutes;
	/** 是否是沿途票**/
	private boolean IsWayStation;
	/**沿途票关联的到达站点的x**/
	private String toCoordinateX;
	
    /**沿途票关联的到达站点的y**/
    private String toCoordinateY;
    
	/**
	 * Declared as List rather than ArrayList like the other collections here, so any List
	 * implementation can be stored.
	 */
	private List<BusSelPackage> salePackage;

	/**跨城租车服务费**/
	private String payCountFee = "0";

	/**跨城租车原价**/
	private String fullPrice;

	/**
	 * Price held as a string and left null until set, unlike payCountFee and serviceFee, which
	 * start as "0"; any parsing of it must handle null.
	 */
	private String marketPrice;
	/**出发站名字**/
	private String fromStationName;
	/**出发站注意事项**/
	private String fromStationNote;

	/**出发站联系电话**/
    private String fromStationPhoneNumber;
    
    /**车次号**/
    private String busNumber;
    
    /**优惠券提示信息**/
    private String couponNote;
    
    //到达站名字
    private String toStationName;

    /**
     * These accessors sit above the field they read, but field order in a Java class has no effect
     * on behaviour.
     */
    public String getFromStationFetchTicketHelp() {
		return fromStationFetchTicketHelp;
	}

	public void setFromStationFetchTicketHelp(String fromStationFetchTicketHelp) {
		this.fromStationFetchTicketHelp = fromStationFetchTicketHelp;
	}

	private String fromStationFetchTicketHelp;

	//查验提示
	private String  showTicketInfo;
	//查验方式
	private int showTicketStyle;

	/**
	 * Stored as a plain int; values outside 0, 1 and 2 are not rejected here.
	 */
	public int getFromShowFlag() {
		return fromShowFlag;
	}

	public void setFromShowFlag(int fromShowFlag) {
		this.fromShowFlag = fromShowFlag;
	}

	public int getToShowFlag() {
		return toShowFlag;
	}

	public void setToShowFlag(int toShowFlag) {
		this.toShowFlag = toShowFlag;
	}

	public String getFromStationReturnChangeHelp() {
		return fromStationReturnChangeHelp;
	}

	public void setFromStationReturnChangeHelp(String fromStationReturnChangeHelp) {
		this.fromStationReturnChangeHelp = fromStationReturnChangeHelp;
	}

	private String fromStationReturnChangeHelp;

	//	 "SupportPassengerTypes": "1"   支持的旅客类型 用逗号分隔 （1    成人,2    儿童,3    学生,4    教师等）
	private String supportPassengerTypes;

	/**
	 * 是否支持原价退
	 * */
	private int  ticketReturn;
	
	/**
	 * An int flag with no range check in this class.
	 */
	public int getTicketReturn() {
		return ticketReturn;
	}

	public void setTicketReturn(int ticketReturn) {
		this.ticketReturn = ticketReturn;
	}

	/**
	 * Defaults to 0 when never set, so a real 0 cannot be told apart from a missing value.
	 */
	public int getUse_minutes() {
		return use_minutes;
	}

	public void setUse_minutes(int use_minutes) {
		this.use_minutes = use_minutes;
	}

	/**
	 * isIsWayStation/setIsWayStation and isWayStation/setWayStation both read and write the same
	 * IsWayStation field, so either pair can be used.
	 */
	public boolean isIsWayStation() {
		return IsWayStation;
	}

	public void setIsWayStation(boolean isWayStation) {
		this.IsWayStation = isWayStation;
	}

	/**
	 * Coordinates of the way-station ticket's arrival stop are strings and null until set, so they
	 * must be converted before any numeric use.
	 */
	public String getToCoordinateX() {
		return toCoordinateX;
	}

	public void setToCoordinateX(String toCoordinateX) {
		this.toCoordinateX = toCoordinateX;
	}

	public String getToCoordinateY() {
		return toCoordinateY;
	}

	public void setToCoordinateY(String toCoordinateY) {
		this.toCoordinateY = toCoordinateY;
	}

	/**
	 * Returns the stored list itself; it is null until set.
	 */
	public List<BusSelPackage> getSalePackage() {
		return salePackage;
	}

	public void setSalePackage(List<BusSelPackage> salePackage) {
		this.salePackage = salePackage;
	}

	public boolean isWayStation() {
		return IsWayStation;
	}

	public void setWayStation(boolean isWayStation) {
		this.IsWayStation = isWayStation;
	}

	/**
	 * The end time is kept as unparsed text.
	 */
	public String getReturnTicketEndTime() {
		return returnTicketEndTime;
	}

	public void setReturnTicketEndTime(String returnTicketEndTime) {
		this.returnTicketEndTime = returnTicketEndTime;
	}

	// 累计订票张数
	private String orderTicketCount;
	
	/**服务费**/
	private String serviceFee = "0";
	/**是否展示服务费item**/
	private boolean showServiceFeeItem = true;

	/**
	 * Defaults to "0", so a read before any set gives a parseable zero amount instead of null.
	 */
	public String getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}

	/**
	 * Starts true, so the service fee item counts as shown unless a caller turns it off.
	 */
	public boolean isShowServiceFeeItem() {
		return showServiceFeeItem;
	}

	public void setShowServiceFeeItem(boolean showServiceFeeItem) {
		this.showServiceFeeItem = showServiceFeeItem;
	}

	/**0元前置标签标记，默认0**/
	private int frontOrderFlag = 0;

	/**
	 * Explicitly set to 0, the same value as the int default.
	 */
	public int getFrontOrderFlag() {
		return frontOrderFlag;
	}

	public void setFrontOrderFlag(int frontOrderFlag) {
		this.frontOrderFlag = frontOrderFlag;
	}

	/**
	 * 列表页的出发城市名
	 */
	private String sourceFromCityName;

	/**
	 * 列表页的出发点描述
	 */
	private String sourceFromStationName;

	/**
	 * 列表页的到达城市名
	 */
	private String sourceToCityName;

	/**
	 * 预订网站
	 */
	private String booking_website;

	private boolean IsTryUnion = false;

	private String symbol;

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * The underscore names (bus_line_notice, shift_type, use_minutes, booking_website) carry
	 * through into their accessor names.
	 */
	public String getBus_line_notice() {
		return bus_line_notice;
	}

	public void setBus_line_notice(String bus_line_notice) {
		this.bus_line_notice = bus_line_notice;
	}

	public int getShift_type() {
		return shift_type;
	}

	public void setShift_type(int shift_type) {
		this.shift_type=shift_type;
	}

	public String getFromStationAddress() {
		return fromStationAddress;
	}

	public void setFromStationAddress(String fromStationAddress) {
		this.fromStationAddress = fromStationAddress;
	}

	public int getLineType() {
		return lineType;
	}

	public void setLineType(int lineType) {
		this.lineType = lineType;
	}

	/**
	 * Departure coordinates are strings too, not numbers.
	 */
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

	/**
	 * fromCityName and sourceFromCityName are separate fields set independently; no code copies
	 * one into the other.
	 */
	public String getFromCityName() {
		return fromCityName;
	}

	public void setFromCityName(String fromCityName) {
		this.fromCityName = fromCityName;
	}

	public String getBusType() {
		return busType;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	public String getOrderTicketCount() {
		return orderTicketCount;
	}

	public void setOrderTicketCount(String orderTicketCount) {
		this.orderTicketCount = orderTicketCount;
	}

	public int getBookable() {
		return bookable;
	}

	public void setBookable(int bookable) {
		this.bookable = bookable;
	}

	/**
	 * Read together with fromTime and toTime: fromTime "22:30", toTime "06:10" and toDays 1 mean
	 * arrival at 06:10 the following day. This class does no date arithmetic itself.
	 */
	public int getToDays() {
		return toDays;
	}

	public void setToDays(int toDays) {
		this.toDays = toDays;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getToTime() {
		return toTime;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

	public String getShowTicketInfo() {
		return showTicketInfo;
	}

	public void setShowTicketInfo(String showTicketInfo) {
		this.showTicketInfo = showTicketInfo;
	}

	public String getToCityName() {
		return toCityName;
	}

	public void setToCityName(String toCityName) {
		this.toCityName = toCityName;
	}

	public int getShowTicketStyle() {
		return showTicketStyle;
	}
	public void setShowTicketStyle(int showTicketStyle) {
		this.showTicketStyle = showTicketStyle;
	}

	/**
	 * Kept as the raw comma-separated string; splitting it into passenger types is left to
	 * callers.
	 */
	public String getSupportPassengerTypes() {
		return supportPassengerTypes;
	}

	public void setSupportPassengerTypes(String supportPassengerTypes) {
		this.supportPassengerTypes=supportPassengerTypes;
	}

	public String getFromStationPhoneNumber() {
		return fromStationPhoneNumber;
	}

	public void setFromStationPhoneNumber(String fromStationPhoneNumber) {
		this.fromStationPhoneNumber = fromStationPhoneNumber;
	}

	public String getBusNumber() {
		return busNumber;
	}

	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}

	/**
	 * fullPrice is null until set, while payCountFee starts at "0".
	 */
	public String getFullPrice() {
		return fullPrice;
	}

	public void setFullPrice(String fullPrice) {
		this.fullPrice = fullPrice;
	}


	public String getPayCountFee() {
		return payCountFee;
	}

	public void setPayCountFee(String payCountFee) {
		this.payCountFee = payCountFee;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getFromStationName() {
		return fromStationName;
	}

	public void setFromStationName(String fromStationName) {
		this.fromStationName = fromStationName;
	}

	//是否可预订
	public boolean isYoupiao(){
		// True only when bookable equals 1; any other value gives false, so bookable 0 or 2 both
		// return false.
		return bookable == 1;
	};

	public String getFromStationNote() {
		return fromStationNote;
	}

	public void setFromStationNote(String fromStationNote) {
		this.fromStationNote = fromStationNote;
	}

	public String getCouponNote() {
		return couponNote;
	}

	public void setCouponNote(String couponNote) {
		this.couponNote = couponNote;
	}

	public String getToStationName() {
		return toStationName;
	}

	public void setToStationName(String toStationName) {
		this.toStationName = toStationName;
	}

	/**
	 * Stored as an int flag; no conversion to boolean is made here.
	 */
	public int getIsPresale() {
		return isPresale;
	}

	public void setIsPresale(int isPresale) {
		this.isPresale = isPresale;
	}


	public String getBookHint() {
		return bookHint;
	}

	public void setBookHint(String bookHint) {
		this.bookHint = bookHint;
	}


	public String getHashkey() {
		return hashkey;
	}

	public void setHashkey(String hashkey) {
		this.hashkey = hashkey;
	}

	/**
	 * Returns the notice list by reference; it is null until set.
	 */
	public ArrayList<String> getNotice() {
		return notice;
	}

	public void setNotice(ArrayList<String> notice) {
		this.notice = notice;
	}

	/**
	 * servicePackage and servicePackageItem are two distinct ServiceModel lists, each set on its
	 * own.
	 */
	public ArrayList<ServiceModel> getServicePackage() {
		return servicePackage;
	}

	public ArrayList<ServiceModel> getServicePackageItem() {
		return servicePackageItem;
	}

	public void setServicePackageItem(ArrayList<ServiceModel> servicePackageItem) {
		this.servicePackageItem = servicePackageItem;
	}

	public void setServicePackage(ArrayList<ServiceModel> servicePackage) {
		this.servicePackage = servicePackage;
	}

	public ArrayList<ServiceDescModel> getServiceDescNew() {
		return serviceDescNew;
	}

	public void setServiceDescNew(ArrayList<ServiceDescModel> serviceDescNew) {
		this.serviceDescNew = serviceDescNew;
	};

	public ArrayList<CompanyModel> getExCompany() {
		return exCompany;
	}

	public void setExCompany(ArrayList<CompanyModel> exCompany) {
		this.exCompany = exCompany;
	}

	public ArrayList<AreaModel> getFromCityArea() {
		return fromCityArea;
	}

	public void setFromCityArea(ArrayList<AreaModel> fromCityArea) {
		this.fromCityArea = fromCityArea;
	}

	public String getDistributionTip() {
		return distributionTip;
	}

	public void setDistributionTip(String distributionTip) {
		this.distributionTip = distributionTip;
	}

	public ArrayList<ProductPackageModel> getProductPackage() {
		return productPackage;
	}

	public void setProductPackage(ArrayList<ProductPackageModel> productPackage) {
		this.productPackage = productPackage;
	}

	/**
	 * The field name begins with "is", so the accessors are isExpandableOpen and
	 * setExpandableOpen. As an ordinary field, this expand/collapse state is serialized with the
	 * rest of the model.
	 */
	public boolean isExpandableOpen() {
		return isExpandableOpen;
	}

	public void setExpandableOpen(boolean expandableOpen) {
		isExpandableOpen = expandableOpen;
	}

	public NewCarModel getNewCar() {
		return newCar;
	}

	public void setNewCar(NewCarModel newCar) {
		this.newCar = newCar;
	}

	public String getAcceptDiffBus() {
		return acceptDiffBus;
	}

	public void setAcceptDiffBus(String acceptDiffBus) {
		this.acceptDiffBus = acceptDiffBus;
	}

	/**
	 * Same NoticeModel type as BusListModel's notices, but held separately for each entry.
	 */
	public NoticeModel getNotices() {
		return notices;
	}

	public void setNotices(NoticeModel notices) {
		this.notices = notices;
	}

	/**
	 * Both child-ticket fields are ints defaulting to 0, so an entry with no data reads as not
	 * supported.
	 */
	public int getTicketTakeChild() {
		return ticketTakeChild;
	}

	public void setTicketTakeChild(int ticketTakeChild) {
		this.ticketTakeChild = ticketTakeChild;
	}

	public int getTakeChildNum() {
		return takeChildNum;
	}

	public void setTakeChildNum(int takeChildNum) {
		this.takeChildNum = takeChildNum;
	}

	public int getTicketChild() {
		return ticketChild;
	}

	public void setTicketChild(int ticketChild) {
		this.ticketChild = ticketChild;
	}

	/**
	 * Half price is a string and null until set.
	 */
	public String getHalfPrice() {
		return halfPrice;
	}

	public void setHalfPrice(String halfPrice) {
		this.halfPrice = halfPrice;
	}

	/**
	 * The source* fields are set independently of fromCityName and toCityName; none is derived
	 * from another.
	 */
	public String getSourceFromCityName() {
		return sourceFromCityName;
    }

	public void setSourceFromCityName(String sourceFromCityName) {
		this.sourceFromCityName = sourceFromCityName;
	}

	public String getSourceToCityName() {
		return sourceToCityName;
	}

	public void setSourceToCityName(String sourceToCityName) {
		this.sourceToCityName = sourceToCityName;
	}

	public String getSourceFromStationName() {
		return sourceFromStationName;
	}

	public void setSourceFromStationName(String sourceFromStationName) {
		this.sourceFromStationName = sourceFromStationName;
	}

	/**
	 * Stored exactly as given, with no format check.
	 */
	public String getBooking_website() {
		return booking_website;
	}

	public void setBooking_website(String booking_website) {
		this.booking_website = booking_website;
	}

	/**
	 * Starts false, so it reads false until setTryUnion(true) is called.
	 */
	public boolean isTryUnion() {
		return IsTryUnion;
	}

	public void setTryUnion(boolean tryUnion) {
		IsTryUnion = tryUnion;
	}
}
