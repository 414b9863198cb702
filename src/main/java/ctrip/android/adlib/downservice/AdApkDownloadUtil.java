/*
 * Downloads an APK from an http(s) URL, shows its progress in a system notification and on an
 * AdDownloadProgressButton, sends tracking links at download start, download end and install, and
 * opens the package installer. One shared instance holds the context, button, app model and
 * tracking lists. setContextButton must run before checkButton or downLoadApk, because the
 * notification code and progress callbacks use the context and button directly. Progress callbacks
 * reuse one notification builder and post under a single notification id; completion swaps in a
 * new builder.
 */
package ctrip.android.adlib.downservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import ctrip.android.adlib.R;
import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.filedownloader.DownloadCallback;
import ctrip.android.adlib.filedownloader.DownloadException;
import ctrip.android.adlib.http.ADHttpClient;
import ctrip.android.adlib.nativead.model.AdApkDownModel;
import ctrip.android.adlib.nativead.util.AdAppConfigUtil;
import ctrip.android.adlib.util.ADContextHolder;
import ctrip.android.adlib.util.ADMonitorManager;
import ctrip.android.adlib.util.ADThreadUtils;
import ctrip.android.adlib.util.AdLogUtil;
import ctrip.android.adlib.util.AdStringUtil;

import java.io.File;
import java.util.List;

/**
 * app down
 */
public class AdApkDownloadUtil {
    private static final String TAG = "AdApkDownloadUtil";
    private static AdApkDownloadUtil instance;
    /**
     * Supplies the notification title and text; while null, both are empty strings.
     */
    private AdApkDownModel adApkDownModel;
    private NotificationManager notificationManager;
    /**
     * Replaced by each newCompleteNotification call; onProgress updates whichever builder is
     * current.
     */
    private Notification.Builder notification;

    private AdDownloadProgressButton mDownloadProgress;
    private Context mContext;
    private String channelId;
    /**
     * A string resource id doubles as the notification id, so every download posts into the same
     * notification slot and a new download replaces the previous notification.
     */
    private final int notificationId = R.string.ad_down_finish;
    /**
     * Guards the download-start tracking so it fires once per download; downloadApk resets it.
     */
    private boolean start;
    private List<String> downStartUrls, downEndUrls, installCompleteUrls;
    private String buType, trackingId;

    private AdApkDownloadUtil() {
    }

    private Uri checkUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || !(scheme.equals("http") || scheme.equals("https")))
            return null;
        return uri;
    }

    private void downloadApk(final String url) {
        start = false;
        AdFileDownloader.getInstance().adDownLoad(url, new AdApkTypePolicy(),
                new DownloadCallback() {
                    @Override
                    public void onProgress(long now, long total) {
                        // Fraction of bytes received: now=512, total=2048 gives 0.25, shown as 25
                        // on the notification bar and "25.0%" on the button.
                        final float progress = now * 1.0f / total;
                        try {
                            //start
                            if (now <= 4096 && !start && !AdStringUtil.isEmpty(downStartUrls)) {
                                start = true;
                                ADMonitorManager.getInstance().trackingLink(downStartUrls, buType, "downloadStart", trackingId);
                            }
                            ////finish
                            if (progress >= 1) {
                                //notification
                                newCompleteNotification(true);
                                // Completion posts an auto-cancelling done notification in place
                                // of the progress bar; the end links fire on every callback whose
                                // progress is at least 1.
                                notificationManager.notify(notificationId, notification.build());
                                ////tracking
                                if (!AdStringUtil.isEmpty(downEndUrls))
                                    ADMonitorManager.getInstance().trackingLink(downEndUrls, buType, "downloadEnd", trackingId);
                            } else {
                                //down progress
                                notification.setProgress(100, (int) (progress * 100), false);
                                // The notification uses an integer 0–100 scale, and the button
                                // gets the same percentage with one decimal place.
                                notificationManager.notify(notificationId, notification.build());
                                ////UI progress
                                mDownloadProgress.setState(AdDownloadProgressButton.STATE_DOWNLOADING);
                                mDownloadProgress.setProgressText(AdStringUtil.getContextString(R.string.ad_down_running), progress * 100);
                            }
                        } catch (Exception e) {
                            // Failures in notification or button updates are logged and swallowed,
                            // so they do not reach the downloader callback.
                            AdLogUtil.d(TAG, "onProgress error: " + e);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The button switches to install only if the downloader also reports this
                        // URL as done.
                        if (AdFileDownloader.getInstance().isDone(url)) {
                            mDownloadProgress.setState(AdDownloadProgressButton.STATE_INSTALL);
                            mDownloadProgress.setCurrentText(AdStringUtil.getContextString(R.string.ad_down_install));
                        }
                    }

                    // Errors are ignored, so the button and notification stay at the last progress
                    // shown.
                    @Override
                    public void onError(DownloadException e) {
                    }
                });
        // Creates the notification manager and posts the initial 0% notification after the
        // download is queued; onProgress depends on both fields set here.
        notification();
    }


    /**
     * Lazy creation under a class lock. All callers share this instance and therefore one context,
     * button and tracking set.
     */
    public static AdApkDownloadUtil getInstance() {
        if (instance == null) {
            synchronized (ADHttpClient.class) {
                if (instance == null) {
                    instance = new AdApkDownloadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * A new builder each time. true gives the done icon, finish text and auto-cancel; false gives
     * a progress bar at 0. On Android O and later it sets the channel and registers a
     * low-importance channel on every call.
     */
    private void newCompleteNotification(boolean isComplete) {
        notification = new Notification.Builder(mContext)
                .setContentTitle(adApkDownModel == null ? "" : adApkDownModel.appName)
                .setContentText(adApkDownModel == null ? "" : adApkDownModel.appDes)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setSound(null)
                .setOnlyAlertOnce(true);
        if (isComplete) {
            notification.setAutoCancel(true);
            notification.setSmallIcon(android.R.drawable.stat_sys_download_done);
            notification.setContentText(AdStringUtil.getContextString(R.string.ad_down_finish));
        } else {
            notification.setProgress(100, 0, false);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification.setChannelId(channelId);
            NotificationChannel channel = new
                    NotificationChannel(channelId, "download", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Needs mContext from setContextButton; otherwise getSystemService throws here.
     */
    private void notification() {
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        newCompleteNotification(false);
        notificationManager.notify(notificationId, notification.build());
    }

    /**
     * Runs the status check on a background thread. A finished file sets the button to install;
     * otherwise a download starts only when isStartDown is true. Exceptions are swallowed
     * silently.
     */
    public void checkButton(final String url, final boolean isStartDown) {
        if (checkUrl(url) == null) return;
        ADThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdLogUtil.d(TAG, "status" + AdFileDownloader.getInstance().getStatus(url));
                    if (AdFileDownloader.getInstance().isDone(url)) {
                        // View changes are posted to the button's UI thread because this runs on a
                        // background thread.
                        mDownloadProgress.post(new Runnable() {
                            @Override
                            public void run() {
                                mDownloadProgress.setState(AdDownloadProgressButton.STATE_INSTALL);
                                mDownloadProgress.setCurrentText(AdStringUtil.getContextString(R.string.ad_down_install));
                            }
                        });
                    } else if (isStartDown) {
                        downLoadApk(url);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Does nothing if the file is missing. Below Android N it passes a file URI; from N on it uses
     * a FileProvider URI with the authority package name + ".fileprovider" and grants read and
     * write access. Install tracking fires once the installer intent has been sent, not after the
     * install completes.
     */
    public void doInstallApk(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) return;
            Intent it = new Intent();
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(ADContextHolder.context,
                        AdAppConfigUtil.getPackageName() + ".fileprovider", file);
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            if (uri != null) {
                // Needed when startActivity is called from a context that is not an Activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.setAction(Intent.ACTION_VIEW);
                it.setDataAndType(uri, "application/vnd.android.package-archive");
                ADContextHolder.context.startActivity(it);
            }
            //tracking
            if (!AdStringUtil.isEmpty(installCompleteUrls))
                ADMonitorManager.getInstance().trackingLink(installCompleteUrls, buType, "installComplete", trackingId);
        } catch (Exception e) {

        }
    }

    /**
     * install api
     *
     * @param url
     */
    public void doInstallApkUrl(String url) {
        // A null path means the downloader has no file for this URL, so nothing happens.
        String path = AdFileDownloader.getInstance().getFilePath(url);
        if (path != null)
            doInstallApk(path);
    }

    public void downLoadApk(String downloadUrl) {
        // URLs other than http(s) are dropped without notice.
        if (checkUrl(downloadUrl) == null) return;
        downloadApk(downloadUrl);
    }

    public void pauseDownload(String url) {
        AdFileDownloader.getInstance().pauseCall(url);
    }

    public void resumeDownload(String url) {
        AdFileDownloader.getInstance().resumeCall(url);
    }

    public void setAdApkModel(AdApkDownModel adApkModel) {
        this.adApkDownModel = adApkModel;
    }

    public void setContextButton(Context context, AdDownloadProgressButton downloadProgressButton) {
        this.mContext = context;
        this.mDownloadProgress = downloadProgressButton;
        // The channel id is the package name with "adDownApk" appended: "com.example.app" gives
        // "com.example.appadDownApk".
        channelId = context.getPackageName() + "adDownApk";
    }

    /**
     * trackingId comes before buType in the parameter list, the reverse of the order in which they
     * are assigned.
     */
    public void setDownTrackUrls(List<String> downStartUrls, List<String> downEndUrls, List<String> installCompleteUrls, String trackingId, String buType) {
        this.downStartUrls = downStartUrls;
        this.downEndUrls = downEndUrls;
        this.installCompleteUrls = installCompleteUrls;
        this.buType = buType;
        this.trackingId = trackingId;
    }
}
