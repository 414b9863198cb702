/*
 * Plain data holder for one monitor card: each field is stored and returned exactly as given, with
 * no checks, parsing or defaults beyond Java's own. Because it is Serializable and holds only
 * Strings, booleans and ints, a whole card can be written out and read back as one object.
 */
package com.zt.flight.adapter.monitor;

import java.io.Serializable;

/**
 * One card of the monitor (price-watch) list: its route, date note, price with the trend icon (1 up, 2 down),
 * status, button text and progress (1 = done).
 */
public class MonitorCardInfo implements Serializable {

    /**
     * Fixed at 1, so a serialized card still reads back after compatible field changes; changing
     * it makes cards serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String orderTag;
    private String startCity;
    private String endCity;
    private String dateRemark;
    private String buttonText;
    private String cardPriceTag;
    private String statusText;
    /**
     * Kept as text and shown as given; nothing here parses it as a number.
     */
    private String price;
    /**
     * False until set, like every primitive field here.
     */
    private boolean roundMonitor;
    /**
     * Values other than 1 or 2 are stored as well; this class does not limit the range.
     */
    private int priceIconType;
    /**
     * Stays 0 until set; this class does not check the range.
     */
    private int progress;

    public String getOrderTag() {
        return orderTag;
    }

    public void setOrderTag(String orderTag) {
        this.orderTag = orderTag;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getDateRemark() {
        return dateRemark;
    }

    public void setDateRemark(String dateRemark) {
        this.dateRemark = dateRemark;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCardPriceTag() {
        return cardPriceTag;
    }

    public void setCardPriceTag(String cardPriceTag) {
        this.cardPriceTag = cardPriceTag;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isRoundMonitor() {
        return roundMonitor;
    }

    public void setRoundMonitor(boolean roundMonitor) {
        this.roundMonitor = roundMonitor;
    }

    public int getPriceIconType() {
        return priceIconType;
    }

    public void setPriceIconType(int priceIconType) {
        this.priceIconType = priceIconType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
