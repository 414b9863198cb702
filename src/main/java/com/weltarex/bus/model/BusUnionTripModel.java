/*
 * Describes one leg of a combined trip: its endpoints and their codes, search names, ranges split
 * into _s and _e string pairs, run count, first and last times, scores, state, search date and
 * links. Every accessor stores or returns a field unchanged, so nothing converts, checks or orders
 * values. The names keep underscores, which JavaBeans naming passes through to the property names
 * that getter-based binding uses.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class BusUnionTripModel implements Serializable {

    private static final long serialVersionUID = -3887615571823102335L;
    private String id;
    private String from_point;
    private String from_point_code;
    private String to_point;
    private String to_point_code;
    private String search_from_name;
    private String search_to_name;
    /**
     * Time, distance and price each come as a string pair with _s and _e suffixes. Because they
     * are strings, any arithmetic or sorting must parse them first, and a null or non-numeric
     * value will make the parse throw.
     */
    private String use_time_s;
    private String use_time_e;
    private String distance_s;
    private String distance_e;
    /**
     * The only int count in the leg. An unset value reads 0, which a reader cannot tell apart from
     * an explicit zero.
     */
    private int run_cnt;
    private String first_time;
    private String last_time;
    private String line_type;
    /**
     * getDataChange_LastTime maps to the bean property dataChange_LastTime, because the first
     * letter is lowercased. Field-based binding uses DataChange_LastTime, so a key in one form is
     * missed by the other binding.
     */
    private String DataChange_LastTime;
    private String price_s;
    private String price_e;
    /**
     * The scores are strings, so comparing them as text orders them by characters, not numbers.
     */
    private String price_score;
    private String time_score;
    private String comfort_score;
    private String line_state;
    private String search_date;
    private String appLink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_point_code() {
        return from_point_code;
    }

    public void setFrom_point_code(String from_point_code) {
        this.from_point_code = from_point_code;
    }

    public String getTo_point_code() {
        return to_point_code;
    }

    public void setTo_point_code(String to_point_code) {
        this.to_point_code = to_point_code;
    }

    public String getSearch_from_name() {
        return search_from_name;
    }

    public void setSearch_from_name(String search_from_name) {
        this.search_from_name = search_from_name;
    }

    public String getSearch_to_name() {
        return search_to_name;
    }

    public void setSearch_to_name(String search_to_name) {
        this.search_to_name = search_to_name;
    }

    public int getRun_cnt() {
        return run_cnt;
    }

    public void setRun_cnt(int run_cnt) {
        this.run_cnt = run_cnt;
    }

    public String getFirst_time() {
        return first_time;
    }

    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getPrice_s() {
        return price_s;
    }

    public void setPrice_s(String price_s) {
        this.price_s = price_s;
    }

    public String getPrice_e() {
        return price_e;
    }

    public void setPrice_e(String price_e) {
        this.price_e = price_e;
    }

    public String getPrice_score() {
        return price_score;
    }

    public void setPrice_score(String price_score) {
        this.price_score = price_score;
    }

    public String getTime_score() {
        return time_score;
    }

    public void setTime_score(String time_score) {
        this.time_score = time_score;
    }

    public String getComfort_score() {
        return comfort_score;
    }

    public void setComfort_score(String comfort_score) {
        this.comfort_score = comfort_score;
    }

    public String getLine_state() {
        return line_state;
    }

    public void setLine_state(String line_state) {
        this.line_state = line_state;
    }

    public String getDataChange_LastTime() {
        return DataChange_LastTime;
    }

    /**
     * The parameter name drops the underscore, but the value still lands in DataChange_LastTime.
     */
    public void setDataChange_LastTime(String dataChangeLastTime) {
        DataChange_LastTime = dataChangeLastTime;
    }

    public String getSearch_date() {
        return search_date;
    }

    public void setSearch_date(String search_date) {
        this.search_date = search_date;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getLine_type() {
        return line_type;
    }

    public void setLine_type(String line_type) {
        this.line_type = line_type;
    }


    public String getFrom_point() {
        return from_point;
    }

    public void setFrom_point(String from_point) {
        this.from_point = from_point;
    }

    public String getTo_point() {
        return to_point;
    }

    public void setTo_point(String to_point) {
        this.to_point = to_point;
    }

    public String getUse_time_s() {
        return use_time_s;
    }

    public void setUse_time_s(String use_time_s) {
        this.use_time_s = use_time_s;
    }

    public String getUse_time_e() {
        return use_time_e;
    }

    public void setUse_time_e(String use_time_e) {
        this.use_time_e = use_time_e;
    }

    public String getDistance_s() {
        return distance_s;
    }

    public void setDistance_s(String distance_s) {
        this.distance_s = distance_s;
    }

    public String getDistance_e() {
        return distance_e;
    }

    public void setDistance_e(String distance_e) {
        this.distance_e = distance_e;
    }

    public String getH5Link() {
        return h5Link;
    }

    public void setH5Link(String h5Link) {
        this.h5Link = h5Link;
    }

    public String getH5Icon() {
        return h5Icon;
    }

    public void setH5Icon(String h5Icon) {
        this.h5Icon = h5Icon;
    }

    /**
     * Declared after their accessors, which Java allows. Both stay null until their setters run.
     */
    private String h5Link;
    private String h5Icon;
}
