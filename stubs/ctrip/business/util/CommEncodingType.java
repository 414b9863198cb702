// Stand-in for Ctrip's framework encoding list of a SOTP request (the head sends ordinal - 1).
package ctrip.business.util;

public enum CommEncodingType {
    None, Normal, UTF8, Json, PB, PBJson, PBSotp, SotpPB, SotpJson, JsonSotp, JsonPB
}
