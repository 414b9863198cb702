/*
 * Turns a list of parents into the rows a RecyclerView shows. mFlatItemList holds one Row per
 * parent, directly followed by one Row per child while that parent is expanded, and every
 * RecyclerView position is an index into it. The flat list is built from mParentList in the
 * constructor and in setParentList. It is changed in place by notifyParentChanged and by the
 * expand and collapse calls that ParentViewHolder makes through the back-reference set in
 * onCreateViewHolder, and each change sends the matching notify call. Parent and child positions
 * given to subclasses are found by counting parent rows, and changes to the parents show only
 * after setParentList or notifyParentChanged.
 */
package com.zt.base.widget.expandablerecyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zt.base.widget.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a list of parents, each of which can be expanded to show its children below it.
 * The adapter keeps one flat list of the rows shown (parents, and the children of the expanded ones).
 *
 * @param <P> the parent type
 * @param <C> the type of the parents' children
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    /** One row of the flat list: a parent (with its expansion state) or one child of a parent. */
    static class Row<P, C> {
        /**
         * All rows of one parent share this reference; a child row keeps its parent here.
         */
        final P parent;
        final C child;
        /**
         * Meaningful only for parent rows; child rows are created with false.
         */
        boolean expanded;

        Row(P parent, C child, boolean expanded) {
            this.parent = parent;
            this.child = child;
            this.expanded = expanded;
        }

        boolean isParent() {
            // Rows are told apart only by a non-null child, so children must not be null.
            return child == null;
        }
    }

    /**
     * The list passed in is kept, not copied; buildFlatList and notifyParentChanged read it again.
     */
    @NonNull
    protected List<P> mParentList;
    private final List<Row<P, C>> mFlatItemList = new ArrayList<>();

    public ExpandableRecyclerAdapter(@NonNull List<P> parentList) {
        mParentList = parentList;
        // With no earlier state, each parent starts as isInitiallyExpanded says.
        buildFlatList(null);
    }

    @NonNull
    @UiThread
    public abstract ParentViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

    @NonNull
    @UiThread
    public abstract ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

    @UiThread
    public abstract void onBindParentViewHolder(@NonNull ParentViewHolder parentViewHolder, int parentPosition, @NonNull P parent);

    @UiThread
    public abstract void onBindChildViewHolder(@NonNull ChildViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull C child);

    public int getParentViewType(int parentPosition) {
        return TYPE_PARENT;
    }

    public int getChildViewType(int parentPosition, int childPosition) {
        return TYPE_CHILD;
    }

    /**
     * Subclasses that return other parent view types must override this too, or onCreateViewHolder
     * treats those parents as children.
     */
    public boolean isParentViewType(int viewType) {
        return viewType == TYPE_PARENT;
    }

    @NonNull
    public List<P> getParentList() {
        return mParentList;
    }

    /**
     * Shows a new parent list. With preserveExpansionState a parent that was expanded before (the same object)
     * stays expanded, the others start as {@link Parent#isInitiallyExpanded()} says.
     */
    @UiThread
    public void setParentList(@NonNull List<P> parentList, boolean preserveExpansionState) {
        // The expanded parents are read from the flat list before mParentList is replaced.
        List<P> expandedBefore = null;
        if (preserveExpansionState) {
            expandedBefore = new ArrayList<>();
            for (Row<P, C> row : mFlatItemList) {
                if (row.isParent() && row.expanded) {
                    expandedBefore.add(row.parent);
                }
            }
        }
        mParentList = parentList;
        buildFlatList(expandedBefore);
        // The flat list is rebuilt from scratch, so only a full refresh describes the change.
        notifyDataSetChanged();
    }

    private void buildFlatList(List<P> expandedBefore) {
        mFlatItemList.clear();
        for (P parent : mParentList) {
            // Parents are matched by identity, so an equal but new object starts collapsed even
            // when expansion is preserved.
            boolean expanded = expandedBefore != null ? containsSame(expandedBefore, parent) : parent.isInitiallyExpanded();
            // Passing the current size appends, so the parents keep their order.
            addParentRows(mFlatItemList.size(), parent, expanded);
        }
    }

    private static boolean containsSame(List<?> list, Object item) {
        for (Object o : list) {
            // Uses == rather than equals, so only the same instance counts.
            if (o == item) {
                return true;
            }
        }
        return false;
    }

    /** Adds the parent's row, and its children's when expanded, at flatIndex; returns the number of rows added. */
    private int addParentRows(int flatIndex, P parent, boolean expanded) {
        // Example: an expanded parent with 3 children, added at flatIndex 4, fills rows 4 to 7 and
        // returns 4.
        mFlatItemList.add(flatIndex, new Row<P, C>(parent, null, expanded));
        int added = 1;
        if (expanded) {
            added += addChildRows(flatIndex + 1, parent);
        }
        return added;
    }

    private int addChildRows(int flatIndex, P parent) {
        List<C> children = parent.getChildList();
        // A null child list counts as no children, so no rows follow the parent.
        int count = children == null ? 0 : children.size();
        for (int i = 0; i < count; i++) {
            mFlatItemList.add(flatIndex + i, new Row<P, C>(parent, children.get(i), false));
        }
        return count;
    }

    /** Removes the child rows that follow the parent row at flatParentIndex; returns how many. */
    private int removeChildRows(int flatParentIndex) {
        int removed = 0;
        // Stops at the next parent row or at the end, which relies on child rows always directly
        // following their parent.
        while (flatParentIndex + 1 < mFlatItemList.size() && !mFlatItemList.get(flatParentIndex + 1).isParent()) {
            mFlatItemList.remove(flatParentIndex + 1);
            removed++;
        }
        return removed;
    }

    private int flatPositionOfParent(int parentPosition) {
        // For rows P0, c, c, P1, parentPosition 1 gives index 3; a position past the last parent
        // gives NO_POSITION.
        int parentIndex = -1;
        for (int i = 0; i < mFlatItemList.size(); i++) {
            if (mFlatItemList.get(i).isParent()) {
                parentIndex++;
                if (parentIndex == parentPosition) {
                    return i;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** The position in the parent list of the parent of the row at flatPosition (the row itself if a parent). */
    @UiThread
    int getNearestParentPosition(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mFlatItemList.size()) {
            return RecyclerView.NO_POSITION;
        }
        int parentPosition = -1;
        // Counts parent rows from the top down to flatPosition: for P0, c, c, P1, row 2 gives 0
        // and row 3 gives 1. The scan makes each call linear in the row count.
        for (int i = 0; i <= flatPosition; i++) {
            if (mFlatItemList.get(i).isParent()) {
                parentPosition++;
            }
        }
        return parentPosition;
    }

    /** The position among its parent's children of the child row at flatPosition (0 for a parent row). */
    @UiThread
    int getChildPosition(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mFlatItemList.size()) {
            return RecyclerView.NO_POSITION;
        }
        int childPosition = 0;
        // Walks up to the parent row, counting the child rows above: for P0, c0, c1, c2,
        // flatPosition 3 counts rows 2 and 1 and returns 2; a parent row stops at once with 0.
        for (int i = flatPosition; i > 0 && !mFlatItemList.get(i).isParent(); i--) {
            if (!mFlatItemList.get(i - 1).isParent()) {
                childPosition++;
            }
        }
        return childPosition;
    }

    /** The parent at parentPosition changed (its children too): its rows are rebuilt, keeping its expansion. */
    @UiThread
    public void notifyParentChanged(int parentPosition) {
        int flatIndex = flatPositionOfParent(parentPosition);
        if (flatIndex == RecyclerView.NO_POSITION) {
            return;
        }
        // mParentList and the flat list must agree in parent order, since both are read with the
        // same position.
        P parent = mParentList.get(parentPosition);
        Row<P, C> row = mFlatItemList.get(flatIndex);
        boolean expanded = row.expanded;
        int removed = removeChildRows(flatIndex);
        // The new Row takes whatever object mParentList now holds at that position, so a replaced
        // parent is picked up; the expansion flag carries over.
        mFlatItemList.set(flatIndex, new Row<P, C>(parent, null, expanded));
        notifyItemChanged(flatIndex);
        // Removal is reported first, then insertion at the same place in the shortened list,
        // matching the order of the list changes.
        if (removed > 0) {
            notifyItemRangeRemoved(flatIndex + 1, removed);
        }
        if (expanded) {
            int added = addChildRows(flatIndex + 1, parent);
            if (added > 0) {
                notifyItemRangeInserted(flatIndex + 1, added);
            }
        }
    }

    @UiThread
    void parentExpandedFromViewHolder(int flatParentPosition) {
        // getAdapterPosition can be NO_POSITION while a layout is pending, and the bounds check
        // drops that case.
        if (flatParentPosition < 0 || flatParentPosition >= mFlatItemList.size()) {
            return;
        }
        Row<P, C> row = mFlatItemList.get(flatParentPosition);
        // Expanding an already expanded parent is ignored, so its children are never inserted
        // twice.
        if (!row.isParent() || row.expanded) {
            return;
        }
        row.expanded = true;
        int added = addChildRows(flatParentPosition + 1, row.parent);
        if (added > 0) {
            notifyItemRangeInserted(flatParentPosition + 1, added);
        }
    }

    @UiThread
    void parentCollapsedFromViewHolder(int flatParentPosition) {
        if (flatParentPosition < 0 || flatParentPosition >= mFlatItemList.size()) {
            return;
        }
        Row<P, C> row = mFlatItemList.get(flatParentPosition);
        // Likewise, collapsing a collapsed parent removes nothing.
        if (!row.isParent() || !row.expanded) {
            return;
        }
        row.expanded = false;
        int removed = removeChildRows(flatParentPosition);
        if (removed > 0) {
            notifyItemRangeRemoved(flatParentPosition + 1, removed);
        }
    }

    @Override
    public int getItemCount() {
        return mFlatItemList.size();
    }

    @Override
    public int getItemViewType(int flatPosition) {
        // The subclass hooks get parent-list and child positions, not flat ones.
        int parentPosition = getNearestParentPosition(flatPosition);
        if (mFlatItemList.get(flatPosition).isParent()) {
            return getParentViewType(parentPosition);
        }
        return getChildViewType(parentPosition, getChildPosition(flatPosition));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (isParentViewType(viewType)) {
            ParentViewHolder pvh = onCreateParentViewHolder(viewGroup, viewType);
            // The back-reference lets the holder report clicks and turn its flat position into a
            // parent position.
            pvh.mExpandableAdapter = this;
            return pvh;
        }
        ChildViewHolder cvh = onCreateChildViewHolder(viewGroup, viewType);
        cvh.mExpandableAdapter = this;
        return cvh;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int flatPosition) {
        Row<P, C> row = mFlatItemList.get(flatPosition);
        int parentPosition = getNearestParentPosition(flatPosition);
        if (row.isParent()) {
            ParentViewHolder pvh = (ParentViewHolder) holder;
            // The click listener is set again on every bind, since holders are reused across rows.
            if (pvh.shouldItemViewClickToggleExpansion()) {
                pvh.setMainItemClickToExpand();
            }
            // Copies the row's state into the holder, which may still carry another row's state
            // after recycling.
            pvh.setExpanded(row.expanded);
            // Set before the subclass binds, so getParent() is current inside
            // onBindParentViewHolder.
            pvh.mParent = row.parent;
            onBindParentViewHolder(pvh, parentPosition, row.parent);
        } else {
            ChildViewHolder cvh = (ChildViewHolder) holder;
            cvh.mChild = row.child;
            onBindChildViewHolder(cvh, parentPosition, getChildPosition(flatPosition), row.child);
        }
    }
}
