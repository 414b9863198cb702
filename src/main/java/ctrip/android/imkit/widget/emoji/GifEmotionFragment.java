/*
 * Shows one page of GIF emotions in the chat input panel and, when this emotion set still has to
 * be fetched, shows a download screen first. onCreateView sets the page geometry, then either
 * builds the pages at once or inflates the preload stub. From the stub, a tap on the download
 * button goes through the network checks to downloadEmotionZip, whose callbacks unzip the set and
 * then build the pages. Each page is a GridView holding one slice of the emotion list, and the
 * pages are placed in the inherited ViewPager. Every method first asks PatchDispatcher for a
 * handler; when one is returned, the call goes to it and the body below is skipped.
 */
package ctrip.android.imkit.widget.emoji;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.LogUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.events.EmotionSendEvent;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.utils.NetworkUtil;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMTextUtil;
import ctrip.android.kit.widget.IMButton;
import ctrip.android.kit.widget.IMTextView;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.List;

public class GifEmotionFragment extends BaseEmoFragment<GifEmotionItemInfo> {

    /**
     * Passed as the key to EmoUtils.needLoadAll, the downloader and the unzip and delete helpers,
     * so all of them work on the same emotion set.
     */
    private String emotionType = "";
    private String zipLoadUrl = "";

    /**
     * Set only by initPreLoad; stays null when the pages are built without the download screen,
     * which is why the unzip callback checks it.
     */
    private View preloadView;
    private IMButton zipDownload;
    private ProgressBar zipLoadProcess;
    //长按表情放大预览的引导提示
    private IMTextView longClickGuide;


    /**
     * Download callbacks arrive after the request was made, when the fragment may already be
     * detached; getContext() is then null and the views must not be touched.
     */
    private boolean checkFragmentState() {
        if (PatchDispatcher.lookup("", 9) != null) {
            return (Boolean) PatchDispatcher.lookup("", 9).dispatch(9, new Object[0], this);
        }
        return getContext() != null;
    }

    /**
     * Swaps the button for the progress bar before starting, so the request cannot be started
     * twice from the same screen while it is running; onError swaps them back.
     */
    private void downloadEmotionZip(){
        if (PatchDispatcher.lookup("", 5) != null) {
            PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
            return;
        }
        zipDownload.setVisibility(View.GONE);
        zipLoadProcess.setVisibility(View.VISIBLE);
        IMFileDownloader.getInstance().downloadZip(zipLoadUrl,
                emotionType, new DownloadCallback() {

                    @Override
                    public void onError(DownloadException e) {
                        if (PatchDispatcher.lookup("", 3) != null) {
                            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{e}, this);
                            return;
                        }
                        if (!checkFragmentState()) {
                            return;
                        }
                        // Restores the button relabelled as retry, so the next tap starts a new
                        // download.
                        zipDownload.setVisibility(View.VISIBLE);
                        zipLoadProcess.setVisibility(View.GONE);
                        LogUtil.d("", "" + e.getMessage());
                        zipDownload.setText(IMTextUtil.getString(R.string.key_retry));
                        ChatCommonUtil.showToast(R.string.imkit_load_failed_network_invalide);
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        if (PatchDispatcher.lookup("", 1) != null) {
                            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{new Long(current), new Long(total)}, this);
                            return;
                        }
                        if (!checkFragmentState()) {
                            return;
                        }
                        // The product is computed in long before the cast, so large byte counts do
                        // not overflow int; e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
                        zipLoadProcess.setProgress((int) (current * 100 / total));
                        LogUtil.d("", "" + current + "" + total);
                    }

                    @Override
                    public void onSuccess(String file) {
                        if (PatchDispatcher.lookup("", 2) != null) {
                            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{file}, this);
                            return;
                        }
                        if (!checkFragmentState()) {
                            return;
                        }
                        // The downloaded zip is only usable after unpacking; the pages are built
                        // in the callback, not here.
                        EmoUtils.unZipEmotion(emotionType, new IMResultCallBack() {
                            @Override
                            public void onResult(IMResultCallBack.ErrorCode errorCode, Object obj, Exception exception) {
                                if (PatchDispatcher.lookup("", 1) != null) {
                                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{errorCode, obj, exception}, this);
                                    return;
                                }
                                // On success the pages are built, the download screen is hidden
                                // and the long-press hint is shown. On any other code the unpacked
                                // data for this type is deleted and the download screen stays as
                                // it is.
                                if (errorCode == IMResultCallBack.ErrorCode.SUCCESS) {
                                    initDataAndVP();
                                    if (preloadView != null) {
                                        preloadView.setVisibility(View.GONE);
                                    }
                                    longClickGuide.setVisibility(View.VISIBLE);
                                    LogUtil.d("", "");
                                } else {
                                    EmoUtils.deleteZipEmotion(emotionType);
                                    LogUtil.d("", "");
                                }
                            }
                        });
                        LogUtil.d("", "" + file);
                    }
                });
    }

    /**
     * 通过 Handler 投递到消息队列中，再初始化表情数据与 ViewPager
     */
    private void initDataAndVP() {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
            return;
        }
        // new Handler() binds to the looper of the calling thread, so initData and initGVAndVP run
        // later from that thread's queue, not inside the current call (for example only after
        // onCreateView has returned rootView).
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                initData();
                initGVAndVP();
            }
        });
    }


    private void initPreLoad() {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[0], this);
            return;
        }
        // If the stub is not found (for example after it was inflated and replaced), the method
        // returns and the download views stay unset.
        ViewStub emotionPreload = (ViewStub) rootView.findViewById(R.id.chat_emoji_preload);
        if (emotionPreload == null) {
            return;
        }
        preloadView = emotionPreload.inflate();
        zipDownload = (IMButton) preloadView.findViewById(R.id.emotion_download);
        zipLoadProcess = (ProgressBar) preloadView.findViewById(R.id.emotion_loading);

        longClickGuide = (IMTextView) rootView.findViewById(R.id.emotion_long_click_guide);
        // Tapping the hint only hides it.
        longClickGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                longClickGuide.setVisibility(View.GONE);

            }
        });

        preloadView.findViewById(R.id.emotion_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{v}, this);
                    return;
                }
                // Without a network the download is not started; the button is relabelled as retry
                // and a toast is shown.
                if(!Utils.isNetAvailable()){
                    zipDownload.setText(IMTextUtil.getString(R.string.key_retry));
                    ChatCommonUtil.showToast(R.string.imkit_load_failed_network_invalide);
                }else {
                    // 非 1 类网络时先弹出流量提示
                    if (NetworkUtil.getNetworkClassByType(getContext()) != 1) {
                        IMDialogUtil.showCommonConfirmDialog(getContext(), IMTextUtil.getString(getContext(),R.string.key_im_servicechat_cellulardatatips),
                                null, IMTextUtil.getString(R.string.imkit_goon), IMTextUtil.getString(R.string.key_common_tip_hotelchat_cancel), new IMDialogUtil.MultiDialogCallback() {
                                    // Choosing this button only closes the dialog, and nothing is
                                    // downloaded.
                                    @Override
                                    public void onLeftClick() {
                                        if (PatchDispatcher.lookup("", 1) != null) {
                                            PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
                                        }
                                    }

                                    @Override
                                    public void onRightClick() {
                                        if (PatchDispatcher.lookup("", 2) != null) {
                                            PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
                                            return;
                                        }
                                        // The download starts only after the user confirms the
                                        // data-usage prompt.
                                        downloadEmotionZip();
                                    }
                                });
                    } else {
                        downloadEmotionZip();
                    }
                }

            }
        });

    }

    /**
     * 读取个性表情数据，并累加总页数
     */
    protected void initData() {
        if (PatchDispatcher.lookup("", 6) != null) {
            PatchDispatcher.lookup("", 6).dispatch(6, new Object[0], this);
            return;
        }
        // The list is taken from EmoUtils.youyouEmotion, not copied, and it is later cut into
        // per-page views with subList.
        gifEmotionData = EmoUtils.youyouEmotion;
        totalGifItems = gifEmotionData.size();
        // 计算表情页数
        totalPages += totalGifItems / ITEMS_PAGE_COUNT + (totalGifItems % ITEMS_PAGE_COUNT == 0 ? 0 : 1);
    }

    /**
     * 对GridView进行设置，主要有内边距以及行列数、点击事件等；
     */
    protected GridView createEmojiGridView(final List<GifEmotionItemInfo> emojiNames, int width, int singleWidth, int height, int singleHeight) {
        if (PatchDispatcher.lookup("", 8) != null) {
            return (GridView) PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{emojiNames, new Integer(width), new Integer(singleWidth), new Integer(height), new Integer(singleHeight)}, this);
        }
        GridView gridView = new GridView(getActivity());
        gridView.setSelector(android.R.color.transparent);

        // 设置行、列、内边距以及高度
        gridView.setNumColumns(ITEMS_NUM_ROW);

        // Splits the height left over after the rows into ITEMS_PAGE_ROW + 1 equal gaps, used as
        // the top padding, the gap between rows and the bottom padding. With 2 rows, a height of
        // 600 and rows totalling 400, each gap is 200 / 3 = 66 px.
        int gridViewHeight = (height - singleHeight) / (ITEMS_PAGE_ROW + 1);
        // singleWidth serves as both the side padding and the column gap, so the columns are
        // evenly inset.
        gridView.setPadding(singleWidth, gridViewHeight, singleWidth, gridViewHeight);
        gridView.setHorizontalSpacing(singleWidth);
        gridView.setVerticalSpacing(gridViewHeight);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        GifEmotionAdapter adapter = new GifEmotionAdapter(getContext());
        adapter.updateEmojis(emojiNames);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{parent, view, new Integer(position), new Long(id)}, this);
                    return;
                }
                // position indexes this page's own slice, not the full emotion list.
                GifEmotionItemInfo emojiName = emojiNames.get(position);
                // A tap only publishes an EmotionSendEvent; whoever listens on the event bus does
                // the sending.
                EventBusManager.post(new EmotionSendEvent(emojiName));
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchDispatcher.lookup("", 1) != null) {
                    return (Boolean) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{parent, view, new Integer(position), new Long(id)}, this);
                }
                GifEmotionItemInfo emojiName = emojiNames.get(position);
                View emotionV = view.findViewById(R.id.iv_emoji_gif);
                emotionV.setSelected(true);
                EmoPopupManager emoPopupManager = EmoPopupManager.instance();
                // While the preview popup is shown, paging is turned off on both pagers, so
                // swiping to view it does not turn the page.
                boolean isShow = emoPopupManager.showGifEmotionPop(emotionV, emojiName);
                emotionViewPager.setScrollable(!isShow);
                // baseVP 可能为 null
                EmotionViewPager emojiPager = baseVP;
                if (emojiPager != null) {
                    emojiPager.setScrollable(!isShow);
                }
                // Returning true consumes the long press, so AdapterView does not also deliver
                // onItemClick and send the emotion.
                return isShow;
            }
        });
        return gridView;
    }

    /**
     * 初始化 GridViews，GridViews 来填充 ViewPager；
     */
    protected void initGVAndVP() {
        if (PatchDispatcher.lookup("", 7) != null) {
            PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
            return;
        }
        int width = DensityUtils.getScreenWidth();
        int height = getResources().getDimensionPixelSize(R.dimen.imkit_input_emoji_layout_total_height);
        // 表情横向间隔
        int horizontalSpace = DensityUtils.dp2px(getActivity(), 8);
        // This is the height of all rows of a page together, passed as singleHeight so
        // createEmojiGridView can spread the remaining space into gaps.
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.imkit_input_gif_emoji_total_height) * ITEMS_PAGE_ROW;
        List<GridView> emotionGVS = new ArrayList<>();

        // 填充 GridView
        for (int i = 0; i < totalPages; i++) {
            int end;
            // Each page takes ITEMS_PAGE_COUNT items, and the last page is cut at totalGifItems.
            // For example, with 23 items page 2 starts at 20, and 30 > 23, so end = 23 and that
            // page holds 3 items.
            int start = i * ITEMS_PAGE_COUNT;
            if (start + ITEMS_PAGE_COUNT <= totalGifItems) {
                end = start + ITEMS_PAGE_COUNT;
            } else {
                end = totalGifItems;
            }
            // subList gives a view backed by gifEmotionData; the grid's click handlers index into
            // this view.
            List<GifEmotionItemInfo> subCustomData = gifEmotionData.subList(start, end);
            emotionGVS.add(createEmojiGridView(subCustomData, width, horizontalSpace, height, itemHeight));
        }
        // 创建表情指示器；
        emotionIndicator.initIndicator(emotionGVS.size());
        // 填充 ViewPager （表情）
        emotionPagerAdapter = new EmotionPagerAdapter(emotionGVS);
        emotionViewPager.setAdapter(emotionPagerAdapter);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        emotionViewPager.setLayoutParams(params);
    }

    // Fragment 对用户的可见性发生变化时调用该函数;当 Viewpager 中的某个 Fragment 用户可见时，系统会调用 setUserVisibleHint 方法
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Can be called before onCreateView or without a download screen, so longClickGuide
            // may still be null.
            if (longClickGuide != null) {
                longClickGuide.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (View) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // The return value of super is ignored; the inherited rootView is returned and is also
        // used by initPreLoad.
        super.onCreateView(inflater, container, savedInstanceState);
        // These must be set before initData and initGVAndVP read them: 10 items per page, laid out
        // as 5 columns in 2 rows.
        ITEMS_PAGE_COUNT = 10;
        ITEMS_NUM_ROW = 5;
        ITEMS_PAGE_ROW = 2;

        // When the set is already available the pages are built at once; otherwise only the
        // download screen is shown, and the pages are built after a successful download and unzip.
        if (!EmoUtils.needLoadAll(emotionType)) {
            initDataAndVP();
        } else {
            // 先初始化预加载页面
            initPreLoad();
        }

        return rootView;
    }
}
