package com.ctrip.ubt.mobile.util;

import com.ctrip.ubt.mobile.common.DispatcherContext;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) encryption of the compressed data; the 16-byte key comes from the
 * "UBT_AES_KEY" setting only (with none set, encrypt throws), and the key bytes also serve as the IV.
 */
public class AESCipherUtil {

	public static byte[] encrypt(byte[] data) throws Exception {
		byte[] key = DispatcherContext.getInstance().getConfigString("UBT_AES_KEY", "")
				.getBytes(Charset.forName("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
		return cipher.doFinal(data);
	}
}
