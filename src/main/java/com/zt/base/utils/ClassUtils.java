/*
 * Reads a value from an object by calling its public no-argument getter. A dash-separated path
 * such as user-name calls getUser() and then getName() on that result.
 */
package com.zt.base.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class ClassUtils {

    public static Object getFieldVal(String fields, Object obj) {
        Object result = null;
        if (!TextUtils.isEmpty(fields)) {
            // "a-b-c" walks a chain of getters
            if (fields.contains("-")) {
                String[] coms = fields.split("-");
                Object tempData = obj;
                for (String field : coms) {
                    // Each step runs on the previous step's result; a failed step yields the empty
                    // string, and the next step is looked up on it.
                    tempData = getValueByField(tempData, field);
                }
                result = tempData;
            } else {
                result = getValueByField(obj, fields);
            }
        }
        return result;
    }

    public static Object getValueByField(Object sourceData, String fieldName) {
        // Builds the getter name by upper-casing the first letter, so name becomes getName.
        // Returns null for an empty name, and the empty string when lookup or invocation fails,
        // including for a null sourceData.
        Object rst = "";
        if (TextUtils.isEmpty(fieldName)) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        String fir = fieldName.substring(0, 1).toUpperCase();
        stringBuilder.append("get").append(fir).append(fieldName.substring(1));
        String getMethodName = stringBuilder.toString();

        Method getMethod = null;
        try {
            getMethod = sourceData.getClass().getMethod(getMethodName);
            getMethod.setAccessible(true);
            rst = getMethod.invoke(sourceData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }
}
