// Stand-in for Ctrip's map SDK (no map engine here): a screen point.
package ctrip.android.map.model;

public class Point {
    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
