/*
 * Serializable record of one stop on a train's route, with snake_case fields and accessors that
 * store and return values unchanged; times are kept as strings, with no parsing or format check.
 */
package com.zt.train.model;

import java.io.Serializable;

/**
 * A stop on a train's way.
 */
public class Train6WayStationModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A plain int, so an unset stop number reads as 0 rather than null.
     */
    private int station_no;
    private String station_name;
    private String start_time;
    private String arrive_time;
    /**
     * A string like the other times; no duration arithmetic happens here.
     */
    private String stopover_time;

    public int getStation_no() {
        return station_no;
    }

    public void setStation_no(int station_no) {
        this.station_no = station_no;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getStopover_time() {
        return stopover_time;
    }

    public void setStopover_time(String stopover_time) {
        this.stopover_time = stopover_time;
    }
}
