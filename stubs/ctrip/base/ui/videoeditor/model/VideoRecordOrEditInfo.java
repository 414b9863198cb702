// Stand-in for Ctrip's video recorder/editor result: the path of the video (for an edited one also its cover and
// whether it was compressed).
package ctrip.base.ui.videoeditor.model;

public class VideoRecordOrEditInfo {
    private String videoPath;
    private String coverImagePath;
    private boolean isVideoCompressed;

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public boolean isVideoCompressed() {
        return isVideoCompressed;
    }

    public void setVideoCompressed(boolean videoCompressed) {
        isVideoCompressed = videoCompressed;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
