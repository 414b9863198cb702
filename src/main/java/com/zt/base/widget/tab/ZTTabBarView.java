/*
 * Horizontal bar of ZTTabItem cells built from a list of ZTTabEntity; the selection index and the
 * currTab reference track the selected cell. setData rebuilds the cells and selects the one whose
 * position equals selection as it is created. selectItem resets the previous cell before selecting
 * the new one. Tapping a cell other than the selected one selects it and then calls
 * RadioButtonClickListener.
 */
package com.zt.base.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zt.base.loacltab.model.HomePageDestinationTabData;
import com.zt.base.utils.AppUtil;

import java.util.List;

public class ZTTabBarView extends LinearLayout {

    /**
     * Starts at 0, so the first cell is selected when setData first builds the bar.
     */
    private int selection = 0;
    private ZTTabItem currTab;
    /**
     * One params object is shared by every child, including the local tab, and each setData call
     * rewrites it.
     */
    private LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
    private List<ZTTabEntity> tabEntities;
    private RadioButtonClickListener radioButtonClickListener;

    public static interface RadioButtonClickListener {

        public void itemClick(int position);
    }

    public ZTTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public ZTTabBarView(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
        setClipChildren(false);
        setClipToPadding(false);
    }

    public List<ZTTabEntity> getTabEntities() {
        return tabEntities;
    }

    public void setTabEntities(List<ZTTabEntity> tabEntities) {
        this.tabEntities = tabEntities;
    }

    public RadioButtonClickListener getRadioButtonClickListener() {
        return radioButtonClickListener;
    }

    public void setRadioButtonClickListener(RadioButtonClickListener radioButtonClickListener) {
        this.radioButtonClickListener = radioButtonClickListener;
    }

    /**
     * 这是TabBar点击选择的时候调用的方法
     */
    public void selectItem(int selection) {
        if (currTab != null) {
            currTab.reset();
        }
        // selection must index a ZTTabItem child; this call does not notify the listener.
        ZTTabItem tabButton = (ZTTabItem) getChildAt(selection);
        tabButton.select();
        currTab = tabButton;
        this.selection = selection;
    }

    public void showHint(String hintStr, int position) {
        ZTTabItem child = (ZTTabItem) getChildAt(position);
        child.showHint(hintStr);
    }

    public void dismissHint(int position) {
        ZTTabItem child = (ZTTabItem) getChildAt(position);
        child.dismissHint();
    }

    public void setData(List<ZTTabEntity> tabEntities) {
        layoutParams.weight = 1;
        layoutParams.rightMargin = 2;
        // Requires this view to already have layout params. Each cell is made taller than the bar:
        // a bar height of 100 plus a dip2px result of 45 gives 145. The constructors turn clipping
        // off so the extra height can draw outside the bar.
        layoutParams.height = this.getLayoutParams().height + AppUtil.dip2px(this.getContext(), 15);
        layoutParams.gravity = android.view.Gravity.BOTTOM;
        this.tabEntities = tabEntities;
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            // Adding at index i keeps each child's index equal to its entity position, which
            // selectItem, showHint and dismissHint rely on.
            addView(createRadioButton(tabEntities.get(i), i), i, layoutParams);
        }
    }

    /**
     * The tabs followed by the local destination tab, which opens its own page when tapped.
     */
    public void setData(List<ZTTabEntity> tabEntities, HomePageDestinationTabData localTabData) {
        removeAllViews();
        setData(tabEntities);
        LocalTabView localTabView = new LocalTabView(getContext());
        localTabView.setData(localTabData);
        // The local tab goes after the entity cells, at index tabEntities.size(), and reuses the
        // params that setData set.
        addView(localTabView, layoutParams);
    }

    private ZTTabItem createRadioButton(ZTTabEntity tabEntity, int position) {
        ZTTabItem radioButton = new ZTTabItem(this.getContext(), tabEntity, position);
        if (this.selection == position) {
            currTab = radioButton;
            radioButton.select();
        } else {
            radioButton.reset();
        }
        radioButton.setOnClickListener(new TabClickListener());
        return radioButton;
    }

    public class TabClickListener implements OnClickListener {

        public void onClick(View v) {
            //更换图片、颜色
            ZTTabItem item = (ZTTabItem) v;
            int position = item.getPosition();
            // A tap on the cell that is already selected is ignored. Otherwise the listener, which
            // must be set by now, is told after the selection changes.
            if (position != ZTTabBarView.this.selection) {
                ZTTabBarView.this.selectItem(position);
                ZTTabBarView.this.radioButtonClickListener.itemClick(position);
            }
        }
    }
}
