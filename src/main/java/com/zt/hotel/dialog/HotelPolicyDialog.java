/*
 * Shows a full-screen list of policy entries. Each entry is a title and an HTML-rendered content
 * text, stacked in a padded vertical LinearLayout that the constructor builds and sets as the
 * content view. setPolicyList copies the data and marks it dirty, and onStart rebuilds the rows
 * only when that mark is set. Any tap on the container closes the dialog.
 */
package com.zt.hotel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.base.utils.ThemeUtil;
import com.zt.hotel.model.HotelPolicyModel;

import java.util.ArrayList;
import java.util.List;

public class HotelPolicyDialog extends Dialog implements View.OnClickListener {
    /**
     * Starts true so the first show builds the rows.
     */
    private boolean needsRefresh = true;
    private final List<HotelPolicyModel> policyList = new ArrayList<>();
    private final LayoutInflater inflater;
    final int margin;
    final int mainColor;
    private final LinearLayout container;

    public HotelPolicyDialog(Context context) {
        super(context, com.zt.base.R.style.Common_Dialog);
        WindowManager.LayoutParams layoutParams = super.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        mainColor = ThemeUtil.getAttrsColor(context, R.attr.main_color);
        inflater = LayoutInflater.from(context);

        container = new LinearLayout(context);
        // These very large minimum sizes make the container take all the room its parent allows,
        // so a tap anywhere lands on it.
        container.setMinimumHeight(Integer.MAX_VALUE / 4);
        container.setMinimumWidth(Integer.MAX_VALUE / 4);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.parseColor(""));
        container.setOnClickListener(this);
        // The same margin_12 size serves as the container padding and as each row's top margin.
        margin = context.getResources().getDimensionPixelSize(R.dimen.margin_12);
        container.setPadding(margin, margin, margin,margin);

        setContentView(container);
    }

    /**
     * Returns the live list; changes made through it do not set needsRefresh, so they appear only
     * after a later setPolicyList.
     */
    public List<HotelPolicyModel> getPolicyList() {
        return policyList;
    }

    /**
     * Copies the data, so later changes to the caller's list do not reach the dialog.
     */
    public void setPolicyList(List<HotelPolicyModel> data) {
        policyList.clear();
        if(data != null)
            policyList.addAll(data);
        needsRefresh = true;
    }

    private void refreshItems() {
        container.removeAllViews();
        for (HotelPolicyModel itemModel : policyList)
            container.addView(createPolicyView(itemModel));
    }

    private View createPolicyView(HotelPolicyModel policyModel) {
        // Inflating against the container without attaching gives the row LinearLayout params,
        // which are MarginLayoutParams, so the top margin below takes effect.
        View itemView = inflater.inflate(R.layout.layout_title_content_vertical, container, false);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = margin;
        }

        String queryTitle = policyModel.getTitle();
        String queryContent = policyModel.getContent();

        TextView title = (TextView) itemView.findViewById(R.id.title_content_title);
        TextView content = (TextView) itemView.findViewById(R.id.title_content_content);

        // Titles use the theme's main colour at 16sp and content uses white at 14sp.
        setTextOrHide(title, queryTitle, mainColor, 16);
        setTextOrHide(content, queryContent, Color.WHITE, 14);


        return itemView;
    }

    /**
     * Empty or null text hides the view with GONE, so it takes no space. Otherwise the text is
     * parsed as HTML.
     */
    private void setTextOrHide(TextView title, CharSequence queryTitle, int mainColor, int fontSize) {
        if (TextUtils.isEmpty(queryTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setTextColor(mainColor);
            title.setTextSize(fontSize);
            title.setText(Html.fromHtml(queryTitle.toString()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needsRefresh) {
            refreshItems();
            // Cleared after the rebuild, so showing the dialog again with unchanged data keeps the
            // existing rows.
            needsRefresh = false;
        }
    }

    @Override
    public void onClick(View v) {
        super.dismiss();
    }
}
