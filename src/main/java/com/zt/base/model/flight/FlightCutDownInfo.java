package com.zt.base.model.flight;

import java.io.Serializable;

/**
 * A cabin's price cut: the amount taken off and the text shown for it.
 */
public class FlightCutDownInfo implements Serializable {

    private double cutdownAmount;
    private String cutdownText;

    public double getCutdownAmount() {
        return cutdownAmount;
    }

    public void setCutdownAmount(double cutdownAmount) {
        this.cutdownAmount = cutdownAmount;
    }

    public String getCutdownText() {
        return cutdownText;
    }

    public void setCutdownText(String cutdownText) {
        this.cutdownText = cutdownText;
    }
}
