/*
 * List adapter for add-on products, each shown with a price, an optional tag, a detail icon and an
 * on/off switch. The list of selected products starts with every product already marked selected
 * in the data. Each toggle of a switch updates both that list and the product's own flag, and then
 * reports the whole list to the listener.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import com.zt.base.model.flight.AdditionalProductModel;
import com.zt.base.uc.SwitchButton;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.List;

public class FlyInsuranceAdapter extends CommonAdapter {

    /**
     * Kept in step with each product's selected flag, with no duplicates, and passed to the
     * listener as this same list object.
     */
    private List<AdditionalProductModel> selectedProducts = new ArrayList<>();

    private OnInsuranceListener listener;

    public FlyInsuranceAdapter(Context context, List<AdditionalProductModel> data,
                               int itemLayoutId, OnInsuranceListener listener) {
        super(context, data, itemLayoutId);
        this.listener = listener;
        // The data must be non-null because it is iterated here, and products already marked
        // selected start out in the selection.
        for (AdditionalProductModel product: data) {
            if (product.isSelected()) {
                selectedProducts.add(product);
            }
        }
    }

    @Override
    protected void convert(final CommonViewHolder helper, Object item) {
        bindProduct(helper, (AdditionalProductModel) item);
    }

    protected void bindProduct(final CommonViewHolder helper, final AdditionalProductModel product) {
        helper.setText(R.id.txtFlyInsuName, product.getProductName());
        // The price text is a yen sign, then the price after PubFun.subZeroAndDot, then "/" and
        // the unit.
        helper.setText(R.id.txtFlyInsuPrice, "\u00A5"+PubFun.subZeroAndDot(product.getPrice())+"/"+product.getUnit());
        if (StringUtil.strIsNotEmpty(product.getIconUrl())) {
            helper.setImageUrl(R.id.icoFlyInsu, product.getIconUrl());
        } else {
            // When no icon URL is given, the icon falls back to the drawable that the current
            // theme supplies for ico_flight_insurance.
            helper.setImageResource(R.id.icoFlyInsu, ThemeUtil.getAttrsId(mContext,R.attr.ico_flight_insurance));
        }

        if (StringUtil.strIsNotEmpty(product.getTag())) {
            // The tag is parsed as HTML, so markup in it is rendered rather than shown as text.
            helper.setText(R.id.txtFlyTag, Html.fromHtml(product.getTag()));
            helper.setVisible(R.id.txtFlyTag,true);
        } else {
            helper.setVisible(R.id.txtFlyTag,false);
        }

        if (StringUtil.strIsNotEmpty(product.getDescriptionUrl())) {
            helper.setVisible(R.id.icoFlyInsuDetail,true);
        } else {
            helper.setVisible(R.id.icoFlyInsuDetail,false);
        }
        // The click handler is attached even when the detail icon is hidden. The listener is
        // called without a null check, so it must be non-null.
        helper.setOnClickListener(R.id.icoFlyInsuDetail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(product);
            }
        });

        SwitchButton sbtnFlyInsu = (SwitchButton) helper.getView(R.id.sbtnFlyInsu);
        if (product.isSelected()) {
            // The switch is set from the product's flag before this binding's listener is
            // attached.
            sbtnFlyInsu.setChecked(true,false);
        } else {
            sbtnFlyInsu.setChecked(false,false);
        }
        sbtnFlyInsu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The contains checks stop duplicate adds and repeat removals, so the product's
                // flag changes only when the list actually changes.
                if (isChecked) {
                    if (!selectedProducts.contains(product)) {
                        selectedProducts.add(product);
                        product.setSelected(true);
                    }
                } else {
                    if (selectedProducts.contains(product)) {
                        selectedProducts.remove(product);
                        product.setSelected(false);
                    }
                }
                // Called on every switch change, even one that left the list as it was, and always
                // with the full current selection.
                listener.onSelectionChanged(selectedProducts);
            }
        });
    }

    public interface OnInsuranceListener {
        void onDetailClick(AdditionalProductModel product);//点击保险详情
        void onSelectionChanged(List<AdditionalProductModel> selectedProducts);
    }
}
