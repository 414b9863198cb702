/*
 * Describes one video upload request. Business type, channel, file path, size cap and listener are
 * fixed when the task is created. The status is the only field that changes.
 */
package ctrip.business.videoupload.bean;

import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.foundation.ProguardKeep;

@ProguardKeep
public class VideoUploadTask {

    // 上传的业务类型
    private String bizType;
    // 上传点行为，由调用方自定义
    private String channel;
    // 上传文件路径
    private String filePath;
    // 上传文件最大字节数
    private long maxUploadSize;
    // 上传进度监听器
    private VideoUploadManager.IVideoUploadListener uploadListener;
    // 任务状态
    private VideoFileUploadStatus uploadStatus;

    /**
     * Nothing is validated here, so the listener and strings may be null and maxUploadSize keeps
     * whatever value is passed.
     */
    public VideoUploadTask(
            String bizType,
            String channel,
            String filePath,
            long maxUploadSize,
            VideoUploadManager.IVideoUploadListener uploadListener
    ) {
        this.bizType = bizType;
        this.channel = channel;
        this.filePath = filePath;
        this.maxUploadSize = maxUploadSize;
        this.uploadListener = uploadListener;
        // Every new task starts as IDLE, whatever the arguments are.
        this.uploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE;
    }

    public String getBizType() {
        return bizType;
    }

    public String getChannel() {
        return channel;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getMaxUploadSize() {
        return maxUploadSize;
    }

    public VideoUploadManager.IVideoUploadListener getUploadListener() {
        return uploadListener;
    }

    public VideoFileUploadStatus getUploadStatus() {
        return uploadStatus;
    }

    /**
     * No transition check is made, so any status can replace any other.
     */
    public void setUploadStatus(VideoFileUploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
