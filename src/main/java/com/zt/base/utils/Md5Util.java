/*
 * Computes MD5 digests of a string's UTF-8 bytes or of a file's contents and renders them as
 * lowercase hex, two characters per byte, so a 16-byte digest becomes 32 characters.
 */
package com.zt.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.io.IOUtils;

public class Md5Util {
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 将字节数组转换为16进制
	 */
	public static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// 值* 0xf0(240)，即是前4位，头4位为0则为前4位获得前4位并填入
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0x0f]);// 值* 0x0f(15),即是后4位，头4位均填入0，则为后4位
		}
		return sb.toString();
	}

	/**
	 * 对字符串做md5编码
	 */
	public static String md5(String str) {
		String finalstr = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			try {
				md.update(str.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			byte[] pasd = md.digest();
			finalstr = toHexString(pasd);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			finalstr = "";
		}
		return finalstr;
	}

	public static String getFileMD5Str(File file) throws Exception {
		MessageDigest digester = MessageDigest.getInstance("MD5");
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] bytes = new byte[1024];
			int byteCount;
			// read returns -1 at end of file, which ends the loop. The stream is closed in
			// finally, and errors reach the caller.
			while ((byteCount = fis.read(bytes)) > 0) {
				digester.update(bytes, 0, byteCount);
			}
		} finally {
			IOUtils.closeQuietly(fis);
		}
		return toHexString(digester.digest());
	}

}
