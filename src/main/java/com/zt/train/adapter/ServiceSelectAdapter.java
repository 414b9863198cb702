/*
 * Lists purchasable service packages, each row showing a title, price text, optional subtitle, tag
 * chips and a check box. The box reflects the model's own selected flag. The adapter keeps no
 * selection state: a row tap passes the package to ServiceClickListener and then to
 * onItemSelected, an empty hook subclasses may override. A changed flag appears only after
 * notifyDataSetChanged, and the info image opens a web page from the package's info title and URL.
 */
package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.ServiceItemModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ViewHolder;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;

public class ServiceSelectAdapter extends BaseAdapter {

    private ArrayList<ServiceItemModel> services = new ArrayList<>();

    public ServiceClickListener listener;
    private Context context;
    private LayoutInflater inflater;

    public ServiceSelectAdapter(Context context, ArrayList<ServiceItemModel> services, ServiceClickListener listener) {
        this.listener = listener;
        this.context = context;
        // The list is held by reference, and getServices returns the same reference, so edits made
        // through it show up after notifyDataSetChanged.
        this.services = services;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ArrayList<ServiceItemModel> getServices() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ServiceItemModel service = (ServiceItemModel) getItem(position);

        // Rows are recycled, so every child view's text, visibility and tags are reset on each
        // bind below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_select_service, null);
        }
        final IcoView checkBox = (IcoView) ViewHolder.get(convertView, R.id.chk_service);
        TextView txtName = (TextView) ViewHolder.get(convertView, R.id.txt_service_name);
        TextView txtPrice = (TextView) ViewHolder.get(convertView, R.id.txt_service_price);
        LinearLayout layTag = (LinearLayout) ViewHolder.get(convertView, R.id.layTag);
        ImageView imgDesc = (ImageView) ViewHolder.get(convertView, R.id.img_desc);
        TextView txtDesc = (TextView) ViewHolder.get(convertView, R.id.txt_desc);

        String strDesc = service.getPackageSubTitle();
        // Visibility is set in both branches because a recycled row may carry the previous
        // package's state.
        if (StringUtil.strIsEmpty(strDesc)) {
            txtDesc.setVisibility(View.GONE);
        } else {
            txtDesc.setVisibility(View.VISIBLE);
            txtDesc.setText(strDesc);
        }
        // The box ignores taps; the row's click listener handles the whole row.
        checkBox.setOnclickable(false);
        txtName.setText(service.getPackageTitle());
        txtPrice.setText(service.getPackageRightTitle());
        if (service.isSelected()) {
            checkBox.setSelect(true);
        } else {
            checkBox.setSelect(false);
        }

        // Tags from the row's previous package are removed before new chips are added.
        layTag.removeAllViews();
        String packageTag = service.getPackageTag();
        if (!TextUtils.isEmpty(packageTag)) {
            // Tags are comma-separated; for example, "A,B" yields two orange chips, A then B.
            String[] tags = packageTag.split(",");
            for (String tag:tags) {
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.bg_orange_oval);
                // Padding and the margin below are raw pixels, while setTextSize(10) is in scaled
                // pixels.
                textView.setPadding(8, 0, 8, 0);
                textView.setTextSize(10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(8,0, 0, 0);
                textView.setLayoutParams(params);
                textView.setText(tag);
                layTag.addView(textView);
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the subclass hook; listener must be non-null.
                listener.onServiceClick(service);
                onItemSelected(service);
            }
        });

        imgDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrainNavigator.openWebPage(context, service.getPackageInfoTitle(), service.getPackageInfoUrl());
            }
        });

        return convertView;
    }

    /**
     * Does nothing by default, so the row click only notifies the listener unless a subclass
     * overrides this.
     */
    protected void onItemSelected(ServiceItemModel service) {

    }

    public interface ServiceClickListener {
        public void onServiceClick(ServiceItemModel service);
    }
}
