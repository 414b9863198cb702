/*
 * Shows speed-up service options, each with its product number, an optional bracketed discount and
 * a selected state. setServices replaces all options and sets whether checked states are shown,
 * and getView binds each option into a recycled holder.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.train.R;
import com.zt.train6.model.ServiceSpeedInfo;

import java.util.ArrayList;
import java.util.List;

public class ServiceSpeedAdapter extends BaseAdapter {
    public Context context;
    private LayoutInflater inflater;

    /**
     * Options are kept in display order, and the position doubles as the item id.
     */
    private ArrayList<ServiceSpeedInfo> services = new ArrayList<ServiceSpeedInfo>();
    private boolean showChecked;

    @Override
    public Object getItem(int i) {
        return getService(i);
    }

    /**
     * 构造方法
     */
    public ServiceSpeedAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return services.size();
    }

    public ServiceSpeedInfo getService(int i) {
        return services.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void clear() {
        services.clear();
    }

    /**
     * removeItem redraws at once, while clear does not notify and leaves the redraw to whoever
     * calls it next.
     */
    public void removeItem(int position) {
        services.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces the current options and redraws. When showChecked is false, every row is unselected
     * whatever each option's isChecked returns.
     */
    public void setServices(List<ServiceSpeedInfo> services, boolean showChecked) {
        this.services.clear();
        this.services.addAll(services);
        this.showChecked = showChecked;
        notifyDataSetChanged();
    }

    public class ServiceSpeedViewHolder {
        RelativeLayout layout;
        TextView productNumView;
        TextView discountView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ServiceSpeedInfo service = getService(position);
        ServiceSpeedViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_monitor_pay, null);
            holder = new ServiceSpeedViewHolder();
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_body);
            holder.productNumView = (TextView) convertView.findViewById(R.id.txtProductNum);
            holder.discountView = (TextView) convertView.findViewById(R.id.txtProductDiscount);
            convertView.setTag(holder);
        } else {
            holder = (ServiceSpeedViewHolder) convertView.getTag();
        }
        // A null entry leaves the recycled row showing whatever it last held.
        if (service != null) {
            holder.productNumView.setText(service.getProductNum());
            // An empty discount hides its view with INVISIBLE, which keeps its space; otherwise a
            // discount "x" is shown as "(x)".
            if (TextUtils.isEmpty(service.getProductDiscount())) {
                holder.discountView.setVisibility(View.INVISIBLE);
            } else {
                holder.discountView.setVisibility(View.VISIBLE);
                holder.discountView.setText("(" + service.getProductDiscount() + ")");
            }
            // The row layout's selected state follows isChecked only while showChecked is on.
            if (showChecked) {
                if (service.isChecked()) {
                    holder.layout.setSelected(true);
                } else {
                    holder.layout.setSelected(false);
                }
            } else {
                holder.layout.setSelected(false);
            }
        }
        return convertView;
    }
}
