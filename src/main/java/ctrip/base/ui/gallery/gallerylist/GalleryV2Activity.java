/*
 * Builds a gallery screen that groups a flat list of image items into up to two top-level groups,
 * each split into first-level tabs and second-level sections, and shows each group in its own view
 * pager. onCreate reads the shared option from the GalleryV2Manager singleton into sourceData and
 * a GalleryV2SetInfo, then wires views and an optional custom top and bottom view. createData runs
 * on a worker thread to build sTitles and mAllData, then posts message 0 so initResultData builds
 * the pagers on the main thread. onDestroy drops pending messages and nulls the handler so a late
 * result is never delivered.
 */
package ctrip.base.ui.gallery.gallerylist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem.GalleryImageType;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2Option;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2SetInfo;
import ctrip.base.ui.gallery.gallerylist.model.ImageFirstTagModel;
import ctrip.base.ui.gallery.gallerylist.model.ImageItemClickCallBackModel;
import ctrip.base.ui.gallery.gallerylist.model.ImageSecondTagModel;
import ctrip.base.ui.gallery.gallerylist.model.ImageSuperTagModel;
import ctrip.base.ui.gallery.gallerylist.view.SlideTabView;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图集页面
 */

public class GalleryV2Activity extends CtripBaseActivity implements View.OnClickListener {
    private SlideTabView slideTabView1;
    private SlideTabView slideTabView2;
    private LinearLayout areaOne;
    private LinearLayout areaTwo;
    private RadioGroup titleRadio;
    private ViewPager viewPager1;
    private ViewPager viewPager2;
    private GalleryV2PagerAdapter adapter1;
    private GalleryV2PagerAdapter adapter2;
    private Button button1, button2;
    private ProgressBar progressBar;
    private ViewGroup progressLayout;
    private TextView mTitleTv;
    /**
     * Holds the same item objects as the option list; createData fills in missing type and class
     * fields on these objects in place.
     */
    private List<GalleryV2ImageItem> sourceData = new ArrayList<>();//原始数据
    private GalleryV2SetInfo setInfo;
    /**
     * Top-level group keys (classS) in first-seen order; only the first two ever get a pager and a
     * title button.
     */
    private List<String> sTitles;
    /**
     * Keyed by classS. It is a LinkedHashMap, so key order matches sTitles.
     */
    private Map<String, ImageSuperTagModel> mAllData;

    private GalleryV2Option mOption;
    /**
     * Replaces an empty classA or classB. initOptionData copies it into setInfo as its other key,
     * so createData's comparisons against setInfo.getOtherKey() route these items to the "other"
     * models.
     */
    private String mOtherKey;//小标签key为其他的标签
    private String mBuChanel;
    private GalleryV2CustomBaseView mCustomView;
    private ImageItemCallBack imageItemCallBack;
    private String mGalleryTitle;


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views. Message 0 is the only one acted on and means the grouped data is ready.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initResultData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 生成数据
     */
    private void createData() {
        // Runs on the worker thread started by initData. setInfo is null when initOptionData found
        // no usable option; then no message is sent and the progress views stay visible.
        if (sourceData != null && setInfo != null) {
            sTitles = new ArrayList<>();
            mAllData = new LinkedHashMap<>();
            for (int i = 0; i < sourceData.size(); i++) {
                GalleryV2ImageItem galleryImageItem = sourceData.get(i);
                // A missing type counts as a photo, so only items with an explicit non-photo type
                // are skipped by the check below.
                if (galleryImageItem.getImageType() == null) {
                    galleryImageItem.setImageType(GalleryImageType.TYPE_PHOTO);
                }
                //只处理图片
                if (galleryImageItem.getImageType() == GalleryImageType.TYPE_PHOTO) {
                    // Items with no top-level class all fall into one group whose key is the
                    // literal "ClassS".
                    if (galleryImageItem.getClassS() == null) {
                        galleryImageItem.setClassS("ClassS");
                    }
                    //处理大标签数据
                    ImageSuperTagModel superTagModel = mAllData.get(galleryImageItem.getClassS());
                    // The flags record which models were newly created. A new model is attached to
                    // its parent only after the item has been added and counted. Example: otherKey
                    // "other", item classS "A", classA "", classB "x", and "A" not seen before.
                    // classA becomes "other", so first is true and the first tag is A's built-in
                    // other model. "x" is a new second tag, so third is true and it is registered
                    // under "x". Finally "A" is put in mAllData and appended to sTitles.
                    boolean first = false;//作为区分superTagModel是新生成还是非新生成的标志符
                    //当小标签A 为空的时候 使用配置的其他标签
                    if (galleryImageItem.getClassA() == null || galleryImageItem.getClassA().equals("")) {
                        galleryImageItem.setClassA(mOtherKey);
                    }
                    if (superTagModel == null) {
                        superTagModel = new ImageSuperTagModel(galleryImageItem.getClassS(), galleryImageItem.getClassA(), setInfo.getSpecialKey(), setInfo.getOtherKey(), setInfo.getAllKey());
                        first = true;
                    }

                    boolean second = false;//第二层标志符
                    ImageFirstTagModel firstTagDataSet;
                    // The other-key first tag is a built-in part of the super model and is never
                    // registered with setNormalModel, so second stays false here.
                    if (galleryImageItem.getClassA() != null && galleryImageItem.getClassA().equals(setInfo.getOtherKey())) {
                        firstTagDataSet = superTagModel.getOtherKeyModel();
                    } else if (!superTagModel.isContainNormalFirstTagKey(galleryImageItem.getClassA())) {
                        firstTagDataSet = new ImageFirstTagModel(galleryImageItem.getClassS(), galleryImageItem.getClassA(), setInfo.getSpecialKey(), setInfo.getOtherKey());
                        second = true;
                    } else {
                        firstTagDataSet = superTagModel.getNormalModel(galleryImageItem.getClassA());
                    }
                    boolean third = false;//第三层标志符号
                    ImageSecondTagModel secondTagModel;
                    if (galleryImageItem.getClassB() == null || galleryImageItem.getClassB().equals("")) {
                        galleryImageItem.setClassB(mOtherKey);
                    }
                    // An item whose classB equals the special key goes to the first tag's built-in
                    // special section. The other key goes to the built-in other section; any other
                    // value goes to a named normal section.
                    if (galleryImageItem.getClassB().equals(setInfo.getSpecialKey()) || galleryImageItem.getImageType() == null || GalleryImageType.TYPE_PHOTO != galleryImageItem.getImageType()) {
                        secondTagModel = firstTagDataSet.getSpecialSecondTagModel();
                    } else if (galleryImageItem.getClassB().equals(setInfo.getOtherKey())) {
                        secondTagModel = firstTagDataSet.getOtherSecondTagModel();
                    } else if (!firstTagDataSet.isContainNormalTagKey(galleryImageItem.getClassB())) {
                        secondTagModel = new ImageSecondTagModel(galleryImageItem.getClassA(), galleryImageItem.getClassB());
                        third = true;
                    } else {
                        secondTagModel = firstTagDataSet.getNormalSecondTagModel(galleryImageItem.getClassB());
                    }
                    secondTagModel.addImageItem(galleryImageItem);
                    // Called once for every photo item placed under this first tag.
                    firstTagDataSet.doCount();
                    if (third) {
                        firstTagDataSet.setNormalSecondTagModel(galleryImageItem.getClassB(), secondTagModel);
                    }

                    if (second) {
                        superTagModel.setNormalModel(galleryImageItem.getClassA(), firstTagDataSet);
                    }

                    if (first) {
                        mAllData.put(galleryImageItem.getClassS(), superTagModel);
                        sTitles.add(galleryImageItem.getClassS());
                    }
                }
            }
            //处理最后的标签数据
            for (String superKey : mAllData.keySet()) {
                // The combined "all" tab is only built when a group has more than one normal first
                // tag. With one normal tag, that tab alone already holds the same items.
                if (mAllData.get(superKey) != null && mAllData.get(superKey).getNorMalCount() > 1) {  //有多个普通标签时 需要额外生成全部标签数据
                    mAllData.get(superKey).doAllKeyModel();
                }
            }
            // onDestroy may clear the field on the main thread meanwhile, so it is read once.
            Handler resultHandler = handler;
            if (resultHandler != null) {
                // handleMessage receives this on the main thread and calls initResultData, which
                // reads sTitles and mAllData only after both are fully built.
                resultHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Raw map carrying the business channel under "biztype"; onCreate sends it with the trace log.
     */
    private Map getLogBaseMap() {
        Map hashMap = new HashMap();
        hashMap.put("biztype", mBuChanel);
        return hashMap;
    }

    /**
     * Starts a plain thread that is never joined or cancelled. Its only way back to the UI is the
     * handler message sent at the end of createData.
     */
    private void initData() {
        Thread createDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                createData();
            }
        });
        createDataThread.start();
    }

    /**
     * Must run before initView and initToolbar, which read mCustomView and mGalleryTitle. If there
     * is no option or it has no items, finish() is called but onCreate still goes on. setInfo then
     * stays null, so createData does nothing.
     */
    private void initOptionData() {
        mOption = GalleryV2Manager.getInstance().getGalleryOption();
        if (mOption != null && mOption.getItems() != null) {
            this.mGalleryTitle = this.mOption.getGalleryTitle();
            this.mOtherKey = this.mOption.getOtherKey();
            this.mBuChanel = this.mOption.getBuChanel();
            this.mCustomView = this.mOption.getCustomViewClass();
            this.sourceData.addAll(this.mOption.getItems());
            setInfo = new GalleryV2SetInfo();
            setInfo.setImageRatio(this.mOption.getShowImageRatioNum());
            setInfo.setShowFirstNum(this.mOption.isShowFirstNumber());
            setInfo.setShowSecondNum(this.mOption.isShowSecondNumber());
            setInfo.setShowSecondTag(this.mOption.isShowSecond());
            setInfo.setTipsText(this.mOption.getBottomInfo());
            setInfo.setTipsUrl(this.mOption.getBottomInfoUrl());
            setInfo.setAllKey(this.mOption.getAllKey());
            setInfo.setOtherKey(this.mOtherKey);
            setInfo.setSpecialKey(this.mOption.getSpecialKey());
            setInfo.setCellsOfSection(this.mOption.getShowCellsOfSection());
            setInfo.setBuChanel(this.mBuChanel);
            // The items have already been copied into sourceData, so clearing the shared option
            // here does not empty this screen. It also means a later launch will not reuse this
            // option.
            GalleryV2Manager.getInstance().clear();
        } else {
            finish();
        }
    }

    /**
     * 生成数据之后的工作
     */
    private void initResultData() {
        // With no groups, only the radio group is hidden; the areas keep their layout visibility
        // and the progress views are still hidden below.
        if (sTitles == null || sTitles.size() == 0) {
            titleRadio.setVisibility(View.GONE);
        } else {
            if (sTitles.size() == 1) {
                titleRadio.setVisibility(View.GONE);
                initViewPage(0, sTitles.get(0));
                areaOne.setVisibility(View.VISIBLE);
                areaTwo.setVisibility(View.GONE);
            } else {
                titleRadio.setVisibility(View.VISIBLE);
                // Button labels keep at most four characters, e.g. "ABCDEF" shows as "ABCD".
                if (sTitles.get(0).length() > 4) {
                    button1.setText(sTitles.get(0).substring(0, 4));
                } else {
                    button1.setText(sTitles.get(0));
                }
                if (sTitles.get(1).length() > 4) {
                    button2.setText(sTitles.get(1).substring(0, 4));
                } else {
                    button2.setText(sTitles.get(1));
                }
                // Only the first two groups are built; sTitles entries from index 2 on get no
                // pager or button.
                initViewPage(0, sTitles.get(0));
                initViewPage(1, sTitles.get(1));
                button1.setOnClickListener(this);
                button2.setOnClickListener(this);
                areaOne.setVisibility(View.VISIBLE);
                areaTwo.setVisibility(View.GONE);
            }
        }

        // Reached in every case, so the loading views are hidden even when no group was built.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }


    private void initToolbar() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null title is shown as empty text.
        this.mTitleTv.setText(this.mGalleryTitle == null ? "" : this.mGalleryTitle);
    }

    private void initView() {
        slideTabView1 = findViewById(R.id.gallery_image_slideTabView1);
        slideTabView2 = findViewById(R.id.gallery_image_slideTabView2);
        areaOne = findViewById(R.id.gallery_image_area_1);
        areaTwo = findViewById(R.id.gallery_image_area_2);
        titleRadio = findViewById(R.id.gallery_title_rg);
        viewPager1 = findViewById(R.id.gallery_image_viewPager1);
        viewPager2 = findViewById(R.id.gallery_image_viewPager2);
        button1 = findViewById(R.id.gallery_image_button1);
        button2 = findViewById(R.id.gallery_image_button2);
        progressBar = findViewById(R.id.gallery_init_progressbar_view);
        progressLayout = findViewById(R.id.gallery_init_progressbar_layout);
        mTitleTv = findViewById(R.id.gallery_title_tv);
        // Any exception while setting up the custom view drops it. imageItemCallBack then stays
        // null for the adapters, and onActivityDestroy is not called later.
        if (this.mCustomView != null) {
            try {
                this.mCustomView.setContext(this);
                ViewGroup bottom = findViewById(R.id.gallery_bottom_customview_contanier);
                ViewGroup top = findViewById(R.id.gallery_top_customview_contanier);
                View bottomView = mCustomView.initBottomView();
                View topView = mCustomView.initTopView();
                if (bottomView != null) {
                    bottom.setVisibility(View.VISIBLE);
                    bottom.addView(bottomView);
                }
                if (topView != null) {
                    top.setVisibility(View.VISIBLE);
                    top.addView(topView);
                }
                this.imageItemCallBack = new ImageItemCallBack() {
                    @Override
                    public void onImageItemClick(ImageItemClickCallBackModel callBackModel) {
                        if (mCustomView != null) {
                            mCustomView.onImageClick(callBackModel);
                        }
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
                this.mCustomView = null;
            }
        }

    }

    /**
     * Passed to each GalleryV2PagerAdapter; an image click reaches the custom view's onImageClick
     * through the implementation set in initView.
     */
    public interface ImageItemCallBack {
        void onImageItemClick(ImageItemClickCallBackModel callBackModel);
    }


    /**
     * Keys follow the iteration order of getAllKeysData. counts stays empty unless first-level
     * numbers are enabled. The tab strip is shown only for more than two keys; with one or two
     * keys it is hidden and the pages are reached by swiping. Positions other than 0 and 1 do
     * nothing.
     */
    private void initViewPage(int pagePosition, String s) {
        List<String> keys = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        Map<String, ImageFirstTagModel> map = mAllData.get(s).getAllKeysData();
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            keys.add(key);
            if (setInfo.isShowFirstNum()) {
                counts.add(map.get(key).getCount());
            }
        }
        if (pagePosition == 0) {
            adapter1 = new GalleryV2PagerAdapter(keys, map, setInfo, imageItemCallBack);
            viewPager1.setAdapter(adapter1);
            if (keys.size() > 2) {
                slideTabView1.initViewpager(viewPager1);
                slideTabView1.refreshTab(keys, counts);
            } else {
                slideTabView1.setVisibility(View.GONE);
            }
        } else if (pagePosition == 1) {
            adapter2 = new GalleryV2PagerAdapter(keys, map, setInfo, imageItemCallBack);
            viewPager2.setAdapter(adapter2);
            if (keys.size() > 2) {
                slideTabView2.initViewpager(viewPager2);
                slideTabView2.refreshTab(keys, counts);
            } else {
                slideTabView2.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // button1 and button2 switch which group area is visible; the back button already gets its
        // own listener in initToolbar.
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.gallery_image_button1) {
            areaOne.setVisibility(View.VISIBLE);
            areaTwo.setVisibility(View.GONE);
        } else if (id == R.id.gallery_image_button2) {
            areaOne.setVisibility(View.GONE);
            areaTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_galleryv2);
        initOptionData();
        initView();
        initData();
        initToolbar();
        UBTLogUtil.logTrace("o_platform_medialist_call", getLogBaseMap());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Removing messages stops a queued result from rebuilding views after destroy. Nulling the
        // field makes a still-running createData skip its send.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Lets the custom view release its own resources before the activity is torn down.
        if (this.mCustomView != null) {
            this.mCustomView.onActivityDestroy();
        }
        super.onDestroy();
    }
}
