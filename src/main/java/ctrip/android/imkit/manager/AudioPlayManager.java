/*
 * Plays chat voice messages. playAudioAnyway plays a local file directly when it exists; otherwise
 * it downloads the message's audio URL through IMAudioDownloader, records monitor metrics, and
 * plays the downloaded file. Playback goes through the CTChatPlayerManager for the given context,
 * and its events are relayed to the caller's IMAudioPlayAndLoadCallback, with complete, stop and
 * error also written as dev traces. Download start and finish callbacks are posted to the UI
 * thread through ThreadUtils. The class is used as a lazily created singleton, and stopAnyway
 * halts whatever that player is playing.
 */
package ctrip.android.imkit.manager;

import android.content.Context;
import android.text.TextUtils;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imlib.sdk.callback.IMAudioPalyCallBack;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.support.IMAudioDownloader;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.kit.utils.IMTextUtil;

import hotfix.patch.dispatch.ASMUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频语音播放
 *
 */
public class AudioPlayManager {
    private static AudioPlayManager instance;

    public static AudioPlayManager instance() {
        if (ASMUtils.getInterface("", 1) != null) {
            return (AudioPlayManager) ASMUtils.getInterface("", 1).dispatch(1, new Object[0], null);
        }
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    /**
     * 下载音频文件后播放
     *
     * @param context
     * @param message
     * @param audioFile
     * @param needRetry
     * @param callback
     */
    public void playAudioAnyway(final Context context, final IMMessage message, final String audioFile,
                                boolean needRetry, final IMAudioPlayAndLoadCallback callback) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).dispatch(2,
                    new Object[]{context, message, audioFile, Byte.valueOf((byte) (needRetry ? 1 : 0)), callback},
                    this);
            return;
        }
        // A null or empty path leaves file null, which sends the call down the download branch.
        File file = null;
        if (!TextUtils.isEmpty(audioFile)) {
            file = new File(audioFile);
        }
        if (file != null && file.exists()) {
            // The url only feeds the play-trace logs. It comes from the IMAudioMessage content, or
            // is empty when the message carries none.
            playAudioFromPath(context,
                    (message != null && message.getContent() != null
                            && message.getContent() instanceof IMAudioMessage)
                            ? ((IMAudioMessage) message.getContent()).getUrl() : "",
                    audioFile, callback);
        } else {
            // onDownloadStarted is posted to the UI thread before the download request is made.
            if (callback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("", 1) != null) {
                            ASMUtils.getInterface("", 1).dispatch(1, new Object[0], this);
                            return;
                        }
                        callback.onDownloadStarted();
                    }
                });
            }
            // 请求音频数据
            final IMAudioMessage content = (IMAudioMessage) message.getContent();
            //log
            final Map<String, Object> map = new HashMap();
            map.put("audioUrl", content.getUrl());
            map.put("", "0");
            map.put("msgId", message.getMessageId());
            map.put("localId", message.getLocalId());
            map.put("", message.getBizType());
            map.put("duration", content.getDuration() + "");
            map.put("realSize", content.getSize() + "");
            // The start event carries 0.0 as its value. The success, retry and fail events carry
            // the elapsed download time instead.
            IMActionLogUtil.logMonitor("o_im_audio_download", 0.0, map);
            // The start time is kept for downloadInterval. For example, a start at 1000 ms and a
            // result at 1350 ms give a 350 ms interval in the monitor log.
            final long current = System.currentTimeMillis();
            final String url = (content != null ? content.getUrl() : "");
            IMAudioDownloader.downloadAudioFile(url,
                    new IMResultCallBack<IMAudioDownloader.DownResultInfo>() {

                        @Override
                        public void onResult(ErrorCode errorCode, IMAudioDownloader.DownResultInfo downResultInfo,
                                             Exception exception) {
                            if (ASMUtils.getInterface("", 1) != null) {
                                ASMUtils.getInterface("", 1).dispatch(1,
                                        new Object[]{errorCode, downResultInfo, exception}, this);
                                return;
                            }
                            final String audioFilePath = downResultInfo.localFilePath;
                            long downloadInterval = System.currentTimeMillis() - current;
                            // Success needs both the SUCCESS code and a non-empty local path.
                            // Anything else counts as failure.
                            if (ErrorCode.SUCCESS == errorCode && !TextUtils.isEmpty(audioFilePath)) {

                                File file = new File(audioFilePath);
                                if (file.exists()) {
                                    try {
                                        // Records the byte length actually on disk, next to the
                                        // realSize taken from the message content earlier.
                                        map.put("dLoadSize", "" + file.length());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                IMActionLogUtil.logMonitor("o_im_audio_download_success",
                                        downloadInterval, map);
                                if (callback != null) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ASMUtils.getInterface("", 1) != null) {
                                                ASMUtils.getInterface("", 1).dispatch(1, new Object[0], this);
                                                return;
                                            }
                                            callback.onDownloadComplete(true, audioFilePath);
                                        }
                                    });
                                }
                                // 播放音频
                                playAudioFromPath(context, url, audioFilePath, callback);
                            } else {
                                // On failure the returned path and the exception text (message and
                                // cause, or empty) are added for the retry or fail event.
                                map.put("audioPath", audioFilePath);
                                map.put("failReason",
                                        (exception != null ? (exception.getMessage() + " & " + exception.getCause())
                                                : ""));
                                // needRetry allows a single retry, because the recursive call
                                // passes false. For example, a call with true that fails logs a
                                // retry and calls again with false; if that fails too, it logs a
                                // fail, shows the toast and reports onDownloadComplete(false). The
                                // retry first checks the local file again and fires
                                // onDownloadStarted once more.
                                if (needRetry) {
                                    IMActionLogUtil.logMonitor("o_im_audio_download_retry",
                                            downloadInterval, map);
                                    playAudioAnyway(context, message, audioFile, false, callback);
                                } else {
                                    IMActionLogUtil.logMonitor("o_im_audio_download_fail",
                                            downloadInterval, map);
                                    if (callback != null) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (ASMUtils.getInterface("", 1) != null) {
                                                    ASMUtils.getInterface("", 1).dispatch(1, new Object[0], this);
                                                    return;
                                                }
                                                // The failure toast is shown only when a callback
                                                // was given, inside the same UI-thread task that
                                                // reports the failure.
                                                ChatCommonUtil
                                                        .showToast(
                                                                IMTextUtil.getString(context,
                                                                        R.string.imkit_audio_download_failed));
                                                callback.onDownloadComplete(false,
                                                        downResultInfo.localFilePath);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 播放音频文件
     *
     * @param context
     * @param url
     * @param audioFile
     * @param callback
     */
    private void playAudioFromPath(final Context context, final String url, final String audioFile,
                                   final IMAudioPlayAndLoadCallback callback) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).dispatch(3, new Object[]{context, url, audioFile, callback}, this);
            return;
        }
        // Each player event checks for a null callback, so a call with no callback still plays and
        // still logs.
        CTChatPlayerManager.getInstance(context).play(audioFile, new IMAudioPalyCallBack() {
            @
                    Override
            public void onPrepared() {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                // 开始音频播放回调
                if (callback != null)
                    callback.onAudioStarted();
            }

            @
                    Override
            public void onComplete() {
                if (ASMUtils.getInterface("", 2) != null) {
                    ASMUtils.getInterface("", 2).dispatch(2, new Object[0], this);
                    return;
                }
                //log
                Map<String, Object> map = new HashMap();
                map.put("audioPath", audioFile);
                map.put("url", url);
                map.put("status", "play complete");
                map.put("size", FileUtil.getFileSize(audioFile) + "");
                IMActionLogUtil.logDevTrace("dev_im_audio_play", map);
                // 播放完成的回调
                if (callback != null)
                    callback.onAudioFinished();
            }

            @
                    Override
            public void onStop() {
                if (ASMUtils.getInterface("", 5) != null) {
                    ASMUtils.getInterface("", 5).dispatch(5, new Object[0], this);
                    return;
                }
                //log
                Map<String, Object> map = new HashMap();
                map.put("audioPath", audioFile);
                map.put("url", url);
                map.put("status", "play stop");
                map.put("size", FileUtil.getFileSize(audioFile) + "");
                IMActionLogUtil.logDevTrace("dev_im_audio_play", map);
                if (callback != null)
                    callback.onAudioStop();
            }

            @
                    Override
            public void onPause() {
                if (ASMUtils.getInterface("", 3) != null) {
                    ASMUtils.getInterface("", 3).dispatch(3, new Object[0], this);
                    return;
                }
                // Pause is reported as onAudioStop and resume as onAudioStarted, so callers only
                // see a started and a stopped state. Neither one is traced.
                if (callback != null)
                    callback.onAudioStop();
            }

            @Override
            public void onError(int what, int extra) {
                if (ASMUtils.getInterface("", 6) != null) {
                    ASMUtils.getInterface("", 6).dispatch(6, new Object[]{what, extra}, this);
                    return;
                }
                // The local file is deleted before the trace is built, so the size is read after
                // the deletion, and the next playAudioAnyway for this path has to download again.
                FileUtil.deleteFileFromSdcard(audioFile);
                //log
                Map<String, Object> map = new HashMap();
                map.put("audioPath", audioFile);
                map.put("url", url);
                map.put("status", "play error");
                map.put("size", FileUtil.getFileSize(audioFile) + "");
                map.put("what", String.valueOf(what));
                map.put("extra", String.valueOf(extra));
                IMActionLogUtil.logDevTrace("dev_im_audio_play", map);
                // Errors reach the caller as onAudioFinished, the same callback used for normal
                // completion.
                if (callback != null)
                    callback.onAudioFinished();

            }

            @
                    Override
            public void onResume() {
                if (ASMUtils.getInterface("", 4) != null) {
                    ASMUtils.getInterface("", 4).dispatch(4, new Object[0], this);
                    return;
                }
                if (callback != null)
                    callback.onAudioStarted();
            }
        });
    }

    /**
     * 任何情况都停止当前语音播放
     *
     * @param context
     */
    public void stopAnyway(Context context) {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).dispatch(4, new Object[]{context}, this);
            return;
        }
        // A null context falls back to the application context, so playback can be stopped without
        // an Activity.
        CTChatPlayerManager.getInstance(context == null ? BaseContextUtil.getApplicationContext() : context).stop();
    }

}
