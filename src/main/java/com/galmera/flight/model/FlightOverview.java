/*
 * Holds the display data for a single flight as a serializable bean: every field is private with a
 * plain getter and setter, and no method checks, converts or derives anything. Instances are
 * collected in the flights lists of FlightSegment and of FlightProductDetail.Segment, so one
 * FlightOverview describes one flight inside a segment.
 */
package com.galmera.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * 航班概览
 *
 */

public class FlightOverview implements Serializable {

    /**
     * Fixed at 1L, so Java serialization treats edits to the field list as compatible: a field
     * missing from the stream is left at its default (null or false) rather than failing, which
     * matters if saved or passed instances outlive a change here.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive flag, so an unset value reads as false, not null; the same holds for shared.
     */
    private boolean stop;
    private String ct;
    private String airCode;
    private String airName;
    private String airFullName;
    private String flightNo;
    /**
     * The arr* fields and the dpt* fields below form mirrored groups with the same suffixes (Code,
     * Name, ACode, AName, Trm, Time); keep the two groups in step when adding or renaming one.
     */
    private String arrCode;
    private String arrName;
    private String arrACode;
    private String arrAName;
    private String arrTrm;
    /**
     * Times and costTime are kept as raw strings; the class never parses them, so their format is
     * whatever the caller set.
     */
    private String arrTime;
    private String dptTime;
    private String dptCode;
    private String dptName;
    private String dptACode;
    private String dptAName;
    private String dptTrm;
    private String costTime;
    private boolean shared;
    /**
     * The act* fields mirror airCode, airName, flightNo and airIcon; nothing here links them to
     * shared or checks that they are filled.
     */
    private String actAirCode;
    private String actAirName;
    private String actFlightNo;
    /**
     * The setter stores and the getter returns the same list reference, so changes made through
     * either are seen by every holder of this object.
     */
    private List<String> dtls;
    private String punctuality;
    private String mealType;
    private String planeType;
    private String actAirIcon;
    private String airIcon;

    /**
     * Boolean getters use the is prefix (isStop, isShared), which the JavaBeans convention expects
     * for primitive boolean properties.
     */
    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getAirCode() {
        return airCode;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public String getActFlightNo() {
        return actFlightNo;
    }

    public void setActFlightNo(String actFlightNo) {
        this.actFlightNo = actFlightNo;
    }

    public String getAirName() {
        return airName;
    }

    public void setAirName(String airName) {
        this.airName = airName;
    }

    public String getAirFullName() {
        return airFullName;
    }

    public void setAirFullName(String airFullName) {
        this.airFullName = airFullName;
    }

    public String getArrCode() {
        return arrCode;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public String getArrName() {
        return arrName;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }

    public String getArrACode() {
        return arrACode;
    }

    public void setArrACode(String arrACode) {
        this.arrACode = arrACode;
    }

    public String getArrAName() {
        return arrAName;
    }

    public void setArrAName(String arrAName) {
        this.arrAName = arrAName;
    }

    public String getArrTrm() {
        return arrTrm;
    }

    public void setArrTrm(String arrTrm) {
        this.arrTrm = arrTrm;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public String getDptTime() {
        return dptTime;
    }

    public void setDptTime(String dptTime) {
        this.dptTime = dptTime;
    }

    public String getDptCode() {
        return dptCode;
    }

    public void setDptCode(String dptCode) {
        this.dptCode = dptCode;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    public String getDptACode() {
        return dptACode;
    }

    public void setDptACode(String dptACode) {
        this.dptACode = dptACode;
    }

    public String getDptAName() {
        return dptAName;
    }

    public void setDptAName(String dptAName) {
        this.dptAName = dptAName;
    }

    public String getDptTrm() {
        return dptTrm;
    }

    public void setDptTrm(String dptTrm) {
        this.dptTrm = dptTrm;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getActAirCode() {
        return actAirCode;
    }

    public void setActAirCode(String actAirCode) {
        this.actAirCode = actAirCode;
    }

    public String getActAirName() {
        return actAirName;
    }

    public void setActAirName(String actAirName) {
        this.actAirName = actAirName;
    }

    public List<String> getDtls() {
        return dtls;
    }

    public void setDtls(List<String> dtls) {
        this.dtls = dtls;
    }

    public String getPunctuality() {
        return punctuality;
    }

    public void setPunctuality(String punctuality) {
        this.punctuality = punctuality;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public String getActAirIcon() {
        return actAirIcon;
    }

    public void setActAirIcon(String actAirIcon) {
        this.actAirIcon = actAirIcon;
    }

    public String getAirIcon() {
        return airIcon;
    }

    public void setAirIcon(String airIcon) {
        this.airIcon = airIcon;
    }
}
