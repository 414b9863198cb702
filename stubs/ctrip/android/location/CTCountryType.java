// Stand-in for Ctrip's location SDK: whether a coordinate lies at home or abroad, with the code requests carry.
package ctrip.android.location;

public enum CTCountryType {
    UNKNOWN(0),
    DOMESTIC(1),
    OVERSEA(2);

    private final int value;

    CTCountryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
