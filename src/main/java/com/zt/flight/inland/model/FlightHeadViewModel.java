/*
 * Serializable model holding a list of FlightView legs, each with its own Segment list, plus a
 * note string. The outer class reaches its fields through redirect-checked accessors. The two
 * nested classes are plain public-field holders with no accessors. getIsRoundTrip derives its
 * answer from the leg count rather than from a stored flag.
 */
package com.zt.flight.inland.model;

import com.zt.base.utils.PubFun;

import hotfix.patch.redirect.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class FlightHeadViewModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<FlightView> flights;

    private String note;

    /**
     * 是否往返航班
     *
     * @return true or false
     */
    public boolean getIsRoundTrip() {
        if (PatchDispatcher.getRedirect("", 1) != null) {
            // The redirect's result is unboxed to boolean, so it must not be null.
            return (Boolean) PatchDispatcher.getRedirect("", 1).dispatch(1, new Object[0], this);
        }
        // Two or more legs count as a round trip; a single leg gives false, as does any list that
        // PubFun.isEmpty reports empty.
        if (PubFun.isEmpty(flights) || flights.size() <= 1) {
            return false;
        }
        return true;
    }

    /**
     * 行程信息
     *
     * @return flights
     */
    public List<FlightView> getFlights() {
        if (PatchDispatcher.getRedirect("", 2) != null) {
            return (List) PatchDispatcher.getRedirect("", 2).dispatch(2, new Object[0], this);
        }
        return flights;
    }

    /**
     * 设置行程信息
     *
     * @param flights
     */
    public void setFlights(List<FlightView> flights) {
        if (PatchDispatcher.getRedirect("", 3) != null) {
            PatchDispatcher.getRedirect("", 3).dispatch(3, new Object[]{flights}, this);
            return;
        }
        this.flights = flights;
    }

    /**
     * 提示文案
     *
     * @return note
     */
    public String getNote() {
        if (PatchDispatcher.getRedirect("", 4) != null) {
            return (String) PatchDispatcher.getRedirect("", 4).dispatch(4, new Object[0], this);
        }
        return note;
    }

    /**
     * 设置提示文案
     *
     * @param note
     */
    public void setNote(String note) {
        if (PatchDispatcher.getRedirect("", 5) != null) {
            PatchDispatcher.getRedirect("", 5).dispatch(5, new Object[]{note}, this);
            return;
        }
        this.note = note;
    }

    /**
     * The nested classes declare no serialVersionUID, so Java derives one from their structure,
     * and adding or removing a field changes it.
     */
    public static class FlightView implements Serializable {
        public String fromToCity;
        public String week;
        public String date;
        public String tripRemark;
        public String tripTag;
        public List<Segment> segments;
        public String costTime;
        public String notifyContent;
        public String notifyTitle;
    }


    /**
     * Every field is a String, including the times and across-days values, so any formatting must
     * be done before they are stored.
     */
    public static class Segment implements Serializable {
        public String flightInfoLine1;
        public String flightInfoLine2;

        public String airlineIconUrl;
        public String tripRemark;
        /**
         * 航司名+航班号
         */
        public String airNameAndFlightNo;
        public String carryAirNameAndFlightNo;
        public String actAirIcon;

        public String departTime;
        public String departAirportInfo;
        public String arriveTime;
        public String arriveAirportInfo;
        public String departAcrossDays;
        public String arriveAcrossDays;
        public String ct;
    }

}
