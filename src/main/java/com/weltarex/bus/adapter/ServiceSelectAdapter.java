/*
 * Shows a single-choice list of add-on services, each with a check icon, name, price, optional
 * description and an optional info image. Tapping a row first reports the service to the
 * ServiceSelectListener, then marks it as the only selected service by ServiceID and refreshes.
 * Tapping the info image opens the service's description URL through BusNavigator. The list is
 * kept by reference, so the selection flags set here change the caller's models, which getServices
 * also returns.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.ServiceModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.model.WebDataModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ViewHolder;

import java.util.ArrayList;

public class ServiceSelectAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<ServiceModel> services = new ArrayList<ServiceModel>();
	private Context context;

	/**
	 * Called without a null check when a row is tapped, so it must be set before any tap.
	 */
	public ServiceSelectListener listener;

	public ServiceSelectAdapter(Context context, ArrayList<ServiceModel> services, ServiceSelectListener listener) {
		this.listener = listener;
		this.context = context;
		this.services = services;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ArrayList<ServiceModel> getServices() {
		return services;
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ServiceModel service = (ServiceModel) getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_bus_select_service, null);
		}
		// Row views are looked up through ViewHolder.get on each bind instead of through a holder
		// class stored in the adapter.
		IcoView chk = ViewHolder.get(convertView, R.id.chk_service);
		TextView name = ViewHolder.get(convertView, R.id.txt_service_name);
		TextView price = ViewHolder.get(convertView, R.id.txt_service_price);
		ImageView img = ViewHolder.get(convertView, R.id.img_desc);
		View line = ViewHolder.get(convertView, R.id.line);
		TextView desc = ViewHolder.get(convertView, R.id.txt_desc);
		final String descUrl = service.getServiceDescUrl();
		// The info image appears only when a description URL exists, so its click handler can open
		// the page without checking the URL again.
		if (StringUtil.strIsNotEmpty(descUrl)) {
			img.setVisibility(View.VISIBLE);
		} else {
			img.setVisibility(View.GONE);
		}
		String serviceDesc = service.getServiceDesc();
		// The separator line and the description are shown or hidden together, based on whether
		// the service has a description.
		if (StringUtil.strIsEmpty(serviceDesc)) {
			line.setVisibility(View.GONE);
			desc.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
			desc.setVisibility(View.VISIBLE);
			desc.setText(serviceDesc);
		}
		chk.setOnclickable(false);
		name.setText(service.getName());
		// An amount of 0 or below shows no price; a positive amount goes through
		// PubFun.subZeroAndDot into the ¥…/份 pattern.
		int temp = service.getAmount();
		if (temp > 0) {
			price.setText(String.format("¥%s/份", PubFun.subZeroAndDot(temp)));
		} else {
			price.setText("");
		}
		if (service.isSelected()) {
			chk.setSelect(true);
		} else {
			chk.setSelect(false);
		}
		// Both click listeners are bound again on each bind, so they capture the current row's
		// service and URL after recycling.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebDataModel dataModel = new WebDataModel(service.getServiceDescTitle(), descUrl);
				BusNavigator.openBrowserDefault(context, dataModel);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before the flags change, so during the callback the list still
				// shows the previous selection.
				listener.onServiceSelected(service);
				selectService(service);
			}
		});

		return convertView;
	}

	/**
	 * Keeps a single selection: every entry is compared with the tapped service by ServiceID, so
	 * each listed service needs a non-null ID.
	 */
	protected void selectService(ServiceModel serviceSel) {
		for (ServiceModel service : services) {
			if (service.getServiceID().equals(serviceSel.getServiceID())) {
				service.setSelected(true);
			} else {
				service.setSelected(false);
			}
		}
		notifyDataSetChanged();
	}

	public interface ServiceSelectListener {
		void onServiceSelected(ServiceModel serviceModel);
	}

}
