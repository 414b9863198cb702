/*
 * Mutable record of one upload task's outcome: channel, file path, error or toast text, duration
 * and the completion response. It has no constructor, so it is filled only through setters.
 */
package ctrip.business.videoupload.bean;

import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class VideoUploadTaskInfo {

    /**
     * Until the setters run, the strings and the response are null and taskDuration is 0.
     */
    private String channel;
    // 错误信息
    private String errorMessage;
    // 文件地址
    private String filePath;
    // 任务耗时
    private long taskDuration;
    // toast提示
    private String toastMessage;
    // 上传成功后的响应数据
    private VideoUploadCompleteResponse videoUploadCompleteInfo;

    public String getChannel() {
        return channel;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTaskDuration() {
        return taskDuration;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    /**
     * Returns the stored VideoUploadCompleteResponse, which stays null until
     * setVideoUploadCompleteInfo is called.
     */
    public VideoUploadCompleteResponse getVideoUploadCompleteInfo() {
        return videoUploadCompleteInfo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTaskDuration(long taskDuration) {
        this.taskDuration = taskDuration;
    }

    /**
     * Stored separately from errorMessage, so the two texts can differ.
     */
    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public void setVideoUploadCompleteInfo(VideoUploadCompleteResponse videoUploadCompleteInfo) {
        this.videoUploadCompleteInfo = videoUploadCompleteInfo;
    }
}
