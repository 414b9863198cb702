package ctrip.android.imlib.sdk.utils;

import android.os.Parcel;

/**
 * Writes and reads nullable values to and from a parcel; every value is written with its type, so null
 * round-trips as null.
 */
public class ParcelUtil {

    public static void writeToParcel(Parcel out, Object value) {
        out.writeValue(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T readFromParcel(Parcel in) {
        return (T) in.readValue(ParcelUtil.class.getClassLoader());
    }

    @SuppressWarnings("unchecked")
    public static <T> T readFromParcel(Parcel in, Class<T> clazz) {
        return (T) in.readValue(clazz != null ? clazz.getClassLoader() : ParcelUtil.class.getClassLoader());
    }

    public static Integer readIntFromParcel(Parcel in) {
        Object value = in.readValue(ParcelUtil.class.getClassLoader());
        return value == null ? 0 : ((Number) value).intValue();
    }

    public static Long readLongFromParcel(Parcel in) {
        Object value = in.readValue(ParcelUtil.class.getClassLoader());
        return value == null ? 0L : ((Number) value).longValue();
    }
}
