package ctrip.android.imlib.sdk.support;

import java.util.ArrayList;

/**
 * One upload of chat files (images, voice, documents); cancelling it stops the files not sent yet.
 */
public class CtripFileUploader {
    private volatile boolean cancelled;
    private volatile UploadFileListCallBack callBack;

    public CtripFileUploader() {
    }

    public CtripFileUploader(UploadFileListCallBack callBack) {
        this.callBack = callBack;
    }

    public void cancelAll() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** A later send of the same message takes over the results of the upload under way. */
    public void updateCallBack(UploadFileListCallBack callBack) {
        this.callBack = callBack;
    }

    public UploadFileListCallBack getCallBack() {
        return callBack;
    }

    public interface UploadFileListCallBack {
        void complete(ArrayList<UploadResultInfo> uploadResultInfoList);

        void process(UploadResultInfo uploadResultInfo);
    }

    /** The result of one file: the local file, whether it went up, and where it now is. */
    public static class UploadResultInfo {
        public String localFilePath;
        public boolean uploadResult;
        public String remoteFilePath;
        public String coverUrl;
    }
}
