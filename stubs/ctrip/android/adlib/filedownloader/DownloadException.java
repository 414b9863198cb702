// Stand-in for the ad SDK's file downloader: why a download failed.
package ctrip.android.adlib.filedownloader;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
