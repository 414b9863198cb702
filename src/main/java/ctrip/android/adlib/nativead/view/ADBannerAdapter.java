/*
 * Supplies pages to the banner ViewPager from the list given to addAll. Each banner index gets one
 * page view, built on first request and kept in pages. instantiateItem folds the pager's position
 * onto that index and reattaches the kept view, so many pager positions share one view. Video
 * pages are also tracked per index, so reStar, pauseVideo and getVideoTime can start playback and
 * measure play time. clearCacheList destroys those players and forgets the pages; clear also
 * empties the list and makes the pager redo every page.
 */
package ctrip.android.adlib.nativead.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import ctrip.android.adlib.R;
import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.imageloader.ADImageLoader;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.BaseModel;
import ctrip.android.adlib.nativead.model.LabelModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.video.AdMediaPlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner pager's pages: one per banner, endless (page n shows banner n % count) when there are two or more.
 * A page shows the creative's image (or its video, type 2) with the "ad" label in the label model's corner, and
 * reports taps with where the finger went down and up. Pages are kept per banner until clearCacheList.
 */
public class ADBannerAdapter extends PagerAdapter {

    /** A tap on a banner page: its view, its banner index, its model, finger down and up points. */
    public interface OnBannerClickListener {
        void onBannerClick(View ivBanner, int position, BaseModel adModel, float downX, float downY, float upX, float upY);
    }

    /**
     * Kept pages are keyed by banner index, not pager position. addAll replaces this list but
     * leaves kept pages, so new banners only show after clearCacheList.
     */
    private final List<BannerAdDetailModel> banners = new ArrayList<>();
    private final SparseArray<View> pages = new SparseArray<>();
    /**
     * Only video banners have entries here. videoStart holds a playing video's start time in ms,
     * videoPlayed the seconds recorded by the last pause.
     */
    private final SparseArray<AdMediaPlayView> videos = new SparseArray<>();
    private final SparseArray<Long> videoStart = new SparseArray<>();
    private final SparseArray<Float> videoPlayed = new SparseArray<>();
    private OnBannerClickListener clickListener;
    private LabelModel labelModel;

    /** adType: 1 banner, 2 insert dialog; both get the same pages. */
    public ADBannerAdapter(int adType) {
    }

    public void addAll(List<BannerAdDetailModel> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
    }

    public void setImageClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLabelModel(LabelModel labelModel) {
        this.labelModel = labelModel;
    }

    /** Drops the kept pages, so the next pages are built from the current banners. */
    public void clearCacheList() {
        // Each player is destroyed before the maps are cleared, since after clearing nothing holds
        // it.
        for (int i = 0; i < videos.size(); i++) {
            videos.valueAt(i).onDestroy();
        }
        pages.clear();
        videos.clear();
        videoStart.clear();
        videoPlayed.clear();
    }

    public void clear() {
        clearCacheList();
        banners.clear();
        // Because getItemPosition answers POSITION_NONE, this makes the pager drop every page and
        // ask again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two or more banners report Integer.MAX_VALUE pages so swiping goes on; one banner gives
        // 1 page and none gives 0, so instantiateItem is not asked for a page of an empty list.
        return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds the pager's pages instead
        // of keeping the old ones.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Folds the pager position onto a banner; with 3 banners, position 7 shows banner 1.
        int index = position % banners.size();
        View page = pages.get(index);
        if (page == null) {
            page = buildPage(container, index);
            pages.put(index, page);
        }
        // A kept view can still sit in the pager under another position that maps to the same
        // banner. It is detached first, since addView throws for a view that already has a parent.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in pages for reuse.
        container.removeView((View) object);
    }

    private View buildPage(ViewGroup container, final int index) {
        final BannerAdDetailModel banner = banners.get(index);
        MaterialMetaModel creative = banner.creativeMaterial;
        FrameLayout page = new FrameLayout(container.getContext());
        // Creative type 2 gets a looping video player that stays empty until reStar plays it.
        // Anything else, including a banner with no creative, gets an image.
        if (creative != null && creative.type == 2) {
            AdMediaPlayView video = new AdMediaPlayView(container.getContext());
            video.setIsLooping(true);
            page.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videos.put(index, video);
        } else {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            if (creative != null && creative.imageFirst != null && creative.imageFirst.imageUrl != null) {
                // The image is read from the local file AdFileDownloader keeps for its URL.
                ADImageLoader.getInstance().disPlayImage(
                        AdFileDownloader.getInstance().getImageLocalFilePath(creative.imageFirst.imageUrl), image);
            }
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (creative != null && creative.showAdNotice) {
            page.addView(label(container), labelParams());
        }
        // Down coordinates live in a per-page array the listener closes over, so the up event can
        // report both points.
        final float[] down = new float[2];
        page.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down[0] = event.getX();
                    down[1] = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener.onBannerClick(v, index, banner, down[0], down[1], event.getX(), event.getY());
                }
                // Consuming every event keeps the page receiving the gesture through to its up.
                // When the pager takes over a swipe, the page gets a cancel instead of an up, so
                // no tap is reported.
                return true;
            }
        });
        return page;
    }

    private TextView label(ViewGroup container) {
        TextView label = new TextView(container.getContext());
        label.setText(R.string.ad_sdk_label);
        label.setTextSize(10);
        label.setTextColor(Color.WHITE);
        // 3 dp in pixels; at density 2 that is 6 px of side padding.
        int pad = (int) (3 * container.getResources().getDisplayMetrics().density);
        label.setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        if (labelModel != null) {
            // GradientDrawable takes an x and a y radius per corner, in the order top-left,
            // top-right, bottom-right, bottom-left, hence each radius twice.
            background.setCornerRadii(new float[]{labelModel.topLeftRadius, labelModel.topLeftRadius,
                    labelModel.topRightRadius, labelModel.topRightRadius,
                    labelModel.bottomRightRadius, labelModel.bottomRightRadius,
                    labelModel.bottomLeftRadius, labelModel.bottomLeftRadius});
        }
        label.setBackground(background);
        return label;
    }

    /** Site 9 bottom left, otherwise bottom right, with the label model's margins. */
    private FrameLayout.LayoutParams labelParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (labelModel == null) {
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            return params;
        }
        // The label always sits at the bottom; all three margins apply whichever side it is on.
        params.gravity = Gravity.BOTTOM | (labelModel.labelSite == 9 ? Gravity.LEFT : Gravity.RIGHT);
        params.leftMargin = labelModel.leftMargin;
        params.rightMargin = labelModel.rightMargin;
        params.bottomMargin = labelModel.bottomMargin;
        return params;
    }

    /** Plays the banner's video (again) from the start and counts its play time from now. */
    public void reStar(final int position) {
        // Position here is a banner index, as videos is keyed by banner. A non-video banner or an
        // index past the list returns without playing.
        final AdMediaPlayView video = videos.get(position);
        if (video == null || position >= banners.size()) {
            return;
        }
        final MaterialMetaModel creative = banners.get(position).creativeMaterial;
        // Drops the last paused time so it is not reported for the new play.
        videoPlayed.remove(position);
        video.playVideo(AdFileDownloader.getInstance().getFilePath(creative.url), creative.width, creative.height,
                new AdMediaPlayView.PlayListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                    }

                    @Override
                    public void onVideoStart(MediaPlayer mediaPlayer) {
                        // Time is counted from the player's actual start, not from the reStar
                        // call.
                        videoStart.put(position, System.currentTimeMillis());
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }

                    @Override
                    public void onError(String error) {
                        // A failed play leaves no running clock for this banner.
                        videoStart.remove(position);
                    }
                });
    }

    /** Stops counting the banner's play time. */
    public void pauseVideo(int position) {
        Long start = videoStart.get(position);
        if (start != null) {
            // Turns the running time into seconds: started at 1000 ms and paused at 3500 ms gives
            // 2.5 s, kept until the next reStar.
            videoPlayed.put(position, (System.currentTimeMillis() - start) / 1000f);
            videoStart.remove(position);
        }
    }

    /** Seconds the banner's video has played since it last started (0 for no video). */
    public float getVideoTime(int position) {
        // A running clock wins over a recorded pause; with neither, the result is 0.
        Long start = videoStart.get(position);
        if (start != null) {
            return (System.currentTimeMillis() - start) / 1000f;
        }
        Float played = videoPlayed.get(position);
        return played == null ? 0 : played;
    }
}
