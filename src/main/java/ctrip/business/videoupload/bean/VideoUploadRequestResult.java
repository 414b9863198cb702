package ctrip.business.videoupload.bean;

/**
 * Outcome of one request to the video upload service; resultValue is what the traces record.
 */
public enum VideoUploadRequestResult {
    DATA_REQUEST_RESULT_SUCCESS("success"),
    DATA_REQUEST_RESULT_FAILED("failed"),
    DATA_REQUEST_RESULT_NETWORK_ERROR("networkError");

    public final String resultValue;

    VideoUploadRequestResult(String resultValue) {
        this.resultValue = resultValue;
    }
}
