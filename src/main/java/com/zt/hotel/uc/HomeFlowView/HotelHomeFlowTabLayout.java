/*
 * A horizontally scrolling strip of tab items that the caller fills one at a time through addItem;
 * the items go into an inner LinearLayout taken from an inflated layout. Tapping a tab scrolls it
 * toward the centre, reports the new index to the listener if it changed, and then moves the
 * indicator to that tab. tabItems, selectedTab and selectedIndex hold the shared selection state.
 * resetView empties the strip so it can be filled again. In every method, when PatchDispatcher
 * returns a target for that method's number, the call is forwarded to it and the local body is
 * skipped.
 */
package com.zt.hotel.uc.HomeFlowView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.widget.ZTTextView;
import com.zt.hotel.R;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.List;

public class HotelHomeFlowTabLayout extends HorizontalScrollView {

  /**
   * Kept in the same order as the children of container, because addItem appends to both.
   */
  private List<HotelHomeFlowTabItem> tabItems;
  private HotelHomeFlowTabItem selectedTab;
  private OnTabSelectedListener onTabSelectedListener;
  private LinearLayout container;
  /**
   * Starts at 0, so index 0 counts as selected before any tap; only notifySelected and resetView
   * change it.
   */
  private int selectedIndex;

  public HotelHomeFlowTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    tabItems = new ArrayList<>();
    initView(context);
  }

  private void initView(Context context) {
    if (PatchDispatcher.getTarget("", 1) != null) {
      PatchDispatcher.getTarget("", 1).invoke(1, new Object[]{context}, this);
      return;
    }
    // With attachToRoot true the returned view is this layout itself, so the lookup finds the
    // container inside the inflated content.
    View view = LayoutInflater.from(context).inflate(R.layout.layout_hotel_flow_tab_view, this, true);
    container = view.findViewById(R.id.tab_container_ll);
    setOverScrollMode(OVER_SCROLL_NEVER);
    setHorizontalScrollBarEnabled(false);
  }

  private void scrollToTab(HotelHomeFlowTabItem tabItem) {
    if (PatchDispatcher.getTarget("", 3) != null) {
      PatchDispatcher.getTarget("", 3).invoke(3, new Object[]{tabItem}, this);
      return;
    }
    int outWidth = tabItem.getWidth();
    // Puts the tab's centre at the strip's centre, e.g. left 300, width 100, strip width 400 gives
    // 300 + 50 - 200 = 150; smoothScrollTo clamps negative or too-large values to the scroll
    // range.
    int scrollX = tabItem.getLeft() + outWidth / 2 - getWidth() / 2;
    smoothScrollTo(scrollX, 0);
  }

  public void addItem(final HotelHomeFlowTabItem item, final int index) {
    if (PatchDispatcher.getTarget("", 2) != null) {
      PatchDispatcher.getTarget("", 2).invoke(2, new Object[]{item, new Integer(index)}, this);
      return;
    }
    // The first item added gets the hot flag and the indicator and becomes selectedTab; every
    // later item starts with its indicator off.
    if (tabItems.isEmpty()) {
      //默认第一个选中
      selectedTab = item;
      item.setHot(true);
      item.setIndicatorEnable(true);
    } else {
      item.setIndicatorEnable(false);
    }
    tabItems.add(item);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
            , ViewGroup.LayoutParams.WRAP_CONTENT);
    // Every tab, including the last, gets a 12dp right margin.
    params.rightMargin = AppViewUtil.dp2px(12);
    container.addView(item, params);
    // The index is the one passed to addItem, not the child's position. notifySelected must run
    // before updateSelection, and the indicator moves even when no callback fires.
    item.setOnClickListener(v -> {
      if (PatchDispatcher.getTarget("", 12) != null) {
        PatchDispatcher.getTarget("", 12).invoke(12, new Object[]{item, new Integer(index), v}, this);
        return;
      }
      scrollToTab(item);
      notifySelected(item, index);
      updateSelection(item);
    });
  }

  private void updateSelection(HotelHomeFlowTabItem checkItem) {
    if (PatchDispatcher.getTarget("", 4) != null) {
      PatchDispatcher.getTarget("", 4).invoke(4, new Object[]{checkItem}, this);
      return;
    }
    // Compares by identity, so exactly one item, the tapped one, ends with its indicator on.
    for (HotelHomeFlowTabItem item : tabItems) {
      if (item == checkItem) {
        selectedTab = item;
        item.setIndicatorEnable(true);
      } else {
        item.setIndicatorEnable(false);
      }
    }
  }

  private void notifySelected(HotelHomeFlowTabItem item, int position) {
    if (PatchDispatcher.getTarget("", 5) != null) {
      PatchDispatcher.getTarget("", 5).invoke(5, new Object[]{item, new Integer(position)}, this);
      return;
    }
    // A second tap on the current index does nothing. Tapping index 0 before any other tab also
    // fires no callback, because selectedIndex already starts at 0.
    if (position == selectedIndex) {
      return;
    }
    if (onTabSelectedListener != null) {
      onTabSelectedListener.onTabSelected(item, position);
      // Updated only after a listener has been called, so taps made while no listener is set leave
      // the index unchanged.
      selectedIndex = position;
    }
  }

  public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
    if (PatchDispatcher.getTarget("", 6) != null) {
      PatchDispatcher.getTarget("", 6).invoke(6, new Object[]{onTabSelectedListener}, this);
      return;
    }
    this.onTabSelectedListener = onTabSelectedListener;
  }

  public int getCurrentTabIndex() {
    if (PatchDispatcher.getTarget("", 7) != null) {
      return (int) PatchDispatcher.getTarget("", 7).invoke(7, new Object[0], this);
    }
    return selectedIndex;
  }

  public HotelHomeFlowTabItem getCurrentSelectedTab() {
    if (PatchDispatcher.getTarget("", 8) != null) {
      return (HotelHomeFlowTabItem) PatchDispatcher.getTarget("", 8).invoke(8, new Object[0], this);
    }
    return selectedTab;
  }

  public boolean isEmptyTab() {
    if (PatchDispatcher.getTarget("", 9) != null) {
      return (boolean) PatchDispatcher.getTarget("", 9).invoke(9, new Object[0], this);
    }
    return PubFun.isEmpty(tabItems);
  }

  public void resetView() {
    if (PatchDispatcher.getTarget("", 10) != null) {
      PatchDispatcher.getTarget("", 10).invoke(10, new Object[0], this);
      return;
    }
    if (container != null) {
      container.removeAllViews();
    }
    if (tabItems != null) {
      tabItems.clear();
    }
    // Index 0 counts as selected again for later notifySelected and executeSuspendAnimation calls,
    // and the strip scrolls back to its start.
    selectedIndex = 0;
    scrollTo(0, 0);
  }

  public void executeSuspendAnimation(boolean isSuspend) {
    if (PatchDispatcher.getTarget("", 11) != null) {
      PatchDispatcher.getTarget("", 11)
              .invoke(11, new Object[]{new Byte(isSuspend ? (byte) 1 : (byte) 0)}, this);
      return;
    }
    if (PubFun.isEmpty(tabItems)) {
      return;
    }
    // Suspending shrinks each tab's description text to scale 0; otherwise the text is restored to
    // scale 1.
    float value = isSuspend ? 0.0f : 1.0f;
    for (int i = 0; i < tabItems.size(); i++) {
      HotelHomeFlowTabItem item = tabItems.get(i);
      ZTTextView textView = item.findViewById(R.id.tab_item_tv_desc);
      if (textView != null) {
        // Unselected tabs change at once, and only the tab at selectedIndex animates through its
        // ViewPropertyAnimator.
        if (i != selectedIndex) {
          textView.setScaleX(value);
          textView.setScaleY(value);
        } else {
          textView.animate().scaleX(value).scaleY(value).start();
        }
      }
    }
  }

  /**
   * Called from notifySelected only when the tapped index differs from the last reported one.
   */
  public interface OnTabSelectedListener {
    void onTabSelected(HotelHomeFlowTabItem item, int position);
  }
}
