/*
 * Serializable bean for one recommended bus route as shown in a list: bus number and type, origin
 * and destination cities and stations, departure and arrival times, price, distance, duration,
 * remaining tickets, a website and a hash key. Getters and setters pass values through unchanged,
 * with no parsing, validation or derived fields. Any formatting of times or prices therefore
 * happens in the callers.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

/**
 * 推荐线路列表实体
 * 
 */
public class RecommendBusModel implements Serializable{

    private static final long serialVersionUID = 1L;
    private String bus_number;
    private String bus_type;
    private String from_city_name;
    /**
     * Kept alongside from_city_name, just as source_from_station_name sits alongside
     * from_station_name. The class never relates the two, so each must be set on its own.
     */
    private String source_from_city_name;
    private String to_city_name;
    
    private String from_station_name;
    private String source_from_station_name;
    private String from_station_id;
    
    private String website;
    /**
     * website and hashkey are opaque strings here; nothing in this class reads or builds them.
     */
    private String hashkey;
    
    /**
     * The full price is a String, so it is not parsed or rounded here, and arithmetic on it needs
     * an explicit conversion such as new BigDecimal(full_price).
     */
    private String full_price;
    private String from_time;
    /**
     * mileage and use_minutes are whole ints with 0 as the unset value; a 150-minute trip is
     * stored as 150, not split into hours.
     */
    private int mileage;// 里程
    private int use_minutes;// 此段线路需要坐车的分钟
    private String to_time;// 到达时间
    /**
     * Arrival is split into the to_time string and this integer, and the class does no date
     * arithmetic, so combining them into an arrival date is left to callers.
     */
    private int to_day;// 到达时间后延
    private String from_city_id;
    private String to_station_name;
    
    /**
     * Held as a String, not a boolean, so callers compare its text value.
     */
    private String is_way_station;// 是否途中上车
    /**
     * An int defaulting to 0, so an instance whose count was never set reads the same as one with
     * no tickets left.
     */
    private int leftNum;//剩余票量
    
    public String getBus_number() {
        return bus_number;
    }
    public void setBus_number(String bus_number) {
        this.bus_number = bus_number;
    }
    public String getBus_type() {
        return bus_type;
    }
    public void setBus_type(String bus_type) {
        this.bus_type = bus_type;
    }
    public String getFrom_city_name() {
        return from_city_name;
    }
    public void setFrom_city_name(String from_city_name) {
        this.from_city_name = from_city_name;
    }
    public String getSource_from_city_name() {
        return source_from_city_name;
    }
    public void setSource_from_city_name(String source_from_city_name) {
        this.source_from_city_name = source_from_city_name;
    }
    public String getFrom_station_name() {
        return from_station_name;
    }
    public void setFrom_station_name(String from_station_name) {
        this.from_station_name = from_station_name;
    }
    
    public String getSource_from_station_name() {
        return source_from_station_name;
    }
    public void setSource_from_station_name(String source_from_station_name) {
        this.source_from_station_name = source_from_station_name;
    }
    
    public String getFrom_station_id() {
        return from_station_id;
    }
    public void setFrom_station_id(String from_station_id) {
        this.from_station_id = from_station_id;
    }
    public String getWebsite() {
        return website;
    }
    public void setWebsite(String website) {
        this.website = website;
    }
    public String getFrom_city_id() {
        return from_city_id;
    }
    public void setFrom_city_id(String from_city_id) {
        this.from_city_id = from_city_id;
    }
    public String getTo_city_name() {
        return to_city_name;
    }
    public void setTo_city_name(String to_city_name) {
        this.to_city_name = to_city_name;
    }
    
    public String getTo_station_name() {
        return to_station_name;
    }
    
    public void setTo_station_name(String to_station_name) {
        this.to_station_name = to_station_name;
    }
    
    public String getFull_price() {
        return full_price;
    }
    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }
    
    public String getFrom_time() {
        return from_time;
    }
    
    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }
    public int getMileage() {
        return mileage;
    }
    public void setMileage(int mileage) {
        this.mileage = mileage;
    }
    public int getUse_minutes() {
        return use_minutes;
    }
    public void setUse_minutes(int use_minutes) {
        this.use_minutes = use_minutes;
    }
    
    
    public String getTo_time() {
        return to_time;
    }
    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }
    public int getTo_day() {
        return to_day;
    }
    public void setTo_day(int to_day) {
        this.to_day = to_day;
    }
    
    public String getIs_way_station() {
        return is_way_station;
    }
    public void setIs_way_station(String is_way_station) {
        this.is_way_station = is_way_station;
    }
    public int getLeftNum() {
        return leftNum;
    }
    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }
    public String getHashkey() {
        return hashkey;
    }
    public void setHashkey(String hashkey) {
        this.hashkey = hashkey;
    }
    
}
