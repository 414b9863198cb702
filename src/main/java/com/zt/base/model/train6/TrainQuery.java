/*
 * Holds the parameters of one train search: departure and arrival stations, date, filters on time,
 * train number, high-speed and seat type, plus passengers and flags for student, resign and
 * transfer flows. It is plain mutable state filled through setters. clone copies it for a derived
 * query, deep-copying the stations and passengers while the other collection fields stay shared
 * with the original. getTrainNums and getMultDate fall back to one-element collections built from
 * trainNo and date, so set those fields before the first read when the lists are left empty.
 */
package com.zt.base.model.train6;

import com.zt.base.model.Passenger;
import com.zt.base.model.Station;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 车次查询类
 */
public class TrainQuery implements Serializable, Cloneable{

    private static final long serialVersionUID = 1L;
    /**
     * 出发地
     */
    private Station from;
    /**
     * 目的地
     */
    private Station to;
    /**
     * 出发日期
     */
    private String date;

    /**
     * 是否学生票
     */
    private boolean isStudent = false;

    private String trainNo; // 车次

    /**
     * The defaults span the whole day as HH:mm strings, with "24:00" used as the end bound instead
     * of "23:59".
     */
    private String timeRangBegin = "00:00"; // 出发时间范围

    private String timeRangEnd = "24:00";

    /**
     * 排序类型
     */
    private String orderType = "E";
    private String source; //来源

    private boolean isGaotie = false; // 是否仅显示高铁
    /**
     * Left at 0 unless set, since no constructor assigns it.
     */
    private int queryType; // 是否联程查询

    private String returnDate; // 返程时间
    private boolean isResign = false; // 改签
    private boolean isOnlyWoPu = false;

    /**
     * The field is public as well as having accessors, so it can be written directly without the
     * setter.
     */
    public String transferState;

    public void setTransferState(String transferState) {
        this.transferState = transferState;
    }

    public String getTransferState() {
        return transferState;
    }

    public boolean isFromTransfer() {
        // Putting the literal first makes a null transferState return false instead of throwing.
        return "transferDetail".equals(transferState);
    }

    private List<Passenger> passengers; // 乘车人列表

    public TrainQuery() {
    }

    public TrainQuery(Station from, Station to, String date) {
        this.from = from;
        this.to = to;
        this.date = date;
    }

    public TrainQuery(Station from, Station to, String date, boolean isStudent) {
        this.from = from;
        this.to = to;
        this.date = date;
        this.isStudent = isStudent;
    }

    public Station getFrom() {
        return from;
    }

    public void setFrom(Station from) {
        this.from = from;
    }

    public Station getTo() {
        return to;
    }

    public void setTo(Station to) {
        this.to = to;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isStudent() {
        return isStudent;
    }

    public void setStudent(boolean isStudent) {
        this.isStudent = isStudent;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getTimeRangBegin() {
        return timeRangBegin;
    }

    public void setTimeRangBegin(String timeRangBegin) {
        this.timeRangBegin = timeRangBegin;
    }

    public String getTimeRangEnd() {
        return timeRangEnd;
    }

    public void setTimeRangEnd(String timeRangEnd) {
        this.timeRangEnd = timeRangEnd;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isGaotie() {
        return isGaotie;
    }

    public void setGaotie(boolean isGaotie) {
        this.isGaotie = isGaotie;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public boolean isResign() {
        return isResign;
    }

    public void setResign(boolean resign) {
        isResign = resign;
    }

    public boolean isOnlyWoPu() {
        return isOnlyWoPu;
    }

    public void setOnlyWoPu(boolean onlyWoPu) {
        isOnlyWoPu = onlyWoPu;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    @Override
    public TrainQuery clone() {
        TrainQuery clone;
        try {
            // Object.clone copies every field by reference, so trainNums, seatNames and multDate
            // stay shared. Adding to one of those collections on the clone also changes the
            // original.
            clone = (TrainQuery) super.clone();
            if (null != from) {
                // Stations are copied through their own clone so that editing the clone's from or
                // to does not move the original query.
                clone.from = from.clone();
            }
            if (null != to) {
                clone.to = to.clone();
            }
            if (null != passengers) {
                // A new list is built and each passenger is cloned one by one. The 5 is only the
                // initial capacity, and longer lists still grow.
                clone.passengers = new ArrayList<Passenger>(5);
                for (Passenger p : passengers) {
                    clone.passengers.add(p.clone());
                }
            }
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, super.clone does not throw here. If this
            // branch ran, the caller would get the same instance back, not a copy.
            clone = this;
        }

        return clone;
    }

    private HashSet<String> trainNums;//车次列表
    private HashSet<String> seatNames;//坐席列表
    private List<String> multDate;//查询日期列表
    private boolean recommend;//判断是不是推荐列车
    /**
     * Public, with a getter and setter as well; it defaults to 0.
     */
    public int index;

    public HashSet<String> getTrainNums() {
        // The set is filled lazily and then stored. For example, with trainNo "G1" and no set, it
        // becomes {"G1"}, and a later setTrainNo no longer changes it because the set is no longer
        // empty. A null trainNo puts null into the set.
        if(trainNums == null || trainNums.isEmpty()){
            trainNums = new HashSet<>();
            trainNums.add(trainNo);
        }
        return trainNums;
    }

    public void setTrainNums(HashSet<String> trainNums) {
        this.trainNums = trainNums;
    }

    public HashSet<String> getSeatNames() {
        return seatNames;
    }

    public void setSeatNames(HashSet<String> seats) {
        this.seatNames = seats;
    }

    public List<String> getMultDate() {
        // Same lazy fallback as getTrainNums. An unset or empty list becomes a stored one-element
        // list holding the current date, which may be null, and later setDate calls do not update
        // it.
        if(multDate == null || multDate.isEmpty()){
            multDate = new ArrayList<>();
            multDate.add(date);
        }
        return multDate;
    }

    public void setMultDate(List<String> multDate) {
        this.multDate = multDate;
    }


    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
