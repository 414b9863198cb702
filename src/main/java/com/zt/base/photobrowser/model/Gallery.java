package com.zt.base.photobrowser.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import ctrip.base.ui.gallery.GalleryCallbackModel;
import ctrip.base.ui.gallery.PhotoViewDetailActivity;
import ctrip.base.ui.gallery.gallerylist.GalleryV2Manager;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2ImageItem;
import ctrip.base.ui.gallery.gallerylist.model.GalleryV2Option;

/**
 * Opens the photo browser: the large pictures one by one on the detail page (PhotoViewDetailActivity), or the
 * thumbnails as a list (GalleryV2Activity, grouped by category). The share data and business code the caller set
 * last go with the next page opened; the notch inset, once known, is kept for later pages.
 */
public class Gallery {
    public static JSONArray hybridShareDataList;
    public static String galleryBusinessCode;
    public static Integer safeInsetTop;

    public interface OnDescriptionClickListener {
        void onDescriptionClick(GalleryCallbackModel model);
    }

    public interface OnRightCustomClickListener {
        void OnClickListener(GalleryCallbackModel model);
    }

    public static void showLargeImages(Activity activity, ArrayList<ImageItem> images, int position) {
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        PhotoViewDetailActivity.initalImages = images;
        Intent intent = new Intent(activity, PhotoViewDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("businessCode", galleryBusinessCode);
        intent.putExtra("fromCRN", false);
        if (hybridShareDataList != null) {
            intent.putExtra("ShareDataList", hybridShareDataList.toString());
        }
        activity.startActivity(intent);
    }

    public static void showSmallImages(Activity activity, ArrayList<ImageItem> images) {
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        List<GalleryV2ImageItem> items = new ArrayList<>();
        for (ImageItem image : images) {
            GalleryV2ImageItem item = new GalleryV2ImageItem();
            item.setUrl(TextUtils.isEmpty(image.smallUrl) ? image.largeUrl : image.smallUrl);
            item.setClassS(image.category);
            items.add(item);
        }
        GalleryV2Option option = new GalleryV2Option();
        option.setItems(items);
        option.setAllKey("全部");
        option.setOtherKey("其他");
        option.setBuChanel(galleryBusinessCode);
        GalleryV2Manager.getInstance().openGallery(activity, option);
    }
}
