package com.zt.base.crn.view.newmap.model;

import java.io.Serializable;

/**
 * A CRN page's plain coordinate (latitude, longitude), e.g. the map's initial coordinate, from which
 * CRNMapProxyView decides whether the place lies abroad.
 */
public class SimpleCoordinateV2 implements Serializable {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
