/*
 * Reports each stage of a chunked video upload as a count-of-one metric through UBTLogUtil. Every
 * trace method builds a string map from its non-empty arguments and passes it to logMetrics, which
 * adds the network type and the process-wide bizType. Timing is kept in static state:
 * traceVideoFileUploadStart stamps fileUploadStartMillis, and the file success, failure and cancel
 * traces turn it into a duration. Per-block start times live in partUploadStartMillisList, which
 * initPartUploadStartMillisList must size before any part trace runs, because those traces index
 * into it directly.
 */
package ctrip.business.videoupload.util;

import android.text.TextUtils;

import ctrip.business.videoupload.manager.VideoUploadStatusManager;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ProguardKeep
public class VideoUploadTraceUtil {
    /**
     * Field names written into the metric maps; the trace methods write the same strings as
     * literals.
     */
    private static final String CONTENT_KEY_BIZTYPE = "bizType";
    private static final String CONTENT_KEY_BLOCK_COUNT = "blockCount";
    private static final String CONTENT_KEY_BLOCK_INDEX = "blockIndex";
    private static final String CONTENT_KEY_CHANNEL = "channel";
    private static final String CONTENT_KEY_DURATION = "duration";
    private static final String CONTENT_KEY_FILE_SIZE = "fileSize";
    private static final String CONTENT_KEY_NETWORK_TYPE = "networkType";
    private static final String CONTENT_KEY_PART_SIZE = "partSize";
    private static final String CONTENT_KEY_PATH = "path";
    private static final String CONTENT_KEY_REASON = "reason";
    private static final String CONTENT_KEY_RESPONSE = "response";
    private static final String CONTENT_KEY_RESULT = "result";
    private static final String CONTENT_KEY_RETRY_COUNT = "retryCount";
    private static final String CONTENT_KEY_UPLOAD_ID = "uploadId";
    /**
     * Metric names handed to logMetrics, one for each upload stage or outcome.
     */
    private static final String KEY_O_VIDEO_UPLOAD_CONDITION_CHECK_FAILED = "o_video_upload_condition_check_failed";
    private static final String KEY_O_VIDEO_UPLOAD_FILE_COMPLETE_RESULT = "o_video_upload_file_complete_result";
    private static final String KEY_O_VIDEO_UPLOAD_FILE_CREATE_UPLOADID_RESULT = "o_video_upload_file_create_uploadId_result";
    private static final String KEY_O_VIDEO_UPLOAD_FILE_GET_BLOCK_STATUS_RESULT = "o_video_upload_file_get_block_status_result";
    private static final String KEY_O_VIDEO_UPLOAD_FILE_RESULT_FAILED = "o_video_upload_file_result_failed";
    private static final String KEY_O_VIDEO_UPLOAD_FILE_RESULT_SUCCESS = "o_video_upload_file_result_success";
    private static final String KEY_O_VIDEO_UPLOAD_FILE_START = "o_video_upload_file_start";
    private static final String KEY_O_VIDEO_UPLOAD_FILE_USER_CANCEL = "o_video_upload_file_user_cancel";
    private static final String KEY_O_VIDEO_UPLOAD_METHOD_CALL = "o_video_upload_method_call";
    private static final String KEY_O_VIDEO_UPLOAD_PART_RESULT_FAILED = "o_video_upload_part_result_failed";
    private static final String KEY_O_VIDEO_UPLOAD_PART_RESULT_SUCCESS = "o_video_upload_part_result_success";
    private static final String KEY_O_VIDEO_UPLOAD_PART_START = "o_video_upload_part_start";
    /**
     * Shared by every trace call until it is replaced or cleared. logMetrics adds it only when the
     * map has no bizType of its own.
     */
    private static String bizType;
    /**
     * Volatile so that a start time written on one thread is seen by the thread that later
     * computes a duration from it.
     */
    private static volatile long fileUploadStartMillis;
    /**
     * Start time for each block, indexed by zero-based block index; 0 means the block has not
     * started or its slot was reset after a failure.
     */
    private static List<Long> partUploadStartMillisList;

    public static void clearBizType() {
        bizType = null;
    }

    public static String getBizType() {
        return bizType;
    }

    public static long getFileUploadStartMillis() {
        return fileUploadStartMillis;
    }

    /**
     * Returns the stored start timestamp, not an elapsed time. It gives 0 when the list was never
     * created or the index is past the end; for example, with three blocks, index 3 is greater
     * than 2 and gives 0.
     */
    public static long getPartUploadDurationMillis(int blockIndex) {
        List<Long> list = partUploadStartMillisList;
        if (list == null || blockIndex > list.size() - 1) {
            return 0L;
        }
        return partUploadStartMillisList.get(blockIndex).longValue();
    }

    /**
     * Reuses the same list and refills it with blockCount zeros. This must run with blockCount
     * greater than every index later passed to the part traces, because they call get and set
     * without a bounds check.
     */
    public static void initPartUploadStartMillisList(int blockCount) {
        if (partUploadStartMillisList == null) {
            partUploadStartMillisList = new ArrayList<>();
        }
        partUploadStartMillisList.clear();
        for (int i = 0; i < blockCount; i++) {
            partUploadStartMillisList.add(0L);
        }
    }

    /**
     * Omits null or empty values, so the map carries only the fields that were given. Numbers are
     * passed through String.valueOf and are never empty, so numeric fields are always present; a
     * fileSize of 0 is sent as "0".
     */
    private static void insertDataToTraceMapWithNullCheck(Map<String, String> map, String key, String value) {
        if (map == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        map.put(key, value);
    }

    /**
     * networkType is always overwritten with the current value. bizType comes from the static
     * field only when the map has none, so a type passed to the condition-check or method-call
     * trace takes precedence. Each call logs the value 1.0, which counts one event.
     */
    private static void logMetrics(String key, Map<String, String> map) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("networkType", NetworkStateUtil.getNetworkTypeInfo());
        if (!TextUtils.isEmpty(bizType) && !map.containsKey("bizType")) {
            map.put("bizType", bizType);
        }
        UBTLogUtil.logMetric(key, 1.0, map);
    }

    public static void setBizType(String type) {
        bizType = type;
    }

    /**
     * Records the outcome of obtaining an upload id, along with the file size and the part size
     * used to split the file.
     */
    public static void traceVideoFileCreateUploadIdResult(String result, String reason, String channel, String path, long fileSize, long partSize, String response) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "result", result);
        insertDataToTraceMapWithNullCheck(hashMap, "reason", reason);
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "response", response);
        insertDataToTraceMapWithNullCheck(hashMap, "fileSize", String.valueOf(fileSize));
        insertDataToTraceMapWithNullCheck(hashMap, "partSize", String.valueOf(partSize));
        logMetrics(KEY_O_VIDEO_UPLOAD_FILE_CREATE_UPLOADID_RESULT, hashMap);
    }

    /**
     * Records the outcome of querying block status for an existing uploadId.
     */
    public static void traceVideoFileGetBlockStatusResult(String result, String reason, String channel, String path, String uploadId, String response) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "result", result);
        insertDataToTraceMapWithNullCheck(hashMap, "reason", reason);
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "response", response);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        logMetrics(KEY_O_VIDEO_UPLOAD_FILE_GET_BLOCK_STATUS_RESULT, hashMap);
    }

    /**
     * Records the outcome of the final completion step for an uploadId.
     */
    public static void traceVideoFileUploadCompleteResult(String result, String reason, String channel, String path, String uploadId, String response) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "result", result);
        insertDataToTraceMapWithNullCheck(hashMap, "reason", reason);
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "response", response);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        logMetrics(KEY_O_VIDEO_UPLOAD_FILE_COMPLETE_RESULT, hashMap);
    }

    /**
     * The type argument is stored under the bizType key, so it takes precedence over the static
     * bizType in logMetrics.
     */
    public static void traceVideoFileUploadConditionCheckFailed(String type, String reason, String channel, String path, long fileSize) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "bizType", type);
        insertDataToTraceMapWithNullCheck(hashMap, "reason", reason);
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "fileSize", String.valueOf(fileSize));
        logMetrics(KEY_O_VIDEO_UPLOAD_CONDITION_CHECK_FAILED, hashMap);
    }

    /**
     * Duration is measured from the last traceVideoFileUploadStart. If that was never called,
     * fileUploadStartMillis is 0 and the duration equals the current epoch milliseconds.
     * retryCount is read from VideoUploadStatusManager at the time of the call.
     */
    public static void traceVideoFileUploadFailed(String reason, String channel, String path, String uploadId, int blockCount, long fileSize) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "reason", reason);
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        insertDataToTraceMapWithNullCheck(hashMap, "blockCount", String.valueOf(blockCount));
        insertDataToTraceMapWithNullCheck(hashMap, "fileSize", String.valueOf(fileSize));
        insertDataToTraceMapWithNullCheck(hashMap, "duration", String.valueOf(System.currentTimeMillis() - fileUploadStartMillis));
        insertDataToTraceMapWithNullCheck(hashMap, "retryCount", String.valueOf(VideoUploadStatusManager.getCurrentRetryCount()));
        logMetrics(KEY_O_VIDEO_UPLOAD_FILE_RESULT_FAILED, hashMap);
    }

    /**
     * Logged when the upload entry point is called, before any start time is recorded; like the
     * condition-check trace, it carries its own bizType.
     */
    public static void traceVideoFileUploadMethodCall(String type, String channel, String path, long fileSize) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "bizType", type);
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "fileSize", String.valueOf(fileSize));
        logMetrics(KEY_O_VIDEO_UPLOAD_METHOD_CALL, hashMap);
    }

    public static void traceVideoFileUploadStart(String channel, String path, long fileSize) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "fileSize", String.valueOf(fileSize));
        // Stamped before logging, so every later file-level duration is measured from this call.
        fileUploadStartMillis = System.currentTimeMillis();
        logMetrics(KEY_O_VIDEO_UPLOAD_FILE_START, hashMap);
    }

    /**
     * Same duration and retryCount rules as the failure trace that computes its own duration.
     */
    public static void traceVideoFileUploadSuccess(String channel, String path, String uploadId, int blockCount, long fileSize) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        insertDataToTraceMapWithNullCheck(hashMap, "blockCount", String.valueOf(blockCount));
        insertDataToTraceMapWithNullCheck(hashMap, "fileSize", String.valueOf(fileSize));
        insertDataToTraceMapWithNullCheck(hashMap, "duration", String.valueOf(System.currentTimeMillis() - fileUploadStartMillis));
        insertDataToTraceMapWithNullCheck(hashMap, "retryCount", String.valueOf(VideoUploadStatusManager.getCurrentRetryCount()));
        logMetrics(KEY_O_VIDEO_UPLOAD_FILE_RESULT_SUCCESS, hashMap);
    }

    /**
     * Logged when the user cancels; duration and retryCount follow the same rules as the success
     * and failure traces.
     */
    public static void traceVideoFileUploadUserCancel(String channel, String path, String uploadId, int blockCount, long fileSize) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        insertDataToTraceMapWithNullCheck(hashMap, "blockCount", String.valueOf(blockCount));
        insertDataToTraceMapWithNullCheck(hashMap, "fileSize", String.valueOf(fileSize));
        insertDataToTraceMapWithNullCheck(hashMap, "duration", String.valueOf(System.currentTimeMillis() - fileUploadStartMillis));
        insertDataToTraceMapWithNullCheck(hashMap, "retryCount", String.valueOf(VideoUploadStatusManager.getCurrentRetryCount()));
        logMetrics(KEY_O_VIDEO_UPLOAD_FILE_USER_CANCEL, hashMap);
    }

    public static void traceVideoPartUploadResultFailed(String reason, String channel, String path, String uploadId, int blockIndex, String response) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "reason", reason);
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        // blockIndex is reported one-based, so index 0 is sent as "1".
        insertDataToTraceMapWithNullCheck(hashMap, CONTENT_KEY_BLOCK_INDEX, String.valueOf(blockIndex + 1));
        // Elapsed time since traceVideoPartUploadStart set this slot; if the slot is still 0, the
        // result is the current epoch milliseconds.
        insertDataToTraceMapWithNullCheck(hashMap, "duration", String.valueOf(System.currentTimeMillis() - partUploadStartMillisList.get(blockIndex).longValue()));
        insertDataToTraceMapWithNullCheck(hashMap, "response", response);
        // Resets the slot after the duration is taken, so a retry's start time replaces it
        // cleanly.
        partUploadStartMillisList.set(blockIndex, 0L);
        logMetrics(KEY_O_VIDEO_UPLOAD_PART_RESULT_FAILED, hashMap);
    }

    public static void traceVideoPartUploadResultSuccess(String channel, String path, String uploadId, int blockIndex, String response) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        insertDataToTraceMapWithNullCheck(hashMap, CONTENT_KEY_BLOCK_INDEX, String.valueOf(blockIndex + 1));
        // Unlike the failure trace, this leaves the slot's start time in place.
        insertDataToTraceMapWithNullCheck(hashMap, "duration", String.valueOf(System.currentTimeMillis() - partUploadStartMillisList.get(blockIndex).longValue()));
        insertDataToTraceMapWithNullCheck(hashMap, "response", response);
        logMetrics(KEY_O_VIDEO_UPLOAD_PART_RESULT_SUCCESS, hashMap);
    }

    /**
     * Requires the list to be initialised with more than blockIndex entries, since set is called
     * on it directly.
     */
    public static void traceVideoPartUploadStart(String channel, String path, String uploadId, int blockIndex) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        insertDataToTraceMapWithNullCheck(hashMap, CONTENT_KEY_BLOCK_INDEX, String.valueOf(blockIndex + 1));
        // Written before logging so that the result traces for this block measure from here.
        partUploadStartMillisList.set(blockIndex, System.currentTimeMillis());
        logMetrics(KEY_O_VIDEO_UPLOAD_PART_START, hashMap);
    }

    /**
     * For failures that happen before an upload id or block layout exists. uploadId is left out of
     * the map, and blockCount, fileSize and duration are sent as "0".
     */
    public static void traceVideoFileUploadFailed(String reason, String channel, String path) {
        traceVideoFileUploadFailed(reason, channel, path, null, 0, 0L, 0L);
    }

    /**
     * Takes the duration from the caller instead of computing it from fileUploadStartMillis; the
     * other fields follow the same rules as the failure trace that computes its own duration.
     */
    public static void traceVideoFileUploadFailed(String reason, String channel, String path, String uploadId, int blockCount, long fileSize, long duration) {
        HashMap<String, String> hashMap = new HashMap<>();
        insertDataToTraceMapWithNullCheck(hashMap, "reason", reason);
        insertDataToTraceMapWithNullCheck(hashMap, "channel", channel);
        insertDataToTraceMapWithNullCheck(hashMap, "path", path);
        insertDataToTraceMapWithNullCheck(hashMap, "uploadId", uploadId);
        insertDataToTraceMapWithNullCheck(hashMap, "blockCount", String.valueOf(blockCount));
        insertDataToTraceMapWithNullCheck(hashMap, "fileSize", String.valueOf(fileSize));
        insertDataToTraceMapWithNullCheck(hashMap, "duration", String.valueOf(duration));
        insertDataToTraceMapWithNullCheck(hashMap, "retryCount", String.valueOf(VideoUploadStatusManager.getCurrentRetryCount()));
        logMetrics(KEY_O_VIDEO_UPLOAD_FILE_RESULT_FAILED, hashMap);
    }
}
