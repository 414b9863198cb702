/*
 * Binds a list of PayTypeModel entries to list rows, one row per entry, showing each entry's icon,
 * name and description and marking the row whose pay type code equals the stored selected code.
 * The selected code comes from the constructor's selectedPay and can be changed later through
 * setSelectedPayCode, which redraws the visible rows. getView inflates list_item_pay only when no
 * recycled row is passed in. It caches the row's child views in a ViewHolder2 stored as the row's
 * tag. It then sets every cached view again, so a recycled row keeps nothing from the position it
 * showed before.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.PayTypeModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;

import java.util.ArrayList;

/**
 * 支付方式列表的适配器
 */
public class PayTypeAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    public Context context;
    /**
     * Kept by reference and never null-checked, so it must be non-null before the list asks for
     * getCount, which calls size() on it.
     */
    private ArrayList<PayTypeModel> payTypes;
    private ImageLoader imageLoader;
    /**
     * An empty code means no row is marked; getView checks for emptiness before comparing.
     */
    private String selectedPayCode = "";

    public void setSelectedPayCode(String selectedPayCode) {
        this.selectedPayCode = selectedPayCode;
        // Asks the list to call getView again so each row's select mark matches the new code.
        notifyDataSetChanged();
    }

    public ArrayList<PayTypeModel> getPayTypes() {
        return payTypes;
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return getPayTypeAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position itself, so an id names a slot in the list rather than a
        // particular pay type.
        return i;
    }

    public PayTypeModel getPayTypeAt(int position) {
        return payTypes.get(position);
    }

    public PayTypeAdapter2(Context context, ArrayList<PayTypeModel> payTypes, PayTypeModel selectedPay) {
        this.payTypes = payTypes;
        this.context = context;
        // A null selectedPay leaves the code empty, so no row starts selected.
        if (selectedPay != null) {
            this.selectedPayCode = selectedPay.getPayTypeCode();
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        ViewHolder2 holder;
        PayTypeModel payType = getPayTypeAt(i);

        if (view == null) {
            view = inflater.inflate(R.layout.list_item_pay, null);
            holder = new ViewHolder2();

            holder.logoView = (ImageView) view.findViewById(R.id.ivPayLogo);
            holder.payTypeView = (TextView) view.findViewById(R.id.txtPayType);
            holder.extrasView = (TextView) view.findViewById(R.id.txtPayExtras);
            holder.selectView = (IcoView) view.findViewById(R.id.select);
            holder.lineView = view.findViewById(R.id.line);
            view.setTag(holder);

        } else {
            holder = (ViewHolder2) view.getTag();
        }

        String imageUrl = payType.getIcon();
        // A recycled row may still hold the previous row's icon, so an empty URL clears the
        // drawable instead of leaving the image as it was.
        if(StringUtil.strIsNotEmpty(imageUrl)){
            AppViewUtil.displayImage(holder.logoView, imageUrl);
        } else {
            holder.logoView.setImageDrawable(null);
        }

        holder.payTypeView.setText(payType.getPayType());
        holder.extrasView.setText(payType.getPayTypeDesc());

        // The color string only decides which color is used: any non-empty value gives the theme's
        // main_color, and an empty or null value gives gray_9. The string's own value is never
        // applied.
        if (StringUtil.strIsNotEmpty(payType.getPayTypeDescColor())) {
            holder.extrasView.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
        } else {
            holder.extrasView.setTextColor(context.getResources().getColor(R.color.gray_9));
        }

        // The emptiness check keeps a row whose own code is empty from being marked when nothing
        // is selected.
        if (!TextUtils.isEmpty(selectedPayCode) && selectedPayCode.equals((payType.getPayTypeCode()))) {
            holder.selectView.setSelect(true);
        } else {
            holder.selectView.setSelect(false);
        }
        // Hides the divider only under the final row. For example, with three entries only the row
        // at i == 2 loses its line. Every other row sets it back to visible, because a recycled
        // view may have been the last row before.
        if (i == getCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public static class ViewHolder2 {
        TextView payTypeView;
        TextView extrasView;
        ImageView logoView;
        IcoView selectView;
        View lineView;
    }

}
