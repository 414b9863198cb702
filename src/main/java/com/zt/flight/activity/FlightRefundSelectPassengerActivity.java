/*
 * Shows a flight order's segments and lets the user pick which passengers' tickets to refund,
 * keeping a running price breakdown and total. The segment lists report selection changes through
 * adapter callbacks, which rebuild the shared selectedTickets list, then call calculatePrices to
 * group price items into the pay and deduction maps, then refreshTotals to sum them. The optional
 * invoice form, the contact-phone picker and the price popup all read that shared state. The Next
 * button checks the selection, the invoice form and the phone, then hands the maps, totals and
 * selection to FlightNavigator.openRefund.
 */
package com.zt.flight.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.flight.FlightPriceItem;
import com.zt.base.refresh.UIScrollViewNestListView;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.RegularUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.RefundPassengerAdapter;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.booking.InvoiceDeliveryForm;
import com.zt.flight.model.FlightRefundModel;
import com.zt.flight.model.RefundSegmentModel;
import com.zt.flight.model.RefundTicketModel;
import com.zt.flight.model.SubDeliveryModel;
import com.zt.flight.model.SubInvoiceModel;
import com.zt.flight.widget.TextPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Select refunding passenger information
 */
public class FlightRefundSelectPassengerActivity extends ZTBaseActivity implements InvoiceDeliveryForm.CustomInitListener {

    /**
     * Created in initViews and used to inflate segment cards, the price popup body and each price
     * row, so initViews must run before anything that inflates.
     */
    private LayoutInflater inflater;

    /**
     * Holds one inflated card per segment; buildSegmentViews clears it before adding cards, so a
     * rebuild does not duplicate them.
     */
    private LinearLayout segmentContainer;
    /**
     * Bottom sheet that lists price items; its content view is set in initPricePopup and filled on
     * demand by fillPricePopup.
     */
    private UIBottomPopupView priceDetailPopup;
    //Total payment amount
    private TextView totalPriceText;
    //Contact phone input
    private EditText phoneEdit;
    //Total pay for the ticket
    private TextView payPriceTotalText;
    //Total refund deduction
    private TextView detainPriceTotalText;
    //Use invoice check box
    private IcoView invoiceIcon;
    //Payment price list
    private LinearLayout payLayout;
    //Refund deduction price list
    private LinearLayout detainLayout;
    //Arrow of the price detail popup
    private IcoView priceExpandIcon;
    /**
     * Order data read from the launching Intent; it may be null, and buildSegmentViews then builds
     * no segment cards.
     */
    private FlightRefundModel refundModel;
    //Refund deduction section
    private LinearLayout detainPriceLayout;
    //Line above the refund deduction section
    private View refundPopLine;
    // Check first, second selected index
    private int selectedSegmentIndex;
    //Selected tickets to refund
    private ArrayList<RefundTicketModel> selectedTickets = new ArrayList<>();
    /**
     * List adapter for the second segment only; its callback mirrors choices onto the first
     * segment when splitOrder is true.
     */
    private RefundPassengerAdapter secondSegmentAdapter;
    /**
     * List adapter for the first segment; created in initAdapters before buildSegmentViews binds
     * it, since the callbacks of each adapter call into the other.
     */
    private RefundPassengerAdapter firstSegmentAdapter;
    /**
     * When true, picking a passenger on one segment also picks the same-named passenger on the
     * other and leaves the other list selectable; when false, picking on one segment locks the
     * other.
     */
    private boolean splitOrder;

    //Payment price items keyed by title + price
    private HashMap<String, FlightPriceItem> payPriceItems = new HashMap<>();
    //Refund deduction price items keyed by title + price
    private HashMap<String, FlightPriceItem> detainPriceItems = new HashMap<>();
    /**
     * Sum of getClaimPrice over the selected tickets, reset on each calculatePrices run and passed
     * on to the refund screen.
     */
    private double claimTotal;
    /**
     * Sum of price times count over payPriceItems, worked out in refreshTotals and passed on when
     * Next is pressed.
     */
    private double payTotal;
    /**
     * Sum of price times count over detainPriceItems, worked out alongside payTotal.
     */
    private double detainTotal;
    /**
     * Invoice and delivery form inflated into R.id.layInvoiceForm; this activity is its init
     * listener, so customInitView configures its rows.
     */
    private InvoiceDeliveryForm invoiceController;
    /**
     * Number of refundable tickets across all segments, summed in buildSegmentViews;
     * calculatePrices compares it with the selection size to tell when every passenger is chosen.
     */
    private int passengerCount;
    private boolean firstLoad = true;
    //Saved state of the invoice check box
    private HashMap<Integer, Boolean> invoiceStateMap = new HashMap<>();

    /**
     * Phone numbers of the last picked contact, one map per number under the key phoneNumber;
     * reset before each pick so numbers from a previous contact do not carry over.
     */
    private List<HashMap<String, String>> contactPhones = new ArrayList<>();
    /**
     * Order number from the Intent, passed through unchanged to the refund screen.
     */
    private String orderNumber;
    /**
     * Created lazily on the first non-link refund policy and reused afterwards.
     */
    private TextPopupWindow refundPolicyDialog;

    /**
     * Call order matters: extras come first so refundModel exists, views next so the inflater and
     * containers exist, adapters before the segment views that bind them, and the popup last
     * because it needs priceDetailPopup from initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_refund_select_passenger);
        initTitle("");
        readIntentExtras();
        initViews();
        initAdapters();
        buildSegmentViews();
        initPricePopup();
        addUmentEventWatch("refund_checkout");
    }

    /**
     * Binds the page views and routes the Next button, price bar, invoice toggle and contact
     * button to the shared onClick switch.
     */
    private void initViews() {
        inflater = LayoutInflater.from(this);

        LinearLayout priceDetailLayout =  findViewById(R.id.layPriceDetail);
        segmentContainer =  findViewById(R.id.layContentView);
        priceDetailPopup =  findViewById(R.id.price_detail_pop);
        totalPriceText =  findViewById(R.id.txtTotal);
        priceExpandIcon =  findViewById(R.id.ibtnTotalUp);
        invoiceIcon =  findViewById(R.id.ico_use_invoice);
        phoneEdit = findViewById(R.id.etPhoneNumber);

        //Initialize a listener event
        AppViewUtil.setClickListener(this, R.id.contact, this);
        Button button =  findViewById(R.id.btnNext);
        button.setOnClickListener(this);
        priceDetailLayout.setOnClickListener(this);
        AppViewUtil.setClickListener(this, R.id.lay_use_invoice, this);
        invoiceController = new InvoiceDeliveryForm(this, this);
        invoiceController.inflateInto(R.id.layInvoiceForm);
    }

    /**
     * splitOrder is set only for order type 4, as the inverse of the model's isSplitOrder flag;
     * for any other type, or a missing model, it stays false.
     */
    private void readIntentExtras() {
        refundModel = (FlightRefundModel) getIntent().getSerializableExtra("refundModel");
        orderNumber = getIntent().getStringExtra("orderNumber");
        if (refundModel != null && 4 == refundModel.getOrderType()) {
            splitOrder = !refundModel.isSplitOrder();
        }

    }

    /**
     * Rebuilds both price maps from the current selection; it does nothing until allPricesLoaded,
     * so the maps keep their previous contents while any selected ticket still lacks price lists.
     */
    private void calculatePrices() {
        if (!allPricesLoaded()) {
            return;
        }
        // Both maps and claimTotal are reset so that each call reflects only the tickets selected
        // right now.
        payPriceItems.clear();
        detainPriceItems.clear();
        claimTotal = 0.0;
        //Calculate the price of tickets
        for (RefundTicketModel item : selectedTickets) {
            List<FlightPriceItem> priceDetails = item.getPriceDetails();
            claimTotal += item.getClaimPrice();
            for (FlightPriceItem t : priceDetails) {
                //Free and 0 are no longer included
                if (t.getPrice() == 0) {
                    continue;
                }
                //Check if it already exists
                //When it exists, count it up for the matching type only
                if (payPriceItems.containsKey(t.getTitle()+t.getPrice())) {
                    if("".equals(t.getType())){
                        // The stored value is the ticket's own FlightPriceItem object, so this
                        // count change is made on that object directly rather than on a copy.
                        payPriceItems.get(t.getTitle()+t.getPrice()).setCount(payPriceItems.get(t.getTitle()+t.getPrice()).getCount() + 1);
                    }
                    continue;
                }
                //Items with a matching title only count when all passengers are selected
                if (!TextUtils.isEmpty(t.getTitle()) && t.getTitle().contains("")) {
                    // Under this branch the item goes in only when the selection size equals
                    // passengerCount, for example 3 of 3 refundable tickets; with 2 of 3 it is
                    // left out of the pay map.
                    if (passengerCount == selectedTickets.size()) {
                        t.setCount(1);
                        payPriceItems.put(t.getTitle()+t.getPrice(), t);
                    }
                } else {
                    t.setCount(1);
                    payPriceItems.put(t.getTitle()+t.getPrice(), t);
                }

            }
        }
        //Calculate the price of retracement
        for (RefundTicketModel item : selectedTickets) {
            List<FlightPriceItem> priceDetails = item.getRefundPriceDetails();
            for (FlightPriceItem t : priceDetails) {
                //Free and 0 are no longer included
                if (t.getPrice() == 0) {
                    continue;
                }
                //Check if it already exists
                //When it exists, count it up for the matching type only
                if (detainPriceItems.containsKey(t.getTitle()+t.getPrice())) {
                    if("".equals(t.getType())){
                        detainPriceItems.get(t.getTitle()+t.getPrice()).setCount(detainPriceItems.get(t.getTitle()+t.getPrice()).getCount() + 1);
                    }
                    continue;
                } else {
                    // The count is reset to 1 before the title check, so an item that the check
                    // leaves out still has its count changed on the ticket's own object.
                    t.setCount(1);
                }

                if (!TextUtils.isEmpty(t.getTitle()) && t.getTitle().contains("")) {
                    if (passengerCount == selectedTickets.size()) {
                        detainPriceItems.put(t.getTitle()+t.getPrice(),t);
                    }
                } else {
                    detainPriceItems.put(t.getTitle()+t.getPrice(),t);
                }

            }
        }
    }

    /**
     * Inflates one card per segment with route, date, trip icon and refund text; only the first
     * two segments get a passenger list adapter, but the refundable tickets of every segment are
     * added to passengerCount.
     */
    private void buildSegmentViews() {
        if (refundModel != null && refundModel.getSegmentList() != null) {
            segmentContainer.removeAllViews();
            for (int i = 0; i < refundModel.getSegmentList().size(); i++) {
                final RefundSegmentModel segment = refundModel.getSegmentList().get(i);
                View segmentView = inflater.inflate(R.layout.layout_flight_refund_select_passenger, null);
                ImageView tripImage = (ImageView) segmentView.findViewById(R.id.imgTrip);
                TextView fromText = (TextView) segmentView.findViewById(R.id.txtFrom);
                TextView toText = (TextView) segmentView.findViewById(R.id.txtTo);
                TextView dateText = (TextView) segmentView.findViewById(R.id.txtDate);
                TextView infoText = (TextView) segmentView.findViewById(R.id.txtInfo);
                LinearLayout refundPolicy = (LinearLayout) segmentView.findViewById(R.id.layRefundBooK);
                // A policy starting with "http" opens as a web page; any other non-empty value is
                // shown as plain text in a popup, and an empty policy makes the tap do nothing.
                refundPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = segment.getRefundPolicy();
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("http")) {
                                FlightNavigator.openWebPage(FlightRefundSelectPassengerActivity.this,"", url);
                            } else {
                                showRefundPolicy(url);
                            }
                        }
                    }
                });
                UIScrollViewNestListView passengerList = (UIScrollViewNestListView) segmentView.findViewById(R.id.listPassenger);
                // Segment tag 1 shows the outbound icon and tag 2 the return icon; any other tag
                // hides the icon.
                if (1 == segment.getSegmentTag()) {
                    tripImage.setVisibility(View.VISIBLE);
                    PubFun.setViewBackground(tripImage, context.getResources()
                            .getDrawable(ThemeUtil.getAttrsId(context,R.attr.ic_flight_order_list_go)));
                } else if (2 == segment.getSegmentTag()) {
                    tripImage.setVisibility(View.VISIBLE);
                    PubFun.setViewBackground(tripImage, context.getResources()
                            .getDrawable(ThemeUtil.getAttrsId(context,R.attr.ic_flight_order_list_back)));
                } else {
                    tripImage.setVisibility(View.GONE);
                }
                fromText.setText(segment.getDepartCityName());
                toText.setText(segment.getArriveCityName());
                // The depart time is parsed with the yyyy-MM-dd HH:mm:ss pattern, and the weekday
                // from the same parse is appended to the date text.
                String departDate = DateUtil.formatDate(segment.getDepartDateTime(), "yyyy-MM-dd HH:mm:ss", "");
                String week = DateUtil.getShowWeek(DateUtil.formatDate(segment.getDepartDateTime(), "yyyy-MM-dd HH:mm:ss", ""));
                dateText.setText(departDate + week);
                infoText.setText(refundModel.getRefundDes());
                // Segment index 0 binds the first adapter and index 1 the second; later segments
                // show their card without a passenger list.
                if (i == 0) {
                    passengerList.setAdapter(firstSegmentAdapter);
                    firstSegmentAdapter.addTickets(segment.getTickets());
                } else if (i == 1) {
                    passengerList.setAdapter(secondSegmentAdapter);
                    secondSegmentAdapter.addTickets(segment.getTickets());
                }
                //Count refundable tickets
                passengerCount += countValidTickets(segment.getTickets());
                segmentContainer.addView(segmentView);
            }
        }
    }

    /**
     * Counts tickets whose state code is not 0, 8 or 16; for example three tickets, one in state
     * 8, give 2, and a null list gives 0.
     */
    private int countValidTickets(List<RefundTicketModel> tickets) {
        int count = 0;
        if (tickets != null) {
            int invalidCount = 0;
            for (RefundTicketModel t : tickets) {
                if (t.getStateCode() == 0 || t.getStateCode() == 8 || t.getStateCode() == 16) {
                    invalidCount++;
                }
            }
            count = tickets.size() - invalidCount;
        }
        return count;
    }

    /**
     * Both adapter callbacks follow the same path: record which segment fired, rebuild
     * selectedTickets, set whether the other list can still be picked from, then recalculate
     * prices and totals.
     */
    private void initAdapters() {
        firstSegmentAdapter = new RefundPassengerAdapter(this, new RefundPassengerAdapter.RefundSelectionListener() {
            @Override
            public void onSelectionChanged(final ArrayList<RefundTicketModel> selected) {
                selectedSegmentIndex = 0;
                selectedTickets.clear();
                // A non-empty pick locks the second list unless splitOrder is set; clearing the
                // pick makes it selectable again.
                if (selected.size() > 0) {
                    secondSegmentAdapter.setSelectable(splitOrder);
                    selectedTickets.addAll(selected);
                } else {
                    secondSegmentAdapter.setSelectable(true);
                }
                //For linked orders, select the same passengers on the second segment
                if (splitOrder && refundModel.getSegmentList().size() > 1) {
                    secondSegmentAdapter.setSelectedPassengers(selected);
                    for (RefundTicketModel t : selected) {
                        for (RefundTicketModel t2 : refundModel.getSegmentList().get(1).getTickets()) {
                            if (t2.getPassengerName().equals(t.getPassengerName())) {
                                selectedTickets.add(t2);
                            }
                        }
                    }
                }
                // Redraws the second list so it reflects the changed selectable state and mirrored
                // picks.
                secondSegmentAdapter.notifyDataSetChanged();

                //Re-collect price information
                calculatePrices();
                //Calculate the total amount
                refreshTotals();
                //umeng Event
                addUmentEventWatch("refund_person");
            }
        });
        // Mirror of the first callback; it only fires once buildSegmentViews has bound this
        // adapter to a second segment, so index 0 of the segment list exists.
        secondSegmentAdapter = new RefundPassengerAdapter(this, new RefundPassengerAdapter.RefundSelectionListener() {
            @Override
            public void onSelectionChanged(final ArrayList<RefundTicketModel> selected) {
                selectedSegmentIndex = 1;
                selectedTickets.clear();

                if (selected.size() > 0) {
                    firstSegmentAdapter.setSelectable(splitOrder);
                    selectedTickets.addAll(selected);
                } else {
                    firstSegmentAdapter.setSelectable(true);
                }

                // Mirrors the picks onto the first segment by passenger name, the same way as the
                // first callback does for the second.
                if (splitOrder) {
                    firstSegmentAdapter.setSelectedPassengers(selected);
                    for (RefundTicketModel t : selected) {
                        for (RefundTicketModel t2 : refundModel.getSegmentList().get(0).getTickets()) {
                            if (t2.getPassengerName().equals(t.getPassengerName())) {
                                selectedTickets.add(t2);
                            }
                        }
                    }
                }
                firstSegmentAdapter.notifyDataSetChanged();

                //Re-collect price information
                calculatePrices();
                //Calculate the total amount
                refreshTotals();
                //umeng Event
                addUmentEventWatch("refund_person");
            }
        });
    }


    /**
     * Builds the popup body once and keeps references to its totals, row containers and divider
     * for fillPricePopup and refreshTotals; the visibility listener flips the bar's arrow icon as
     * the sheet opens or closes.
     */
    private void initPricePopup() {
        View priceView = inflater.inflate(R.layout.layout_refund_price_pop, null);
        payPriceTotalText = (TextView) priceView.findViewById(R.id.txtPayPriceTotal);
        detainPriceTotalText = (TextView) priceView.findViewById(R.id.txtDetainPriceTotal);
        payLayout = (LinearLayout) priceView.findViewById(R.id.layPay);
        detainPriceLayout = (LinearLayout) priceView.findViewById(R.id.layDetainPrice);
        detainLayout = (LinearLayout) priceView.findViewById(R.id.layDetain);
        refundPopLine = priceView.findViewById(R.id.refundPopLine);
        priceDetailPopup.setContentView(priceView);
        priceDetailPopup.setPopupVisiableListener(new UIBottomPopupView.IPopupBottomVisiableListener() {

            @Override
            public void showState(boolean isShow) {
                priceExpandIcon.setSelect(isShow);
            }
        });
    }

    //Fill price detail
    private void fillPricePopup() {
        // Rows are rebuilt from scratch on each open; the guard leaves the previous rows in place
        // while prices are still incomplete.
        if (!allPricesLoaded()) {
            return;
        }
        payLayout.removeAllViews();
        detainLayout.removeAllViews();
        //Refund deduction price
        if (detainPriceItems != null && detainPriceItems.size() > 0) {
            detainPriceLayout.setVisibility(View.VISIBLE);
            refundPopLine.setVisibility(View.VISIBLE);

            Set<Entry<String, FlightPriceItem>> detainPriceSet = detainPriceItems.entrySet();
            for (Entry<String, FlightPriceItem> entry : detainPriceSet) {
                FlightPriceItem item = entry.getValue();
                addPriceRow(detainLayout, item.getTitle(), item.getPrice(), item.getCount(), item.getUnit());
            }
        } else {
            detainPriceLayout.setVisibility(View.GONE);
            refundPopLine.setVisibility(View.GONE);
        }
        //Payment price
        if (payPriceItems != null) {
            // Rows appear in HashMap iteration order, which need not match the order the items
            // were added in.
            Set<Entry<String, FlightPriceItem>> payPriceSet = payPriceItems.entrySet();
            for (Entry<String, FlightPriceItem> entry : payPriceSet) {
                FlightPriceItem item = entry.getValue();
                addPriceRow(payLayout, item.getTitle(), item.getPrice(), item.getCount(), item.getUnit());
            }
        }
    }

    //Refresh the total : payment amount
    private void refreshTotals() {
        // When prices are incomplete the bottom total is blanked rather than showing a partial
        // sum.
        if (!allPricesLoaded()) {
            totalPriceText.setText("");
        } else {
            //Re-calculate
            payTotal = 0;
            detainTotal = 0;
            Set<Entry<String, FlightPriceItem>> payPriceSet = payPriceItems.entrySet();
            for (Entry<String, FlightPriceItem> entry : payPriceSet) {
                FlightPriceItem item = entry.getValue();
                payTotal = payTotal + item.getPrice() * item.getCount();
            }

            Set<Entry<String, FlightPriceItem>> detainPriceSet = detainPriceItems.entrySet();
            for (Entry<String, FlightPriceItem> entry : detainPriceSet) {
                FlightPriceItem item = entry.getValue();
                detainTotal = detainTotal + item.getPrice() * item.getCount();
            }
            payPriceTotalText.setText(""+ PubFun.subZeroAndDot(payTotal));
            detainPriceTotalText.setText(""+ PubFun.subZeroAndDot(detainTotal));

            // The bar shows pay plus deduction, 1080 for the numbers above; a total of zero or
            // below leaves the bar blank.
            double total = payTotal + detainTotal;
            if (total > 0) {
                totalPriceText.setText(""+ PubFun.subZeroAndDot(total));
            } else {
                totalPriceText.setText("");
            }
        }
    }

    //Check whether the invoice box is selected
    public boolean isInvoiceSelected() {
        // The invoice check box's selected state drives both validation and whether invoice data
        // is sent on Next.
        return invoiceIcon.isSelect();
    }



    private double addDeliveryFeeItem() {
        FlightPriceItem item = createDeliveryItem();
        detainPriceItems.put(item.getTitle()+item.getPrice(), item);
        return item.getPrice();
    }

    /**
     * Inflates one popup row showing the item name, its price with trailing zeros trimmed, and the
     * count followed by its unit.
     */
    private void addPriceRow(LinearLayout parent, String name, double price, int count, String unit) {
        View row = inflater.inflate(R.layout.item_flight_refund_price_view, null);
        TextView priceName = (TextView) row.findViewById(R.id.txtItemName);
        TextView priceText = (TextView) row.findViewById(R.id.txtItemPrice);
        TextView priceCount = (TextView) row.findViewById(R.id.txtItemCount);
        priceName.setText(name);
        priceText.setText(""+PubFun.subZeroAndDot(price));
        priceCount.setText(""+count + unit);
        parent.addView(row);
    }

    /**
     * Reuses one TextPopupWindow across taps, so opening the policy again does not build a new
     * popup.
     */
    private void showRefundPolicy(String text) {
        if (refundPolicyDialog == null) {
            refundPolicyDialog = new TextPopupWindow();
        }
        refundPolicyDialog.showText(context, text);
    }


    @Override
    public void onClick(View v) {
        // Passes the click to the base class first, then handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            //Next button
            case R.id.btnNext: {
                // Checks run in order: a selection must exist, the invoice form must validate only
                // when the invoice box is ticked, and then the phone must pass validatePhone; the
                // first failure stops the flow.
                if (selectedTickets.size() > 0) {
                    //Determine if the invoice information is valid
                    if (!isInvoiceSelected() || invoiceController.validateInput()) {
                        //Check if the phone number is correct
                        if (validatePhone()) {
                            SubInvoiceModel subInvoiceInfo = null;
                            SubDeliveryModel subDeliveryInfo = null;
                            if (isInvoiceSelected()) {
                                subInvoiceInfo = invoiceController.getInvoiceInfo();
                                subDeliveryInfo = invoiceController.getDeliveryInfo();
                                // The contact phone typed on this page is copied into the delivery
                                // info so both carry the same number.
                                subDeliveryInfo.setContactPhone(phoneEdit.getText().toString());
                            }
                            // The totals sent here are the ones last worked out by refreshTotals
                            // after the most recent selection or invoice change.
                            FlightNavigator.openRefund(this, refundModel, orderNumber,payPriceItems,detainPriceItems, selectedTickets, payTotal, detainTotal, claimTotal, selectedSegmentIndex, subInvoiceInfo, subDeliveryInfo, phoneEdit.getText().toString());
                        }
                    }
                } else {
                    showToastMessage("\u8bf7\u9009\u62e9\u8981\u9000\u7968\u7684\u4e58\u5ba2");
                }
            }
            break;

            case R.id.layPriceDetail: {
                // The sheet can only be toggled once there is at least one price item, and it is
                // filled right after opening so its rows match the current maps.
                if (payPriceItems.size() > 0 || detainPriceItems.size() > 0) {
                    if (priceDetailPopup.isShow()) {
                        priceDetailPopup.hiden();
                    } else {
                        priceDetailPopup.show();
                        fillPricePopup();
                    }
                }
            }
            break;

            //Check boxes and select invoices
            case R.id.lay_use_invoice: {
                // Prices and totals are recalculated only when onInvoiceToggle accepts the change;
                // a blocked toggle leaves everything as it was.
                if (onInvoiceToggle()) {
                    calculatePrices();
                    refreshTotals();
                }
            }
            break;
            //contact
            case R.id.contact: {
                // Clears numbers from any earlier pick before launching the contacts picker; the
                // result comes back to onActivityResult under request code 4114.
                contactPhones = new ArrayList<>();
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 4114);
            }
            break;
            default://do nothing
        }
    }

    // Determine if the contact phone is valid
    private boolean validatePhone() {
        // An empty number is rejected before the mobile-number format check, so each case shows
        // its own toast.
        if (StringUtil.strIsEmpty(phoneEdit.getText().toString())) {
            showToastMessage("\u8bf7\u8f93\u5165\u8054\u7cfb\u624b\u673a\u53f7");
            return false;
        } else if (!RegularUtil.isMobileNo(phoneEdit.getText().toString())) {
            showToastMessage("\u624b\u673a\u53f7\u683c\u5f0f\u8f93\u5165\u4e0d\u6b63\u786e");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // The back key closes an open price sheet first and is consumed; only when the sheet is
        // closed does it reach the base class.
        if (priceDetailPopup != null && priceDetailPopup.isShow()) {
            priceDetailPopup.hiden();
            return true;
        }
        return super.onKeyBack(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that are not RESULT_OK, such as a cancelled contact pick, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FlightNavigator.REQUEST_CODE_DELIVERY_INPUT: {
                    // Returning from the delivery address screen hands the result Intent to the
                    // invoice form so it can update the address it shows.
                    invoiceController.refreshAddress(intent);
                }
                break;

                case 4114: {
                    handleContactPick(intent);
                }
                break;

                default:
                    break;
            }
        }
    }

    /**
     * Reads the picked contact's name and, when it has phone numbers, collects every number from
     * the phone data table into contactPhones.
     */
    private void handleContactPick(Intent intent) {
        ContentResolver reContentResolverol = getContentResolver();
        Uri contactData = intent.getData();
        Cursor cursor = managedQuery(contactData, null, null, null, null);

        String contactName = null;
        if (cursor != null && cursor.moveToFirst()) {
            String contactId = cursor.getString(cursor.getColumnIndex(""));
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // Only a HAS_PHONE_NUMBER value of "1", in any case, counts as having a phone; any
            // other value skips the phone query.
            boolean has = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");
            if (has) {
                Cursor phones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(contactId)}, null);
                // A null phone cursor ends the method without touching the phone field.
                if (phones == null) {
                    return;
                }
                while (phones.moveToNext()) {
                    //add phone number into hashmap
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    HashMap<String, String> phoneMap = new HashMap<>();
                    phoneMap.put("phoneNumber", phoneNumber);
                    contactPhones.add(phoneMap);
                }
                phones.close();
            }
        }
        // With no numbers collected, the phone field is left unchanged.
        if (contactPhones.size() == 0) {//no phone, invalid
            return;
        }
        // A single number is formatted and written straight into the field; with several, a
        // single-choice dialog titled with the contact name lists them, and the field changes only
        // when one is tapped.
        if(contactPhones.size()==1){
            phoneEdit.setText(PubFun.convertPhoneNumber(contactPhones.get(0).get("phoneNumber")));
        }else {//more than one phone
            //choose Contact number
            final String[] items = new String[contactPhones.size()];
            for (int i = 0; i < contactPhones.size(); i++) {
                items[i] = contactPhones.get(i).get("phoneNumber");
            }
            new AlertDialog.Builder(FlightRefundSelectPassengerActivity.this)
                    .setTitle(contactName)
                    .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String phoneNumber = PubFun.convertPhoneNumber(items[which]);
                            phoneEdit.setText(phoneNumber);
                            dialog.dismiss();
                        }
                    }).show();
        }

    }

    //Selected box to handle the click event
    private boolean onInvoiceToggle() {
        // Returns false only when ticking is refused because the refund fee is zero; unticking is
        // always allowed.
        boolean ret = true;
        //selected
        if (isInvoiceSelected()) {
            hideInvoice();
            //A zero refund fee gets no invoice
        } else if (isRefundAmountZero()) {
            showZeroRefundWarning();
            ret = false;
            //not selected
        } else {
            showInvoice();
        }
        return ret;
    }

    private FlightPriceItem createDeliveryItem(){
        FlightPriceItem deliveryItem = new FlightPriceItem();
        deliveryItem.setTitle("");
        deliveryItem.setPrice(-1*getDeliveryPrice2());
        deliveryItem.setCount(1);
        deliveryItem.setUnit("");
        return deliveryItem;
    }

    // Have you got all the ticket price data?
    private boolean allPricesLoaded() {
        // All selected tickets need non-empty pay and refund price lists; an empty selection
        // counts as loaded, so the maps are cleared and the totals drop to zero.
        boolean res = true;
        for (RefundTicketModel ticket : selectedTickets) {
            if (ticket.getPriceDetails() == null || ticket.getPriceDetails().isEmpty()) {
                return false;
            }
            if (ticket.getRefundPriceDetails() == null || ticket.getRefundPriceDetails().isEmpty()) {
                return false;
            }
        }
        return res;
    }

    private boolean hasLastInvoiceInfo() {
        String invoiceStr = SharedPreferencesHelper.getString("flightLastInvoiceInfo", "");
        SubInvoiceModel model = JsonTools.getBean(invoiceStr, SubInvoiceModel.class);
        return model != null;
    }

    //Show delivery type and price of the invoice
    private void showDeliveryInfo() {
        // With no invoice info or no delivery type, the delivery row is hidden and no price text
        // is built.
        if (refundModel.getInvoiceRelateInfo() == null || TextUtils.isEmpty(refundModel.getInvoiceRelateInfo().getDeliveryType())) {
            invoiceController.setDeliveryTypeVisible(View.GONE);
            return;
        }
        invoiceController.setDeliveryTypeVisible(View.VISIBLE);
        // The row text is the delivery type followed by the price with trailing zeros trimmed,
        // then a suffix that depends on whether delivery is already paid.
        StringBuilder sb = new StringBuilder(refundModel.getInvoiceRelateInfo().getDeliveryType());
        double price = refundModel.getInvoiceRelateInfo().getDeliveryPrice();
        sb.append("").append(PubFun.subZeroAndDot(price));
        if (isDeliveryPaid()) {
            sb.append("\u5143\uff0c\u5df2\u652f\u4ed8\uff09");
        } else {
            sb.append("");
        }

        AppViewUtil.setText(this, R.id.txtInvoicePrice, sb);
    }

    //Whether the refund fee of the selected tickets is zero (not while a fee is still unknown)
    private boolean isRefundAmountZero() {
        // Sums the raw refund prices without counts; for example items of 50 and -50 sum to 0 and
        // return true.
        double detainTotal = 0;
        for (RefundTicketModel selected : selectedTickets) {
            // A ticket whose refund list is still null makes the result false, so the zero-fee
            // warning is not shown before the fee is known.
            if (selected.getRefundPriceDetails() == null) {
                return false;
            }
            for (FlightPriceItem priceItem : selected.getRefundPriceDetails()) {
                detainTotal += priceItem.getPrice();
            }
        }
        // With no tickets selected the sum stays 0 and this returns true.
        return (detainTotal == 0);
    }

    //Whether the delivery fee has paid
    private boolean isDeliveryPaid() {
        // Read from the order model as delivered in the Intent; it is not updated on this page.
        return refundModel.isDeliveryHasPaid();
    }


    //Delivery price of the invoice, 0 if there is none
    private double getDeliveryPrice2() {
        return refundModel.getInvoiceRelateInfo() != null ? refundModel.getInvoiceRelateInfo().getDeliveryPrice() : 0;
    }

    /**
     *
     * @return Whether every ticket of the order is selected
     */
    private boolean allTicketsSelected() {
        return countAllTickets() == selectedTickets.size();
    }

    //Number of tickets calculated
    private int countAllTickets() {
        int count = 0;
        for (RefundSegmentModel s : refundModel.getSegmentList()) {
            count += s.getTickets().size();
        }
        return count;
    }

    /**
     * Warning shown instead of opening the invoice form when the selected tickets' refund fee sums
     * to zero.
     */
    private void showZeroRefundWarning(){
        BaseBusinessUtil.showWaringDialog(this, "", "\u9000\u7968\u8d39\u4e3a0\u5143\uff0c\u4e0d\u63d0\u4f9b\u9000\u7968\u8d39\u53d1\u7968",
                "", null);
    }

    /**
     * Called back by the invoice form during setup: it starts hidden, its invoice type is set to
     * 2, the delivery line and credentials type rows are hidden, and the title and tax rows are
     * shown.
     */
    @Override
    public void customInitView(View v) {
        invoiceController.hide();
        invoiceController.checkInvoiceType(2);

        //Hide delivery line and credentials type
        AppViewUtil.setVisibility(this, R.id.flyDeliveryLine, View.GONE);
        AppViewUtil.setVisibility(this, R.id.lay_credentials_type, View.GONE);

        //Show invoice title
        AppViewUtil.setVisibility(this, R.id.invoiceLine, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.invoiceGroup, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.layFlyInvoiceTitle, View.VISIBLE);

        //Show the tax line
        AppViewUtil.setVisibility(this, R.id.taxLine, View.VISIBLE);
        AppViewUtil.setVisibility(this, R.id.layFlyInvoiceTax, View.VISIBLE);

        //Show delivery information
        showDeliveryInfo();
    }

    private void updateInvoiceVisibility() {
        if (selectedTickets.size() == 0) {
            saveInvoiceState();
            AppViewUtil.setVisibility(this, R.id.lay_use_invoice, View.GONE);
            invoiceController.hide();
        } else {
            if (firstLoad) {
                AppViewUtil.setVisibility(this, R.id.lay_use_invoice, View.VISIBLE);
                firstLoad = false;
                //Preselect the invoice when a fee applies and an invoice was used before or delivery is paid
                if (!isRefundAmountZero() && (hasLastInvoiceInfo() || isDeliveryPaid())) {
                    showInvoice();
                } else {
                    hideInvoice();
                }
            } else {
                if (invoiceStateMap.size() != 0) {
                    AppViewUtil.setVisibility(this, R.id.lay_use_invoice, View.VISIBLE);
                    restoreInvoiceState();
                }
            }
        }

    }

    private void restoreInvoiceState() {
        boolean selected = invoiceStateMap.get(R.id.ico_use_invoice);
        invoiceIcon.setSelect(selected);
        if (selected) {
            invoiceController.show();
        } else {
            invoiceController.hide();
        }
        invoiceStateMap.clear();
    }

    private void saveInvoiceState() {
        invoiceStateMap.put(R.id.ico_use_invoice, invoiceIcon.isSelect());
    }

    /**
     * Unticks the box and hides the invoice form together, so the tick and the form always change
     * as a pair.
     */
    private void hideInvoice() {
        invoiceIcon.setSelect(false);
        invoiceController.hide();
    }

    /**
     * Ticks the box and shows the invoice form together, so isInvoiceSelected matches what is on
     * screen.
     */
    private void showInvoice() {
        invoiceIcon.setSelect(true);
        invoiceController.show();
    }
}
