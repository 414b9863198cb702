/*
 * Builds its views in code: a ViewPager over the whole frame, the head bar at the top and the text
 * block at the bottom. The items list is the single data source: initData fills it from the
 * option, returnLeftData and returnRightData grow it, and the pager adapter reads it directly.
 * Each page selection goes through showPage, which either passes the picture to
 * groupChangeListener or writes the texts through setViewText. The landscape flag and shownIndex
 * are shared between setViewText, onOrientationChanged, returnRightData and onBackPressd. Set the
 * listener before initData, because initData already reports the first page through showPage.
 */
package ctrip.base.ui.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zt.base.photobrowser.model.Gallery;
import com.zt.base.photobrowser.model.ImageItem;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;

/**
 * The photo detail page's gallery: the pictures side by side in a pager, a head bar (back button, "n/count" index,
 * the page's own right-hand button) and the current picture's title and description below. Each new picture in
 * view goes to the page's GroupChangeListener (which sets the texts); without one the gallery sets them itself.
 * More pictures can be put in front of or behind the list while it is shown. A video item shows its cover; there is
 * no player engine here.
 */
public class GalleryView extends FrameLayout {

    public interface GalleryClickListener {
        void onCalleryClick();
    }

    public static class GalleryOption {
        public ArrayList<ImageItem> arrayList;
        public View thumbView;
        public int position;
        public String buName;
        public boolean isShowLeftBackButton;
        public boolean needHideShareBtn;
        public boolean needHideTopDowloadBtn;
        public Bitmap rightCustomBitmap;
        public JSONArray shareDataListJSONArray;
        public boolean hideIndexIndicator;
        public GalleryClickListener listener;
        public Gallery.OnDescriptionClickListener descriptionClickListener;
        public Gallery.OnRightCustomClickListener rightCustomClickListener;
    }

    /**
     * The gallery's own list. initData copies the option's references into it, so later changes to
     * option.arrayList are not seen here.
     */
    private final ArrayList<ImageItem> items = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout headLayout;
    private final ImageView backView;
    private final TextView indexView;
    private final ImageView rightCustomView;
    private final LinearLayout textLayout;
    private final TextView nameView;
    private final TextView descriptionView;
    /**
     * Never null, because initData swaps a null option for an empty one. The click handlers read
     * it when the click happens, so they always use the latest option.
     */
    private GalleryOption option = new GalleryOption();
    private GroupChangeListener groupChangeListener;
    private boolean landscape;
    /**
     * The index last passed to setViewText. returnRightData reuses it, because adding pictures
     * behind the list does not shift the shown index.
     */
    private int shownIndex;

    public GalleryView(Context context) {
        this(context, null);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        headLayout = new LinearLayout(context);
        headLayout.setOrientation(LinearLayout.HORIZONTAL);
        headLayout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(10);
        headLayout.setPadding(pad, pad, pad, pad);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        headLayout.addView(backView, new LinearLayout.LayoutParams(dp(32), dp(32)));
        indexView = textView(context, 16);
        indexView.setGravity(Gravity.CENTER);
        headLayout.addView(indexView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rightCustomView = new ImageView(context);
        // It starts as INVISIBLE rather than GONE so it keeps its 32dp width. That keeps the
        // weighted index text centred between it and the 32dp back button.
        rightCustomView.setVisibility(View.INVISIBLE);
        headLayout.addView(rightCustomView, new LinearLayout.LayoutParams(dp(32), dp(32)));
        addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(dp(15), dp(10), dp(15), dp(20));
        // Translucent black behind the title and description, so the white text stays readable
        // over the picture.
        textLayout.setBackgroundColor(0x99000000);
        nameView = textView(context, 15);
        descriptionView = textView(context, 13);
        textLayout.addView(nameView);
        textLayout.addView(descriptionView);
        addView(textLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, by swipe or by setCurrentItem, goes through showPage.
                showPage(position);
            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeCurrentViewAnimal();
            }
        });
        descriptionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option.descriptionClickListener != null) {
                    option.descriptionClickListener.onDescriptionClick(currentModel());
                }
            }
        });
        rightCustomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option.rightCustomClickListener != null) {
                    option.rightCustomClickListener.OnClickListener(currentModel());
                }
            }
        });
    }

    /**
     * White text at the given size in sp, so it follows the user's font scale.
     */
    private TextView textView(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(float dp) {
        // The result is cut to an int, not rounded. For example, 10dp at density 2.625 is 26.25px,
        // which becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void initData(GalleryOption galleryOption) {
        // A null option gives all the defaults: no pictures, no back button, and the index shown.
        option = galleryOption == null ? new GalleryOption() : galleryOption;
        items.clear();
        if (option.arrayList != null) {
            items.addAll(option.arrayList);
        }
        // INVISIBLE keeps the button's space, so the index text stays centred.
        backView.setVisibility(option.isShowLeftBackButton ? View.VISIBLE : View.INVISIBLE);
        if (option.rightCustomBitmap != null) {
            rightCustomView.setImageBitmap(option.rightCustomBitmap);
            rightCustomView.setVisibility(View.VISIBLE);
        }
        indexView.setVisibility(option.hideIndexIndicator ? View.INVISIBLE : View.VISIBLE);
        // The adapter must learn the new count before setCurrentItem, or the pager would clamp the
        // item to the old count.
        viewPager.getAdapter().notifyDataSetChanged();
        // Clamps the start position into the list. With 5 items, 7 becomes 4 and -2 becomes 0.
        // With no items, max(0, min(p, -1)) gives 0, and showPage then does nothing.
        int position = Math.max(0, Math.min(option.position, items.size() - 1));
        viewPager.setCurrentItem(position, false);
        showPage(position);
    }

    public void setOnLoadMoreListener(GroupChangeListener listener) {
        this.groupChangeListener = listener;
    }

    private void showPage(int position) {
        // Guards the empty list and stale positions, so items.get cannot throw.
        if (position < 0 || position >= items.size()) {
            return;
        }
        ImageItem item = items.get(position);
        if (groupChangeListener != null) {
            // The listener also gets the picture's groupCount. The gallery writes no text itself
            // on this path.
            groupChangeListener.onScrollToNextGroup(position, item, item.groupCount);
        } else {
            setViewText(position, items.size(), item.name, item.description);
        }
    }

    private GalleryCallbackModel currentModel() {
        GalleryCallbackModel model = new GalleryCallbackModel();
        model.currentIndex = viewPager.getCurrentItem();
        // With an empty list the index is 0, so there is no item and imageItem stays null.
        model.imageItem = model.currentIndex < items.size() ? items.get(model.currentIndex) : null;
        return model;
    }

    /** The number of pictures in the gallery. */
    public int getRelCellCount() {
        return items.size();
    }

    /** Index text "index+1/count" (index from 0), the title and the description of the picture shown. */
    public void setViewText(int index, int count, String name, String description) {
        shownIndex = index;
        // Turns the index from 0 into a number from 1, so index 2 of 10 shows "3/10".
        indexView.setText((index + 1) + "/" + count);
        nameView.setText(name == null ? "" : name);
        // A null or empty title or description is hidden, not shown as a blank line.
        nameView.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        descriptionView.setText(description == null ? "" : description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        updateTextLayout();
    }

    private void updateTextLayout() {
        // The block shows only when at least one text is visible and the screen is in portrait.
        boolean hasText = nameView.getVisibility() == View.VISIBLE || descriptionView.getVisibility() == View.VISIBLE;
        textLayout.setVisibility(hasText && !landscape ? View.VISIBLE : View.GONE);
    }

    public void setHeadOffsetHeight(int height) {
        // Changes only the top padding, for example to push the bar below the status bar, and
        // keeps the other sides.
        headLayout.setPadding(headLayout.getPaddingLeft(), height, headLayout.getPaddingRight(), headLayout.getPaddingBottom());
    }

    /** Landscape shows the picture alone: the title and description are hidden until portrait again. */
    public void onOrientationChanged(boolean isLandscape) {
        landscape = isLandscape;
        updateTextLayout();
    }

    public boolean isViewPagerVisiableNew() {
        return viewPager.getVisibility() == View.VISIBLE;
    }

    public void finishPageViewWithNoAnim() {
        // Hides only the pager, so isViewPagerVisiableNew turns false while the head bar and texts
        // stay.
        viewPager.setVisibility(View.GONE);
    }

    /** Fades the gallery out, then tells the listener it closed on the current picture. */
    public void closeCurrentViewAnimal() {
        // Takes the index before the 200ms fade, so the listener hears about the picture that was
        // shown when the close began.
        final int current = viewPager.getCurrentItem();
        animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                finishPageViewWithNoAnim();
                if (groupChangeListener != null) {
                    groupChangeListener.onCloseGallery(current, current < items.size() ? items.get(current) : null);
                }
            }
        }).start();
    }

    /**
     * Back on a video shown in landscape turns it back to portrait (through its player event) and is consumed;
     * otherwise the gallery has nothing of its own to close.
     */
    public boolean onBackPressd() {
        int current = viewPager.getCurrentItem();
        // Only in landscape, and only for an item with a player event. Every other back press
        // returns false so the page can handle it.
        if (landscape && current < items.size()) {
            ImageItem item = items.get(current);
            if (item.videoPlayerModel != null && item.videoPlayerModel.getCtVideoPlayerEvent() != null) {
                item.videoPlayerModel.getCtVideoPlayerEvent().onClickToVerticalScreen();
                return true;
            }
        }
        return false;
    }

    /** Pictures put in front: the one shown stays in view. */
    public void returnLeftData(List<ImageItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Inserting in front moves the shown picture right by the inserted count. For example,
        // current 3 plus 4 new pictures becomes 7. The jump has no animation, and it fires
        // onPageSelected, so showPage reports the same picture under its new index.
        int current = viewPager.getCurrentItem();
        items.addAll(0, list);
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(current + list.size(), false);
    }

    /** Pictures put behind; the index text counts them at once. */
    public void returnRightData(List<ImageItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Appending leaves the current index where it is, so no jump is needed.
        items.addAll(list);
        viewPager.getAdapter().notifyDataSetChanged();
        int current = viewPager.getCurrentItem();
        // Only a picture without a group (groupCount 0) has its count refreshed here. For example,
        // shownIndex 4 with 10 pictures plus 5 more shows "5/15". Grouped pictures keep the text
        // their listener set.
        if (current < items.size() && items.get(current).groupCount == 0) {
            ImageItem item = items.get(current);
            setViewText(shownIndex, items.size(), item.name, item.description);
        }
    }

    /** No player engine: video items show their cover, so there is no playback to release, resume or pause. */
    public void release() {
    }

    public void switchToForegroundPlay() {
    }

    public void switchToBackgroundPause() {
    }

    /**
     * Reads items directly, so every change to that list must be followed by notifyDataSetChanged.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
            // Without it, pictures put in front would leave the old pages showing at the wrong
            // positions.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageItem item = items.get(position);
            ImageView imageView = new ImageView(container.getContext());
            String url = item.largeUrl;
            // A video uses its cover when the cover url is not empty. Otherwise the large url is
            // used, and the small url when the large one is empty.
            if (item.videoPlayerModel != null && !TextUtils.isEmpty(item.videoPlayerModel.getCoverImageUrl())) {
                url = item.videoPlayerModel.getCoverImageUrl();
            } else if (TextUtils.isEmpty(url)) {
                url = item.smallUrl;
            }
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .setScaleType(ImageView.ScaleType.FIT_CENTER).cacheInMemory(true).cacheOnDisk(true).build();
            CtripImageLoader.getInstance().displayImage(url, imageView, options);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any picture goes to the option's listener as it is at that moment.
                    if (option.listener != null) {
                        option.listener.onCalleryClick();
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the ImageView itself as the key, which is why
            // isViewFromObject compares them directly and why the key can be removed here as a
            // View.
            container.removeView((View) object);
        }
    }
}
