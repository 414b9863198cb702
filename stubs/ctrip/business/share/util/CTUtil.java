// Stand-in for Ctrip's share SDK helpers (ctrip.business.share.util.CTUtil): the string, bitmap and share
// folder helpers the app's share code calls.
package ctrip.business.share.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CTUtil {

    public static boolean emptyOrNull(String str) {
        return str == null || str.length() == 0;
    }

    /** The bitmap as PNG bytes; the bitmap is recycled afterwards when needRecycle is set. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /** The folder that shared images are written to (created when missing). */
    public static File getShareDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "share");
    }

    public static void mkShareDir(Context context) {
        File dir = getShareDir(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
