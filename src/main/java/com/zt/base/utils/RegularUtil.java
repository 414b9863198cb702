package com.zt.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regular-expression checks on user input.
 */
public class RegularUtil {

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && Pattern.matches("^1[0-9]{10}$", mobile.trim());
    }

    /** The first decimal number in text, 0 when there is none. */
    public static double matchFirstDouble(String text) {
        if (text == null) {
            return 0;
        }
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        return matcher.find() ? Double.parseDouble(matcher.group()) : 0;
    }
}
