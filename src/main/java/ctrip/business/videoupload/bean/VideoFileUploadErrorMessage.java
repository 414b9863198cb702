/*
 * Lists video upload outcomes, each pairing a fixed detail code with the toast text shown to the
 * user.
 */
package ctrip.business.videoupload.bean;

import ctrip.foundation.ProguardKeep;

@ProguardKeep
public enum VideoFileUploadErrorMessage {
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS("SUCCESS", "上传成功"),
    /**
     * The failure constants down to EXCEEDS_SIZE_LIMIT share one toast text. Only the number in
     * brackets, -201 through -208, tells them apart on screen.
     */
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR("PARAM_ERROR", "上传失败(-201)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_UPLOADING_EXIST("UPLOADING_EXIST", "上传失败(-202)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL("CREATE_UPLOADID_FAIL", "上传失败(-203)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT("EXCEEDS_FAIL_LIMIT_COUNT", "上传失败(-204)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL("CALCULATE_BLOCK_COUNT_FAIL", "上传失败(-205)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED("COMPLETE_UPLOAD_FAILED", "上传失败(-206)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED("GET_BLOCK_UPLOAD_STATUS_FAILED", "上传失败(-207)"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT("EXCEEDS_SIZE_LIMIT", "上传失败(-208)"),
    /**
     * Network errors and user cancellation carry their own wording instead of a numbered failure.
     */
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR("NETWORK_ERROR", "网络好像断了，请重试"),
    VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL("USER_CANCEL", "已取消"),
    ;

    /**
     * Each errorDetail equals its constant's name without the prefix. The fields are public and
     * can be reassigned.
     */
    public String errorDetail;
    public String toastMessage;

    VideoFileUploadErrorMessage(String errorDetail, String toastMessage) {
        this.errorDetail = errorDetail;
        this.toastMessage = toastMessage;
    }
}
