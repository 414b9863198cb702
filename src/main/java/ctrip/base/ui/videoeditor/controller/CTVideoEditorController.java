/*
 * Runs the trimming and optional compression of a chosen video for CTVideoEditorActivity.
 * startCutVideo shows loading and starts a VideoCutOperation. When the cut finishes, the result
 * either goes straight to the view (ORIGINAL quality) or goes to CompressTask, an AsyncTask that
 * drives VideoCompressController. The task sends progress and its outcome back through a weak
 * reference to this controller, which posts them to the UI thread. cancleCutAndCompress stops
 * whichever stage exists, and a cancelled task clears its reference so that its later callbacks
 * are dropped.
 */
package ctrip.base.ui.videoeditor.controller;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.base.ui.videoeditor.CTVideoEditorActivity;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.videocompress.VideoCompressConfig;
import ctrip.base.ui.videoeditor.videocompress.VideoCompressController;
import ctrip.base.ui.videoeditor.videocompress.VideoCompressUtil;
import ctrip.base.ui.videoeditor.videocompress.VideoCutOperation;
import ctrip.base.ui.videoeditor.videocompress.VideoCutVideoListener;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CTVideoEditorController {
    private CTVideoEditorActivity view;
    /**
     * Replaced on each doCompressJob call, so a cancel reaches only the most recent task.
     */
    private CompressTask compressTask;

    private VideoCutOperation videoCutOperation;//用于视频裁剪处理

    public CTVideoEditorController(CTVideoEditorActivity view) {
        this.view = view;
    }

    private void dismissLoading() {
        view.dismissLoading();
    }

    /**
     * 执行压缩编码
     */
    private void doCompressJob(String inputFile, String outPutFile) {
        compressTask = new CompressTask(inputFile, outPutFile, this);
        // Runs the task on its own executor rather than AsyncTask's default one, so it does not
        // wait behind other AsyncTasks.
        Executor linearExecutor = Executors.newSingleThreadExecutor();
        compressTask.executeOnExecutor(linearExecutor);
    }

    /**
     * Static so that the static CompressTask can call it without a controller. It fixes a 0.67
     * width-to-height ratio and a bitrate of 1024 * 1800 = 1,843,200.
     */
    public static VideoCompressConfig getVideoCompressConfig() {
        VideoCompressConfig fixedWHConfig = new VideoCompressConfig();
        fixedWHConfig.width_height_ratio = 0.67f; // 宽高比
        fixedWHConfig.video_bitrate = 1024 * 1800;

        return fixedWHConfig;
    }

    /**
     * Static nested class that holds the controller only weakly, so a running compression does not
     * keep the controller and its activity reachable. The Long parameters are ignored by
     * doInBackground.
     */
    private static class CompressTask extends AsyncTask<Long, Integer, Boolean> {

        private WeakReference<CTVideoEditorController> controllerRef;

        private VideoCompressController compressController;
        private String inputPath;
        private String outputPath;

        public CompressTask(String inputPath, String outputPath, CTVideoEditorController controller) {
            this.inputPath = inputPath;
            this.outputPath = outputPath;
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Deletes only inputPath, the cut intermediate. It is called at the end of onPostExecute,
         * so the input is removed after both success and failure.
         */
        private void deleteInputFileAsync() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(inputPath)) {
                        VideoCompressUtil.deleteFile(new File(inputPath));
                    }
                }
            }).start();
        }

        /**
         * Removes the input, the output and the given temporary file, hides the loading indicator
         * if the controller is still alive, and always shows the failure toast.
         */
        private void handleFailure(String tempOutPutPath) {
            deleteTempFiles(tempOutPutPath);
            if (controllerRef != null && controllerRef.get() != null) {
                controllerRef.get().dismissLoading();
            }
            CommonUtil.showToast("视频压缩失败");
        }

        /**
         * cancel(true) comes first so that AsyncTask skips onPostExecute. compressController is
         * copied to a local because doInBackground assigns it on another thread. Nulling
         * controllerRef makes onProgressUpdate and onPostExecute return early.
         */
        public void cancelCompress() {
            cancel(true);
            final VideoCompressController temp = compressController;
            if (temp != null) {
                temp.cancelVideoCompress();
            }
            this.controllerRef = null;
            this.compressController = null;
            deleteTempFiles(null);
        }

        /**
         * Null or empty paths are skipped. The deletions run on a new thread so the caller does
         * not block on file I/O.
         */
        private void deleteTempFiles(final String tempOutPutPath) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(inputPath)) {
                        VideoCompressUtil.deleteFile(new File(inputPath));
                    }
                    if (!TextUtils.isEmpty(outputPath)) {
                        VideoCompressUtil.deleteFile(new File(outputPath));
                    }
                    if (!TextUtils.isEmpty(tempOutPutPath)) {
                        VideoCompressUtil.deleteFile(new File(tempOutPutPath));
                    }
                }
            }).start();
        }

        @Override
        protected Boolean doInBackground(Long... longs) {
            long duration = 0; // ms
            try {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(inputPath);
                // extractMetadata can return null, and Long.parseLong(null) throws
                // NumberFormatException. That case, like any failure in setDataSource, returns
                // false and leads to handleFailure.
                duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                return false;
            }


            // A zero duration would make the division in the progress callback throw
            // ArithmeticException.
            if (duration == 0) {
                return false;
            }
            final long finalDuration = duration;
            compressController = new VideoCompressController();
            compressController.setCompressCallback(new VideoCompressController.CompressCallback() {
                @Override
                public void onProgressUpdate(long progressTimeMs) {
                    int precent = (int) (progressTimeMs / finalDuration);
                    publishProgress(precent);
                }
            });
            // Only the success flag is returned; the compressed file itself is read later from
            // compressController.getCompressedFile().
            Boolean result = compressController.convertVideo(inputPath, getVideoCompressConfig());
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (controllerRef != null) {
                CTVideoEditorController controller = controllerRef.get();
                if (controller != null) {
                    int percent = values[0];
                    controller.updateCompressProgress(percent);
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // The reference is null after cancelCompress, or its target is gone if the controller
            // has been garbage-collected.
            if (controllerRef == null || controllerRef.get() == null) {
                // 说明已经被取消
                return;
            }
            if (success) {
                if (compressController != null && compressController.getCompressedFile() != null) {
                    // The compressor's file becomes lastVideoUrl, while the task's outputPath (the
                    // cut destination) is passed as the third argument.
                    String outpoutPath = compressController.getCompressedFile().getPath();

                    if (!TextUtils.isEmpty(outpoutPath) && new File(outpoutPath).exists()) {
                        controllerRef.get().onVideoHandleDone(true, outpoutPath,outputPath);
                    } else {
                        handleFailure(outpoutPath);
                    }
                }
            } else {
                // Passing null deletes only the input and output paths.
                handleFailure(null);
            }
            deleteInputFileAsync();
        }
    }


    /**
     * Called both from the cut listener and from onPostExecute, so the work is posted to the UI
     * thread before it touches the view.
     */
    private void onVideoHandleDone(final boolean isVideoCompressed, final String lastVideoUrl, final String appExternalFilesPath) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.onVideoHandleDone(isVideoCompressed,lastVideoUrl,appExternalFilesPath);
            }
        });
    }

    private void updateCompressProgress(final int precent) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.updateCompressProgress(precent);
            }
        });
    }


    /**
     * Either stage may not have started yet, so each is cancelled only if it exists.
     */
    public void cancleCutAndCompress() {
        if (videoCutOperation != null) {
            videoCutOperation.cancelCutVideo();
        }
        if (compressTask != null) {
            compressTask.cancelCompress();
        }
    }

    /**
     * selectObj, startTime and lastTime are passed unchanged to VideoCutOperation.
     */
    public void startCutVideo(final VideoEditConfig.VideoQualityType qualityType, final String oldFilePath, Object selectObj, int startTime, int lastTime) {
        view.showLoading();

        videoCutOperation = new VideoCutOperation();
        VideoCutVideoListener cutVideoListener = new VideoCutVideoListener() {
            @Override
            public void onStartCut() {
            }

            @Override
            public void onFinishCut(final String oldFileAbsPath, final String newFilePath) {
                // Every quality other than ORIGINAL is compressed, with the cut output's absolute
                // path used as the compression input.
                if (qualityType != VideoEditConfig.VideoQualityType.ORIGINAL) { // 需要压缩
                    doCompressJob(oldFileAbsPath, newFilePath);
                } else { // 原视频 不需要压缩
                    // Reports the result as not compressed and gives the view the two cut paths as
                    // they are.
                    onVideoHandleDone(false, oldFileAbsPath, newFilePath);
                }
            }

            @Override
            public void onErro() {
            }

            @Override
            public void onCancel() {
            }
        };
        videoCutOperation.startCutVideo(oldFilePath, selectObj, startTime, lastTime, cutVideoListener);
    }
}
