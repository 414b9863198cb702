// Stand-in for Ctrip's file downloader error.
package ctrip.business.filedownloader;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
