/*
 * Serializable bean for one segment: a segment number with a list of FlightOverview flights plus
 * the ct, nfyt, nfyc and dtls values, each behind a plain getter and setter. Its fields match
 * FlightProductDetail.Segment, which exposes them as public fields instead.
 */
package com.galmera.flight.model;

import java.io.Serializable;
import java.util.List;

/**
 * 航班信息
 *
 */
public class FlightSegment implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 航段序号
     */
    private int segNo;
    private String ct;
    private String nfyt;
    private String nfyc;
    private List<String> dtls;
    /**
     * Setter and getter pass the list reference through unchanged, so mutations are shared.
     */
    private List<FlightOverview> flights;

    public int getSegNo() {
        return segNo;
    }

    public void setSegNo(int segNo) {
        this.segNo = segNo;
    }

    public List<FlightOverview> getFlights() {
        return flights;
    }

    public void setFlights(List<FlightOverview> flights) {
        this.flights = flights;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getNfyt() {
        return nfyt;
    }

    public void setNfyt(String nfyt) {
        this.nfyt = nfyt;
    }

    public String getNfyc() {
        return nfyc;
    }

    public void setNfyc(String nfyc) {
        this.nfyc = nfyc;
    }

    public List<String> getDtls() {
        return dtls;
    }

    public void setDtls(List<String> dtls) {
        this.dtls = dtls;
    }
}
