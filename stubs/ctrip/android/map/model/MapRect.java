// Stand-in for Ctrip's map SDK (no map engine here): the visible map area's width and height in metres.
package ctrip.android.map.model;

public class MapRect {
    public final double width;
    public final double height;

    public MapRect(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
