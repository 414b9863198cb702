/*
 * Maps the integer message type codes to constants. The codes are not contiguous: the content
 * types lie below 10, the MUC_ codes and the others run from 1001 to 1008, and the read and
 * receipt codes from 1021 to 1023.
 */
package ctrip.android.imlib.sdk.constant;

public enum MessageType {
    UNKNOW(-1),
    TEXT(0),
    IMAGE(1),
    MIXED(2),
    AUDIO(4),
    FILE(5),
    LOCATION(6),
    CUSTOM(7),
    REMIND(9),
    MUC_INVITE(1001),
    MUC_QUIT(1002),
    MUC_KICK(1003),
    MUC_CONFIG(1004),
    MUC_USER_CONFIG(1005),
    MUC_DIMISS(1006),
    SYS_CUSTOM(1007),
    OFFSITE_LOGIN(1008),
    MAM_READ(1021),
    MUC_READ(1022),
    MAM_RECEIPT(1023);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search; a gap code such as 3 or 8, or any code outside the list, gives UNKNOW.
     */
    public static MessageType typeOfValue(int value) {
        for (MessageType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOW;
    }
}
