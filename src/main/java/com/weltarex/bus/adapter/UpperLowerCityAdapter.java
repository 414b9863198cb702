/*
 * Lists boarding and drop-off city pairs as single text rows, one per UpperLowerCityModel, reusing
 * each row's TextView through a holder stored as the view tag. setCities swaps the list and
 * refreshes the rows.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.UpperLowerCityModel;

import java.util.ArrayList;

/**
 * 上/落车点 adapter
 */
public class UpperLowerCityAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty default is replaced by the constructor argument; getCount and getView read
     * whichever list is currently set.
     */
    private ArrayList<UpperLowerCityModel> cities = new ArrayList<>();

    public int getCount() {
        return cities.size();
    }

    public UpperLowerCityModel getCity(int position) {
        return cities.get(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    public UpperLowerCityAdapter(Context context, ArrayList<UpperLowerCityModel> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
    }

    public void setCities(ArrayList<UpperLowerCityModel> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UpperLowerCityViewHolder holder = null;
        if (convertView == null) {
            holder = new UpperLowerCityViewHolder();
            convertView = inflater.inflate(R.layout.item_upper_lower_city, null);
            holder.cityText = (TextView) convertView.findViewById(R.id.tv_upper_lower_city);
            convertView.setTag(holder);
        } else {
            holder = (UpperLowerCityViewHolder) convertView.getTag();
        }

        UpperLowerCityModel model = cities.get(position);
        // Each row reads "from - to"; through string concatenation a null endpoint appears as the
        // text null.
        String from = model.getFrom() + " - " + model.getTo();
        holder.cityText.setText(from);

        return convertView;
    }

    class UpperLowerCityViewHolder {
        private TextView cityText;
    }
}
