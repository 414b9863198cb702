// Stand-in for Ctrip's file downloader callback.
package ctrip.business.filedownloader;

public interface DownloadCallback {
    void onError(DownloadException e);

    void onProgress(long current, long total);

    void onSuccess(String file);
}
