/*
 * Records a video from the device camera and returns it to the caller. onCreate reads limits from
 * the launching intent and builds the views; the surface callbacks and onResume open the camera
 * preview. Tapping the record button runs startRecord, which hands the unlocked camera to a
 * MediaRecorder and starts a 50 ms Timer. Each tick posts to mHandler, which updates the clock,
 * the progress ring and a blinking dot, and stops at the maximum length. A successful stopRecord
 * passes the file path to the callback registered under requestId and closes the page; a failed or
 * cancelled one deletes the file.
 */
package ctrip.base.ui.videoeditor;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.permission.PermissionListener;
import ctrip.android.basebusiness.permission.PermissionsDispatcher;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.base.ui.videoeditor.utils.VideoCameraHelper;
import ctrip.base.ui.videoeditor.utils.VideoEditConst;
import ctrip.base.ui.videoeditor.utils.VideoEditDeviceUtil;
import ctrip.base.ui.videoeditor.utils.VideoRecordUtil;
import ctrip.base.ui.videoeditor.view.VideoRecordProgressView;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;

import i18n.res.text.tips.LocaleFormatter;
import i18n.res.text.tips.LocaleSource;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频录制页面
 */
public class CTVideoRecordActivity extends CtripBaseActivity implements SurfaceHolder.Callback, View.OnClickListener, PermissionListener {
    public static final String TAG = "CTVideoRecordActivity";
    private String requestId;
    /**
     * Owned by this page between initCamera and releaseCamera; it is null while paused, and
     * onResume reopens the camera when it finds it null.
     */
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private MediaRecorder mRecorder;

    private View mCancelBtn, mCameraSwitcher;

    private LinearLayout mTopMenu;
    private VideoRecordProgressView recordButton;
    private TextView recordTime;
    private TextView recordDot;
    private String mCurrentPath;
    /**
     * Written by the orientation listener and read once per recording in startRecord to pick the
     * rotation hint; until the listener first reports it holds 0, which matches no named branch
     * there.
     */
    private int mScreenExifOrientation;
    /**
     * Toggled by switchCamera between the default and the front camera id; startRecord compares it
     * with the default id to choose a rotation hint.
     */
    private int cameraId;
    private OrientationEventListener mScreenOrientationEventListener;
    private boolean isRecording = false;
    private Timer timer = new Timer();
    /**
     * Milliseconds recorded so far, reset to 0 by startTiming and advanced by 50 on each handler
     * tick, so count / 1000 is the whole seconds elapsed.
     */
    private int count;
    private ObjectAnimator recordDotAnimator = null;
    private boolean isSaveVideo;
    private Camera.Parameters myParameters;
    private static final int WHAT_VIDEO_RECORD_UPDATE_PROGRESS = 1;
    /**
     * Bounds in seconds: getIntentData caps the maximum at 300 and treats a minimum below 1 as
     * unset, using 5.
     */
    private static final int VIDEO_RECORD_TIME_MAX_LIMIT = 300;
    private static final int VIDEO_RECORD_TIME_MIN_LIMIT = 1;
    private static final int VIDEO_RECORD_TIME_MIN_DEFAULT = 5;
    private boolean isCountDown;// 是否显示倒计时
    private int videoTimeMax;
    private int videoTimeMin;
    private int recordQuality = CamcorderProfile.QUALITY_720P;
    private String videoTimeMinTips;

    /**
     * The public folder is used when the caller asked to save the video, and successRecordVideo
     * then has the media scanner index the file.
     */
    private String getDirPath() {
        return isSaveVideo ? VideoEditConst.VIDEO_RECORD_FOLDER_PUBLIC : VideoEditConst.VIDEO_RECORD_FOLDER_PRIVATE;
    }


    /**
     * A null intent returns with the defaults; a missing config closes the page, since none of the
     * limits can be set.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        requestId = getIntent().getStringExtra("requestid_key");
        VideoRecordConfig config = (VideoRecordConfig) getIntent().getSerializableExtra("video_record_config_key");
        if (config == null) {
            finish();
            return;
        }

        isCountDown = config.isCountDown();
        isSaveVideo = config.isSaveVideo();
        int videoTimeMaxConfig = config.getVideoTimeMaxLenth();
        int videoTimeMinConfig = config.getVideoTimeMinLenth();
        // 校验录制时间
        if (videoTimeMinConfig < VIDEO_RECORD_TIME_MIN_LIMIT) {
            videoTimeMin = VIDEO_RECORD_TIME_MIN_DEFAULT;
        } else {
            videoTimeMin = videoTimeMinConfig;
        }

        if (videoTimeMaxConfig < videoTimeMin || videoTimeMaxConfig > VIDEO_RECORD_TIME_MAX_LIMIT) {
            videoTimeMax = VIDEO_RECORD_TIME_MAX_LIMIT;
        } else {
            videoTimeMax = videoTimeMaxConfig;
        }
        // Built once here so the too-short toast in onClick needs no formatting at tap time.
        videoTimeMinTips = String.format(LocaleFormatter.getTipsFormat(LocaleSource.getLocale()), videoTimeMin);
        // Any setting other than 480P, including none, records at 720P.
        recordQuality = config.getRecordQuality() == VideoRecordConfig.RecordQuality.QUALITY_480P ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_720P;
    }

    /**
     * initOrientation must run first, as it creates the listener enabled here.
     */
    private void initListener() {
        mScreenOrientationEventListener.enable();
        mCancelBtn.setOnClickListener(this);
        mCameraSwitcher.setOnClickListener(this);
        recordButton.setOnClickListener(this);
    }


    /**
     * Registers this activity for surface events, so surfaceCreated can open the camera once the
     * surface exists.
     */
    private void initOrientation() {
        cameraId = VideoCameraHelper.getDefaultCameraID();
        SurfaceHolder holder = mSurfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mScreenOrientationEventListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int orientation) {
                // The listener reports degrees; 90 falls in 45..134 and maps to ROTATE_180. Any
                // value outside the three bands, including the unknown value -1 reported when the
                // device lies flat, maps to ROTATE_90.
                if (45 <= orientation && orientation < 135) {
                    mScreenExifOrientation = ExifInterface.ORIENTATION_ROTATE_180;
                } else if (135 <= orientation && orientation < 225) {
                    mScreenExifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
                } else if (225 <= orientation && orientation < 315) {
                    mScreenExifOrientation = ExifInterface.ORIENTATION_NORMAL;
                } else {
                    mScreenExifOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                }
            }
        };
    }


    private void initView() {
        mCancelBtn = findViewById(R.id.video_record_cancel_btn);
        mCameraSwitcher = findViewById(R.id.video_record_camera_switcher);
        mSurfaceView = findViewById(R.id.video_record_surfaceview);

        recordButton = findViewById(R.id.video_record_start_button);
        // The ring's total is the maximum length in seconds, matching the seconds value that the
        // handler passes to setProgress.
        recordButton.setmTotalProgress(videoTimeMax);
        recordTime = findViewById(R.id.video_record_time);

        recordDot = findViewById(R.id.video_record_dot);

        mTopMenu = findViewById(R.id.video_record_top_menu);

        // The dot stays laid out but transparent; the handler's animator blinks it only while
        // recording.
        recordDot.setVisibility(View.VISIBLE);
        recordDot.setAlpha(0);

        // Pushes the top menu below the status bar, since onCreate may make the status bar
        // transparent over the content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mTopMenu.getLayoutParams());
        int top = CtripStatusBarUtil.getStatusBarHeight(this);
        params.setMargins(0, top, 0, 0);
        mTopMenu.setLayoutParams(params);
    }

    /**
     * Returns false at once when either permission is missing, and asks for both with request code
     * 100; the result arrives later in onRequestPermissionsResult, so the action that called this
     * is dropped and must be tapped again.
     */
    private boolean isPermissionGranted() {
        boolean hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
        boolean hasAudioPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED;
        if (!hasCameraPermission || !hasAudioPermission) {
            PermissionsDispatcher.checkPermissions(CTVideoRecordActivity.this, 100, this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            return false;
        }
        return true;
    }

    /**
     * Only checks that external storage is mounted; startRecord checks separately that the target
     * folder can be written.
     */
    private boolean prepareVideoRecorder() {
        if (!VideoRecordUtil.isSDCardMounted()) {
            Toast.makeText(this, "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The preview callback is cleared before stopping so no frame is delivered during release.
     * Nulling the field lets onResume and switchCamera see that the camera has to be opened again.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 设置预览高宽
     */
    private void setPreviewSize() {
        // Needs myParameters from initCamera; the chosen size is applied only when initCamera
        // calls setParameters.
        List<Camera.Size> mSupportedPreviewSizes = myParameters.getSupportedPreviewSizes();
        Camera.Size size = VideoRecordUtil.getPropPreviewSize(CTVideoRecordActivity.this, mSupportedPreviewSizes);
        myParameters.setPreviewSize(size.width, size.height);
    }

    /**
     * The checks before the try run in order and each returns with a toast. The recorder is
     * created lazily and reused after stopRecord resets it; surfaceDestroyed releases it, and the
     * next call creates a new one.
     */
    private void startRecord() {
        if (!isPermissionGranted() || !VideoRecordUtil.isHasCameraPermission(mCamera)) {
            CommonUtil.showToast("请打开摄像和录音权限");
            return;
        }
        if (!prepareVideoRecorder()) {
            return;
        }
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        }

        if (VideoEditDeviceUtil.isVivo() && !VideoEditDeviceUtil.isHasRecordPermission()) {
            CommonUtil.showToast("请打开摄像和录音权限");
            return;
        }

        boolean isSubThreadCanSDWrite = VideoEditDeviceUtil.canSDWrite(getDirPath());
        if (!isSubThreadCanSDWrite) {
            CommonUtil.showToast("SD卡不可用，请检查SD卡");
            return;
        }
        mCameraSwitcher.setVisibility(View.GONE);
        try {
            // The camera must be unlocked before MediaRecorder can take it. Both sources must be
            // set before setProfile, which then fills in the output format, encoders and size for
            // the chosen quality.
            mCamera.unlock();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // 设置视频格式
            CamcorderProfile profile = CamcorderProfile.get(recordQuality);
            mRecorder.setProfile(profile);

            mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            // 按屏幕方向和当前摄像头设置视频旋转角度
            if (mScreenExifOrientation == ExifInterface.ORIENTATION_NORMAL) {

                if (cameraId == VideoCameraHelper.getDefaultCameraID()) {
                    mRecorder.setOrientationHint(0);
                } else {
                    mRecorder.setOrientationHint(180);
                }
            } else if (mScreenExifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                if (cameraId == VideoCameraHelper.getDefaultCameraID()) {
                    mRecorder.setOrientationHint(180);
                } else {
                    mRecorder.setOrientationHint(0);
                }
            } else if (mScreenExifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                if (cameraId == VideoCameraHelper.getDefaultCameraID()) {
                    mRecorder.setOrientationHint(270);
                } else {
                    mRecorder.setOrientationHint(90);
                }
            } else {
                if (cameraId == VideoCameraHelper.getDefaultCameraID()) {
                    mRecorder.setOrientationHint(90);
                } else {
                    mRecorder.setOrientationHint(270);
                }
            }
            String dirPath = getDirPath();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name is built from a time string, so recordings land as separate files in the
            // same folder.
            String path = dirPath + "ctrip_" + VideoRecordUtil.getTimeStr() + ".mp4";
            mRecorder.setOutputFile(path);
            // Stored so that stopRecord can delete or deliver this file once the recorder has been
            // reset.
            mCurrentPath = path;
            mRecorder.prepare();
            mRecorder.start();
            isRecording = true;
            recordButton.setSelected(true);
            startTiming();
        } catch (Exception e) {
            e.printStackTrace();
            mRecorder.reset();
            if (mCamera != null) {
                try {
                    mCamera.lock();
                } catch (Exception lockException) {
                    lockException.printStackTrace();
                }
            }
            mCameraSwitcher.setVisibility(View.VISIBLE);
            CommonUtil.showToast("视频录制失败");
        }
    }

    /**
     * Runs only after a successful start. A tick is posted every 50 ms from the Timer's own
     * thread; mHandler moves the work onto the thread that created the activity.
     */
    private void startTiming() {
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled Timer or TimerTask cannot be scheduled again, so each recording gets new ones.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = WHAT_VIDEO_RECORD_UPDATE_PROGRESS;
                mHandler.sendMessage(msg);
            }
        };
        count = 0;
        if (timer != null) {
            timer.schedule(timerTask, 0, 50);
        }
    }

    /**
     * mSuccess true delivers the file and closes the page; false deletes it. A stop that throws
     * also deletes it, since the file may be unusable. The recorder is reset, not released, so the
     * next startRecord can reuse it.
     */
    private void stopRecord(boolean mSuccess) {
        // Stop recording
        if (mRecorder == null) return;
        mCameraSwitcher.setVisibility(View.VISIBLE);
        // Copied before the recorder is reset so the rest of the method acts on the file of the
        // recording being stopped.
        final String currentPath = mCurrentPath;
        try {
            mRecorder.stop(); // stop the recording
            isRecording = false;
            recordButton.setSelected(false);
            stopTiming();
            //可以继续用 无须release
            mRecorder.reset();
        } catch (Exception e) {
            e.printStackTrace();
            isRecording = false;
            recordButton.setSelected(false);
            stopTiming();
            mRecorder.reset();
            // A recording that could not be stopped is discarded rather than delivered.
            mSuccess = false;
        }
        // Null only when no recording has set a path yet, so there is no file to delete or
        // deliver.
        if (currentPath == null) return;
        if (!mSuccess) {
            VideoRecordUtil.deleteFile(currentPath);

        } else {
            // Drops ticks still queued from the cancelled Timer, so none can reach the time limit
            // check and stop a second time.
            mHandler.removeCallbacksAndMessages(null);
            successRecordVideo(currentPath);
        }
    }

    /**
     * Cancelling the timer ends the ticks; the animator is nulled so the next recording's first
     * tick builds a new one.
     */
    private void stopTiming() {
        if (timer != null) {
            timer.cancel();
        }
        if (recordDotAnimator != null) {
            recordDotAnimator.cancel();
            recordDotAnimator = null;
        }
    }


    /**
     * Created with no Looper argument, so messages run on the thread that built the activity,
     * where the views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_VIDEO_RECORD_UPDATE_PROGRESS:

                    // Example: maximum 15 s with countdown on and count 4000 shows 15 - 4 = 11,
                    // i.e. "00:11"; with countdown off it shows "00:04". Progress gets the
                    // fractional seconds, 4.0.
                    recordTime.setText(stringForTime(isCountDown ? (videoTimeMax - count / 1000) : count / 1000));
                    recordButton.setProgress(count * 1.0f / 1000);

                    if (recordDotAnimator == null) {
                        recordDotAnimator = ObjectAnimator.ofFloat(recordDot, "alpha", 1f, 0f, 1f).setDuration(1000);
                        recordDotAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                        recordDotAnimator.start();
                    }
                    // The check runs before count advances, so with maximum 15 the tick with count
                    // 15000 stops the recording, about 15 s after start.
                    if (count / 1000 >= videoTimeMax) {
                        stopRecord(true);
                    }
                    count = count + 50;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Whole seconds to mm:ss, e.g. 75 becomes "01:15". Locale.US keeps the digits ASCII whatever
     * the device locale.
     */
    private String stringForTime(int time) {
        int min = time / 60;
        int second = time % 60;
        return String.format(Locale.US, "%02d:%02d", min, second);
    }

    /**
     * 切换摄像头视频录制
     */
    private void switchCamera() {
        if (!isPermissionGranted()) {
            CommonUtil.showToast("没有摄像或者录音权限");
            return;
        }
        int availableCameraCount = VideoCameraHelper.getAvailableCamerasCount();
        if (availableCameraCount < 2) return;
        if (mRecorder != null && isRecording) {
            this.stopRecord(false);
        }
        releaseCamera();

        if (cameraId == VideoCameraHelper.getDefaultCameraID()) {
            cameraId = VideoCameraHelper.getFrontCameraID();
        } else {
            cameraId = VideoCameraHelper.getDefaultCameraID();
        }
        initCamera();
    }

    /**
     * Public and called from surfaceCreated, onResume and switchCamera; it opens whichever camera
     * cameraId names. Display orientation 90 matches a portrait screen.
     */
    public void initCamera() {
        try {
            LogUtil.i(TAG, "camera.open");
            mCamera = VideoCameraHelper.getCameraInstance(cameraId);
            mCamera.setDisplayOrientation(90);
            mCamera.enableShutterSound(false);
            myParameters = mCamera.getParameters();
            List<String> focusModes = myParameters.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                // 摄像头支持时使用连续视频对焦模式
                myParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            setPreviewSize();
            // A rejected parameter set is ignored so the preview still starts with the camera's
            // defaults.
            try {
                mCamera.setParameters(myParameters);
            } catch (Exception e) {
                // DO NOTHING
            }
            // Needs mSurfaceHolder, which the surface callbacks set; if it is null or opening
            // fails, the outer catch shows the camera error toast.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.showToast("初始化相机错误");
        }
    }

    @Override
    public String getPageCode() {
        return "widget_video_take";
    }


    @Override
    public void onClick(View v) {
        // Cancel deletes any finished or partial file through stopRecord(false) and closes the
        // page without calling the callback.
        if (v.getId() == R.id.video_record_cancel_btn) {
            stopRecord(false);
            finish();
        } else if (v.getId() == R.id.video_record_camera_switcher) {
            if (VideoRecordUtil.isDoubleClick()) {
                return;
            }
            switchCamera();
        } else if (v.getId() == R.id.video_record_start_button) {
            if (VideoRecordUtil.isDoubleClick()) {
                return;
            }
            // The button's selected state tracks recording: startRecord sets it only after the
            // recorder has started, so a failed start leaves the next tap as another start.
            if (!recordButton.isSelected()) {
                startRecord();
                recordButton.startRecord();
            } else {
                // Example: with a 1 s minimum the limit becomes 1.5, so whole seconds must reach 2
                // (count 2000) before a stop is accepted; with 5 s, count must reach 5000.
                float time = this.videoTimeMin;
                if (time < 1.5f) {
                    time += 0.5f;
                }
                if (count / 1000 < time) {
                    CommonUtil.showToast(videoTimeMinTips);
                    return;
                }
                stopRecord(true);
                recordButton.stopRecord();
            }
        }
    }


    /**
     * Order matters: getIntentData sets videoTimeMax before initView hands it to the button, and
     * initOrientation creates the listener that initListener enables.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CtripStatusBarUtil.isTransparentStatusBarSupported())
            CtripStatusBarUtil.setTransparentForWindow(this);
        setContentView(R.layout.common_activity_video_record);
        getIntentData();
        initView();
        initOrientation();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScreenOrientationEventListener != null)
            mScreenOrientationEventListener.disable();
        if (timer != null) {
            timer.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (recordDotAnimator != null) {
            recordDotAnimator.cancel();
        }
        CTVideoEditStartManager.removeVideoRecordCallBackById(requestId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface outlives a pause (e.g. under the permission dialog), so the camera that the
        // pause released, or that could not open without permission, is opened on it again.
        if (mCamera == null && mSurfaceHolder != null) {
            initCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause discards an unfinished recording and releases the camera; onResume opens it
        // again. Leaving the page (onStop) finishes it.
        if (mRecorder != null && isRecording) {
            stopRecord(false);
        }
        releaseCamera();
    }

    @Override
    protected void onStop() {
        // Closes the page whenever it is no longer visible, so a recording interrupted by leaving
        // the app is never resumed.
        super.onStop();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                if (grantResults.length < 1)
                    return;
                int grantResultsSize = grantResults.length;
                for (int index = 0; index < grantResultsSize; index++) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                        finish();
                    }
                }
                break;
            default:

        }
    }

    @Override
    public void onShowRequestPermissionRationale(int requestCode, boolean isCanShow, String... permissions) {
        if (isCanShow) {
            PermissionsDispatcher.requestPermissions(CTVideoRecordActivity.this, requestCode, permissions);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, int[] sucPermissions, String... permissions) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, int[] failPermissions, String... permissions) {

    }

    @Override
    public void onPermissionsError(int requestCode, int[] failPermissions, String finalTips, String... permissions) {

    }

    /**
     * For public saves the media scanner is told about the file so galleries list it. The callback
     * is looked up by requestId at the moment of delivery; if none is registered the file stays on
     * disk and the page still closes.
     */
    public void successRecordVideo(String videoPath) {
        if (isSaveVideo) {
            try {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(videoPath)));
                FoundationContextHolder.context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VideoRecordCallBack callBack = CTVideoEditStartManager.getVideoRecordCallBackById(requestId);
        if (callBack != null) {
            VideoRecordOrEditInfo videoRecordInfo = new VideoRecordOrEditInfo();
            videoRecordInfo.setVideoPath(videoPath);
            callBack.onVideoRecordComplete(videoRecordInfo);
        }
        finish();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        this.initCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceView = null;
        mSurfaceHolder = null;
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * startTiming replaces this task with a fresh one before each schedule, as a cancelled Timer
     * cannot run a task again.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = Message.obtain();
            msg.what = WHAT_VIDEO_RECORD_UPDATE_PROGRESS;
            mHandler.sendMessage(msg);
        }
    };
}
