package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

public class FlightOrderDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNumber;
    private List<Object> flightSegments;
    private boolean payFlag;

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<Object> getFlightSegments() {
        return flightSegments;
    }

    public boolean isPayFlag() {
        return payFlag;
    }
}
