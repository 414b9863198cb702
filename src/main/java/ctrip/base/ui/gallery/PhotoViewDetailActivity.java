/*
 * Shows a full-screen image and video gallery in its own activity. onCreate loads the image list,
 * reads display options from intent extras, finds the views, sets the top offset and then posts
 * the gallery setup to the view's message queue. While the activity is open, event-bus messages
 * can add items before or after the loaded list. The activity posts a LoadMoreGalleryEvent when
 * the user scrolls to another group. The callback stored under the intent key gets onClose from
 * finish, or from onDestroy if finish never ran, and onDestroy removes that key's data and
 * callback. A sensor listener and video player button events both switch the screen between
 * portrait and landscape.
 */
package ctrip.base.ui.gallery;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.zt.base.photobrowser.model.Gallery;
import com.zt.base.photobrowser.model.ImageItem;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.utils.CtripNotchUtil;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.gallery.util.GalleryUtil;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerSensorEvent;
import ctrip.business.plugin.model.CTVideoPlayerPagerParams;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

@UIWatchIgnore
public class PhotoViewDetailActivity extends CtripBaseActivity {
    /**
     * Starts empty, so when no image source supplies a list, initData sees size 0 and finishes the
     * activity.
     */
    private ArrayList<ImageItem> allImageList = new ArrayList();
    private String businessCode;
    /**
     * Looked up by intentKey in initImages; it is cleared in onDestroy after its last possible
     * onClose.
     */
    private PhotoViewDetailEvent callkback;
    private CTVideoPlayerSensorEvent ctDebugSensorEvent;
    /**
     * Set to the group index on each group scroll and reset to 0 when the gallery closes.
     */
    private int currentListIndex;
    private boolean fromCRN;
    /**
     * Set by finish so that onDestroy does not call onClose a second time.
     */
    private boolean hasCallOnClose;
    private boolean hideDownload;
    private boolean hideIndexIndicator;
    /**
     * One-shot static handoff of images: initImages takes the list and sets this back to null, so
     * a later opening does not reuse it.
     */
    public static ArrayList<ImageItem> initalImages;
    /**
     * Intent extra naming the key under which PhotoViewDetailDataManager holds this screen's data
     * and callback.
     */
    public static String INTENT_KEY = "intentKey";
    private String intentKey;
    private GalleryView mGalleryView;
    private boolean mNeedHideShareBtn;
    private ProgressBar mProgressBar;
    private Bitmap mRightCustomBitmap;
    /**
     * When this extra is non-empty, onDestroy skips mGalleryView.release().
     */
    private String mVideoPlayerInstanceId;
    private String pageId;
    private int position;
    private JSONArray shareDataListJSONArray = null;
    /**
     * Set by setSaftTop before initData runs, and copied into every video player model built by
     * buildCTVideoPlayerModel.
     */
    private boolean isOffsetStatusBarInFullScreen = true;

    /**
     * Posted on CtripEventBus by other code; onInsertFrontImageItems passes a non-empty photoList
     * to the gallery's returnLeftData.
     */
    @ProguardKeep
    public static class InsertFrontPhotoEvent {
        public List<ImageItem> photoList;
    }

    /**
     * Posted by this activity each time the gallery scrolls to another group, carrying that
     * group's index and current item.
     */
    @ProguardKeep
    public static class LoadMoreGalleryEvent {
        public boolean fromCRN;
        public ImageItem imageItem;
        public int listIndex;
    }

    /**
     * Handled by onRefreshImageItems, which passes a non-empty photoList to the gallery's
     * returnRightData.
     */
    @ProguardKeep
    public static class RefreshImageItemsEvent {
        public List<ImageItem> photoList;
    }

    /**
     * state is the ActivityInfo landscape or portrait orientation. The gallery is told whether
     * it is now landscape.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void changeOrientationViewStyle(int state) {
        // Any value other than landscape, the portrait constant included, takes the portrait
        // branch.
        if (state == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mGalleryView.onOrientationChanged(true);
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mGalleryView.onOrientationChanged(false);
    }

    /**
     * Needs initView to have run, because it posts through mGalleryView. A null or empty list ends
     * the activity at once.
     */
    private void initData() {
        ArrayList<ImageItem> arrayList = this.allImageList;
        if (arrayList == null || arrayList.size() == 0) {
            finish();
            return;
        }
        initShareData();
        Iterator it = this.allImageList.iterator();
        while (it.hasNext()) {
            ImageItem imageItem = (ImageItem) it.next();
            // Video models are built here, before the gallery receives the items, so every item
            // with player params already carries a ready model.
            if (imageItem.videoPlayerModelParams != null) {
                imageItem.videoPlayerModel = buildCTVideoPlayerModel(imageItem.videoPlayerModelParams);
            }
        }
        // A zero delay still queues the setup on the main looper, so it runs after onCreate has
        // returned.
        this.mGalleryView.postDelayed(new Runnable() {
            public void run() {
                GalleryView mGalleryView = PhotoViewDetailActivity.this.mGalleryView;
                GalleryView.GalleryOption galleryOption = new GalleryView.GalleryOption();
                galleryOption.arrayList = PhotoViewDetailActivity.this.allImageList;
                galleryOption.thumbView = null;
                galleryOption.position = PhotoViewDetailActivity.this.position;
                galleryOption.buName = PhotoViewDetailActivity.this.businessCode;
                galleryOption.isShowLeftBackButton = true;
                galleryOption.needHideShareBtn = PhotoViewDetailActivity.this.mNeedHideShareBtn;
                galleryOption.needHideTopDowloadBtn = PhotoViewDetailActivity.this.hideDownload;
                galleryOption.rightCustomBitmap = PhotoViewDetailActivity.this.mRightCustomBitmap;
                galleryOption.shareDataListJSONArray = PhotoViewDetailActivity.this.shareDataListJSONArray;
                galleryOption.hideIndexIndicator = PhotoViewDetailActivity.this.hideIndexIndicator;
                galleryOption.listener = new GalleryView.GalleryClickListener() {
                    public void onCalleryClick() {
                        // A tap closes the activity only while the view pager is visible;
                        // otherwise it does nothing.
                        if (PhotoViewDetailActivity.this.mGalleryView.isViewPagerVisiableNew()) {
                            if (PhotoViewDetailActivity.this.mGalleryView.isViewPagerVisiableNew()) {
                                PhotoViewDetailActivity.this.mGalleryView.finishPageViewWithNoAnim();
                            }
                            PhotoViewDetailActivity.this.finish();
                            PhotoViewDetailActivity.this.mGalleryView.finishPageViewWithNoAnim();
                        }
                    }
                };
                galleryOption.descriptionClickListener = new Gallery.OnDescriptionClickListener() {
                    public void onDescriptionClick(GalleryCallbackModel model) {
                        if (model != null) {
                            // Sends a click tracking message tagged with the page id taken from
                            // the intent.
                            GalleryUtil.sendGalleryDetailClickMsg("ct_image_browser_description_text_click", model.currentIndex, model.imageItem, PhotoViewDetailActivity.this.pageId);
                        }
                    }
                };
                galleryOption.rightCustomClickListener = new Gallery.OnRightCustomClickListener() {
                    public void OnClickListener(GalleryCallbackModel model) {
                        if (model != null) {
                            GalleryUtil.sendGalleryDetailClickMsg("ct_image_browser_right_custom_button_click", model.currentIndex, model.imageItem, PhotoViewDetailActivity.this.pageId);
                        }
                    }
                };
                // The gallery becomes visible and the progress bar is hidden only after the
                // options have been applied.
                mGalleryView.initData(galleryOption);
                PhotoViewDetailActivity.this.mGalleryView.setVisibility(View.VISIBLE);
                PhotoViewDetailActivity.this.mProgressBar.setVisibility(View.GONE);
            }
        }, 0);
    }

    /**
     * The sources are tried in a fixed order. With no intent key, the static initalImages is used
     * first, then the "images" parcelable extra. With a key, the data manager is used.
     */
    private void initImages() {
        this.intentKey = getIntent().getStringExtra(INTENT_KEY);
        if (TextUtils.isEmpty(this.intentKey)) {
            ArrayList<ImageItem> arrayList = initalImages;
            if (arrayList != null) {
                this.allImageList = arrayList;
                initalImages = null;
                return;
            }
            // This extra may be absent, giving null, which initData treats as empty and finishes.
            this.allImageList = getIntent().getParcelableArrayListExtra("images");
            return;
        }
        this.callkback = PhotoViewDetailDataManager.getCallback(this.intentKey);
        Object data = PhotoViewDetailDataManager.getData(this.intentKey);
        // Data that is not an ArrayList is ignored, so allImageList stays empty and the activity
        // closes in initData.
        if (data != null && (data instanceof ArrayList)) {
            this.allImageList = (ArrayList<ImageItem>) PhotoViewDetailDataManager.getData(this.intentKey);
        }
    }

    /**
     * An empty array and unparsable JSON both end as null, so the gallery receives either a
     * non-empty array or null.
     */
    private void initShareData() {
        try {
            String shareDataListStr = getIntent().getStringExtra("ShareDataList");
            this.shareDataListJSONArray = shareDataListStr != null ? new JSONArray(shareDataListStr) : null;
            if (this.shareDataListJSONArray != null && this.shareDataListJSONArray.length() == 0) {
                this.shareDataListJSONArray = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            this.shareDataListJSONArray = null;
        }
        String rightCustomImageStrings = getIntent().getStringExtra("rightCustomImageStrings");
        if (!TextUtils.isEmpty(rightCustomImageStrings)) {
            // The custom right-hand button image arrives as a base64 string and is decoded into a
            // bitmap here.
            this.mRightCustomBitmap = GalleryUtil.base64ToBitmap(rightCustomImageStrings);
        }
    }

    private void initView() {
        this.mProgressBar = findViewById(R.id.gallery_progressbar);
        this.mGalleryView = findViewById(R.id.hotel_gallery_view);
        this.mGalleryView.setOnLoadMoreListener(new GroupChangeListener() {
            // Closing the gallery also finishes the activity, which in turn notifies the close
            // callback.
            public void onCloseGallery(int lastItem, ImageItem currentItem) {
                PhotoViewDetailActivity.this.finish();
                PhotoViewDetailActivity.this.currentListIndex = 0;
            }

            // Posts the group change first, then updates the index text. When groupCount is 0 the
            // item is ungrouped, and the text shows listIndex out of the gallery's cell count.
            // Otherwise it shows the item's position within its group, so groupCount 5 and
            // itemIdInGroup 2 give setViewText(2, 5, ...).
            public void onScrollToNextGroup(int listIndex, ImageItem currentItem, int groupCount) {
                int photoCount;
                int index;
                PhotoViewDetailActivity.this.currentListIndex = listIndex;
                LoadMoreGalleryEvent loadMoreGalleryEvent = new LoadMoreGalleryEvent();
                loadMoreGalleryEvent.imageItem = currentItem;
                loadMoreGalleryEvent.listIndex = listIndex;
                loadMoreGalleryEvent.fromCRN = PhotoViewDetailActivity.this.fromCRN;
                CtripEventBus.post(loadMoreGalleryEvent);
                if (currentItem.groupCount == 0) {
                    photoCount = PhotoViewDetailActivity.this.mGalleryView.getRelCellCount();
                } else {
                    photoCount = currentItem.groupCount;
                }
                if (currentItem.groupCount == 0) {
                    index = listIndex;
                } else {
                    index = currentItem.itemIdInGroup;
                }
                PhotoViewDetailActivity.this.mGalleryView.setViewText(index, photoCount, currentItem.name, currentItem.description);
            }
        });
    }

    /**
     * Reads the system auto-rotate setting, where 1 means on. A missing setting counts as off.
     */
    private boolean isOpenSystemRotation() {
        boolean rotation = false;
        try {
            return Settings.System.getInt(getContentResolver(), "accelerometer_rotation") == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return rotation;
        }
    }

    /**
     * The window goes fullscreen. The short-edges cutout mode lets content draw into the short-edge
     * notch area, which exists only from API 28.
     */
    private void setSaftTop() {
        // Has to run before initData, because the isOffsetStatusBarInFullScreen value it sets is
        // read when the video models are built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
            }
        } else {
            // Below API 28, embedded full-screen video is built without the status-bar offset.
            this.isOffsetStatusBarInFullScreen = false;
        }
        // Gallery.safeInsetTop is a static cache shared by all openings. Once a notch check has
        // stored a positive inset, later screens use it directly and skip the check. The offset is
        // the inset plus 10dp, so an 80px inset at density 3 gives 80 + 30 = 110px.
        if (Gallery.safeInsetTop != null) {
            this.mGalleryView.setHeadOffsetHeight(Gallery.safeInsetTop.intValue() + DeviceUtil.getPixelFromDip(10.0f));
            return;
        }
        // The default dimension applies until the asynchronous notch check reports back.
        this.mGalleryView.setHeadOffsetHeight(getResources().getDimensionPixelOffset(R.dimen.common_gallery_detail_default_top));
        CtripNotchUtil.checkNotchScreen(this, new CtripNotchUtil.NotchScreenCheckListener() {
            public void onNotchScreenCheckResult(CtripNotchUtil.NotchScreenCheckResult result) {
                int top;
                if (result != null) {
                    top = result.getSafeInsetTop();
                } else {
                    top = 0;
                }
                // Only a positive inset is cached and applied. A null result or an inset of 0
                // keeps the default offset.
                if (top > 0) {
                    Gallery.safeInsetTop = Integer.valueOf(top);
                    PhotoViewDetailActivity.this.mGalleryView.setHeadOffsetHeight(Gallery.safeInsetTop.intValue() + DeviceUtil.getPixelFromDip(10.0f));
                }
            }

            public void onNotchScreenNotExist() {
            }

            public void onNotchScreenCheckException(CtripNotchUtil.NotchScreenCheckException exception) {
            }
        });
    }

    /**
     * Player models are built as full-screen embeds. The video's back button closes the current
     * view with animation, and its orientation buttons rotate the activity through
     * changeOrientationViewStyle.
     */
    public CTVideoPlayerModel buildCTVideoPlayerModel(CTVideoPlayerPagerParams params) {
        CTVideoPlayerModel.Builder builder = CTVideoPlayerPagerParams.buildBuilder(params);
        builder.setIsFullScreenEmbed(true);
        builder.setIsOffsetStatusBarInFullScreen(this.isOffsetStatusBarInFullScreen);
        builder.setCtVideoPlayerEvent(new CTVideoPlayerEvent() {
            public void onEmbedWindowBackBtnClick() {
                super.onEmbedWindowBackBtnClick();
                PhotoViewDetailActivity.this.mGalleryView.closeCurrentViewAnimal();
            }

            public void onClickToVerticalScreen() {
                super.onClickToVerticalScreen();
                PhotoViewDetailActivity.this.changeOrientationViewStyle(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            public void onClickToHorizontalScreen() {
                super.onClickToHorizontalScreen();
                PhotoViewDetailActivity.this.changeOrientationViewStyle(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        return builder.build();
    }

    /**
     * Notifies the callback on every call and records that it has done so. The zero transition
     * removes the exit animation.
     */
    public void finish() {
        if (this.callkback != null) {
            this.callkback.onClose();
        }
        this.hasCallOnClose = true;
        super.finish();
        overridePendingTransition(0, 0);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the images load, so insert and refresh events can arrive as soon as
        // the gallery exists. The setup is unregistered in onDestroy.
        CtripEventBus.register(this);
        this.isSlideSwitch = false;
        initImages();
        registerSensorEventListener();
        this.position = getIntent().getIntExtra("position", 0);
        this.businessCode = getIntent().getStringExtra("businessCode");
        this.pageId = getIntent().getStringExtra("requestPageId");
        // The share button is hidden unless the caller passes false, and fromCRN defaults to true.
        this.mNeedHideShareBtn = getIntent().getBooleanExtra("needHideShareBtn", true);
        this.hideDownload = getIntent().getBooleanExtra("gallery_hide_download", false);
        this.fromCRN = getIntent().getBooleanExtra("fromCRN", true);
        this.hideIndexIndicator = getIntent().getBooleanExtra("hideIndexIndicator", false);
        this.mVideoPlayerInstanceId = getIntent().getStringExtra("VideoPlayerInstanceId");
        setContentView(R.layout.crn_activity_photo_view_detail);
        initView();
        setSaftTop();
        initData();
    }

    protected void onDestroy() {
        super.onDestroy();
        CtripEventBus.unregister(this);
        // The gallery is released here only when no external video player instance id was passed
        // in.
        if (TextUtils.isEmpty(this.mVideoPlayerInstanceId)) {
            this.mGalleryView.release();
        }
        unregisterSensorEventListener();
        PhotoViewDetailDataManager.removeData(this.intentKey);
        PhotoViewDetailDataManager.removeCallback(this.intentKey);
        // Covers an activity destroyed without finish, so the callback still gets onClose once
        // from this path.
        if (!this.hasCallOnClose) {
            if (this.callkback != null) {
                this.callkback.onClose();
            }
            this.hasCallOnClose = true;
        }
        this.callkback = null;
    }

    @Subscribe
    public void onInsertFrontImageItems(final InsertFrontPhotoEvent event) {
        // Empty or null lists are dropped. The 10ms post defers the gallery update to the main
        // looper.
        if (event.photoList != null && !event.photoList.isEmpty()) {
            this.mGalleryView.postDelayed(new Runnable() {
                public void run() {
                    PhotoViewDetailActivity.this.mGalleryView.returnLeftData(event.photoList);
                }
            }, 10);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key (code 4) is handled here. Other keys and
        // auto-repeats go to the default handling.
        if (keyCode != 4 || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        // When the gallery consumes back itself, nothing else happens. Otherwise the current view
        // closes with animation. Either way super is skipped, so the back key never finishes the
        // activity directly.
        if (new Boolean(this.mGalleryView.onBackPressd()).booleanValue()) {
            return true;
        }
        this.mGalleryView.closeCurrentViewAnimal();
        return true;
    }

    @Subscribe
    public void onRefreshImageItems(final RefreshImageItemsEvent event) {
        if (event.photoList != null && !event.photoList.isEmpty()) {
            this.mGalleryView.postDelayed(new Runnable() {
                public void run() {
                    PhotoViewDetailActivity.this.mGalleryView.returnRightData(event.photoList);
                }
            }, 10);
        }
    }

    protected void onRestart() {
        super.onRestart();
        // Resumes gallery playback when the activity returns from the stopped state, pairing with
        // the pause in onStop.
        this.mGalleryView.switchToForegroundPlay();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
        this.mGalleryView.switchToBackgroundPause();
    }

    /**
     * Any earlier sensor listener is unregistered first, so only one is active at a time.
     */
    public void registerSensorEventListener() {
        if (this.ctDebugSensorEvent != null) {
            unregisterSensorEventListener();
        }
        this.ctDebugSensorEvent = new CTVideoPlayerSensorEvent();
        this.ctDebugSensorEvent.registerSensorEventListener(this);
        this.ctDebugSensorEvent.setScreenOrientationListener(new CTVideoPlayerSensorEvent.ScreenOrientationListener() {
            public void onHorizontal() {
                // Device tilt rotates the screen only while system auto-rotate is on. The video
                // player's own buttons bypass this check.
                if (PhotoViewDetailActivity.this.isOpenSystemRotation()) {
                    PhotoViewDetailActivity.this.changeOrientationViewStyle(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }

            public void onPortrait() {
                if (PhotoViewDetailActivity.this.isOpenSystemRotation()) {
                    PhotoViewDetailActivity.this.changeOrientationViewStyle(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    /**
     * Setting the field to null makes repeat calls do nothing.
     */
    public void unregisterSensorEventListener() {
        if (this.ctDebugSensorEvent != null) {
            this.ctDebugSensorEvent.unregisterSensorEventListener();
            this.ctDebugSensorEvent = null;
        }
    }
}
