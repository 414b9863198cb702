// Stand-in for Ctrip's framework SOTP v6 head encoding codes.
package ctrip.business.model.header;

public enum SerializeCode {
    Normal(0), UTF8(1), Json(2), PB(3), PBJson(4), PBSotp(5), SotpPB(6), SotpJson(7), JsonSotp(8), JsonPB(9);

    private final int value;

    SerializeCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SerializeCode fromInt(int value) {
        for (SerializeCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
