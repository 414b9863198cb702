/*
 * Shows the active room filters as tappable chips in a flex layout, under a heading that depends
 * on whether the linked RoomExpandableAdapter still has any groups. The filter list lives in data,
 * and the room adapter comes in through setFilterStatus. getGroupSize and bindView both read these
 * two to decide whether the row exists and which heading it shows. Tapping a chip removes it from
 * the layout and then passes its model to the ItemClickListener.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.FlexboxLayout;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterItemModel;

import java.util.List;

public class FilterTipAdapter extends BaseSectionAdapter<List<HotelFilterItemModel>> {
  private RoomExpandableAdapter filterStatus;
  private ItemClickListener itemClickListener;

  public FilterTipAdapter(Context context) {
    super(context);
  }

  /**
   * True only when a room adapter has been set and it reports zero groups; with no room adapter
   * set this is false, so the normal heading is shown.
   */
  boolean isFilterEmpty() {
    return filterStatus != null && filterStatus.getGroupSize() == 0;
  }

  public void setFilterStatus(RoomExpandableAdapter filterStatus) {
    this.filterStatus = filterStatus;
  }

  public ItemClickListener getItemClickListener() {
    return itemClickListener;
  }

  public void setItemClickListener(ItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  void bindView(int groupPosition, int childPosition, View convertView,
      BaseSectionAdapter<List<HotelFilterItemModel>>.ViewHolderCache holder, boolean isHttpUrl) {
    if (!isFilterEmpty()) {
      AppViewUtil.setText(convertView, R.id.filter_tip_title, "您筛选的条件是 :").setVisibility(View.VISIBLE);
      AppViewUtil.setVisibility(convertView, R.id.filter_tip_no_items_title_layout, View.GONE);
    } else {
      View layout = AppViewUtil.setVisibility(convertView, R.id.filter_tip_no_items_title_layout, View.VISIBLE);
      AppViewUtil.setVisibility(convertView, R.id.filter_tip_title, View.GONE);

      // When no room matches, a non-empty filter list gets a message suggesting the user remove
      // some conditions; an empty list means the hotel is treated as sold out.
      if (!PubFun.isEmpty(data)) {
        AppViewUtil.setText(layout, R.id.filter_tip_no_items_title, "没有找到符合条件的房型，您可以删除一些条件再查询 :");
      } else {
        AppViewUtil.setText(layout, R.id.filter_tip_no_items_title, "抱歉，当前酒店房型已售完，请您选择其它酒店。");
      }
    }

    FlexboxLayout layout = (FlexboxLayout) convertView.findViewById(R.id.filter_tip_flex_layout);
    // Cleared on every bind so that repeated binds of the same view don't stack duplicate chips.
    layout.removeAllViews();
    if (data != null) {
      for (HotelFilterItemModel model : data) {
        View itemView = createTipView(layout, model);
        // Each chip gets its own listener that holds its model and the flex layout it sits in.
        itemView.setOnClickListener(new TipClickListener(getItemClickListener(), model, layout));
        layout.addView(itemView);
      }
    }

    // The row itself takes no clicks; only the chips respond.
    convertView.setOnClickListener(null);
  }

  private View createTipView(ViewGroup parent, HotelFilterItemModel model) {
    View view = inflater.inflate(R.layout.layout_filter_item_tip, parent, false);
    AppViewUtil.setText(view, R.id.filter_item_content, model.getName());
    return view;
  }

  @Override
  public int getGroupSize() {
    // Null data gives 0 rows. Otherwise the row shows whenever rooms are empty, even with an empty
    // filter list, so the sold-out message can appear. Example: data = [] with 0 room groups gives
    // 1, but data = [] with 3 room groups gives 0.
    return data == null ? 0 : isFilterEmpty() ? 1 : data.isEmpty() ? 0 : 1;
  }

  @Override
  public int getGroupType2() {
    return R.layout.layout_hotel_detail_filter_tip;
  }

  private static class TipClickListener implements View.OnClickListener {
    ItemClickListener listener;
    HotelFilterItemModel model;
    FlexboxLayout layout;

    public TipClickListener(ItemClickListener listener, HotelFilterItemModel model, FlexboxLayout layout) {
      this.listener = listener;
      this.model = model;
      this.layout = layout;
    }

    @Override
    public void onClick(View v) {
      // Only the chip view is removed here; data is untouched, so the listener must update the
      // list for the removal to survive the next bind.
      layout.removeView(v);
      if (listener != null) {
        listener.onItemClick(v, model);
      }
    }
  }

  public interface ItemClickListener {
    void onItemClick(View view, HotelFilterItemModel model);
  }
}
