package com.zt.flight.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's unpaid flight orders as the flight home shows them (its unpaid order card shows the first one).
 */
public class FlightToPayOrderResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ToPayOrder> payOrderInfos;

    public List<ToPayOrder> getPayOrderInfos() {
        return payOrderInfos;
    }

    public void setPayOrderInfos(List<ToPayOrder> payOrderInfos) {
        this.payOrderInfos = payOrderInfos;
    }

    /**
     * One unpaid order: its route(s) ("from-to" per leg), trip type (0 one way, 1 round trip, 3 multi-trip), the date
     * text, amount, how much cheaper than the named vendor it is, the last moment to pay ("yyyy-MM-dd HH:mm:ss") and
     * where it was booked (orderSourceFlag 0 domestic, 1 international).
     */
    public static class ToPayOrder implements Serializable {

        private static final long serialVersionUID = 1L;

        private String orderNumber;
        private List<String> cityPairs;
        private int tripType;
        private String description;
        private String vendorName;
        private double diffPrice;
        private double orderAmount;
        private String lastPayTime;
        private int orderSourceFlag;

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public List<String> getCityPairs() {
            return cityPairs;
        }

        public void setCityPairs(List<String> cityPairs) {
            this.cityPairs = cityPairs;
        }

        public int getTripType() {
            return tripType;
        }

        public void setTripType(int tripType) {
            this.tripType = tripType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVendorName() {
            return vendorName;
        }

        public void setVendorName(String vendorName) {
            this.vendorName = vendorName;
        }

        public double getDiffPrice() {
            return diffPrice;
        }

        public void setDiffPrice(double diffPrice) {
            this.diffPrice = diffPrice;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getLastPayTime() {
            return lastPayTime;
        }

        public void setLastPayTime(String lastPayTime) {
            this.lastPayTime = lastPayTime;
        }

        public int getOrderSourceFlag() {
            return orderSourceFlag;
        }

        public void setOrderSourceFlag(int orderSourceFlag) {
            this.orderSourceFlag = orderSourceFlag;
        }
    }
}
