/*
 * Previews the first two hotel policies under a fixed heading, and a tap anywhere on the row opens
 * HotelPolicyDialog with the full list. The dialog is created on first tap and reused after that.
 * It gets the current data each time it is shown, so it reflects the latest list.
 */
package com.zt.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.UmengShareUtil;
import com.zt.hotel.R;
import com.zt.hotel.dialog.HotelPolicyDialog;
import com.zt.hotel.model.HotelPolicyModel;

import java.util.List;

public class PolicyAdapter extends BaseSectionAdapter<List<HotelPolicyModel>> implements View.OnClickListener {

    private HotelPolicyDialog policyDialog;

    public PolicyAdapter(Context context) {
        // Starts with null data, so getGroupSize returns 0 until a list is supplied.
        this(context, null);
    }

    public PolicyAdapter(Context context, List<HotelPolicyModel> data) {
        super(context, data);
    }

    @Override
    public int getGroupSize() {
        return PubFun.isEmpty(data) ? 0 : 1;
    }

    @Override
    void bindView(int groupPosition, int childPosition, View convertView,
            BaseSectionAdapter<List<HotelPolicyModel>>.ViewHolderCache holder, boolean isHttpUrl) {
        // The whole row is the tap target, not the individual policy items.
        convertView.setOnClickListener(this);
        AppViewUtil.setText(convertView, R.id.hotel_policy_item_title, "酒店政策");
        int dataSize = PubFun.isEmpty(data) ? 0 : data.size();
        View item1 = convertView.findViewById(R.id.hotel_policy_item_1);
        View item2 = convertView.findViewById(R.id.hotel_policy_item_2);
        // Example: three policies show items 0 and 1, and one policy hides the second slot.
        if (dataSize > 1) {
            item1.setVisibility(View.VISIBLE);
            item2.setVisibility(View.VISIBLE);
            bindPolicyItem(item1, data.get(0));
            bindPolicyItem(item2, data.get(1));
        } else if (dataSize > 0) {
            item1.setVisibility(View.VISIBLE);
            item2.setVisibility(View.GONE);
            bindPolicyItem(item1, data.get(0));
        } else {
            item1.setVisibility(View.GONE);
            item2.setVisibility(View.GONE);
        }
    }

    private void bindPolicyItem(View view, HotelPolicyModel policy) {
        String title = policy.getTitle();
        String content = policy.getContent();
        TextView titleText = (TextView) view.findViewById(R.id.title_content_title);
        TextView contentText = (TextView) view.findViewById(R.id.title_content_content);
        setHtmlText(titleText, title);
        setHtmlText(contentText, content);
    }

    private void setHtmlText(TextView view, String str) {
        // A null or empty string hides that TextView rather than leaving a blank line; otherwise
        // the text is parsed as HTML so any markup in the policy renders.
        if (TextUtils.isEmpty(str)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(Html.fromHtml(str));
        }
    }

    @Override
    public int getGroupType2() {
        return R.layout.layout_hotel_detail_policy_item;
    }

    /**
     * The dialog is built once on the first tap and reused on later taps.
     */
    private void ensureDialog() {
        if (policyDialog == null) {
            policyDialog = new HotelPolicyDialog(context);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown only when the context is an Activity; with any other context the tap
        // is ignored and no event is logged.
        if (context instanceof Activity) {
            ensureDialog();
            policyDialog.setPolicyList(data);
            policyDialog.show();
            UmengShareUtil.addUmentEventWatch(v.getContext(),"JD_jdpd");
        }
    }
}
