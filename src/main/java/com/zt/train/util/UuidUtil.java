/*
 * Produces a short random identifier: a random UUID's 128 bits are laid out as 16 big-endian
 * bytes, Base64-encoded, and the encoder's last two characters dropped.
 */
package com.zt.train.util;

import com.zt.base.utils.Base64;

import java.util.UUID;

public class UuidUtil {

	/**
	 * 获取缩短了的uuid
	 */
	public static String getShorterUUid(){
		char[] encode = Base64.encodeByte(asBytes());
		return new String(encode,0,encode.length - 2);
	}

	/**
	 * uuid转Byte数组（16bytes）
	 */
	private static byte[] asBytes(){
		UUID uuid = UUID.randomUUID();
		long msb = uuid.getMostSignificantBits();
		long lsb = uuid.getLeastSignificantBits();
		byte[] buffer = new byte[16];

		for (int i = 0; i < 8; i++) {
			// Byte i takes the bits from the top down: i = 0 shifts by 56 for the highest byte, i
			// = 7 by 0 for the lowest.
			buffer[i] = (byte) (msb >>> 8 * (7 - i));
		}
		for (int i = 8; i < 16; i++) {
			// Here 7 - i is negative, but Java masks long shift counts to their low six bits, so i
			// = 8 shifts by -8, i.e. 56, and i = 15 by -64, i.e. 0, giving the same big-endian
			// order.
			buffer[i] = (byte) (lsb >>> 8 * (7 - i));
		}
		return buffer;
	}
}
