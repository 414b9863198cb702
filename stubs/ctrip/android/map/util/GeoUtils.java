// Stand-in for Ctrip's map SDK (no map engine here): converts points between the coordinate systems the map kinds use (WGS84, GCJ02, BD09) with the
// public conversion formulas; a Baidu map works in BD09, a Google map in GCJ02 inside China and WGS84 abroad.
package ctrip.android.map.util;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.model.MapType;
import ctrip.geo.convert.GeoType;

public class GeoUtils {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static CtripMapLatLng convertGeoType(CtripMapLatLng latLng, MapType mapType) {
        if (latLng == null) return null;
        return convert(latLng, targetType(mapType, latLng.getLatitude(), latLng.getLongitude()));
    }

    public static void convertGeoTypeForModel(IMapView mapView, CtripMapMarkerModel model) {
        if (model == null) return;
        model.mCoordinate = convertGeoType(model.mCoordinate, mapView instanceof CBaiduMapView ? MapType.BAIDU : MapType.GOOGLE);
    }

    public static void convertGeoTypeForRouteModel(CtripMapRouterModel model, MapType mapType) {
        if (model == null) return;
        model.startLatLng = convertGeoType(model.startLatLng, mapType);
        model.endLatLng = convertGeoType(model.endLatLng, mapType);
    }

    /** The coordinate system a map of this kind shows the given point in. */
    public static GeoType targetType(MapType mapType, double lat, double lng) {
        if (mapType == MapType.BAIDU) return GeoType.BD09;
        return outOfChina(lat, lng) ? GeoType.WGS84 : GeoType.GCJ02;
    }

    /** The point in the target system; a point of unknown system is taken as already in it. */
    public static CtripMapLatLng convert(CtripMapLatLng latLng, GeoType target) {
        GeoType from = latLng.getCoordinateType();
        double lat = latLng.getLatitude(), lng = latLng.getLongitude();
        if (from == null || from == GeoType.UNKNOWN || from == target) {
            return new CtripMapLatLng(target, lat, lng);
        }
        double[] gcj = from == GeoType.GCJ02 ? new double[]{lat, lng}
                : from == GeoType.WGS84 ? wgs84ToGcj02(lat, lng) : bd09ToGcj02(lat, lng);
        double[] out = target == GeoType.GCJ02 ? gcj
                : target == GeoType.WGS84 ? gcj02ToWgs84(gcj[0], gcj[1]) : gcj02ToBd09(gcj[0], gcj[1]);
        return new CtripMapLatLng(target, out[0], out[1]);
    }

    public static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    static double[] wgs84ToGcj02(double lat, double lng) {
        if (outOfChina(lat, lng)) return new double[]{lat, lng};
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    static double[] gcj02ToWgs84(double lat, double lng) {
        double[] shifted = wgs84ToGcj02(lat, lng);
        return new double[]{lat * 2 - shifted[0], lng * 2 - shifted[1]};
    }

    static double[] gcj02ToBd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
