/*
 * Holds the state of the one video file upload in progress in static fields: channel, path, server
 * upload id, a per-block status list, a byte progress counter and the overall file status. A new
 * upload starts with initVideoUploadStatus, then setCurrentUploadId builds one idle entry per
 * block and records the channel, path and id. A resumed upload uses initRestartVideoUploadStatus,
 * which marks the parts the server reports as done and restores the byte count. Workers report
 * through updateUploadBlockStatus and updateUploadProgress, and query isExceedsFailedCountLimit
 * and isAllTaskSuccess; each of these ignores an upload id that differs from currentUploadId.
 */
package ctrip.business.videoupload.manager;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoFileUploadData;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadParam;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.http.response.GetBlockUploadStatusResponse;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadStatusChangeUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;
import ctrip.foundation.ProguardKeep;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static ctrip.business.videoupload.bean.VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED;
import static ctrip.business.videoupload.bean.VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR;
import static ctrip.business.videoupload.bean.VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS;
import static ctrip.business.videoupload.bean.VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL;
import static ctrip.business.videoupload.bean.VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR;

@ProguardKeep
public class VideoUploadStatusManager {
    /**
     * Channel, path and upload id records, appended by setCurrentUploadId and searched by
     * getCurrentUploadId(bizType, filePath), so a file that was uploaded before can find its
     * earlier id.
     */
    private static final List<VideoFileUploadParam> videoFileUploadParamList = new ArrayList<>();
    /**
     * Entry i belongs to zero-based block i; the init code replaces the whole list rather than
     * changing it in place.
     */
    private static volatile List<VideoFileUploadData> uploadDataList;
    private static VideoUploadManager.IVideoUploadListener uploadListener;
    /**
     * Starts at IDLE; the reset paths also set it back to IDLE.
     */
    private static volatile VideoFileUploadStatus currentFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE;
    private static String currentChannel;
    private static String currentFilePath;
    private static String currentUploadId;
    /**
     * Comes from the local file size on a new upload and from the server's total_size on a resumed
     * one; progress is measured against it.
     */
    private static long videoTotalLength;
    private static int currentVideoWidth;
    private static int currentVideoHeight;
    private static int currentFileBlockCount;
    /**
     * Grows with each progress report. Example: the checkpoint is 4 MB, a block reports 1 MB and
     * then 0.5 MB, so this is 5.5 MB; if that block then fails, it drops back to 4 MB.
     */
    private static long currentLength; //当前已上传大小
    private static long currentLengthLastValue; //完成上传的分段大小(用于非线性refresh恢复上传进度的备份)
    private static volatile int currentRetryCount; //视频上传重试次数

    /**
     * 视频上传最大失败次数，超过这个数值，更新分段视频状态失败。
     */
    private static final int VIDEO_UPLOAD_MAX_FAILED_TIMES = 2;

    /**
     * 上传重试次数计算
     */
    public static synchronized void retryCountIncrease() {
        currentRetryCount++;
    }

    /**
     * 获取当前重试次数
     */
    public static synchronized int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /**
     * 清空当前重试次数
     */
    public static synchronized void clearRetryInfo() {
        currentRetryCount = 0;
    }

    /**
     * 初始化视频上传状态
     */
    public static synchronized void initVideoUploadStatus(String bizType, String filePath, VideoUploadManager.IVideoUploadListener listener) {
        // On bad input the passed listener is told the upload failed and no stored state changes.
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            VideoUploadStatusChangeUtil.onUploadStatusChange(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(bizType, filePath, VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail,
                            VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
            return;
        }
        uploadListener = listener;
        currentLength = 0;
        currentLengthLastValue = 0;
        VideoUploadStatusManager.currentChannel = bizType;
        VideoUploadStatusManager.currentFilePath = filePath;
        videoTotalLength = new File(filePath).length();
        // Only the identity and size are set here; the upload id and the block list come later
        // from setCurrentUploadId.
        currentFileUploadStatus = VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE;
        restoreVideoWidthHeightInfo(filePath);
    }

    /**
     * 根据服务端返回的分段上传状态恢复上传信息
     */
    public static synchronized void initRestartVideoUploadStatus(String filePath, String uploadId,
                                                                 GetBlockUploadStatusResponse blockUploadStatus, VideoUploadManager.IVideoUploadListener listener) {
        // An upload the server already marks complete is rejected too, since there is nothing left
        // to resume. Each failure path traces the error, resets progress with fileUploadFailed and
        // then notifies the passed listener.
        if (TextUtils.isEmpty(uploadId) || blockUploadStatus == null ||
                blockUploadStatus.total_size <= 0 || blockUploadStatus.part_size <= 0 ||
                TextUtils.isEmpty(filePath) || !new File(filePath).exists() || blockUploadStatus.complete) {
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail,
                    getCurrentChannel(), filePath, uploadId, getCurrentFileBlockCount(), 0L);
            fileUploadFailed();
            VideoUploadStatusChangeUtil.onUploadStatusChange(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail,
                            VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
            return;
        }
        // The block count comes from the local file, while the total length below comes from the
        // server.
        int blockCount = VideoUploadFileUtil.getBlockCount(new File(filePath));
        if (blockCount <= 0) {
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL.errorDetail,
                    getCurrentChannel(), filePath, uploadId, getCurrentFileBlockCount(), new File(filePath).length());
            fileUploadFailed();
            VideoUploadStatusChangeUtil.onUploadStatusChange(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL.errorDetail,
                            VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL.toastMessage));
            return;
        }
        videoTotalLength = blockUploadStatus.total_size;
        currentFileBlockCount = blockCount;
        uploadListener = listener;
        initUploadDataList(uploadId, blockCount);
        if (blockUploadStatus.parts.length >= 1) {
            long restoredLength = 0;
            for (int index : blockUploadStatus.parts) {
                // Server part numbers are one-based and list indices are zero-based.
                int realIndex = index - 1;
                if (realIndex < uploadDataList.size()) {
                    uploadDataList.set(realIndex,
                            combineVideoFileUploadData(uploadId, realIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS));
                    // Example: total_size 10,000,000, part_size 4,000,000 and parts {1, 3} give
                    // 4,000,000 for part 1 and min(4,000,000, 10,000,000 − 8,000,000) = 2,000,000
                    // for part 3, so 6,000,000 in all. The long cast keeps the product in long
                    // arithmetic, and max(0, …) stops a part past the end from subtracting.
                    restoredLength += Math.max(0L, Math.min(blockUploadStatus.part_size,
                            blockUploadStatus.total_size - (long) realIndex * blockUploadStatus.part_size));
                }
            }
            // Restored progress is the sum of the completed parts' sizes, where each part is
            // part_size except the last one, which holds whatever remains of total_size.
            currentLength = restoredLength;
            // Setting the checkpoint too means a later block failure rolls progress back to the
            // restored bytes, not to zero.
            currentLengthLastValue = restoredLength;
        } else {
            currentLength = 0;
            currentLengthLastValue = 0;
        }
    }

    /**
     * 组装视频上传单个分段信息
     */
    private static VideoFileUploadData combineVideoFileUploadData(String uploadId, int index, VideoBlockUploadStatus status) {
        VideoFileUploadData uploadData = new VideoFileUploadData();
        uploadData.setUploadId(uploadId);
        uploadData.setPartIndex(index);
        uploadData.setUploadStatus(status);
        return uploadData;
    }

    /**
     * 判断参数是否与当前上传参数匹配
     */
    private static boolean currentTaskCheck(String bizType, String filePath) {
        // Both arguments must be non-empty and match the current channel and path, ignoring case.
        return !(TextUtils.isEmpty(bizType) || TextUtils.isEmpty(filePath)) &&
                bizType.equalsIgnoreCase(currentChannel) && filePath.equalsIgnoreCase(currentFilePath);

    }

    /**
     * 判断参数UploadId是否与当前上传参数匹配
     */
    public static boolean currentUploadFileCheck(String filePath, String uploadId) {
        return !(TextUtils.isEmpty(filePath) || TextUtils.isEmpty(uploadId)) &&
                filePath.equalsIgnoreCase(currentFilePath) && uploadId.equalsIgnoreCase(currentUploadId);
    }

    /**
     * 恢复视频的宽和高，信息。
     */
    private synchronized static void restoreVideoWidthHeightInfo(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            currentVideoWidth = 0;
            currentVideoHeight = 0;
            return;
        }
        // Any failure, including a missing key whose null value makes parseInt throw, leaves the
        // width and height at 0.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(filePath);
            currentVideoWidth = Integer.parseInt(metadataRetriever.extractMetadata(
                    METADATA_KEY_VIDEO_WIDTH));
            currentVideoHeight = Integer.parseInt(metadataRetriever.extractMetadata(
                    METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            currentVideoWidth = 0;
            currentVideoHeight = 0;
        } finally {
            try {
                // Release runs in finally and its errors are swallowed, so cleanup never changes
                // the result.
                metadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取当前宽
     */
    public static int getCurrentVideoWidth(String bizType, String filePath) {
        // Width and height are given only for the task in progress; any other channel or path gets
        // 0.
        if (currentTaskCheck(bizType, filePath)) {
            return currentVideoWidth;
        }
        return 0;
    }

    /**
     * 获取当前高
     */
    public static int getCurrentVideoHeight(String bizType, String filePath) {
        if (currentTaskCheck(bizType, filePath)) {
            return currentVideoHeight;
        }
        return 0;
    }

    /**
     * 设置当前上传文件原始分段总数
     */
    public static void setCurrentFileBlockCount(int currentFileBlockCount) {
        VideoUploadStatusManager.currentFileBlockCount = currentFileBlockCount;
    }

    /**
     * 获取当前上传文件的uploadId
     */
    public static String getCurrentUploadId(String bizType, String filePath) {
        //首先判断当前任务是否是匹配的
        if (TextUtils.isEmpty(bizType) || TextUtils.isEmpty(filePath)
                || !new File(filePath).exists() || !bizType.equalsIgnoreCase(currentChannel)
                || !filePath.equalsIgnoreCase(currentFilePath)) {
            // Returns null unless the file still exists and matches the current channel and path.
            return null;
        }
        // The first matching record wins, and it also becomes currentUploadId, so block updates
        // carrying that id are accepted afterwards.
        for (VideoFileUploadParam paramTemp : videoFileUploadParamList) {
            if (bizType.equalsIgnoreCase(paramTemp.getChannel()) && filePath.equalsIgnoreCase(paramTemp.getFilePath())) {
                currentUploadId = paramTemp.getUploadId();
                return paramTemp.getUploadId();
            }
        }
        return null;
    }

    public static String getCurrentChannel() {
        return currentChannel;
    }

    /**
     * 获取当前分段数
     */
    public static int getCurrentFileBlockCount() {
        return currentFileBlockCount;
    }

    /**
     * 获取当前上传文件路径
     */
    public static String getCurrentFilePath() {
        return currentFilePath;
    }

    /**
     * 获取当前上传文件id
     */
    public static String getCurrentUploadId() {
        return currentUploadId;
    }

    /**
     * 设置当前上传文件Id
     */
    public static void setCurrentUploadId(String uploadId, int fileActBlockCount) {
        // A negative count or an empty id fails the upload. A count of zero is accepted and gives
        // an empty block list, for which isAllTaskSuccess returns true.
        if (fileActBlockCount < 0 || TextUtils.isEmpty(uploadId)) {
            fileUploadFailed();
            VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail,
                            VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
            return;
        }
        VideoUploadStatusManager.currentUploadId = uploadId;
        VideoUploadStatusManager.currentFileBlockCount = fileActBlockCount;
        initUploadDataList(currentUploadId, currentFileBlockCount);
        // Appended even if a record for the same channel and path exists; getCurrentUploadId then
        // returns the earliest one.
        videoFileUploadParamList.add(new VideoFileUploadParam(currentChannel, currentFilePath, uploadId));
    }

    /**
     * 设置当前文件上传状态
     */
    public static synchronized void setCurrentFileUploadStatus(VideoFileUploadStatus fileUploadStatus) {
        VideoUploadStatusManager.currentFileUploadStatus = fileUploadStatus;
    }

    /**
     * 获取当前文件上传状态
     */
    public static synchronized VideoFileUploadStatus getCurrentFileUploadStatus() {
        return currentFileUploadStatus;
    }

    public static long getVideoTotalLength() {
        return videoTotalLength;
    }

    public static List<VideoFileUploadData> getUploadDataList() {
        return uploadDataList;
    }

    public static VideoUploadManager.IVideoUploadListener getUploadListener() {
        return uploadListener;
    }

    /**
     * 初始化分段上传状态
     */
    private static void initUploadDataList(String uploadId, int blockCount) {
        // The trace timing list is also rebuilt with the same block count.
        if (uploadDataList != null) {
            uploadDataList.clear();
        }
        uploadDataList = null;
        uploadDataList = new ArrayList<>(blockCount);
        for (int index = 0; index < blockCount; index++) {
            uploadDataList.add(combineVideoFileUploadData(uploadId, index, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_IDLE));
        }
        VideoUploadTraceUtil.initPartUploadStartMillisList(blockCount);
    }

    /**
     * 修改单个分段上传状态
     *
     * @param uploadId 分段上传id
     * @param index    分段index
     * @param status   分段上传状态
     */
    public synchronized static void updateUploadBlockStatus(String uploadId, int index, VideoBlockUploadStatus status) {
        // Calls with an index out of range, a mismatched id (compared ignoring case) or a null
        // status are silently ignored.
        if (uploadDataList == null || uploadDataList.isEmpty() || index > uploadDataList.size() - 1
                || TextUtils.isEmpty(uploadId) || !uploadId.equalsIgnoreCase(currentUploadId)
                || index < 0 || status == null) {
            return;
        }
        VideoFileUploadData uploadData = uploadDataList.get(index);
        uploadData.setUploadStatus(status);
        // FAILED counts a failure and rolls progress back to the checkpoint; NETWORK_ERROR rolls
        // back without counting; SUCCESS moves the checkpoint up to the current byte total. Any
        // other status only changes the stored status.
        if (status == VIDEO_BLOCK_UPLOAD_STATUS_FAILED) {
            uploadData.setFailedTimes(uploadData.getFailedTimes() + 1);
            currentLength = currentLengthLastValue;
        } else if (status == VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR) {
            currentLength = currentLengthLastValue;
        } else if (status == VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
            currentLengthLastValue = currentLength;
        }
    }

    /**
     * 判断是否超过VIDEO_UPLOAD_MAX_FAILED_TIMES次数
     */
    public synchronized static boolean isExceedsFailedCountLimit(String uploadId, int index) {
        if (uploadDataList == null || uploadDataList.isEmpty() || index > uploadDataList.size() - 1
                || TextUtils.isEmpty(uploadId) || !uploadId.equalsIgnoreCase(currentUploadId)
                || index < 0) {
            return false;
        }
        VideoFileUploadData uploadData = uploadDataList.get(index);
        // Counts only while the block is FAILED; with the limit of 2, three failures give true and
        // two give false.
        return uploadData.getUploadStatus() == VIDEO_BLOCK_UPLOAD_STATUS_FAILED &&
                uploadData.getFailedTimes() > VIDEO_UPLOAD_MAX_FAILED_TIMES;
    }

    /**
     * 全部文件分段是否都已上传成功
     */
    public synchronized static boolean isAllTaskSuccess(String uploadId) {
        // Returns false when there is no list or the id does not match.
        if (uploadDataList == null || TextUtils.isEmpty(uploadId) || !uploadId.equalsIgnoreCase(currentUploadId)) {
            return false;
        }
        for (VideoFileUploadData uploadData : uploadDataList) {
            if (uploadData.getUploadStatus() != VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清除当前视频上传服务记录
     */
    public static void clearVideoFileUploadParamList() {
        videoFileUploadParamList.clear();
    }

    /**
     * 清空视频上传状态，并移除当前任务的上传记录
     */
    public static synchronized void clearVideoUploadStatus() {
        resetVideoUploadStatus();
        // resetVideoUploadStatus runs first but leaves the channel and path in place, and the loop
        // needs them to find the record.
        if (videoFileUploadParamList != null) {
            for (VideoFileUploadParam paramTemp : videoFileUploadParamList) {
                if (!TextUtils.isEmpty(paramTemp.getChannel()) &&
                        paramTemp.getChannel().equalsIgnoreCase(currentChannel) &&
                        !TextUtils.isEmpty(paramTemp.getFilePath()) &&
                        paramTemp.getFilePath().equalsIgnoreCase(currentFilePath)) {
                    videoFileUploadParamList.remove(paramTemp);
                    // Stopping right after the remove keeps the for-each from moving on over a
                    // changed list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        // The identity is cleared last because the loop above needs currentChannel and
        // currentFilePath.
        currentUploadId = null;
        currentChannel = null;
        currentFilePath = null;
    }

    /**
     * 重置视频上传状态
     */
    public static synchronized void resetVideoUploadStatus() {
        // Resets progress, dimensions, block count, status, trace biz type and retry count; the
        // channel, path, upload id and stored records stay.
        if (uploadDataList != null) {
            uploadDataList.clear();
        }
        uploadDataList = null;
        currentLength = 0;
        currentLengthLastValue = 0;
        videoTotalLength = 0;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        currentFileBlockCount = 0;
        VideoUploadStatusManager.setCurrentFileUploadStatus(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_IDLE);
        VideoUploadTraceUtil.clearBizType();
        clearRetryInfo();
    }

    /**
     * 清空当前上传任务信息
     */
    public static synchronized void clearVideoUploadInfo() {
        // Only the channel and path are cleared; the upload id and the stored records stay.
        currentChannel = null;
        currentFilePath = null;
    }

    /**
     * 判断上传状态是否被重复设置
     */
    public synchronized static boolean fileUploadStatusRepeatCheck(VideoFileUploadStatus uploadStatus) {
        // Returns true when the status differs, meaning the new status is not a repeat.
        return currentFileUploadStatus != uploadStatus;
    }

    /**
     * 设置当前视频上传状态为失败
     */
    public synchronized static void fileUploadFailed() {
        // The reset that follows sets the stored status back to IDLE.
        VideoUploadStatusManager.setCurrentFileUploadStatus(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED);
        //重置视频上传状态
        resetVideoUploadStatus();
    }

    /**
     * 单个视频文件上传成功
     */
    public synchronized static void fileUploadSuccess() {
        // clearVideoUploadStatus also sets the stored status back to IDLE, removes this file's
        // record and clears the identity.
        VideoUploadStatusManager.setCurrentFileUploadStatus(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS);
        //清空视频上传状态
        clearVideoUploadStatus();
    }


    /**
     * 标记视频上传过程正式开始
     */
    public synchronized static void startFileUpload() {
        // The status is stored before the listener hears of it, so a listener that reads it sees
        // UPLOADING.
        VideoUploadStatusManager.setCurrentFileUploadStatus(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING);
        VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING,
                VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_UPLOADING.message, null));
    }

    /**
     * 更新视频上传进度
     */
    public synchronized static void updateUploadProgress(String uploadId, long length, int index, long blockSize,
                                                  long progressPercent, boolean canContinue) {
        // length is a byte increment, not a total; reports are ignored when there is no listener,
        // the total is unknown, the id does not match or the increment is not positive.
        if (uploadListener == null || TextUtils.isEmpty(uploadId) || videoTotalLength <= 0 ||
                !uploadId.equalsIgnoreCase(currentUploadId) || length <= 0) {
            return;
        }
        currentLength += length;
        // Completion is tested by equality: with a 10 MB total, 9 MB done and a 1 MB report gives
        // true, but reports that add up to more than 10 MB give false.
        uploadListener.onUploadProgressChange(currentLength, videoTotalLength, currentLength == videoTotalLength);
        //回调给单个分段的上传状态
        uploadListener.onSingleBlockUploadProgressChange(index, blockSize, progressPercent, canContinue);
    }

    /**
     * A callback for one block's status change, carrying the upload id, block index, new status
     * and an error message.
     */
    public interface IVideoBlockUploadStatusChangeListener {

        /**
         * 回调给外部上传状态
         *
         * @param uploadId 分段上传id
         * @param index    分段index
         * @param status   分段上传状态
         * @param message  上传错误信息
         */
        void onStatusChange(String uploadId, int index, VideoBlockUploadStatus status, String message);

    }

}
