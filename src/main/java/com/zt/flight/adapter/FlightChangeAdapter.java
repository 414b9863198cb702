/*
 * Pager adapter that shows one page for each flight-change notice and routes that page's button
 * taps to a listener. setData replaces the notice list and empties the per-position view cache,
 * but it does not notify the pager, so callers must call notifyDataSetChanged afterwards. A page
 * view is built only once for each position: its header, action buttons and old/new flight cards
 * are all bound in createItemView. Every clickable view is tagged with its FlightChangeInfoModel,
 * so onClick can pass that model to the matching listener callback without looking anything up.
 */
package com.zt.flight.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.flight.FlightChangeInfoModel;
import com.zt.base.model.flight.FlightSegment;
import com.zt.base.uc.AcrossDaysTextView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FlightChangeAdapter extends PagerAdapter implements View.OnClickListener {

    private final List<FlightChangeInfoModel> changeInfoList = new ArrayList<>();

    /**
     * Page views indexed by pager position, holding null for positions not yet built. setData
     * empties it so that the next instantiation rebuilds every page from the new data.
     */
    private final List<View> cachedViews = new ArrayList<>();

    private OnFlightChangeListener listener;

    private Context context;

    public FlightChangeAdapter(Context context) {
        this.context = context;
    }

    public OnFlightChangeListener getListener() {
        return listener;
    }

    public void setListener(OnFlightChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, and a null argument leaves the adapter
     * empty. It does not call notifyDataSetChanged.
     */
    public void setData(List<FlightChangeInfoModel> changeInfoList) {
        this.changeInfoList.clear();
        cachedViews.clear();
        if(changeInfoList != null)
            this.changeInfoList.addAll(changeInfoList);
    }

    /**
     * Returns the internal list itself, so changes made to it change the adapter's data, while
     * cached pages keep their old content.
     */
    public List<FlightChangeInfoModel> getData() {
        return changeInfoList;
    }

    @Override
    public int getCount() {
        return changeInfoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough here.
        return view == object;
    }

    /**
     * A position already in the cache gets its existing view back as is. Otherwise a new view is
     * built and stored in the cache at its position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = null;
        if(position < cachedViews.size())
            itemView = cachedViews.get(position);
        if(itemView == null) {
            itemView = createItemView(container, position);
            // Pads the list with nulls so that set() is valid for positions built out of order.
            // For example, with size 1 and position 3, two nulls are added to reach size 3, a
            // third to reach size 4, and then index 3 is set.
            while(cachedViews.size() <= position)
                cachedViews.add(null);
            cachedViews.set(position, itemView);
        }
        // destroyItem only detaches the view, and the cache keeps it, so a page that comes back is
        // re-added with its old bindings.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and re-instantiate every page on notifyDataSetChanged. Cached views
        // are still reused, so a page shows new content only where its cache entry was cleared, as
        // happens after setData.
        return POSITION_NONE;
    }

    /**
     * 创建单个航变信息视图
     */
    private View createItemView(ViewGroup container, int position) {
        // The order is header, then buttons, then flight cards, each read from the same notice at
        // this position.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_air_change, container, false);
        FlightChangeInfoModel changeInfo = changeInfoList.get(position);
        bindHeader(itemView, changeInfo);
        bindButtons(itemView, changeInfo);
        bindFlightSegments(itemView, changeInfo);
        return itemView;
    }

    /**
     * 绑定头信息
     */
    private void bindHeader(View itemView, FlightChangeInfoModel itemInfo) {
        // The delete view is tagged with the notice so that onClick can hand it to onDelete.
        AppViewUtil.setClickListener(itemView, R.id.air_change_del, this).setTag(itemInfo);
        // The original segment is dereferenced without a null check here, so the header needs a
        // notice whose original segment is present.
        FlightSegment originSegment = itemInfo.getOriginalSegmentInfo();
        TextView txtRouteType = (TextView) AppViewUtil.setVisibility(itemView, R.id.air_change_route_type, View.VISIBLE);
        // Segment type 1 labels the page as outbound and type 2 as return, and any other value
        // hides the label.
        if (1 == originSegment.getSegmentType()) {
            txtRouteType.setText("去程");
        } else if (2 == originSegment.getSegmentType()) {
            txtRouteType.setText("返程");
        } else {
            txtRouteType.setVisibility(View.GONE);
        }
        AppViewUtil.setText(itemView, R.id.air_change_message, String.format("接航空公司通知，您的航班（%s - %s）调整如下：", originSegment.getDepartCityName(), originSegment.getArriveCityName()));
        String flightChangeInfoMessage = itemInfo.getChangeInfoMessage();
        // A null or empty message hides the delay line instead of showing blank text.
        if(!TextUtils.isEmpty(flightChangeInfoMessage)) {
            AppViewUtil.setText(itemView, R.id.air_change_delay_message, flightChangeInfoMessage);
        }else {
            AppViewUtil.setVisibility(itemView, R.id.air_change_delay_message, View.GONE);
        }
    }

    /**
     * 绑定操作按钮
     */
    private void bindButtons(View itemView, FlightChangeInfoModel itemInfo) {
        // The accept button is wired up only when the carrier's protection flight is agreed;
        // otherwise the button and its tip are hidden.
        if(itemInfo.isAgreeProtectFlight()) {// 承运人保护航班
            View acceptBtn = itemView.findViewById(R.id.air_change_accept_btn);
            acceptBtn.setOnClickListener(this);
            acceptBtn.setTag(itemInfo);
        }else {
            AppViewUtil.setVisibility(itemView, R.id.air_change_accept_tip_text, View.GONE);
            AppViewUtil.setVisibility(itemView, R.id.air_change_accept_btn, View.GONE);
        }

        TextView btnSubmit = (TextView) itemView.findViewById(R.id.air_change_submit_btn);
        TextView btnRefund = (TextView) itemView.findViewById(R.id.air_change_refund_btn);
        TextView btnResign = (TextView) itemView.findViewById(R.id.air_change_resign_btn);

        View spaceView1 = itemView.findViewById(R.id.air_change_space_1);
        View spaceView2 = itemView.findViewById(R.id.air_change_space_2);

        // All three buttons are tagged and given click listeners whatever their visibility, so
        // hidden buttons stay wired up.
        btnSubmit.setTag(itemInfo);
        btnRefund.setTag(itemInfo);
        btnResign.setTag(itemInfo);
        btnRefund.setText(itemInfo.getChangeRefundBtnRemark());
        btnResign.setText(itemInfo.getChangeRescheduleBtnRemark());

        btnSubmit.setOnClickListener(this);
        btnRefund.setOnClickListener(this);
        btnResign.setOnClickListener(this);

        // For a non-automatic change, refund and rebook each appear according to their own flag,
        // and the second spacer appears only when both are shown, so it separates two visible
        // buttons.
        if(!itemInfo.isAutomaticFlight()) {// 非自动改签航班
            btnSubmit.setVisibility(View.GONE);
            spaceView1.setVisibility(View.GONE);

            if(itemInfo.isChangeOrderRefund())// 订单行程能退票
                btnRefund.setVisibility(View.VISIBLE);
            else
                btnRefund.setVisibility(View.GONE);

            if(itemInfo.isChangeOrderRebook())// 订单行程能改签
                btnResign.setVisibility(View.VISIBLE);
            else
                btnResign.setVisibility(View.GONE);

            if(itemInfo.isChangeOrderRefund() && itemInfo.isChangeOrderRebook())// 订单行程既能退票又能改签
                spaceView2.setVisibility(View.VISIBLE);
            else
                spaceView2.setVisibility(View.GONE);

            // The tip is hidden when the remark is null or empty, and its text is still set either
            // way.
            int visibility = StringUtil.strIsEmpty(itemInfo.getChangeTipRemark()) ? View.GONE: View.VISIBLE;
            AppViewUtil.setVisibility(itemView, R.id.air_change_submit_tip_text, visibility);
            AppViewUtil.setText(itemView, R.id.air_change_submit_tip_text, itemInfo.getChangeTipRemark());
        }else {// 自动改签航班
            btnRefund.setVisibility(View.GONE);
            btnResign.setVisibility(View.GONE);
            spaceView2.setVisibility(View.VISIBLE);

            btnSubmit.setVisibility(View.VISIBLE);
            spaceView1.setVisibility(View.VISIBLE);
            AppViewUtil.setText(itemView, R.id.air_change_submit_tip_text, "如已值机或过安检，则无需二次值机或安检");
        }
    }

    /**
     * 绑定航班信息
     */
    private void bindFlightSegments(View itemView, FlightChangeInfoModel itemInfo) {
        ViewGroup flightLayout = (ViewGroup) itemView.findViewById(R.id.air_change_flight_layout);
        // Clears any children the inflated layout holds, so the layout ends up with only the cards
        // added below.
        flightLayout.removeAllViews();

        FlightSegment afterSegment = itemInfo.getAfterSegmentInfo();//新航班
        FlightSegment originalSegment = itemInfo.getOriginalSegmentInfo();//原航班

        // 新航班信息
        if(afterSegment != null) {
            // The new flight card is added before the original one, and a null segment adds no
            // card.
            View afterView = createSegmentView(flightLayout, afterSegment, false);
            flightLayout.addView(afterView);
        }

        // 原始航班信息
        if(originalSegment != null) {
            View originalView = createSegmentView(flightLayout, originalSegment, true);
            flightLayout.addView(originalView);
        }
    }

    /**
     * 创建单个航班视图
     */
    private View createSegmentView(ViewGroup container, FlightSegment data, boolean isOriginal) {
        View segmentView = LayoutInflater.from(context).inflate(R.layout.item_flight_change, container, false);
        // 航线图标
        ImageView imgFromTo = (ImageView) segmentView.findViewById(R.id.transfer_item_from_to_image);
        imgFromTo.setImageResource(R.drawable.icon_from_to_middle);
        // 航司图标
        ImageView imgFlight = (ImageView) segmentView.findViewById(R.id.transfer_item_flight_image);
        // The airline icon is loaded from the segment's URL, with a transparent drawable as the
        // placeholder.
        ImageLoader.getInstance(segmentView.getContext()).display(imgFlight, data.getAirCompanyIcon(), R.drawable.bg_transparent);
        // 飞行耗时
        TextView txtCostTime = AppViewUtil.setText(segmentView, R.id.transfer_item_cost_time, data.getCostTime());
        // 航班公司
        TextView txtFlightName = AppViewUtil.setText(segmentView, R.id.transfer_item_flight_name, data.getAirCompanyName());
        // 航班编号
        TextView txtFlightCode = AppViewUtil.setText(segmentView, R.id.transfer_item_flight_code, data.getFlightNumber());
        // 机型
        AppViewUtil.setText(segmentView, R.id.transfer_item_flight_type, "");
        // 起飞到达时间
        AcrossDaysTextView txtFromTime = (AcrossDaysTextView) AppViewUtil.findViewById(segmentView, R.id.transfer_item_from_time);
        AcrossDaysTextView txtToTime = (AcrossDaysTextView) AppViewUtil.findViewById(segmentView, R.id.transfer_item_to_time);
        txtFromTime.setTimeText(data.getDepartDateTime(), data.getDepartDateTime());
        txtToTime.setTimeText(data.getDepartDateTime(), data.getArriveDateTime());
        // 起飞到达机场
        TextView txtFromName = AppViewUtil.setText(segmentView, R.id.transfer_item_from_name, data.getDepartTerminal());
        TextView txtToName = AppViewUtil.setText(segmentView, R.id.transfer_item_to_name, data.getArriveTerminal());
        // Builds a line such as "05-20 <weekday> <depart city> - <arrive city>" from the departure
        // time.
        Calendar departTime = DateUtil.strToCalendar(data.getDepartDateTime());
        String duration = DateUtil.formatDate(departTime, "MM-dd");
        String week = DateUtil.getShowWeekByCalendar2(departTime);
        StringBuilder builder = new StringBuilder();
        builder.append(duration).append(" ").append(week).append(" ").append(data.getDepartCityName()).append(" - ").append(data.getArriveCityName());
        TextView txtLeaveInfo = AppViewUtil.setText(segmentView, R.id.flight_change_leave_info, builder);
        // The original flight is drawn entirely in gray_9 with a disabled type label. The new
        // flight uses gray_3 for times and airports and gray_6 for the other text.
        if(isOriginal) {
            AppViewUtil.setText(segmentView, R.id.flight_change_type, "原航班").setEnabled(false);
            int textColor = context.getResources().getColor(R.color.gray_9);
            txtLeaveInfo.setTextColor(textColor);
            txtCostTime.setTextColor(textColor);
            txtFlightName.setTextColor(textColor);
            txtFlightCode.setTextColor(textColor);
            txtFromTime.setTimeTextColor(textColor);
            txtFromName.setTextColor(textColor);
            txtToTime.setTimeTextColor(textColor);
            txtToName.setTextColor(textColor);
        }else {
            AppViewUtil.setText(segmentView, R.id.flight_change_type, "新航班");
            int textBlackColor = context.getResources().getColor(R.color.gray_3);
            int textDarkColor = context.getResources().getColor(R.color.gray_6);
            txtLeaveInfo.setTextColor(textDarkColor);
            txtCostTime.setTextColor(textDarkColor);
            txtFlightName.setTextColor(textDarkColor);
            txtFlightCode.setTextColor(textDarkColor);
            txtFromTime.setTimeTextColor(textBlackColor);
            txtFromName.setTextColor(textBlackColor);
            txtToTime.setTimeTextColor(textBlackColor);
            txtToName.setTextColor(textBlackColor);
        }
        return segmentView;
    }

    /**
     * 格式转化
     *
     * @param isoFormatStr 要格式转换的日期
     */
    private String formatTime(String isoFormatStr) {
        // Formats the string as HH:mm and returns an empty string if DateUtil throws for any
        // reason.
        String result = "";
        try {
            result = DateUtil.formatDate2(isoFormatStr, "HH:mm");
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, and each branch casts that view's tag back to the
        // notice set during binding. With no listener set, a click does nothing.
        int viewId = view.getId();
        if(R.id.air_change_accept_btn == viewId) {// 接受保护
            if(getListener() != null)
                getListener().onAccept((FlightChangeInfoModel)view.getTag());
        }else if(R.id.air_change_submit_btn == viewId) {// 提交改签
            if(getListener() != null)
                getListener().onSubmit((FlightChangeInfoModel)view.getTag());
        }else if(R.id.air_change_refund_btn == viewId) {// 申请退款
            if(getListener() != null)
                getListener().onRefund((FlightChangeInfoModel)view.getTag());
        }else if(R.id.air_change_resign_btn == viewId) {// 申请改签
            if(getListener() != null)
                getListener().onResign((FlightChangeInfoModel)view.getTag());
        }else if(R.id.air_change_del == viewId) {// 删除
            if(getListener() != null)
                getListener().onDelete((FlightChangeInfoModel)view.getTag());
        }
    }

    /**
     * One callback for each action button, and each callback receives the notice that the tapped
     * page was bound to.
     */
    public interface OnFlightChangeListener {

        /**
         * 接受承运人保护方案
         */
        void onAccept(FlightChangeInfoModel changeInfo);

        /**
         * 提交自动改签
         */
        void onSubmit(FlightChangeInfoModel changeInfo);

        /**
         * 申请退款
         */
        void onRefund(FlightChangeInfoModel changeInfo);

        /**
         * 申请改签
         */
        void onResign(FlightChangeInfoModel changeInfo);

        /**
         * 删除项
         */
        void onDelete(FlightChangeInfoModel changeInfo);

    }

}
