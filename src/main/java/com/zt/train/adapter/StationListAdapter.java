/*
 * Backs a station picker list in which each Station becomes one of three row kinds, chosen by its
 * index key: a common block, a hot block or a plain item. Common and hot rows split the station
 * name on '|' and lay the parts out in lines of three buttons. Tapping any button reports the
 * button's text through OnStationSelectListener. A plain item whose name starts with '-' is a
 * section header: it is shown in the alpha view and reported as disabled by isEnabled.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.Station;
import com.zt.train.R;

import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * The list is held by reference, not copied. setStations swaps it and redraws. It must be
     * non-null for getCount and getItem.
     */
    private ArrayList<Station> stations;
    private Station selectedStation;
    private OnStationSelectListener listener;
    public String label;
    public String sortKey;
    public Context context;

    public StationListAdapter(Context context, ArrayList<Station> stations,
                              OnStationSelectListener listener) {
        this.stations = stations;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.listener = listener;
    }

    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    public List<Station> getStations() {
        return stations;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public OnStationSelectListener getListener() {
        return listener;
    }

    public void setListener(OnStationSelectListener listener) {
        this.listener = listener;
    }

    /**
     * getItemViewType returns these row kinds. TYPE_COMMON and TYPE_HOT match the index keys '_常用'
     * and '_热门', ignoring case; every other key is TYPE_ITEM.
     */
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_ITEM = 2;

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // getIndexKey must be non-null for every station, since equalsIgnoreCase is called on it.
        Station station = stations.get(position);
        if (station.getIndexKey().equalsIgnoreCase("_常用")) {
            return TYPE_COMMON;
        }
        if (station.getIndexKey().equalsIgnoreCase("_热门")) {
            return TYPE_HOT;
        }
        return TYPE_ITEM;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Station station = (Station) getItem(position);
        int viewType = getItemViewType(position);
        View tempView = view;
        // only one view type is reported, so a recycled view may belong to another type
        if (tempView != null) {
            // Hot and common rows discard any recycled view. A plain row keeps a recycled view
            // only if its tag is a StationItemHolder, so a recycled block is never reused as a
            // plain row.
            if (viewType == TYPE_HOT) {
                tempView = null;
            } else if (viewType == TYPE_ITEM
                    && !(tempView.getTag() instanceof StationItemHolder)) {
                tempView = null;
            } else if (viewType == TYPE_COMMON) {
                tempView = null;
            }
        }
        if (tempView == null) {
            StationItemHolder holder = null;
            HotLinesHolder hotHolder = null;
            CommonLinesHolder commonHolder;

            if (viewType == TYPE_HOT) {
                hotHolder = new HotLinesHolder();
                tempView = (LinearLayout) inflater.inflate(
                        R.layout.item_station_layout, null);
                ((LinearLayout) tempView).setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT));
                String[] hotLines;
                // The pipe is escaped because split takes a regex, and a bare '|' would match the
                // empty string between every character.
                hotLines = station.getName().split("\\|");
                Button btn1, btn2, btn3;
                // Each line holds three buttons, so the line count is rounded up: 7 names give
                // ceil(7/3.0) = 3 lines, the last holding one name.
                int lines = (int) Math.ceil(hotLines.length / 3.0);
                for (int i = 0; i < lines; i++) {
                    View v = inflater.inflate(R.layout.item_station_line, null);
                    btn1 = (Button) v.findViewById(R.id.btn_1);
                    btn2 = (Button) v.findViewById(R.id.btn_2);
                    btn3 = (Button) v.findViewById(R.id.btn_3);
                    btn1.setOnClickListener(this);
                    btn2.setOnClickListener(this);
                    btn3.setOnClickListener(this);
                    // The first slot always has a name, because i < lines keeps index i*3 inside
                    // the array. Slots two and three are made INVISIBLE rather than GONE past the
                    // end, so they still take space and the first button keeps its width. With 7
                    // names, the third line shows index 6 and hides the buttons for 7 and 8.
                    btn1.setText(hotLines[i * 3 + 0]);
                    if (i * 3 + 1 <= hotLines.length - 1) {
                        btn2.setText(hotLines[i * 3 + 1]);
                    } else {
                        btn2.setVisibility(View.INVISIBLE);
                    }
                    if (i * 3 + 2 <= hotLines.length - 1) {
                        btn3.setText(hotLines[i * 3 + 2]);
                    } else {
                        btn3.setVisibility(View.INVISIBLE);
                    }
                    // Each line gets px_10 of top and bottom padding and is followed by a
                    // one-pixel divider, including the last line.
                    v.setPadding(0, (int) context.getResources().getDimension(R.dimen.px_10), 0, (int) context.getResources().getDimension(R.dimen.px_10));
                    ((LinearLayout) tempView).addView(v);
                    ((LinearLayout) tempView).addView(createDivider(1));
                }
                hotHolder.lines = (LinearLayout) tempView;
                // Buttons are created and filled only here. Hot rows are rebuilt rather than
                // reused, so the buttons always match the current name.
                tempView.setTag(hotHolder);
            } else if (viewType == TYPE_COMMON) {
                commonHolder = new CommonLinesHolder();
                // Same construction as the hot block, but tagged with CommonLinesHolder.
                tempView = (LinearLayout) inflater.inflate(
                        R.layout.item_station_layout, null);
                ((LinearLayout) tempView).setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT));
                String[] hotLines;
                hotLines = station.getName().split("\\|");
                Button btn1, btn2, btn3;
                int lines = (int) Math.ceil(hotLines.length / 3.0);
                for (int i = 0; i < lines; i++) {
                    View v = inflater.inflate(R.layout.item_station_line, null);
                    btn1 = (Button) v.findViewById(R.id.btn_1);
                    btn2 = (Button) v.findViewById(R.id.btn_2);
                    btn3 = (Button) v.findViewById(R.id.btn_3);
                    btn1.setOnClickListener(this);
                    btn2.setOnClickListener(this);
                    btn3.setOnClickListener(this);
                    // The same line layout as the hot block: with 4 names, the second line shows
                    // index 3 and hides two buttons.
                    btn1.setText(hotLines[i * 3 + 0]);
                    if (i * 3 + 1 <= hotLines.length - 1) {
                        btn2.setText(hotLines[i * 3 + 1]);
                    } else {
                        btn2.setVisibility(View.INVISIBLE);
                    }
                    if (i * 3 + 2 <= hotLines.length - 1) {
                        btn3.setText(hotLines[i * 3 + 2]);
                    } else {
                        btn3.setVisibility(View.INVISIBLE);
                    }
                    v.setPadding(0, (int) context.getResources().getDimension(R.dimen.px_10), 0, (int) context.getResources().getDimension(R.dimen.px_10));
                    ((LinearLayout) tempView).addView(v);
                    ((LinearLayout) tempView).addView(createDivider(1));
                }
                commonHolder.lines = (LinearLayout) tempView;
                tempView.setTag(commonHolder);
            } else {
                tempView = inflater.inflate(R.layout.item_station, null);
                holder = new StationItemHolder();
                // The holder caches the child views, so a recycled plain row can be refilled
                // without new lookups.
                holder.alphaView = (TextView) tempView.findViewById(R.id.alpha);
                holder.nameView = (TextView) tempView.findViewById(R.id.stationName);
                holder.checkView = (ImageView) tempView.findViewById(R.id.checkedIv);
                tempView.setTag(holder);
                holder.nameView.setText(station.getName());
                // A leading '-' marks a section header: the name '-A' shows 'A' in the alpha view
                // and hides the name view.
                if (station.getName().startsWith("-")) {
                    holder.alphaView.setVisibility(View.VISIBLE);
                    holder.alphaView.setText(station.getName().substring(1, station.getName().length()));

                    holder.nameView.setVisibility(View.GONE);
                } else {
                    holder.alphaView.setVisibility(View.GONE);
                    holder.nameView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Hot and common rows are always rebuilt above, so their branches here are not
            // reached.
            if (viewType == TYPE_HOT) {
                HotLinesHolder hotHolder = (HotLinesHolder) tempView.getTag();
            } else if (viewType == TYPE_COMMON) {
                CommonLinesHolder commonHolder = (CommonLinesHolder) tempView.getTag();
            } else {
                // Both visibilities are set again, because the recycled view may have been a
                // header row or a station row.
                StationItemHolder holder = (StationItemHolder) tempView.getTag();
                holder.nameView.setText(station.getName());
                if (station.getName().startsWith("-")) {
                    holder.alphaView.setVisibility(View.VISIBLE);
                    holder.alphaView.setText(station.getName().substring(1, station.getName().length()));
                    holder.nameView.setVisibility(View.GONE);
                } else {
                    holder.alphaView.setVisibility(View.GONE);
                    holder.nameView.setVisibility(View.VISIBLE);
                }
            }

        }
        return tempView;
    }

    /**
     * Header rows, whose names start with '-', are disabled so they do not react to taps. A null
     * or empty list reports enabled. Reading the item also overwrites selectedStation as a side
     * effect.
     */
    @Override
    public boolean isEnabled(int position) {
        if (stations == null || stations.isEmpty()) {
            return true;
        }
        selectedStation = (Station) getItem(position);
        if (selectedStation != null) {
            return !selectedStation.getName()
                    .startsWith("-");
        }
        return true;
    }

    private class StationItemHolder {
        TextView alphaView;
        TextView nameView;
        ImageView checkView;
    }

    private class HotLinesHolder {
        public LinearLayout lines;
    }

    private class CommonLinesHolder {
        public LinearLayout lines;
    }

    /**
     * Shared by every button in the hot and common blocks. The reported station is the button's
     * visible text, so this handler must only be attached to Buttons.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onStationSelected(((Button) v).getText().toString());
        }
    }

    public interface OnStationSelectListener {
        void onStationSelected(String station);
    }

    /**
     * Returns a full-width view one pixel high filled with #dcdcdc. An orientation of 1 is
     * LinearLayout.VERTICAL, which has no visible effect because the view holds no children.
     */
    private LinearLayout createDivider(int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.parseColor("#dcdcdc"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layout.setLayoutParams(params);
        layout.setOrientation(orientation);
        return layout;

    }
}
