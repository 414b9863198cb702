/*
 * Maps the integer voice playback state codes to constants.
 */
package ctrip.android.imlib.sdk.constant;

public enum MessagePlayStatus {
    UNPLAY(0),
    PLAY(1),
    PLAYING(2);

    private final int value;

    MessagePlayStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over the constants; an unknown code such as 3 falls back to UNPLAY.
     */
    public static MessagePlayStatus statusOfValue(int value) {
        for (MessagePlayStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNPLAY;
    }
}
