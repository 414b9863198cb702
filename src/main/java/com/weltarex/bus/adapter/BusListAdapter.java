/*
 * Binds bus-shift models to list rows laid out by position: an optional header model, then a
 * primary list, then a secondary list, with a mode that hides the primary list. The setters copy
 * the lists and cache their sizes, and getCount and getModel work out every position from those
 * cached counts. getView inflates or reuses a row and styles it from the model's ticket style,
 * bookable flag, way-station flag and service tags. User actions go out through BusItemListener,
 * and callers must refresh the list themselves after using the data setters, because none of them
 * call notifyDataSetChanged.
 */
package com.weltarex.bus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltarex.bus.BusSelectActivity;
import com.weltarex.bus.R;
import com.weltarex.bus.helper.CommonUtil;
import com.weltarex.bus.model.BusModel;
import com.weltarex.bus.model.ProductPackageModel;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseActivity;
import com.zt.base.model.WebDataModel;
import com.zt.base.uc.ExpandableLayoutItem;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;

import java.util.ArrayList;

/**
 * The layout inflater, the context and the items list used by collapseExpanded come from
 * BaseListAdapter, not from the fields declared here.
 */
public class BusListAdapter extends BaseListAdapter {
    /**
     * Both lists hold shallow copies made by the setters, so clear() empties the adapter's copies
     * and leaves the caller's lists as they were.
     */
    private ArrayList<BusModel> primaryModels;
    private ArrayList<BusModel> secondaryModels;
    private BusModel headerModel;
    /**
     * Always 0 or 1, and kept in step with headerModel by setHeaderModel and clear().
     */
    private int headerCount;
    /**
     * Cached sizes taken at set time; row positions and getCount depend on these values, not on
     * the lists' current sizes.
     */
    private int primaryCount;
    private int secondaryCount;
    /**
     * When true, the primary models are skipped entirely and the secondary models follow the
     * header directly.
     */
    private boolean secondaryOnly;
    /**
     * Can stay null; onBook and onPackageBook are called on it without a check, unlike
     * onItemClick2 and onClear.
     */
    private BusItemListener listener;

    public boolean isSecondaryOnly() {
        return secondaryOnly;
    }

    /**
     * This is the only setter that refreshes the list itself, because switching modes changes both
     * the count and the position mapping.
     */
    public void setSecondaryOnly(boolean secondaryOnly) {
        this.secondaryOnly = secondaryOnly;
        notifyDataSetChanged();
    }

    public BusListAdapter(Context context) {
        super(context);
    }

    @Override
    public void clear() {
        // The lists are emptied in place and nulls are tolerated, since neither list exists until
        // its setter has run once.
        if (primaryModels != null) {
            primaryModels.clear();;
        }
        if (secondaryModels != null)
            secondaryModels.clear();
        headerModel = null;
        headerCount = 0;
        primaryCount = 0;
        secondaryCount = 0;
    }

    /**
     * Passing null removes the header, and every later position then moves up by one.
     */
    public void setHeaderModel(BusModel headerModel) {
        this.headerModel = headerModel;
        headerCount = headerModel != null ? 1 : 0;
    }

    public void setSecondaryModels(ArrayList<BusModel> secondaryModels) {
        // The clone copies only the list, so the BusModel objects stay shared with the caller and
        // changes such as setExpandableOpen are seen on both sides.
        if (secondaryModels != null)
            this.secondaryModels = (ArrayList<BusModel>) secondaryModels.clone();
        else
            this.secondaryModels = new ArrayList<>();
        // A null argument stores an empty list and gives a count of 0, so getModel never meets a
        // null secondary list once this setter has run.
        secondaryCount = secondaryModels != null ? secondaryModels.size() : 0;
    }

    public void setPrimaryModels(ArrayList<BusModel> primaryModels) {
        if (primaryModels != null)
            this.primaryModels = (ArrayList<BusModel>) primaryModels.clone();
        else
            this.primaryModels = new ArrayList<>();
        // The count is read from the argument, which matches the clone's size at this moment.
        primaryCount = primaryModels != null ? primaryModels.size() : 0;
    }

    // Positions run: optional header, then primary models (unless secondary only), then secondary models
    public BusModel getModel(int i) {

        // Example with a header, 3 primary and 2 secondary models: position 0 is the header,
        // positions 1–3 map to primary 0–2, and positions 4–5 map to secondary 4−(1+3)=0 and 1. In
        // secondary-only mode, position 1 maps to secondary 0.
        return isSecondaryOnly() ? (i == 0 && headerCount == 1 ? headerModel : secondaryModels.get(i - headerCount))
                : (i == 0 && headerCount == 1 ? headerModel : i < headerCount + primaryCount ? primaryModels.get(i - headerCount) : (secondaryModels != null ? secondaryModels.get(i - (headerCount + primaryCount)) : null));
    }

    @Override
    public int getCount() {

        // These counts are set by the setters, not read from the live lists. clear() empties
        // the lists and resets the counts to 0.
        return isSecondaryOnly() ? secondaryCount + headerCount : primaryCount + secondaryCount + headerCount;
    }

    @Override
    public Object getItem(int position) {

        // Returns the BusModel for the position, or null in the one case where getModel falls back
        // to null.
        return getModel(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every property set below must be set on both branches. Otherwise a
        // reused row keeps the look of the model it showed last.
        ViewHolder2 holder;
        final BusModel model = getModel(position);

        // The holder is stored as the view's tag, so the findViewById lookups run only once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_bus_select, null);
            holder = new ViewHolder2();
            holder.couponIcon = (ImageView)convertView.findViewById(R.id.ivBusCouponIcon);
            holder.layoutItem = (ExpandableLayoutItem)convertView.findViewById(R.id.layoutItem);
            holder.fromTimeText = (TextView)convertView.findViewById(R.id.txtFromTime);
            holder.signText = (TextView)convertView.findViewById(R.id.txtSign);
            holder.totalPriceText = (TextView)convertView.findViewById(R.id.txtTotalPrice);
            holder.fromStationText = (TextView)convertView.findViewById(R.id.txtFromStation);
            holder.toStationText = (TextView)convertView.findViewById(R.id.txtToStation);
            holder.ticketStatusText = (TextView)convertView.findViewById(R.id.txtTicketStatus);
            holder.busTypeText = (TextView)convertView.findViewById(R.id.txtBusType);
            holder.busTypeIcon = (ImageView)convertView.findViewById(R.id.ivBusType);
            holder.startText = (TextView)convertView.findViewById(R.id.txtStart);
            holder.comfortIcon = (ImageView)convertView.findViewById(R.id.ivComfort);
            holder.headerLayout = (LinearLayout)convertView.findViewById(R.id.layHeader);
            holder.bookButton = (Button)convertView.findViewById(R.id.btnBusBook);
            holder.packageListLayout = (LinearLayout)convertView.findViewById(R.id.layPackageList);
            holder.busPriceText = (TextView)convertView.findViewById(R.id.txtBusPrice);
            holder.toStationLabel = (TextView)convertView.findViewById(R.id.tvToStation);
            holder.fromStationLabel = (TextView)convertView.findViewById(R.id.tvFromStation);
            holder.extraDescText = (TextView)convertView.findViewById(R.id.tvExtraDesc);
            holder.timeCostText = (TextView)convertView.findViewById(R.id.txtTimeCost);
            holder.wayStationText = (TextView)convertView.findViewById(R.id.tvGuoluche);
            holder.stationIconLayout = (LinearLayout)convertView.findViewById(R.id.layStationIcon);
            holder.commonHeader = convertView.findViewById(R.id.layout_common_bus_header);
            holder.tryUnionText = (TextView)convertView.findViewById(R.id.tv_try_union);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2)convertView.getTag();
        }
        // A null model hides the whole row instead of binding it (see the else branch at the end).
        if (model != null) {
            convertView.setVisibility(View.VISIBLE);

            if (!isSecondaryOnly()) {
                // The shared header appears only on the first secondary row, at position
                // headerCount + primaryCount (for example 1 + 3 = 4), and only when that model's
                // shift type is not 1.
                if (position == (headerCount + primaryCount) && model.getShift_type() != 1) {
                    holder.commonHeader.setVisibility(View.VISIBLE);
                } else {
                    holder.commonHeader.setVisibility(View.GONE);
                }
            } else {
                // In secondary-only mode the first secondary row comes right after the header, so
                // the check uses headerCount alone.
                if (position == headerCount && model.getShift_type() != 1) {
                    holder.commonHeader.setVisibility(View.VISIBLE);
                } else {
                    holder.commonHeader.setVisibility(View.GONE);
                }
            }
            // Try-union rows hide the header layout and show the try-union text, but only inside
            // BusSelectActivity. The market-price check below then decides the coupon icon's final
            // visibility.
            if (model.isTryUnion()) {
                holder.headerLayout.setVisibility(View.GONE);
                if (context instanceof BusSelectActivity) {
                    holder.tryUnionText.setVisibility(View.VISIBLE);
                }
                holder.couponIcon.setVisibility(View.GONE);
            } else {
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.tryUnionText.setVisibility(View.GONE);
                holder.couponIcon.setVisibility(View.VISIBLE);
            }
            // Tapping the try-union text asks the listener to clear. The listener is null-checked
            // because it may not have been set.
            holder.tryUnionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClear();
                    }
                }
            });

            // A coupon icon appears only when a market price is present, and its drawable follows
            // whether the ticket style is 0 or not.
            if (StringUtil.emptyOrNull(model.getMarketPrice()))
                holder.couponIcon.setVisibility(View.GONE);
            else {
                if(model.getShowTicketStyle() == 0){
                    holder.couponIcon.setImageResource(R.drawable.bus_list_coupon_icon);
                }else{
                    holder.couponIcon.setImageResource(R.drawable.bus_list_coupon_icon_n);
                }
                holder.couponIcon.setVisibility(View.VISIBLE);
            }

            holder.busPriceText.setText("¥" + model.getFullPrice());
            holder.headerLayout.setBackgroundResource(R.drawable.btn_white_gray_four_oval);
            // Reports only the row position, and the listener resolves the model through getModel
            // or getItem.
            holder.bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBook(v, position);
                }
            });
            holder.layoutItem.enableOntouchHide(true);

            // A non-bookable row view is disabled, which matches isEnabled returning false for the
            // same position.
            if (model.getBookable() == 0) {
                isEnabled(position);
                convertView.setEnabled(false);
            } else {
                convertView.setEnabled(true);
            }

            String fromTime = model.getFromTime();
            if (!StringUtil.strIsEmpty(fromTime)) {
                // Only a marker after the first character counts. Example: "08:00前" becomes
                // "08:00", and the start text reads "08:00前有效". A marker at index 0 hides the
                // start text. An empty time hides it as well.
                int index = fromTime.indexOf("前");
                if(index > 0){
                    fromTime = fromTime.substring(0, fromTime.indexOf("前")) + fromTime.substring(fromTime.indexOf("前") + 1);
                    holder.startText.setVisibility(View.VISIBLE);
                    holder.startText.setText(fromTime+ "前有效");
                }else{
                    holder.startText.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.startText.setVisibility(View.INVISIBLE);
            }
            // Shows the time with any marker after the first character removed, or the raw value
            // when there is no such marker.
            holder.fromTimeText.setText(fromTime);
            holder.totalPriceText.setText(model.getFullPrice());
            holder.fromStationText.setText(model.getFromStationName());
            holder.toStationText.setText(model.getToStationName());
            holder.busTypeText.setText(model.getBusType());
            holder.busTypeIcon.setVisibility(View.VISIBLE);
            holder.busTypeText.setVisibility(View.VISIBLE);
            // An empty bus type falls back to a fixed default label, and the icon and text stay
            // visible either way.
            if (StringUtil.strIsEmpty(model.getBusType())) {
                holder.busTypeText.setText("大巴");
            } else {
                holder.busTypeText.setText(model.getBusType());
            }

            // Styles 1, 2 and 3 share the main-color price and black station names but differ in
            // how the status text looks. Style 0 greys the row out. Any other value leaves
            // whatever styling this recycled view last had.
            switch (model.getShowTicketStyle()) {
                case 0:
                    holder.ticketStatusText.setBackgroundResource(R.drawable.bg_gray_oval);
                    holder.ticketStatusText.setPadding(20, 1, 20, 1);
                    holder.ticketStatusText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.signText.setTextColor(context.getResources().getColor(R.color.gray_c));
                    holder.totalPriceText.setTextColor(context.getResources().getColor(R.color.gray_c));
                    holder.fromStationText.setTextColor(context.getResources().getColor(R.color.gray_c));
                    holder.toStationText.setTextColor(context.getResources().getColor(R.color.gray_c));
                    holder.busTypeText.setTextColor(context.getResources().getColor(R.color.gray_c));
                    holder.comfortIcon.setImageResource(R.drawable.tag_comfort_gray);
                    holder.ticketStatusText.setText(model.getShowTicketInfo());
                    break;
                case 1:
                    holder.ticketStatusText.setBackgroundResource(0);
                    holder.ticketStatusText.setPadding(0, 0, 0, 0);
                    holder.ticketStatusText.setTextColor(context.getResources().getColor(R.color.gray_9));
                    holder.signText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                    holder.totalPriceText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                    holder.fromStationText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.toStationText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.busTypeText.setTextColor(context.getResources().getColor(R.color.gray_9));
                    holder.comfortIcon.setImageResource(ThemeUtil.getAttrsId(context, R.attr.tag_comfort_orange));
                    holder.ticketStatusText.setText(model.getShowTicketInfo());
                    break;
                // Style 2 shows the status as plain main-color text with no background or padding.
                case 2:
                    holder.ticketStatusText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                    holder.ticketStatusText.setBackgroundResource(0);
                    holder.ticketStatusText.setPadding(0, 0, 0, 0);
                    holder.signText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                    holder.totalPriceText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                    holder.fromStationText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.toStationText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.busTypeText.setTextColor(context.getResources().getColor(R.color.gray_9));
                    holder.comfortIcon.setImageResource(ThemeUtil.getAttrsId(context, R.attr.tag_comfort_orange));
                    holder.ticketStatusText.setText(model.getShowTicketInfo());
                    break;
                // Style 3 puts the status on a themed oval with white text and adds a fixed prefix
                // to the ticket info.
                case 3:
                    holder.ticketStatusText.setBackgroundResource(ThemeUtil.getAttrsId(context, R.attr.bg_maincolor_oval));
                    holder.ticketStatusText.setPadding(20, 1, 20, 1);
                    holder.ticketStatusText.setTextColor(context.getResources().getColor(R.color.white));
                    holder.signText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                    holder.totalPriceText.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                    holder.fromStationText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.toStationText.setTextColor(context.getResources().getColor(R.color.black));
                    holder.busTypeText.setTextColor(context.getResources().getColor(R.color.gray_9));
                    holder.comfortIcon.setImageResource(ThemeUtil.getAttrsId(context, R.attr.tag_comfort_orange));
                    holder.ticketStatusText.setText("仅" + model.getShowTicketInfo());
                    break;
            }

            // A way-station shift swaps the destination label and shows the way-station marker.
            // Both branches set both views, so recycled rows reset correctly.
            if (model.isIsWayStation()) {
                holder.toStationLabel.setText("过");
                holder.wayStationText.setVisibility(View.VISIBLE);
            } else {
                holder.wayStationText.setVisibility(View.GONE);
                holder.toStationLabel.setText("终");
            }
            // The station icon column must have at least three children, and children 0 and 2 must
            // be RelativeLayouts, or these casts and calls fail. Style 0 disables the two end
            // icons and greys child 1.
            if (model.getShowTicketStyle() == 0) {
                holder.fromTimeText.setTextColor(context.getResources().getColor(R.color.gray_c));
                RelativeLayout layout2 = (RelativeLayout) holder.stationIconLayout.getChildAt(2);
                layout2.setEnabled(false);
                holder.stationIconLayout.getChildAt(1).setBackgroundColor(context.getResources().getColor(R.color.gray_c));
                RelativeLayout layout = (RelativeLayout) holder.stationIconLayout.getChildAt(0);
                layout.setEnabled(false);
            } else {
                holder.fromTimeText.setTextColor(context.getResources().getColor(R.color.black));
                RelativeLayout layout2 = (RelativeLayout) holder.stationIconLayout.getChildAt(2);
                layout2.setEnabled(true);
                // Outside style 0, child 1 uses a fixed color in the bus app and the theme's main
                // color elsewhere.
                if(AppUtil.isBusApp()){
                    holder.stationIconLayout.getChildAt(1).setBackgroundColor(context.getResources().getColor(R.color.bus_list_v_line));
                }else{
                    holder.stationIconLayout.getChildAt(1).setBackgroundColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                }
                RelativeLayout layout = (RelativeLayout) holder.stationIconLayout.getChildAt(0);
                layout.setEnabled(true);
            }


            // Each tag that applies is added with a trailing separator, for example "  可在线退票  |
            // 儿童票  |" when online refund and child tickets are both set.
            StringBuffer sb = new StringBuffer();
            if (model.getTicketReturn() == 1)
                sb.append("  可在线退票  |");
            if (model.getTicketChild() == 1)
                sb.append("  儿童票  |");
            // The carry-child tag needs both the flag set to 1 and a positive carry-child count.
            if (model.getTicketTakeChild() == 1 && model.getTakeChildNum() > 0)
                sb.append("  携童票  |");
            if (model.getShift_type() == 1)
                sb.append("  流水  |");
            // With no tags, the parent container of the description is hidden instead of showing
            // empty text.
            if ("".equals(sb.toString()) || sb.toString().length() == 0) {
                ((View) holder.extraDescText.getParent()).setVisibility(View.GONE);
            } else {
                ((View) holder.extraDescText.getParent()).setVisibility(View.VISIBLE);
                // This drops only the last "|" and then trims, so the example becomes "可在线退票  |
                // 儿童票".
                String result = sb.substring(0, sb.length() - 1).trim();
                holder.extraDescText.setText(result);
            }
            // The comfort tag is shown whenever the new-car value is non-null. Its drawable was
            // already chosen by the ticket-style switch above.
            if (model.getNewCar() == null) {
                holder.comfortIcon.setVisibility(View.GONE);
            } else
                holder.comfortIcon.setVisibility(View.VISIBLE);

            // The duration text comes from CommonUtil.formatDuration using the model's minutes, a
            // prefix and an empty suffix.
            String s = CommonUtil.formatDuration(model.getUse_minutes(), "约", "");
            holder.timeCostText.setText(s);
            // A row click first resets every item's expandable state and refreshes, and only then
            // notifies the listener.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseExpanded();
                    // isOpen is true only when the model has at least one product package, so an
                    // empty or null package list reports false.
                    boolean isOpen=model.getProductPackage()!=null && model.getProductPackage().size() >0;
                    if (listener != null)
                        listener.onItemClick2(v, position,isOpen);
                }
            });
        } else {

            // Hidden rows still take up their position, because getCount does not leave them out.
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Inflates one package row per product package of the model and inserts it at index i.
     * Starting from an empty layout, the rows end up in package order. The model's package list
     * must not be null.
     */
    private void addPackageViews(LinearLayout layout, BusModel model, final int position) {
        LayoutInflater inflater=LayoutInflater.from(context);
        int count=model.getProductPackage().size();
        for(int i=0;i<count;i++) {
            View view=inflater.inflate(R.layout.list_item_bus_package,null);
            TextView packageNameView = (TextView) view.findViewById(R.id.txtPackage);
            TextView packageInfoView = (TextView) view.findViewById(R.id.btnPackageInfo);
            Button bookBtn = (Button) view.findViewById(R.id.btnPackageBook);
            TextView packagePriceView = (TextView) view.findViewById(R.id.txtPackagePrice);
            TextView packageSaveprice = (TextView) view.findViewById(R.id.txtSavePrice);
            TextView packageInfo = (TextView) view.findViewById(R.id.txtPackageInfo);
            final ProductPackageModel packageModel = model.getProductPackage().get(i);
            final int index=i;
            packageNameView.setText(packageModel.getTitle());
            // Prices go through PubFun.subZeroAndDot before the currency sign is added.
            packagePriceView.setText("¥" + PubFun.subZeroAndDot(packageModel.getPackagePrice()));
            packageInfo.setText("+" + packageModel.getSubtitle());
            packageSaveprice.setText("省¥" + PubFun.subZeroAndDot(packageModel.getSavePackagePrice()));
            packageInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details page opens only when the package has a non-empty URL, using the
                    // subtitle as the title of the web page.
                    if(packageModel!=null && !TextUtils.isEmpty(packageModel.getUrl())) {
                        WebDataModel webDataModel = new WebDataModel(packageModel.getSubtitle()+"", packageModel.getUrl());
                        BusNavigator.openBrowserDefault(context, webDataModel);

                        // The cast fails when the context is not a BaseActivity. The exception is
                        // caught, so the browser has already opened and only the event is lost.
                        try{
                            ((BaseActivity)context).addUmentEventWatch("bus_result_packagedetail");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            });
            // Reports both the row position and the package's index within that row's package
            // list.
            bookBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPackageBook(v, position, index);
                }
            });
            layout.addView(view,i);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // The row is enabled unless the model's bookable value is exactly 0. This relies on
        // getModel returning a model for the position.
        return getModel(position).getBookable() != 0;
    }


    private void collapseExpanded() {
        // This walks the base class's items list, not the primary or secondary copies, and casts
        // each entry to BusModel.
        for (int i=0;i<items.size();i++){
            ((BusModel) items.get(i)).setExpandableOpen(false);
        }
        notifyDataSetChanged();
    }

    public void setListener(BusItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row, booking, package-booking and try-union actions raised from the views that
     * getView and addPackageViews build.
     */
    public interface BusItemListener {
        /**
         * isOpen tells the receiver whether the clicked model has product packages.
         */
        public void onItemClick2(View v, int position,boolean isOpen);
        public void onBook(View v, int position);
        /**
         * index is the package's position in the row model's product package list.
         */
        public void onPackageBook(View v, int position,int index);
        /**
         * Raised by tapping the try-union text on try-union rows.
         */
        public void onClear();
    }

    /**
     * Caches a row's child views. It is created once per inflated row and read back from the
     * view's tag when the row is recycled.
     */
    public class ViewHolder2 {
        ImageView couponIcon;
        TextView fromTimeText, signText, totalPriceText, fromStationText, toStationText, ticketStatusText, busTypeText,extraDescText;
        ImageView busTypeIcon;
        TextView startText;
        ImageView comfortIcon;
        ExpandableLayoutItem layoutItem;
        Button bookButton;
        LinearLayout headerLayout,packageListLayout;
        TextView busPriceText;
        IcoView icoView;
        TextView fromStationLabel,toStationLabel,timeCostText,wayStationText;
        LinearLayout stationIconLayout;
        View commonHeader;
        TextView tryUnionText;

    }
}
