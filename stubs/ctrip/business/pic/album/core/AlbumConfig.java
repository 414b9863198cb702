// Stand-in for Ctrip's album options: what the album shows (pictures, videos or both), how many pictures may be
// picked and whether a tap picks at once, the caller's business channel and theme colour, the compressed picture's
// size limit (KB), the video recorder/editor steps, and the video limits (length in s, size in MB; 0 = none).
package ctrip.business.pic.album.core;

import java.io.Serializable;

import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;

public class AlbumConfig implements Serializable {
    public enum ViewMode {
        IMG, VIDEO, MULTI
    }

    private ViewMode viewMode = ViewMode.IMG;
    private int maxCount = 9;
    private boolean canClickSelect;
    private String buChannel = "";
    private String themecolor;
    private int maxImageFileSize = 200;
    private VideoEditConfig videoEditConfig;
    private VideoRecordConfig videoRecordConfig;
    private boolean hideTakeVideo;
    private int selectVideoLessTime;
    private int selectVideoLongTime;
    private double videoLimitSize;

    public AlbumConfig showViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
        return this;
    }

    public AlbumConfig setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** A tap on a picture picks it at once (for a single picture). */
    public AlbumConfig canClickSelect() {
        this.canClickSelect = true;
        return this;
    }

    public AlbumConfig setVideoEditConfig(VideoEditConfig videoEditConfig) {
        this.videoEditConfig = videoEditConfig;
        return this;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isCanClickSelect() {
        return canClickSelect;
    }

    public String getBuChannel() {
        return buChannel;
    }

    public String getThemecolor() {
        return themecolor;
    }

    public int getMaxImageFileSize() {
        return maxImageFileSize;
    }

    public VideoEditConfig getVideoEditConfig() {
        return videoEditConfig;
    }

    public VideoRecordConfig getVideoRecordConfig() {
        return videoRecordConfig;
    }

    public boolean isHideTakeVideo() {
        return hideTakeVideo;
    }

    public int getSelectVideoLessTime() {
        return selectVideoLessTime;
    }

    public int getSelectVideoLongTime() {
        return selectVideoLongTime;
    }

    public double getVideoLimitSize() {
        return videoLimitSize;
    }
}
