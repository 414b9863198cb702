package ctrip.base.ui.videoeditor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.controller.CTVideoEditorController;
import ctrip.base.ui.videoeditor.fragment.VideoCoverSelectFragment;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.base.ui.videoeditor.player.VideoEditorPlayerView;

/**
 * The video editor page (opened by CTVideoEditStartManager.startVideoEdit with "requestid_key" and
 * "video_edit_config_key"). A COVER edit opens straight on the cover page, whose "complete" finishes the edit; an ALL
 * edit opens on the preview, from which "cover" opens the cover page (its confirm/cancel come back to the preview)
 * and "done" finishes. Finishing hands the video and the confirmed cover (a frame, an album picture, or the first
 * frame) to the controller, which copies the video and, unless the original quality is asked for, compresses it; the
 * result goes to the caller's VideoEditCallBack and the page closes.
 */
public class CTVideoEditorActivity extends CtripBaseActivity {
    private static final String COVER_TAG = "VIDEO_COVER_FRAGMENT";
    private String requestId;
    private VideoEditConfig videoEditConfig;
    private CTVideoEditorController controller;
    private VideoCoverSelectFragment coverFragment;
    private View previewLayout;
    private VideoEditorPlayerView previewPlayer;
    private View loadingLayout;
    private TextView loadingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra("requestid_key");
        videoEditConfig = (VideoEditConfig) getIntent().getSerializableExtra("video_edit_config_key");
        if (videoEditConfig == null || TextUtils.isEmpty(videoEditConfig.getVideoPath())) {
            finish();
            return;
        }
        setContentView(R.layout.common_activity_video_editor);
        controller = new CTVideoEditorController(this);
        previewLayout = findViewById(R.id.video_editor_preview_layout);
        previewPlayer = findViewById(R.id.video_editor_preview_player);
        loadingLayout = findViewById(R.id.video_editor_loading_layout);
        loadingText = findViewById(R.id.video_editor_loading_tv);
        previewPlayer.setVideoUrl(videoEditConfig.getVideoPath());
        findViewById(R.id.video_editor_cover_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCoverFragment();
            }
        });
        findViewById(R.id.video_editor_done_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeVideoAndCallBack();
            }
        });
        if (videoEditConfig.getEditType() == VideoEditConfig.EditType.COVER) {
            showCoverFragment();
        } else {
            showVideoPreviewFragment();
        }
    }

    private void showCoverFragment() {
        previewPlayer.reset();
        previewLayout.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (coverFragment == null) {
            coverFragment = new VideoCoverSelectFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("video_edit_config_key", videoEditConfig);
            coverFragment.setArguments(arguments);
            transaction.add(R.id.video_editor_fragment_container, coverFragment, COVER_TAG);
        } else {
            transaction.show(coverFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Back to the preview: the cover page is hidden (it keeps its confirmed cover). */
    public void showVideoPreviewFragment() {
        if (coverFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(coverFragment).commitAllowingStateLoss();
        }
        previewLayout.setVisibility(View.VISIBLE);
        previewPlayer.startPrepare();
    }

    public void completeVideoAndCallBack() {
        Object cover = coverFragment == null ? null : coverFragment.getLastConfimImage();
        controller.startCutVideo(videoEditConfig.getVideoQualityType(), videoEditConfig.getVideoPath(), cover, 0, 0);
    }

    public void showLoading() {
        loadingText.setText("");
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void updateCompressProgress(int percent) {
        loadingText.setText(percent + "%");
    }

    /** The edited video (compressed or not) and its cover picture go to the caller; the page closes. */
    public void onVideoHandleDone(boolean isVideoCompressed, String videoPath, String coverImagePath) {
        dismissLoading();
        VideoRecordOrEditInfo info = new VideoRecordOrEditInfo();
        info.setVideoPath(videoPath);
        info.setCoverImagePath(coverImagePath);
        info.setVideoCompressed(isVideoCompressed);
        VideoEditCallBack callBack = CTVideoEditStartManager.getVideoEditCallBackById(requestId);
        if (callBack != null) {
            callBack.onVideoEditComplete(info);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.cancleCutAndCompress();
        }
        if (previewPlayer != null) {
            previewPlayer.release();
        }
        CTVideoEditStartManager.removeVideoEditCallBackById(requestId);
    }
}
