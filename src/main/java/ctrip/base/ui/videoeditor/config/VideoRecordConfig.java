/*
 * Holds the settings for recording a video: longest and shortest duration, recording quality, a
 * business type string, and countdown and save-after-recording flags. It is a plain bean with
 * getters and setters and does no validation. It implements Serializable, so an instance can be
 * written through Java serialization as a whole.
 */
package ctrip.base.ui.videoeditor.config;

import java.io.Serializable;

/**
 * @description:视频录制配置参数，主要包括录制视频时最长，最短时间等
 */
public class VideoRecordConfig implements Serializable {

    /**
     * Only one quality constant exists, so any non-null recordQuality is QUALITY_480P.
     */
    public enum RecordQuality {
        QUALITY_480P, // 480 标清
        ;
    }

    private int videoTimeMaxLenth; // 视频最长时间
    public String getBiztype() {
        return biztype;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    /**
     * Nothing here checks that the minimum is less than or equal to the maximum, or that either is
     * positive.
     */
    private int videoTimeMinLenth; // 视频最短时长
    private RecordQuality recordQuality; // 视频录制的质量
    /**
     * Free-form string with no default, so it stays null until setBiztype is called.
     */
    private String biztype;
    private boolean isCountDown; // 是否开启倒计时 默认关闭
    private boolean isSaveVideo; // 拍摄完成是否保存视频

    public int getVideoTimeMaxLenth() {
        return videoTimeMaxLenth;
    }

    public void setVideoTimeMaxLenth(int videoTimeMaxLenth) {
        this.videoTimeMaxLenth = videoTimeMaxLenth;
    }

    public int getVideoTimeMinLenth() {
        return videoTimeMinLenth;
    }

    public void setVideoTimeMinLenth(int videoTimeMinLenth) {
        this.videoTimeMinLenth = videoTimeMinLenth;
    }

    public RecordQuality getRecordQuality() {
        return recordQuality;
    }

    public void setRecordQuality(RecordQuality recordQuality) {
        this.recordQuality = recordQuality;
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    public void setCountDown(boolean isCountDown) {
        this.isCountDown = isCountDown;
    }

    public boolean isSaveVideo() {
        return isSaveVideo;
    }

    public void setSaveVideo(boolean isSaveVideo) {
        this.isSaveVideo = isSaveVideo;
    }

}
