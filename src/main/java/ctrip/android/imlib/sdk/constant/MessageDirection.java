/*
 * Maps the integer message direction codes to constants.
 */
package ctrip.android.imlib.sdk.constant;

public enum MessageDirection {
    UNKNOW(0),
    SEND(1),
    RECEIVE(2);

    private final int value;

    MessageDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search; any code other than 0, 1 or 2, such as 7, gives UNKNOW.
     */
    public static MessageDirection directionOfValue(int value) {
        for (MessageDirection item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOW;
    }
}
