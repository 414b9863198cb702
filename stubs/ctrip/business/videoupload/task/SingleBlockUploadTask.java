// Stand-in for Ctrip's single-block upload task: uploads one block of the file (part number = index + 1), records
// the block's state and progress in VideoUploadStatusManager, retries a failed block until the failure limit, and
// tells the listener when the limit is passed, on a network error, or when every block is stored.
package ctrip.business.videoupload.task;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import ctrip.business.videoupload.bean.VideoBlockUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadRequestResult;
import ctrip.business.videoupload.http.model.IVideoUploadHttpModel;
import ctrip.business.videoupload.http.model.VideoUploadHttpModel;
import ctrip.business.videoupload.manager.VideoUploadManager;
import ctrip.business.videoupload.manager.VideoUploadStatusManager;
import ctrip.business.videoupload.util.VideoUploadFileUtil;

public class SingleBlockUploadTask implements Runnable {
    private static final Set<String> reportedComplete = Collections.synchronizedSet(new HashSet<String>());

    private final int blockIndex;
    private final String channel;
    private final String uploadId;
    private final String filePath;
    private final IVideoUploadHttpModel httpModel;
    private final VideoUploadManager.IVideoBlockUploadResultListener listener;

    public SingleBlockUploadTask(int blockIndex, String channel, String uploadId, String filePath,
                                 IVideoUploadHttpModel httpModel, VideoUploadManager.IVideoBlockUploadResultListener listener) {
        this.blockIndex = blockIndex;
        this.channel = channel;
        this.uploadId = uploadId;
        this.filePath = filePath;
        this.httpModel = httpModel;
        this.listener = listener;
    }

    @Override
    public void run() {
        byte[] data = VideoUploadFileUtil.getBlockData(new File(filePath), blockIndex);
        while (!Thread.currentThread().isInterrupted()) {
            VideoUploadStatusManager.updateUploadBlockStatus(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_UPLOADING);
            VideoUploadRequestResult result = data == null ? VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS : upload(data);
            if (result == VideoUploadRequestResult.DATA_REQUEST_RESULT_SUCCESS) {
                if (data != null) {
                    VideoUploadStatusManager.updateUploadProgress(uploadId, data.length, blockIndex, data.length, 100, true);
                }
                VideoUploadStatusManager.updateUploadBlockStatus(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_SUCCESS);
                if (VideoUploadStatusManager.isAllTaskSuccess(uploadId) && reportedComplete.add(uploadId)) {
                    listener.onTotalBlockUploadSuccess(channel, filePath, uploadId);
                }
                return;
            }
            if (result == VideoUploadRequestResult.DATA_REQUEST_RESULT_NETWORK_ERROR) {
                VideoUploadStatusManager.updateUploadBlockStatus(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_NETWORK_ERROR);
                listener.onNetWorkError(channel, filePath, uploadId);
                return;
            }
            VideoUploadStatusManager.updateUploadBlockStatus(uploadId, blockIndex, VideoBlockUploadStatus.VIDEO_BLOCK_UPLOAD_STATUS_FAILED);
            if (VideoUploadStatusManager.isExceedsFailedCountLimit(uploadId, blockIndex)) {
                listener.onBlockExceedsFailedCountLimit(channel, filePath, uploadId);
                return;
            }
        }
        listener.onUploadInterrupt(channel, filePath, uploadId);
    }

    private VideoUploadRequestResult upload(byte[] data) {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<VideoUploadRequestResult> result = new AtomicReference<>(VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED);
        httpModel.uploadBlock(uploadId, blockIndex + 1, data, VideoUploadFileUtil.getBlockMD5(data),
                new VideoUploadHttpModel.IVideoUploadHttpResultListener() {
                    @Override
                    public <T> void onResult(VideoUploadRequestResult requestResult, T resultData) {
                        result.set(requestResult);
                        done.countDown();
                    }
                });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return VideoUploadRequestResult.DATA_REQUEST_RESULT_FAILED;
        }
        return result.get();
    }
}
