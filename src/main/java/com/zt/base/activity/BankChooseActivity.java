/*
 * Shows the sub-payment options of one T6PayTypeModel as a list and, on a tap, returns that
 * option's bank code to the caller as "payType" with RESULT_OK. The model comes from the "banks"
 * script parameter when present; initView reads the "selectPayModel" intent extra only when
 * selectPayModel is still null, so a value set earlier by initScriptParams takes priority.
 */
package com.zt.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.R;
import com.zt.base.ZTBaseActivity;
import com.zt.base.adapter.BankListAdapter;
import com.zt.base.model.SubPayModel;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.utils.JsonTools;

import org.json.JSONObject;

/**
 * 银行选择页面
 */

public class BankChooseActivity extends ZTBaseActivity {

    private ListView list_bank;
    private BankListAdapter bankListAdapter;
    private T6PayTypeModel selectPayModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_choose);
        initTitle("选择支付方式");
        initView();
    }

    @Override
    protected void initScriptParams(JSONObject params) {
        super.initScriptParams(params);
        JSONObject banks = params.optJSONObject("banks");
        if (banks != null) {
            // The JSON object is turned back into text so JsonTools can map it onto
            // T6PayTypeModel.
            selectPayModel = JsonTools.getBean(banks.toString(), T6PayTypeModel.class);
        }
    }

    private void initView() {
        list_bank = (ListView)findViewById(R.id.bankList);
        Intent intent = getIntent();
        // Fallback for launches without a "banks" script parameter: the model is taken from the
        // serializable intent extra.
        if(selectPayModel == null) {
            selectPayModel = (T6PayTypeModel) intent.getSerializableExtra("selectPayModel");
        }
        bankListAdapter = new BankListAdapter(context, selectPayModel.getSubPayType());
        list_bank.setAdapter(bankListAdapter);
        list_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's item at the tapped position is expected to be a SubPayModel from
                // the model's sub-pay list.
                SubPayModel subPayModel = (SubPayModel) adapterView.getItemAtPosition(i);
                pay(subPayModel);
            }
        });
    }

    /**
     * Puts the chosen option's bank code under "payType", marks the result RESULT_OK and closes,
     * so only a tapped row yields a result.
     */
    public void pay(SubPayModel model){
        Intent intent = new Intent();
        intent.putExtra("payType",model.getPayBankCode());
        setResult(RESULT_OK,intent);
        finish();
    }
}
