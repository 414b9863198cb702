/*
 * Parent row holder for an expandable cabin list; it adds nothing beyond ParentViewHolder for the
 * given item view.
 */
package com.zt.flight.adapter.viewholder;

import android.support.annotation.NonNull;
import android.view.View;

import com.zt.base.widget.expandablerecyclerview.ParentViewHolder;

public class CabinGroupViewHolder extends ParentViewHolder {
    public CabinGroupViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
