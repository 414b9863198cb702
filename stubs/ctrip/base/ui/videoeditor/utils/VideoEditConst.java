// Stand-in for Ctrip's video editor constants: the folder cut videos are written to (in the app's files).
package ctrip.base.ui.videoeditor.utils;

import java.io.File;

import ctrip.foundation.FoundationContextHolder;

public class VideoEditConst {
    public static final String VIDEO_CUT_FOLDER =
            new File(FoundationContextHolder.getContext().getFilesDir(), "ctrip_video_cut").getAbsolutePath() + File.separator;
}
