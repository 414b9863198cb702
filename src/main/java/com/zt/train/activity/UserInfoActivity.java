/*
 * Shows one user's login, name, id number and mobile as four lines of a single text view. It first
 * draws the user passed in the intent, then asks the script engine for the logged-in user and
 * draws that answer over it, so the later answer wins.
 */
package com.zt.train.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.User;
import com.zt.train.R;
import com.zt.train6.api.JsTrainApi;

/**
 * The 12306 account's personal info (TrainNavigator.openUserInfo, from the personal center):
 * shows the user passed under "passenger", read again from the script engine's logged-in user.
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_activity_select_list);
        findViewById(R.id.train_btn_confirm).setVisibility(View.GONE);
        initTitle("");
        showUser((User) getIntent().getSerializableExtra("passenger"));
        // The returned callback id goes into the base activity's callbackIds; a null answer keeps
        // whatever the intent showed.
        callbackIds.add(JsTrainApi.getInstance().getLoginUser(new ZTCallbackBase<User>() {
            @Override
            public void onSuccess(User data) {
                if (data != null) {
                    showUser(data);
                }
            }
        }));
    }

    void showUser(User user) {
        // With no user in the intent the text view is left untouched until the callback delivers
        // one.
        if (user == null) return;
        TextView info = (TextView) findViewById(R.id.train_txt_info);
        info.setText(user.getLogin() + "\n" + user.getName() + "\n" + user.getId_no() + "\n" + user.getMobile());
        info.setVisibility(View.VISIBLE);
    }
}
