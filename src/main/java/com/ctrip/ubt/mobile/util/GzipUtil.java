/*
 * Compresses a byte array in memory and returns the complete gzip stream.
 */
package com.ctrip.ubt.mobile.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip compression of the packed messages.
 */
public class GzipUtil {
	public static byte[] gZipCompress(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		try {
			gzip.write(data);
		} finally {
			// Closing the gzip stream writes the trailer, so the bytes are read from out only
			// after close.
			gzip.close();
		}
		return out.toByteArray();
	}
}
