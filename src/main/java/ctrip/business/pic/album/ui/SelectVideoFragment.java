/*
 * Shows the device's videos in a four-column grid, pages them in from AlbumManager and checks each
 * tapped video before handing it to the host PicSelectActivity. initView casts the host activity,
 * then initRecyclerView wires the views, the adapter, the scroll listener and the tap handlers,
 * and asks for storage permission. initConfig then derives the duration limits. Once storage is
 * granted, the first page and the album list load after a 200 ms delay. The album list goes
 * through mHandler to fill the album pop window, and picking an album restarts paging. videoList
 * is shared by reference with the adapter, and PAGE_INDEX, COUNT_NUM, isLoadingVideo and
 * loadGeneration decide whether a page request is sent and whether its result is kept.
 */
package ctrip.business.pic.album.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ctrip.android.basebusiness.iconfont.IconFontView;
import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.commoncomponent.R;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumManager;
import ctrip.business.pic.album.model.AlbumInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.business.pic.album.task.IAlbumTaskCallback;
import ctrip.business.pic.album.task.IVideoTaskCallback;
import ctrip.business.pic.album.ui.adapter.VideoGridAdapter;
import ctrip.business.pic.album.ui.base.AlbumBaseFragment;
import ctrip.business.pic.album.utils.CustomGridLayoutManager;
import ctrip.business.pic.album.utils.SpaceItemDecoration;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import lib.shared.core.i18n.LocaleFormatter;
import lib.shared.core.i18n.LocaleSource;
import lib.shared.core.trace.EventTracer;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Video picker screen hosted only by PicSelectActivity; several methods cast getActivity() or
 * selectActivity to that type.
 */
public class SelectVideoFragment extends AlbumBaseFragment {
    private final static String TAG = "SelectVideoFragment";

    private AlbumsPopWindow albumsPopWindow;
    private PicSelectActivity selectActivity;
    private boolean isHideTakeVideo;
    private RecyclerView pic_select_video_recycler;
    private SwipeRefreshLayout pic_select_video_refresh;
    private RelativeLayout pic_select_video_title_back;
    private RelativeLayout pic_select_video_album;
    private TextView pic_select_video_name;
    private RelativeLayout pic_select_video;
    private IconFontView pic_select_video_arrow;
    /**
     * The same list instance is handed to VideoGridAdapter, so it is only ever cleared or appended
     * to in place, followed by notifyDataSetChanged.
     */
    private ArrayList<VideoInfo> videoList = new ArrayList<VideoInfo>();
    private VideoGridAdapter gridAdapter;
    private LinkedList<AlbumInfo> mAlbumInfos;
    /**
     * Adapter position of the last visible cell, refreshed on each scroll-state change and
     * compared with the adapter's item count.
     */
    private int mLastVisibleItemPosition;
    /**
     * Album filter passed to AlbumManager.loadVideo; 0 is used when loadData gets a null album.
     */
    private int albumId = 0;
    /**
     * Next page number to request; it starts at 0 and grows by one for each accepted callback.
     */
    private int PAGE_INDEX = 0;
    /**
     * Total video count reported by the most recent accepted page callback.
     */
    protected int COUNT_NUM = 0;
    /**
     * Only used in the stop check of loadVideoData, as the assumed number of videos per page.
     */
    private int PAGE_NUM = 50;
    /**
     * Set while a page request is in flight so that scroll events cannot start a second
     * overlapping request.
     */
    private boolean isLoadingVideo = false;
    /**
     * Bumped on every reset; a page callback that captured an older value is discarded.
     */
    private int loadGeneration = 0;

    private Fragment mfragment;
    /**
     * Limits here are in milliseconds, matching VideoInfo durations as compared in the tap
     * handler.
     */
    private int SELECT_VIDEO_TIME_MIN_LIMIT = 1000; // 选择视频最低不能小于1s
    private int SELECT_VIDEO_TIME_MAX_LIMIT = 300000; // 选择视频最长不能大于5min
    private int SELECT_VIDEO_TIME_MIN_DEFAULT = 5000; // 选择视频时长不设，默认为小于5s的视频不可选
    /**
     * Size limit in megabytes; a value of zero or less turns the size check off.
     */
    private double mSelectVideoSizeMax;
    private int mSelectVideoTimeMax; // 限制选择的视频最长时间
    private int mSelectVideoTimeMin; // 限制选择的视频最短时间

    /**
     * Always consumes the back press and routes it through the same cancel path as the title back
     * button.
     */
    @Override
    public boolean onBack() {
        LogUtil.e("PicSelectActivity", "onBack==" + "SelectVideoFragment");
        onBackEvents();
        return true;
    }

    /**
     * Rebinds every visible cell so the grid picks up the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps a reference to this fragment so that the anonymous listeners can pass it to the
     * permission helper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mfragment = this;
        if (CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            CtripStatusBarUtil.setStatusBarForWhiteTitleBar(getActivity());
        }
    }

    /**
     * Ignores inflatedView and inflates its own layout without a parent; selectActivity must be
     * set before initRecyclerView because that method uses it.
     */
    @Override
    public View initView(View inflatedView, ViewGroup container, Bundle savedInstanceState) {
        View parentView = layoutInflater().inflate(R.layout.common_select_video_fragment, null);
        selectActivity = (PicSelectActivity) getActivity();
        isHideTakeVideo = getAlbumConfig().isHideTakeVideo();
        initRecyclerView(parentView);
        initConfig();
        return parentView;
    }

    /**
     * Treats a path with no dot at all as MOV too, so "/x/clip" and "/x/a.MOV" both return true
     * while "/x/a.mp4" returns false.
     */
    public boolean isMOV(String videoPath) {
        int possioPos = videoPath.lastIndexOf(".");
        if(possioPos<0) {
            return true;
        }
        String str = videoPath.substring(possioPos + 1);
        if(str.equalsIgnoreCase("mov"))
            return true;

        return false;
    }

    /**
     * Turns the configured seconds into milliseconds and clamps them. A less-time of 0 gives a
     * 5000 ms minimum. For the maximum, 0 with no edit config means no upper limit. 600 s becomes
     * 600000 ms, which is above the cap and so becomes 300000. A value of 0 with an edit config
     * present also ends at 300000, because it is below the minimum.
     */
    private void initConfig() {
        int min = getAlbumConfig().getSelectVideoLessTime() * 1000;
        int max = getAlbumConfig().getSelectVideoLongTime() * 1000;
        if(min<=0){
            mSelectVideoTimeMin = SELECT_VIDEO_TIME_MIN_DEFAULT;
        }else {
            mSelectVideoTimeMin = min<SELECT_VIDEO_TIME_MIN_LIMIT?SELECT_VIDEO_TIME_MIN_LIMIT:min;
        }

        if(max<=0 && getAlbumConfig().getVideoEditConfig()==null) {
            mSelectVideoTimeMax = Integer.MAX_VALUE;
        }else {
            if(max>=mSelectVideoTimeMin && max<=SELECT_VIDEO_TIME_MAX_LIMIT)
                mSelectVideoTimeMax = max;
            else
                mSelectVideoTimeMax = SELECT_VIDEO_TIME_MAX_LIMIT;
        }

        mSelectVideoSizeMax = getAlbumConfig().getVideoLimitSize();
    }

    /**
     * Logs the back action, tells the activity the selection was cancelled, and then closes the
     * activity.
     */
    private void onBackEvents() {
        Map<String, Object> videoOnClick = new HashMap<>();
        videoOnClick.put("biztype", getAlbumConfig().getBuChannel());
        videoOnClick.put("mode", "video");
        UBTLogUtil.logAction("c_album_back", videoOnClick);
        selectActivity.videoSelectedCancel();
        finishCurrentActivity();
    }

    /**
     * When the record cell is shown it occupies adapter position 0, so grid position 3 maps to
     * videoList index 2.
     */
    private int getRelPositionInListView(int position) {
        if (isHideTakeVideo) {
            return position;
        } else {
            return (position - 1);
        }
    }

    /*选择视频*/
    private void initEvents() {
        // Tap handlers are wired only after initRecyclerView has created gridAdapter.
        pic_select_video_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackEvents();
            }
        });

        //选择视频相册
        pic_select_video_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e(TAG, "initEvents pic_select_choose_album==");
                showPopWindow();
            }
        });

        // Position 0 is the record cell only when it is shown; every other position is a video
        // that must pass the file, format, size and duration checks in that order.
        gridAdapter.setOnItemClickListener(new VideoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isHideTakeVideo && position == 0) {
                    Map<String, Object> videoOnClick = new HashMap<>();
                    videoOnClick.put("biztype", getAlbumConfig().getBuChannel());
                    videoOnClick.put("mode", "video");
                    UBTLogUtil.logAction("c_album_photo", videoOnClick);

                    // Recording needs the camera, the microphone and storage, and all three are
                    // asked for at once.
                    String[] permissions = {
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    CTPermissionHelper.requestPermissionsByFragment(mfragment, permissions, true,
                            new CTPermissionHelper.CTPermissionCallback() {
                                @Override
                                public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] resultList) {
                                    if (permissions != null && permissions.length > 0 && resultList != null && resultList.length > 0) {

                                        // Reads the live grant state of all three permissions
                                        // instead of trusting resultList, so recording starts only
                                        // when every one of them is granted.
                                        if (checkHasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                                checkHasPermissions(Manifest.permission.RECORD_AUDIO) &&
                                                checkHasPermissions(Manifest.permission.CAMERA)) {
                                            selectActivity.videoSelectedRecord();
                                        } else {
                                            permissionDenied();
                                        }
                                    }
                                }

                                @Override
                                public void onPermissionsError(String errorMsg, String[] permissions, CTPermissionHelper.PermissionResult[] resultList) {
                                    // A helper error here is only logged; no toast is shown and
                                    // recording does not start.
                                    LogUtil.e(TAG, "requestPermissionsByFragment error. " + errorMsg);
                                }
                            });

                } else {
                    Map<String, Object> videoOnClick = new HashMap<>();
                    videoOnClick.put("biztype", getAlbumConfig().getBuChannel());
                    videoOnClick.put("mode", "video");
                    UBTLogUtil.logAction("c_img_click", videoOnClick);

                    // The adapter position is translated first, because with the record cell shown
                    // it is one ahead of the list index.
                    VideoInfo videoInfo = videoList.get(getRelPositionInListView(position));
                    // Shared message for a null entry, an empty path, a missing file or a zero
                    // duration.
                    String text = LocaleFormatter.translate(LocaleSource.getVideoUnavailableText());
                    if(videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoPath())){
                        File f = new File(videoInfo.getVideoPath());
                        if(!f.exists() || videoInfo.getDuration() == 0) {
                            CommonUtil.showToast(text);
                            return;
                        }

                        // MOV files are rejected before the size and duration checks, even when
                        // those checks would pass.
                        if(isMOV(videoInfo.getVideoPath())) {
                            CommonUtil.showToast(LocaleFormatter.translate(LocaleSource.getMovNotSupportedText()));
                            return;
                        }

                        // 有大小限制，且大于大小限制时
                        if(mSelectVideoSizeMax > 0 && (f.length()/(1024.0*1024)) > mSelectVideoSizeMax) {
                            String mMBStr = null;
                            try {
                                // The pattern drops grouping and trailing zeros, so a limit of
                                // 20.0 is shown as "20" and 12.5 as "12.5".
                                mMBStr = new DecimalFormat("###################.###########").format(mSelectVideoSizeMax);
                            } catch (Exception e) {
                                // do nothing
                            }
                            // Falls back to the raw double text if formatting threw or gave an
                            // empty string.
                            mMBStr = TextUtils.isEmpty(mMBStr) ? String.valueOf(mSelectVideoSizeMax) : mMBStr;
                            Map<String, Object> fragmentProperties = new HashMap<>();
                            fragmentProperties.put("biztype", getAlbumConfig().getBuChannel());
                            fragmentProperties.put("size", f.length()/(1024.0*1024));
                            EventTracer.logEvent("c_album_video_sizelimit", fragmentProperties);

                            CommonUtil.showToast(String.format(LocaleFormatter.translate(LocaleSource.getSizeLimitText()), mMBStr));

                            return;
                        }

                        // The message shows whole seconds, so a 5000 ms minimum appears as 5.
                        if(videoInfo.getDuration()<mSelectVideoTimeMin){
                            CommonUtil.showToast(String.format(LocaleFormatter.translate(LocaleSource.getMinDurationText()), mSelectVideoTimeMin/1000));
                            return;
                        }

                        // When no maximum is configured, mSelectVideoTimeMax holds
                        // Integer.MAX_VALUE.
                        if(videoInfo.getDuration()>mSelectVideoTimeMax){
                            CommonUtil.showToast(String.format(LocaleFormatter.translate(LocaleSource.getMaxDurationText()), mSelectVideoTimeMax/1000));
                            return;
                        }

                        // Reached only after every check passes; the activity takes over from
                        // here.
                        selectActivity.videoSelected(videoInfo);

                    }else{
                        CommonUtil.showToast(text);
                    }
                }
            }
        });

    }

    /**
     * Toggles the album pop window. Nothing happens until mHandler has initialized the pop window
     * with the album list. The arrow glyph is switched to match the open or closed state.
     */
    private void showPopWindow() {
        long start = System.currentTimeMillis();
        if(!albumsPopWindow.isInit()){
            return;
        }
        if (albumsPopWindow.getVisibility() == View.VISIBLE) {
            pic_select_video_arrow.setCode("\ue945");
            albumsPopWindow.setVisibility(View.GONE);
            return;
        }

        albumsPopWindow.setVisibility(View.VISIBLE);
        pic_select_video_arrow.setCode("\ue946");
        // The selection listener is set again on each opening, and each selection restarts paging
        // for the chosen album.
        albumsPopWindow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemview, int position, long id) {
                // Positions index mAlbumInfos directly, the same list the pop window was
                // initialized with.
                AlbumInfo albumInfoSelect = mAlbumInfos.get(position);
                pic_select_video_name.setText("" + albumInfoSelect.displayName);
                pic_select_video_arrow.setCode("\ue945");
                loadData(albumInfoSelect);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                pic_select_video_arrow.setCode("\ue945");
                albumsPopWindow.setVisibility(View.GONE);
            }
        });

        // Measures only the time spent in this method before logging the album-change event.
        long loadingtime = System.currentTimeMillis() - start;
        Map<String, Object> eventProperty = new HashMap<>();
        eventProperty.put("biztype", getAlbumConfig().getBuChannel());
        eventProperty.put("mode", "video");
        eventProperty.put("loadingtime",loadingtime);
        UBTLogUtil.logAction("c_album_change", eventProperty);

    }

    /**
     * Clears the grid and paging state before switching albums, then requests page 0 again.
     */
    private void loadData(AlbumInfo info) {
        resetPageIndex();
        if (info == null) {
            albumId = 0;
        } else {
            albumId = info.id;
            LogUtil.e(TAG, "Album getDisplayName " + info.displayName);
        }
        // PAGE_INDEX is 0 here because resetPageIndex has just run.
        loadVideoData(PAGE_INDEX);
    }

    /**
     * Checks the current grant state against the host activity rather than the result of a
     * request.
     */
    @SuppressLint("WrongConstant")
    private boolean checkHasPermissions(String permissions) {
        return PermissionChecker.checkSelfPermission(selectActivity, permissions) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * 初始化视频列表并申请存储权限
     */
    private void initRecyclerView(View parentView) {

        // The progress view stays up until the first page callback or a permission denial removes
        // it.
        showProcessView(false, "", false, false, false, "", null);

        pic_select_video = (RelativeLayout) parentView.findViewById(R.id.pic_select_video);
        pic_select_video_title_back = (RelativeLayout) parentView.findViewById(R.id.pic_select_video_title_back);
        pic_select_video_album = (RelativeLayout) parentView.findViewById(R.id.pic_select_video_album);
        pic_select_video_name = (TextView) parentView.findViewById(R.id.pic_select_video_name);
        pic_select_video_name.setText(LocaleFormatter.translate(LocaleSource.getAllVideosText()));
        pic_select_video_arrow = (IconFontView) parentView.findViewById(R.id.pic_select_video_arrow);
        albumsPopWindow = (AlbumsPopWindow) parentView.findViewById(R.id.video_album_popView);
        // Hidden until showPopWindow opens it.
        albumsPopWindow.setVisibility(View.GONE);
        // The back button inside the title is shown only in the video-only view mode.
        if(getAlbumConfig().getViewMode()== AlbumConfig.ViewMode.VIDEO) {
            pic_select_video_title_back.setVisibility(View.VISIBLE);
        }

        pic_select_video_refresh = (SwipeRefreshLayout) parentView.findViewById(R.id.pic_select_video_refresh);
        pic_select_video_recycler = (RecyclerView) parentView.findViewById(R.id.pic_select_video_recycler);

        // Pull-to-refresh is off; the layout is still used as the target of the delayed first
        // load.
        pic_select_video_refresh.setEnabled(false);
        // Four columns, vertical, not reversed.
        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(selectActivity, 4, LinearLayoutManager.VERTICAL, false);
        pic_select_video_recycler.setLayoutManager(gridLayoutManager);
        gridAdapter = new VideoGridAdapter(selectActivity, videoList, getAlbumConfig());
        pic_select_video_recycler.setAdapter(gridAdapter);
        pic_select_video_recycler.addItemDecoration(new SpaceItemDecoration(selectActivity, 1));
        // Kept invisible until the first page callback makes it visible.
        pic_select_video_recycler.setVisibility(View.INVISIBLE);
        pic_select_video_recycler.addOnScrollListener(monScrollListener);

        initEvents();

        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Loading only starts after storage permission is granted.
        CTPermissionHelper.requestPermissionsByFragment(this, permissions, true,
                new CTPermissionHelper.CTPermissionCallback() {
                    @Override
                    public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] resultList) {
                        if (permissions != null && permissions.length > 0 && resultList != null && resultList.length > 0) {
                            // Only the first entry is inspected, which is the single storage
                            // permission that was requested.
                            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0]) && resultList[0].grantResult == PackageManager.PERMISSION_GRANTED) {
                                // The first page and the album list load 200 ms later, from
                                // PAGE_INDEX, which is still 0 at this point.
                                pic_select_video_refresh.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadVideoData(PAGE_INDEX);
                                        preloadAlbumList();
                                    }
                                }, 200);

                            } else {
                                permissionDenied();
                            }
                        }
                    }

                    @Override
                    public void onPermissionsError(String errorMsg, String[] permissions, CTPermissionHelper.PermissionResult[] resultList) {
                        LogUtil.e(TAG, "requestPermissionsByFragment error. " + errorMsg);
                        // A helper error is handled the same way as a denial.
                        permissionDenied();
                    }
                });
    }

    /**
     * Removes the progress view and shows the denial toast; no data is loaded afterwards.
     */
    private void permissionDenied() {
        removeProcessView();
        CommonUtil.showToast(LocaleFormatter.translate(LocaleSource.getPermissionDeniedText()));
    }

    /**
     * Asks AlbumManager for the album list and hands the result to mHandler, so the pop window is
     * filled on the thread that created the handler.
     */
    private void preloadAlbumList() {
        AlbumManager.getInstance().loadAlbum(getAlbumConfig(), selectActivity, true, new IAlbumTaskCallback() {
                    @Override
                    public void postAlbumList(@Nullable LinkedList<AlbumInfo> albumInfos) {
                        LogUtil.e(TAG, "loadData page==" + albumInfos.size());
                        mAlbumInfos = albumInfos;
                        mHandler.sendEmptyMessage(WHAT_MSG_INIT_PUP);
                    }
                }
        );
    }

    /**
     * Message code that tells mHandler to fill the album pop window.
     */
    private static final int WHAT_MSG_INIT_PUP = 1;

    /**
     * Fills the pop window only when both it and the album list exist; other message codes are
     * ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_MSG_INIT_PUP) {
                if (albumsPopWindow != null && mAlbumInfos != null) {
                    albumsPopWindow.init(mAlbumInfos);
                }
            }
        }
    };

    /**
     * Requests the next page when scrolling stops with the last adapter item visible. Duplicate
     * triggers are dropped by the in-flight and end-of-list checks in loadVideoData.
     */
    private RecyclerView.OnScrollListener monScrollListener = new RecyclerView.OnScrollListener() {
        //滑动监听滑到最低部自动加载更多
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                mLastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            LogUtil.e(TAG, "请求获取更多数据 mLastVisibleItemPosition==" + mLastVisibleItemPosition);
            LogUtil.e(TAG, "请求获取更多数据 gridAdapter==" + gridAdapter);

            if (gridAdapter != null) {
                //状态改变，停止滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //itemCount是总数
                    if (mLastVisibleItemPosition + 1 == gridAdapter.getItemCount()) {

                        LogUtil.e(TAG, "请求获取更多数据");
                        loadVideoData(PAGE_INDEX);
                    }
                }
            }
        }
    };

    /**
     * Bumping loadGeneration makes any request still in flight discard its result. The grid is
     * refreshed only when the next page arrives.
     */
    private void resetPageIndex() {
        PAGE_INDEX = 0;
        COUNT_NUM = 0;
        isLoadingVideo = false;
        loadGeneration++;
        videoList.clear();
    }

    /**
     * Stops once the pages already requested cover the reported total, or while a request is
     * running. With COUNT_NUM 120 and 50 per page, pages 0, 1 and 2 are fetched, then 3*50=150 >
     * 120 stops. At the very start, 0 > 0 is false, so page 0 always goes out.
     */
    private void loadVideoData(final int page) {
        LogUtil.e(TAG, "loadData page==" + page);
        if (PAGE_INDEX * PAGE_NUM > COUNT_NUM || isLoadingVideo) {
            return;
        }
        isLoadingVideo = true;
        // Captured so that a callback arriving after an album switch can recognize itself as
        // stale.
        final int generation = loadGeneration;
        final long start = System.currentTimeMillis();
        AlbumManager.getInstance().loadVideo(getAlbumConfig(), selectActivity, page, albumId, new IVideoTaskCallback() {
                    @Override
                    public void postVideoList(@Nullable LinkedList<VideoInfo> data, int count) {
                        // A stale callback returns before touching isLoadingVideo, which the reset
                        // has already cleared for the new load.
                        if (generation != loadGeneration) {
                            return;
                        }
                        isLoadingVideo = false;
                        LogUtil.e(TAG, "postVideoList list.VideoInfo==" + data.size());
                        LogUtil.e(TAG, "postVideoList count==" + count);
                        // PAGE_INDEX is still 0 only for the first page of a load, so the
                        // load-time trace is sent once per load.
                        if (PAGE_INDEX == 0) {
                            double mStartPagerDuration = (System.currentTimeMillis() - start)/1000.0;
                            Map<String, Object> eventProperty = new HashMap<>();
                            eventProperty.put("biztype", getAlbumConfig().getBuChannel());
                            eventProperty.put("mode", "video");
                            eventProperty.put("loadingtime",String.valueOf(mStartPagerDuration));
                            UBTLogUtil.logTrace("o_img_call", eventProperty);
                        }

                        removeProcessView();
                        // The total replaces the previous value and feeds the next stop check.
                        COUNT_NUM = count;
                        PAGE_INDEX = PAGE_INDEX + 1;
                        // New videos are appended to the list the adapter already holds, then the
                        // adapter is told to redraw.
                        videoList.addAll(data);
                        pic_select_video_recycler.setVisibility(View.VISIBLE);
                        gridAdapter.notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * Returns a default config while the fragment has no activity, so a call made at that time
     * gets defaults instead of failing on a null activity.
     */
    public AlbumConfig getAlbumConfig() {
        if(getActivity()!=null){
            return ((PicSelectActivity)getActivity()).getAlbumConfig();
        }
        return new AlbumConfig();
    }

    /**
     * Groups the given videos into albums by album name, with blank names going to "Camera". An
     * extra entry holds the whole given list itself. Album order follows HashMap iteration, and
     * each count is taken after grouping.
     */
    private void getAlbumList(LinkedList<VideoInfo> data) {
        mAlbumInfos = new LinkedList<AlbumInfo>();
        Map<String, LinkedList<VideoInfo>> bucketMap = new HashMap<>();

        bucketMap.put("所有视频", data);
        for (VideoInfo info : data) {
            String bucketName = info.getAlbum();
            if (TextUtils.isEmpty(bucketName)) {
                bucketName = "Camera";
            }

            if (bucketMap.containsKey(bucketName)) {
                LinkedList<VideoInfo> list = bucketMap.get(bucketName);
                list.add(info);
            } else {
                LinkedList<VideoInfo> list = new LinkedList<>();
                list.add(info);
                bucketMap.put(bucketName, list);
            }
        }
        for (Map.Entry<String, LinkedList<VideoInfo>> entry : bucketMap.entrySet()) {
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.displayName = entry.getKey();
            albumInfo.videos = entry.getValue();
            albumInfo.mCount = entry.getValue().size();

            mAlbumInfos.add(albumInfo);
        }
    }

}
