/*
 * Builds the picker page in code, with a top bar holding back and a done counter over a
 * four-column grid, and fills the grid page by page from AlbumManager. initView asks for the
 * storage permission and, once it is granted, requests page 0. Each callback appends paths to
 * images, raises pageIndex and refreshes the grid, and stopping a scroll at the last cell asks for
 * the next page. Taps go through onItemClick, which either hands one path to the activity at once
 * or edits the ordered selected list that drives the cell numbers and the done label. Done, back
 * and a single-tap pick each end the activity after reporting the result to PicSelectActivity.
 */
package ctrip.business.pic.album.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.core.AlbumManager;
import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.task.IImageTaskCallback;
import ctrip.business.pic.album.ui.base.AlbumBaseFragment;
import ctrip.business.pic.album.utils.AlbumGalleryHelper;
import ctrip.business.pic.album.utils.AlbumThemeUtils;
import ctrip.business.pic.album.utils.CustomGridLayoutManager;
import ctrip.business.pic.album.utils.SpaceItemDecoration;
import ctrip.business.pic.picupload.ImagePickerUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The album's picture list: the device's pictures, newest first, four to a row, a page at a time as the list is
 * scrolled to its end. With "tap picks" (canClickSelect) a tap hands that picture to the page at once; otherwise taps
 * mark up to maxCount pictures (numbered in order) and "done" hands them over, each with a thumbnail and a compressed
 * copy in the page's temp folder. Back cancels. Reading the album needs the storage permission.
 */
public class SelectImageFragment extends AlbumBaseFragment {
    /**
     * Set in initView; the hand-over, the temp folder and the album config all come from it.
     */
    private PicSelectActivity selectActivity;
    /**
     * Paths of all loaded pages in load order; adapter positions index into this list.
     */
    private final ArrayList<String> images = new ArrayList<>();
    /**
     * Picked paths in tap order; a path's index plus one is its number on the grid and its place
     * in the hand-over.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView doneView;
    private ImageAdapter adapter;
    /**
     * Pages loaded so far, which is also the next page to ask for.
     */
    private int pageIndex;
    /**
     * Total picture count from the last callback; it is 0 until the first page arrives, which lets
     * page 0 through.
     */
    private int count;
    /**
     * Blocks a second request while one is pending, since idle-scroll events can arrive several
     * times.
     */
    private boolean loading;

    @Override
    public boolean onBack() {
        // Back is handled here the same way as the bar's back arrow: log, cancel, finish.
        onBackEvents();
        return true;
    }

    private AlbumConfig getAlbumConfig() {
        // Falls back to a default config when no activity is held yet, for example before
        // initView.
        return selectActivity != null ? selectActivity.getAlbumConfig() : new AlbumConfig();
    }

    @Override
    public View initView(View inflatedView, ViewGroup container, Bundle savedInstanceState) {
        selectActivity = (PicSelectActivity) getActivity();
        LinearLayout root = new LinearLayout(selectActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(selectActivity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView backView = new TextView(selectActivity);
        backView.setText("\u2039");
        backView.setTextSize(22);
        bar.addView(backView);
        View space = new View(selectActivity);
        // Zero width with weight 1 takes the free space and pushes the done label to the right
        // end.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        doneView = new TextView(selectActivity);
        doneView.setTextColor(AlbumThemeUtils.getThemeColor(getAlbumConfig().getThemecolor()));
        // With tap-picks there is nothing to confirm, so the done label is hidden.
        doneView.setVisibility(getAlbumConfig().isCanClickSelect() ? View.GONE : View.VISIBLE);
        bar.addView(doneView);
        root.addView(bar);

        recyclerView = new RecyclerView(selectActivity);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(selectActivity, 4, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(selectActivity, 1));
        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // The cast needs the layout manager set above to be a GridLayoutManager.
                int last = ((GridLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                // Asks for more only once scrolling has stopped with the last loaded cell on
                // screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && last + 1 == adapter.getItemCount()) {
                    loadImages();
                }
            }
        });
        // Zero height with weight 1 lets the grid fill whatever height the bar leaves.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackEvents();
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        // Shows "Done (0/max)", disabled, before anything is picked.
        updateDone();

        // The progress view stays until the first page arrives or the permission request fails or
        // is refused.
        showProcessView(false, "", false, false, false, "", null);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        CTPermissionHelper.requestPermissionsByFragment(this, permissions, true, new CTPermissionHelper.CTPermissionCallback() {
            @Override
            public void onPermissionCallback(String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                // Only the first result is checked because one permission is asked; a null or
                // empty result counts as refused.
                if (results != null && results.length > 0 && results[0].grantResult == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    removeProcessView();
                    CommonUtil.showToast(lib.shared.core.i18n.LocaleFormatter.translate(
                            lib.shared.core.i18n.LocaleSource.getPermissionDeniedText()));
                }
            }

            @Override
            public void onPermissionsError(String errorMsg, String[] permissions, CTPermissionHelper.PermissionResult[] results) {
                removeProcessView();
            }
        });
        return root;
    }

    /** The next page, while pages are left (the first always loads). */
    private void loadImages() {
        // Page 0 always passes, as 0 > 0 is false; later pages load while pageIndex * PAGE_NUM
        // does not exceed the total. With pageIndex 2, for example, another page is requested only
        // if count is at least 2 * PAGE_NUM.
        if (loading || pageIndex * AlbumManager.PAGE_NUM > count) {
            return;
        }
        loading = true;
        AlbumManager.getInstance().loadImage(getAlbumConfig(), selectActivity, pageIndex, 0, new IImageTaskCallback() {
            @Override
            public void postImageList(LinkedList<String> imagePaths, int total) {
                // The flag is cleared only here, so no other request goes out until this callback
                // runs.
                loading = false;
                removeProcessView();
                count = total;
                pageIndex++;
                images.addAll(imagePaths);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onItemClick(String path) {
        if (getAlbumConfig().isCanClickSelect()) {
            // Single-tap mode skips the selection list and ends the page right after the
            // hand-over.
            selectActivity.onImagePickerSelected(path);
            finishCurrentActivity();
            return;
        }
        // A second tap on a picked path unpicks it; the limit is checked only when adding, so
        // unpicking still works at the limit.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= getAlbumConfig().getMaxCount()) {
            CommonUtil.showToast("At most " + getAlbumConfig().getMaxCount());
            return;
        } else {
            selected.add(path);
        }
        // The whole grid is refreshed because removing one pick renumbers those after it: with [a,
        // b, c], dropping a turns b into 1 and c into 2.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        doneView.setText("Done (" + selected.size() + "/" + getAlbumConfig().getMaxCount() + ")");
        // Disabled with nothing picked; onDone also returns early on an empty list.
        doneView.setEnabled(!selected.isEmpty());
    }

    /**
     * Builds one ImagePickerImageInfo per picked path, in pick order.
     */
    private void onDone() {
        if (selected.isEmpty()) {
            return;
        }
        String tempFolder = selectActivity.getTempFolderPath();
        ArrayList<ImagePickerImageInfo> list = new ArrayList<>();
        for (String path : selected) {
            ImagePickerImageInfo info = new ImagePickerImageInfo();
            info.originImagePath = path;
            String fileName = AlbumGalleryHelper.getFileName(path);
            try {
                // The thumbnail and the compressed copy are written into the temp folder under the
                // picture's file name, prefixed thumbnail_ and scaled_.
                info.thumbnailPath = ImagePickerUtil.createThumbnail(path, tempFolder + "/thumbnail_" + fileName, 100);
                info.imagePath = ImagePickerUtil.compressImageIfFailReturnOriginImage(path,
                        tempFolder + "/scaled_" + fileName, getAlbumConfig().getMaxImageFileSize(), false);
            } catch (Throwable e) {
                e.printStackTrace();
                // Both steps share one try, so if the thumbnail fails the compression is never
                // tried and both paths fall back to the original; if only compression fails, the
                // thumbnail already made is kept.
                if (TextUtils.isEmpty(info.thumbnailPath)) {
                    info.thumbnailPath = path;
                }
                if (TextUtils.isEmpty(info.imagePath)) {
                    info.imagePath = path;
                }
            }
            list.add(info);
        }
        // Hands over the whole list at once, then closes the page.
        selectActivity.imageSelected(list);
        finishCurrentActivity();
    }

    private void onBackEvents() {
        Map<String, Object> map = new HashMap<>();
        map.put("biztype", getAlbumConfig().getBuChannel());
        map.put("mode", "picture");
        // The back action is logged with the channel and "picture" mode before the cancel is
        // reported.
        UBTLogUtil.logAction("c_album_back", map);
        selectActivity.imageSelectedCancel();
        finishCurrentActivity();
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Pictures are center-cropped to fill the cell and cached in memory.
         */
        private final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .setScaleType(ImageView.ScaleType.CENTER_CROP).cacheInMemory(true).build();

        @Override
        public int getItemCount() {
            return images.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Passing the width spec as the height makes every cell square.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setBackgroundColor(0xFFEEEEEE);
            // Child 0 is the picture and child 1 the number badge; onBindViewHolder finds them by
            // these indexes, so the order must stay.
            cell.addView(new ImageView(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setTextColor(Color.WHITE);
            mark.setGravity(Gravity.CENTER);
            mark.setBackgroundColor(AlbumThemeUtils.getThemeColor(getAlbumConfig().getThemecolor()));
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, because cells
                    // are reused; NO_POSITION means the item is being removed or laid out, and the
                    // tap is dropped.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(images.get(position));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            String path = images.get(position);
            CtripImageLoader.getInstance().displayImage(path, (ImageView) cell.getChildAt(0), options);
            TextView mark = (TextView) cell.getChildAt(1);
            // An index of -1 marks an unpicked path and hides the badge; a picked path shows its
            // 1-based pick number padded with spaces.
            int order = selected.indexOf(path);
            mark.setText(order < 0 ? "" : " " + (order + 1) + " ");
            mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
        }
    }
}
