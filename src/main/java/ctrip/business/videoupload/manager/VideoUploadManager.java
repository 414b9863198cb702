/*
 * Runs a resumable, block-by-block upload of one video file per channel and reports every outcome
 * through an IVideoUploadListener. uploadVideoFile checks the path and size, then initialises the
 * shared VideoUploadStatusManager. Next it branches on whether an upload id is already stored:
 * without one it asks the server for a new id, and with one it fetches the server's block status
 * to resume or finish. Both branches reach addFileUploadTaskToExecutor, which submits one
 * SingleBlockUploadTask per unfinished block to a shared executor. Block tasks report back through
 * IVideoBlockUploadResultListener, and the all-done callback triggers uploadComplete. Ids, block
 * lists and status live in static managers, not in this singleton.
 */
package ctrip.business.videoupload.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoFileUploadData;
import ctrip.business.videoupload.bean.VideoFileUploadErrorMessage;
import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.http.model.IVideoUploadHttpModel;
import ctrip.business.videoupload.http.model.VideoUploadHttpModel;
import ctrip.business.videoupload.http.response.GetBlockUploadStatusResponse;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.task.SingleBlockUploadTask;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.business.videoupload.util.VideoUploadLogUtil;
import ctrip.business.videoupload.util.VideoUploadStatusChangeUtil;
import ctrip.business.videoupload.util.VideoUploadTraceUtil;
import ctrip.foundation.ProguardKeep;

import java.io.File;
import java.util.List;

/**
 * 点评短视频分块上传功能【对外提供】
 * 包含了一个「视频文件上传实例」的所有操作、状态维护
 *
 * 目前框架支持的功能和限制：
 * 0、不对传入的文件和 channel 进行合法性校验，接入方自行保证其合法性
 * 1、不允许一个文件并行上传多次，接入方需要维护上传列表(单次单个)
 * 2、默认支持单个文件最大 1G 的上传，如果超过，将上传失败
 * 3、其他场景，例如网络错误，导致上传中断后，调用方需要再次发起上传，之前上传的文件块将被复用
 */
@ProguardKeep
public class VideoUploadManager {

    /**
     * 视频文件上传结果反馈接口【子线程】
     */
    public interface IVideoUploadListener {
        /**
         * 文件上传状态变化
         */
        <T> void onUploadStatusChange(VideoFileUploadStatus uploadStatus, T uploadInfo);

        /**
         * single block upload progress change【子线程】
         */
        void onSingleBlockUploadProgressChange(int blockIndex, long total, long uploaded, boolean isFinish);

        void onUploadProgressChange(long uploaded, long total, boolean isFinish);
    }

    /**
     * 单个文件分片段上传结果反馈接口【子线程】
     */
    public interface IVideoBlockUploadResultListener {
        /**
         * 有片段上传超出了失败次数限制
         * @param uploadId
         * @param filePath
         */
        public void onBlockExceedsFailedCountLimit(String channel, String filePath, String uploadId);

        /**
         * 网络错误引起的失败、和其他失败(主动中断)区分开来，
         * 从而多次网络错误也会触发上传失败的回调，而不是重复尝试网络请求
         * @param uploadId
         * @param filePath
         */
        public void onNetWorkError(String channel, String filePath, String uploadId);

        /**
         * 全部文件块上传成功
         * @param uploadId
         * @param filePath
         */
        public void onTotalBlockUploadSuccess(String channel, String filePath, String uploadId);

        /**
         * 用户主动停止上传 or 上传中断
         * @param uploadId
         * @param filePath
         */
        public void onUploadInterrupt(String channel, String filePath, String uploadId);
    }

    /**
     * Lazily created singleton. Because the field is volatile, the unlocked read in getInstance
     * sees a fully constructed manager once another thread has published it.
     */
    private static volatile VideoUploadManager instance;
    /**
     * Monitor used only while creating the singleton. The instance methods marked synchronized
     * lock on the manager object instead.
     */
    private static final Object lock = new Object();

    /**
     * Created once in the constructor and shared by every request this manager issues: id
     * creation, block status, completion, and every SingleBlockUploadTask built below.
     */
    private IVideoUploadHttpModel videoUploadHttpModel;    //视频分块上传请求的数据层

    /**
     * The product is evaluated in int arithmetic as 1,073,741,824 (2^30) and then widened to long.
     * It still fits in int, but a multiplier of 2 would give 2^31 and overflow before widening.
     */
    private static final long DEFAULT_MAX_UPLOAD_SIZE    = 1 * 1024 * 1024 * 1024; //默认允许上传的视频文件大小限制 1G

    /**
     * Private, so the only instance comes from getInstance.
     */
    private VideoUploadManager(){
        videoUploadHttpModel = new VideoUploadHttpModel();
    }

    /**
     * Checks the field once without locking for the common case, then again inside the lock, so
     * two threads racing on first use create a single manager.
     */
    public static VideoUploadManager getInstance(){
        if (instance == null){
            synchronized (lock){
                if (instance == null){
                    instance = new VideoUploadManager();
                }
            }
        }

        return instance;
    }

    /**
     * 取消上传(如果正在上传需要删除缓存数据）【前台线程】
     * @param channel
     * @param filePath
     */
    protected synchronized void cancelVideoUpload(final String channel, final String filePath) {
        // Cancelling applies only to the upload currently tracked. The file must still exist, and
        // both channel and path must match the status manager's current values ignoring case.
        // Otherwise the call returns silently, with no trace and no listener callback.
        boolean paramValid = true;
        if (TextUtils.isEmpty(channel)
                || TextUtils.isEmpty(filePath)
                || !(new File(filePath).exists())) {
            paramValid = false;
        }
        if (paramValid && (!channel.equalsIgnoreCase(VideoUploadStatusManager.getCurrentChannel()) ||
                !filePath.equalsIgnoreCase(VideoUploadStatusManager.getCurrentFilePath()))) {
            paramValid = false;
        }

        if (paramValid) {
            // 埋点信息统计
            VideoUploadTraceUtil.traceVideoFileUploadUserCancel(channel, filePath, VideoUploadStatusManager.getCurrentUploadId(),
                    VideoUploadStatusManager.getCurrentFileBlockCount(), new File(filePath).length());

            // Block tasks are cancelled first, then the shared status is reset and the stored info
            // cleared. The trace above reads the upload id and block count before they are wiped.
            VideoUploadExecutorManager.cancelAllTask();
            VideoUploadStatusManager.resetVideoUploadStatus();
            VideoUploadStatusManager.clearVideoUploadInfo();
            VideoUploadLogUtil.d("cancelVideoUpload()...filePath ==  " + filePath);

            // The listener for the cancel callback is looked up from the status manager after the
            // reset and clear, rather than passed in by the caller.
            VideoUploadStatusChangeUtil.onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_CANCEL,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL.errorDetail,
                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_USER_CANCEL.toastMessage));
        }
    }

    /**
     * 分块上传视频文件【前台线程】
     * 单个文件支持最大 1G 的文件视频上传
     * @param filePath
     * @param channel
     */
    protected synchronized void uploadVideoFile(final String bizType, final String channel, final String filePath,
                                                final IVideoUploadListener uploadListener) {
        // Delegates with the 1 GiB default. The overload below also maps any non-positive limit
        // back to this default.
        uploadVideoFile(bizType, channel, filePath, DEFAULT_MAX_UPLOAD_SIZE, uploadListener);
    }

    /**
     * 分块上传视频文件【前台线程】
     * @param channel
     * @param filePath
     * @param maxSizeLimit   允许上传的视频文件大小限制
     */
    protected synchronized void uploadVideoFile(final String bizType, final String channel, final String filePath,
                                                final long maxSizeLimit, final IVideoUploadListener uploadListener) {
        // Failures detected in this method notify the uploadListener argument directly, because
        // nothing has been stored in the status manager yet.
        boolean paramValid = true;
        long fileTotalLength = 0;
        if (TextUtils.isEmpty(channel)
                || TextUtils.isEmpty(filePath)
                || !(new File(filePath).exists())) {
            paramValid = false;
        }

        // Example: a maxSizeLimit of 0 or -1 gives limitSize 1,073,741,824, and a maxSizeLimit of
        // 524,288,000 (500 MiB) rejects a 600 MiB file.
        long limitSize = maxSizeLimit > 0 ? maxSizeLimit : DEFAULT_MAX_UPLOAD_SIZE;
        if (paramValid) {
            fileTotalLength = new File(filePath).length();
            // An oversized file is reported as failed, and the method returns before setBizType
            // and initVideoUploadStatus, so no shared state is set for it. A file of exactly
            // limitSize bytes passes.
            if (new File(filePath).length() > limitSize) {
                //文件总大小超过最大限制, 上传失败, 并且提示用户  VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT
                VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(bizType, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT.errorDetail, channel, filePath, fileTotalLength);
                VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath,
                                VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_SIZE_LIMIT.toastMessage));
                return;
            }
        }

        if (paramValid) {
            VideoUploadLogUtil.d("Start uploadVideoFile...filePath == " + filePath);
            // 记录该业务类型
            VideoUploadTraceUtil.setBizType(bizType);
            // 埋点信息统计
            VideoUploadTraceUtil.traceVideoFileUploadStart(channel, filePath, fileTotalLength);
            // Status must be initialised before the id lookup and before either branch, since both
            // branches and every later callback read the listener, block list and counters back
            // from VideoUploadStatusManager.
            VideoUploadStatusManager.initVideoUploadStatus(channel, filePath, uploadListener);

            // The stored id is looked up by channel and path. An empty result starts a fresh
            // upload, while a non-empty one is checked against the server before any block is
            // sent.
            String uploadId = VideoUploadStatusManager.getCurrentUploadId(channel, filePath);
            if (TextUtils.isEmpty(uploadId)) { //uploadId为空，表明是上传新文件
                //如果没有 uploadId, 说明是没有上传过的任务
                uploadVideoFileWhenUploadIdEmpty(channel, filePath);
            } else { //uploadId 不为空，表明可能是续传文件
                //如果有 uploadId, 说明是上传过的文件，为了检测可以复用 uploadId, 需要「重新恢复状态、判断是否能够重用之前的uploadId」
                getBlockUploadStatusList(channel, filePath, uploadId);  //判断当前的uploadId是否可用
            }
        } else {
            //打印错误日志，并且触发回调提示用户 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                // The file is measured only when the path names an existing file, so the failure
                // trace carries the real size when it can and 0 otherwise. For example, an empty
                // channel with a valid file still logs its length.
                fileTotalLength = new File(filePath).length();
            }
            VideoUploadTraceUtil.traceVideoFileUploadConditionCheckFailed(bizType, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, channel, filePath, fileTotalLength);
            VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath,
                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
        }
    }

    /**
     * 获取之前上传片段，(需要请求上传片段的状态，从它然后计算出需要上传的片段) 【子线程】
     */
    private void getBlockUploadStatusList(final String channel, final String filePath, final String uploadId) {
        //uploadId、filePath 不能为空
        boolean paramValid = true;
        // Repeats the caller's checks because the file may be gone by the time this runs. An empty
        // uploadId also fails here.
        if (TextUtils.isEmpty(channel)
                || TextUtils.isEmpty(uploadId)
                || TextUtils.isEmpty(filePath)
                || !(new File(filePath).exists())) {
            paramValid = false;
        }

        if (paramValid) {
            // Marks the upload as started before the asynchronous status request, so the shared
            // state already shows it in progress while the response is pending.
            VideoUploadStatusManager.startFileUpload();
            VideoUploadLogUtil.d("getBlockUploadStatusList()....filePath == " + filePath + " uploadId == " + uploadId);
            videoUploadHttpModel.getBlockUploadStatus(uploadId, new VideoUploadHttpModel.IVideoUploadHttpResultListener() {
                @Override
                public <T> void onResult(VideoUploadRequestResult requestResult, T resultData) {
                    // Success needs both the success result and a GetBlockUploadStatusResponse
                    // payload. Any other combination, including a success result with a null or
                    // differently typed body, takes the failure branch.
                    if (requestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && resultData instanceof GetBlockUploadStatusResponse) {
                        GetBlockUploadStatusResponse data = (GetBlockUploadStatusResponse) resultData;
                        VideoUploadLogUtil.d("getBlockUploadStatusList()....filePath == " + filePath + " result == " + JSON.toJSONString(data));
                        // When the server reports the whole file complete, success is reported at
                        // once, with data.info as the details and without sending blocks or
                        // calling uploadComplete.
                        if (data.complete) {
                            //上传成功
                            videoWidthHeightCheck(channel, filePath, data.info);
                            VideoUploadTraceUtil.traceVideoFileUploadSuccess(channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(filePath).length());
                            VideoUploadStatusManager.fileUploadSuccess();
                            // Elapsed time is the current time minus getFileUploadStartMillis from
                            // the trace utility, and the info object passes through
                            // videoWidthHeightCheck first so missing dimensions are filled.
                            VideoUploadStatusChangeUtil.onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS,
                                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail,
                                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.toastMessage, System.currentTimeMillis() - VideoUploadTraceUtil.getFileUploadStartMillis(), data.info));
                        } else {
                            //恢复上次的上传状态
                            VideoUploadStatusManager.initRestartVideoUploadStatus(filePath, uploadId, data, VideoUploadStatusManager.getUploadListener());
                            //恢复上传
                            addFileUploadTaskToExecutor(channel, uploadId, filePath, VideoUploadStatusManager.getUploadListener());
                            // By now initRestartVideoUploadStatus has rebuilt the status from the
                            // server response, and addFileUploadTaskToExecutor has queued the
                            // unfinished blocks. That order matters because the queuing step takes
                            // its block list only from the status manager.
                            VideoUploadTraceUtil.traceVideoFileGetBlockStatusResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue,
                                    VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue, channel, filePath, uploadId, JSON.toJSONString(resultData));
                        }
                    } else {
                        VideoUploadLogUtil.d("getBlockUploadStatusList()....filePath == " + filePath + " result == " + JSON.toJSONString(resultData));
                        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED.errorDetail, channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(filePath).length());
                        // A null requestResult is traced with the generic failed value rather than
                        // dereferenced.
                        VideoUploadTraceUtil.traceVideoFileGetBlockStatusResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue,
                                requestResult == null ? VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue : requestResult.resultValue, channel, filePath, uploadId, JSON.toJSONString(resultData));
                        // The shared status is set to failed before the listener is called, so a
                        // caller reacting to the callback already sees the failed state.
                        VideoUploadStatusManager.fileUploadFailed();
                        //状态预览失败,提示网络错误,请稍后重试 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED
                        VideoUploadStatusChangeUtil.onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                                VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath,
                                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_GET_BLOCK_UPLOAD_STATUS_FAILED.toastMessage));

                    }
                }
            });
        } else {
            //提示参数错误,VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), 0);
            // Unlike the failures inside the response callback, this branch clears the biz type
            // and does not call fileUploadFailed.
            VideoUploadTraceUtil.clearBizType();
            VideoUploadStatusChangeUtil.onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath,
                            VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
        }
    }

    /**
     * 当UploadId为空时创建新的uploadId并开始上传 【前台线程】
     * @param filePath
     */
    private synchronized void uploadVideoFileWhenUploadIdEmpty(final String channel, final String filePath) {
        //全新视频
        boolean paramValid = true;
        // Same checks as the caller, repeated because this method can be reached with the file
        // already removed.
        if (TextUtils.isEmpty(channel)
                || TextUtils.isEmpty(filePath)
                || !(new File(filePath).exists())) {
            paramValid = false;
        }

        if (paramValid) {
            // Marks the upload started, then requests a new id. Blocks are queued only after that
            // request answers.
            VideoUploadStatusManager.startFileUpload();
            long videoLength = new File(filePath).length();
            // 5242880 is 5 * 1024 * 1024. It is sent to the server together with the file length;
            // for example, a 12 MiB file goes out as total_size 12,582,912 with part_size
            // 5,242,880.
            final long partSize = 5242880L; //固定使用 5M 的分块大小
            createUploadId(channel, filePath, videoLength, partSize, VideoUploadStatusManager.getUploadListener());
        } else {
            // 参数异常
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, channel, filePath);
            // Clears the biz type set in uploadVideoFile, since no upload will follow.
            VideoUploadTraceUtil.clearBizType();
            VideoUploadStatusChangeUtil.onUploadStatusChange(VideoUploadStatusManager.getUploadListener(), VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
        }
    }

    /*
     * 创建新的 uploadId 【子线程】
     * @param filePath
     * @param total_size
     * @param part_size
     */
    private void createUploadId(final String channel, final String filePath,
                                final long total_size, final long part_size,
                                final IVideoUploadListener uploadListener) {
        boolean paramValid = true;
        // Zero or negative sizes are rejected as well, so an empty file (length 0) fails here with
        // a parameter error before any request is made.
        if (TextUtils.isEmpty(channel)
                || TextUtils.isEmpty(filePath)
                || !(new File(filePath).exists())
                || total_size <= 0 || part_size <= 0) {
            paramValid = false;
        }

        if (paramValid) {
            VideoUploadLogUtil.d("createUploadId()...filePath ==  " + filePath + " channel == " + channel + " total_size ==  " + total_size + " part_size == " + part_size);
            videoUploadHttpModel.createUploadId(channel, total_size, part_size, new VideoUploadHttpModel.IVideoUploadHttpResultListener() {
                @Override
                public <T> void onResult(VideoUploadRequestResult requestResult, T resultData) {
                    // Only a String payload together with the success result counts as the new id.
                    if (requestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && resultData instanceof String) {
                        String uploadId = (String) resultData;
                        VideoUploadLogUtil.d("createUploadId...Success...uploadId == " + uploadId);
                        VideoUploadTraceUtil.traceVideoFileCreateUploadIdResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue, VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue, channel, filePath, total_size, part_size, uploadId);
                        // The block count is worked out from the file by VideoUploadFileUtil,
                        // separately from the part_size sent above. A count of zero or less aborts
                        // even though the server has already issued an id.
                        int fileBlockCount = VideoUploadFileUtil.getBlockCount(new File(filePath));      //计算'分段上传'的分块数
                        if (fileBlockCount <= 0) {
                            //拿到 uploadId, 但是无法计算得到 fileBlockCount, 无法继续上传
                            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL.errorDetail, channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), total_size);
                            VideoUploadStatusManager.fileUploadFailed();
                            //获取 uploadId 后计算得到的视频分块数量小于等于 0, 提示用户 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL
                            VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CALCULATE_BLOCK_COUNT_FAIL.toastMessage));
                            return;
                        }
                        // The id and block count are stored before dispatch because
                        // addFileUploadTaskToExecutor takes its block list and success state from
                        // the status manager.
                        VideoUploadStatusManager.setCurrentUploadId(uploadId, fileBlockCount);
                        // 开始视频分块上传
                        addFileUploadTaskToExecutor(channel, uploadId, filePath, uploadListener);
                    } else {
                        //创建 uploadId 失败,提示用户 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL
                        VideoUploadLogUtil.d("createUploadId...Failed!" + JSON.toJSONString(resultData));
                        // null is traced as the upload id because the server issued none.
                        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.errorDetail, channel, filePath, null, VideoUploadStatusManager.getCurrentFileBlockCount(), total_size);
                        VideoUploadTraceUtil.traceVideoFileCreateUploadIdResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue, requestResult == null ? VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue : requestResult.resultValue, channel, filePath, total_size, part_size, JSON.toJSONString(resultData));
                        VideoUploadStatusManager.fileUploadFailed();
                        VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                                VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_CREATE_UPLOADID_FAIL.toastMessage));
                    }
                }
            });
        } else {
            // 参数异常
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, channel, filePath, null, VideoUploadStatusManager.getCurrentFileBlockCount(), total_size);
            // Marks the shared status failed even though the caller has already marked the upload
            // started, so the two calls pair up.
            VideoUploadStatusManager.fileUploadFailed();
            VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
        }
    }

    /**
     * 上传前对视频进行分块，并逐块上传 【前台线程】
     * @param channel
     * @param filePath
     * @param uploadId
     * @param listener
     */
    private void addFileUploadTaskToExecutor(final String channel, final String uploadId,
                                             final String filePath, final IVideoUploadListener listener) {
        //uploadId、filePath 不能为空
        boolean paramValid = true;
        // channel is not checked here, only the upload id and the file.
        if (TextUtils.isEmpty(uploadId)
                || TextUtils.isEmpty(filePath)
                || !(new File(filePath).exists())) {
            paramValid = false;
        }

        if (paramValid) {
            //需要判断没有上传成功的片段（已上传的片段记录在文件中，每次需要对于文件依次对比），加入"上传"池
            List<VideoFileUploadData> uploadDataList = VideoUploadStatusManager.getUploadDataList();
            // A null or empty block list in the status manager is treated as a parameter error and
            // fails the whole upload.
            if (uploadDataList != null && !uploadDataList.isEmpty()) {
                // If every block is already recorded as successful, for example on a resume where
                // the server holds them all, only the completion request is sent.
                boolean isAllSuccess = VideoUploadStatusManager.isAllTaskSuccess(uploadId);
                if (isAllSuccess) {
                    //视频已经被分块上传完毕，直接执行 complete 接口请求
                    uploadComplete(channel, filePath, uploadId, listener);
                } else {
                    //视频分块没有上传完成，执行分块上传
                    for (int i = 0; i < uploadDataList.size(); i++) {
                        // The list index is used as the block number. For example, with four
                        // blocks where 0 and 2 are SUCCESS, tasks are queued for blocks 1 and 3
                        // only, and blocks in any other state are queued again.
                        if (uploadDataList.get(i).getUploadStatus() != VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS) {
                            // 上传没有成功的片段
                            addSingleBlockUploadTaskToExecutor(channel, uploadId, filePath, i, listener);
                        }
                    }
                }
            } else {
                // 没有获取到有效的分块数据，上传失败
                VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, channel, filePath, uploadId,
                        VideoUploadStatusManager.getCurrentFileBlockCount(), new File(filePath).length());
                // Marks the shared status failed before notifying, the same order the other
                // failure branches use.
                VideoUploadStatusManager.fileUploadFailed();
                VideoUploadStatusChangeUtil.onUploadStatusChange(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                        VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
            }
        } else {
            //由于开启了上传之心必须包含uploadId并且uploadId属于文件，所以这里上传的文件也必须存在
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), 0);
            VideoUploadStatusManager.fileUploadFailed();
            VideoUploadStatusChangeUtil.onUploadStatusChange(listener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
        }
    }

    /**
     * 添加视频分块上传任务到线程池 【前台线程】
     * @param channel
     * @param uploadId
     * @param filePath
     * @param file_block
     * @param uploadListener
     */
    private void addSingleBlockUploadTaskToExecutor(final String channel, final String uploadId, final String filePath,
                                                    final int file_block, final IVideoUploadListener uploadListener) {
        //单块上传需要uploadId和filePath不为空，并且filePath对应的文件必须存在，uploadId由视频分块上传create接口下发
        boolean paramValid = true;
        // A negative block index is rejected in addition to the id and file checks. No upper bound
        // against the block count is checked here.
        if (TextUtils.isEmpty(uploadId)
                || TextUtils.isEmpty(filePath)
                || !(new File(filePath).exists())
                || file_block < 0) {
            paramValid = false;
        }

        if (paramValid) {
            // Each task gets the shared http model and its own result listener. That listener
            // captures the caller's uploadListener, so every outcome reaches the same listener.
            SingleBlockUploadTask singleBlockUploadTask = new SingleBlockUploadTask(file_block, channel, uploadId, filePath, videoUploadHttpModel, new IVideoBlockUploadResultListener() {
                // Retry-limit failures and network failures both go through
                // singleBlockUploadFailed and differ only in the error message shown to the user.
                @Override
                public void onBlockExceedsFailedCountLimit(String channel, String filePath, String uploadId) {
                    //有视频分块重试次数超出最大限制,提示用户网络错误,请稍后重试 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT
                    singleBlockUploadFailed(channel, filePath, uploadId, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_EXCEEDS_FAIL_LIMIT_COUNT, uploadListener);
                }

                @Override
                public void onNetWorkError(String channel, String filePath, String uploadId) {
                    /*
                     * 网络错误
                     * 提示用户网络错误,请稍后重试 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR
                     */
                    singleBlockUploadFailed(channel, filePath, uploadId, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_NETWORK_ERROR, uploadListener);
                }

                // The executor manager is told the work is done before the completion request
                // starts.
                @Override
                public void onTotalBlockUploadSuccess(String channel, String filePath, String uploadId) {
                    // 任务完成，通知线程池
                    VideoUploadExecutorManager.taskComplete();
                    //所有视频片段已经上传完毕
                    uploadComplete(channel, filePath, uploadId, uploadListener);
                }

                // Interrupts are ignored here. Cancelling is reported by cancelVideoUpload and
                // failures by singleBlockUploadFailed.
                @Override
                public void onUploadInterrupt(String channel, String filePath, String uploadId) {

                }
            });
            // Submitting returns at once, so the loop in addFileUploadTaskToExecutor queues every
            // unfinished block without waiting for earlier ones.
            VideoUploadExecutorManager.getVideoUploadExecutor().execute(singleBlockUploadTask);
        } else {
            //参数异常，上传失败，并且提示用户 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), 0);
            // Marks the shared status failed before notifying the caller's listener, as the other
            // failure branches do.
            VideoUploadStatusManager.fileUploadFailed();
            VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
        }
    }

    /**
     * 任何一块上传失败都应该导致整体上传任务停止，并且提示用户失败原因
     * 【子线程】
     */
    private synchronized void singleBlockUploadFailed(String channel, String filePath, String uploadId, VideoFileUploadErrorMessage errorMessage, IVideoUploadListener uploadListener) {
        // Several block tasks may fail at about the same time. This method is synchronized on the
        // manager, and teardown runs only when the repeat check on the FAILED status returns true.
        boolean isCurrentUpload = VideoUploadStatusManager.fileUploadStatusRepeatCheck(VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED);
        if (isCurrentUpload) {
            //当前正在上传
            VideoUploadTraceUtil.traceVideoFileUploadFailed(errorMessage.errorDetail, channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(filePath).length());
            // Teardown order: cancel outstanding block tasks, mark the shared status failed, clear
            // the stored upload info, then notify the listener.
            VideoUploadExecutorManager.cancelAllTask();
            VideoUploadStatusManager.fileUploadFailed();
            VideoUploadStatusManager.clearVideoUploadInfo();
            VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, errorMessage.errorDetail, errorMessage.toastMessage));
        }
    }

    /**
     * 通知服务器上传完成, 展示上传成功后的相关视频文件信息 【前台线程】
     * @param uploadId
     * @param filePath
     */
    private void uploadComplete(final String channel, final String filePath, final String uploadId, final IVideoUploadListener uploadListener) {
        boolean paramValid = true;
        // The file must exist even though only the id is sent to the server.
        if (TextUtils.isEmpty(uploadId)
                || TextUtils.isEmpty(filePath)
                || !(new File(filePath).exists())) {
            paramValid = false;
        }

        if (paramValid) {
            videoUploadHttpModel.uploadComplete(uploadId, new VideoUploadHttpModel.IVideoUploadHttpResultListener() {
                @Override
                public <T> void onResult(VideoUploadRequestResult requestResult, T resultData) {
                    // On success the response's width and height are filled in place, and the same
                    // object is then traced and handed to the listener, so both see the filled
                    // values.
                    if (requestResult == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS && resultData instanceof VideoUploadCompleteResponse) {
                        //视频分块上传完成
                        videoWidthHeightCheck(channel, filePath, (VideoUploadCompleteResponse) resultData);
                        VideoUploadTraceUtil.traceVideoFileUploadCompleteResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue, VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS.resultValue, channel, filePath, uploadId, JSON.toJSONString(resultData));
                        VideoUploadTraceUtil.traceVideoFileUploadSuccess(channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), new File(filePath).length());
                        VideoUploadStatusManager.fileUploadSuccess();
                        VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_SUCCESS,
                                VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(channel, filePath, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.errorDetail,
                                        VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_SUCCESS.toastMessage, System.currentTimeMillis() - VideoUploadTraceUtil.getFileUploadStartMillis(), (VideoUploadCompleteResponse) resultData));
                    } else {
                        //视频分块上传失败 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED
                        VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED.errorDetail, channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), VideoUploadStatusManager.getVideoTotalLength());
                        // This failure trace takes the total length from the status manager rather
                        // than from the file, and a null requestResult is traced as the generic
                        // failed value.
                        VideoUploadTraceUtil.traceVideoFileUploadCompleteResult(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue, requestResult == null ? VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED.resultValue : requestResult.resultValue, channel, filePath, uploadId, JSON.toJSONString(resultData));
                        VideoUploadStatusManager.fileUploadFailed();
                        // This failure callback carries only the error detail and the toast
                        // message, without channel and path.
                        VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                                VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_COMPLETE_UPLOAD_FAILED.toastMessage));
                    }
                }
            });
        } else {
            //由于开启了上传之心必须包含uploadId并且uploadId属于文件，所以这里上传的文件也必须存在
            //上传失败，提示用户 VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR
            VideoUploadTraceUtil.traceVideoFileUploadFailed(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, channel, filePath, uploadId, VideoUploadStatusManager.getCurrentFileBlockCount(), 0);
            // Marks the shared status failed before notifying the caller's listener.
            VideoUploadStatusManager.fileUploadFailed();
            VideoUploadStatusChangeUtil.onUploadStatusChange(uploadListener, VideoFileUploadStatus.VIDEO_FILE_UPLOAD_STATUS_FAILED,
                    VideoUploadStatusChangeUtil.combineVideoUploadTaskInfo(VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.errorDetail, VideoFileUploadErrorMessage.VIDEO_FILE_UPLOAD_ERROR_MESSAGE_PARAM_ERROR.toastMessage));
        }
    }

    /*
     * 校验响应值的宽高信息是否正确，如果错误则从运行时数据中获取 【前台线程】
     * @param channel
     * @param filePath
     * @param completeResponse
     */
    private void videoWidthHeightCheck(String channel, String filePath, VideoUploadCompleteResponse completeResponse) {
        // A null response or a null video object leaves everything unchanged.
        if (completeResponse != null && completeResponse.video != null) {
            // Only non-positive dimensions are replaced, each on its own. For example, width 0
            // with height 720 takes the width from the status manager and keeps 720.
            if (completeResponse.video.width <= 0) {
                completeResponse.video.width = VideoUploadStatusManager.getCurrentVideoWidth(channel, filePath);
            }

            if (completeResponse.video.height <= 0) {
                completeResponse.video.height = VideoUploadStatusManager.getCurrentVideoHeight(channel, filePath);
            }
        }
    }
}
