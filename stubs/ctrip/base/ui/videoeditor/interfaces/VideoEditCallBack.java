// Stand-in for Ctrip's video editor callback: told the edited video.
package ctrip.base.ui.videoeditor.interfaces;

import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;

public interface VideoEditCallBack {
    void onVideoEditComplete(VideoRecordOrEditInfo videoRecordOrEditInfo);
}
