package com.zt.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.T6PayTypeModel;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<T6PayTypeModel> payTypes;

    private ImageLoader imageLoader;

    public Context context;

    public PayTypeAdapter(Context context, ArrayList<T6PayTypeModel> payTypes) {
        this.payTypes = payTypes;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    /**
     * Typed access to the caller's list; getItem returns the same object.
     */
    public T6PayTypeModel getPayTypeAt(int position) {
        return payTypes.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getPayTypeAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        T6PayTypeModel t6PayType = getPayTypeAt(position);
        PayTypeViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_t6_pay, null);
            holder = new PayTypeViewHolder();
            holder.bankName = (TextView) convertView.findViewById(R.id.txtBank);
            holder.bankTag = (TextView) convertView.findViewById(R.id.txtTag);
            holder.bankImage = (ImageView) convertView.findViewById(R.id.imgBank);
            convertView.setTag(holder);
        } else {
            holder = (PayTypeViewHolder) convertView.getTag();
        }

        // 设置显示图片
        String payIcon = t6PayType.getPayTypeIcon();
        // An empty icon clears the image view, so a recycled row does not keep another icon.
        if (StringUtil.strIsNotEmpty(payIcon)) {
            if (payIcon.startsWith("local://")) {
                holder.bankImage.setImageResource(ThemeUtil.getResourcesID(context, payIcon));
            } else {
                imageLoader.display(holder.bankImage, payIcon);
            }
        } else {
            holder.bankImage.setImageDrawable(null);
        }

        // The tag shows only when non-empty and is hidden otherwise, so a reused row drops the
        // last type's tag.
        if (StringUtil.strIsNotEmpty(t6PayType.getTag())) {
            holder.bankTag.setText(t6PayType.getTag());
            holder.bankTag.setVisibility(View.VISIBLE);
        } else {
            holder.bankTag.setVisibility(View.GONE);
        }
        holder.bankName.setText(t6PayType.getPayType());
        return convertView;
    }

    /**
     * Row views found once at inflation and kept in the row's tag.
     */
    public static class PayTypeViewHolder {
        TextView bankName;

        TextView bankTag;

        ImageView bankImage;
    }

}
