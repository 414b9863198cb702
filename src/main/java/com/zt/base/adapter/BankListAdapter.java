/*
 * Shows a list of payment banks: each row pairs a bank logo with its name, taken from the
 * `SubPayModel` list passed in. The adapter keeps the caller's list by reference rather than
 * copying it. Each row view is inflated once and then recycled through a `ViewHolder` kept in the
 * view's tag, so `getView` must reset every field it touches on each bind.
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
import com.zt.base.model.SubPayModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;

public class BankListAdapter extends BaseAdapter {

    public Context context;
    private LayoutInflater mInflater;
    private ArrayList<SubPayModel> payModels;
    private String clickType = "";

    public BankListAdapter(Context context, ArrayList<SubPayModel> payModels) {
        this.payModels = payModels;
        this.context = context;
        // The inflater is fetched once here and reused for every row.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw, so callers must always supply a
        // list, even an empty one.
        return payModels.size();
    }

    @Override
    public SubPayModel getItem(int position) {
        return payModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final SubPayModel bean = getItem(position);
        // A null `convertView` means no recycled row is available, so the row is inflated and its
        // child views are cached in the holder; otherwise the cached holder is read back from the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_train_pay, null);
            holder = new ViewHolder();
            holder.ivPayLogo = (ImageView) convertView
                    .findViewById(R.id.ivPayLogo);
            holder.txtPayType = (TextView) convertView
                    .findViewById(R.id.txtPayType);
            holder.txtPayExtras= (TextView) convertView.findViewById(R.id.txtPayExtras);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The extras line is hidden on every bind, so no row shows it, including recycled ones.
        holder.txtPayExtras.setVisibility(View.GONE);

        String imageUrl = bean.getIcon();
        // When the icon URL is empty the logo is cleared, so a recycled row never keeps the
        // previous bank's image.
        if (StringUtil.strIsNotEmpty(imageUrl)) {
            AppViewUtil.displayImage(holder.ivPayLogo, imageUrl);
        } else {
            holder.ivPayLogo.setImageDrawable(null);
        }
        holder.txtPayType.setText(bean.getPayBankName());


        return convertView;
    }

    public static class ViewHolder {
        ImageView ivPayLogo;
        TextView txtPayType;
        TextView txtPayExtras;
    }
}
