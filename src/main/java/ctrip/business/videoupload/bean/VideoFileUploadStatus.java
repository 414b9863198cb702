/*
 * Lists the states of an upload task, each carrying an upper-case label that matches its constant
 * name without the prefix.
 */
package ctrip.business.videoupload.bean;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public enum VideoFileUploadStatus {

    /**
     * VideoUploadTask starts in this state.
     */
    VIDEO_FILE_UPLOAD_STATUS_IDLE("IDLE"),
    VIDEO_FILE_UPLOAD_STATUS_PENDING("PENDING"),
    VIDEO_FILE_UPLOAD_STATUS_UPLOADING("UPLOADING"),
    VIDEO_FILE_UPLOAD_STATUS_SUCCESS("SUCCESS"),
    VIDEO_FILE_UPLOAD_STATUS_CANCEL("CANCEL"),
    VIDEO_FILE_UPLOAD_STATUS_FAILED("FAILED");

    public String message;

    VideoFileUploadStatus(String message) {
        this.message = message;
    }


}
