// Stand-in for Ctrip's map SDK (no map engine here): the two map kinds and their codes.
package ctrip.android.map.model;

public enum MapType {
    BAIDU(0),
    GOOGLE(1);

    private final int value;

    MapType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
