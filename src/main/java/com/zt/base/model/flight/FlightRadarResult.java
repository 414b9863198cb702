/*
 * Holds a radar result: a list of per-vendor price entries and one special price entry. Each is
 * null until its setter runs, and each getter returns the stored object itself rather than a copy.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

public class FlightRadarResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<FlightRadarVendorInfo> vendorPriceInfos;

    public List<FlightRadarVendorInfo> getVendorPriceInfos() {
        return vendorPriceInfos;
    }

    /**
     * Set and read separately from vendorPriceInfos, so either may be present without the other.
     */
    private FlightSpecialPriceInfo specialPriceInfo;

    public FlightSpecialPriceInfo getSpecialPriceInfo() {
        return specialPriceInfo;
    }

    public void setSpecialPriceInfo(FlightSpecialPriceInfo specialPriceInfo) {
        this.specialPriceInfo = specialPriceInfo;
    }

    public void setVendorPriceInfos(List<FlightRadarVendorInfo> vendorPriceInfos) {
        this.vendorPriceInfos = vendorPriceInfos;
    }
}
