/*
 * Packs upload result details into a new VideoUploadTaskInfo and hands a status change on to a
 * listener. The three combine overloads chain: the shortest leaves channel and file path null, the
 * middle one sets the four text fields, and the widest adds the duration and the completion
 * response on top.
 */
package ctrip.business.videoupload.util;

import ctrip.business.videoupload.bean.VideoFileUploadStatus;
import ctrip.business.videoupload.bean.VideoUploadTaskInfo;
import ctrip.business.videoupload.http.response.VideoUploadCompleteResponse;
import ctrip.business.videoupload.manager.VideoUploadManager;

/**
 * Builds the task info of a status change and hands it to the caller's listener.
 */
public class VideoUploadStatusChangeUtil {

    public static void onUploadStatusChange(VideoUploadManager.IVideoUploadListener listener,
                                            VideoFileUploadStatus status, VideoUploadTaskInfo taskInfo) {
        // A null listener drops the change silently, so callers need not check for one.
        if (listener != null) {
            listener.onUploadStatusChange(status, taskInfo);
        }
    }

    public static VideoUploadTaskInfo combineVideoUploadTaskInfo(String errorMessage, String toastMessage) {
        // For cases where only the messages are known; channel and file path stay null.
        return combineVideoUploadTaskInfo(null, null, errorMessage, toastMessage);
    }

    public static VideoUploadTaskInfo combineVideoUploadTaskInfo(String channel, String filePath,
                                                                 String errorMessage, String toastMessage) {
        // Every call builds a fresh object, so no info is shared between reports.
        VideoUploadTaskInfo info = new VideoUploadTaskInfo();
        info.setChannel(channel);
        info.setFilePath(filePath);
        info.setErrorMessage(errorMessage);
        info.setToastMessage(toastMessage);
        return info;
    }

    public static VideoUploadTaskInfo combineVideoUploadTaskInfo(String channel, String filePath, String errorMessage,
                                                                 String toastMessage, long taskDuration,
                                                                 VideoUploadCompleteResponse completeResponse) {
        // Reuses the four-argument form, so the text fields are filled the same way in every
        // overload.
        VideoUploadTaskInfo info = combineVideoUploadTaskInfo(channel, filePath, errorMessage, toastMessage);
        info.setTaskDuration(taskDuration);
        info.setVideoUploadCompleteInfo(completeResponse);
        return info;
    }
}
