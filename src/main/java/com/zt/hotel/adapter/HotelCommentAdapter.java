/*
 * Supplies the hotel detail section that previews a single user comment: one group when the data
 * has a non-empty group list, none otherwise. bindView takes the first comment of the first group
 * and writes the title with the hotel's comment count. It fills each optional field and hides
 * those that are empty. Up to three of the comment's photos go into a grid through one reused
 * CommentPhotoAdapter. Tapping the card opens the reviews page for the hotel, and tapping a photo
 * opens a gallery dialog over the grid's photos.
 */
package com.zt.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zt.base.callback.CustomBitmapLoader;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengShareUtil;
import com.zt.hotel.R;
import com.zt.hotel.dialog.HotelGalleryDialog;
import com.zt.hotel.model.HotelCommentDetailType;
import com.zt.hotel.model.HotelCommentDisplayType;
import com.zt.hotel.model.HotelCommentGroupItemType;
import com.zt.hotel.model.HotelCommentGroupResultModel;
import com.zt.hotel.model.HotelRoomImageItemModel;

import java.util.ArrayList;
import java.util.List;

public class HotelCommentAdapter extends BaseSectionAdapter<HotelCommentGroupResultModel> implements View.OnClickListener {


    public HotelCommentAdapter(Context context) {
        super(context);
    }

    /**
     * Returning 0 removes the section from GroupedExpandableAdapter's count, so bindView runs only
     * when getGroupList() is non-empty and get(0) exists.
     */
    @Override
    public int getGroupSize() {
        if (data != null && !PubFun.isEmpty(data.getGroupList())) {
            return 1;
        }
        return 0;
    }

    /**
     * BaseSectionAdapter inflates this layout id, and GroupedExpandableAdapter registers it as
     * this section's group view type.
     */
    @Override
    public int getGroupType2() {
        return R.layout.layout_hotel_detail_best_comment;
    }

    @Override
    public void onClick(View v) {
        // Only an Activity context opens the page; data and its hotel model have to be set, since
        // the hotel id goes into the params JSON.
        if (context instanceof Activity) {
            UmengShareUtil.addUmentEventWatch(v.getContext(), "JDL_outplinglun");
            JSONObject params = new JSONObject();
            params.put("hotelId", data.getHotelModel().getHotelId());
            BaseActivityHelper.switchWeexPageActivity(context,"file:///hotel/dianping.js",params);
        }
    }

    @Override
    void bindView(int groupPosition, int localPosition, View convertView, BaseSectionAdapter<HotelCommentGroupResultModel>.ViewHolderCache holder, boolean isExpanded) {
        // The whole card uses this adapter as its click listener.
        convertView.setOnClickListener(this);
        // Only the first group's first comment is shown, whatever the list sizes.
        List<HotelCommentDetailType> details = data.getGroupList().get(0).getCommentDetailList();
        if (!PubFun.isEmpty(details)) {
            int count = data.getHotelModel().getCommentNum();
            // A comment count of 0 leaves the count out; 128 gives the title "用户点评(128条)".
            if (count == 0) {
                AppViewUtil.setText(convertView, R.id.txt_comment_title, "用户点评");
            } else {
                AppViewUtil.setText(convertView, R.id.txt_comment_title, "用户点评(" + count + "条)");
            }

            AppViewUtil.setVisibility(convertView, R.id.lay_comment_body, View.VISIBLE);
            AppViewUtil.setVisibility(convertView, R.id.rlay_commenter_info, View.VISIBLE);
            AppViewUtil.setVisibility(convertView, R.id.divider, View.VISIBLE);
            // Returning here skips the hiding below; the hide path does not touch the title text.
            bindComment(convertView, details.get(0));
            return;
        }

        hideCommentSection(convertView);
    }

    private void hideCommentSection(View convertView) {
        AppViewUtil.setVisibility(convertView, R.id.lay_comment_body, View.GONE);
        AppViewUtil.setVisibility(convertView, R.id.rlay_commenter_info, View.GONE);
        AppViewUtil.setVisibility(convertView, R.id.divider, View.GONE);
    }

    private void bindComment(View convertView, HotelCommentDetailType comment) {

        loadAvatar(convertView);

        // Each optional field is shown when non-empty and set to GONE otherwise, so a recycled
        // card doesn't keep a field from an earlier comment.
        if (!TextUtils.isEmpty(comment.getNickName())) {
            AppViewUtil.setText(convertView, R.id.txt_commenter_id, comment.getNickName());
            AppViewUtil.setVisibility(convertView, R.id.txt_commenter_id, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(convertView, R.id.txt_commenter_id, View.GONE);
        }

        if (!TextUtils.isEmpty(comment.getTravelType())) {
            AppViewUtil.setText(convertView, R.id.txt_travel_type, comment.getTravelType());
            AppViewUtil.setVisibility(convertView, R.id.txt_travel_type, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(convertView, R.id.txt_travel_type, View.GONE);
        }

        if (!TextUtils.isEmpty(comment.getRoomName())) {
            AppViewUtil.setText(convertView, R.id.txt_room_name, comment.getRoomName());
            AppViewUtil.setVisibility(convertView, R.id.txt_room_name, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(convertView, R.id.txt_room_name, View.GONE);
        }

        if (!TextUtils.isEmpty(comment.getCommentGrade())) {
            AppViewUtil.setText(convertView, R.id.txt_comment_grade, comment.getCommentGrade());
            AppViewUtil.setVisibility(convertView, R.id.txt_comment_grade, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(convertView, R.id.txt_comment_grade, View.GONE);
        }

        if (!TextUtils.isEmpty(comment.getContent())) {
            // Content is parsed as HTML before display.
            AppViewUtil.setText(convertView, R.id.txt_comment_content, Html.fromHtml(comment.getContent()));
            AppViewUtil.setVisibility(convertView, R.id.txt_comment_content, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(convertView, R.id.txt_comment_content, View.GONE);
        }

        if (comment.getRatings() != null) {
            // When ratings are present the score shows, even if the overall rating is zero.
            AppViewUtil.setText(convertView, R.id.txt_comment_score, comment.getRatings().getRatingOverall() + "分");
            AppViewUtil.setVisibility(convertView, R.id.txt_comment_score, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(convertView, R.id.txt_comment_score, View.GONE);
        }

        // Empty unless both the check-in and creation dates are present.
        String stayText = formatStayInfo(comment);
        if (!TextUtils.isEmpty(formatStayInfo(comment))) {
            AppViewUtil.setText(convertView, R.id.txt_comment_time, stayText);
            AppViewUtil.setVisibility(convertView, R.id.txt_comment_time, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(convertView, R.id.txt_comment_time, View.GONE);
        }

        // The grid is filled only when the comment has images.
        if (!PubFun.isEmpty(comment.getImageList())) {
            bindPhotos(convertView, comment.getImageList());
        }
    }

    private void loadAvatar(View convertView) {
        // The avatar address is a fixed prefix plus a suffix chosen by AppUtil.isZXApp, not
        // something taken from the comment.
        String url = "http://images.hotelapp.example/weex/icon/touxiang-" + (AppUtil.isZXApp() ? "zx" : "ty") + ".png";
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_commenter);
        ImageLoader.getInstance(context).display(imageView, url, R.drawable.bg_transparent,
                new CustomBitmapLoader(null));
    }

    private void bindPhotos(View convertView, List<HotelCommentDisplayType> images) {
        GridView gridView = (GridView) convertView.findViewById(R.id.grid_comment_photos);
        List<HotelRoomImageItemModel> models = toImageModels(images);
        // Keeps at most three photos, so five pairs become the first three; subList is a view over
        // the full list.
        if (models.size() > 3) {
            models = models.subList(0, 3);
        }
        gridView.setAdapter(getPhotoAdapter(models));
    }

    /**
     * One adapter serves every bind; later binds swap in the new photo list.
     */
    private CommentPhotoAdapter photoAdapter;

    @NonNull
    private CommentPhotoAdapter getPhotoAdapter(List<HotelRoomImageItemModel> models) {
        if (photoAdapter == null) {
            photoAdapter = new CommentPhotoAdapter(models, context);
        } else {
            // setPhotos does not notify; the new list is picked up because bindPhotos calls
            // setAdapter again.
            photoAdapter.setPhotos(models);
        }
        return photoAdapter;
    }

    // type 1 carries the thumbnail, the following type 2 the full-size image of the same photo
    private List<HotelRoomImageItemModel> toImageModels(List<HotelCommentDisplayType> images) {
        List<HotelRoomImageItemModel> models = new ArrayList<>();
        HotelRoomImageItemModel item = null;
        // Example: types 1:a, 2:A, 1:b, 2:B give two items, (a, A) and (b, B). A type 2 before any
        // type 1 is skipped, and a type 1 with no type 2 after it is dropped. Two type 2 entries
        // after one type 1 add the same item twice, both with the later full-size url.
        for (HotelCommentDisplayType image : images) {
            if (image.getImageType() == 1) {
                item = new HotelRoomImageItemModel();
                item.setSmallImageUrl(image.getImageUrl());
            } else if (image.getImageType() == 2 && item != null) {
                item.setImageUrl(image.getImageUrl());
                models.add(item);
            }
        }
        return models;
    }

    private String formatStayInfo(HotelCommentDetailType comment) {
        String stayText = "";
        // Both dates are required; e.g. check-in "X" and creation "Y Z" give "X入住，Y发表".
        if (!TextUtils.isEmpty(comment.getCheckInDate()) && !TextUtils.isEmpty(comment.getCreateDate())) {
            StringBuilder sb = new StringBuilder(comment.getCheckInDate());
            sb.append("入住");
            String createDate = datePart(comment.getCreateDate());
            if (!TextUtils.isEmpty(createDate)) {
                sb.append("，").append(createDate).append("发表");
            }
            stayText = sb.toString();
        }
        return stayText;
    }

    /**
     * Keeps the text before the first space; a string with no space is returned whole, and one
     * starting with a space gives "", which drops the posted part.
     */
    private String datePart(String dateTime) {
        return dateTime.split(" ")[0];
    }

    /**
     * Grid adapter over items holding thumbnail and full-size urls; setPhotos replaces its list,
     * and both getView and the gallery dialog read it.
     */
    static class CommentPhotoAdapter extends BaseAdapter {
        private List<HotelRoomImageItemModel> photos;
        private final Context context;
        private HotelGalleryDialog galleryDialog;

        public CommentPhotoAdapter(List<HotelRoomImageItemModel> models, Context c) {
            photos = models;
            context = c;
        }

        public void setPhotos(List<HotelRoomImageItemModel> models) {
            photos = models;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int i) {
            return photos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PhotoHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_photo, null);
                holder = new PhotoHolder();
                holder.photoView = (ImageView) view.findViewById(R.id.img_comment_photo);
                view.setTag(holder);
            } else {
                holder = (PhotoHolder) view.getTag();
            }
            // Grid cells show the small image url; the items with their full-size urls go to the
            // gallery.
            ImageLoader.getInstance(context).display(holder.photoView, photos.get(i).getSmallImageUrl(), R.drawable.bg_transparent,
                    new CustomBitmapLoader(null));
            // The listener is set on every bind, so a recycled cell acts on the current photo
            // list.
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is made once per adapter and reused; each tap hands it the whole
                    // current list, not the tapped index.
                    if (galleryDialog == null) {
                        galleryDialog = new HotelGalleryDialog(context);
                    }
                    galleryDialog.updateItems(photos);
                    galleryDialog.show();
                    UmengShareUtil.addUmentEventWatch(view.getContext(), "JDL_outplinglun");
                }
            });
            return view;
        }

        private class PhotoHolder {
            ImageView photoView;
        }
    }
}
