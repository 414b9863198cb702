/*
 * Shows one row per connecting-city trip option with a title, a time split into two parts, a price
 * and a book button, and forwards a book tap to a registered listener with that row's city model.
 * The three format strings are read from resources once at construction, after the base
 * constructor has set up context, and are reused on every bind. Data comes in through setData,
 * which swaps the inherited item list and redraws.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.BusUnionConnectCityModel;

import java.util.List;

public class BusUnionTripAdapter extends BaseListAdapter {

    public interface OnCityBookListener {
        public void onCityBook(BusUnionConnectCityModel cityModel);
    }
    
    /**
     * Read at click time, so setting or replacing it takes effect without rebinding; while it is
     * null, taps do nothing.
     */
    private OnCityBookListener bookListener;
    
    private String timeFormat;
    private String transferFormat;
    private String costFormat;
    
    public BusUnionTripAdapter(List cities, Context context) {
        super(cities, context);
        
        initStrings();
    }
    
    public BusUnionTripAdapter(Context context) {
        super(context);
        
        initStrings();
    }
    
    /**
     * Runs after super(...) in both constructors because it needs the inherited context; the
     * formats must accept string arguments, since every value passed to them is first converted
     * with String.valueOf.
     */
    private void initStrings() {
        timeFormat = context.getResources().getString(R.string.bus_union_choose_time);
        transferFormat = context.getResources().getString(R.string.bus_union_transfer);
        costFormat = context.getResources().getString(R.string.bus_union_cost);
    }
    
    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * on the next redraw.
     */
    public void setData(List<BusUnionConnectCityModel> cities) {
        this.items = cities;
        
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return super.getCount();
    }
    
    @Override
    public Object getItem(int position) {
        return getCityAt(position);
    }
    
    public BusUnionConnectCityModel getCityAt(int position) {
        // Casts whatever the base adapter returns; a non-city element in the list fails here with
        // ClassCastException.
        return (BusUnionConnectCityModel) super.getItem(position);
    }
    
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        
        if(convertView == null) {
            viewHolder = new CityViewHolder();
            
            convertView = inflater.inflate(R.layout.item_bus_union_trip_by_city, null);
            
            viewHolder.bookButton = (TextView) convertView.findViewById(R.id.btn_book);
            
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.union_title);
            viewHolder.infoView = (TextView) convertView.findViewById(R.id.union_title_info);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        
        final BusUnionConnectCityModel city = getCityAt(position);
        
        // A new listener is built on every bind so it captures this position's city; a recycled
        // row therefore books the city it currently shows, and the button and the whole row share
        // the same listener.
        View.OnClickListener listener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (bookListener != null) {
                    bookListener.onCityBook(city);
                }
            }
        };
        
        viewHolder.bookButton.setOnClickListener(listener);
        convertView.setOnClickListener(listener);
        
        viewHolder.titleView.setText(String.format(transferFormat, city.getCityName()));
        
        int useTime = city.getUseTime() ;
        // For zero or negative useTime, infoView is cleared so a recycled view shows no time.
        if (useTime > 0) {
            // The value is split by 60 into quotient and remainder, e.g. 135 gives "2" and "15"
            // for the two placeholders.
            String time = String.format(timeFormat, String.valueOf(useTime /60), String.valueOf(useTime % 60));
            viewHolder.infoView.setText(time);
        } else {
            viewHolder.infoView.setText("");
        }
        
        // The price is turned into text before formatting, so costFormat's placeholder receives a
        // string whatever the numeric type.
        viewHolder.priceView.setText(String.format(costFormat, String.valueOf(city.getPrice()) ));
        
        return convertView;
    }
    
    public void setBookListener(OnCityBookListener listener) {
        this.bookListener = listener;
    }
    
    private class CityViewHolder {
        private TextView titleView;
        private TextView infoView;
        private TextView priceView;
        private TextView bookButton;
    }

}
