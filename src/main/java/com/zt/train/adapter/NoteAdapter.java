/*
 * Binds each Note in the given list to a row of the given layout, showing only the note's name in
 * the tvCityName text view.
 */
package com.zt.train.adapter;

import com.zt.base.BaseActivity;
import com.zt.base.model.Note;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.List;

public class NoteAdapter extends CommonAdapter {
    public NoteAdapter(BaseActivity context, List<Note> items, int layoutID) {
        super(context, items, layoutID);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        // Every item must be a Note, or this cast fails.
        bindRow(holder, (Note) item);
    }
    
    protected void bindRow(CommonViewHolder holder, Note note) {
        holder.setText(R.id.tvCityName, note.getName());
    }
}
