package ctrip.android.adlib.util;

import android.graphics.drawable.GradientDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;

/**
 * File helpers of the ad library: the MD5 of a downloaded material, the cached ad list written to and read back
 * from a file, and the rounded backgrounds of the splash buttons.
 */
public class AdFileUtil {

    /** Lower-case hex MD5 of the file's bytes. */
    public static String getHashMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Writes the object to the file (folders made as needed); false when it cannot be written. */
    public static boolean serialize(Serializable serializableObj, String fileName) {
        if (fileName == null) {
            return false;
        }
        ObjectOutputStream out = null;
        try {
            File file = new File(fileName);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(serializableObj);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** The object written to the file, or null when there is none or it cannot be read. */
    public static Serializable deSerialize(String fileName) {
        if (fileName == null || !new File(fileName).exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            in = new ObjectInputStream(fis);
            return (Serializable) in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** A rounded rectangle: fill colour, border width and colour (no border for width 0), corner radius. */
    public static GradientDrawable createBackGroundDrawable(int color, int strokeWidth, int strokeColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
