/*
 * Shows room images full screen in a ViewPager and keeps a title and a "current/total" counter in
 * step with the selected page. The constructor builds the pager adapter from the given list.
 * onCreate attaches that adapter to the pager together with the page listener and a depth-style
 * transformer, then fills the title and counter for the first page by calling the listener
 * directly. updateItems later swaps the adapter's list. Taps on the backdrop, the pager or the
 * left control close the dialog.
 */
package com.zt.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.utils.SYLog;
import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelRoomImagePagerAdapter;
import com.zt.hotel.model.HotelRoomImageItemModel;

import java.util.List;

public class HotelGalleryDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private final HotelRoomImagePagerAdapter adapter;
    /**
     * Reads the adapter's list on every selection, so it follows any list set through updateItems.
     * The position is zero-based and indexes that list; the counter shows it one-based, e.g. the
     * third of 8 images arrives as 2 and shows "3/8".
     */
    private ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            List<HotelRoomImageItemModel> itemModelList = adapter.getItemModelList();
            HotelRoomImageItemModel itemModel = itemModelList.get(position);
            int size = itemModelList.size();

            // Views are looked up on each call, so this only works once setContentView has run in
            // onCreate.
            TextView title = (TextView) findViewById(R.id.hotel_gallery_title);
            TextView positionView = (TextView) findViewById(R.id.hotel_gallery_title_position);

            title.setText(itemModel.getPicTitle());
            positionView.setText(buildPositionText(position + 1, size));
        }
    };

    /**
     * Delegates with a null list and then asks for a full-width, full-height window; onCreate sets
     * the same sizes again.
     */
    public HotelGalleryDialog(Context context) {
        this(context, null);
        WindowManager.LayoutParams layoutParams = super.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public HotelGalleryDialog(Context context, List<HotelRoomImageItemModel> itemList) {
        super(context, com.zt.base.R.style.Common_Dialog);
        this.context = context;
        this.adapter = new HotelRoomImagePagerAdapter(context, itemList, R.layout.layout_hotel_room_image_pager_item);
        // FIT_CENTER keeps each whole image visible inside its page.
        adapter.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotel_gallery);

        WindowManager.LayoutParams layoutParams = super.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        ViewPager pager = (ViewPager) findViewById(R.id.hotel_gallery_pager);
        // 设置缩放切换动画
        pager.setPageTransformer(true, new DepthPageTransformer());

        pager.addOnPageChangeListener(pageListener);
        pager.setAdapter(adapter);

        findViewById(R.id.hotel_gallery_left).setOnClickListener(this);
        findViewById(R.id.hotel_gallery_right).setOnClickListener(this);
        // The pager and the root layout dismiss too, so a tap anywhere over the gallery closes it.
        findViewById(R.id.hotel_gallery_pager).setOnClickListener(this);
        findViewById(R.id.hotel_gallery_layout).setOnClickListener(this);

        // Guarded because onPageSelected(0) calls get(0), which would throw on an empty list.
        if (!adapter.getItemModelList().isEmpty()) {
            pageListener.onPageSelected(0);
        }
    }

    /**
     * The pager rebuilds its pages after the notify call, but the title and counter only change on
     * the next page selection.
     */
    public void updateItems(List<HotelRoomImageItemModel> itemList) {
        adapter.setItemModelList(itemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (R.id.hotel_gallery_left == id) {
            super.dismiss();

        } else if (R.id.hotel_gallery_layout == id) {
            super.dismiss();

        } else if (R.id.hotel_gallery_right == id) {

        } else if (R.id.hotel_gallery_pager == id) {
            super.dismiss();
        }
    }

    /**
     * Builds text such as "3/8" from (3, 8). Only the current number, here "3", gets an absolute
     * size of 17dp (the true flag means dip). The rest keeps the TextView's own size.
     */
    protected CharSequence buildPositionText(int position, int size) {
        StringBuilder builder = new StringBuilder();

        String positionStr = Integer.toString(position);
        builder.append(positionStr).append("/").append(size);
        SpannableStringBuilder spb = new SpannableStringBuilder(builder);

        spb.setSpan(new AbsoluteSizeSpan(17, true), 0, positionStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spb;
    }

    /**
     * The position is a page's offset from the centred page, in page widths: 0 is centred, -1 is
     * one page to the left and 1 is one page to the right. Pages at or left of centre stay full
     * size, and the page entering from the right grows from MIN_SCALE up to full size.
     */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            // Logs on every call, which means on every frame of a swipe.
            SYLog.info("DepthPageTransformer", "DepthPageTransformer : " + position);
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) { // (0,1]
                // Scale the page down.
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            }
        }
    }
}
