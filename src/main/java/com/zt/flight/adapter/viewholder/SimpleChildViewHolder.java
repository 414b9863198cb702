/*
 * A child row holder that only passes its view to ChildViewHolder and binds no data itself.
 */
package com.zt.flight.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import com.zt.base.widget.expandablerecyclerview.ChildViewHolder;

public class SimpleChildViewHolder extends ChildViewHolder {
    public SimpleChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
