/*
 * Holds one ticket's refund record: the order numbers, the passenger, the journey, the seat, the
 * insurance and the refund state, all in mutable fields with plain getters and setters. Three
 * methods derive answers from that state. getApplyReturnStateName turns refund_ticket_state into a
 * display label, CanReturnTicket reports whether no refund has been started, and isFan reads the
 * return-trip flag. The first two call methods on refund_ticket_state directly, so it must be
 * non-null before either is called.
 */
package com.zt.train.model;

public class ReturnTicketModel {
	private int id;//退票id
	private String order_id;//订单id
	private String order_number;//主订单号码
	private String child_order_number;//子订单号码
	private String ticket_type;//票类型：unit单个儿童，many多个儿童
	private String identity_name;//乘客姓名 
	private String child_identity_name;//儿童关联成人姓名
	private String identity_type;//乘客类型:1，成人，2儿童，3残军，4学生
	private String identity_code;//乘客证件号码
	private String insured_birth;//投保人生日数据字符串
	
	/**
	 * The price is a double, while insurance_price below is kept as a String, so the two cannot be
	 * added without parsing.
	 */
	private double real_ticket_price;//真实票价
	private String real_ticket_ymd;//乘车时间 20150206
	private String real_train_number;//车次
	
	private String real_from_station_name;//出发站名
	private String real_to_station_name;//到达站名
	private String real_from_station_time;//发车时间
	private String real_to_station_time;//到达时间
	
	private String real_seat_name;//真实席位
	private String real_seat_number;//席位座位号
	private String electronic_long_num;//检票口
	
	/**
	 * Besides the three listed values, the empty string means no refund has been applied for;
	 * CanReturnTicket relies on that meaning.
	 */
	private String refund_ticket_state;//退票状态，apply申请中，success成功，fail失败
	
	private String insurance_price;//保险费用
	private String insurance_state;//保险状态
	private String create_dttm;//订单创建时间
	
	/**
	 * Only "F" counts as the return leg, compared case-insensitively by isFan; null or any other
	 * value counts as not the return leg.
	 */
	private String wangfan_flag;//往返标识，F为返程
	
	  public String getWangfan_flag() {
		return wangfan_flag;
	}




	public void setWangfan_flag(String wangfan_flag) {
		this.wangfan_flag = wangfan_flag;
	}




	public int getId() {
		return id;
	}




	public void setId(int id) {
		this.id = id;
	}




	public String getOrder_id() {
		return order_id;
	}




	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}




	public String getOrder_number() {
		return order_number;
	}




	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}




	public String getChild_order_number() {
		return child_order_number;
	}




	public void setChild_order_number(String child_order_number) {
		this.child_order_number = child_order_number;
	}




	public String getTicket_type() {
		return ticket_type;
	}




	public void setTicket_type(String ticket_type) {
		this.ticket_type = ticket_type;
	}




	public String getIdentity_name() {
		return identity_name;
	}




	public void setIdentity_name(String identity_name) {
		this.identity_name = identity_name;
	}




	public String getChild_identity_name() {
		return child_identity_name;
	}




	public void setChild_identity_name(String child_identity_name) {
		this.child_identity_name = child_identity_name;
	}




	public String getIdentity_type() {
		return identity_type;
	}




	public void setIdentity_type(String identity_type) {
		this.identity_type = identity_type;
	}




	public String getIdentity_code() {
		return identity_code;
	}




	public void setIdentity_code(String identity_code) {
		this.identity_code = identity_code;
	}




	public String getInsured_birth() {
		return insured_birth;
	}




	public void setInsured_birth(String insured_birth) {
		this.insured_birth = insured_birth;
	}




	public double getReal_ticket_price() {
		return real_ticket_price;
	}




	public void setReal_ticket_price(double real_ticket_price) {
		this.real_ticket_price = real_ticket_price;
	}




	public String getReal_ticket_ymd() {
		return real_ticket_ymd;
	}




	public void setReal_ticket_ymd(String real_ticket_ymd) {
		this.real_ticket_ymd = real_ticket_ymd;
	}




	public String getReal_train_number() {
		return real_train_number;
	}




	public void setReal_train_number(String real_train_number) {
		this.real_train_number = real_train_number;
	}




	public String getReal_from_station_name() {
		return real_from_station_name;
	}




	public void setReal_from_station_name(String real_from_station_name) {
		this.real_from_station_name = real_from_station_name;
	}




	public String getReal_to_station_name() {
		return real_to_station_name;
	}




	public void setReal_to_station_name(String real_to_station_name) {
		this.real_to_station_name = real_to_station_name;
	}




	public String getReal_from_station_time() {
		return real_from_station_time;
	}




	public void setReal_from_station_time(String real_from_station_time) {
		this.real_from_station_time = real_from_station_time;
	}




	public String getReal_to_station_time() {
		return real_to_station_time;
	}




	public void setReal_to_station_time(String real_to_station_time) {
		this.real_to_station_time = real_to_station_time;
	}




	public String getReal_seat_name() {
		return real_seat_name;
	}




	public void setReal_seat_name(String real_seat_name) {
		this.real_seat_name = real_seat_name;
	}




	public String getReal_seat_number() {
		return real_seat_number;
	}




	public void setReal_seat_number(String real_seat_number) {
		this.real_seat_number = real_seat_number;
	}




	public String getElectronic_long_num() {
		return electronic_long_num;
	}




	public void setElectronic_long_num(String electronic_long_num) {
		this.electronic_long_num = electronic_long_num;
	}




	public String getRefund_ticket_state() {
		return refund_ticket_state;
	}




	public void setRefund_ticket_state(String refund_ticket_state) {
		this.refund_ticket_state = refund_ticket_state;
	}




	public String getInsurance_price() {
		return insurance_price;
	}




	public void setInsurance_price(String insurance_price) {
		this.insurance_price = insurance_price;
	}




	public String getInsurance_state() {
		return insurance_state;
	}




	public void setInsurance_state(String insurance_state) {
		this.insurance_state = insurance_state;
	}




	public String getCreate_dttm() {
		return create_dttm;
	}




	public void setCreate_dttm(String create_dttm) {
		this.create_dttm = create_dttm;
	}




	/**
	 * Compares the state case-insensitively against apply, success and fail in that order and
	 * returns the matching Chinese label. Any other value, including the empty string, falls
	 * through and yields "". A null state throws NullPointerException. Example: "SUCCESS" matches
	 * the second test and returns 退票成功.
	 */
	public String getApplyReturnStateName()
	  {
	    String stateName = "";
	    if (this.refund_ticket_state.equalsIgnoreCase("apply"))
	      stateName = "退票处理中";
	    else if (this.refund_ticket_state.equalsIgnoreCase("success"))
	      stateName = "退票成功";
	    else if (this.refund_ticket_state.equalsIgnoreCase("fail"))
	      stateName = "退票失败";
	   
	    return stateName;
	  }

	  /**
	   * True only when the state is exactly the empty string. Every other value returns false,
	   * including "apply", "success", "fail" and whitespace, so a ticket can be returned only
	   * before any refund attempt. A null state throws NullPointerException.
	   */
	  public boolean CanReturnTicket()
	  {
	    return this.refund_ticket_state.equals("");
	  }

	/**
	 * 是否为返程
	 */
	public boolean isFan() {
		// The null test comes first so that equalsIgnoreCase is never called on null; "f" and "F"
		// both return true.
		return null != wangfan_flag && wangfan_flag.equalsIgnoreCase("F");
	}
}
