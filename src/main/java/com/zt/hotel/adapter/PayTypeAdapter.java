package com.zt.hotel.adapter;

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
import com.zt.hotel.R;

import java.util.ArrayList;

/**
 * 酒店支付方式列表适配器
 */
public class PayTypeAdapter extends BaseAdapter {
    private ArrayList<T6PayTypeModel> payTypes;
    private LayoutInflater inflater;
    public Context context;
    private ImageLoader imageLoader;

    /**
     * payTypes must not be null, because getCount calls size on it directly.
     */
    public PayTypeAdapter(Context context, ArrayList<T6PayTypeModel> payTypes){
        this.payTypes = payTypes;
        this.context = context;
        this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    public int getCount() {
        return this.payTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getPayTypeModel(position);
    }

    public T6PayTypeModel getPayTypeModel(int position) {
        return this.payTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        T6PayTypeModel bankModel = this.getPayTypeModel(position);
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.list_item_base_hotel_pay,
                    null);
            holder = new ViewHolder();
            holder.bankNameView = ((TextView) convertView.findViewById(R.id.txtBank));
            holder.tagView = ((TextView) convertView.findViewById(R.id.txtTag));
            holder.bankIconView = ((ImageView) convertView.findViewById(R.id.imgBank));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        String imgurl = bankModel.getPayTypeIcon();
        if(StringUtil.strIsNotEmpty(imgurl)){
            if(imgurl.startsWith("local://")){
                int imgid = ThemeUtil.getResourcesID(context, imgurl);
                holder.bankIconView.setImageResource(imgid);
            }else{
                imageLoader.display(holder.bankIconView, imgurl);
            }
        }else{
            holder.bankIconView.setImageDrawable(null);
        }
        // The tag is shown only when it is not empty, and it is hidden otherwise so a recycled row
        // loses its old tag.
        if(StringUtil.strIsNotEmpty(bankModel.getTag())){
            holder.tagView.setText(bankModel.getTag());
            holder.tagView.setVisibility(View.VISIBLE);
        }else{
            holder.tagView.setVisibility(View.GONE);
        }
        holder.bankNameView.setText(bankModel.getPayType());
        return convertView;
    }

    public static class ViewHolder {
        TextView bankNameView,tagView;
        ImageView bankIconView;
    }
}
