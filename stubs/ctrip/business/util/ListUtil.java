// Stand-in for Ctrip's framework array helpers.
package ctrip.business.util;

public class ListUtil {
    public static byte[] combineByteArr(byte[] first, byte[] second) {
        byte[] ret = new byte[first.length + second.length];
        System.arraycopy(first, 0, ret, 0, first.length);
        System.arraycopy(second, 0, ret, first.length, second.length);
        return ret;
    }

    public static byte[] subByteArr(byte[] data, int start, int length) {
        byte[] ret = new byte[length];
        System.arraycopy(data, start, ret, 0, length);
        return ret;
    }

    public static byte[] subByteArr(byte[] data, int start) {
        return subByteArr(data, start, data.length - start);
    }
}
