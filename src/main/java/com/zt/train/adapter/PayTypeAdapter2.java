/*
 * Binds a list of PayTypeModel entries to list rows, each showing a logo loaded from a URL, a
 * name, an optional description and a divider. getView inflates a row once and caches its child
 * views in a PayTypeHolder stored as the view tag. On recycled rows it reads the holder back and
 * overwrites every field, so no state carries over from the previous row.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.PayTypeModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StringUtil;
import com.zt.train.R;

import java.util.ArrayList;

public class PayTypeAdapter2 extends BaseAdapter {

	public Context context;
	private LayoutInflater inflater;
	private ArrayList<PayTypeModel> payTypes=new ArrayList<PayTypeModel>();
	
	public PayTypeAdapter2(Context context,ArrayList<PayTypeModel> payTypes) {
		super();
		// Keeps the caller's list itself rather than a copy, so changes to it appear after
		// notifyDataSetChanged; a null list makes getCount throw.
		this.payTypes =payTypes;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return payTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return getPayType(position);
	}
	
	public PayTypeModel getPayType(int position){
		return payTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayTypeHolder viewHolder=null;
		PayTypeModel model = this.getPayType(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_train_pay, null);
			
			viewHolder=new PayTypeHolder();
			
			viewHolder.logo=(ImageView)convertView.findViewById(R.id.ivPayLogo);
			viewHolder.typeName=(TextView)convertView.findViewById(R.id.txtPayType);
			viewHolder.extras=(TextView)convertView.findViewById(R.id.txtPayExtras);
			viewHolder.divider = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (PayTypeHolder) convertView.getTag();
		}
        String iconUrl = model.getIcon();
        if(StringUtil.strIsNotEmpty(iconUrl)){
			AppViewUtil.displayImage(viewHolder.logo,iconUrl);
		} else {
			// Cleared explicitly because a recycled row would otherwise keep the previous row's
			// logo.
			viewHolder.logo.setImageDrawable(null);
		}
		viewHolder.typeName.setText(model.getPayType());
		viewHolder.extras.setText(model.getPayTypeDesc());

		if(StringUtil.strIsEmpty(model.getPayTypeDesc()))
			viewHolder.extras.setVisibility(View.GONE);
		else
			viewHolder.extras.setVisibility(View.VISIBLE);

		// Only whether the color string is empty matters here: non-empty selects the orange
		// resource, empty selects the gray one.
		if(StringUtil.strIsNotEmpty(model.getPayTypeDescColor()))//改变文案颜色
			viewHolder.extras.setTextColor(context.getResources().getColor(R.color.orange));
		else
			viewHolder.extras.setTextColor(context.getResources().getColor(R.color.gray_9));

		// Hides the divider on the last row only; with three items, position 2 gives 2 + 1 == 3,
		// so the divider is gone.
		if((position + 1) == getCount() )
			viewHolder.divider.setVisibility(View.GONE);
		else
			viewHolder.divider.setVisibility(View.VISIBLE);

		return convertView;
	}
	
	public static class PayTypeHolder {
		ImageView logo;
		TextView typeName;
		TextView extras;
		View divider;
	}

}
