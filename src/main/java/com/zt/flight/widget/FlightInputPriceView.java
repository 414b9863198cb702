/*
 * Shows the fare breakdown for one ticket type as three rows, for the fare, the airport fund and
 * fuel. Each row has a name, a price and a per-person count. The constructors inflate the layout
 * and cache the nine text views and a dashed divider. bindPriceItem fills them from a
 * TicketPriceModel, and setTextColor recolours the text.
 */
package com.zt.flight.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.utils.PubFun;
import com.zt.flight.R;

/**
 * 输入框的价格列表
 *
 */
public class FlightInputPriceView extends LinearLayout {

    // 成人票
    private TextView basicNameView;
    private TextView basicPriceView;
    private TextView basicCountView;

    // 税费
    private TextView taxNameView;
    private TextView taxPriceView;
    private TextView taxCountView;

    // 燃油
    private TextView fuelNameView;
    private TextView fuelPriceView;
    private TextView fuelCountView;

    // 虚线
    private View dashLine;

    /**
     * Holds the result of inflating into this view, which is this view itself.
     */
    private View rootView;

    public FlightInputPriceView(Context context) {
        super(context);
        initViews();
    }

    public FlightInputPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FlightInputPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_flight_price_input_layout, this);

        // 成人票
        basicNameView = (TextView)rootView.findViewById(R.id.txtItemBasicName);
        basicPriceView = (TextView)rootView.findViewById(R.id.txtItemBasicPirce);
        basicCountView = (TextView)rootView.findViewById(R.id.txtItemBasicCount);

        // 税费
        taxNameView = (TextView)rootView.findViewById(R.id.txtItemTaxName);
        taxPriceView = (TextView)rootView.findViewById(R.id.txtItemTaxPirce);
        taxCountView = (TextView)rootView.findViewById(R.id.txtItemTaxCount);

        // 燃油
        fuelNameView = (TextView)rootView.findViewById(R.id.txtItemFuelName);
        fuelPriceView = (TextView)rootView.findViewById(R.id.txtItemFuelPirce);
        fuelCountView = (TextView)rootView.findViewById(R.id.txtItemFuelCount);

        dashLine = rootView.findViewById(R.id.dash_line);
    }

    /**
     * 绑定相关数据
     * @param model 票种及其各项价格
     * @param numberOfPeople 几个人
     */
    public void bindPriceItem(TicketPriceModel model, int numberOfPeople) {
        // The divider is shown for any ticket name other than 成人票 and is never hidden here, so a
        // reused view keeps it after binding an adult ticket.
        if (!"成人票".equals(model.getTicketName())) {
            dashLine.setVisibility(View.VISIBLE);
        }

        // 成人票
        basicNameView.setText(model.getTicketName());//票种名称
        // Each price passes through PubFun.subZeroAndDot before the yuan sign is added in front.
        basicPriceView.setText("¥" + PubFun.subZeroAndDot(model.getBasicPrice()));//票面价格
        // The count is only a label, so 2 people gives x2人; the prices shown are not multiplied by
        // it.
        basicCountView.setText("x" + numberOfPeople + "人");//几个人

        // 税费
        taxNameView.setText("民航基金");//机场税
        taxPriceView.setText("¥" + PubFun.subZeroAndDot(model.getTaxPrice()));//机场税价格
        taxCountView.setText("x" + numberOfPeople + "人");//几个人

        // 燃油
        fuelNameView.setText("燃油");//燃油税
        fuelPriceView.setText("¥" + PubFun.subZeroAndDot(model.getFuelPrice()));//燃油税价格
        fuelCountView.setText("x" + numberOfPeople + "人");//几个人
    }

    public void setTextColor(int color) {
        // Only the nine text views change colour; the dashed divider keeps its own.
        basicNameView.setTextColor(color);
        basicPriceView.setTextColor(color);
        basicCountView.setTextColor(color);

        taxNameView.setTextColor(color);
        taxPriceView.setTextColor(color);
        taxCountView.setTextColor(color);

        fuelNameView.setTextColor(color);
        fuelPriceView.setTextColor(color);
        fuelCountView.setTextColor(color);
    }

}
