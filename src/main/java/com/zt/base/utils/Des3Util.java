/*
 * Encrypts and decrypts with Triple DES in CBC mode and PKCS7 padding. The string helpers derive
 * the key and IV from a text key through Md5Util, and carry the ciphertext as Base64.
 */
package com.zt.base.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3Util {

	/**
	 * DESedeKeySpec uses the first 24 bytes of keybyte and throws if there are fewer; the IV must
	 * be 8 bytes for this cipher.
	 */
	public static byte[] des3EncodeCBC(byte[] keybyte, byte[] keyiv, byte[] data) throws Exception {

		DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(keybyte);
		SecretKeyFactory des = SecretKeyFactory.getInstance("desede");
		SecretKey deskey = des.generateSecret(deSedeKeySpec);

		Cipher cipher = Cipher.getInstance("desede" + "/CBC/PKCS7Padding");
		IvParameterSpec ips = new IvParameterSpec(keyiv);
		cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
		return cipher.doFinal(data);
	}

	public static byte[] des3DecodeCBC(byte[] keybyte, byte[] keyiv, byte[] data) throws Exception {


		DESedeKeySpec deSedeKeySpec = new DESedeKeySpec(keybyte);
		SecretKeyFactory des = SecretKeyFactory.getInstance("desede");
		SecretKey deskey = des.generateSecret(deSedeKeySpec);

		Cipher cipher = Cipher.getInstance("desede" + "/CBC/PKCS7Padding");
		IvParameterSpec ips = new IvParameterSpec(keyiv);
		cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
		return cipher.doFinal(data);
	}

	
	public static String getDes3Encode(String key,String source) {
		
		String res = source;
		
		if(StringUtil.strIsNotEmpty(source)) {
			try {
				// Characters 0–23 of the lower-cased digest text become the key and characters
				// 24–31 the IV. That text must therefore have at least 32 characters, or substring
				// throws into the catch below.
				String tempKey = Md5Util.md5(key).toLowerCase();
				res = Base64.encode(des3EncodeCBC
						(tempKey.substring(0, 24).getBytes(), 
								tempKey.substring(24, 32).getBytes(), 
								source.getBytes()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Empty input, or any failure above, returns source unchanged.
		return res;
	}
	
	public static String getDes3Decode(String key,String source) {
		
		String res = source;
		
		if(StringUtil.strIsNotEmpty(source)) {
			try {
				String tempKey = Md5Util.md5(key).toLowerCase();
				byte[] re = des3DecodeCBC
						(tempKey.substring(0, 24).getBytes(), 
								tempKey.substring(24, 32).getBytes(), 
						Base64.decode(source));
				// Decodes with the platform default charset, the same one getDes3Encode used when
				// it called getBytes().
				res = new String(re);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return res;
	}
}
