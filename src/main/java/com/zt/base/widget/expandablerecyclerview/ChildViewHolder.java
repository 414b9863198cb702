package com.zt.base.widget.expandablerecyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * {@link android.support.v7.widget.RecyclerView.ViewHolder} for an expandable item in an {@link ExpandableRecyclerAdapter}.
 *
 * @param <C> The Child object that this ViewHolder will be used to represent
 */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder {

    /**
     * Both stay null until assigned from outside this class; while the adapter is null, both
     * position getters return NO_POSITION.
     */
    C mChild;
    ExpandableRecyclerAdapter mExpandableAdapter;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Used to get the child. Do not call this method in the constructor. In most cases, you are
     * binding data to an already-inflated view and this will not present any problems. However,
     * if you are binding data as you inflate, it is not a safe operation since {@link ExpandableRecyclerAdapter} will not
     * yet have the child you are trying to represent.
     *
     * @return The child object associated with this ViewHolder
     */
    @UiThread
    public C getChild() {
        return mChild;
    }

    /**
     * Used to get the position of the parent for this child. Do not call this method in the constructor.
     *
     * @return The position of the parent for this child, and {@link android.support.v7.widget.RecyclerView#NO_POSITION} if
     * the position is not known
     */
    @UiThread
    public int getParentAdapterPosition() {
        int adapterPosition = getAdapterPosition();
        // NO_POSITION is never passed to the adapter; only a known flat position is mapped to its
        // parent's position.
        return mExpandableAdapter == null || adapterPosition == RecyclerView.NO_POSITION ?
                RecyclerView.NO_POSITION :
                mExpandableAdapter.getNearestParentPosition(adapterPosition);
    }

    /**
     * Used to get the position of this child. Do not call this method in the constructor.
     *
     * @return The position of this child, and {@link android.support.v7.widget.RecyclerView#NO_POSITION} if the child
     * position is not known
     */
    @UiThread
    public int getChildAdapterPosition() {
        int adapterPosition = getAdapterPosition();
        // Same guard as the parent lookup; the adapter turns the flat position into the child's
        // position.
        return mExpandableAdapter == null || adapterPosition == RecyclerView.NO_POSITION ?
                RecyclerView.NO_POSITION :
                mExpandableAdapter.getChildPosition(adapterPosition);
    }
}
