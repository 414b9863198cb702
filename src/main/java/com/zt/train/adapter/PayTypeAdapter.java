package com.zt.train.adapter;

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
import com.zt.train.R;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {
	private ArrayList<T6PayTypeModel> payTypes;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	public Context context;

    public PayTypeAdapter(Context context, ArrayList<T6PayTypeModel> payTypes){
    	// The caller's list is kept by reference, so edits to it appear after
    	// notifyDataSetChanged.
    	this.payTypes = payTypes;
    	this.context = context;
    	inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    	imageLoader = ImageLoader.getInstance(context);
    }
    @Override
	public int getCount() {
		return payTypes.size();
	}

	/**
	 * No bounds check, unlike the order adapter's clamped lookup.
	 */
	public T6PayTypeModel getPayType(int position) {
		return payTypes.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getPayType(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T6PayTypeModel payType = getPayType(position);
		PayTypeViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_t6_pay, null);
			holder = new PayTypeViewHolder();
			holder.bankNameView = (TextView) convertView.findViewById(R.id.txtBank);
			holder.tagView = (TextView) convertView.findViewById(R.id.txtTag);
			holder.bankImageView = (ImageView) convertView.findViewById(R.id.imgBank);
			convertView.setTag(holder);
		}else{
			holder = (PayTypeViewHolder) convertView.getTag();
		}
		String payTypeIcon = payType.getPayTypeIcon();
		
		// An empty icon value clears the image, so a reused row does not keep the previous
		// method's icon.
		if (StringUtil.strIsNotEmpty(payTypeIcon)) {
			if (payTypeIcon.startsWith("local://")) {
				holder.bankImageView.setImageResource(ThemeUtil.getResourcesID(context, payTypeIcon));
			} else {
				imageLoader.display(holder.bankImageView, payTypeIcon);
			}
		} else {
			holder.bankImageView.setImageDrawable(null);
		}
		// Hidden when the tag is empty, and shown again on a reused row when the next method has
		// one.
		if(StringUtil.strIsNotEmpty(payType.getTag())){
			holder.tagView.setText(payType.getTag());
			holder.tagView.setVisibility(View.VISIBLE);
		}else{
			holder.tagView.setVisibility(View.GONE);
		}
		holder.bankNameView.setText(payType.getPayType());
		return convertView;
	}
	public static class PayTypeViewHolder {
		TextView bankNameView;
		TextView tagView;
		ImageView bankImageView;
	}

}
