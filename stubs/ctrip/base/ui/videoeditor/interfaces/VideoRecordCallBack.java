// Stand-in for Ctrip's video recorder callback: told the recorded video.
package ctrip.base.ui.videoeditor.interfaces;

import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;

public interface VideoRecordCallBack {
    void onVideoRecordComplete(VideoRecordOrEditInfo info);
}
