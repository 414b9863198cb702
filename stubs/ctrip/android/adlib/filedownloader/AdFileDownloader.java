// Stand-in for the ad SDK's file downloader. The ad service is not served here: a file counts as downloaded when
// it is already in the ad folder, and a new download ends at once in its callback's onError.
package ctrip.android.adlib.filedownloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ctrip.android.adlib.util.ADThreadUtils;

public class AdFileDownloader {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_DONE = 3;
    private static final AdFileDownloader INSTANCE = new AdFileDownloader();
    private final Map<String, AdFileTypePolicy> policies = new HashMap<>();

    public static AdFileDownloader getInstance() {
        return INSTANCE;
    }

    private File getFile(String url) {
        AdFileTypePolicy policy = policies.get(url);
        return (policy != null ? policy : new AdFileTypePolicy()).getFile(url);
    }

    public boolean isDone(String url) {
        return url != null && getFile(url).exists();
    }

    public int getStatus(String url) {
        return isDone(url) ? STATUS_DONE : STATUS_NONE;
    }

    public String getFilePath(String url) {
        return url == null ? "" : getFile(url).getAbsolutePath();
    }

    public String getImageLocalFilePath(String url) {
        return getFilePath(url);
    }

    public void enqueue(DefaultDownloadConfig config) {
        if (config.fileTypePolicy != null && config.url != null) {
            policies.put(config.url, config.fileTypePolicy);
        }
        adDownLoad(config.url, config.fileTypePolicy, config.callback);
    }

    public void adDownLoad(final String url, AdFileTypePolicy policy, final DownloadCallback callback) {
        if (policy != null && url != null) {
            policies.put(url, policy);
        }
        ADThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (isDone(url)) {
                    callback.onSuccess(getFilePath(url));
                } else {
                    callback.onError(new DownloadException("ad files are not served: " + url));
                }
            }
        });
    }

    /** Forgets a URL (its file was dropped). */
    public void clearCall(String url) {
        policies.remove(url);
    }

    public void pauseCall(String url) {
    }

    public void resumeCall(String url) {
    }
}
