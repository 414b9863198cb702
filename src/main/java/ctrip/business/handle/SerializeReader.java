package ctrip.business.handle;

import java.io.UnsupportedEncodingException;

/**
 * Reads fixed-width fields from a byte array in order: numbers as decimal text, strings in the
 * given charset with their space padding removed.
 */
public class SerializeReader {
	private final byte[] data;
	private final String charsetName;
	private int currentIndex;

	public SerializeReader(byte[] data) {
		this(data, Serialize.charsetName_ASCII);
	}

	public SerializeReader(byte[] data, String charsetName) {
		this.data = data;
		this.charsetName = charsetName;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public byte[] readByteArr(int length) {
		if (length < 0 || currentIndex + length > data.length) {
			throw new SerializeException("read " + length + " bytes at " + currentIndex + " past the end " + data.length);
		}
		byte[] ret = new byte[length];
		System.arraycopy(data, currentIndex, ret, 0, length);
		currentIndex += length;
		return ret;
	}

	public String readString(int length) {
		try {
			return new String(readByteArr(length), charsetName).trim();
		} catch (UnsupportedEncodingException e) {
			throw new SerializeException(e);
		}
	}

	/**
	 * An all-blank field reads as 0.
	 */
	public int readInt(int length) {
		String str = readString(length);
		return str.length() == 0 ? 0 : Integer.parseInt(str);
	}
}
