package com.ctrip.ubt.mobile.util;

/**
 * Byte helpers for the TCP frame.
 */
public class NumberUtil {
	/** Writes value as 4 big-endian bytes into dst at offset. */
	public static void encodeBigEndian(int value, byte[] dst, int offset) {
		dst[offset] = (byte) (value >>> 24);
		dst[offset + 1] = (byte) (value >>> 16);
		dst[offset + 2] = (byte) (value >>> 8);
		dst[offset + 3] = (byte) value;
	}

	/** Returns first followed by second. */
	public static byte[] byteMerge(byte[] first, byte[] second) {
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
}
