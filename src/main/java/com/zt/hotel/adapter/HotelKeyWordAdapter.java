/*
 * Turns keyword groups into a flat list of rows: each group gives a title row followed by rows of
 * up to ROW_SIZE keywords. Groups with more than COLLAPSED_COUNT keyword rows show only the first
 * ones until expanded. buildGroups wraps each group in a TitleNode holding its prebuilt rows, and
 * rebuildRows flattens the visible part into rows, which getCount and getView read. The title's
 * indicator toggles expansion, and the clear button on the history group drops that group; both
 * rebuild rows and notify. Keyword clicks go to itemClickListener with the HotelKeyWordItem in the
 * view's tag.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelKeyWordGroup;
import com.zt.hotel.model.HotelKeyWordItem;

import java.util.ArrayList;
import java.util.List;

/**
 *   页面关键词控件
 */
public class HotelKeyWordAdapter extends BaseAdapter {

    /**
     * One TitleNode per group, kept between rebuilds so each group's expanded flag survives.
     */
    private final List<TitleNode> groups = new ArrayList<TitleNode>();
    /**
     * Flattened rows shown by the list; recomputed from groups by rebuildRows after any change in
     * groups or expansion.
     */
    private final List<RowNode> rows = new ArrayList<RowNode>();

    private final LayoutInflater inflater;
    private final String arrowDownIcon;
    private final String arrowUpIcon;
    /**
     * Must not exceed the number of TextView children in list_item_hotel_key_word, since
     * bindItemRow fills children by position.
     */
    private static final int ROW_SIZE = 4;  //横向个数
    /**
     * A group needs more keyword rows than this to be collapsible, and a collapsed group shows
     * exactly this many.
     */
    private static final int COLLAPSED_COUNT = 2; //默认行数
    private View.OnClickListener itemClickListener;

    private View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TitleNode node = (TitleNode) view.getTag();
            if(node != null){
                // The expanded flag lives on the TitleNode, so rows must be rebuilt from groups
                // before notifying, or the list would still show the old rows.
                node.expanded = !node.expanded;
                rebuildRows();
                notifyDataSetChanged();
            }
        }
    };

    private View.OnClickListener clearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TitleNode node = (TitleNode) view.getTag();
            // The stored history is emptied whenever this fires, even if the tag holds no node;
            // only the on-screen removal of the group depends on the tag.
            ZTSharePrefs.getInstance().commitData("hotelKeyWordHistory", "");
            if(node != null){
                groups.remove(node);
                rebuildRows();
                notifyDataSetChanged();
            }
        }
    };


    public HotelKeyWordAdapter(Context context, List<HotelKeyWordGroup> groups) {
        inflater = LayoutInflater.from(context);
        arrowDownIcon = context.getString(R.string.ico_font_arrow_down_052);
        arrowUpIcon = context.getString(R.string.ico_font_arrow_up_057);

        setGroups(groups);
    }

    /**
     * A list that PubFun.isEmpty reports as empty is ignored, leaving the current groups in place.
     * Unlike the click handlers, this does not notify, so a caller updating a shown list must call
     * notifyDataSetChanged.
     */
    public void setGroups(List<HotelKeyWordGroup> groups) {
        if (PubFun.isEmpty(groups)) {
            return;
        }
        buildGroups(groups);
        rebuildRows();
    }

    /**
     * Example: a collapsed title node with five keyword rows adds the title and two rows, three
     * entries in all.
     */
    private void rebuildRows() {
        rows.clear();
        for (TitleNode group : this.groups) {
            rows.add(group);
            rows.addAll(group.getVisibleRows());
        }
    }

    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    public RowNode getRow(int index) {
        return rows.get(index);
    }

    @Override
    public Object getItem(int index) {
        return getRow(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        RowNode row = getRow(index);
        // Types match getItemViewType, so the recycled view passed in was built from the same
        // layout as this row.
        if (row.getViewType() == RowNode.TYPE_TITLE) {
            return bindTitle((TitleNode) row, row.getLayoutRes(), view, parent);
        }
        return bindItemRow(((ItemRowNode) row).rowData, row.getLayoutRes(), view, parent);
    }

    private View bindTitle(TitleNode node, int layoutId, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(layoutId, parent, false);
        }
        TextView titleView = (TextView) view.findViewById(R.id.hotel_key_word_title);
        TextView clearView = (TextView) view.findViewById(R.id.hotel_key_word_clear);
        IcoView indicatorView = (IcoView) view.findViewById(R.id.hotel_key_word_indicator);

        titleView.setText(node.group.getTitle());

        // Listener, tag and visibility are reset on each bind because title views are reused
        // across groups.
        indicatorView.setOnclickable(false);
        if (node.isCollapsible()) {
            indicatorView.setTag(node);
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setOnClickListener(toggleListener);
            if (node.expanded) {
                indicatorView.setIconText(arrowUpIcon);
            } else {
                indicatorView.setIconText(arrowDownIcon);
            }
        } else {
            indicatorView.setVisibility(View.GONE);
            indicatorView.setOnClickListener(null);

        }
        clearView.setTag(node);
        // Only category 999 groups get a clear button; its listener reads the node from the tag
        // set just above.
        if (node.group.getCategory() == 999) {// 历史记录分组
            clearView.setVisibility(View.VISIBLE);
            clearView.setOnClickListener(clearListener);
        } else {
            clearView.setVisibility(View.GONE);
            clearView.setOnClickListener(null);
        }

        return view;
    }

    private View bindItemRow(KeyWordRowData rowData, int layoutId, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(layoutId, parent, false);
        }
        ViewGroup layout = (ViewGroup) view;
        // Walks every slot, so trailing EMPTY_ITEM slots are hidden instead of keeping text from a
        // reused row.
        int size = rowData.items.length;
        for (int i = 0; i < size; i++) {
            bindKeyWordView((TextView) layout.getChildAt(i), rowData.items[i]);
        }
        return view;
    }

    private void bindKeyWordView(TextView textView, HotelKeyWordItem rowItem) {
        // Compared by reference, so only the shared placeholder is hidden; a real item that is
        // merely blank still shows.
        if (rowItem != KeyWordRowData.EMPTY_ITEM) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(rowItem.getDisplayName());
            textView.setTag(rowItem);
            textView.setOnClickListener(this.getItemClickListener());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int index) {
        RowNode row = getRow(index);
        return row.getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, title and keyword row, matching RowNode.TYPE_TITLE and TYPE_ROW.
        return 2;
    }

    /**
     * A fresh TitleNode per group starts collapsed, so each call resets every group's expansion.
     */
    private void buildGroups(List<HotelKeyWordGroup> groups) {
        this.groups.clear();
        for (HotelKeyWordGroup group : groups) {
            this.groups.add(new TitleNode(group, buildRows(group)));
        }
    }

    private List<ItemRowNode> buildRows(HotelKeyWordGroup group) {
        List<ItemRowNode> rows = new ArrayList<ItemRowNode>();
        ItemRowNode row = null;
        // Starts at -1 so the first item gets index 0. Example: with ROW_SIZE 4, the sixth item (j
        // 5) goes to slot 1 of the second row, and nine items give rows of 4, 4 and 1.
        int j = -1;
        for (HotelKeyWordItem item : group.getItemList()) {
            j++;
            int i = j%ROW_SIZE;
            if (i == 0) {
                row = new ItemRowNode();
                rows.add(row);
            }
            row.rowData.items[i] = item;
        }

        return rows;
    }

    /**
     * Common shape of title and keyword rows, giving getView the view type and the layout to
     * inflate.
     */
    interface RowNode {
        int TYPE_TITLE = 0;
        int TYPE_ROW = 1;

        int getViewType();

        int getLayoutRes();
    }

    static class TitleNode implements RowNode {

        private final HotelKeyWordGroup group;
        private final List<ItemRowNode> rows = new ArrayList<ItemRowNode>();
        boolean expanded = false;

        public TitleNode(HotelKeyWordGroup group, List<ItemRowNode> rows) {
            this.group = group;
            this.rows.addAll(rows);
        }

        boolean isCollapsible() {
            return this.rows.size() > COLLAPSED_COUNT;
        }

        /**
         * Collapsed groups return a subList view of the first COLLAPSED_COUNT rows; rebuildRows
         * copies it into rows right away.
         */
        List<ItemRowNode> getVisibleRows() {
            if (this.expanded || !isCollapsible()) {
                return this.rows;
            }
            int toIndex = COLLAPSED_COUNT;

            return this.rows.subList(0, toIndex);
        }

        @Override
        public int getViewType() {
            return TYPE_TITLE;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.list_item_hotel_key_word_title;
        }

    }

    static class ItemRowNode implements RowNode {

        /**
         * Each keyword row owns its own fixed array of slots.
         */
        final KeyWordRowData rowData = new KeyWordRowData();

        @Override
        public int getViewType() {
            return TYPE_ROW;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.list_item_hotel_key_word;
        }

    }

    static class KeyWordRowData {

        /**
         * Shared placeholder for unused slots; bindKeyWordView recognises it by reference.
         */
        static final HotelKeyWordItem EMPTY_ITEM = new HotelKeyWordItem();
        final HotelKeyWordItem items[] = new HotelKeyWordItem[ROW_SIZE];

        public KeyWordRowData() {
            int size = items.length;
            for (int i = 0; i < size; i++) {
                items[i] = EMPTY_ITEM;
            }
        }
    }
}
