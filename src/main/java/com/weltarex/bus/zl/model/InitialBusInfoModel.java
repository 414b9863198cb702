/*
 * Serializable bean holding a single string, the booking website, with a plain getter and setter;
 * it is null until set.
 */
package com.weltarex.bus.zl.model;

import java.io.Serializable;

public class InitialBusInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bookingWebsite; // the partner site the bus is booked on

    public String getBookingWebsite() {
        return bookingWebsite;
    }

    public void setBookingWebsite(String bookingWebsite) {
        this.bookingWebsite = bookingWebsite;
    }
}
