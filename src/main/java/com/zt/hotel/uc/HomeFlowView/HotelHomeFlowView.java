/*
 * A two-column staggered list that loads hotel recommendations one page at a time into a
 * HotelHomeFlowAdapter. The caller sets the query model, the tab index and the filter sources,
 * then calls getRecommendHotel for each page. That method builds the filter list, sends the query
 * and, in the callback, decides whether to hide the view, append hotels, set the adapter's footer
 * load type or stop paging. pageIndex, noMoreData and requestId carry the paging state from one
 * call to the next, and clear resets it. Every method first forwards to a PatchDispatcher target
 * when one is returned for its number.
 */
package com.zt.hotel.uc.HomeFlowView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zt.base.BaseApplication;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.PubFun;
import com.zt.hotel.api.HotelServerApiTaskManager;
import com.zt.hotel.filter.FilterGroup;
import com.zt.hotel.filter.FilterNode;
import com.zt.hotel.filter.HotelCommonFilterData;
import com.zt.hotel.filter.HotelCommonFilterItem;
import com.zt.hotel.model.HotelLocationRecommendModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryResultFilterModel;
import com.zt.hotel.model.HotelQueryResultModel;
import com.zt.hotel.util.FilterUtils;

import ctrip.foundation.util.DeviceUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.List;

public class HotelHomeFlowView extends RecyclerView {

  /**
   * A 1-based page number, sent as the query index and raised after each response that is not an
   * empty first page.
   */
  private int pageIndex = 1;
  private HotelHomeFlowAdapter adapter;
  /**
   * Set only when a later page comes back empty. It blocks getRecommendHotel until clear is
   * called.
   */
  private boolean noMoreData;
  private HotelQueryModel queryModel;
  private HotelCommonFilterData myPositionData;
  private HotelCommonFilterData hotelKeyWordModel;
  private boolean userRecommend = true;
  /**
   * When 0, the query uses the keyword or position filter, and an empty first page hides the view.
   * Any other value uses hotelCommonFilterItem.
   */
  private int tabIndex;
  /**
   * Set around each request for callers that read isLoading. getRecommendHotel itself does not
   * check it.
   */
  private boolean loading;
  private HotelCommonFilterItem hotelCommonFilterItem;
  private Context context;
  private int pageSize = 10;
  private HotelQueryResultModel hotelQueryResult;
  /**
   * The id of the latest query, handed to breakCallback at the start of the next getRecommendHotel
   * call.
   */
  private long requestId;
  private OnItemClickListener onItemClickListener;
  private OnNoDataListener onNoDataListener;

  public HotelHomeFlowView(Context context) {
    this(context, null);
  }

  public HotelHomeFlowView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HotelHomeFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;

    initView();
  }

  private void initView() {
    if (PatchDispatcher.getTarget("", 1) != null) {
      PatchDispatcher.getTarget("", 1).invoke(1, new Object[0], this);
      return;
    }
    adapter = new HotelHomeFlowAdapter(context);
    // Two vertical columns with 7dp spacing added through FlowItemDecoration.
    setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    addItemDecoration(new FlowItemDecoration(DeviceUtil.getPixelFromDip(7.0f)));
    // Read from config with a default of 10. The same value is sent as the request size and
    // compared with the response size to pick the footer state.
    pageSize = ZTConfig.getInt("", 10);
    setAdapter(adapter);
    adapter.setOnItemClickListener((model, index, filters) -> {
      if (PatchDispatcher.getTarget("", 23) != null) {
        PatchDispatcher.getTarget("", 23).invoke(23, new Object[]{model, new Integer(index), filters}, this);
        return;
      }
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(model, index, filters);
      }
    });
  }

  public void addMore(List<HotelModel> data) {
    if (PatchDispatcher.getTarget("", 6) != null) {
      PatchDispatcher.getTarget("", 6).invoke(6, new Object[]{data}, this);
      return;
    }
    if (adapter != null) {
      // The bottom placeholder is zeroed before appending, so real items replace any reserved
      // empty space.
      adapter.setBottomPlaceholderHeight(0);
      adapter.addData(data);
      adapter.notifyDataSetChanged();
    }
  }

  public void clear() {
    if (PatchDispatcher.getTarget("", 3) != null) {
      PatchDispatcher.getTarget("", 3).invoke(3, new Object[0], this);
      return;
    }
    // The next getRecommendHotel call requests page 1 again and is no longer blocked by an earlier
    // empty page.
    pageIndex = 1;
    noMoreData = false;
    if (adapter != null) {
      adapter.clear();
      adapter.notifyDataSetChanged();
    }
  }

  public HotelCommonFilterData getHotelKeyWordModel() {
    if (PatchDispatcher.getTarget("", 11) != null) {
      return (HotelCommonFilterData) PatchDispatcher.getTarget("", 11).invoke(11, new Object[0], this);
    }
    return hotelKeyWordModel;
  }

  public HotelQueryModel getHotelQueryModel() {
    if (PatchDispatcher.getTarget("", 8) != null) {
      return (HotelQueryModel) PatchDispatcher.getTarget("", 8).invoke(8, new Object[0], this);
    }
    return queryModel;
  }

  public void getRecommendHotel() {
    if (PatchDispatcher.getTarget("", 18) != null) {
      PatchDispatcher.getTarget("", 18).invoke(18, new Object[0], this);
      return;
    }
    // Once an empty later page has been seen, further calls return at once without a request.
    if (noMoreData) {
      return;
    }
    BaseApplication.getApp().getRuleServer().breakCallback(requestId);
    if (adapter != null) {
      adapter.setLoadType(1);
    }
    if (queryModel != null) {
      queryModel.setIndex(pageIndex);
      List<HotelCommonFilterData> filters = new ArrayList<>();
      // Picks exactly one filter. With tabIndex 0, or with no filter item set, a keyword beats the
      // position, e.g. keyword and position both set gives only the keyword. Any other tab with an
      // item set sends only that item's data, e.g. tabIndex 2 gives [item.data].
      if (tabIndex == 0 || hotelCommonFilterItem == null) {
        if (hotelKeyWordModel != null) {
          filters.add(hotelKeyWordModel);
        } else {
          if (myPositionData != null) {
            filters.add(myPositionData);
          }
        }
      } else {
        filters.add(hotelCommonFilterItem.data);
      }
      // The filter list is replaced on every call, so filters from an earlier page never build up.
      queryModel.setQueryFilterList(filters);
    }
    setLoading(true);
    // The returned id is stored so the next call can pass it to breakCallback.
    requestId = HotelServerApiTaskManager.getInstance().queryHotelList(queryModel, null, pageSize, userRecommend
            , new ZTCallbackBase<HotelQueryResultModel>() {
      @Override
      public void onError(TZError error) {
        if (PatchDispatcher.getTarget("", 2) != null) {
          PatchDispatcher.getTarget("", 2).invoke(2, new Object[]{error}, this);
          return;
        }
        // pageIndex is left as it was, so the next call asks for the same page again.
        setLoading(false);
        setLoadType(2);
      }

      @Override
      public void onSuccess(HotelQueryResultModel model) {
        if (PatchDispatcher.getTarget("", 1) != null) {
          PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{model}, this);
          return;
        }
        super.onSuccess(model);
        setLoading(false);
        if (model != null) {
          hotelQueryResult = model;
          // An empty first page is handled by tab. Tab 0 reports no filters and hides the view.
          // Other tabs stay visible, receive the response filters and show load type 4. In neither
          // case does pageIndex advance or noMoreData change.
          if (pageIndex == 1 && PubFun.isEmpty(model.getHotelList())) {
            if (onNoDataListener != null) {
              if (tabIndex == 0) {
                onNoDataListener.onNoData(false, null);
                setVisibility(GONE);
              } else {
                onNoDataListener.onNoData(true, model.getFilters());
                setVisibility(VISIBLE);
                addMore(model.getHotelList());
                setLoadType(4);
              }
            }
          } else {
            // Every non-empty or later page sends the response filters to the listener with
            // hasFilters true.
            if (onNoDataListener != null) {
              onNoDataListener.onNoData(true, model.getFilters());
            }
            if (getVisibility() == GONE) {
              setVisibility(VISIBLE);
            }
            if (!PubFun.isEmpty(model.getHotelList())) {
              // Trace data is stamped onto the hotels before they reach the adapter.
              setTraceDataToHotel(model);
              //调接口获取数据成功load更多数据
              addMore(model.getHotelList());
              // Custom configs and the location recommendation are set only from the first page's
              // response.
              if (pageIndex == 1) {
                if (adapter != null) {
                  if (model.getBizInfo() != null
                          && model.getBizInfo().getRegionExtraInfo() != null) {
                    adapter.setCustomConfigs(model.getBizInfo().getRegionExtraInfo().getCustomConfigs());
                  }
                  adapter.setLocationRecommend(buildLocationRecommend(model.getFilters()));
                  adapter.notifyDataSetChanged();
                }
              }
              // With pageSize 10, a page of 10 hotels gives load type 0 and a page of 7 gives load
              // type 3. noMoreData stays false in both cases, so another call still requests the
              // next page.
              if (model.getHotelList().size() == pageSize) {
                setLoadType(0);
              } else {// 结束流式数据
                setLoadType(3);
              }
            } else {
              // Only an empty later page ends paging through noMoreData.
              noMoreData = true;
              setLoadType(3);
            }
            //无论有无数据都累加
            pageIndex++;
          }
        } else {
          // A null response is treated like an error: load type 2 and no change to the page.
          setLoadType(2);
        }
      }
    });
  }

  public boolean isLoading() {
    if (PatchDispatcher.getTarget("", 16) != null) {
      return (boolean) PatchDispatcher.getTarget("", 16).invoke(16, new Object[0], this);
    }
    return loading;
  }

  public boolean isUserRecommend() {
    if (PatchDispatcher.getTarget("", 13) != null) {
      return (boolean) PatchDispatcher.getTarget("", 13).invoke(13, new Object[0], this);
    }
    return userRecommend;
  }

  public void setBottomPlaceholderHeight(int height) {
    if (PatchDispatcher.getTarget("", 4) != null) {
      PatchDispatcher.getTarget("", 4).invoke(4, new Object[]{new Integer(height)}, this);
      return;
    }
    if (adapter != null) {
      adapter.setBottomPlaceholderHeight(height);
    }
  }

  public void setData(List<HotelModel> data) {
    if (PatchDispatcher.getTarget("", 5) != null) {
      PatchDispatcher.getTarget("", 5).invoke(5, new Object[]{data}, this);
      return;
    }
    if (adapter != null) {
      adapter.setBottomPlaceholderHeight(0);
      adapter.setData(data);
      adapter.notifyDataSetChanged();
    }
  }

  public void setHotelCommonFilterItem(HotelCommonFilterItem hotelCommonFilterItem) {
    if (PatchDispatcher.getTarget("", 9) != null) {
      PatchDispatcher.getTarget("", 9).invoke(9, new Object[]{hotelCommonFilterItem}, this);
      return;
    }
    this.hotelCommonFilterItem = hotelCommonFilterItem;
  }

  public void setHotelKeyWordModel(HotelCommonFilterData hotelKeyWordModel) {
    if (PatchDispatcher.getTarget("", 10) != null) {
      PatchDispatcher.getTarget("", 10).invoke(10, new Object[]{hotelKeyWordModel}, this);
      return;
    }
    this.hotelKeyWordModel = hotelKeyWordModel;
  }

  public void setLoadType(int type) {
    if (PatchDispatcher.getTarget("", 2) != null) {
      PatchDispatcher.getTarget("", 2).invoke(2, new Object[]{new Integer(type)}, this);
      return;
    }
    if (adapter != null) {
      adapter.setLoadType(type);
      adapter.notifyDataSetChanged();
    }
  }

  public void setLoading(boolean loading) {
    if (PatchDispatcher.getTarget("", 17) != null) {
      PatchDispatcher.getTarget("", 17).invoke(17, new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this);
      return;
    }
    this.loading = loading;
  }

  public void setMyPositionData(HotelCommonFilterData myPositionData) {
    if (PatchDispatcher.getTarget("", 12) != null) {
      PatchDispatcher.getTarget("", 12).invoke(12, new Object[]{myPositionData}, this);
      return;
    }
    this.myPositionData = myPositionData;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    if (PatchDispatcher.getTarget("", 21) != null) {
      PatchDispatcher.getTarget("", 21).invoke(21, new Object[]{onItemClickListener}, this);
      return;
    }
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnNoDataListener(OnNoDataListener onNoDataListener) {
    if (PatchDispatcher.getTarget("", 22) != null) {
      PatchDispatcher.getTarget("", 22).invoke(22, new Object[]{onNoDataListener}, this);
      return;
    }
    this.onNoDataListener = onNoDataListener;
  }

  public void setQueryModel(HotelQueryModel queryModel) {
    if (PatchDispatcher.getTarget("", 7) != null) {
      PatchDispatcher.getTarget("", 7).invoke(7, new Object[]{queryModel}, this);
      return;
    }
    this.queryModel = queryModel;
  }

  public void setTabIndex(int tabIndex) {
    if (PatchDispatcher.getTarget("", 15) != null) {
      PatchDispatcher.getTarget("", 15).invoke(15, new Object[]{new Integer(tabIndex)}, this);
      return;
    }
    this.tabIndex = tabIndex;
  }

  /**
   * Every hotel in the list gets the same trace data object from the response. Nothing changes
   * when the response, its trace data or its hotel list is null.
   */
  protected void setTraceDataToHotel(HotelQueryResultModel queryResultModel) {
    if (PatchDispatcher.getTarget("", 20) != null) {
      PatchDispatcher.getTarget("", 20).invoke(20, new Object[]{queryResultModel}, this);
      return;
    }
    if (queryResultModel == null || queryResultModel.getTraceData() == null) {
      return;
    }
    if (queryResultModel.getHotelList() == null) {
      return;
    }
    List<HotelModel> hotelModels = queryResultModel.getHotelList();
    int size = hotelModels.size();
    for (int i = 0; i < size; i++) {
      hotelModels.get(i).setTraceData(queryResultModel.getTraceData());
    }
  }

  public void setUserRecommend(boolean userRecommend) {
    if (PatchDispatcher.getTarget("", 14) != null) {
      PatchDispatcher.getTarget("", 14).invoke(14, new Object[]{new Byte(userRecommend ? (byte) 1 : (byte) 0)}, this);
      return;
    }
    this.userRecommend = userRecommend;
  }

  /**
   * Returns null when the list is empty or no filter has type 4. If several have type 4, the last
   * one wins, because model is replaced on each match.
   */
  private HotelLocationRecommendModel buildLocationRecommend(List<HotelQueryResultFilterModel> filterModels) {
    if (PatchDispatcher.getTarget("", 19) != null) {
      return (HotelLocationRecommendModel) PatchDispatcher.getTarget("", 19)
              .invoke(19, new Object[]{filterModels}, this);
    }
    if (PubFun.isEmpty(filterModels)) {
      return null;
    }
    HotelLocationRecommendModel model = null;
    for (HotelQueryResultFilterModel filterModel : filterModels) {
      if (filterModel.getType() == 4) {
        model = new HotelLocationRecommendModel();
        FilterGroup group = new FilterGroup();
        ArrayList<HotelCommonFilterItem> items = new ArrayList<>();
        items.add(filterModel.getFilter());
        FilterUtils.fillFilterGroup(group, items);
        // Only the group's first child is used, and only if it is a FilterGroup. Its children
        // become the hot location list and its display name the title. Otherwise the returned
        // model has none of these fields set.
        if (!PubFun.isEmpty(group.getAllChildren()) && group.getChildren(0) instanceof FilterGroup) {
          model.setHotLocationList(((FilterGroup) group.getChildren(0)).getAllChildren());
          model.setTitle(group.getChildren(0).getDisplayName());
          model.setIndex(filterModel.getIndex());
        }
      }
    }
    return model;
  }

  public interface OnItemClickListener {
    void onItemClick(HotelModel hotelModel, int position, FilterNode filterNode);
  }

  public interface OnNoDataListener {
    /**
     * hasFilters is false only when tab 0 gets an empty first page.
     */
    void onNoData(boolean hasFilters, List<HotelQueryResultFilterModel> filters);
  }
}
