// Stand-in for Ctrip's framework serializer helpers: prices travel as decimal text and are kept as hundredths.
package ctrip.business.handle.utils;

import ctrip.business.handle.SerializeException;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

public class SerializerUtils {
    public static long toDecimalLong(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        return new BigDecimal(value.trim()).movePointRight(2).longValue();
    }

    public static String toDecimalString(long value) {
        return BigDecimal.valueOf(value).movePointLeft(2).toPlainString();
    }

    public static byte[] getByteArrByStr(String value, String charsetName) {
        try {
            return value == null ? new byte[0] : value.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new SerializeException(e);
        }
    }
}
