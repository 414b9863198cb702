/*
 * Shows a form for entering a hotel invoice and returns the result to the calling screen. The
 * starting state comes from the intent's "invoice" extra, or from the last submitted invoice saved
 * in preferences. The field invoiceModel stores the address that the address picker returns in
 * onActivityResult. buildInvoiceModel reads the typed title, taxpayer number and phone, and copies
 * the address fields from invoiceModel. submitInvoice then saves the built model and sends it back
 * as the "result" extra, or sends null when no invoice is wanted.
 */
package com.zt.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import com.zt.base.ZTBaseActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.SwitchButton;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.RegularUtil;
import com.zt.base.widget.EditLayout;
import com.zt.base.widget.citypicker.AreaModel;
import com.zt.hotel.R;
import com.zt.hotel.model.HotelInvoiceModel;

public class HotelInvoiceInputActivity extends ZTBaseActivity
{
    /**
     * Preference key under which submitInvoice stores the last valid invoice, which loadInvoice
     * later reads back as JSON.
     */
    public static final String INVOICE_INPUT_KEY = "hotel_invoice_input";
    /**
     * Config key for the tip text; DEFAULT_INVOICE_TIP is shown only when ZTConfig returns nothing
     * for it.
     */
    public static final String INVOICE_TIP_KEY = "hotel_invoice_tip";
    public static final String DEFAULT_INVOICE_TIP = "房费发票由云途委托蓝鲸开具，金额不包含优惠券支付的部分。将在您离店后3-7个工作日内以快递方式送达。";

    /**
     * Used only to build the read-only delivery text in initViews; it is not added to any model.
     */
    public static final int DELIVERY_FEE = 10;

    /**
     * Controls whether the input section is visible and whether submitInvoice validates and
     * returns a model; onClick flips it on each switch click.
     */
    private boolean needInvoice;
    private HotelInvoiceModel invoiceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_input);

        loadInvoice(getIntent());
        initTitleBar();
        initViews();
    }


    /**
     * An "invoice" extra turns the invoice on with that model; otherwise the saved invoice (or an
     * empty model) prefills the fields while the switch starts off.
     */
    private void loadInvoice(Intent intent) {
        invoiceModel = (HotelInvoiceModel) intent.getSerializableExtra("invoice");
        needInvoice = invoiceModel != null;
        if (invoiceModel == null) {
            String invoiceJson = ZTSharePrefs.getInstance().getString(INVOICE_INPUT_KEY);
            invoiceModel = JsonTools.getBean(invoiceJson, HotelInvoiceModel.class);
            if (invoiceModel != null) {
                invoiceModel.setShowHotelName(false);
            } else {
                invoiceModel = new HotelInvoiceModel();
            }
        }
    }

    private void initTitleBar() {
        super.initTitle("发票", "完成").setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View v) {
                super.right(v);
                submitInvoice();
            }
        });
    }

    private void initViews() {
        // Sets the tip text, then sets the section visibility to match the needInvoice value that
        // loadInvoice chose.
        AppViewUtil.setText(this, R.id.invoice_input_tip_text, ZTConfig.getString(INVOICE_TIP_KEY, DEFAULT_INVOICE_TIP));

        AppViewUtil.setVisibility(this, R.id.invoice_input_layout, needInvoice ? View.VISIBLE : View.GONE);

        View needInvoiceLayout = findViewById(R.id.invoice_input_need_layout);
        AppViewUtil.setText(needInvoiceLayout, R.id.item_check_title, "需要发票").setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        SwitchButton switchButton = (SwitchButton) needInvoiceLayout.findViewById(R.id.item_check_switch);
        // The switch reports through this activity's onClick, not through a checked-change
        // listener, so needInvoice is toggled there.
        switchButton.setOnClickListener(this);
        switchButton.setChecked(needInvoice);

        EditLayout invoiceDetail = (EditLayout) findViewById(R.id.invoice_input_invoice_detail);
        // The detail field is display only and cannot be edited.
        invoiceDetail.mEditText.setEnabled(false);

        // Tapping the address row opens the address picker in onClick instead of allowing free
        // typing.
        AppViewUtil.setClickListener(this, R.id.invoice_input_invoice_address, this);

        EditLayout invoiceTitle = (EditLayout) findViewById(R.id.invoice_input_invoice_title);
        invoiceTitle.mEditText.setText(invoiceModel.getTitle());
        EditLayout taxpayer = (EditLayout) findViewById(R.id.invoice_input_invoice_taxpayer_number);
        taxpayer.mEditText.setText(invoiceModel.getTaxpayerNumber());
        EditLayout address = (EditLayout) findViewById(R.id.invoice_input_invoice_address);
        address.mEditText.setText(invoiceModel.getAddress());
        EditLayout phone = (EditLayout) findViewById(R.id.invoice_input_invoice_phone);
        phone.mEditText.setText(invoiceModel.getMobile());

        EditLayout delivery = (EditLayout) findViewById(R.id.invoice_input_invoice_delivery);
        delivery.mEditText.setEnabled(false);
        // Builds the delivery text from the "快递 " prefix, the currency string from resources and
        // the fee, e.g. the prefix, the symbol and then 10.
        StringBuilder builder = new StringBuilder("快递 ");
        builder.append(getString(R.string.rmb)).append(DELIVERY_FEE);
        delivery.mEditText.setText(builder);

        fillAddress(invoiceModel);
    }

    /**
     * Only a non-empty address overwrites the field, so an empty picker result leaves the existing
     * text in place.
     */
    private void fillAddress(HotelInvoiceModel invoiceModel) {
        EditLayout address = (EditLayout) findViewById(R.id.invoice_input_invoice_address);
        if (!TextUtils.isEmpty(invoiceModel.getAddress())) {
            address.mEditText.setText(invoiceModel.getAddress());
        }
    }

    /**
     * The checks run in order (title, then address, then phone); the first failure shows its toast
     * and the method returns null. The taxpayer number is optional.
     */
    private HotelInvoiceModel buildInvoiceModel() {
        EditLayout invoiceTitle = (EditLayout) findViewById(R.id.invoice_input_invoice_title);
        EditLayout taxpayer = (EditLayout) findViewById(R.id.invoice_input_invoice_taxpayer_number);
        EditLayout address = (EditLayout) findViewById(R.id.invoice_input_invoice_address);
        EditLayout phone = (EditLayout) findViewById(R.id.invoice_input_invoice_phone);

        String title = invoiceTitle.getEditText();
        String taxpayerStr = taxpayer.getEditText();
        String addressStr = address.getEditText();
        String phoneStr = phone.getEditText();

        HotelInvoiceModel invoiceModel = null;
        if (TextUtils.isEmpty(title)) {
            showToastMessage("请填写发票抬头");
        } else if (TextUtils.isEmpty(addressStr) || !isAddressComplete()) {
            showToastMessage("请选择收件人地址");
        } else if (!RegularUtil.isMobileNo(phoneStr)) {
            showToastMessage("请填写正确的手机号码");
        } else {
            invoiceModel = new HotelInvoiceModel();
            invoiceModel.setTitle(title);
            invoiceModel.setTaxpayerNumber(taxpayerStr);
            invoiceModel.setMobile(phoneStr);
            // Address data is taken from the field invoiceModel (the picker result), not from the
            // edited text; "this." selects the field over the local variable.
            invoiceModel.setZone(this.invoiceModel.getZone());
            invoiceModel.setAddress(this.invoiceModel.getAddress());
            invoiceModel.setAreaModel(this.invoiceModel.getAreaModel());
            invoiceModel.setContactName(this.invoiceModel.getContactName());
        }

        return invoiceModel;
    }

    private boolean isAddressComplete() {
        return !TextUtils.isEmpty(invoiceModel.getContactName())
                && !TextUtils.isEmpty(invoiceModel.getZone())
                && !TextUtils.isEmpty(invoiceModel.getAddress())
                && invoiceModel.getAreaModel() != null;
    }

    /**
     * A disabled invoice still finishes with RESULT_OK and a null "result", which the caller can
     * read as no invoice.
     */
    private void submitInvoice() {
        HotelInvoiceModel resultModel = null;
        if (needInvoice) {
            HotelInvoiceModel invoiceModel = buildInvoiceModel();
            if (invoiceModel == null) {
                // Validation failed and a toast has already been shown, so the screen stays open
                // for correction.
                return;
            } else {
                resultModel = invoiceModel;
                // Saved so that the next opening without an "invoice" extra can prefill from this
                // model.
                ZTSharePrefs.getInstance().commitData(INVOICE_INPUT_KEY, invoiceModel);
            }
        }

        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", resultModel);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private CompoundButton.OnCheckedChangeListener showHotelNameListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            invoiceModel.setShowHotelName(isChecked);
        }
    };

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.item_check_switch) {
            // Toggling the flag and the visibility together keeps the form in step with the switch
            // state.
            needInvoice = !needInvoice;
            AppViewUtil.setVisibility(this, R.id.invoice_input_layout, needInvoice ? View.VISIBLE : View.GONE);
        } else if (id == R.id.invoice_input_invoice_address) {
            // The request code is the view id masked to its low 16 bits, e.g. 0x7f0a0123 becomes
            // 0x0123; onActivityResult matches it with the same mask.
            BaseActivityHelper.ShowInvoiceInputActivity(this, invoiceModel.getContactName(), invoiceModel.getZone(),
                    invoiceModel.getAddress(), invoiceModel.getAreaModel(),
                    "userAddress.json", id & 0xFFFF);
        } else if (id == R.id.invoice_input_invoice_delivery) {
        }

        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Same masking as in onClick; on RESULT_OK the picker's data intent is read without a
            // null check.
            if (requestCode == (R.id.invoice_input_invoice_address & 0xFFFF)) {
                invoiceModel.setContactName(data.getStringExtra("name"));
                invoiceModel.setZone(data.getStringExtra("address_city"));
                invoiceModel.setAddress(data.getStringExtra("address_detail"));
                invoiceModel.setAreaModel((AreaModel) data.getSerializableExtra("areaModel"));
                // The picked values are stored on the model first, because buildInvoiceModel and
                // isAddressComplete read them from there.
                fillAddress(invoiceModel);
            }
        }
    }

}
