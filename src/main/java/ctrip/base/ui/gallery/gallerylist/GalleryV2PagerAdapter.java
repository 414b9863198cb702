/*
 * Builds each tab's page on demand. instantiateItem flattens the tab's sections into one list of
 * title strings and image items, and a grid RecyclerView shows that list, with titles spanning the
 * full width. The keys list fixes tab order and page titles, and every key must be present in the
 * data map. The page view itself is the key object ViewPager tracks, which is why isViewFromObject
 * compares identity and destroyItem removes that view.
 */
package ctrip.base.ui.gallery.gallerylist;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2SetInfo;
import ctrip.base.ui.gallery.gallerylist.model.ImageFirstTagModel;
import ctrip.base.ui.gallery.gallerylist.model.ImageItemClickCallBackModel;
import ctrip.base.ui.gallery.gallerylist.model.ImageSecondTagModel;
import ctrip.business.imageloader.CtripImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page per tab (first tag): a grid of its images in sections (second tags), each section under its title when
 * the settings show section tags. A tap on an image goes to the callback.
 */
public class GalleryV2PagerAdapter extends PagerAdapter {
    private final List<String> keys;
    private final Map<String, ImageFirstTagModel> data;
    private final GalleryV2SetInfo setInfo;
    private final GalleryV2Activity.ImageItemCallBack callBack;

    public GalleryV2PagerAdapter(List<String> keys, Map<String, ImageFirstTagModel> data, GalleryV2SetInfo setInfo,
                                 GalleryV2Activity.ImageItemCallBack callBack) {
        this.keys = keys;
        this.data = data;
        this.setInfo = setInfo;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return keys.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final String key = keys.get(position);
        // Rows mix String titles and image items; the span lookup, the view type, the binding and
        // the index count all tell them apart by instanceof String.
        final List<Object> rows = new ArrayList<>();
        // data.get(key) must not be null for a key in the keys list, or this line throws.
        for (ImageSecondTagModel section : data.get(key).getSections()) {
            if (setInfo.isShowSecondTag()) {
                // With counts shown, a section keyed "Hotel" holding 3 items gets the title
                // "Hotel(3)"; without section tags no title rows exist and the images simply
                // follow one another.
                rows.add(setInfo.isShowSecondNum() ? section.getKey() + "(" + section.getItems().size() + ")" : section.getKey());
            }
            rows.addAll(section.getItems());
        }
        // A cells setting of 0 or less falls back to one column, which also keeps the width
        // division below from dividing by zero.
        final int columns = Math.max(1, setInfo.getCellsOfSection());
        RecyclerView list = new RecyclerView(container.getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(container.getContext(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int row) {
                // A title takes every column so it sits on a line of its own; an image takes one
                // cell.
                return rows.get(row) instanceof String ? columns : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int row) {
                // View type 0 is a title TextView and 1 an image; onCreateViewHolder builds the
                // view by this number.
                return rows.get(row) instanceof String ? 0 : 1;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view;
                if (viewType == 0) {
                    TextView title = new TextView(parent.getContext());
                    title.setPadding(24, 16, 24, 8);
                    title.setTextColor(Color.DKGRAY);
                    view = title;
                } else {
                    // Cell width is the list's measured width split by the column count, or 240 px
                    // before the list has been measured; for example 1080 px wide with 3 columns
                    // gives 360 px.
                    int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / columns : 240;
                    // Height is width divided by the ratio, so a ratio of 1.5 makes a 360 px cell
                    // 240 px tall; with no positive ratio set the cells are square.
                    float ratio = setInfo.getImageRatio() > 0 ? setInfo.getImageRatio() : 1f;
                    ImageView image = new ImageView(parent.getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (size / ratio)));
                    view = image;
                }
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int row) {
                Object value = rows.get(row);
                if (value instanceof String) {
                    ((TextView) holder.itemView).setText((String) value);
                    return;
                }
                final GalleryV2ImageItem item = (GalleryV2ImageItem) value;
                CtripImageLoader.getInstance().displayImage(item.getUrl(), (ImageView) holder.itemView,
                        CtripImageLoader.getInstance().getDefaultDisplayImageOptionsBuilder().build());
                // The index is worked out when the row is bound, so the callback gets the image's
                // place among the tab's images rather than its row number.
                final int index = imageIndex(rows, row);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onImageItemClick(new ImageItemClickCallBackModel(key, index, item));
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        container.addView(list);
        return list;
    }

    /** The place of the image among the tab's images (section titles not counted). */
    private static int imageIndex(List<Object> rows, int row) {
        // Counts the non-title rows before the given one; with rows [title, image, image, title,
        // image], row 4 gives 3. The loop runs over all earlier rows on every bind.
        int index = 0;
        for (int i = 0; i < row; i++) {
            if (!(rows.get(i) instanceof String)) {
                index++;
            }
        }
        return index;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the RecyclerView that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
