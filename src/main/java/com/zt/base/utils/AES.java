package com.zt.base.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text. The one-argument forms use KEY (a setting shared with the
 * server; empty until set, which makes them throw) and the default vector.
 */
public class AES {
    public static String KEY = "";
    public static final String VECTOR = "0102030405060708";

    public static String encrypt(String value) throws Exception {
        return encrypt(value, KEY, VECTOR);
    }

    public static String decrypt(String value) throws Exception {
        return decrypt(value, KEY, VECTOR);
    }

    public static String encrypt(String value, String key, String vector) throws Exception {
        return Base64.encode(cipher(Cipher.ENCRYPT_MODE, key, vector).doFinal(value.getBytes("UTF-8")));
    }

    public static String decrypt(String value, String key, String vector) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key, vector).doFinal(Base64.decode(value)), "UTF-8");
    }

    private static Cipher cipher(int mode, String key, String vector) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(vector.getBytes("UTF-8")));
        return cipher;
    }
}
