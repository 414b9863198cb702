/*
 * Hosts the album picker: onCreate reads the caller's intent id, a serialized AlbumConfig and a
 * call timestamp, then puts an image or video selection fragment into R.id.frame_select according
 * to the config's view mode, showing the tab bar only in MULTI mode. The fragments report back
 * through methods such as onImagePickerSelected, onImageFilterSelected, videoSelected and
 * videoSelectedRecord. These build ImagePickerImageInfo or VideoInfo results, log a trace per item
 * and forward the results to the AlbumCallback that AlbumCore holds under the intent id. Video
 * picks and recordings can pass through the video editor first when the config carries edit or
 * record settings. The callback is looked up again on every use and is removed from AlbumCore in
 * onDestroy.
 */
package ctrip.business.pic.album.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ctrip.apm.uiwatch.UIWatchIgnore;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.videoeditor.CTVideoEditStartManager;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.config.VideoRecordConfig;
import ctrip.base.ui.videoeditor.interfaces.VideoEditCallBack;
import ctrip.base.ui.videoeditor.interfaces.VideoRecordCallBack;
import ctrip.base.ui.videoeditor.model.VideoRecordOrEditInfo;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumSelectedCallback;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.ui.base.AlbumBaseActivity;
import ctrip.business.pic.album.utils.AIbumInfoUtil;
import ctrip.business.pic.album.utils.AlbumGalleryHelper;
import ctrip.business.pic.album.utils.AlbumThemeUtils;
import ctrip.business.pic.picupload.ImagePickerUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import app.i18n.album.text.LocaleSource;
import app.i18n.album.text.LocaleFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册选择activity
 */
@UIWatchIgnore
public class PicSelectActivity extends AlbumBaseActivity {

    /**
     * Tag for the LogUtil output in the tab change listener.
     */
    private static final String TAG = "PicSelectActivity";

    /**
     * Title bar that holds the back button and the image/video tabs; initViews makes it visible
     * only in MULTI mode.
     */
    private RelativeLayout pic_select_title_layout;
    private RelativeLayout pic_select_title_back;
    private RadioGroup pic_select_title_rg;
    private RadioButton pic_select_image;
    private RadioButton pic_select_video;
    /**
     * Each tab switch replaces this with a new instance, so state kept in a previous fragment's
     * fields is not reused.
     */
    private SelectImageFragment imageFragment;
    private SelectVideoFragment videoFragment;

    /**
     * 是否选择图片默认是图片
     */
    private boolean isImageFragment = true;

    /**
     * Key for finding and removing the caller's callback in AlbumCore; null if the intent has no
     * "intent_id_key" extra.
     */
    private String intentId;

    /*
    业务配置参数
     */
    private AlbumConfig mAlbumConfig;

    /**
     * 业务调用时打点得到的时间
     */
    private long callTime;

    /**
     * Must run after initViews, because it sets listeners on views that initViews looks up; called
     * earlier, those fields would still be null.
     */
    private void initEvents() {
        pic_select_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel for the current mode is reported before finish(), while the callback
                // is still registered; onDestroy removes it.
                Map<String, Object> map = new HashMap<>();
                map.put("biztype", getAlbumConfig().getBuChannel());
                if (isImageFragment) {
                    map.put("mode", "picture");
                    imageSelectedCancel();
                } else {
                    map.put("mode", "video");
                    videoSelectedCancel();
                }
                UBTLogUtil.logAction("c_album_back", map);
                PicSelectActivity.this.finish();
            }
        });

        pic_select_title_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                LogUtil.e(TAG, "checkedId==" + checkedId);
                // A new fragment is built on every check and replaces the container, tagged with
                // the same tag names that initViews uses.
                if (checkedId == R.id.pic_select_image) {
                    isImageFragment = true;
                    imageFragment = new SelectImageFragment();
                    CtripFragmentExchangeController.replaceFragment(getSupportFragmentManager(), imageFragment,
                            "IMAGE_PICKER_FRAGMENT", R.id.frame_select);

                } else if (checkedId == R.id.pic_select_video) {
                    isImageFragment = false;
                    videoFragment = new SelectVideoFragment();
                    CtripFragmentExchangeController.replaceFragment(getSupportFragmentManager(), videoFragment,
                            "VIDEO_PICKER_FRAGMENT", R.id.frame_select);
                }
            }
        });
    }

    /**
     * 初始化页面code
     */
    private void initPageCode() {
        // If the view mode matches none of the three branches, PageCode keeps the value it already
        // had.
        if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.MULTI) {
            this.PageCode = "widget_all_select";
        } else if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.IMG) {
            this.PageCode = "widget_img_select";
        } else if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.VIDEO) {
            this.PageCode = "widget_video_select";
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        pic_select_title_layout = findViewById(R.id.pic_select_title_layout);

        // In VIDEO mode, isImageFragment is set to false so that the back button reports a video
        // cancel; every other mode, MULTI included, starts on the image fragment.
        if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.VIDEO) {
            //仅视频
            isImageFragment = false;
            videoFragment = new SelectVideoFragment();
            // initFragment sets up the first fragment; later switches in initEvents use
            // replaceFragment on the same container.
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), videoFragment,
                    "VIDEO_PICKER_FRAGMENT", R.id.frame_select);
        } else {
            //图片 或者 多媒体情况
            imageFragment = new SelectImageFragment();
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), imageFragment,
                    "IMAGE_PICKER_FRAGMENT", R.id.frame_select);
        }

        pic_select_title_back = findViewById(R.id.pic_select_title_back);
        pic_select_title_rg = findViewById(R.id.pic_select_title_rg);
        pic_select_image = findViewById(R.id.pic_select_image);
        pic_select_video = findViewById(R.id.pic_select_video);

        // Only MULTI mode lets the user switch between image and video, so the tab bar is hidden
        // otherwise.
        if (getAlbumConfig().getViewMode() == AlbumConfig.ViewMode.MULTI) {
            pic_select_title_layout.setVisibility(View.VISIBLE);
        } else {
            pic_select_title_layout.setVisibility(View.GONE);
        }

        // Tab labels come from LocaleSource strings passed through LocaleFormatter.format, not
        // from layout text.
        pic_select_image.setText(LocaleFormatter.format(LocaleSource.getImageTabName()));
        pic_select_video.setText(LocaleFormatter.format(LocaleSource.getVideoTabName()));
        AlbumThemeUtils.setTabTheme(this, pic_select_image, false, getAlbumConfig().getThemecolor());
        AlbumThemeUtils.setTabTheme(this, pic_select_video, true, getAlbumConfig().getThemecolor());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews calls findViewById.
        setContentView(R.layout.common_pic_select_layout);

        intentId = getIntent().getStringExtra("intent_id_key");

        // May be null when the caller passed no config; getAlbumConfig then substitutes a default
        // AlbumConfig.
        mAlbumConfig = (AlbumConfig) this.getIntent().getSerializableExtra("AlbumConfig");

        // Defaults to 0 when the extra is absent, and logCallTime skips the metric in that case.
        callTime = getIntent().getLongExtra("CallTimeMillis", 0);

        // Order matters: the page code is set first, views and fragments are created next, and
        // listeners are attached last to the views just found.
        initPageCode();

        initViews();

        initEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's registration from AlbumCore so the callback does not outlive the
        // activity.
        AlbumCore.removeAlbumCallbackByIntentId(intentId);
    }

    /**
     * 获取业务配置，未传入时使用默认配置
     */
    public AlbumConfig getAlbumConfig() {
        // Lazily creates a default config, so callers always receive a non-null object and later
        // calls return the same instance.
        if (mAlbumConfig == null) {
            mAlbumConfig = new AlbumConfig();
        }
        return mAlbumConfig;
    }

    /**
     * 获取缓存目录
     *
     * @return 缓存目录
     */
    String getTempFolderPath() {
        // No separator is added after FileUtil.FOLDER, so the result is that folder's string with
        // "pickertemp" appended; callers add "/thumbnail_" or "/scaled_" plus the file name.
        return FileUtil.FOLDER + "pickertemp";
    }

    /**
     * 图片滤镜处理
     *
     * @param originImagePath    美颜前图片路径
     * @param filteredImagePath  美颜后图片路径
     * @param filterName         滤镜名
     * @param filterStrength     滤镜强度
     * @param filterCategory     滤镜类别
     * @param filterModelName    滤镜模型名
     */
    void onImageFilterSelected(final String originImagePath, final String filteredImagePath, String filterName,
                               int filterStrength, String filterCategory, String filterModelName) {
        // Builds two results, the filtered image and the unfiltered one, and marks both
        // isFromCamera.
        ImagePickerImageInfo filteredImageInfo = new ImagePickerImageInfo();//美颜后
        ImagePickerImageInfo originImageInfo = new ImagePickerImageInfo();//美颜前

        String tempFolderPath = getTempFolderPath();

        // One try block covers both images, so an exception partway through leaves the remaining
        // fields unset; the callback is still invoked afterwards with the partly filled objects.
        try {
            filteredImageInfo.originImagePath = filteredImagePath;
            String fileName = AlbumGalleryHelper.getFileName(filteredImagePath);
            // For a file name a.jpg, the thumbnail target is <temp>/thumbnail_a.jpg and the scaled
            // target is <temp>/scaled_a.jpg, so a second pick of the same name reuses those paths.
            String thumbnailPath = tempFolderPath + "/thumbnail_" + fileName;
            String scaledImagePath = tempFolderPath + "/scaled_" + fileName;

            filteredImageInfo.thumbnailPath = ImagePickerUtil.createThumbnail(
                    filteredImageInfo.originImagePath, thumbnailPath, 100);
            // imagePath takes whatever this call returns, with the configured maximum file size
            // passed in.
            filteredImageInfo.imagePath = ImagePickerUtil.compressImageIfFailReturnOriginImage(
                    filteredImageInfo.originImagePath, scaledImagePath, getAlbumConfig().getMaxImageFileSize(), false);
            filteredImageInfo.filterName = filterName;
            filteredImageInfo.filterCategory = filterCategory;
            filteredImageInfo.filterModelName = filterModelName;
            // The int strength is stored as text; for example 80 becomes "80".
            filteredImageInfo.filterStrength = String.valueOf(filterStrength);
            filteredImageInfo.isFromCamera = true;

            originImageInfo.originImagePath = originImagePath;
            String originFileName = AlbumGalleryHelper.getFileName(originImagePath);
            String originThumbnailPath = tempFolderPath + "/thumbnail_" + originFileName;
            String originScaledImagePath = tempFolderPath + "/scaled_" + originFileName;

            originImageInfo.thumbnailPath = ImagePickerUtil.createThumbnail(
                    originImageInfo.originImagePath, originThumbnailPath, 100);
            originImageInfo.imagePath = ImagePickerUtil.compressImageIfFailReturnOriginImage(
                    originImageInfo.originImagePath, originScaledImagePath, getAlbumConfig().getMaxImageFileSize(), false);

            originImageInfo.isFromCamera = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Runs whether or not processing threw an exception.
        imageFilterSelected(originImageInfo, filteredImageInfo);
        // Logs the filtered file's original path, and does so even when no callback is registered.
        itemCallBackLog(true, filteredImagePath, filterName);//打点
    }

    /**
     * 图片选择
     *
     * @param originImagePath 原始图片路径
     */
    void onImagePickerSelected(final String originImagePath) {
        // Wraps the single picked image in a list so that it uses the same imageSelected path as a
        // multi-image selection.
        ArrayList<ImagePickerImageInfo> list = new ArrayList<>();
        ImagePickerImageInfo imagePickerImageInfo = new ImagePickerImageInfo();

        imagePickerImageInfo.originImagePath = originImagePath;
        String fileName = AlbumGalleryHelper.getFileName(originImagePath);
        String thumbnailPath = (getTempFolderPath() + "/thumbnail_" + fileName);
        String scaledImagePath = (getTempFolderPath() + "/scaled_" + fileName);

        // originImagePath and the target paths are set before the try block, so only the thumbnail
        // and image paths can be left unset by a failure.
        try {
            imagePickerImageInfo.thumbnailPath = ImagePickerUtil.createThumbnail(
                    imagePickerImageInfo.originImagePath, thumbnailPath, 100);
            imagePickerImageInfo.imagePath = ImagePickerUtil.compressImageIfFailReturnOriginImage(
                    imagePickerImageInfo.originImagePath, scaledImagePath, getAlbumConfig().getMaxImageFileSize(), false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Added even if processing failed, so the callback may receive an item with only
        // originImagePath set.
        list.add(imagePickerImageInfo);
        imageSelected(list);
    }

    /**
     * Looked up from AlbumCore on every call rather than cached; may return null, and every caller
     * checks for that.
     */
    private AlbumCallback getAlbumCallback() {
        return AlbumCore.getAlbumCallbackByIntentId(intentId);
    }

    /**
     * 选择图片后的操作
     *
     * @param imageList 已选中的图片列表
     */
    public void imageSelected(ArrayList<ImagePickerImageInfo> imageList) {
        // Logging happens only when a callback exists, so selections with no receiver are not
        // traced.
        AlbumCallback callback = getAlbumCallback();
        if (callback != null) {
            imageListCallBackLog(imageList);
            callback.imageSelected(imageList);
        }
    }

    /**
     * 图片列表选择日志，逐个图片打点
     *
     * @param imageList 已选中的图片列表
     */
    private void imageListCallBackLog(ArrayList<ImagePickerImageInfo> imageList) {
        // Skips a null list and null entries, so neither produces a trace or an exception.
        if (imageList != null) {
            for (ImagePickerImageInfo info : imageList) {
                if (info != null) {
                    // Logs the processed imagePath, not originImagePath.
                    itemCallBackLog(true, info.imagePath, info.filterName);
                }
            }
        }
    }

    /**
     * 单个图片或视频选择日志
     *
     * @param isImage    是否为图片
     * @param path       文件路径
     * @param filterName 滤镜名
     */
    private void itemCallBackLog(boolean isImage, String path, String filterName) {
        Map<String, Object> map = new HashMap<>();
        map.put("biztype", getAlbumConfig().getBuChannel());
        // mediaType is derived from the suffix of the given path.
        map.put("mediaType", AIbumInfoUtil.getFileSuffix(path));
        map.put("mode", isImage ? "picture" : "video");
        // Video calls pass "" here.
        map.put("filtername", filterName);//仅仅图片的时候用到
        UBTLogUtil.logTrace("o_img_callback", map);
    }

    /**
     * 取消图片选择的操作
     */
    public void imageSelectedCancel() {
        // Does not finish the activity; the back handler calls finish() itself.
        AlbumCallback callback = getAlbumCallback();
        if (callback != null) {
            callback.imageSelectedCancel();
        }
    }

    /**
     * 来自于相机中的自定义相机接口
     */
    public void imageSelectCustomeCamera() {
        // Only an AlbumSelectedCallback is notified; the activity finishes in every case.
        AlbumCallback callback = getAlbumCallback();
        if (callback != null && callback instanceof AlbumSelectedCallback) {
            ((AlbumSelectedCallback) callback).imageSelectedCustomerCamera();
        }
        PicSelectActivity.this.finish();
    }

    /**
     * 选择视频后的操作
     *
     * @param video 已选中的视频
     */
    public void videoSelected(VideoInfo video) {
        // With an edit config, the activity stays open while the editor runs, and finishing
        // happens later in videoRecordOrEditSelected.
        VideoEditConfig videoEditConfig = getAlbumConfig().getVideoEditConfig();
        if (videoEditConfig != null) {
            //直接跳转视频编辑页面
            toEditVideoPager(videoEditConfig, video.getVideoPath(), false);
        } else {
            AlbumCallback callback = getAlbumCallback();
            if (callback != null) {
                // The trace is written before the callback is told of the selection.
                itemCallBackLog(false, video.getVideoPath(), "");
                callback.videoSelected(video);
            }
            PicSelectActivity.this.finish();
        }
    }

    /**
     * 跳转视频编辑页面
     *
     * @param videoEditConfig 视频编辑配置
     * @param videoPath       视频路径
     * @param isFromRecord    是否来自录制
     */
    private void toEditVideoPager(VideoEditConfig videoEditConfig, String videoPath, boolean isFromRecord) {
        // Writes the path into the config object held by AlbumConfig, so it persists on that
        // shared object after this call.
        videoEditConfig.setVideoPath(videoPath);
        CTVideoEditStartManager.startVideoEdit(this, videoEditConfig, new VideoEditCallBack() {
            @Override
            public void onVideoEditComplete(VideoRecordOrEditInfo videoRecordOrEditInfo) {
                videoRecordOrEditSelected(videoRecordOrEditInfo);
            }
        });
    }

    /**
     * Common end point for both recording and editing: only an AlbumSelectedCallback receives the
     * result, yet the activity finishes in every case.
     */
    private void videoRecordOrEditSelected(VideoRecordOrEditInfo videoRecordOrEditInfo) {
        AlbumCallback callback = getAlbumCallback();
        if (callback != null && callback instanceof AlbumSelectedCallback) {
            ((AlbumSelectedCallback) callback).videoRecordOrEditSelected(videoRecordOrEditInfo);
        }
        // The null check guards only the logging; the callback above may still receive null.
        if (videoRecordOrEditInfo != null) {
            itemCallBackLog(false, videoRecordOrEditInfo.getVideoPath(), "");
        }
        PicSelectActivity.this.finish();
    }

    /**
     * 取消视频选择的操作
     */
    public void videoSelectedCancel() {
        AlbumCallback callback = getAlbumCallback();
        if (callback != null) {
            callback.videoSelectedCancel();
        }
    }

    /**
     * 选择视频时去录制
     */
    public void videoSelectedRecord() {
        // Both configs are read up front; the edit config is final so the record callback can use
        // it.
        VideoRecordConfig videoRecordConfig = getAlbumConfig().getVideoRecordConfig();
        final VideoEditConfig videoEditConfig = getAlbumConfig().getVideoEditConfig();
        if (videoRecordConfig != null) {
            CTVideoEditStartManager.startVideoRecord(this, videoRecordConfig, new VideoRecordCallBack() {
                @Override
                public void onVideoRecordComplete(VideoRecordOrEditInfo videoRecordOrEditInfo) {
                    // A recording with an edit config chains record, then edit, then
                    // videoRecordOrEditSelected; without one it goes straight to selection.
                    if (videoEditConfig != null) {
                        //跳转视频编辑页面
                        toEditVideoPager(videoEditConfig, videoRecordOrEditInfo.getVideoPath(), true);
                    } else {
                        videoRecordOrEditSelected(videoRecordOrEditInfo);
                    }
                }
            });
        } else {
            // Without a record config, recording is left to the caller's callback and this screen
            // closes.
            AlbumCallback callback = getAlbumCallback();
            if (callback != null) {
                callback.videoSelectedRecord();
            }
            PicSelectActivity.this.finish();
        }
    }

    /**
     * 图片滤镜选择回调
     *
     * @param originImageInfo 美颜前图片
     * @param filteredImageInfo 美颜后图片
     */
    public void imageFilterSelected(ImagePickerImageInfo originImageInfo, ImagePickerImageInfo filteredImageInfo) {
        AlbumCallback callback = getAlbumCallback();
        if (callback != null) {
            callback.imageFilterSelected(originImageInfo, filteredImageInfo);
        }
    }

    //--------------------------------打点相关start---------------------------------------

    /**
     * 是否已执行过onResume，仅首次时打点
     */
    private boolean hasOnResume;

    @Override
    protected void onResume() {
        super.onResume();
        // hasOnResume makes the metric fire only on the first resume, not when returning from the
        // editor or recorder.
        if (!hasOnResume) {
            hasOnResume = true;
            logCallTime();
        }
    }

    /**
     * 业务打点时间
     */
    private void logCallTime() {
        // Logs elapsed seconds since the caller's timestamp: a callTime of 10000 ms with the
        // current time at 12500 ms logs 2.5.
        if (callTime > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("biztype", getAlbumConfig().getBuChannel());
            UBTLogUtil.logMetric("o_bbz_imageselected_call_time",
                    (double) (System.currentTimeMillis() - callTime) / 1000, map);
        }
    }
//--------------------------------打点相关end---------------------------------------

}
