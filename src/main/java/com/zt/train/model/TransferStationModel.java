/*
 * Serializable holder for one transfer station: its name plus the time and price kept as text,
 * stored and returned unchanged.
 */
package com.zt.train.model;

import java.io.Serializable;

public class TransferStationModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stationName;
    /**
     * Text rather than a number, so no time arithmetic or sorting by duration can be done from
     * this model.
     */
    private String useTimeText;
    private String priceText;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getUseTimeText() {
        return useTimeText;
    }

    public void setUseTimeText(String useTimeText) {
        this.useTimeText = useTimeText;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }
}
