// Stand-in for Ctrip's location SDK: the coordinate systems, with the code (value) that requests carry.
package ctrip.android.location;

public enum CTCoordinateType {
    WGS84(1),
    GCJ02(2),
    BD09(3);

    public final int value;

    CTCoordinateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name();
    }
}
