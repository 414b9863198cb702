/*
 * Horizontal row of equally wide seat options for one leg: the caller supplies SeatItems with
 * setList, and each item gets an inflated child view. selectedIndex alone decides the highlighted
 * option. Taps and setSelectedIndex update it, restyle every child, and report the chosen
 * SeatItem, or null, to the SeatCheckedListener. Child positions match list positions because
 * rebuildChildViews adds one child per item in order. The index survives configuration changes
 * through SavedState.
 */
package com.zt.main.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.main.R;
import com.zt.main.seat.SeatItem;

import java.util.ArrayList;
import java.util.List;

public class TransferSeatView extends LinearLayout implements View.OnClickListener {
    /**
     * Public and mutable; direct changes here appear only after rebuildChildViews.
     */
    public final List<SeatItem> seatItems = new ArrayList<>();
    /**
     * -1 means nothing is selected. When notifying, an index past the end of the list is also
     * treated as no selection.
     */
    private int selectedIndex = -1;
    private SeatCheckedListener checkedListener;

    public TransferSeatView(Context context) {
        this(context, null);
    }

    public TransferSeatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferSeatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the list contents (null or empty leaves it empty) but keeps selectedIndex. It then
     * rebuilds the children and notifies the listener even when the selection is unchanged.
     */
    public void setList(List<SeatItem> seatItems) {
        this.seatItems.clear();
        if (!PubFun.isEmpty(seatItems)) {
            this.seatItems.addAll(seatItems);
        }
        rebuildChildViews();
        notifyCheckedListener();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Any int is accepted; with -1 or an out-of-range value no child is marked selected, and the
     * listener gets a null seat.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.setSelected(i == getSelectedIndex());
            // INVISIBLE rather than GONE keeps the tag's space, so the options don't shift when
            // the selection moves.
            AppViewUtil.setVisibility(view, R.id.transfer_seat_selected_tag, (i == getSelectedIndex()) ? View.VISIBLE : View.INVISIBLE);
        }
        notifyCheckedListener();
    }

    public SeatCheckedListener getOnCheckedListener() {
        return checkedListener;
    }

    public void setOnCheckedListener(SeatCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    private void notifyCheckedListener() {
        if (getOnCheckedListener() != null) {
            // The bounds check means a stale index, such as 2 after the list shrank to 2 items,
            // reports null instead of throwing.
            SeatItem seat = selectedIndex >= 0 && selectedIndex < seatItems.size() ? seatItems.get(selectedIndex) : null;
            getOnCheckedListener().onSeatChecked(this, seat, selectedIndex);
        }
    }

    public void rebuildChildViews() {
        // Every child is recreated, so any state held only in the old child views is lost.
        super.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < seatItems.size(); i++) {
            View view = createSeatView(seatItems.get(i), i, inflater, this);
            view.setOnClickListener(this);
            LayoutParams params = generateDefaultLayoutParams();
            // Weight 1 on every child splits the row width evenly among the options.
            params.weight = 1;
            super.addView(view, params);
        }
    }

    private View createSeatView(SeatItem seat, int index, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_transfer_seat, parent, false);
        AppViewUtil.setText(view, R.id.transfer_seat_name, seat.getName());
        AppViewUtil.setText(view, R.id.transfer_seat_left, seat.getRemainDesc());
        // Without a rob tag, the tag view is removed from layout entirely.
        if (!TextUtils.isEmpty(seat.getRobTag())) {
            AppViewUtil.setText(view, R.id.transfer_seat_left_tag, "(" + seat.getRobTag() + ")");
        } else {
            AppViewUtil.setVisibility(view, R.id.transfer_seat_left_tag, View.GONE);
        }
        AppViewUtil.setText(view, R.id.transfer_seat_price, "¥" + PubFun.subZeroAndDot(seat.getPrice()));
        // New children pick up the current selection, so a rebuild keeps the highlight.
        view.setSelected(index == getSelectedIndex());
        AppViewUtil.setVisibility(view, R.id.transfer_seat_selected_tag, (index == getSelectedIndex()) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only children whose root id is transfer_seat_layout respond, and their position in the
        // row is the seat index.
        if (R.id.transfer_seat_layout == id) {
            setSelectedIndex(indexOfChild(v));
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Nothing extra is saved when no option is selected, so restore takes the plain branch and
        // keeps the default -1.
        if (selectedIndex == -1) {
            return superState;
        }
        SavedState savedState = new SavedState(superState);
        savedState.selectedIndex = this.selectedIndex;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Only the field is restored. Children are restyled the next time setList,
        // rebuildChildViews or setSelectedIndex runs, and no listener call is made here.
        this.selectedIndex = saved.selectedIndex;
    }

    public interface SeatCheckedListener {
        void onSeatChecked(TransferSeatView view, SeatItem seat, int seatIndex);
    }

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return createState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return createArray(size);
            }

            public SavedState createState(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] createArray(int size) {
                return new SavedState[size];
            }
        };

        int selectedIndex = -1;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read after the super state to match the write order in writeToParcel; changing one
            // order without the other corrupts the parcel.
            this.selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.selectedIndex);
        }
    }
}
