package ctrip.base.ui.videoeditor.config;

import java.io.Serializable;

/**
 * What the video editor is asked to do: the video, whether it picks only a cover (COVER: back/complete at the top)
 * or edits the video with its cover (ALL: the cover page returns to the preview), whether an album picture may be
 * the cover, and the output quality (ORIGINAL keeps the cut video as it is, COMPRESS compresses it).
 */
public class VideoEditConfig implements Serializable {
    public enum EditType {
        ALL, COVER
    }

    public enum VideoQualityType {
        ORIGINAL, COMPRESS
    }

    private String videoPath;
    private EditType editType = EditType.ALL;
    private VideoQualityType videoQualityType = VideoQualityType.ORIGINAL;
    private boolean coverSelectImage;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public EditType getEditType() {
        return editType;
    }

    public void setEditType(EditType editType) {
        this.editType = editType;
    }

    public VideoQualityType getVideoQualityType() {
        return videoQualityType;
    }

    public void setVideoQualityType(VideoQualityType videoQualityType) {
        this.videoQualityType = videoQualityType;
    }

    public boolean isCoverSelectImage() {
        return coverSelectImage;
    }
}
