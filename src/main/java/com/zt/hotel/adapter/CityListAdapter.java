/*
 * Backs a city picker list in which each HotelCityModel row is drawn one of two ways. A history,
 * hot or current entry becomes a grid of three-button rows holding its pipe-separated names; any
 * other entry becomes a single city name or a letter header. getItemViewType picks the layout from
 * the row's first-letter marker, and getView uses that type to decide whether a recycled view may
 * be reused. Taps on any grid button reach onClick, which passes the button's text to the
 * OnCityClickListener, and isEnabled disables header rows whose name starts with a dash.
 * setCityList swaps the data and sets a one-shot flag that forces a fresh view at position 1 on
 * the next layout.
 */
package com.zt.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.HotelCityModel;
import com.zt.hotel.R;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter implements OnClickListener {

    private LayoutInflater inflater;
    /**
     * Backing list, stored by reference as given; getCount and getItem assume it is non-null.
     */
    private ArrayList<HotelCityModel> cityList;
    public Context context = null;
    /**
     * Overwritten by isEnabled with the item at the position it was last asked about.
     */
    private HotelCityModel selectedCity;
    private OnCityClickListener listener;
    /**
     * One-shot flag set by setCityList and cleared by getView when it draws position 1, which
     * makes getView discard the recycled view there and build a new one.
     */
    private boolean resetPending = false;

    /**
     * Values returned by getItemViewType and compared in getView to choose between grid rows and
     * single city rows.
     */
    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_OTHER = 3;


    /**
     * Keeps the list reference and gets the inflater from the context's system service; the
     * listener may be null, in which case button taps are ignored.
     */
    public CityListAdapter(Context context, ArrayList<HotelCityModel> cityList, OnCityClickListener listener) {
        this.cityList = cityList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the backing list and requests a redraw; resetPending makes getView drop whatever
     * recycled view arrives for position 1 on the next pass.
     */
    public void setCityList(ArrayList<HotelCityModel> cityList) {
        this.cityList = cityList;
        resetPending = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever setCityList reorders the data.
        return position;
    }

    public OnCityClickListener getListener() {
        return listener;
    }

    public void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Case-insensitive match on the first-letter field: the history marker gives TYPE_HISTORY,
     * either the hot or the current marker gives TYPE_HOT, and anything else gives TYPE_CITY.
     * getCityFirstLetter must not return null.
     */
    @Override
    public int getItemViewType(int position) {
        HotelCityModel city = cityList.get(position);
        if (city.getCityFirstLetter().equalsIgnoreCase("_历史"))
            return TYPE_HISTORY;
        else if (city.getCityFirstLetter().equalsIgnoreCase("_热门")
                || city.getCityFirstLetter().equalsIgnoreCase("_当前"))
            return TYPE_HOT;
        else
            return TYPE_CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelCityModel city = (HotelCityModel) getItem(position);
        int type = getItemViewType(position);

        // Consumes the flag from setCityList, so position 1 is always built fresh on the first
        // pass after the data changes.
        if (resetPending && position == 1) {
            resetPending = false;
            convertView = null;
        }

        // Grid rows are rebuilt each time because their number of button rows depends on how many
        // names the entry holds. A city row reuses a recycled view only if its tag is a
        // CityViewHolder, since the list may hand back a grid view here.
        if (convertView != null) {
            if (type == TYPE_HOT) {
                convertView = null;
            } else if (type == TYPE_CITY && !(convertView.getTag() instanceof CityViewHolder)) {
                convertView = null;
            } else if (type == TYPE_HISTORY) {
                convertView = null;
            }
        }

        if (convertView == null) {
            if (type == TYPE_HOT) {
                HotLinesHolder viewHolder = new HotLinesHolder();
                convertView = inflater.inflate(R.layout.item_hotel_station_layout, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                LinearLayout rootLayout = (LinearLayout) convertView;
                // The entry's name packs several names separated by '|'. Example: "A|B|C|D" splits
                // into 4 names, so rowNums = ceil(4/3.0) = 2; row 0 shows A, B, C and row 1 shows
                // D, with buttons 2 and 3 made INVISIBLE so D keeps its column width.
                String[] names = city.getCityName().split("\\|");
                int rowNums = (int) Math.ceil(names.length / 3.0);
                for (int i = 0; i < rowNums; i++) {
                    View view = inflater.inflate(R.layout.item_hotel_station_line, null);
                    Button btn1 = (Button) view.findViewById(R.id.btn_1);
                    Button btn2 = (Button) view.findViewById(R.id.btn_2);
                    Button btn3 = (Button) view.findViewById(R.id.btn_3);
                    btn1.setOnClickListener(this);
                    btn2.setOnClickListener(this);
                    btn3.setOnClickListener(this);
                    // The first button is always filled: for every row i below rowNums, i*3 is at
                    // most names.length-1.
                    btn1.setText(names[i * 3 + 0]);
                    if (i * 3 + 1 <= names.length - 1)
                        btn2.setText(names[i * 3 + 1]);
                    else
                        btn2.setVisibility(View.INVISIBLE);
                    if (i * 3 + 2 <= names.length - 1)
                        btn3.setText(names[i * 3 + 2]);
                    else
                        btn3.setVisibility(View.INVISIBLE);
                    view.setPadding(0, (int) context.getResources().getDimension(R.dimen.px_10), 0, (int) context.getResources().getDimension(R.dimen.px_10));
                    rootLayout.addView(view);
                    // A 1-pixel divider follows every button row, including the last one.
                    rootLayout.addView(createDivider(LinearLayout.VERTICAL));
                }
                viewHolder.lineContainer = rootLayout;
                convertView.setTag(viewHolder);
            } else if (type == TYPE_HISTORY) {
                // Built exactly like the hot grid; only the holder type stored in the tag differs.
                HistoryLinesHolder viewHolder = new HistoryLinesHolder();
                convertView = inflater.inflate(R.layout.item_hotel_station_layout, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                LinearLayout rootLayout = (LinearLayout) convertView;
                String[] names = city.getCityName().split("\\|");
                int rowNums = (int) Math.ceil(names.length / 3.0);
                for (int i = 0; i < rowNums; i++) {
                    View view = inflater.inflate(R.layout.item_hotel_station_line, null);
                    Button btn1 = (Button) view.findViewById(R.id.btn_1);
                    Button btn2 = (Button) view.findViewById(R.id.btn_2);
                    Button btn3 = (Button) view.findViewById(R.id.btn_3);
                    btn1.setOnClickListener(this);
                    btn2.setOnClickListener(this);
                    btn3.setOnClickListener(this);
                    btn1.setText(names[i * 3 + 0]);
                    if (i * 3 + 1 <= names.length - 1)
                        btn2.setText(names[i * 3 + 1]);
                    else
                        btn2.setVisibility(View.INVISIBLE);
                    if (i * 3 + 2 <= names.length - 1)
                        btn3.setText(names[i * 3 + 2]);
                    else
                        btn3.setVisibility(View.INVISIBLE);
                    view.setPadding(0, (int) context.getResources().getDimension(R.dimen.px_10), 0, (int) context.getResources().getDimension(R.dimen.px_10));
                    rootLayout.addView(view);
                    rootLayout.addView(createDivider(LinearLayout.VERTICAL));
                }
                viewHolder.lineContainer = rootLayout;
                convertView.setTag(viewHolder);
            } else {
                // Names starting with '-' are letter headers: the text after the dash goes in the
                // alpha view and the name view is hidden, so "-B" shows "B". The same binding is
                // repeated below for recycled views.
                convertView = inflater.inflate(R.layout.item_hotel_station, null);
                CityViewHolder viewHolder = new CityViewHolder();
                viewHolder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.stationName);
                viewHolder.checkedView = (ImageView) convertView.findViewById(R.id.checkedIv);
                convertView.setTag(viewHolder);

                viewHolder.nameView.setText(city.getCityName());
                if (city.getCityName().startsWith("-")) {
                    viewHolder.alphaView.setVisibility(View.VISIBLE);
                    viewHolder.alphaView.setText(city.getCityName().substring(1, city.getCityName().length()));
                    viewHolder.nameView.setVisibility(View.GONE);
                } else {
                    viewHolder.alphaView.setVisibility(View.GONE);
                    viewHolder.nameView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (type == TYPE_HOT) {
                // Hot and history rows are never reused; they are rebuilt above from the current
                // names, so this branch is not reached for them.
                HotLinesHolder viewHolder = (HotLinesHolder) convertView.getTag();

            } else if (type == TYPE_HISTORY) {
                HistoryLinesHolder viewHolder = (HistoryLinesHolder) convertView.getTag();

            } else {
                // Recycled city row: both texts and both visibilities are set again, because the
                // view may last have shown a header or a name.
                CityViewHolder viewHolder = (CityViewHolder) convertView.getTag();
                viewHolder.nameView.setText(city.getCityName());
                if (city.getCityName().startsWith("-")) {
                    viewHolder.alphaView.setVisibility(View.VISIBLE);
                    viewHolder.alphaView.setText(city.getCityName().substring(1, city.getCityName().length()));
                    viewHolder.nameView.setVisibility(View.GONE);
                } else {
                    viewHolder.alphaView.setVisibility(View.GONE);
                    viewHolder.nameView.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    /**
     * Header rows (names starting with '-') report disabled so the list does not treat them as
     * clickable; an empty or null list reports enabled without looking up the position.
     */
    @Override
    public boolean isEnabled(int position) {
        if (cityList == null || cityList.isEmpty())
            return true;
        selectedCity = (HotelCityModel) getItem(position);
        if (selectedCity != null && selectedCity.getCityName().startsWith("-"))
            return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String cityCode = ((Button) v).getText().toString();
            listener.onCityClick(cityCode);
        }
    }

    /**
     * The tag types let getView tell a recycled grid view apart from a city row view.
     */
    private class HotLinesHolder {
        LinearLayout lineContainer;
    }

    private class HistoryLinesHolder {
        LinearLayout lineContainer;
    }

    /**
     * Views of a single city or header row, found once and kept in the row's tag.
     */
    private class CityViewHolder {
        TextView alphaView;
        TextView nameView;
        ImageView checkedView;
    }

    /**
     * Builds a full-width, 1-pixel-high grey bar placed after each button row; the orientation
     * argument only sets the bar's own orientation.
     */
    private LinearLayout createDivider(int orientation) {
        LinearLayout divider = new LinearLayout(context);
        divider.setBackgroundColor(Color.parseColor("#dcdcdc"));
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        divider.setOrientation(orientation);
        return divider;
    }

    /**
     * Receives the text of the tapped grid button.
     */
    public interface OnCityClickListener {
        void onCityClick(String name);
    }
}
