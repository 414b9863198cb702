/*
 * Binds a list of passengers to reused rows that show name, type and passport code, with the check
 * icon hidden. A child-ticket passenger with no passport code shows the birth value followed by a
 * red prompt to add details. The divider is hidden on the last row. Tapping a row's "more" area
 * reports that row's position to the item click listener. setPassengers replaces the list and
 * redraws.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.ViewHolder;

import java.util.ArrayList;

/**
 * 乘客选择适配器
 */
public class PassengerSelectAdapter extends BaseListAdapter<PassengerModel>
{

	public OnItemClickListener itemClickListener;
	public OnAddPassengerListener addPassengerListener;
	
	public PassengerSelectAdapter(Context context, OnAddPassengerListener onAddPassengerListener)
	{
		super(context);
		this.addPassengerListener = onAddPassengerListener;
	}
	
	public void setPassengers(ArrayList<PassengerModel> passengers)
	{
		items = passengers;
		notifyDataSetChanged();
	}
	
	public void setItemClickListener(OnItemClickListener itemClickListener)
	{
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final PassengerModel item = getItem(position);

		// A reused row keeps the previous binding's state, so every visible property below is set
		// on each call, not only when the row is inflated.
		if (convertView == null)
		{
			convertView = inflater.inflate(
					R.layout.list_item_select_passenger, null);
		}
		
		IcoView chkPassenger = ViewHolder.get(convertView, R.id.chk_passenger_ex);
		TextView txtName = ViewHolder.get(convertView, R.id.txtName);
		TextView txtType = ViewHolder.get(convertView, R.id.txtType);
		TextView txtPassportId  = ViewHolder.get(convertView, R.id.txtPassprtId);
		LinearLayout lyMore = ViewHolder.get(convertView, R.id.lyMore);
		
		View line = ViewHolder.get(convertView, R.id.line);

		chkPassenger.setVisibility(View.GONE);
		chkPassenger.setOnclickable(false);
		txtName.setText(item.getPassengerName());
		txtType.setText(item.getPassengerType());

		// The type is compared as an exact string. Any other type shows its passport code as it
		// is, even when that code is empty.
		if (item.getPassengerType().equals("儿童票"))
		{
			if (StringUtil.strIsNotEmpty(item.getPassportCode()))
			{
				txtPassportId.setText(item.getPassportCode());
			}
			else
			{
				// Html.fromHtml parses the appended font tag, so the prompt appears in red after
				// the birth value.
				txtPassportId.setText(Html.fromHtml(item.getPassengerBirth() + "<font color='#FF0000'> 请补充相关信息！</font>"));
			}
		}
		else
		{
			txtPassportId.setText(item.getPassportCode());
		}
		
		chkPassenger.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
		
		txtName.setTextColor(context.getResources().getColor(R.color.gray_6));
		txtType.setTextColor(context.getResources().getColor(R.color.gray_6));
		txtPassportId.setTextColor(context.getResources().getColor(R.color.gray_6));
		
		convertView.setClickable(true);
		lyMore.setVisibility(View.VISIBLE);
		// For example, with five passengers only position 4 hides its divider.
		if (position==items.size()-1){
			line.setVisibility(View.GONE);
		}else{
			line.setVisibility(View.VISIBLE);
		}
		// A new listener is created on each bind and captures this call's final position, so a
		// reused row reports its current position. itemClickListener must be set before a tap,
		// because it is called without a null check.
		lyMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				itemClickListener.onItemClick(position);
			}
		});
		return convertView;
	}
	
	public interface OnAddPassengerListener
	{
		void onAddPassenger();
	}
	
	public interface OnItemClickListener
	{
		void onItemClick(int position);
	}

}
