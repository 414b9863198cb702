/*
 * Binds each item of a generic list to a row with a check icon and a separator line. The icon is
 * selected when the item is in a shared selection list. toggleSelection flips an item in that list
 * and redraws, so convert shows the change on the next bind.
 */
package com.zt.train.adapter;

import android.content.Context;

import com.zt.base.uc.IcoView;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.List;

/**
 * 可勾选的文本列表
 */
public class CheckTextAdapter<T> extends CommonAdapter<T> {

    protected List<T> selectedItems;

    public CheckTextAdapter(Context context, List<T> listData, List<T> selectedData) {
        super(context, listData, R.layout.list_item_check_text);
        this.selectedItems = selectedData;
    }

    @Override
    protected void convert(CommonViewHolder holder, T item) {
        IcoView checkBox = holder.getView(R.id.check_text_box);
        // Selection is tested with contains, so it depends on the item's equals. The list given to
        // the constructor is held by reference and changed in place by toggleSelection.
        boolean isSelect = this.selectedItems.contains(item);
        checkBox.setSelect(isSelect);
        int index = this.mListData.indexOf(item);
        holder.setVisible(R.id.check_text_line,shouldShowLine(index));
    }

    /**
     * 可被重写的控制分隔线的方法
     */
    protected boolean shouldShowLine(int index) {
        // Only the last row, where index is size-1, hides its line. An item not found gives -1,
        // which shows the line.
        return index != mListData.size()-1;
    }

    public void toggleSelection(T object){
        // remove returns false when the item was absent. One call therefore deselects a selected
        // item or selects an unselected one.
        if(!this.selectedItems.remove(object)){
            this.selectedItems.add(object);
        }
        super.notifyDataSetChanged();
    }
}
