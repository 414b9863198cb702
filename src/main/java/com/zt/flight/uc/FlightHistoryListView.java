/*
 * Builds its rows once, in the constructor, from TrainDBUtil's stored lines; nothing reloads them
 * later. Each row turns its line into a FlightSearchHistoryModel through toHistoryModel and passes
 * it to the listener the constructor received. onVisibilityChanged reports show and hide edges to
 * the click listener. Only one of the two listener fields is ever set, chosen by the constructor
 * overload.
 */
package com.zt.flight.uc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.flight.FlightSearchHistoryModel;
import com.zt.flight.R;

import java.util.List;

/**
 * The flight lists' search history (content of their top popup): the stored flight searches
 * (TrainDBUtil history type 1, newest first, the first one being the current search and so left
 * out, as on the flight home). A row hands its route to the listener. The round-trip list uses a
 * HistoryClickListener, which also hears the list show and hide; the single-trip list uses an
 * OnHistoryActionListener and, with showActions, gets two more rows: search the return route and
 * go to the flight home.
 */
public class FlightHistoryListView extends LinearLayout {

    private HistoryClickListener clickListener;
    private OnHistoryActionListener actionListener;
    /**
     * Starts false, so the first change to shown fires onListShow once; repeated events with no
     * change in state are ignored.
     */
    private boolean lastShown;

    public FlightHistoryListView(Context context, HistoryClickListener listener, boolean showActions) {
        super(context);
        this.clickListener = listener;
        build(showActions);
    }

    public FlightHistoryListView(Context context, OnHistoryActionListener listener, boolean showActions) {
        super(context);
        this.actionListener = listener;
        build(showActions);
    }

    private void build(boolean showActions) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Type 1 selects the flight entries; a null result adds no history rows, but the action
        // rows are still added.
        List<OftenLineModel> history = TrainDBUtil.getInstance().getSearchHisList(1);
        if (history != null) {
            // Starting at 1 skips index 0, so one or zero stored lines show no history row; for
            // example, three lines give rows for indexes 1 and 2.
            for (int i = 1; i < history.size(); i++) {
                final OftenLineModel line = history.get(i);
                // Inflated with attachToRoot false so the row gets layout params from this parent;
                // it is then added explicitly below.
                View row = inflater.inflate(R.layout.list_item_flight_search_history, this, false);
                ((TextView) row.findViewById(R.id.txtTrainFromStation)).setText(line.getFromStation());
                ((TextView) row.findViewById(R.id.txtTrainToStation)).setText(line.getToStation());
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model is built at tap time, so the city-table lookup runs on each
                        // click rather than while the list is built.
                        onHistoryClick(toHistoryModel(line));
                    }
                });
                addView(row);
            }
        }
        if (showActions) {
            // The action rows talk only to actionListener; under the HistoryClickListener
            // constructor it is null and a tap does nothing.
            addView(actionRow(R.string.flightmain_history_reverse, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onReverseSearch();
                    }
                }
            }));
            addView(actionRow(R.string.flightmain_history_open_home, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onOpenFlightHome();
                    }
                }
            }));
        }
    }

    /**
     * Builds a plain TextView row with equal padding on all sides, scaled by screen density and
     * truncated by the int cast; for example, 12 × 2.0 gives 24 pixels.
     */
    private View actionRow(int textRes, OnClickListener click) {
        TextView text = new TextView(getContext());
        text.setText(textRes);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setOnClickListener(click);
        return text;
    }

    /** The stored line holds the city names; the codes come from the flight city table. */
    static FlightSearchHistoryModel toHistoryModel(OftenLineModel line) {
        FlightSearchHistoryModel model = new FlightSearchHistoryModel();
        model.setDepartCityName(line.getFromStation());
        model.setArriveCityName(line.getToStation());
        // Each name is looked up on its own; a failed lookup leaves that code unset while the name
        // is still filled in.
        FlightAirportModel depart = TrainDBUtil.getInstance().getFligtCityByName(line.getFromStation());
        FlightAirportModel arrive = TrainDBUtil.getInstance().getFligtCityByName(line.getToStation());
        if (depart != null) {
            model.setDepartCityCode(depart.getCityCode());
        }
        if (arrive != null) {
            model.setArriveCityCode(arrive.getCityCode());
        }
        return model;
    }

    /**
     * Notifies whichever listener is non-null; since a view holds only one, a tap reaches one
     * callback or none.
     */
    private void onHistoryClick(FlightSearchHistoryModel model) {
        if (clickListener != null) {
            clickListener.onHistoryItemClick(model);
        }
        if (actionListener != null) {
            actionListener.onHistoryClick(model);
        }
    }

    /**
     * Runs for visibility changes of this view or any ancestor, so isShown decides rather than the
     * visibility argument; isShown is true only if this view and all its ancestors are visible and
     * attached to a window.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean shown = isShown();
        // Only a flip of the shown state notifies, so two hide changes in a row give a single
        // onListDismiss.
        if (shown != lastShown) {
            lastShown = shown;
            // actionListener receives no show or hide events.
            if (clickListener != null) {
                if (shown) {
                    clickListener.onListShow();
                } else {
                    clickListener.onListDismiss();
                }
            }
        }
    }

    /**
     * Because of the lastShown check, onListShow and onListDismiss alternate, starting with
     * onListShow.
     */
    public interface HistoryClickListener {
        void onListShow();

        void onHistoryItemClick(FlightSearchHistoryModel flightSearchHisModel);

        void onListDismiss();
    }

    /**
     * onHistoryClick may receive a model whose city codes are unset if the name lookup failed.
     */
    public interface OnHistoryActionListener {
        void onHistoryClick(FlightSearchHistoryModel model);

        void onOpenFlightHome();

        void onReverseSearch();
    }
}
