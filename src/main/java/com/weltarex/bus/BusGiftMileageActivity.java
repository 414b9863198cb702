/*
 * Lets the user give mileage to another registered user. The confirm button reads the mobile
 * number and the mileage amount, checks them locally, and only then sends them through
 * BusMileageApi. A code of 1 returns RESULT_OK and finishes, which makes BusMileageActivity reload
 * its totals. Any other outcome leaves the screen open with a toast.
 */
package com.weltarex.bus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weltarex.bus.api2.BusMileageApi;
import com.zt.base.BaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.RegularUtil;

public class BusGiftMileageActivity extends BaseActivity {
    private Button confirmButton;
    private EditText mobileInput, mileageInput;
    private BusMileageApi mileageApi = new BusMileageApi();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_mileage);
        initTitleBar();
        // findViews must run after setContentView and before setListeners, because setListeners
        // dereferences confirmButton.
        findViews();
        setListeners();
    }

    private void findViews() {
        confirmButton = (Button) findViewById(R.id.btnConfirmGiftMileages);
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        mileageInput = (EditText) findViewById(R.id.et_mileage);
    }

    private void setListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitGift();
            }
        });
    }

    private void initTitleBar() {
        initTitle("我的里程").setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View view) {
                super.right(view);

            }

            @Override
            public boolean left(View view) {
                // The left title button closes the screen without setting a result, so the caller
                // does not reload.
                finish();
                return true;
            }
        });

    }

    /**
     * Checks stop at the first failure and show one toast for it: empty mobile, a mobile that
     * fails RegularUtil's pattern, empty mileage, then a mileage of zero or less. For example, a
     * valid mobile with mileage "0" reaches the fourth branch and returns false.
     */
    private boolean validateInput(String mobile, String mileageNum) {
        boolean isValid = false;
        if (TextUtils.isEmpty(mobile)) {
            showToastMessage("请输入被赠送人注册手机");
        } else if (!RegularUtil.isMobileNo(mobile)) {
            showToastMessage(com.zt.base.R.string.user_name_error);
        } else if (TextUtils.isEmpty(mileageNum)) {
            showToastMessage("请输入赠送里程");
        } else if (Integer.valueOf(mileageNum) <= 0) {
            showToastMessage("赠送里程数不能为0KM");
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void submitGift() {
        // Both fields are trimmed, so input made only of whitespace counts as empty during
        // validation.
        String mobile = mobileInput.getText().toString().trim();
        String mileageNum = mileageInput.getText().toString().trim();
        if (validateInput(mobile, mileageNum)) {
            BaseBusinessUtil.showLoadingDialog(this, "正在赠送…");
            // The loading dialog opened above is dismissed in every callback branch, including a
            // null result.
            mileageApi.fetchMileageByPair(mobile, mileageNum, new BaseApiImpl.IPostListener() {
                @Override
                public void post(Object o) {
                    handleResult((ApiReturnValue<String>)o);
                }

                public void handleResult(ApiReturnValue<String> apiReturnValue) {
                    dissmissDialog();
                    if (apiReturnValue != null) {
                        // A code of 1 is the only success; RESULT_OK makes BusMileageActivity
                        // reload in its onActivityResult.
                        if (apiReturnValue.getCode() == 1) {
                            showToastMessage("赠送成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToastMessage(apiReturnValue.getMessage());
                        }

                    } else {
                        showToastMessage("赠送失败，请重试");
                    }
                }
            });
        }
    }
}
