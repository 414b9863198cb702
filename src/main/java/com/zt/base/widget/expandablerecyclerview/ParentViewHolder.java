package com.zt.base.widget.expandablerecyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zt.base.widget.expandablerecyclerview.model.Parent;

/**
 * ViewHolder for a parent row of an {@link ExpandableRecyclerAdapter}: knows whether its children are shown and
 * asks the adapter to show or hide them (by default a click on the row toggles).
 *
 * @param <P> the parent type
 * @param <C> the type of the parent's children
 */
public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder implements View.OnClickListener {

    P mParent;
    ExpandableRecyclerAdapter mExpandableAdapter;
    private boolean mExpanded;

    public ParentViewHolder(@NonNull View itemView) {
        super(itemView);
        mExpanded = false;
    }

    @UiThread
    public P getParent() {
        return mParent;
    }

    /** The parent's position in the parent list, NO_POSITION while unknown. */
    @UiThread
    public int getParentAdapterPosition() {
        int flatPosition = getAdapterPosition();
        if (mExpandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return mExpandableAdapter.getNearestParentPosition(flatPosition);
    }

    /** Makes a click on the whole row toggle the expansion. */
    @UiThread
    public void setMainItemClickToExpand() {
        itemView.setOnClickListener(this);
    }

    @UiThread
    public boolean isExpanded() {
        return mExpanded;
    }

    @UiThread
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /** Called after the row was expanded or collapsed by this holder; expanded is the state before the toggle. */
    @UiThread
    public void onExpansionToggled(boolean expanded) {
    }

    /** Whether the adapter should make a click on the row toggle the expansion. */
    @UiThread
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    @Override
    @UiThread
    public void onClick(View v) {
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    @UiThread
    protected void expandView() {
        setExpanded(true);
        onExpansionToggled(false);
        if (mExpandableAdapter != null) {
            mExpandableAdapter.parentExpandedFromViewHolder(getAdapterPosition());
        }
    }

    @UiThread
    protected void collapseView() {
        setExpanded(false);
        onExpansionToggled(true);
        if (mExpandableAdapter != null) {
            mExpandableAdapter.parentCollapsedFromViewHolder(getAdapterPosition());
        }
    }
}
