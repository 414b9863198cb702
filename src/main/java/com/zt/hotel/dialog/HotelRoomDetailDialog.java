/*
 * Shows one room's details. These are its name, a basic-info line, an image pager with a position
 * counter, a facility list that starts short and can expand, a section of tag and guarantee notes,
 * and an optional book button. Callers set the room, and optionally the group position, expandable
 * list, click listener and expand mode, before showing. onStart binds every view from the room
 * while needsRefresh is set. setRoomDetail must come before the first show, because binding reads
 * the room without a null check. Pressing the book button dismisses the dialog, then either
 * expands the given list group or passes the room to the click listener.
 */
package com.zt.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;
import com.zt.hotel.adapter.HotelRoomImagePagerAdapter;
import com.zt.hotel.model.HotelGuaranteeInfoModel;
import com.zt.hotel.model.HotelRoomBasicItemModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import com.zt.hotel.model.HotelRoomFacilityItemModel;
import com.zt.hotel.model.HotelRoomTagItemModel;

import java.util.List;

public class HotelRoomDetailDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private LayoutInflater inflater;

    private HotelRoomDetailItemModel roomDetail;
    private int groupPosition;
    private ExpandableListView expandableList;

    private View.OnClickListener clickListener;
    private boolean expandMode;
    private View moreFeatureView;
    /**
     * Number of facilities shown before "show more" is tapped.
     */
    private int featureShowCount = 2;
    /**
     * Set by setRoomDetail and never cleared by bindViews, so the views are bound again on each
     * start.
     */
    private boolean needsRefresh = true;
    /**
     * Turns the pager's zero-based page into the one-based counter value.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateImagePosition(position + 1);
        }
    };

    public HotelRoomDetailDialog(Context context) {
        super(context, com.zt.base.R.style.Common_Dialog);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A final field declared further down, so it must be assigned in this constructor.
        topMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotel_detail_room_dialog);

        RestrictSizeLinearLayout root = (RestrictSizeLinearLayout) findViewById(R.id.hotel_detail_room_dialog_layout);
        root.setOnClickListener(this);
        // Limits the dialog's height to 0.9 of the display height, as computed by DisplayUtil.
        root.setMaxHeight(DisplayUtil.getDisplayHeightRadio(super.getContext(), 0.9f));
    }

    public void setRoomDetail(HotelRoomDetailItemModel roomDetail) {
        this.roomDetail = roomDetail;
        needsRefresh = true;
    }

    public HotelRoomDetailItemModel getRoomDetail() {
        return roomDetail;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public void setExpandableList(ExpandableListView view) {
        expandableList = view;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setExpandMode(boolean expandMode) {
        this.expandMode = expandMode;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needsRefresh) bindViews();
    }

    private void bindViews() {
        // Must be found before showFacilities runs, since that method sets this view's visibility.
        moreFeatureView = findViewById(R.id.txt_show_more_feature);
        moreFeatureView.setOnClickListener(this);

        TextView roomName = (TextView) findViewById(R.id.hotel_detail_room_detail_room_attr);
        TextView featureText = (TextView) findViewById(R.id.hotel_detail_room_detail_feature);
        TextView bookButton = (TextView) findViewById(R.id.hotel_detail_room_detail_button);
        View bookView = findViewById(R.id.hotel_detail_room_detail_button_layout);
        View bottomPadding = findViewById(R.id.bottom_padding);

        // Expand mode always shows the button. Otherwise it appears only for a bookable room, and
        // bottom padding takes its place when it is hidden.
        if(expandMode) {
            bookButton.setText("");
            bookView.setVisibility(View.VISIBLE);
            bottomPadding.setVisibility(View.GONE);
        } else {
            if(isBookable()) {
                bookButton.setText("");
                bookView.setVisibility(View.VISIBLE);
                bottomPadding.setVisibility(View.GONE);
            } else {
                bookView.setVisibility(View.GONE);
                bottomPadding.setVisibility(View.VISIBLE);
            }
        }
        bookButton.setOnClickListener(HotelRoomDetailDialog.this);

        findViewById(R.id.hotel_detail_room_detail_room_close).setOnClickListener(this);

        roomName.setText(roomDetail.getBaseName());
        featureText.setText(buildBasicInfoText());

        // Shows position 1 before the pager is attached, so the counter is filled at once.
        updateImagePosition(1);

        initImagePager();

        showFacilities(featureShowCount);
        showTags();
    }

    boolean isBookable() {
        // Null-safe, so the click path also copes with a missing room.
        return roomDetail != null && roomDetail.canBook();
    }

    /**
     * Joins the values of the entries of type 4 and type 6. A type that is missing adds an empty
     * string.
     */
    private CharSequence buildBasicInfoText() {
        StringBuilder builder = new StringBuilder();
         List<HotelRoomBasicItemModel> roomBasicList = roomDetail.getRoomBasicList();
        builder
                .append(findBasicValue(4, roomBasicList))

                .append("");

        builder
                .append("")
                .append(findBasicValue(6, roomBasicList));

        return builder;
    }

    /**
     * The first entry with a matching type wins, and the list must not be null.
     */
    private String findBasicValue(int type, List<HotelRoomBasicItemModel> itemModelList) {
        for (HotelRoomBasicItemModel itemModel : itemModelList) {
            if(type == itemModel.getType()) {
                return itemModel.getItemValue();
            }
        }
        return "";
    }

    private void initImagePager() {
        ViewPager pager = (ViewPager) findViewById(R.id.hotel_detail_room_detail_image_pager);
        pager.addOnPageChangeListener(pageChangeListener);
        // A new adapter is built from the room's images on each bind.
        pager.setAdapter(new HotelRoomImagePagerAdapter(context, roomDetail.getImageList(), R.layout.layout_hotel_room_image_pager_item));
    }

    final int topMargin;
    /**
     * The requested size is clamped to the list length, and "show more" appears only while
     * facilities remain hidden. Example: with 5 facilities, size 2 shows two entries and the link.
     * Size 10 is clamped to 5 and hides the link, and a null list gives 0 with no link.
     */
    private void showFacilities(int size) {
        ViewGroup facilityContainer = (ViewGroup) findViewById(R.id.hotel_detail_room_detail_feature_layout);

        facilityContainer.removeAllViews();

        if(roomDetail.getFacilityList() == null){
            size = 0;
        } else if(size > roomDetail.getFacilityList().size()){
            size = roomDetail.getFacilityList().size();
        }

        if(roomDetail.getFacilityList() != null && roomDetail.getFacilityList().size() > size){
            moreFeatureView.setVisibility(View.VISIBLE);
        } else {
            moreFeatureView.setVisibility(View.GONE);
        }

        for (int i = 0; i < size; i++) {
            HotelRoomFacilityItemModel model = roomDetail.getFacilityList().get(i);

            // Entries lacking a title or description are skipped but still count toward the limit,
            // so fewer rows than the limit can appear.
            if(TextUtils.isEmpty(model.getDescription()) || TextUtils.isEmpty(model.getTitle()))
                continue;

            View itemView = createTitleContentView(facilityContainer, model.getTitle(), model.getDescription());

            facilityContainer.addView(itemView);
        }
    }

    private void showTags() {
        ViewGroup facilityContainer = (ViewGroup) findViewById(R.id.layout_hotel_detail_room_tag_list);

        facilityContainer.removeAllViews();
        List<HotelRoomTagItemModel> roomTagList = roomDetail.getRoomTagList();

        // 仅显示指定标签 id 的描述
        if (roomTagList != null && roomTagList.size() > 0) {
            for (HotelRoomTagItemModel r : roomTagList) {
                if (10402 == r.getItemId()) {
                    if (!TextUtils.isEmpty(r.getDescription())) {
                        View itemView1 = createTitleContentView(facilityContainer, "", r.getDescription());
                        facilityContainer.addView(itemView1);
                    }
                } else if(10502 == r.getItemId()) {
                    if (!TextUtils.isEmpty(r.getDescription())) {
                        View itemView1 = createTitleContentView(facilityContainer, "", r.getDescription());
                        facilityContainer.addView(itemView1);
                    }
                } else if(10602 == r.getItemId()) {
                    if (!TextUtils.isEmpty(r.getDescription())) {
                        View itemView1 = createTitleContentView(facilityContainer, "", r.getDescription());
                        facilityContainer.addView(itemView1);
                    }
                }
                if(10020 == r.getItemId()){
                    if (!TextUtils.isEmpty(r.getDescription())) {
                        View itemView1 = createTitleContentView(facilityContainer, "", r.getDescription());
                        facilityContainer.addView(itemView1);
                    }
                }
            }
        }

        HotelGuaranteeInfoModel guaranteeInfoModel = roomDetail.getGuaranteeInfo();

        // A guarantee note is added only when the pay type is not 1 and the guarantee type is
        // neither 0 nor 2.
        if (roomDetail.getPayType() != 1){


            if (guaranteeInfoModel != null) {
                if (guaranteeInfoModel.getType() != 0 && guaranteeInfoModel.getType() != 2) {
                    if (!TextUtils.isEmpty(guaranteeInfoModel.getDescription())) {
                        View itemView1 = createTitleContentView(facilityContainer, "", guaranteeInfoModel.getDescription());
                        facilityContainer.addView(itemView1);
                    }
                }
            }
        }


        View lineView = findViewById(R.id.hotel_detail_room_tag_line);

        // The section and its divider line hide when no note was added.
        if (facilityContainer.getChildCount() > 0) {
            facilityContainer.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            facilityContainer.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }


    private View createTitleContentView(ViewGroup container, String title, String desc) {
        // The top margin applies only when the inflated params are MarginLayoutParams.
        View itemView = inflater.inflate(R.layout.layout_title_content_horizontal, container, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
        }

        AppViewUtil.setText(itemView, R.id.title_content_title, title);
        AppViewUtil.setText(itemView, R.id.title_content_content, desc);

        return itemView;
    }

    private void updateImagePosition(int position) {
        // The counter is the position and the image count joined by a separator; the image list
        // must not be null.
        int size = roomDetail.getImageList().size();
        TextView imagePosition = (TextView) findViewById(R.id.hotel_detail_room_image_position);

        StringBuilder builder = new StringBuilder();
        builder.append(position).append("").append(size);
        imagePosition.setText(builder);
    }

    private void expandGroup(int groupPosition) {
        // Expands the group with animation, and does nothing when no list was set.
        if (expandableList != null) expandableList.expandGroup(groupPosition, true);
    }

    private void notifyRoomSelected(View v, HotelRoomDetailItemModel roomDetail) {
        if (clickListener != null) {
            // The room travels to the listener as the view's tag, and nothing happens without a
            // listener.
            v.setTag(roomDetail);
            clickListener.onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (R.id.hotel_detail_room_detail_room_close == id) {
            super.dismiss();

        } else if (R.id.hotel_detail_room_detail_button == id) {
            // The dialog is dismissed before the expand or booking action runs.
            super.dismiss();

            if(expandMode) {
                expandGroup(groupPosition);
            } else if(isBookable()){
                notifyRoomSelected(v, roomDetail);
            }
        } else if (R.id.hotel_detail_room_dialog_layout == id) {
            super.dismiss();
        } else if (R.id.txt_show_more_feature == id) {
            moreFeatureView.setVisibility(View.VISIBLE);
            if(roomDetail.getFacilityList() != null){
                // Rendering the whole list also hides the link again, because the shown count is
                // no longer smaller than the list.
                showFacilities(roomDetail.getFacilityList().size());
            }
        }
    }
}
