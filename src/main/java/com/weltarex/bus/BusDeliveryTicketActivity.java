/*
 * Edits the delivery address for a bus ticket. onCreate fills the receiver, phone and area from
 * the extras and shows the tip only when it is non-empty. Tapping the area opens
 * CityPickerDialog2, whose choice goes through showArea; confirm checks the fields and returns
 * them with RESULT_OK. areaModel holds the chosen area between the picker and confirm, and it is
 * the object handed back.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltarex.bus.model.AreaModel;
import com.weltarex.bus.widget.CityPickerDialog2;
import com.zt.base.BaseActivity;
import com.zt.base.utils.RegularUtil;

/**
 * Ticket delivery address (BusNavigator.startDeliveryTicket, extras "name", "PhoneNumber",
 * "areaModel", "distributionTip"): receiver, phone, area (CityPickerDialog2) and street; confirming
 * hands them back under the same keys plus "street" under REQUEST_DELIVERY_TICKET.
 */
public class BusDeliveryTicketActivity extends BaseActivity {

    /**
     * Null until an area comes from the extra or the picker; confirm will not finish while it is
     * null or has no names.
     */
    private AreaModel areaModel;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText streetEdit;
    private TextView areaText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_delivery_ticket);
        initTitle("配送信息");
        Intent intent = getIntent();
        nameEdit = (EditText) findViewById(R.id.et_bus_delivery_name);
        phoneEdit = (EditText) findViewById(R.id.et_bus_delivery_phone);
        streetEdit = (EditText) findViewById(R.id.et_bus_delivery_street);
        areaText = (TextView) findViewById(R.id.txt_bus_delivery_area);
        nameEdit.setText(intent.getStringExtra("name"));
        phoneEdit.setText(intent.getStringExtra("PhoneNumber"));
        showArea((AreaModel) intent.getSerializableExtra("areaModel"));
        String tip = intent.getStringExtra("distributionTip");
        TextView tipText = (TextView) findViewById(R.id.txt_bus_delivery_tip);
        tipText.setText(tip);
        // A null or empty tip hides the line instead of leaving a blank row.
        tipText.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);

        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CityPickerDialog2(BusDeliveryTicketActivity.this, new CityPickerDialog2.OnCitySelectedListener() {
                    @Override
                    public void onCitySelected(AreaModel area, String cityStr) {
                        // The picker's text form of the city is ignored; the label shows the
                        // area's own names.
                        showArea(area);
                    }
                }).show();
            }
        });
        findViewById(R.id.btn_bus_delivery_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * Keeps the field and the label in step; a null area clears the label.
     */
    private void showArea(AreaModel area) {
        areaModel = area;
        areaText.setText(area == null ? "" : area.getNames());
    }

    private void confirm() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String street = streetEdit.getText().toString().trim();
        // The empty-field check runs before the phone check, so a form missing several things
        // shows only the general message; the phone is not part of it and is judged by
        // RegularUtil.isMobileNo next.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(street) || areaModel == null || TextUtils.isEmpty(areaModel.getNames())) {
            showToastMessage("请填写配送信息");
            return;
        }
        if (!RegularUtil.isMobileNo(phone)) {
            showToastMessage("输入手机号码格式不正确");
            return;
        }
        // The tip is not handed back; the area returns as the Serializable it was picked or
        // received as, beside the trimmed texts.
        Intent data = new Intent();
        data.putExtra("name", name);
        data.putExtra("PhoneNumber", phone);
        data.putExtra("areaModel", areaModel);
        data.putExtra("street", street);
        setResult(RESULT_OK, data);
        finish();
    }
}
