/*
 * Serializable holder that pairs an int count with a list of FlightGrabQAItem entries through
 * plain getters and setters; nothing in this class keeps count equal to the list's size.
 */
package com.common.flight.model;

import java.io.Serializable;
import java.util.List;

public class FlightGrabQA implements Serializable {
    private static final long serialVersionUID = 9073330513425041028L;
    private int				 count;
    private List<FlightGrabQAItem> qas;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<FlightGrabQAItem> getQas() {
        return qas;
    }

    public void setQas(List<FlightGrabQAItem> qas) {
        this.qas = qas;
    }
}
