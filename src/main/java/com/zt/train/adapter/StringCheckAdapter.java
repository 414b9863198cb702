/*
 * A checkable list of plain strings. Each string is the row text, the title is hidden, and no row
 * shows a separator line. Selection comes from CheckTextAdapter and matches strings with
 * String.equals.
 */
package com.zt.train.adapter;

import android.content.Context;

import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.List;

public class StringCheckAdapter extends CheckTextAdapter{
    public StringCheckAdapter(Context context, List listData, List selectedData) {
        super(context, listData, selectedData);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        String str = (String)item;
        bindString(holder,str);
    }

    protected void bindString(CommonViewHolder holder,String str){
        // super.convert sets the check icon, then hides the line, because shouldShowLine below
        // returns false for every position.
        super.convert(holder,str);
        holder.setText(R.id.check_text,str);
        holder.setVisible(R.id.check_text_title,false);
    }

    @Override
    protected boolean shouldShowLine(int position) {
        return false;
    }
}
