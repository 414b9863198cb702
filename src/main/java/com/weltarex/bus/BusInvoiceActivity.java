/*
 * Edits the invoice of a bus order. onCreate shows the amount from "invoiceFlag" and fills the
 * fields from the passed BusInvoiceModel, or from a new one when none is passed. confirm requires
 * the title and address, writes all four trimmed fields back into that same model and returns it
 * with RESULT_OK.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltarex.bus.model.BusInvoiceModel;
import com.zt.base.BaseActivity;

/**
 * The order's invoice (BusNavigator.startInvoice, extras "invoiceFlag" = the invoice amount and
 * "invoiceModel" = the invoice so far): title, phone, postal address and code, the fields the
 * order sends (BusOrderApi.addOrder's invoiceInfo*); confirming hands the invoice back as
 * "invoiceModel" under REQUEST_INVOICE.
 */
public class BusInvoiceActivity extends BaseActivity {

    /**
     * The model from the extra is updated in place, so fields the form does not show keep the
     * values they arrived with.
     */
    private BusInvoiceModel invoiceModel;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText zipEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_invoice);
        initTitle("报销凭证");
        invoiceModel = (BusInvoiceModel) getIntent().getSerializableExtra("invoiceModel");
        if (invoiceModel == null) {
            invoiceModel = new BusInvoiceModel();
        }
        // Read as an int; a missing extra shows an amount of 0.
        int amount = getIntent().getIntExtra("invoiceFlag", 0);
        ((TextView) findViewById(R.id.txt_bus_invoice_amount)).setText("发票金额：￥" + amount);
        nameEdit = (EditText) findViewById(R.id.et_bus_invoice_name);
        phoneEdit = (EditText) findViewById(R.id.et_bus_invoice_phone);
        addressEdit = (EditText) findViewById(R.id.et_bus_invoice_address);
        zipEdit = (EditText) findViewById(R.id.et_bus_invoice_zip);
        nameEdit.setText(invoiceModel.getInvoiceName());
        phoneEdit.setText(invoiceModel.getPhone());
        addressEdit.setText(invoiceModel.getAddress());
        zipEdit.setText(invoiceModel.getZipCode());
        findViewById(R.id.btn_bus_invoice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        String name = nameEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Only the title and the address are required; an empty phone or postal code is saved as
        // the empty string.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            showToastMessage("请填写发票抬头和邮寄地址");
            return;
        }
        // Nothing is written before the check passes, so a rejected confirm leaves the model as it
        // was.
        invoiceModel.setInvoiceName(name);
        invoiceModel.setPhone(phoneEdit.getText().toString().trim());
        invoiceModel.setAddress(address);
        invoiceModel.setZipCode(zipEdit.getText().toString().trim());
        Intent data = new Intent();
        data.putExtra("invoiceModel", invoiceModel);
        setResult(RESULT_OK, data);
        finish();
    }
}
