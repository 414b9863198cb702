/*
 * Renders the tickets of one order as rows: passenger, ticket and seat details, a passport line,
 * an optional success-rate badge, and return, share and reschedule buttons whose visibility and
 * icons follow per-ticket flags. Button clicks are not handled here but forwarded with the row's
 * ticket to a TicketActionListener given through setActionListener, which must be set before any
 * button is tapped. Rows are appended through addTickets, which refreshes the list only when told
 * the batch is finished. In reschedule mode, tickets in reschedule state 2 are drawn in gray.
 */
package com.zt.train.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.model.train.TicketInfoModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.zt.train.model.SuccessRateModel;

import java.util.ArrayList;
import java.util.List;

public class TicketListAdapter extends BaseAdapter {

    /**
     * Accumulates across addTickets calls; only clearTickets empties it.
     */
    private ArrayList<TicketInfoModel> tickets = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private String extraTag;
    /**
     * Fixed at construction; when true, getView grays out rows whose reschedule state is 2.
     */
    private boolean reScheduleMode = false;
    /**
     * Receives every button click; getView's listeners call it without a null check.
     */
    private TicketActionListener actionListener;

    public TicketListAdapter(Context context, boolean reScheduleMode) {
        this.context = context;
        this.reScheduleMode = reScheduleMode;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    /**
     * No clamping here: an index outside the list makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public TicketInfoModel getTicket(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not notify the list; a later notifyDataSetChanged, or addTickets with isFinished true,
     * is needed before the emptied list shows.
     */
    public void clearTickets() {
        tickets.clear();
    }

    /**
     * Appends rather than replaces. A null or empty list is ignored and also leaves extraTag
     * unchanged. With isFinished false the rows are added without a redraw, so callers loading in
     * several batches can defer the refresh to the last call.
     */
    public void addTickets(List<TicketInfoModel> ticketList, boolean isFinished,String extraTag) {
        if (ticketList != null && ticketList.size() > 0) {
            this.extraTag = extraTag;
            tickets.addAll(ticketList);
            if (isFinished)
                this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TicketInfoModel ticket = getTicket(position);
        TicketViewHolder viewHolder;
        // Inflate and look up child views only for a fresh row; a recycled convertView brings its
        // TicketViewHolder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_order_detail, null);
            viewHolder = new TicketViewHolder();

            viewHolder.dividerLine = convertView.findViewById(R.id.line);
            viewHolder.passportInfoText = (TextView) convertView.findViewById(R.id.tv_passport_info);
            viewHolder.passengerNameText = (TextView) convertView
                    .findViewById(R.id.txtPassengerName);
            viewHolder.ticketTypeText = (TextView) convertView
                    .findViewById(R.id.txtTicketType);
            viewHolder.seatNoText = (TextView) convertView.findViewById(R.id.txtSeatNo);
            viewHolder.ticketPriceText = (TextView) convertView
                    .findViewById(R.id.txtTicketPrice);
            viewHolder.seatTypeText = (TextView) convertView
                    .findViewById(R.id.txtSeatType);
            viewHolder.seatTagText = (TextView) convertView.findViewById(R.id.txtSeatTag);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.txtState);
            viewHolder.moneySignText = (TextView) convertView.findViewById(R.id.txtMoneySign);
            viewHolder.returnButton = (TextView) convertView
                    .findViewById(R.id.btnReturn);
            viewHolder.shareButton = (TextView) convertView.findViewById(R.id.btnShare);
            viewHolder.rescheduleButton = (TextView) convertView.findViewById(R.id.btnReschedule);
            viewHolder.successRateLayout = (LinearLayout) convertView.findViewById(R.id.layJLSuccessRate);
            viewHolder.successRateText = (TextView) convertView.findViewById(R.id.txtJLSuccessRate);
            viewHolder.successRateIcon = (IcoView) convertView.findViewById(R.id.icJLSuccessRate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TicketViewHolder) convertView.getTag();
        }
        // Bound before the null check further down, so ticket must be non-null here.
        viewHolder.passportInfoText.setText(buildPassportText(ticket));
        // Rebound on every bind so a recycled row forwards the current ticket; each click passes
        // the tapped view and this row's ticket to actionListener.
        viewHolder.rescheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onRescheduleClick(v,ticket);
            }
        });
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onShareClick(v, ticket);
            }
        });
        viewHolder.returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onReturnClick(v, ticket);
            }
        });
        // The success rate arrives as a JSON string and is parsed on every bind. A blank string, a
        // null parse result or a blank rate all hide the badge. A non-blank desc adds the info
        // icon and makes the badge open a warning dialog with that text, which needs an Activity
        // context.
        SuccessRateModel successRateModel = null;
        if (!TextUtils.isEmpty(ticket.getSuccessRate())) {
            successRateModel = JsonTools.getBean(ticket.getSuccessRate(), SuccessRateModel.class);
        }
        if (successRateModel != null && !TextUtils.isEmpty(successRateModel.getRate())) {
            viewHolder.successRateLayout.setVisibility(View.VISIBLE);
            viewHolder.successRateText.setText(successRateModel.getRate());
            final String desc = successRateModel.getDesc();
            if (!TextUtils.isEmpty(desc)) {
                viewHolder.successRateIcon.setVisibility(View.VISIBLE);
                viewHolder.successRateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseBusinessUtil.showWaringDialog((Activity) context, desc);
                    }
                });
            } else {
                viewHolder.successRateIcon.setVisibility(View.GONE);
                viewHolder.successRateLayout.setOnClickListener(null);
            }
        } else {
            viewHolder.successRateLayout.setVisibility(View.GONE);
        }

        // Only the first row hides its divider, so dividers appear between rows and not above the
        // list.
        if (position == 0) {
            viewHolder.dividerLine.setVisibility(View.GONE);
        } else {
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
        }
        if (ticket != null) {
            viewHolder.passengerNameText.setText(ticket.getPassengerName());
            viewHolder.ticketTypeText.setText(ticket.getPassengerType());
            viewHolder.seatTypeText.setText(ticket.getSeatType());
            // A blank seat tag hides its view; otherwise the tag text is shown.
            if (StringUtil.strIsEmpty(ticket.getSeatTag())) {
                viewHolder.seatTagText.setVisibility(View.GONE);
            } else {
                viewHolder.seatTagText.setText(ticket.getSeatTag());
                viewHolder.seatTagText.setVisibility(View.VISIBLE);
            }
            viewHolder.seatTagText.setText(ticket.getSeatTag());
            viewHolder.ticketPriceText.setText(PubFun.subZeroAndDot(ticket.getTicketPrice()));
            viewHolder.stateText.setText(ticket.getOrderStatus());
            // Empty seat numbers are set to empty text, clearing text left by a recycled row.
            if (!TextUtils.isEmpty(ticket.getSeatNo())) {
                viewHolder.seatNoText.setText(ticket.getSeatNo());
            } else {
                viewHolder.seatNoText.setText("");
            }

            // Both branches set all eight text colours, so a recycled row never keeps the previous
            // ticket's palette. For example, a state-2 ticket in reschedule mode draws everything
            // in gray_c, while other rows use black, gray_6, green for the seat tag and orange for
            // the state.
            if (reScheduleMode && ticket.getReScheduleState() == 2) {
                viewHolder.passengerNameText
                        .setTextColor(context.getResources().getColor(R.color.gray_c));
                viewHolder.ticketTypeText.setTextColor(context.getResources().getColor(
                        R.color.gray_c));
                viewHolder.seatTypeText.setTextColor(context.getResources().getColor(
                        R.color.gray_c));
                viewHolder.seatTagText.setTextColor(context.getResources().getColor(
                        R.color.gray_c));
                viewHolder.ticketPriceText.setTextColor(context.getResources().getColor(
                        R.color.gray_c));
                viewHolder.stateText.setTextColor(context.getResources().getColor(
                        R.color.gray_c));
                viewHolder.seatNoText.setTextColor(context.getResources().getColor(
                        R.color.gray_c));
                viewHolder.moneySignText.setTextColor(context.getResources().getColor(
                        R.color.gray_c));
            } else {
                viewHolder.passengerNameText
                        .setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.ticketTypeText.setTextColor(context.getResources().getColor(
                        R.color.gray_6));
                viewHolder.seatTypeText.setTextColor(context.getResources().getColor(
                        R.color.gray_6));
                viewHolder.seatTagText.setTextColor(context.getResources().getColor(
                        R.color.green));
                viewHolder.ticketPriceText.setTextColor(context.getResources().getColor(
                        R.color.gray_6));
                viewHolder.stateText.setTextColor(context.getResources().getColor(
                        R.color.orange));
                viewHolder.seatNoText.setTextColor(context.getResources().getColor(
                        R.color.black));
                viewHolder.moneySignText.setTextColor(context.getResources().getColor(
                        R.color.gray_6));
            }

            // Each button flag hides its button on 0 and shows it for any other value.
            if (ticket.getReturnFlag() == 0) {
                viewHolder.returnButton.setVisibility(View.GONE);
            } else {
                viewHolder.returnButton.setVisibility(View.VISIBLE);
            }

            if (ticket.getShareFlag() == 0) {
                viewHolder.shareButton.setVisibility(View.GONE);
            } else {
                viewHolder.shareButton.setVisibility(View.VISIBLE);
            }

            if (ticket.getReScheduleFlag() == 0) {
                viewHolder.rescheduleButton.setVisibility(View.GONE);
            } else {
                viewHolder.rescheduleButton.setVisibility(View.VISIBLE);
            }

            // Icons are resolved from theme attributes, so they follow the current theme.
            // setBounds is needed because setCompoundDrawables draws a drawable at its own bounds.
            // A colour type of 0 picks the gray variant; any other value picks the normal one.
            Drawable drawable;
            if (ticket.getReBtnColorType() == 0) {
                drawable = context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_return_gray));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.returnButton.setCompoundDrawables(null, drawable, null, null);
            } else {
                drawable = context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_return));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.returnButton.setCompoundDrawables(null, drawable, null, null);
            }
            if (ticket.getReScheduleBtnColorType() == 0) {
                drawable = context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_reschedule_gray));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.rescheduleButton.setCompoundDrawables(null, drawable, null, null);
            } else {
                drawable = context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.btn_resign));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.rescheduleButton.setCompoundDrawables(null, drawable, null, null);
            }

        }

        return convertView;
    }

    /**
     * A passport type that is non-empty and does not contain 身份证 is prefixed in an orange font tag
     * before the code. For example, type 护照 with code E123 builds "<font color='#FC6E51'>护照
     * </font>E123". Otherwise only the code is passed to Html.fromHtml.
     */
    private Spanned buildPassportText(TicketInfoModel ticket) {
        StringBuilder builder = new StringBuilder();
        String passportType = ticket.getPassportType();
        if (!TextUtils.isEmpty(passportType) && !passportType.contains("身份证")) {
            builder.append("<font color='#FC6E51'>").append(passportType).append(" </font>");
        }
        builder.append(ticket.getPassportCode());
        return Html.fromHtml(builder.toString());
    }

    /**
     * Must be called before any return, share or reschedule button is tapped, since getView's
     * click handlers call the listener directly.
     */
    public void setActionListener(TicketActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Keeps the row's child views, found once at inflation, so later binds skip findViewById.
     */
    public class TicketViewHolder {
        View dividerLine;
        TextView passportInfoText, passengerNameText, ticketTypeText, seatNoText, ticketPriceText, seatTypeText, seatTagText, stateText, moneySignText;
        TextView returnButton, shareButton, rescheduleButton;
        LinearLayout successRateLayout;
        TextView successRateText;
        IcoView successRateIcon;
    }

    /**
     * Callbacks for the three per-ticket buttons; each receives the tapped view and the ticket
     * shown in that row.
     */
    public interface TicketActionListener {
        public void onShareClick(View view, TicketInfoModel ticketInfoModel);
        public void onReturnClick(View view, TicketInfoModel ticketInfoModel);
        public void onRescheduleClick(View view, TicketInfoModel ticketInfoModel);
    }

}
