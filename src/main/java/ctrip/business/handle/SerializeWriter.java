package ctrip.business.handle;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Writes fixed-width fields in order: strings in the given charset padded with spaces on the
 * right, numbers as decimal text padded with zeros on the left.
 */
public class SerializeWriter {
	private final ByteArrayOutputStream out;
	private final String charsetName;

	public SerializeWriter(int initialSize, String charsetName) {
		this.out = new ByteArrayOutputStream(initialSize);
		this.charsetName = charsetName;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void write(byte[] bytes) {
		out.write(bytes, 0, bytes.length);
	}

	/**
	 * Writes length blank (space) bytes.
	 */
	public void skip(int length) {
		for (int i = 0; i < length; i++) {
			out.write(' ');
		}
	}

	/**
	 * A null value writes blanks; a value longer than length is cut to length bytes.
	 */
	public void writeString(String value, int length) {
		byte[] bytes;
		try {
			bytes = value == null ? new byte[0] : value.getBytes(charsetName);
		} catch (UnsupportedEncodingException e) {
			throw new SerializeException(e);
		}
		int n = Math.min(bytes.length, length);
		out.write(bytes, 0, n);
		skip(length - n);
	}

	public void writeInt(int value, int length) {
		String str = String.valueOf(Math.abs(value));
		StringBuilder sb = new StringBuilder(value < 0 ? "-" : "");
		for (int i = sb.length() + str.length(); i < length; i++) {
			sb.append('0');
		}
		writeString(sb.append(str).toString(), length);
	}

	public byte[] toByteArr() {
		return out.toByteArray();
	}
}
