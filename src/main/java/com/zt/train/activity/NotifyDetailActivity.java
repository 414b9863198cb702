/*
 * Shows one message's title and HTML body, and marks the message read in the local database. The
 * model comes from the "message" object in script params when present, otherwise from the intent.
 * onCreate runs a fixed order: title bar, load, bind, show. Back, from the key or the title bar,
 * closes through one path that opens a home screen first when the page came from a notification.
 */
package com.zt.train.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zt.base.BusObjectHelp;
import com.zt.base.ZTBaseActivity;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.model.NotifyModel;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.JsonTools;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import org.json.JSONObject;

/**
 * 消息详情页面
 */
public class NotifyDetailActivity extends ZTBaseActivity {

    private UITitleBarView titleBar; // 公用TitleView
    private TextView contentView;
    /**
     * Read from the intent only in the same branch that reads the intent model, so it stays false
     * when the model came from script params.
     */
    private boolean fromNotification;
    private NotifyModel notifyModel;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_detail);
        initTitle2();
        // showContent needs notifyModel from loadMessage, contentView from bindViews and titleBar
        // from initTitle2, so these calls must stay in this order.
        loadMessage();
        bindViews();
        showContent();
    }

    @Override
    protected void initScriptParams(JSONObject data) {
        super.initScriptParams(data);
        JSONObject message = data.optJSONObject("message");
        if (message != null) {
            notifyModel = JsonTools.getBean(message.toString(), NotifyModel.class);
        }
    }

    private void initTitle2() {
        titleBar = initTitle("消息详情");
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public boolean left(View view) {
                closeActivity();
                return true;
            }
        });
    }

    void loadMessage() {
        // The intent is read only when no model has been set yet, so a model from initScriptParams
        // takes precedence.
        if (notifyModel == null) {
            notifyModel = (NotifyModel) getIntent().getSerializableExtra("MessageModel");
            fromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        }
        // Ids of zero or below are shown but never marked read in the database.
        if (notifyModel.getId() > 0) {
            TrainDBUtil.getInstance().readNotify(notifyModel.getId());
        }
    }

    void bindViews() {
        contentView = (TextView) findViewById(R.id.txt_content);
    }

    void showContent() {
        // The body is rendered as HTML, and the message title replaces the placeholder title set
        // in initTitle2.
        contentView.setText(Html.fromHtml(notifyModel.getContent()));
        titleBar.setTitleText(notifyModel.getTitle());
    }

    /**
     * Returns true so the back key is consumed; closing goes through the same path as the title
     * bar's left button.
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        closeActivity();
        return true;
    }

    private void closeActivity() {
        // When opened from a notification, a home screen (bus home tab 0, or the main tab) is
        // opened before finishing. The user then lands there instead of on whatever was
        // underneath.
        if (fromNotification) {
            if (AppUtil.isBusApp())
                BusObjectHelp.SwitchHomeActivity(this, 0);
            else
                TrainNavigator.openMainTab((Context) this);
            finish();
        } else {
            finish();
        }
    }

}
