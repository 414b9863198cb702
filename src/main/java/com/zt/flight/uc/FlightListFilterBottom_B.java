/*
 * Keeps the sort state in three booleans, and showSort repaints both sort tabs from them after
 * every sort tap and once at construction. Each control updates its local state first and then
 * notifies the single optional listener, which can read the new state through the getters. A
 * hidden flag tracks hide and show, so repeated scroll events start at most one slide animation
 * per change.
 */
package com.zt.flight.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.flight.R;

import java.util.Collection;

/**
 * The bottom bar of the domestic flight list: filter entry, time and price sort, direct-only and price-radar
 * switches. A sort tab tapped when chosen flips its order, tapped otherwise is chosen ascending (price ascending
 * at first). Scrolling the list up slides the bar away, scrolling down brings it back (AnchorViewBehavior keeps
 * its anchored view just above it).
 */
public class FlightListFilterBottom_B extends LinearLayout {

    public interface OnBottomFilterClickListener {
        void onFilterClick();

        void onTimeSortClick();

        void onPriceSortClick();

        void onRadarSwitchChanged(boolean open);

        void onDirectSwitchChanged(boolean open);
    }

    /**
     * Opaque ARGB values; exactly one sort tab has CHOSEN_COLOR at a time and the other has
     * PLAIN_COLOR.
     */
    private static final int CHOSEN_COLOR = 0xFF2B8CFF;
    private static final int PLAIN_COLOR = 0xFF333333;

    private final TextView filterView;
    private final TextView timeSortView;
    private final TextView priceSortView;
    private final CheckBox directView;
    private final View radarLayout;
    private final CheckBox radarSwitch;

    /**
     * The starting state has price sort chosen, both directions ascending and the bar visible.
     */
    private boolean sortByTime = false;
    private boolean timeSortUp = true;
    private boolean priceSortUp = true;
    private boolean hidden = false;
    private OnBottomFilterClickListener listener;

    public FlightListFilterBottom_B(Context context) {
        this(context, null);
    }

    public FlightListFilterBottom_B(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot true adds the layout's views into this bar, so the findViewById calls below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_flight_list_filter_bottom_b, this, true);
        filterView = findViewById(R.id.flbFilter);
        timeSortView = findViewById(R.id.flbTimeSort);
        priceSortView = findViewById(R.id.flbPriceSort);
        directView = findViewById(R.id.flbDirect);
        radarLayout = findViewById(R.id.flbRadarLayout);
        radarSwitch = findViewById(R.id.flbRadarSwitch);

        filterView.setOnClickListener(v -> {
            if (listener != null) listener.onFilterClick();
        });
        timeSortView.setOnClickListener(v -> {
            // If time was already chosen the direction flips; otherwise it resets to ascending.
            // For example, time chosen and ascending gives descending, and coming from price gives
            // ascending whatever it was before.
            timeSortUp = !sortByTime || !timeSortUp;
            sortByTime = true;
            // State changes before showSort and before the listener, so the listener's getter
            // calls see the new order.
            showSort();
            if (listener != null) listener.onTimeSortClick();
        });
        priceSortView.setOnClickListener(v -> {
            // This mirrors the time rule: coming from time sort resets price to ascending, and
            // tapping price again flips it.
            priceSortUp = sortByTime || !priceSortUp;
            sortByTime = false;
            showSort();
            if (listener != null) listener.onPriceSortClick();
        });
        directView.setOnClickListener(v -> {
            // CheckBox toggles before it runs its click listener, so isChecked already holds the
            // new value here.
            if (listener != null) listener.onDirectSwitchChanged(directView.isChecked());
        });
        radarSwitch.setOnClickListener(v -> {
            if (listener != null) listener.onRadarSwitchChanged(radarSwitch.isChecked());
        });
        showSort();
    }

    private void showSort() {
        timeSortView.setText(timeSortUp ? R.string.flightmain_sort_time_up : R.string.flightmain_sort_time_down);
        priceSortView.setText(priceSortUp ? R.string.flightmain_sort_price_up : R.string.flightmain_sort_price_down);
        timeSortView.setTextColor(sortByTime ? CHOSEN_COLOR : PLAIN_COLOR);
        priceSortView.setTextColor(sortByTime ? PLAIN_COLOR : CHOSEN_COLOR);
    }

    public void setOnBottomFilterClickListener(OnBottomFilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only visibility changes here; the switch keeps its checked state across hide and show.
     */
    public void setRadarLayoutVisible(boolean visible) {
        radarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isRadarControlOpen() {
        // Both conditions are needed, so a checked switch inside a GONE layout counts as off.
        return radarLayout.getVisibility() == View.VISIBLE && radarSwitch.isChecked();
    }

    public boolean isSortByTime() {
        return sortByTime;
    }

    public boolean isTimeSortUp() {
        return timeSortUp;
    }

    public boolean isPriceSortUp() {
        return priceSortUp;
    }

    /** Marks the filter entry while a filter is chosen (anything but null, false or an empty collection). */
    public void showFilterSelected(Object selected) {
        // For example, an empty List gives the plain color, while Boolean.TRUE or a non-empty list
        // gives the chosen color; any other non-null object, such as Integer 0, also counts as
        // chosen.
        boolean chosen = selected != null && !Boolean.FALSE.equals(selected)
                && !(selected instanceof Collection && ((Collection<?>) selected).isEmpty());
        filterView.setTextColor(chosen ? CHOSEN_COLOR : PLAIN_COLOR);
    }

    /** The direct-only switch as the filter dialog set it; the listener is not told. */
    public void setDirectIcoSelect(boolean selected) {
        // setChecked does not trigger the OnClickListener, which is why the listener is not told.
        directView.setChecked(selected);
    }

    /**
     * The hidden flag stops repeated scroll events from restarting the slide.
     */
    public void onScrollUp() {
        if (!hidden) {
            hidden = true;
            // Slides down by the bar's current height; that height is 0 before layout, so a call
            // then moves nothing yet still sets hidden.
            animate().translationY(getHeight()).setDuration(200).start();
        }
    }

    public void onScrollDown() {
        if (hidden) {
            hidden = false;
            // A translationY of 0 returns the bar to its laid-out position.
            animate().translationY(0).setDuration(200).start();
        }
    }
}
