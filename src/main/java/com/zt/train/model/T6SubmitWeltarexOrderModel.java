/*
 * Adds the fields of another order-submission path to the base submission model. These are a 12306
 * account name, password and cookie, price strings, check-in numbers, station times, an arrival
 * date, a long train number and seat details. It only adds state and accessors; every inherited
 * field and accessor behaves as in the parent.
 */
package com.zt.train.model;

public class T6SubmitWeltarexOrderModel extends SubmitWeltarexOrderModel {

	
	//以下T6专属
	private String _12306_user_name;
	/**
	 * These underscore-named credentials are separate from the inherited
	 * userName12306/userPass12306 fields. Setting one pair leaves the other unchanged, so callers
	 * must fill whichever pair their path reads.
	 */
	private String _12306_user_pass;
	/**
	 * The cookie is stored as one opaque string and never parsed here.
	 */
	private String _12306_cookie;
	/**
	 * The prices stay as strings, so any arithmetic needs parsing outside this class.
	 */
	private String ticket_prices;//T6ticketByOrder等
	private String total_price;//T6ticketByOrder等
	private String electronic_long_num;//17328无核验码按长串处理
	private String electronic_num12306;//43204有核验码
	/**
	 * The departure and arrival times are separate from the inherited fromTime; neither copies the
	 * other.
	 */
	private String from_station_time;
	private String to_station_time;
	private String ticketArrivalYmd;//到达日期，比如20150100
	/**
	 * Kept apart from the inherited trainNumber; setting one does not fill the other.
	 */
	private String long_train_number;
	/**
	 * The seat names and seat numbers are free-form strings with no format enforced here.
	 */
	private String ticket_seats;
	private String ticket_seats_number;


	public String get_12306_user_name() {
		return _12306_user_name;
	}

	public void set_12306_user_name(String _12306_user_name) {
		this._12306_user_name = _12306_user_name;
	}

	public String get_12306_user_pass() {
		return _12306_user_pass;
	}

	public void set_12306_user_pass(String _12306_user_pass) {
		this._12306_user_pass = _12306_user_pass;
	}

	public String get_12306_cookie() {
		return _12306_cookie;
	}

	public void set_12306_cookie(String _12306_cookie) {
		this._12306_cookie = _12306_cookie;
	}

	public String getTicket_prices() {
		return ticket_prices;
	}

	public void setTicket_prices(String ticket_prices) {
		this.ticket_prices = ticket_prices;
	}

	public String getFrom_station_time() {
		return from_station_time;
	}

	public void setFrom_station_time(String from_station_time) {
		this.from_station_time = from_station_time;
	}

	public String getTo_station_time() {
		return to_station_time;
	}

	public void setTo_station_time(String to_station_time) {
		this.to_station_time = to_station_time;
	}

	public String getElectronic_num12306() {
		return electronic_num12306;
	}

	public void setElectronic_num12306(String electronic_num12306) {
		this.electronic_num12306 = electronic_num12306;
	}

	public String getTicket_seats() {
		return ticket_seats;
	}

	public void setTicket_seats(String ticket_seats) {
		this.ticket_seats = ticket_seats;
	}

	public String getTicket_seats_number() {
		return ticket_seats_number;
	}

	public void setTicket_seats_number(String ticket_seats_number) {
		this.ticket_seats_number = ticket_seats_number;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getElectronic_long_num() {
		return electronic_long_num;
	}

	public void setElectronic_long_num(String electronic_long_num) {
		this.electronic_long_num = electronic_long_num;
	}

	public String getTicketArrivalYmd() {
		return ticketArrivalYmd;
	}

	public void setTicketArrivalYmd(String ticketArrivalYmd) {
		this.ticketArrivalYmd = ticketArrivalYmd;
	}

	public String getLong_train_number() {
		return long_train_number;
	}

	public void setLong_train_number(String long_train_number) {
		this.long_train_number = long_train_number;
	}

}
