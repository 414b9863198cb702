package ctrip.business.videoupload.bean;

/**
 * Upload state of one block of a video file.
 */
public enum VideoBlockUploadStatus {
    VIDEO_BLOCK_UPLOAD_STATUS_IDLE,
    VIDEO_BLOCK_UPLOAD_STATUS_UPLOADING,
    VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS,
    VIDEO_BLOCK_UPLOAD_STATUS_FAILED,
    VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR
}
