package ctrip.business.videoupload.util;

import ctrip.foundation.util.LogUtil;

/**
 * Debug log of the video upload.
 */
public class VideoUploadLogUtil {
    private static final String TAG = "VideoUpload";

    public static void d(String msg) {
        LogUtil.d(TAG, msg);
    }
}
