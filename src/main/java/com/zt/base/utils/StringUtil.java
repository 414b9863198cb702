/*
 * Small string helpers built on TextUtils. They provide emptiness checks that accept any object
 * through its toString, a length that treats null as 0, Base64-to-Bitmap decoding, and extraction
 * of the first number in a string.
 */
package com.zt.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理工具类型
 */
public class StringUtil {

    /**
     * 判断是否有字符为空
     *
     * @param strArray
     * @return
     */
    public static boolean emptyOrNull(String... strArray) {
        boolean result = false;
        // Returns true as soon as any argument is null or empty; with no arguments the result is
        // false.
        for (String str : strArray) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return result;
    }

    public static boolean strIsNotEmpty(Object obj) {
        // Tests the toString form, so a non-String such as an Integer counts as non-empty.
        return obj != null && !TextUtils.isEmpty(obj.toString());
    }

    public static boolean strIsEmpty(Object obj) {
        if (obj == null)
            return true;
        return TextUtils.isEmpty(obj.toString());
    }

    /**
     * get string length while string is empty will result in 0.
     *
     * @param str
     * @return
     */
    public static int strLength(String str) {
        return strIsNotEmpty(str) ? str.length() : 0;
    }

    /**
     * string to bitmap
     *
     * @param base64Data
     * @return
     */
    public static Bitmap base64Bitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 提取字符串中的数字
     *
     * @param str
     * @return
     */
    public static int getIntFromStr(String str) {
        int result = 0;
        try {
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(str);
            if (matcher.find() && StringUtil.strIsNotEmpty(matcher.group(0))) {
                // Takes the first run of digits, so "G123/45" gives 123. A null string or a run
                // beyond int range throws inside the try, and the result stays 0.
                result = Integer.valueOf(matcher.group(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
