// Stand-in for Ctrip's video recorder helpers: double-tap guard, storage state, preview size, file names.
package ctrip.base.ui.videoeditor.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoRecordUtil {
    private static final long DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;

    /** True for a tap within 500 ms of the previous one. */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastClickTime < DOUBLE_CLICK_MS;
        lastClickTime = now;
        return isDouble;
    }

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** An opened camera is one the app may use. */
    public static boolean isHasCameraPermission(Camera camera) {
        return camera != null;
    }

    public static String getTimeStr() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /** The preview size whose shape is nearest the portrait screen's (sizes are landscape); the first of ties. */
    public static Camera.Size getPropPreviewSize(Context context, List<Camera.Size> sizes) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double target = (double) Math.max(metrics.heightPixels, metrics.widthPixels)
                / Math.max(1, Math.min(metrics.heightPixels, metrics.widthPixels));
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) size.width / size.height - target);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
