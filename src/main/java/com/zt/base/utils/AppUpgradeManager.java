/*
 * Checks an upgrade config against the installed version code, offers an upgrade dialog, downloads
 * the new APK and installs it. Calls flow from checkUpdateInfo or checkUpdate to isDownload, which
 * must run first because it fills the path fields. They then go to a dialog, to initDownload,
 * which fetches the download URL, and to dowloadApp, which writes a .tmp file. The signing
 * certificates of that file are compared with the running app's before it is renamed to .apk and
 * handed to the system installer. Download callbacks report only through mHandler messages. Forced
 * updates show progress in a modal dialog and other updates show it in notification id 0.
 */
package com.zt.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zt.base.AppManager;
import com.zt.base.R;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UpdateApiImpl;
import com.zt.base.config.Config;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.AppUpgradeConfigModel;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.UpdateApkDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpgradeManager {

    private Context mContext;
    private HttpUtils httpUtils;
    /* 下载包安装路径 */
    private String saveFileName = "";
    /**
     * File name of the partial download; it is renamed to saveFileName only after its signatures
     * match the app's.
     */
    private String tmpApk = "";
    private String savePath = "";
    /**
     * Full paths stay unset until isDownload sees external storage mounted; initDownload treats an
     * empty apkFilePath as "no SD card".
     */
    private String apkFilePath = "";
    private String tmpFilePath = "";
    private ProgressBar mProgress;
    private TextView mProgressText;
    /**
     * Message codes for mHandler; the download callbacks never touch views directly and post one
     * of these instead.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_ERROR = 3;
    private static final int DOWN_NOSDCARD = 0;
    /**
     * Written by the download progress callback and read by mHandler on DOWN_UPDATE.
     */
    private int progress;
    private String tmpFileSize;
    private String apkFileSize;
    /**
     * Notification state is built only by initNotify, which runs for non-forced updates; the
     * handler uses it only in that mode.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    private Dialog downloadDialog;
    private AppUpgradeConfigModel upgradeConfig;
    /**
     * Stays -1 until one of the check methods reads the installed version code.
     */
    private int verCode = -1;

    public AppUpgradeManager(Context context, AppUpgradeConfigModel upgradeConfig) {
        this.mContext = context;
        this.upgradeConfig = upgradeConfig;
    }

    /**
     * Returns true only when a forced-update dialog was shown. It returns false with no network,
     * reminders off, an installed version that is not older, a non-forced dialog, or any
     * exception. Example: installed 10, config 12, forced → dialog and true.
     */
    public boolean checkUpdateInfo() {
        boolean isTheNewest = false;
        try {
            if (!AppUtil.isNetworkAvailable(mContext)) {
                return false;
            }
            verCode = AppUtil.getVersionCode(mContext);
            /* 在配置开启提醒后，同时满足比当前版本高即提醒更新 */
            if (upgradeConfig.isRemind()) {
                if (verCode < upgradeConfig.getVersionCode()) {
                    boolean isDownload = isDownload();
                    if (upgradeConfig.isForceUpdate()) {
                        showNoticeDialogForced(isDownload);
                        isTheNewest = true;
                    } else {
                        showUpdateDialog(isDownload);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTheNewest;
    }

    /**
     * Unlike checkUpdateInfo it ignores isRemind and tells the user when the version is already
     * current; mContext is cast to Activity, so it must be one.
     */
    public void checkUpdate() {
        try {
            if (!AppUtil.isNetworkAvailable(mContext)) {
                return;
            }
            verCode = AppUtil.getVersionCode(mContext);
            if (verCode < upgradeConfig.getVersionCode()) {
                // isDownload must run before the dialogs because it sets the apk and tmp paths
                // that install and download use.
                boolean isDownload = isDownload();
                if (upgradeConfig.isForceUpdate()) {
                    showNoticeDialogForced(isDownload);
                } else {
                    showUpdateDialog(isDownload);
                }
            } else {
                BaseBusinessUtil.showWaringDialog((Activity) mContext, "温馨提示", "您的版本已经是最新的！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog's button either installs the file already on disk or starts a download, depending
     * on isDown.
     */
    private void showUpdateDialog(boolean isDown) {
        String title = "发现新版本，邀您升级";
        String negative = "立即升级";
        if (isDown) {
            title = "新版本已下载，立即安装";
            negative = "立即安装";
        }
        new UpdateApkDialog.Builder(mContext, title, upgradeConfig.getVersionName(), upgradeConfig.getUpgradeDesc(), negative, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isDown) {
                    installApk();
                } else {
                    initDownload();
                    ToastView.showToast("正在下载最新版本...", mContext);
                }
            }

        }).create().show();
    }

    /**
     * 检查新版本安装包是否已下载
     */
    private boolean isDownload() {
        // Chooses a file-name prefix by Config.clientType, falling back to the first value when no
        // listed type matches.
        String prefix = "weltarex_ark_";
        if (Config.clientType == Config.ClientType.ZX) {
            prefix = "zhixing_huoche_";
        } else if (Config.clientType == Config.ClientType.ZS) {
            prefix = "zhushou_huoche_";
        } else if (Config.clientType == Config.ClientType.JP) {
            prefix = "jpskb_huoche_";
        } else if (Config.clientType == Config.ClientType.QP) {
            prefix = "qiangpiao_huoche_";
        } else if (Config.clientType == Config.ClientType.GT) {
            prefix = "gaotie_huoche_";
        } else if (Config.clientType == Config.ClientType.ZXBUS) {
            prefix = "zhixing_bus_";
        } else if (Config.clientType == Config.ClientType.ZXJP) {
            prefix = "zhixing_zxjp_";
        }
        // Example: prefix p_ with version name 3.1.0 gives p_3.1.0.apk and p_3.1.0.tmp, so each
        // version has its own files.
        saveFileName = prefix + upgradeConfig.getVersionName() + ".apk";
        tmpApk = prefix + upgradeConfig.getVersionName() + ".tmp";
        // Without mounted external storage the path fields are not set here and the method reports
        // no finished download.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Config.FILE_PATH + "/update/";
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            apkFilePath = savePath + saveFileName;
            tmpFilePath = savePath + tmpApk;
        }

        File apkfile = new File(apkFilePath);
        if (apkfile.exists()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Needs isDownload to have run. An empty path posts DOWN_NOSDCARD. An existing APK is
     * installed at once. Otherwise it shows the notification (non-forced only) and asks the server
     * for the URL before downloading.
     */
    public void initDownload() {

        if (StringUtil.strIsEmpty(apkFilePath)) {
            mHandler.sendEmptyMessage(DOWN_NOSDCARD);
        } else {
            final File apkfile = new File(apkFilePath);
            if (apkfile.exists()) {
                // dissmissDialog acts only in forced mode, where showDownloadDialog created the
                // dialog before calling here.
                dissmissDialog();
                installApk();
            } else {
                if (!upgradeConfig.isForceUpdate()) {
                    initNotify();
                }
                new UpdateApiImpl().getAppDownloadUrl(new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
                    @Override
                    public void post(ApiReturnValue<String> value) {
                        // When the URL request is not ok, a download error is reported.
                        if (value.isOk()) {
                            String returnValue = value.getReturnValue();
                            dowloadApp(returnValue, apkfile);
                        } else {
                            mHandler.sendEmptyMessage(DOWN_ERROR);
                        }
                    }
                });
            }
        }

    }

    /**
     * Downloads into tmpFilePath; the true flag asks xUtils to resume a partial file already
     * present there.
     */
    public void dowloadApp(String httpUrl, final File newFile) {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        httpUtils.download(httpUrl, tmpFilePath, true, new RequestCallBack<File>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                mHandler.sendEmptyMessage(DOWN_ERROR);
            }


            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Example: current 1572864 and total 10485760 bytes give "1.50MB", "10.00MB" and
                // progress 15 (float division, then truncation).
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                tmpFileSize = decimalFormat.format(current / 1024f / 1024f) + "MB";
                apkFileSize = decimalFormat.format(total / 1024f / 1024f) + "MB";
                progress = (int) (current / (float) total * 100);
                mHandler.sendEmptyMessage(DOWN_UPDATE);
            }

            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
                // The signature check comes before the rename so an unverified file never takes
                // the .apk name that isDownload and installApk look for.
                final File tmpFile = responseInfo.result;
                if (!hasAppSignature(tmpFile)) {
                    tmpFile.delete();
                    mHandler.sendEmptyMessage(DOWN_ERROR);
                    return;
                }
                if (tmpFile.renameTo(newFile)) {
                    mHandler.sendEmptyMessage(DOWN_OVER);
                }
            }

        });
    }

    /**
     * Only forced updates have a download dialog.
     */
    private void dissmissDialog() {
        if (upgradeConfig.isForceUpdate()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * 强制升级提示对话框
     */
    private void showNoticeDialogForced(boolean isDown) {

        // A non-empty title from the config replaces the default one.
        String title = "更新提示";
        if (!StringUtil.strIsEmpty(upgradeConfig.getUpgradeTitle())) {
            title = upgradeConfig.getUpgradeTitle();
        }
        String negative = "现在升级";
        if (isDown) {
            negative = "立即安装";
        }
        // Declining calls appExit, so a forced update can only be installed or the app closed.
        // Accepting installs an existing file or opens the progress dialog and downloads.
        BaseBusinessUtil.selectDialog((Activity) mContext, new OnSelectDialogListener() {

            @Override
            public void onSelect(boolean isSelect) {
                if (isSelect) {

                    if (isDown) {
                        installApk();
                    } else {
                        showDownloadDialog();
                    }
                } else {
                    appExit();
                }
            }
        }, title, upgradeConfig.getUpgradeDesc(), "退出应用", negative, false);
    }

    private void appExit() {
        AppManager.getAppManager().AppExit(mContext);
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // The dialog is shown before its window content is set. The views looked up here are the
        // ones DOWN_UPDATE writes in forced mode.
        downloadDialog = new AlertDialog.Builder(mContext).create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        Window window = downloadDialog.getWindow();
        window.setContentView(R.layout.download_progress_dialog);
        mProgress = (ProgressBar) window.findViewById(R.id.progress);
        mProgressText = (TextView) window.findViewById(R.id.update_progress_text);
        TextView diaTitle = (TextView) window.findViewById(R.id.dialog_title);
        diaTitle.setText("正在下载新版本");
        // Neither back nor an outside touch closes it; only the handler dismisses it on
        // completion, error or missing storage.
        downloadDialog.setCancelable(false);
        initDownload();
    }

    /**
     * A file already on disk is checked again here, and a mismatching one is deleted so isDownload
     * no longer reports it. After starting the system installer the app exits.
     */
    private void installApk() {
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {
            return;
        }
        if (!hasAppSignature(apkfile)) {
            apkfile.delete();
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(new File(apkFilePath)), "application/vnd.android.package-archive");
        mContext.startActivity(i);
        appExit();

    }

    /**
     * 检查安装包签名是否与当前应用一致
     */
    @SuppressWarnings("deprecation")
    private boolean hasAppSignature(File apk) {
        // Returns false on any exception or empty signature list. The certificates are compared as
        // sets, so order and duplicates are ignored: archive {A,B} matches app {B,A}, but {A} does
        // not match {A,B}.
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            PackageInfo appInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (appInfo == null || appInfo.signatures == null || appInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(appInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private void initNotify() {
        // Every notify call in this class uses id 0, so each update replaces the previous
        // notification.
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Intent是用户点击通知时的跳转
        Intent mIntent;
        Activity ac = AppManager.getAppManager().currentActivity();
        if (ac == null || ac.isFinishing()) {
            mIntent = new Intent();
        } else {
            mIntent = new Intent();
        }

        PendingIntent pend = PendingIntent.getActivity(mContext, 0, mIntent, 0);
        mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.ic_launcher) // 设置通知显示小图标
                .setContentIntent(pend).setOngoing(true);
        mBuilder.setContentTitle("正在下载").setTicker("开始下载");
        // Indeterminate progress until the first DOWN_UPDATE sets a real value.
        mBuilder.setProgress(0, 0, true);
        mNotificationManager.notify(0, mBuilder.build());
    }

    /**
     * Turns the running notification into a tappable "finished" one whose intent opens the
     * installer for apkFilePath. FLAG_UPDATE_CURRENT refreshes any earlier pending intent with
     * request code 0.
     */
    protected void showIntentActivityNotify() {
        mBuilder.setContentTitle("下载完成").setContentText("点击进行安装").setTicker("下载完成")
                .setAutoCancel(true).setProgress(0, 0, false);
        // 实例化Intent
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkFilePath)), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // 直接调用系统的程序安装包安装
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        mNotificationManager.notify(0, mBuilder.build());
    }

    /**
     * Used for the non-forced error case: a dismissable, vibrating notification whose one-shot
     * intent carries no target.
     */
    protected void showNotify(String contentTitle, String contentText) {
        mBuilder.setContentTitle(contentTitle).setTicker(contentText).setAutoCancel(true).setProgress(0, 0, false)
                .setDefaults(Notification.DEFAULT_VIBRATE);
        // app的进行跳转intent
        Intent mIntent = new Intent();
        PendingIntent pend = PendingIntent.getActivity(mContext, 0, mIntent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(pend);
        mNotificationManager.notify(0, mBuilder.build());

    }

    // 定义show的handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Forced mode closes its dialog, non-forced mode marks the notification finished,
                // and both then try to install at once.
                case DOWN_OVER:
                    dissmissDialog();
                    if (!upgradeConfig.isForceUpdate()) {
                        showIntentActivityNotify();
                    }
                    installApk();
                    break;
                // The error is shown as a toast in forced mode, where the dialog may or may not
                // exist, and as a notification otherwise.
                case DOWN_ERROR:
                    if (upgradeConfig.isForceUpdate()) {
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        Toast.makeText(mContext, "下载出错", Toast.LENGTH_LONG).show();
                    } else {
                        showNotify("下载错误", "下载出错");
                    }
                    break;
                case DOWN_NOSDCARD:
                    // 非强制升级时没有下载对话框
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    Toast.makeText(mContext, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                    break;
                // progress is 0–100, matching the notification maximum set here.
                case DOWN_UPDATE:
                    if (upgradeConfig.isForceUpdate()) {
                        mProgress.setProgress(progress);
                        mProgressText.setText(tmpFileSize + "/" + apkFileSize);
                    } else {
                        mBuilder.setProgress(100, progress, false);
                        mNotificationManager.notify(0, mBuilder.build());
                    }
                    break;

                default:
                    break;
            }
        }
    };

}
