// Stand-in for Ctrip's video recorder/editor result: the path of the video.
package ctrip.base.ui.videoeditor.model;

public class VideoRecordOrEditInfo {
    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
