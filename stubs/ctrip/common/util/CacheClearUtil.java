// Stand-in for Ctrip's cache cleaner: empties the app's cache directory.
package ctrip.common.util;

import android.content.Context;

import java.io.File;

public class CacheClearUtil {
    public static void clearCache(Context context) {
        if (context != null) {
            deleteChildren(context.getCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            f.delete();
        }
    }
}
