// Stand-in for Ctrip's map SDK (no map engine here): what a marker shows and where.
package ctrip.android.map;

public class CtripMapMarkerModel {
    public enum MarkerIconStyle {
        DEFAULT
    }

    public enum MarkerOffsetDirection {
        CENTER
    }

    public CtripMapLatLng mCoordinate;
    public float angle;
    public MarkerIconStyle mIconStyle = MarkerIconStyle.DEFAULT;
    public MarkerOffsetDirection offsetDirection = MarkerOffsetDirection.CENTER;
    public int yOffset;
}
