package com.zt.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;

import java.util.ArrayList;

/**
 * 
 * 描述：支付方式Adapter
 */
public class PayListAdapter extends BaseAdapter {
	public Context context;
	private LayoutInflater mInflater;
	private ArrayList<T6PayTypeModel> payModels;
	private ImageLoader imageLoader;

	public PayListAdapter(Context context, ArrayList<T6PayTypeModel> payModels) {
		this.payModels = payModels;
		this.context = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The loader is fetched once per adapter and reused for every row's icon.
		imageLoader = ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		// The caller's list is held by reference, so a null list makes this throw.
		return payModels.size();
	}

	@Override
	public T6PayTypeModel getItem(int position) {
		return payModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final T6PayTypeModel bean = getItem(position);
		// On first use the row is inflated and its views are cached in the holder; recycled rows
		// read the holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.list_item_base_hotel_pay, null);
			holder = new ViewHolder();
			holder.txtPayType = (TextView) convertView
					.findViewById(R.id.txtBank);
			holder.txtTag = (TextView) convertView.findViewById(R.id.txtTag);
			holder.imgBank = (ImageView) convertView.findViewById(R.id.imgBank);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String imageUrl = bean.getPayTypeIcon();
		if (StringUtil.strIsNotEmpty(imageUrl)) {
			if (imageUrl.startsWith("local://")) {
				holder.imgBank.setImageResource(ThemeUtil.getResourcesID(
						context, imageUrl));
			} else {
				imageLoader.display(holder.imgBank, imageUrl);
			}
		} else {
			// An empty icon clears the image, so a recycled row does not keep the previous
			// method's icon.
			holder.imgBank.setImageDrawable(null);
		}
		// The tag label is shown only when the tag is non-empty and is hidden otherwise, which
		// again clears anything left by a recycled row.
		if(StringUtil.strIsNotEmpty(bean.getTag())){
			holder.txtTag.setText(bean.getTag());
			holder.txtTag.setVisibility(View.VISIBLE);
		}else{
			holder.txtTag.setVisibility(View.GONE);
		}
		
		holder.txtPayType.setText(bean.getPayType());
		
		return convertView;
	}

	public static class ViewHolder {
		ImageView imgBank;
		TextView txtPayType;
		TextView txtTag;
	}
}
