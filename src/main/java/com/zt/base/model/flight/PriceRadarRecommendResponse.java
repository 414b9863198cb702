/*
 * Pure data: the card's parts are filled through setters and read back unchanged. diffPrice is
 * stored, not computed from ztVendor and the other vendors' prices, so it can drift from them if
 * only one of them is changed. The nested FlightInfo repeats the route as both names and codes.
 * The lists and nested objects are held by reference.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

/**
 * The flight home's price radar card: the watched flight's route and date, the app's own price (ztVendor), the
 * other vendors' prices, how much cheaper the app is (diffPrice) and the card's picture; isDomestic tells a
 * domestic radar from an international one.
 */
public class PriceRadarRecommendResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private FlightInfo flightInfo;
    private String imageUrl;
    private FlightRadarVendorInfo ztVendor;
    /**
     * Excludes the app's own vendor, which sits in ztVendor. It may be null or empty, and entries
     * keep the order they were set in.
     */
    private List<FlightRadarVendorInfo> vendorPriceInfosWithoutZT;
    /**
     * Held as given; for example, 50 would fit an app fare of 900 against another vendor's 950,
     * but no arithmetic here ties it to the vendor prices.
     */
    private double diffPrice;
    private boolean isDomestic;

    public FlightInfo getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(FlightInfo flightInfo) {
        this.flightInfo = flightInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public FlightRadarVendorInfo getZtVendor() {
        return ztVendor;
    }

    public void setZtVendor(FlightRadarVendorInfo ztVendor) {
        this.ztVendor = ztVendor;
    }

    public List<FlightRadarVendorInfo> getVendorPriceInfosWithoutZT() {
        return vendorPriceInfosWithoutZT;
    }

    public void setVendorPriceInfosWithoutZT(List<FlightRadarVendorInfo> vendorPriceInfosWithoutZT) {
        this.vendorPriceInfosWithoutZT = vendorPriceInfosWithoutZT;
    }

    public double getDiffPrice() {
        return diffPrice;
    }

    public void setDiffPrice(double diffPrice) {
        this.diffPrice = diffPrice;
    }

    public boolean isDomestic() {
        return isDomestic;
    }

    /**
     * The field is false when never set, so a reply that omits it reads as international.
     */
    public void setIsDomestic(boolean isDomestic) {
        this.isDomestic = isDomestic;
    }

    /** The watched flight's route and depart date. */
    public static class FlightInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Each city appears as a name and a code side by side. Nothing links the two, and the date
         * is a plain string.
         */
        private String departCityName;
        private String departCityCode;
        private String arriveCityName;
        private String arriveCityCode;
        private String departDate;

        public String getDepartCityName() {
            return departCityName;
        }

        public void setDepartCityName(String departCityName) {
            this.departCityName = departCityName;
        }

        public String getDepartCityCode() {
            return departCityCode;
        }

        public void setDepartCityCode(String departCityCode) {
            this.departCityCode = departCityCode;
        }

        public String getArriveCityName() {
            return arriveCityName;
        }

        public void setArriveCityName(String arriveCityName) {
            this.arriveCityName = arriveCityName;
        }

        public String getArriveCityCode() {
            return arriveCityCode;
        }

        public void setArriveCityCode(String arriveCityCode) {
            this.arriveCityCode = arriveCityCode;
        }

        public String getDepartDate() {
            return departDate;
        }

        public void setDepartDate(String departDate) {
            this.departDate = departDate;
        }
    }
}
