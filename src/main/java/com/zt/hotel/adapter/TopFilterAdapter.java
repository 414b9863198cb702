/*
 * Hosts a HotelTopFilterBarView that offers the filter options in data and keeps track of which
 * ones are selected. The bar reports changes to the internal filterListener. That listener logs an
 * event, copies the selection into selectedItems and passes the same list to every registered
 * listener. Each bind hands selectedItems back to the bar, so the selection survives rebinding.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.View;

import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengShareUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.uc.HotelTopFilterBarView;

import java.util.ArrayList;
import java.util.List;

public class TopFilterAdapter extends BaseSectionAdapter<List<HotelFilterItemModel>> {

  /**
   * The adapter's own copy: updateSelectedItems replaces its contents rather than keeping the
   * caller's list.
   */
  private List<HotelFilterItemModel> selectedItems = new ArrayList<>();

  private final List<HotelTopFilterBarView.OnTopFilterListener> filterListeners = new ArrayList<>();
  /**
   * Holds the constructor's context, used for event logging and dimension lookups.
   */
  private Context context3;

  private HotelTopFilterBarView.OnTopFilterListener filterListener = new HotelTopFilterBarView.OnTopFilterListener() {
    @Override
    public void onFilterChanged(List<HotelFilterItemModel> items) {
      UmengShareUtil.addUmentEventWatch(context3,"JDD_tag");
      // The stored selection is updated before outside listeners hear of it, so a listener that
      // triggers a rebind sees the new selection.
      updateSelectedItems(items);
      notifyFilterListeners(items);
    }

    @Override
    public void onSpecialItemClick(View v,HotelFilterItemModel hotelFilterItemModel) {}
  };

  public TopFilterAdapter(Context context) {
    super(context);

    context3 = context;

  }

  @Override
  void bindView(int groupPosition, int childPosition, View convertView,
      BaseSectionAdapter<List<HotelFilterItemModel>>.ViewHolderCache holder, boolean isHttpUrl) {
    HotelTopFilterBarView filterBar = (HotelTopFilterBarView) holder.findView(convertView, R.id.hotel_detail_filter_scroll);
    View contentView = filterBar.findViewById(R.id.top_filter_layout);
    // Padding is left margin_16, top margin_8, right margin_5, bottom margin_8.
    contentView.setPadding(context3.getResources().getDimensionPixelSize(R.dimen.margin_16), context3.getResources()
        .getDimensionPixelSize(R.dimen.margin_8), context3.getResources().getDimensionPixelSize(R.dimen.margin_5),
      context3.getResources().getDimensionPixelSize(R.dimen.margin_8));
    filterBar.setOnTopFilterListener(filterListener);
    filterBar.setItems(data, selectedItems);
  }

  public void updateSelectedItems(List<HotelFilterItemModel> items) {
    // Passing null clears the selection.
    selectedItems.clear();
    if (items != null) {
      selectedItems.addAll(items);
    }
  }

  @Override
  public int getGroupSize() {
    return PubFun.isEmpty(data) ? 0 : 1;
  }

  @Override
  public int getGroupType2() {
    return R.layout.layout_hotel_detail_filter;
  }

  public void addFilterListener(HotelTopFilterBarView.OnTopFilterListener listener) {
    // Null and duplicate listeners are ignored, so each listener is called at most once per
    // change.
    if (listener == null || filterListeners.contains(listener)) {
      return;
    }
    filterListeners.add(listener);
  }

  private void notifyFilterListeners(List<HotelFilterItemModel> items) {
    for (HotelTopFilterBarView.OnTopFilterListener listener : filterListeners) {
      listener.onFilterChanged(items);
    }
  }
}
