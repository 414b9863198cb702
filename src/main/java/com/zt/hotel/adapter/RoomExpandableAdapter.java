/*
 * Shows a hotel's rooms in an expandable list: rooms from the HotelRoomModel are filtered by the
 * chosen feature filters, grouped by base room id in the order of the model's base order string,
 * and bound as one header row per group plus detail rows. setData and setFilters each rebuild
 * roomGroups, which every count and bind method then reads. Collapsed groups show at most five
 * detail rows and a "more" row, which flips one expanded flag shared by all groups. Taps on images
 * and rows open a lazily built HotelRoomDetailDialog, while booking buttons go to the outside
 * click listener.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.callback.CustomBitmapLoader;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.UmengShareUtil;
import com.zt.hotel.R;
import com.zt.hotel.dialog.HotelRoomDetailDialog;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.model.HotelRoomBasicItemModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import com.zt.hotel.model.HotelRoomModel;
import com.zt.hotel.model.HotelRoomSimpleItemModel;
import com.zt.hotel.model.HotelRoomTagItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 酒店详情页-Room项列表-适配器（可展开折叠）
 */

public class RoomExpandableAdapter extends BaseSectionAdapter<HotelRoomModel> implements View.OnClickListener {

    /**
     * Keys for View.setTag(int, Object): header rows store their RoomTag under SIMPLE_TAG_KEY and
     * detail rows under ROOM_TAG_KEY, and onClick reads each back with the same key.
     */
    private static final int ROOM_TAG_KEY = 538379057;
    private static final int SIMPLE_TAG_KEY = 538379797;

    /**
     * Receives taps on booking views, whose tag is the room; it is also handed to the dialog when
     * the dialog is first built.
     */
    private View.OnClickListener clickListener;
    private ExpandableListView expandableListView;
    private final List<HotelFilterItemModel> filterItems = new ArrayList<>();
    /**
     * One list per displayed group, each non-empty, in base order; the index in this list is the
     * group position.
     */
    private final List<List<HotelRoomDetailItemModel>> roomGroups = new ArrayList<>();
    /**
     * Notified when the expanded flag flips, instead of this adapter itself.
     */
    private GroupedExpandableAdapter changeListener;
    private HotelRoomDetailDialog roomDialog;

    final int foldLimit = 5;//默认折叠
    /**
     * A single flag for every group, toggled by the "more" row.
     */
    private boolean expanded = false;
    /**
     * Colors are resolved once in the constructor so binding does not look them up for each row.
     */
    private int mainColor ;        //主题色
    private int grayBColor ;        //灰色
    private int gray2Color ;        //深灰色
    private int gray6Color ;        //中灰色
    private int gray9Color ;        //灰色
    private int orangeColor ;       //橙色

    /**
     * Child view types: index 1 is the room detail row, index 0 the "点击查看更多" row; getChildType2
     * returns these layout ids directly.
     */
    final int[] layoutIds = new int[]{
            R.layout.layout_item_text,
            R.layout.layout_hotel_detail_room_detail_item};


    public RoomExpandableAdapter(final Context context) {
        super(context);
        this.mainColor = ThemeUtil.getAttrsColor(context,R.attr.main_color);
        this.grayBColor = ResourcesCompat.getColor(context.getResources(), R.color.gray_b, null);
        this.gray2Color = ResourcesCompat.getColor(context.getResources(), R.color.gray_2, null);
        this.gray6Color = ResourcesCompat.getColor(context.getResources(), R.color.gray_6, null);
        this.gray9Color = ResourcesCompat.getColor(context.getResources(), R.color.gray_9, null);
        this.orangeColor = ResourcesCompat.getColor(context.getResources(), R.color.orange, null);
    }

    /**
     * Must be set before the first dialog opens, because ensureDialog passes it to the dialog only
     * once.
     */
    public void setExpandableListView(ExpandableListView expandableListView) {
        this.expandableListView = expandableListView;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Must also be set before the first dialog opens; an existing dialog keeps the listener it was
     * built with.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setData(HotelRoomModel data) {
        // Groups depend on the room list, so they are rebuilt for each new model.
        super.setData(data);
        rebuildGroups();
    }

    /**
     * Copied into filterItems; null clears all filters, so every room then passes matchesFilters.
     */
    public void setFilters(List<HotelFilterItemModel> items){
        this.filterItems.clear();
        if(items != null){
            this.filterItems.addAll(items);
        }
        rebuildGroups();
    }

    public void setChangeListener(GroupedExpandableAdapter changeListener) {
        this.changeListener = changeListener;
    }

    private void rebuildGroups() {
        this.roomGroups.clear();
        List<List<HotelRoomDetailItemModel>> list = buildGroups();
        // buildGroups returns a new list, or an immutable empty one when there is no data, so its
        // contents are copied rather than the list kept.
        if (!list.isEmpty()) {
            this.roomGroups.addAll(list);
        }

    }

    /**
     * Returns the live internal list; changing it does not regroup rooms until setData or
     * setFilters is called.
     */
    public List<HotelFilterItemModel> getFilters() {
        return this.filterItems;
    }

    /**
     * Binds a group header: p picks the room shown, and the layout depends on how many rows the
     * group shows, acting as an expand toggle for several rows or carrying its own booking row for
     * one.
     */
    @Override
    void bindView(int groupPosition, int p, View convertView, BaseSectionAdapter<HotelRoomModel>.ViewHolderCache f, boolean isExpanded) {
        HotelRoomDetailItemModel room = findRoomForGroup(p);
        ImageView imageView = (ImageView) f.findView(convertView, R.id.hotel_room_simple_image);//房型缩略图
        TextView featureView = (TextView) f.findView(convertView, R.id.hotel_room_simple_feature);//房型名
        TextView featureDetail1View = (TextView) f.findView(convertView, R.id.hotel_room_simple_feature_detail_1);//房型要求description
        TextView featureDetail3View = (TextView) f.findView(convertView, R.id.hotel_room_simple_feature_detail_3);//房型标签
        TextView priceView = (TextView) f.findView(convertView, R.id.hotel_room_simple_price);//底价
        TextView couponView = (TextView) f.findView(convertView, R.id.hotel_room_simple_coupon);//优惠标签
        //房型缩略图
        ImageLoader.getInstance(this.context).display(imageView, room.getRoomUrl(), R.drawable.bg_hotel_room_default_image,new CustomBitmapLoader(null));
        featureView.setText(room.getBaseName());
        featureDetail3View.setText(buildFeatureText(room));//房型标签

        priceView.setText(buildPriceText(room, true));//底价
        // Visibility is set in both branches because header views are recycled.
        if (TextUtils.isEmpty(room.getCouponTag())) {
            couponView.setVisibility(View.GONE);
        } else {
            couponView.setVisibility(View.VISIBLE);
            couponView.setText(room.getCouponTag());
        }
        //房型要求description
        int childCount = getChildCount(p);
        // getChildCount caps the rows at 6 unless expanded, so this is the count of visible rows,
        // not the group size.
        featureDetail1View.setText(buildSimpleTitle(room, childCount));
        // Several rooms: the row is made non-clickable so it does not consume taps, and the button
        // reads "预订" or "订完" from the base room's canBook flag, replaced by "收起" while expanded.
        if (childCount > 1) {
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            View book = f.findView(convertView, R.id.hotel_room_simple_book);//立即预定item
            book.setVisibility(View.GONE);
            TextView tvCanBook = (TextView) f.findView(convertView, R.id.hotel_room_simple_expand);//展开/收起按钮
            tvCanBook.setVisibility(View.VISIBLE);
            // Stays "预订" with whatever background the view already has when no base room entry
            // matches.
            String expandStr = "预订";
            final HotelRoomSimpleItemModel simpleItemModel = findSimpleModel(room);
            if (simpleItemModel != null) {
                if (simpleItemModel.isCanBookFlag()) {
                    expandStr = "预订";
                    tvCanBook.setBackgroundResource(ThemeUtil.getAttrsId(context,R.attr.btn_maincolor_four_oval));
                } else {
                    tvCanBook.setBackgroundResource(R.drawable.bg_disable_four_oval);
                    expandStr = "订完";
                }
            }
            if(isExpanded){
                expandStr = "收起";
            }
            tvCanBook.setText(expandStr);
            featureDetail3View.setVisibility(View.GONE);

        } else {
            // Single room: the whole row opens the dialog through onClick via SIMPLE_TAG_KEY, and
            // the embedded booking row is bound like a detail row's.
            convertView.setOnClickListener(this);
            convertView.setClickable(true);
            convertView.setTag(SIMPLE_TAG_KEY,new RoomTag(room, groupPosition, false));
            View book = f.findView(convertView, R.id.hotel_room_simple_book);//立即预定item
            book.setVisibility(View.VISIBLE);
            f.findView(convertView, R.id.hotel_room_simple_expand).setVisibility(View.GONE);//展开/收起按钮
            TextView title = (TextView) f.findView(book, R.id.hotel_book_item_title);//立即预定
            TextView desc = (TextView) f.findView(book, R.id.hotel_book_item_addition);//立即预定description
            TextView numView = (TextView) f.findView(convertView, R.id.hotel_room_simple_num_tag);//可预定房间数
            //支付方式
            if (room.getPayType() == 1) {//在线付
                desc.setText("在线付");
                if (room.canBook()) {
                    desc.setTextColor(mainColor);
                } else {
                    desc.setTextColor(grayBColor);
                }
            } else {//到店付
                if (room.canBook()) {
                    desc.setTextColor(gray2Color);
                } else {
                    desc.setTextColor(grayBColor);
                }
                desc.setText("到店付");
            }
            // The outside click listener gets the room from this tag.
            book.setTag(room);
            book.setOnClickListener(this.getClickListener());
            book.setEnabled(room.canBook());
            if (room.canBook()) {
                title.setText("预订");
            } else {
                title.setText("订完");
            }
            // The room count shows only for bookable rooms; INVISIBLE keeps its space in the
            // layout.
            if (!TextUtils.isEmpty(room.getNum()) && room.canBook()) {
                numView.setVisibility(View.VISIBLE);
                numView.setText(room.getNum());
            } else {
                numView.setVisibility(View.INVISIBLE);
            }
            featureDetail3View.setVisibility(View.VISIBLE);
        }
        //房型缩略图click
        imageView.setTag(new RoomTag(room, groupPosition, childCount > 1));
        // The tag's expanded flag is true when the group shows several rows, and is passed to the
        // dialog as its expand mode.
        imageView.setOnClickListener(this);

    }

    /**
     * find room data for group from group list and simple order
     */
    private HotelRoomDetailItemModel findRoomForGroup(int position) {
        // Falls back to the group's first room, which exists because buildGroups drops empty
        // groups; otherwise returns the room whose roomId equals the lowestPriceRoomId of the base
        // room entry with the same baseId. Example: lowestPriceRoomId 12 with group rooms 10 and
        // 12 returns room 12.
        HotelRoomDetailItemModel room = null;
        List<HotelRoomDetailItemModel> group = this.roomGroups.get(position);
        room = group.get(0);
        List<HotelRoomSimpleItemModel> simpleList = data.getBaseRoomList();
        for (HotelRoomSimpleItemModel item : simpleList) {
            if (room.getBaseId() == item.getBaseId()) {
                for (HotelRoomDetailItemModel item2 : group) {
                    if (item2.getRoomId() == item.getLowestPriceRoomId()) {
                        return item2;
                    }
                }
            }
        }
        return room;
    }

    /**
     * 根据baseId从「可订列表」中找现实数据
     */
    private HotelRoomSimpleItemModel findSimpleModel(HotelRoomDetailItemModel room) {
        // Returns the first base room entry with a matching baseId, or null for a null room or
        // when nothing matches.
        if (room != null) {
            for (HotelRoomSimpleItemModel item : data.getBaseRoomList()) {
                if (room.getBaseId() == item.getBaseId()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 构造房型咨询
     */
    private CharSequence buildSimpleTitle(HotelRoomDetailItemModel room, int size) {
        // Joins basic values with spaces: type 2, then type 18 for a multi-row group or type 1 for
        // one room, then type 4 followed by "m²" when non-empty. Example: values "A", "B", "20"
        // give "A B 20m²"; a missing middle value still leaves its space.
        List<HotelRoomBasicItemModel> list = room.getRoomBasicList();
        StringBuilder text = new StringBuilder();
        text.append(findBasicValue(2, list));
        if (size > 1) {//更多房型
            text.append(" " + findBasicValue(18, list));
        } else {
            text.append(" " + findBasicValue(1, list));
        }
        String s = findBasicValue(4, list);
        if (!TextUtils.isEmpty(s)) {
            text.append(" " + s + "m²");
        }
        return text;
    }

    /**
     * 生成房型标签
     */
    private CharSequence buildFeatureText(HotelRoomDetailItemModel room) {
        // Text is the type 3 value plus " 立即确认" once if any room tag has item id 10020; when that
        // value is exactly "免费取消", only its own characters are tinted main color. Example: "免费取消
        // 立即确认" gets a color span over 0 to 4.
        List<HotelRoomBasicItemModel> list = room.getRoomBasicList();
        StringBuilder text = new StringBuilder();
        String s = findBasicValue(3, list);
        text.append(s);
        for (HotelRoomTagItemModel t : room.getRoomTagList()) {
            if (t.getItemId() == 10020) {
                text.append(" " + "立即确认");
                break;
            }
        }
        if ("免费取消".equals(s)) {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(ThemeUtil.getAttrsColor(context, R.attr.main_color)), 0, s.length(),
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss;
        }
        return text;
    }

    /**
     * 取出指定类型的基础信息值，未找到时返回空串
     */
    private String findBasicValue(int type, List<HotelRoomBasicItemModel> list) {
        // Takes the first item of the type, so later items of the same type are ignored.
        for (HotelRoomBasicItemModel item : list) {
            if (type == item.getType()) {
                return item.getItemValue().trim();
            }
        }
        return "";
    }

    /**
     * 格式化显示底价
     */
    private CharSequence buildPriceText(HotelRoomDetailItemModel room, boolean group) {
        // Colors the whole "¥" plus value orange and sets only the digits to 18dp, leaving the
        // sign at its default size. Example: valueString "299" gives "¥299" with a color span over
        // 0 to 4 and a size span over 1 to 4.
        String valueString = PubFun.subZeroAndDot(room.getRoomPrice());
        StringBuilder text = new StringBuilder();
        text.append("¥").append(valueString);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.orange, null)), 0,
                "¥".length() + valueString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        if (group) {
            ss.setSpan(new AbsoluteSizeSpan(18, true), "¥".length(),
                    "¥".length() + valueString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {

            ss.setSpan(new AbsoluteSizeSpan(18, true), "¥".length(),
                    "¥".length() + valueString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }


    /**
     * Binds row childPosition of group groupPosition; the room lookup runs for both row types and
     * stays in range because getChildCount never exceeds the group size.
     */
    @Override
    void bindChildView(View convertView, BaseSectionAdapter<HotelRoomModel>.ViewHolderCache f, int groupPosition, int childPosition) {
        int type = getChildType2(childPosition);
        HotelRoomDetailItemModel room = roomGroups.get(groupPosition).get(childPosition);
        if (type == layoutIds[1]) {//房型
            TextView featureView = (TextView) f.findView(convertView, R.id.hotel_room_detail_feature);
            TextView featureDetail1View = (TextView) f.findView(convertView, R.id.hotel_room_detail_feature_1);//房型要求description
            TextView featureDetail2View = (TextView) f.findView(convertView, R.id.hotel_room_detail_feature_2);//房型标签
            TextView featureDetail3View = (TextView) f.findView(convertView, R.id.hotel_room_detail_feature_3);
            TextView priceView = (TextView) f.findView(convertView, R.id.hotel_room_detail_price);
            TextView couponView = (TextView) f.findView(convertView, R.id.hotel_room_detail_price_tag);
            TextView numView = (TextView) f.findView(convertView, R.id.hotel_room_detail_num_tag);//房间数

            featureView.setText(room.getRoomName());
            featureDetail1View.setText(buildCheckInText(room));//入离日期等内容
            featureDetail2View.setText(buildTagText(room));//房型标签
            featureDetail3View.setVisibility(View.GONE);

            priceView.setText(buildPriceText(room, false));//实际价格
            // The coupon tag wins; without it, a continuous stay room shows its stay time in gray
            // in the same view, and otherwise the view is hidden.
            if (!TextUtils.isEmpty(room.getCouponTag())) {
                couponView.setTextColor(ThemeUtil.getAttrsColor(context,R.attr.main_color));
                couponView.setVisibility(View.VISIBLE);
                couponView.setText(room.getCouponTag());
            } else {
                if (isContinuousStay(room)) {//longStay
                    if (!TextUtils.isEmpty(room.getContinuousStayTime())) {
                        couponView.setVisibility(View.VISIBLE);
                        couponView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.gray_9, null));
                        couponView.setText(room.getContinuousStayTime());
                    } else {
                        couponView.setVisibility(View.GONE);
                    }
                } else {
                    couponView.setVisibility(View.GONE);
                }

            }
            TextView title = (TextView) f.findView(convertView, R.id.hotel_book_item_title);//立即预定
            TextView desc = (TextView) f.findView(convertView, R.id.hotel_book_item_addition);//立即预定description
            //支付方式
            if (room.getPayType() == 1) {//在线付
                desc.setText("在线付");
                if (room.canBook()) {
                    desc.setTextColor(mainColor);
                } else {
                    desc.setTextColor(grayBColor);
                }
            } else {//到店付
                if (room.canBook()) {
                    desc.setTextColor(gray2Color);
                } else {
                    desc.setTextColor(grayBColor);
                }
                desc.setText("到店付");
            }
            View book = f.findView(convertView, R.id.hotel_room_detail_book);
            book.setTag(room);
            book.setOnClickListener(getClickListener());
            // Stores group position 0 and expand mode false, so the dialog opens on this single
            // room.
            convertView.setTag(ROOM_TAG_KEY,new RoomTag(room, 0, false));
            convertView.setOnClickListener(this);
            book.setEnabled(room.canBook());
            if (room.canBook()) {
                title.setText("预订");
            } else {
                title.setText("订完");
            }
            if (!TextUtils.isEmpty(room.getNum()) && room.canBook()) {
                numView.setVisibility(View.VISIBLE);
                numView.setText(room.getNum());
            } else {
                numView.setVisibility(View.INVISIBLE);
            }
        } else if (type == layoutIds[0]) {//折叠
            TextView v = (TextView) f.findView(convertView, R.id.item_text);
            v.setOnClickListener(expandClickListener);
            v.setText("点击查看更多");
        }
    }

    //click expandTextView
    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Flips the flag for every group at once, changing counts and types immediately; only
            // changeListener is notified, so nothing refreshes if it was never set.
            expanded = !expanded;
            if (changeListener != null) {
                changeListener.notifyDataSetChanged();
            }
        }
    };

    /**
     * 生成日期
     */
    private CharSequence buildCheckInText(HotelRoomDetailItemModel room) {
        // Type 1 and type 2 values joined by a space, with the check-in time interval appended for
        // continuous stay rooms.
        List<HotelRoomBasicItemModel> list = room.getRoomBasicList();
        StringBuilder checkInText = new StringBuilder();
        checkInText.append(findBasicValue(1, list));
        checkInText.append(" " + findBasicValue(2, list));
        if (isContinuousStay(room)) {
            checkInText.append(" " + room.getCheckInTimeInterval());
        }
        return checkInText;
    }

    /**
     * 构造房型标签
     */
    private CharSequence buildTagText(HotelRoomDetailItemModel room) {
        // Same rules as buildFeatureText, used for detail rows.
        List<HotelRoomBasicItemModel> list = room.getRoomBasicList();
        StringBuilder text = new StringBuilder();
        String s = findBasicValue(3, list);
        text.append(s);
        for (HotelRoomTagItemModel t : room.getRoomTagList()) {
            if (t.getItemId() == 10020) {
                text.append(" " + "立即确认");
                break;
            }
        }
        if ("免费取消".equals(s)) {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(ThemeUtil.getAttrsColor(context,R.attr.main_color)), 0, s.length(),
                    SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            return ss;
        }
        return text;
    }

    private boolean isContinuousStay(HotelRoomDetailItemModel room) {
        // Looks only at the first feature of type 0 and reports whether bit 4 (0x10) of its key is
        // set; a room without such a feature is not a continuous stay. Example: key 0x13 gives
        // true, 0x03 false.
        List<HotelFilterItemModel> roomFeaturList = room.getRoomFeaturList();
        for (HotelFilterItemModel item : roomFeaturList) {
            if (item.getType() == 0) {
                return (item.getKey() & 0x10) == (1 << 4);
            }
        }
        return false;
    }

    @Override
    public int getGroupSize() {
        return this.roomGroups.size();
    }


    @Override
    public int getGroupType2() {
        return R.layout.layout_hotel_detail_room_simple_item;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Collapsed groups show at most six rows: positions 0 to 4 are rooms and position 5 is the
        // "more" row chosen by getChildType2. Example: a group of 8 shows 5 rooms plus the "more"
        // row, and all 8 once expanded. An out-of-range group gives 0.
        if (groupPosition < roomGroups.size()) {
            int count = roomGroups.get(groupPosition).size();
            if (expanded) {
                return count;
            }
            return Math.min(count, 6);
        }
        return 0;
    }

    @Override
    public int getChildType2(int childPosition) {
        // Must agree with the cap in getChildCount so that position 5 is the "more" row while
        // collapsed.
        if (expanded || childPosition < 5) {//展开或前5个
            return layoutIds[1];
        } else {
            return layoutIds[0];
        }
    }

    @Override
    public int[] getChildTypes() {
        return this.layoutIds;
    }

    /**
     * 构造分组列表
     */
    private List<List<HotelRoomDetailItemModel>> buildGroups() {
        // Rooms are bucketed by baseId as a decimal string against the comma-separated base order;
        // rooms whose baseId is not listed are dropped, and groups come out in base order with
        // empty buckets skipped. Example: order "3,1,7" with rooms of base 1 and 3 gives groups
        // for 3 then 1. An empty or missing order gives no groups.
        List<List<HotelRoomDetailItemModel>> list;
        if (data == null) {
            list = Collections.emptyList();
        } else {
            List<HotelRoomDetailItemModel> all = filterRooms();
            //按baseOrder的顺序分组
            String orderString = data.getBaseOrder();
            String[] orderArray = TextUtils.isEmpty(orderString) ? new String[0] : orderString.split(",");
            Map<String, List<HotelRoomDetailItemModel>> rebuiltMap = new HashMap<>();
            for (String id : orderArray) {
                rebuiltMap.put(id, new ArrayList<HotelRoomDetailItemModel>());
            }
            for (HotelRoomDetailItemModel simple : all) {
                List<HotelRoomDetailItemModel> siblings = rebuiltMap.get(Integer.toString(simple.getBaseId()));
                if (siblings != null) {
                    siblings.add(simple);
                }
            }
            list = new ArrayList<>();
            for (String id : orderArray) {
                List<HotelRoomDetailItemModel> siblings = rebuiltMap.get(id);
                if (siblings != null && !siblings.isEmpty()) {
                    list.add(siblings);
                }
            }
        }

        return list;
    }

    private List<HotelRoomDetailItemModel> filterRooms() {
        List<HotelRoomDetailItemModel> list;
        if (data == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList<>();
            // Keeps the model's room order, which becomes the order within each group.
            for (HotelRoomDetailItemModel room : data.getRoomList()) {
                if (matchesFilters(room)) {
                    list.add(room);
                }
            }
        }
        return list;
    }


    /**
     * 根据过滤规则过滤房间
     */
    private boolean matchesFilters(HotelRoomDetailItemModel room) {
        // Each filter needs the room's first feature of the same type to share at least one key
        // bit with it; a room lacking that type fails, and the loop stops at the first failure.
        // With no filters every room matches. Example: filter key 0b0110 passes against feature
        // key 0b0100 and fails against 0b1000.
        boolean result = true;
        for (int i = 0, len = filterItems.size(); result && i < len; i++) {
            HotelFilterItemModel filterItem = filterItems.get(i);
            boolean tmp = false;
            for (HotelFilterItemModel featureItem : room.getRoomFeaturList()) {
                if (filterItem.getType() == featureItem.getType()) {
                    tmp = (filterItem.getKey() & featureItem.getKey()) != 0; // use 'or' logic
                    break;
                }
            }
            result = tmp;
        }
        return result;
    }

    private void ensureDialog() {
        // Built once; the list view and click listener are copied at that point, so values set
        // later do not reach an existing dialog.
        if (roomDialog == null) {
            roomDialog = new HotelRoomDetailDialog(this.context);
            roomDialog.setExpandableList(expandableListView);
            roomDialog.setClickListener(clickListener);
        }
    }

    private void showRoomDialog(HotelRoomDetailItemModel room, int groupPosition, boolean hasMore) {
        ensureDialog();
        roomDialog.setRoomDetail(room);
        roomDialog.setGroupPosition(groupPosition);
        roomDialog.setExpandMode(hasMore);
        roomDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the image reads its plain tag, detail rows read ROOM_TAG_KEY and
        // header rows SIMPLE_TAG_KEY, matching where bindView and bindChildView stored them; each
        // branch logs the same event before opening the dialog.
        int viewId = v.getId();
        if (R.id.hotel_room_simple_image == viewId) {//房型图
            UmengShareUtil.addUmentEventWatch(context,"JDD_fangxing");
            RoomTag roomTag = (RoomTag) v.getTag();
            if(roomTag!=null){
                showRoomDialog(roomTag.room, roomTag.position, roomTag.expanded);//某基础房型或者某具体房型
            }
        }else if (R.id.room_detail_item_layout == viewId) {//具体房型
            UmengShareUtil.addUmentEventWatch(context,"JDD_fangxing");
            RoomTag roomTag = (RoomTag) v.getTag(ROOM_TAG_KEY);
            if(roomTag!=null){
                showRoomDialog(roomTag.room, roomTag.position, roomTag.expanded);//某基础房型或者某具体房型
            }
        } else if (R.id.hotel_room_simple_layout == viewId) {//更多房型
            UmengShareUtil.addUmentEventWatch(context,"JDD_fangxing");
            RoomTag roomTag = (RoomTag) v.getTag(SIMPLE_TAG_KEY);
            if(roomTag!=null){
                showRoomDialog(roomTag.room, roomTag.position, roomTag.expanded);//某基础房型或者某具体房型
            }
        }
    }

    //房间Tag
    static class RoomTag {
        HotelRoomDetailItemModel room;//房间
        int position;//group数据位置
        boolean expanded = false;//是否要展开列表展示

        public RoomTag(HotelRoomDetailItemModel room, int position, boolean expanded) {
            this.room = room;
            this.position = position;
            this.expanded = expanded;
        }
    }
}
