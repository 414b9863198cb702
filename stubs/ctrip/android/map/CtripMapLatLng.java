// Stand-in for Ctrip's map SDK point: latitude, longitude and their coordinate system.
package ctrip.android.map;

import ctrip.geo.convert.GeoType;

public class CtripMapLatLng {
    private GeoType coordinateType = GeoType.UNKNOWN;
    private double latitude;
    private double longitude;

    public CtripMapLatLng() {
    }

    public CtripMapLatLng(GeoType coordinateType, double latitude, double longitude) {
        this.coordinateType = coordinateType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(GeoType coordinateType) {
        this.coordinateType = coordinateType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The point in BD09, as the Baidu SDK's LatLng. */
    public com.baidu.mapapi.model.LatLng convertBD02LatLng() {
        CtripMapLatLng bd = ctrip.android.map.util.GeoUtils.convert(this, GeoType.BD09);
        return new com.baidu.mapapi.model.LatLng(bd.latitude, bd.longitude);
    }

    /** A copy of the point in WGS84. */
    public CtripMapLatLng convertWGS84LatLng() {
        return ctrip.android.map.util.GeoUtils.convert(this, GeoType.WGS84);
    }

    /** The coordinate system named by a location type's name ("WGS84", "GCJ02", "BD09"); UNKNOWN otherwise. */
    public static GeoType getMapTypeFromString(String name) {
        for (GeoType type : GeoType.values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return GeoType.UNKNOWN;
    }
}
