/*
 * Horizontal row of toggleable filter chips above the hotel list. setItems copies the full and
 * selected item lists. renderItems then rebuilds one chip per item, tags each view with its model,
 * and marks the chip selected when selectedItems contains that model. A chip with key -2 is
 * special: it shows an icon, is kept as stationItem, and its clicks go to onSpecialItemClick.
 * Every other chip toggles its model in selectedItems on click and reports the whole selection
 * through onFilterChanged.
 */
package com.zt.hotel.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.uc.IcoView;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.UmengShareUtil;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelFilterItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表 头顶过滤器
 *
 */
public class HotelTopFilterBarView extends FrameLayout implements View.OnClickListener {

    private OnTopFilterListener listener;

    /**
     * Both lists are filled only by setItems; after that, clicks change selectedItems.
     */
    private final List<HotelFilterItemModel> allItems = new ArrayList<>();    // 所有项
    private final List<HotelFilterItemModel> selectedItems = new ArrayList<>();

    // item 间隔
    final int itemSpacing;
    // item padding
    final int itemPadding;

    /**
     * Chip view of the key -2 item from the last render, or null when there was none.
     */
    private View stationItem; // 地铁个性项目
    private View scrollView;
    private int mainColor;
    private int whiteColor;


    public HotelTopFilterBarView(Context context) {
        this(context, null);
    }

    public HotelTopFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_hotel_top_filter, this);

        itemSpacing = getResources().getDimensionPixelSize(R.dimen.px_15);

        itemPadding = getResources().getDimensionPixelSize(R.dimen.px_9);

        scrollView = findViewById(R.id.filter_scroll_view);

        mainColor = ThemeUtil.getAttrsColor(getContext(), R.attr.main_color);
        whiteColor = getResources().getColor(R.color.white);

    }

    /**
     *
     *				     手动自动设置控件
     *
     ************************************************************************************/
//region
    /**
     * set item
     */
    public void setItems(List<HotelFilterItemModel> listAll,List<HotelFilterItemModel> listSel) {
        // addAll copies the entries, so later edits to the caller's lists do not reach this bar; a
        // null argument leaves the matching list empty.
        selectedItems.clear();
        if(listSel != null) {
            selectedItems.addAll(listSel);
        }

        allItems.clear();

        if(listAll != null){
            allItems.addAll(listAll);
        }

        renderItems();
    }

    /**
     * 获取地铁对象
     */
    public View getStationItem() {
        return stationItem;
    }

    /**
     * 是否选中 item
     */
    private boolean isItemSelected(HotelFilterItemModel itemModel){
        // contains uses the model's equals, so a selected entry marks a chip only when equals
        // treats the two models as the same.
        return selectedItems.contains(itemModel);
    }

    /**
     * render item
     */
    private void renderItems() {
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.top_filter_layout);

        // One LayoutParams object is shared by every chip, giving each a fixed px_60 height and a
        // px_20 right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.px_60);
        layoutParams.setMargins(0,0,getResources().getDimensionPixelSize(R.dimen.px_20),0);

        viewGroup.removeAllViews();

        // Cleared before rebuilding so that no old chip is kept when the new items lack a key -2
        // entry; with several such items, the last one rendered wins.
        stationItem = null;
        for (HotelFilterItemModel allItem : allItems) {
            viewGroup.addView(createItemView(allItem),layoutParams);
        }

    }

    private View createItemView(HotelFilterItemModel itemModel) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_hotel_top_filter_item, null);
        TextView filter_txt = (TextView) view.findViewById(R.id.txt_filter);
        IcoView ic_filter = (IcoView)view.findViewById(R.id.ic_filter);

        /** set Station found*/
        if(itemModel.getKey() == -2) {
            ic_filter.setVisibility(View.VISIBLE);
            stationItem = view;
        }
        else {
            ic_filter.setVisibility(View.GONE);
        }

        filter_txt.setText(itemModel.getName());
        // The tag is how onClick finds the model of a clicked chip.
        view.setTag(itemModel);
        view.setSelected(isItemSelected(itemModel));
        view.setOnClickListener(this);

        return view;
    }

    /**
     * 过滤背景
     * @param resourceId
     */
    public void setBackground(int resourceId){
        if (scrollView != null){
            scrollView.setBackgroundResource(resourceId);
        }
    }
//endregion

    /**
     *
     *                      接口 | set/get | click
     *
     ************************************************************************************/
//region
    public void setOnTopFilterListener(OnTopFilterListener listener) {
        this.listener = listener;
    }
    public OnTopFilterListener getOnTopFilterListener() {
        return listener;
    }

    @Override
    public void onClick(View view) {
        HotelFilterItemModel itemModel = (HotelFilterItemModel) view.getTag();
        if(itemModel != null) {

            // 地铁项交给监听处理，其余项切换选中状态
            if (itemModel.getKey() == -2) {
                // This call has no null check, unlike onFilterChanged below, so a listener must be
                // set before the special chip can be clicked.
                getOnTopFilterListener().onSpecialItemClick(view, itemModel);
            } else {
                // remove returns true when the item was selected, which deselects it; otherwise
                // the item is added, and only then is an analytics event recorded for the five
                // listed keys.
                if(!selectedItems.remove(itemModel)) {
                    selectedItems.add(itemModel);

                    if(itemModel.getKey() == 262144){
                        UmengShareUtil.addUmentEventWatch(view.getContext(),"JDL_pzgx");
                    } else if(itemModel.getKey() == 256){
                        UmengShareUtil.addUmentEventWatch(view.getContext(),"JDL_breakfast");
                    } else if(itemModel.getKey() == 2048){
                        UmengShareUtil.addUmentEventWatch(view.getContext(),"JDL_keding");
                    } else if(itemModel.getKey() == 131072){
                        UmengShareUtil.addUmentEventWatch(view.getContext(),"JDL_shuangchuang ");
                    }else if(itemModel.getKey() == 512){
                        UmengShareUtil.addUmentEventWatch(view.getContext(),"JDL_cancelfree");
                    }
                }

                // The chip's selected state is read back from the list so it stays in step with
                // selectedItems.
                view.setSelected(isItemSelected(itemModel));

                // The listener receives the bar's own list, not a copy, so that list also reflects
                // later clicks.
                if(getOnTopFilterListener() != null)
                    getOnTopFilterListener().onFilterChanged(selectedItems);
            }
        }
    }
//endregion

    public interface OnTopFilterListener {

        /**
         * Called for the key -2 chip with its view and model; the selection is not changed for
         * that chip.
         */
        void onSpecialItemClick(View view, HotelFilterItemModel itemModel);

        /**
         * Called after each toggle of an ordinary chip, with the current selection.
         */
        void onFilterChanged(List<HotelFilterItemModel> selectedItems);
    }
}
