/*
 * A form screen that collects a receiver name, a city and a detailed address, then hands them back
 * to the caller as a result. loadData prefills the fields from the launching intent's extras and
 * builds the city picker. The title bar's right button runs checkData, which on success calls
 * setOk to return the values under the same extra keys and finish. setRemark, validateData and
 * saveDeliveryInfo are empty hooks that run at fixed points in this flow, for subclasses to
 * override.
 */
package com.zt.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.R;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.model.DeliverByAreaIdModel;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.citypicker.AreaModel;
import com.zt.base.widget.citypicker.CityPickerDialog;

public class ZTDeliveryInputActivity extends BaseActivity {

    protected EditText receiver_name;
    protected TextView txt_deliver_city, txt_delivery_desc, txt_delivery_info;
    protected RelativeLayout rl_delivery_add;
    protected String address;
    protected EditText edittxt_receiver_detail;
    /**
     * Starts as the "areaModel" extra and is replaced each time the picker confirms a choice.
     * setOk returns it as it stands.
     */
    protected AreaModel areaModel;
    /**
     * Nothing in this class assigns it. If it is still null when the form is submitted, setOk
     * fills it from the JSON cached in SharedPreferences.
     */
    protected DeliverByAreaIdModel deliverByAreaIdModel;
    protected String ticketTime;
    protected CityPickerDialog cityPickerDialog;

    public static int RESULT_ClOSE = 0x1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_ticket);
        // The order matters: initView must bind the views before loadData writes into them, and
        // bindView comes last because a click shows the cityPickerDialog that loadData creates.
        initTitle();
        initView();
        loadData();
        bindView();
    }

    private void initTitle() {
        initTitle("填写配送信息", "提交").setButtonClickListener(new IButtonClickListener() {

            @Override
            public void right(View v) {
                // A failed check only returns out of checkData, so super.right(v) still runs
                // whether or not the form was accepted.
                checkData();
                super.right(v);
            }

        });
    }

    private void initView() {
        receiver_name = (EditText) findViewById(R.id.receiver_name);
        txt_deliver_city = (TextView) findViewById(R.id.txt_deliver_city);
        txt_delivery_desc = (TextView) findViewById(R.id.txt_delivery_desc);
        txt_delivery_info = (TextView) findViewById(R.id.txt_delivery_info);
        rl_delivery_add = (RelativeLayout) findViewById(R.id.rl_delivery_add);
        edittxt_receiver_detail = (EditText) findViewById(R.id.edittxt_receiver_detail);
        // Runs after every view has been bound, so an override can safely touch any of them.
        setRemark();
    }

    protected void setRemark() {

    }

    private void bindView() {
        rl_delivery_add.setOnClickListener(this);
    }

    /**
     * Reads every value from getIntent().getExtras(), so the launching intent must carry a Bundle.
     * A missing key only leaves its field empty.
     */
    public void loadData() {
        Intent intent = getIntent();
        String name = intent.getExtras().getString("name");
        String address_city = intent.getExtras().getString("address_city");
        String address_detail = intent.getExtras().getString("address_detail");
        ticketTime = intent.getExtras().getString("ticket_time");
        areaModel = (AreaModel) intent.getExtras().getSerializable("areaModel");
        receiver_name.setText(name);
        txt_deliver_city.setText(address_city);
        edittxt_receiver_detail.setText(address_detail);
        String jsonFilePath = intent.getExtras().getString("jsonFilePath");
        // On confirm, the picker's model and address replace areaModel and address, the city label
        // is updated, and the validateData hook runs.
        cityPickerDialog = new CityPickerDialog(this, jsonFilePath, new CityPickerDialog.ConfirmListener() {
            @Override
            public void refreshPriorityUI(AreaModel model, String address) {
                areaModel = model;
                ZTDeliveryInputActivity.this.address = address;
                txt_deliver_city.setText(ZTDeliveryInputActivity.this.address);
                validateData();
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_delivery_add) {
            cityPickerDialog.show();
        }
    }

    /**
     * The checks run in order and stop at the first failure, which shows a toast. Only the detail
     * address is trimmed, so a name of a single space passes.
     */
    private void checkData() {
        String receiverDetail = edittxt_receiver_detail.getText().toString();
        String name = receiver_name.getText().toString();
        String city = txt_deliver_city.getText().toString();

        if (StringUtil.strIsEmpty(name)) {
            showToastMessage("收件人不能为空！");
            return;
        }

        if (StringUtil.strIsEmpty(city)) {
            showToastMessage("配送地址不能为空！");
            return;
        }

        // For example, a detail of "   " trims to "" and is rejected, but the untrimmed text is
        // what setOk returns.
        if (StringUtil.strIsEmpty(receiverDetail.trim())) {
            showToastMessage("详细地址不能为空！");
            return;
        }

        setOk();
    }

    protected void validateData() {

    }

    /**
     * Re-reads the three fields rather than taking them from checkData. saveDeliveryInfo sees the
     * values before the result intent is built.
     */
    private void setOk() {
        String receiverDetail = edittxt_receiver_detail.getText().toString();
        String name = receiver_name.getText().toString();
        String city = txt_deliver_city.getText().toString();
        saveDeliveryInfo(name, city, receiverDetail);
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("address_city", city);
        intent.putExtra("address_detail", receiverDetail);
        intent.putExtra("areaModel", areaModel);
        if (deliverByAreaIdModel == null) {
            // When the "deliverByAreaIdModel" preference is missing, the default "" is what gets
            // parsed.
            deliverByAreaIdModel = JsonTools.getBean(SharedPreferencesHelper.getString("deliverByAreaIdModel", ""),
                    DeliverByAreaIdModel.class);
        }
        intent.putExtra("deliverByAreaIdModel", deliverByAreaIdModel);
        // The caller receives RESULT_OK with the same extra keys it sent in, so it can feed them
        // back in on the next launch.
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void saveDeliveryInfo(String name, String city, String detailAddress) {

    }

}
