// Stand-in for Ctrip's map SDK (no map engine here): points on the arc the map draws between two places (a quadratic curve bowed to the left of the
// straight line by a fifth of its length).
package ctrip.android.map.util;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.map.CtripMapLatLng;

public class MapUtil {

    public static CtripMapLatLng getLatLngOnCurve(CtripMapLatLng start, CtripMapLatLng end, double t) {
        double sLat = start.getLatitude(), sLng = start.getLongitude();
        double eLat = end.getLatitude(), eLng = end.getLongitude();
        double cLat = (sLat + eLat) / 2 + (eLng - sLng) * 0.2;
        double cLng = (sLng + eLng) / 2 - (eLat - sLat) * 0.2;
        double u = 1 - t;
        return new CtripMapLatLng(start.getCoordinateType(),
                u * u * sLat + 2 * u * t * cLat + t * t * eLat,
                u * u * sLng + 2 * u * t * cLng + t * t * eLng);
    }

    public static List<CtripMapLatLng> getCurvePoints(CtripMapLatLng start, CtripMapLatLng end, int segments) {
        List<CtripMapLatLng> points = new ArrayList<>();
        for (int i = 0; i <= segments; i++) {
            points.add(getLatLngOnCurve(start, end, (double) i / segments));
        }
        return points;
    }
}
