// Stand-in for the ad SDK's file downloader: progress, success (local path) or failure of one download.
package ctrip.android.adlib.filedownloader;

public interface DownloadCallback {
    void onProgress(long bytesDone, long totalBytes);

    void onSuccess(String filepath);

    void onError(DownloadException e);
}
