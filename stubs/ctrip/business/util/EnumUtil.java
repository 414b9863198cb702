// Stand-in for Ctrip's framework enum helpers: an enum value is its IEnum.getValue(), an enum array a bit set of values.
package ctrip.business.util;

import ctrip.business.enumclass.IEnum;

import java.util.ArrayList;
import java.util.List;

public class EnumUtil {
    public static IEnum getEnumByValue(int value, Class<?> enumClass) {
        for (Object constant : enumClass.getEnumConstants()) {
            if (((IEnum) constant).getValue() == value) {
                return (IEnum) constant;
            }
        }
        return null;
    }

    public static IEnum[] getEnumArrByValue(int value, Class<?> enumClass) {
        List<IEnum> list = new ArrayList<>();
        for (Object constant : enumClass.getEnumConstants()) {
            int v = ((IEnum) constant).getValue();
            if (v != 0 && (value & v) == v) {
                list.add((IEnum) constant);
            }
        }
        IEnum[] ret = (IEnum[]) java.lang.reflect.Array.newInstance(enumClass, list.size());
        return list.toArray(ret);
    }
}
