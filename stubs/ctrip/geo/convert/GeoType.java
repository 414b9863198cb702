// Stand-in for Ctrip's geo library: the coordinate system of a point.
package ctrip.geo.convert;

public enum GeoType {
    UNKNOWN,
    WGS84,
    GCJ02,
    BD09
}
