// Stand-in for Ctrip's location SDK coordinate.
package ctrip.android.location;

import java.io.Serializable;

public class CTCoordinate2D implements Serializable {
    public double latitude;
    public double longitude;
    public CTCoordinateType coordinateType = CTCoordinateType.WGS84;
    /** Home or abroad: the location SDK sets it from its geo lookup, which this stand-in lacks (UNKNOWN). */
    public CTCountryType countryType = CTCountryType.UNKNOWN;

    public CTCoordinate2D(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The system the coordinate is in; a device fix is WGS84. */
    public CTCoordinateType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(CTCoordinateType coordinateType) {
        this.coordinateType = coordinateType;
    }
}
