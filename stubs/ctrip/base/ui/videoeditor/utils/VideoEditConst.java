// Stand-in for Ctrip's video editor constants: the folders videos are written to (cut videos and private recordings
// in the app's files, saved recordings in the shared camera folder).
package ctrip.base.ui.videoeditor.utils;

import android.os.Environment;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

public class VideoEditConst {
    public static final String VIDEO_RECORD_FOLDER_PRIVATE =
            new File(FoundationContextHolder.getContext().getFilesDir(), "ctrip_video_record").getAbsolutePath() + File.separator;
    public static final String VIDEO_RECORD_FOLDER_PUBLIC =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath() + File.separator;
    public static final String VIDEO_CUT_FOLDER =
            new File(FoundationContextHolder.getContext().getFilesDir(), "ctrip_video_cut").getAbsolutePath() + File.separator;
}
