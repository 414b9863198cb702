/*
 * Maps the integer conversation type codes to constants.
 */
package ctrip.android.imlib.sdk.constant;

public enum ConversationType {
    NORMAL(0),
    CHAT(1),
    GROUP_CHAT(2);

    private final int value;

    ConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over the constants; an unknown code such as 5 falls back to NORMAL.
     */
    public static ConversationType typeOfValue(int value) {
        for (ConversationType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NORMAL;
    }
}
