/*
 * Lets the user pick a video cover by dragging a seek bar along a strip of frame thumbnails or,
 * when the config allows it, by choosing one image from the album. Setup runs initView, then
 * initData, then setListener. initData starts thumbnail extraction on a background thread, and the
 * result comes back through a weakly held Handler into setCoverList, which fills the strip and
 * enables the seek bar. Seek bar moves grab a frame and show it both as the large preview and as
 * the seek bar thumb. The shown choice sits in currentShowImage and currentShowProgress until
 * confirm stores it in lastConfimImage and lastConfimProgress, which are restored whenever the
 * fragment is shown again.
 */
package ctrip.base.ui.videoeditor.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.commoncomponent.R;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.ui.videoeditor.CTVideoEditorActivity;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.model.FrameImageModel;
import ctrip.base.ui.videoeditor.player.VideoEditorPlayerView;
import ctrip.base.ui.videoeditor.utils.VideoEditUtil;
import ctrip.base.ui.videoeditor.view.VideoEditorBottomMenuView;
import ctrip.base.ui.videoeditor.view.VideoEditorTopMenuView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.pic.album.AlbumCore;
import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;
import ctrip.foundation.util.DeviceUtil;

import lib.common.util.image.ImagePathConverter;
import lib.common.util.locale.LocaleFormatter;
import lib.common.util.locale.LocaleSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoCoverSelectFragment extends CtripBaseFragment {
    /**
     * Bundle key that carries the thumbnail list from the worker thread to the Handler.
     */
    private static final String COVER_THUMBS = "cover_thumbs";
    /**
     * Message code checked by VideoCoverHandler; it is the only code this fragment sends.
     */
    private static int WHAT_GET_COVER_BITMAP = 1;
    private View albumForegroundBg;
    private TextView bottomTipsTv;
    private Drawable coverDrawable;
    /**
     * Side length in pixels of one square strip tile, computed in initViewSize. It also sets the
     * seek bar padding and the thumb crop size.
     */
    private int coverItemWidth;
    /**
     * Either a Bitmap (a video frame) or a String (an album image path), depending on how the
     * current cover was chosen. It is null until the first frame is shown.
     */
    private Object currentShowImage;
    private Bitmap firstFrameBitmap;
    /**
     * Number of thumbnails requested from VideoEditUtil: 6 when the album tile is shown, 7
     * otherwise.
     */
    private int frameImageSize;
    /**
     * Cover stored by the last confirm, with the same Bitmap-or-String meaning as
     * currentShowImage. It stays null until the first confirm.
     */
    private Object lastConfimImage;

    private CoverAdapter mAdapter;
    private ImageView mAddAlbumIv;
    private VideoEditorBottomMenuView mBottomMenuView;
    private ViewGroup mCoverBottomLayout;
    private List<FrameImageModel> mCoverList = new ArrayList();
    private FrameLayout mCoverListContainer;
    private ImageView mFrameIv;
    private VideoCoverHandler mHandler;
    private VideoEditorPlayerView mPlayerView;
    private RecyclerView mRecyclerView;
    private SeekBar mSeekBar;
    private ImageView mSelectAlbumIv;
    private ViewGroup mSelectAlbumLayout;
    private VideoEditorTopMenuView mTopMenuView;
    private String mVideoPath;
    private MediaMetadataRetriever mmr;
    private boolean showSelectAlbum;
    private VideoEditConfig videoEditConfig;
    /**
     * Seek position stored with the last confirmed frame. Null means no frame position applies,
     * either because nothing was confirmed or because an album image was confirmed, and
     * setSeekBarProgress treats that as 0.
     */
    private Integer lastConfimProgress = null;
    private Integer currentShowProgress = 0;
    /**
     * Reused backing array for the two layers of the seek bar thumb: the frame and the selection
     * overlay.
     */
    private Drawable[] arrayDrawable = new Drawable[2];

    private class CoverViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverIv;

        public CoverViewHolder(View view) {
            super(view);
            this.coverIv = (ImageView) view.findViewById(R.id.video_cover_item_iv);
        }
    }

    class CoverAdapter extends RecyclerView.Adapter<CoverViewHolder> {
        CoverAdapter() {
        }

        public int getItemCount() {
            return VideoCoverSelectFragment.this.mCoverList == null ? 0 : VideoCoverSelectFragment.this.mCoverList.size();
        }

        /**
         * An empty list binds nothing. Otherwise each tile is forced to a coverItemWidth square,
         * so after a size change in initViewSize, refreshCoverList rebinds every tile at the new
         * size.
         */
        public void onBindViewHolder(CoverViewHolder coverViewHolder, int i) {
            if (VideoCoverSelectFragment.this.mCoverList.size() != 0) {
                FrameImageModel frameImageModel = VideoCoverSelectFragment.this.mCoverList.get(i);
                ViewGroup.LayoutParams layoutParams = coverViewHolder.itemView.getLayoutParams();
                layoutParams.width = VideoCoverSelectFragment.this.coverItemWidth;
                layoutParams.height = VideoCoverSelectFragment.this.coverItemWidth;
                coverViewHolder.itemView.setLayoutParams(layoutParams);
                coverViewHolder.coverIv.setImageBitmap(frameImageModel.getBitmap());
            }
        }

        public CoverViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_select_videocover_view, viewGroup, false);
            return new CoverViewHolder(inflate);
        }
    }

    /**
     * Brings the thumbnail result from the worker thread onto the thread that created it. In
     * initView that is the thread running onCreateView. The fragment is held only through a
     * WeakReference, so a queued message does not keep it reachable.
     */
    private static class VideoCoverHandler extends Handler {
        private WeakReference<VideoCoverSelectFragment> fragmentRef;

        public VideoCoverHandler(VideoCoverSelectFragment videoCoverSelectFragment) {
            this.fragmentRef = new WeakReference<>(videoCoverSelectFragment);
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The message is dropped if the fragment has already been collected.
            if (message.what == VideoCoverSelectFragment.WHAT_GET_COVER_BITMAP && this.fragmentRef != null && this.fragmentRef.get() != null) {
                long videoLength = message.getData().getLong("videoLenth");
                ArrayList thumbs = message.getData().getParcelableArrayList(VideoCoverSelectFragment.COVER_THUMBS);
                // The length arrives as a long and is narrowed to int here, because it becomes the
                // seek bar maximum.
                this.fragmentRef.get().setCoverList((int) videoLength, thumbs);
            }
        }
    }

    @Override
    public String getPageCode() {
        return "widget_video_cover_edit";
    }

    /**
     * Runs after a 10 ms post on the container. It sizes the views, shows the first frame, and
     * prepares the player on the calling thread, then builds thumbnails and reads the length on a
     * new thread.
     */
    private void getVideoThumbs() {
        this.mCoverListContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Must run before the worker thread reads coverItemWidth, and before
                // updateSeekBarImage crops the thumb to that width.
                VideoCoverSelectFragment.this.initViewSize();
                VideoCoverSelectFragment videoCoverSelectFragment = VideoCoverSelectFragment.this;
                // Progress 0 takes the progress <= 1 branch of getBitmapFromMediaMetaByTime, so
                // the frame comes from getFrameAtTime() with no time argument. It is cached for
                // later drags back to the start.
                videoCoverSelectFragment.firstFrameBitmap = videoCoverSelectFragment.getBitmapFromMediaMetaByTime(0);
                VideoCoverSelectFragment videoCoverSelectFragment2 = VideoCoverSelectFragment.this;
                videoCoverSelectFragment2.updateSeekBarImage(videoCoverSelectFragment2.firstFrameBitmap);
                VideoCoverSelectFragment.this.mPlayerView.setVideoUrl(VideoCoverSelectFragment.this.mVideoPath);
                VideoCoverSelectFragment.this.mPlayerView.startPrepare();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<Bitmap> thumbsWithWidth = VideoEditUtil.getThumbsWithWidth(VideoCoverSelectFragment.this.coverItemWidth, VideoCoverSelectFragment.this.mVideoPath, VideoCoverSelectFragment.this.frameImageSize);
                        // A separate retriever, local to this thread, reads the length so the
                        // shared mmr field is not touched off the main thread.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(VideoCoverSelectFragment.this.mVideoPath);
                        long parseLong;
                        try {
                            // If extractMetadata returns null or a non-number, parseLong throws
                            // after the finally block releases the retriever. The thread then ends
                            // without sending a message, so the strip stays hidden and the seek
                            // bar stays disabled.
                            parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                        } finally {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(VideoCoverSelectFragment.COVER_THUMBS, thumbsWithWidth);
                        bundle.putLong("videoLenth", parseLong);
                        Message obtain = Message.obtain();
                        obtain.what = VideoCoverSelectFragment.WHAT_GET_COVER_BITMAP;
                        obtain.setData(bundle);
                        // Handing the result to mHandler moves the work to setCoverList on the
                        // Handler's thread, where views may be changed.
                        VideoCoverSelectFragment.this.mHandler.sendMessage(obtain);
                    }
                }).start();
            }
        }, 10L);
    }

    /**
     * If there are no arguments, videoEditConfig and mVideoPath keep their prior values.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.videoEditConfig = (VideoEditConfig) arguments.getSerializable("video_edit_config_key");
            this.mVideoPath = this.videoEditConfig.getVideoPath();
        }
        // The album tile and the thumbnail count both follow isCoverSelectImage. This keeps the
        // strip at seven slots either way: six frames plus the album tile, or seven frames.
        this.showSelectAlbum = this.videoEditConfig.isCoverSelectImage();
        if (this.showSelectAlbum) {
            this.mSelectAlbumLayout.setVisibility(View.VISIBLE);
        } else {
            this.mSelectAlbumLayout.setVisibility(View.GONE);
        }
        this.frameImageSize = this.videoEditConfig.isCoverSelectImage() ? 6 : 7;
        // COVER mode shows the top bar, whose back button finishes the activity and whose complete
        // button finishes editing. Other modes show the bottom bar, whose cancel and confirm
        // buttons return to the preview fragment.
        if (this.videoEditConfig.getEditType() == VideoEditConfig.EditType.COVER) {
            this.mTopMenuView.setVisibility(View.VISIBLE);
            this.mBottomMenuView.setVisibility(View.GONE);
        } else {
            this.mTopMenuView.setVisibility(View.GONE);
            this.mBottomMenuView.setVisibility(View.VISIBLE);
        }
        // Called last because it needs every view found in initView and the videoEditConfig read
        // above.
        getVideoThumbs();
    }

    private void initView(View view) {
        this.mPlayerView = (VideoEditorPlayerView) view.findViewById(R.id.select_cover_player_view);
        this.mFrameIv = (ImageView) view.findViewById(R.id.select_cover_frame_iv);
        this.mSelectAlbumIv = (ImageView) view.findViewById(R.id.select_cover_album_iv);
        this.mAddAlbumIv = (ImageView) view.findViewById(R.id.select_cover_add_iv);
        this.mCoverBottomLayout = (ViewGroup) view.findViewById(R.id.select_cover_bottom_layout);
        this.mFrameIv = (ImageView) view.findViewById(R.id.select_cover_frame_iv);
        this.mSelectAlbumLayout = (ViewGroup) view.findViewById(R.id.select_album_layout);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.select_cover_list_rv);
        this.mCoverListContainer = (FrameLayout) view.findViewById(R.id.select_cover_image_list_container);
        this.albumForegroundBg = view.findViewById(R.id.select_cover_album_foreground_view);
        this.mBottomMenuView = (VideoEditorBottomMenuView) view.findViewById(R.id.select_cover_bottom_menu_view);
        this.mTopMenuView = (VideoEditorTopMenuView) view.findViewById(R.id.select_cover_top_menu_view);
        this.mSeekBar = (SeekBar) view.findViewById(R.id.select_cover_seekBar);
        this.bottomTipsTv = (TextView) view.findViewById(R.id.select_cover_bottomtips_tv);
        this.bottomTipsTv.setText(LocaleFormatter.format(LocaleSource.getCoverBottomTips()));
        // The seek bar starts at 0 and disabled, and the strip and tips start INVISIBLE so their
        // space is still laid out. setCoverList reveals them once thumbnails arrive.
        this.mSeekBar.setProgress(0);
        this.mSeekBar.setEnabled(false);
        this.albumForegroundBg.setVisibility(View.GONE);
        // A single row of frame tiles.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.mAdapter = new CoverAdapter();
        this.mRecyclerView.setAdapter(this.mAdapter);
        this.mSelectAlbumIv.setImageResource(R.drawable.common_video_edit_add_image);
        this.mAddAlbumIv.setVisibility(View.GONE);
        this.mCoverBottomLayout.setVisibility(View.INVISIBLE);
        this.bottomTipsTv.setVisibility(View.INVISIBLE);
        // Created before initData because the thread started through getVideoThumbs posts to this
        // Handler.
        this.mHandler = new VideoCoverHandler(this);
        initData();
        setListener();
    }

    /**
     * Splits the usable width into seven tile widths. For example, with a 1080 px screen and no
     * album tile, a bottom margin of 40 px gives marginWidth 80 and coverItemWidth (1080 - 80) / 7
     * = 142. With the album tile, both margins come off the screen width first, and the left
     * margin dimension is subtracted instead.
     */
    private void initViewSize() {
        int screenWidth;
        int marginWidth;
        if (this.showSelectAlbum) {
            screenWidth = DeviceUtil.getScreenWidth() - (getResources().getDimensionPixelSize(R.dimen.videoeditor_video_cover_bottom_margin) * 2);
            marginWidth = getResources().getDimensionPixelSize(R.dimen.videoeditor_video_cover_bottom_margin_left);
        } else {
            screenWidth = DeviceUtil.getScreenWidth();
            marginWidth = getResources().getDimensionPixelSize(R.dimen.videoeditor_video_cover_bottom_margin) * 2;
        }
        this.coverItemWidth = (screenWidth - marginWidth) / 7;
        ViewGroup.LayoutParams layoutParams = this.mCoverBottomLayout.getLayoutParams();
        layoutParams.height = this.coverItemWidth;
        this.mCoverBottomLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = this.mSelectAlbumLayout.getLayoutParams();
        layoutParams2.height = this.coverItemWidth;
        layoutParams2.width = this.coverItemWidth;
        this.mSelectAlbumLayout.setLayoutParams(layoutParams2);
        // The plus icon over the album tile takes half the tile width, so it is 71 px for a 142 px
        // tile.
        ViewGroup.LayoutParams layoutParams3 = this.mAddAlbumIv.getLayoutParams();
        layoutParams3.height = this.coverItemWidth / 2;
        layoutParams3.width = this.coverItemWidth / 2;
        this.mAddAlbumIv.setLayoutParams(layoutParams3);
    }

    /**
     * Switches the cover to an album image. The current cover becomes a String path, the progress
     * resets to 0, and the seek bar loses its thumb because no frame is selected. The foreground
     * view and plus icon then mark the album tile as the active choice.
     */
    private void onSelectAlbumSuccess(String imagePath) {
        this.currentShowProgress = 0;
        this.currentShowImage = imagePath;
        this.albumForegroundBg.setVisibility(View.VISIBLE);
        this.mSeekBar.setThumb(null);
        this.mAddAlbumIv.setVisibility(View.VISIBLE);
        // The album tile gets a center-cropped image with corners rounded by 4 dp.
        DisplayImageOptions build = new DisplayImageOptions.Builder().showImageForEmptyUri((Drawable) null).showImageOnFail((Drawable) null).showImageOnLoading((Drawable) null).cacheOnDisk(true).cacheInMemory(true).setScaleType(ImageView.ScaleType.CENTER_CROP).setRoundParams(new RoundParams(DeviceUtil.getPixelFromDip(4.0f), 0.0f, 0)).build();
        CtripImageLoader.getInstance().displayImage(ImagePathConverter.toDisplayUri(imagePath), this.mSelectAlbumIv, build);
        // The large preview fits the whole image inside its bounds instead of cropping it.
        DisplayImageOptions build2 = new DisplayImageOptions.Builder().showImageForEmptyUri((Drawable) null).showImageOnFail((Drawable) null).showImageOnLoading((Drawable) null).cacheOnDisk(true).cacheInMemory(true).setScaleType(ImageView.ScaleType.FIT_CENTER).build();
        CtripImageLoader.getInstance().displayImage(ImagePathConverter.toDisplayUri(imagePath), this.mFrameIv, build2);
    }

    private void refreshCoverList() {
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
        // Posted so the seek bar has been measured; getWidth() can be 0 before layout.
        this.mSeekBar.post(new Runnable() {
            @Override
            public void run() {
                // the extra end padding keeps the thumb range within the cover strip
                int width = ((VideoCoverSelectFragment.this.mCoverList.size() * VideoCoverSelectFragment.this.coverItemWidth) - VideoCoverSelectFragment.this.mSeekBar.getWidth()) * (-1);
                // Example: with 7 tiles of 142 px and a seek bar 1000 px wide, the strip is 994 px
                // and the computed width is 6. The padding is then 71 at the start and 77 at the
                // end, so the thumb runs from 71 to 923, which are the centers of the first and
                // last tiles.
                VideoCoverSelectFragment.this.mSeekBar.setPaddingRelative(VideoCoverSelectFragment.this.coverItemWidth / 2, 0, width + (VideoCoverSelectFragment.this.coverItemWidth / 2), 0);
            }
        });
    }

    /**
     * Runs when the fragment is shown again, so edits that were not confirmed are rolled back. The
     * references are compared directly. If nothing was ever confirmed, neither branch runs and the
     * current display stays.
     */
    private void resetConfimPosition() {
        if (this.lastConfimImage != this.currentShowImage) {
            if (this.lastConfimImage instanceof String) {
                // A confirmed album image is shown again through the same path as a fresh album
                // pick.
                onSelectAlbumSuccess((String) this.lastConfimImage);
            } else if (this.lastConfimImage instanceof Bitmap) {
                this.mFrameIv.setImageBitmap((Bitmap) this.lastConfimImage);
                updateSeekBarImage((Bitmap) this.lastConfimImage);
                setSeekBarProgress();
            }
        }
    }

    /**
     * Runs on the Handler's thread with the worker's result. Old tiles are discarded and replaced
     * by the new thumbnails in order.
     */
    private void setCoverList(int videoLength, ArrayList<Bitmap> thumbs) {
        this.mCoverBottomLayout.setVisibility(View.VISIBLE);
        this.bottomTipsTv.setVisibility(View.VISIBLE);
        this.mCoverList.clear();
        for (int i = 0; i < thumbs.size(); i++) {
            Bitmap bitmap = thumbs.get(i);
            FrameImageModel frameImageModel = new FrameImageModel();
            frameImageModel.setBitmap(bitmap);
            this.mCoverList.add(frameImageModel);
        }
        // The seek bar range is the video length, so its progress is the time value that
        // updateFrameWhenProgressChange passes to seekTo and the retriever.
        this.mSeekBar.setMax(videoLength);
        refreshCoverList();
        // With no thumbnails the seek bar stays disabled, and updateFrameWhenProgressChange also
        // ignores input while the list is empty.
        if (this.mCoverList.size() > 0) {
            this.mSeekBar.setEnabled(true);
        }
    }

    private void setListener() {
        this.mSelectAlbumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCoverSelectFragment.this.slelectFromAlbum();
            }
        });
        this.mTopMenuView.setTopMenuClickListener(new VideoEditorTopMenuView.OnTopMenuBtnClickListener() {
            @Override
            public void onTopBackBtnClick() {
                if (VideoCoverSelectFragment.this.getActivity() != null) {
                    VideoCoverSelectFragment.this.getActivity().finish();
                }
            }

            @Override
            public void onTopCompleteBtnClick() {
                if (VideoCoverSelectFragment.this.getActivity() != null) {
                    ((CTVideoEditorActivity) VideoCoverSelectFragment.this.getActivity()).completeVideoAndCallBack();
                }
            }
        });
        this.mBottomMenuView.setBottomMenuClickListener(new VideoEditorBottomMenuView.OnBottomMenuBtnClickListener() {
            @Override
            public void onBottomCancleBtnClick() {
                if (VideoCoverSelectFragment.this.getActivity() != null) {
                    ((CTVideoEditorActivity) VideoCoverSelectFragment.this.getActivity()).showVideoPreviewFragment();
                }
            }

            // Stores the current choice as the confirmed one, then returns to the preview.
            @Override
            public void onBottomConfirmBtnClick() {
                if (VideoCoverSelectFragment.this.currentShowImage instanceof Bitmap) {
                    // A frame is stored as the result of Bitmap.createBitmap, together with its
                    // seek position.
                    VideoCoverSelectFragment.this.lastConfimImage = Bitmap.createBitmap((Bitmap) VideoCoverSelectFragment.this.currentShowImage);
                    VideoCoverSelectFragment.this.lastConfimProgress = VideoCoverSelectFragment.this.currentShowProgress;
                } else if (VideoCoverSelectFragment.this.currentShowImage instanceof String) {
                    // new String makes a distinct object, so the reference check in
                    // resetConfimPosition does not treat it as the current image. The progress is
                    // cleared because an album image has no frame position.
                    VideoCoverSelectFragment.this.lastConfimImage = new String((String) VideoCoverSelectFragment.this.currentShowImage);
                    VideoCoverSelectFragment.this.lastConfimProgress = null;
                }
                // If currentShowImage is null, neither branch runs and the previous confirmation
                // is kept, but the screen still returns to the preview.
                if (VideoCoverSelectFragment.this.getActivity() != null) {
                    ((CTVideoEditorActivity) VideoCoverSelectFragment.this.getActivity()).showVideoPreviewFragment();
                }
            }
        });
        this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled. Programmatic setProgress calls in
                // setSeekBarProgress and onConfigurationChanged do not refresh the frame or
                // overwrite currentShowProgress.
                if (fromUser) {
                    VideoCoverSelectFragment.this.updateFrameWhenProgressChange(progress);
                    VideoCoverSelectFragment.this.currentShowProgress = Integer.valueOf(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag moves the choice back to video frames, so the album tile's
                // active marker is hidden.
                if (VideoCoverSelectFragment.this.albumForegroundBg.getVisibility() != View.GONE) {
                    VideoCoverSelectFragment.this.albumForegroundBg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Refreshes once more with the final position after the finger lifts.
                VideoCoverSelectFragment.this.updateFrameWhenProgressChange(seekBar.getProgress());
            }
        });
    }

    /**
     * Puts the seek bar back at the confirmed frame position. A null confirmed position becomes 0,
     * and currentShowProgress is updated to match.
     */
    private void setSeekBarProgress() {
        if (this.lastConfimProgress != this.currentShowProgress) {
            int progress = this.lastConfimProgress == null ? 0 : this.lastConfimProgress.intValue();
            this.mSeekBar.setProgress(progress);
            this.currentShowProgress = progress;
        }
    }

    /**
     * Opens the album in image mode with a limit of one pick. Only imageSelected acts; every other
     * callback is left empty.
     */
    private void slelectFromAlbum() {
        AlbumConfig albumConfig = new AlbumConfig();
        albumConfig.showViewMode(AlbumConfig.ViewMode.IMG).setMaxCount(1).canClickSelect();
        AlbumCore.create(albumConfig).start((Activity) getContext(), new AlbumCallback() {
            @Override
            public void imageSelectedCancel() {
            }

            @Override
            public void videoSelected(VideoInfo videoInfo) {
            }

            @Override
            public void videoSelectedRecord() {
            }

            @Override
            public void videoSelectedCancel() {
            }

            @Override
            public void imageFilterSelected(ImagePickerImageInfo imagePickerImageInfo, ImagePickerImageInfo imagePickerImageInfo2) {
            }

            @Override
            public void imageSelected(ArrayList<ImagePickerImageInfo> images) {
                if (images != null && images.size() != 0) {
                    // With a limit of one, only the first entry's original path is used. A null or
                    // empty list is ignored.
                    onSelectAlbumSuccess(images.get(0).originImagePath);
                }
            }
        });
    }

    /**
     * Seeks the player first, then reads a frame 10 ms later so the seek has time to show. Input
     * is ignored until thumbnails have loaded.
     */
    private void updateFrameWhenProgressChange(final int progress) {
        if (this.mCoverList.size() != 0) {
            this.mPlayerView.seekTo(progress);
            this.mPlayerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: progress 0 or 1 reuses the cached firstFrameBitmap if it is still
                    // unrecycled. Progress 2500 goes to the player's current bitmap, and if that
                    // is null or recycled, to the retriever at 2500 ms.
                    Bitmap bitmap = progress <= 1 ? VideoCoverSelectFragment.this.firstFrameBitmap : null;
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = VideoCoverSelectFragment.this.mPlayerView.getCurrentBitmap();
                    }
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = VideoCoverSelectFragment.this.getBitmapFromMediaMetaByTime(progress);
                    }
                    VideoCoverSelectFragment.this.updateSeekBarImage(bitmap);
                }
            }, 10L);
        }
    }

    /**
     * Makes this frame the current choice. It becomes the large preview and, cropped to a
     * coverItemWidth square, the seek bar thumb.
     */
    private void updateSeekBarImage(Bitmap bitmap) {
        this.currentShowImage = bitmap;
        this.mFrameIv.setImageBitmap(bitmap);
        this.mSeekBar.setThumb(getSeekBarDrawable(VideoEditUtil.resizeAndCropCenter(bitmap, this.coverItemWidth)));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Waits 100 ms, then sizes everything again from the new screen width. The thumb is
        // rebuilt at the new tile size only when the choice is a frame, because an album choice
        // has no thumb. refreshCoverList then rebinds the tiles and recomputes the padding.
        this.mCoverListContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoCoverSelectFragment.this.initViewSize();
                VideoCoverSelectFragment.this.mSeekBar.setProgress(VideoCoverSelectFragment.this.currentShowProgress == null ? 0 : VideoCoverSelectFragment.this.currentShowProgress.intValue());
                if (VideoCoverSelectFragment.this.currentShowImage instanceof Bitmap) {
                    VideoCoverSelectFragment.this.updateSeekBarImage((Bitmap) VideoCoverSelectFragment.this.currentShowImage);
                }
                VideoCoverSelectFragment.this.refreshCoverList();
            }
        }, 100L);
    }

    /**
     * Lazily opens one shared retriever on mVideoPath and keeps it until onDestroyView. It returns
     * null when there is no path or when opening or extracting throws.
     */
    private Bitmap getBitmapFromMediaMetaByTime(int progress) {
        Bitmap frameAtTime;
        try {
            if (this.mmr == null && this.mVideoPath != null) {
                this.mmr = new MediaMetadataRetriever();
                this.mmr.setDataSource(this.mVideoPath);
            }
            if (this.mmr != null) {
                if (progress <= 1) {
                    frameAtTime = this.mmr.getFrameAtTime();
                } else {
                    // getFrameAtTime takes microseconds, so a progress of 1500 ms becomes
                    // 1,500,000 µs. OPTION_CLOSEST_SYNC returns the nearest
                    // sync frame rather than the exact one.
                    frameAtTime = this.mmr.getFrameAtTime(progress * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                }
                return frameAtTime;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null bitmap. Otherwise the frame is the bottom layer and the selection
     * overlay is drawn over it.
     */
    private Drawable getSeekBarDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The overlay drawable is loaded once and shared by every thumb built later.
        if (this.coverDrawable == null) {
            this.coverDrawable = getResources().getDrawable(R.drawable.common_video_cover_selected_bg);
        }
        this.arrayDrawable[0] = new BitmapDrawable(getResources(), bitmap);
        this.arrayDrawable[1] = this.coverDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(this.arrayDrawable);
        // Zero insets let both layers fill the thumb's bounds, so the overlay frames the image
        // exactly.
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, 0);
        return layerDrawable;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.common_fragment_select_video_cover, (ViewGroup) null);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending thumbnail message so setCoverList never runs against views that are
        // gone.
        VideoCoverHandler videoCoverHandler = this.mHandler;
        if (videoCoverHandler != null) {
            videoCoverHandler.removeCallbacksAndMessages(null);
        }
        this.mPlayerView.release();
        if (this.mmr != null) {
            try {
                this.mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so a later call to getBitmapFromMediaMetaByTime opens a new retriever
            // instead of using the released one.
            this.mmr = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The player is reset while hidden. When the fragment is shown again, the player is
        // prepared again and the last confirmed cover replaces any choice that was not confirmed.
        if (hidden) {
            this.mPlayerView.reset();
            return;
        }
        this.mPlayerView.startPrepare();
        resetConfimPosition();
    }

    /**
     * Returns a String image path, a Bitmap frame, or null if no confirm has stored a choice yet.
     */
    public Object getLastConfimImage() {
        return this.lastConfimImage;
    }

    public String getVideoPath() {
        return this.mVideoPath;
    }
}
