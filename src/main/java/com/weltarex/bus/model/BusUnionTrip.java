/*
 * Describes one combined trip: a list of legs in line, each a BusUnionTripModel, plus summary
 * values for price, times, comfort, transfer count, the city sequence, the book count and a line
 * type. No method computes a summary from the legs. Each value is stored exactly as set, so
 * keeping the totals and the legs consistent is up to whoever fills the object.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.util.List;

public class BusUnionTrip implements Serializable {

    private static final long serialVersionUID = -4125740712540235377L;


    private List<String> types;
    /**
     * A float price can hide small rounding error, so comparing two prices with == may fail for
     * amounts that look equal.
     */
    private float price;
    private int useTime;
    private int comfort;
    private int connectTime;
    private int allUseTime;
    private int transCnt;
    private List<String> cityLine;
    /**
     * The underscore carries into the bean property book_cnt.
     */
    private int book_cnt;
    private String lineType;

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getComfort() {
        return comfort;
    }

    public void setComfort(int comfort) {
        this.comfort = comfort;
    }

    public int getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public int getAllUseTime() {
        return allUseTime;
    }

    public void setAllUseTime(int allUseTime) {
        this.allUseTime = allUseTime;
    }

    public int getTransCnt() {
        return transCnt;
    }

    public void setTransCnt(int transCnt) {
        this.transCnt = transCnt;
    }

    public List<String> getCityLine() {
        return cityLine;
    }

    public void setCityLine(List<String> cityLine) {
        this.cityLine = cityLine;
    }

    public int getBook_cnt() {
        return book_cnt;
    }

    public void setBook_cnt(int book_cnt) {
        this.book_cnt = book_cnt;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public List<BusUnionTripModel> getLine() {
        return line;
    }

    public void setLine(List<BusUnionTripModel> line) {
        this.line = line;
    }

    /**
     * Declared after its accessors, which Java allows. The list is shared by reference and is null
     * until setLine runs.
     */
    private List<BusUnionTripModel> line;
}
