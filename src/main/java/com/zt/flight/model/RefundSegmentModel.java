/*
 * Holds one refund segment as a plain serializable bean: an int tag, the depart and arrive city
 * names, the departure date-time and refund policy as text, and that segment's ticket list. Every
 * value is stored and returned as given, with no checks or conversion. The tickets list is kept by
 * reference and stays null until set.
 */
package com.zt.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * One segment of a refund with its tickets.
 */
public class RefundSegmentModel implements Serializable {

    /**
     * Fixed at 1 so Java serialization uses this id instead of computing one from the class shape;
     * changing it makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;
    private int segmentTag;
    private String departCityName;
    private String arriveCityName;
    /**
     * Kept as text, not a date type; nothing here parses or checks its format.
     */
    private String departDateTime;
    private String refundPolicy;
    private List<RefundTicketModel> tickets;

    public int getSegmentTag() {
        return segmentTag;
    }

    public void setSegmentTag(int segmentTag) {
        this.segmentTag = segmentTag;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getDepartDateTime() {
        return departDateTime;
    }

    public void setDepartDateTime(String departDateTime) {
        this.departDateTime = departDateTime;
    }

    public String getRefundPolicy() {
        return refundPolicy;
    }

    public void setRefundPolicy(String refundPolicy) {
        this.refundPolicy = refundPolicy;
    }

    public List<RefundTicketModel> getTickets() {
        return tickets;
    }

    public void setTickets(List<RefundTicketModel> tickets) {
        this.tickets = tickets;
    }
}
