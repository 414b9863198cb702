/*
 * Mutable state of one upload block, keyed by uploadId and partIndex. It starts idle with zero
 * failures. Callers move uploadStatus through the block states and raise failedTimes themselves,
 * because the setters check nothing.
 */
package ctrip.business.videoupload.bean;

/**
 * One block of the file being uploaded: its upload id, index, state and how often it failed.
 */
public class VideoFileUploadData {
    private String uploadId;
    private int partIndex;
    /**
     * Idle by default, so a freshly built block counts as not yet sent.
     */
    private VideoBlockUploadStatus uploadStatus = VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_IDLE;
    private int failedTimes;

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public VideoBlockUploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(VideoBlockUploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getFailedTimes() {
        return failedTimes;
    }

    public void setFailedTimes(int failedTimes) {
        this.failedTimes = failedTimes;
    }
}
