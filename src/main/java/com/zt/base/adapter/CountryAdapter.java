/*
 * Lists regions for picking one, where an entry whose name starts with "-" acts as a section
 * header rather than a selectable region. `getView` shows headers in the `alpha` view and ordinary
 * names in `countryName`, and `isEnabled` makes header rows unclickable. `setData` swaps the whole
 * list and redraws it.
 */
package com.zt.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.model.Country;

import java.util.List;

public class CountryAdapter extends BaseAdapter {
    private Context mContext;
    private List<Country> mCountries;
    private LayoutInflater mInflater;

    public CountryAdapter(Context context, List<Country> data) {
        mCountries = data;
        this.mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<Country> data) {
        // The list is replaced by reference, not copied.
        mCountries = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCountries.size();
    }

    @Override
    public Object getItem(int position) {
        return mCountries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled through a holder kept in the view's tag, so both visibility branches
        // below must reset both views.
        final Country bean = (Country) getItem(position);
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_country, null);
            holder = new ViewHolder();
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            holder.countryName = (TextView) convertView
                    .findViewById(R.id.countryName);
            holder.checkedIv = (ImageView) convertView
                    .findViewById(R.id.checkedIv);
            convertView.setTag(holder);
        }
        holder.countryName.setText(bean.getRegionName());

        // Example: a name of "-A" makes this a header row, showing "A" in `alpha` and hiding the
        // name view.
        if (bean.getRegionName().startsWith("-")) {
            holder.alpha.setVisibility(View.VISIBLE);
            // The substring drops only the leading dash, so "-A" becomes "A".
            holder.alpha.setText(bean.getRegionName().substring(1, bean.getRegionName().length()));
            holder.countryName.setVisibility(View.GONE);
        } else {
            holder.alpha.setVisibility(View.GONE);
            // Showing the name again here undoes any `GONE` left over from a header that used this
            // recycled row.
            holder.countryName.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // With no data there is no row to check, so every position is reported as enabled.
        if (mCountries == null || mCountries.isEmpty())
            return true;

        Country bean = (Country)getItem(position);
        if (bean != null) {
            // Header rows (names starting with "-") are disabled, so taps on them are ignored by
            // the list.
            return !bean.getRegionName().startsWith("-");
        } else {
            return true;
        }
    }

    private class ViewHolder {
        TextView alpha;
        TextView countryName;
        ImageView checkedIv;
    }

}
