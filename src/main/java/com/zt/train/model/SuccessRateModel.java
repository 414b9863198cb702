package com.zt.train.model;

import java.io.Serializable;

/**
 * Rob success rate of a ticket (the ticket carries it as a JSON string): the rate text and its explanation.
 */
public class SuccessRateModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String rate;
    private String desc;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
