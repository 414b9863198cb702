/*
 * Maps the integer codes of a message's combined send, play and revoke state to constants.
 */
package ctrip.android.imlib.sdk.constant;

public enum MessageStatus {
    NORMAL(0),
    SENDING(1),
    SENT(2),
    ERROR(3),
    PLAYED(4),
    MINEREVOKE(5),
    OTHERREVOKE(6),
    SYSTEMREVOKE(7);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over codes 0 to 7; anything else, such as 8, falls back to NORMAL.
     */
    public static MessageStatus statusOfValue(int value) {
        for (MessageStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NORMAL;
    }
}
