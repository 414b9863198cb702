/*
 * Checks that a number is exactly 11 digits starting with 1; null fails.
 */
package com.weltarex.bus.zl.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberValidator {
    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }

        // matches needs the whole string: "10000000000" passes, while "1234" fails.
        String phonePattern = "^(1)\\d{10}$";
        Pattern p = Pattern.compile(phonePattern);
        Matcher m = p.matcher(phone);
        return m.matches();
    }
}
