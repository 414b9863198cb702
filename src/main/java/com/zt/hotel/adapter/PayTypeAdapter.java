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

    public PayTypeAdapter(Context paramContext, ArrayList<T6PayTypeModel> payTypes){
        // The list is kept by reference, not copied. A null list makes getCount throw.
        this.payTypes = payTypes;
        this.context = paramContext;
        this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    public int getCount() {
        return this.payTypes.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return this.getPayTypeModel(paramInt);
    }

    public T6PayTypeModel getPayTypeModel(int paramInt) {
        return this.payTypes.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        T6PayTypeModel bankModel = this.getPayTypeModel(paramInt);
        ViewHolder localBankHolder;
        if(paramView == null){
            paramView = inflater.inflate(R.layout.list_item_base_hotel_pay,
                    null);
            localBankHolder = new ViewHolder();
            localBankHolder.bankNameView = ((TextView) paramView.findViewById(R.id.txtBank));
            localBankHolder.tagView = ((TextView) paramView.findViewById(R.id.txtTag));
            localBankHolder.bankIconView = ((ImageView) paramView.findViewById(R.id.imgBank));
            paramView.setTag(localBankHolder);
        }else{
            localBankHolder = (ViewHolder)paramView.getTag();
        }
        String imgurl = bankModel.getPayTypeIcon();
        if(StringUtil.strIsNotEmpty(imgurl)){
            if(imgurl.startsWith("local://")){
                int imgid = ThemeUtil.getResourcesID(context, imgurl);
                localBankHolder.bankIconView.setImageResource(imgid);
            }else{
                imageLoader.display(localBankHolder.bankIconView, imgurl);
            }
        }else{
            localBankHolder.bankIconView.setImageDrawable(null);
        }
        // The tag view is shown only when the tag text is non-empty, and hidden otherwise, so
        // recycled rows do not keep an old tag.
        if(StringUtil.strIsNotEmpty(bankModel.getTag())){
            localBankHolder.tagView.setText(bankModel.getTag());
            localBankHolder.tagView.setVisibility(View.VISIBLE);
        }else{
            localBankHolder.tagView.setVisibility(View.GONE);
        }
        localBankHolder.bankNameView.setText(bankModel.getPayType());
        return paramView;
    }

    public static class ViewHolder {
        TextView bankNameView,tagView;
        ImageView bankIconView;
    }
}
