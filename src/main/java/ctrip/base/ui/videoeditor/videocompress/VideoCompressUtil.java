package ctrip.base.ui.videoeditor.videocompress;

import java.io.File;

/**
 * File helpers of the video cut and compress steps.
 */
public class VideoCompressUtil {

    /** Deletes the file if there is one; a null file is ignored. */
    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
