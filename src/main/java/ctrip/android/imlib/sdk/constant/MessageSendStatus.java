/*
 * Maps the integer send state codes of outgoing messages to constants.
 */
package ctrip.android.imlib.sdk.constant;

public enum MessageSendStatus {
    UNKNOWN(0),
    SENDING(1),
    SENT(2),
    ERROR(3),
    TIMEOUT(4),
    SELF_REVOKE(5);

    private final int value;

    MessageSendStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over codes 0 to 5; anything else, such as -1, falls back to UNKNOWN.
     */
    public static MessageSendStatus statusOfValue(int value) {
        for (MessageSendStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
