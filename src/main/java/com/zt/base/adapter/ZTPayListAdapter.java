/*
 * Turns a list of pay types into list rows, reusing each row's view holder so that views are
 * looked up only once per inflated row.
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
import com.zt.base.model.ZTPayTypeModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;

/**
 * Rows of the pay page's pay types: the type's icon, its name and its tag (hidden when empty).
 */
public class ZTPayListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Held as passed in; getCount and getItem read it on each call.
     */
    private ArrayList<ZTPayTypeModel> payTypes;

    public ZTPayListAdapter(Context context, ArrayList<ZTPayTypeModel> payTypes) {
        this.payTypes = payTypes;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    @Override
    public ZTPayTypeModel getItem(int position) {
        return payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder type comes from BankListAdapter and must have the three view fields set
        // below.
        BankListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_train_pay, null);
            holder = new BankListAdapter.ViewHolder();
            holder.ivPayLogo = (ImageView) convertView.findViewById(R.id.ivPayLogo);
            holder.txtPayType = (TextView) convertView.findViewById(R.id.txtPayType);
            holder.txtPayExtras = (TextView) convertView.findViewById(R.id.txtPayExtras);
            convertView.setTag(holder);
        } else {
            holder = (BankListAdapter.ViewHolder) convertView.getTag();
        }
        ZTPayTypeModel payType = getItem(position);
        if (StringUtil.strIsNotEmpty(payType.getPayTypeIcon())) {
            AppViewUtil.displayImage(holder.ivPayLogo, payType.getPayTypeIcon());
        } else {
            // Cleared because a recycled row would otherwise keep the logo of the row it showed
            // last.
            holder.ivPayLogo.setImageDrawable(null);
        }
        holder.txtPayType.setText(payType.getPayType());
        holder.txtPayExtras.setText(payType.getTag());
        // Set on every bind, because a recycled row may have hidden or shown the tag for another
        // pay type; for example, an empty tag hides the text.
        holder.txtPayExtras.setVisibility(StringUtil.strIsNotEmpty(payType.getTag()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
