// Stand-in for the foundation SDK's file helper: the app's folders lie under its own files directories.
package ctrip.foundation.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ctrip.foundation.FoundationContextHolder;

public class FileUtil {
    public static final String FOLDER = getExternalDir().getAbsolutePath() + "/";
    public static final String CACHE_FOLDER = FOLDER + "cache/";
    public static final String MEDIA_FOLDER = FOLDER + "media/";

    public static File getExternalDir() {
        Context context = FoundationContextHolder.getContext();
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null) dir = context == null ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        return dir;
    }

    public static String getPersistentDirPath() {
        Context context = FoundationContextHolder.getContext();
        return context == null ? FOLDER + "persistent" : context.getFilesDir().getAbsolutePath();
    }

    public static String getPersistentMediaFolder() {
        return getPersistentDirPath() + "/media/";
    }

    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    public static void delDir(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
