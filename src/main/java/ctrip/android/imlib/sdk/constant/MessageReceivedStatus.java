/*
 * Maps the integer read and revoke state codes of received messages to constants.
 */
package ctrip.android.imlib.sdk.constant;

public enum MessageReceivedStatus {
    UNREAD(0),
    READ(1),
    OTHER_REVOKE(2),
    SYSTEM_REVOKE(3);

    private final int value;

    MessageReceivedStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search; an unknown code such as 9 falls back to UNREAD, so that message reads as not
     * yet read.
     */
    public static MessageReceivedStatus statusOfValue(int value) {
        for (MessageReceivedStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNREAD;
    }
}
