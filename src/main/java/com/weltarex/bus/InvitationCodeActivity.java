/*
 * Shows the invitation-code screen, where the isFromPersonalPage extra chooses between the code
 * input row and the get-code button, and a fixed HTML description is set. onCreate runs
 * readExtras, initTitleBar, initViews, bindListeners and updateViews in that order, because
 * listeners and visibility need the views found in initViews. The confirm button's selected state
 * follows whether the input holds text. The confirm, get-code and four share buttons all route
 * their clicks to onClick by view id.
 */
package com.weltarex.bus;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.uc.IButtonClickListener;

public class InvitationCodeActivity extends BaseActivity {
    private LinearLayout inputLayout;
    private EditText invitationCodeInput;
    private TextView confirmButton;
    private TextView dateText;
    private TextView descriptionText;
    private TextView getCodeButton;
    private TextView codeText;
    private ImageView shareWxButton;
    private ImageView shareWxCircleButton;
    private ImageView shareQqButton;
    private ImageView shareQzoneButton;
    /**
     * False unless the launching intent sets it; read once in readExtras.
     */
    private boolean isFromPersonalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        readExtras();
        initTitleBar();
        initViews();
        bindListeners();
        updateViews();
    }

    private void readExtras() {
        isFromPersonalPage = getIntent().getBooleanExtra("isFromPersonalPage", false);
    }

    private void initTitleBar() {
        // The left title button finishes the activity and returns true to mark the press handled;
        // the right button keeps the default behaviour.
        initTitle("邀请码").setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View v) {
                super.right(v);
            }

            @Override
            public boolean left(View v) {
                InvitationCodeActivity.this.finish();
                return true;
            }
        });
    }

    private void initViews() {
        inputLayout = findViewById(R.id.ll_input_invitation_code);
        invitationCodeInput = findViewById(R.id.et_invitation_code);
        confirmButton = findViewById(R.id.tv_invitation_code_confirm);
        dateText = findViewById(R.id.tv_invitation_code_date);
        descriptionText = findViewById(R.id.tv_invitation_code_des);
        getCodeButton = findViewById(R.id.tv_get_invitation_code);
        codeText = findViewById(R.id.tv_invitation_code);
        shareWxButton = findViewById(R.id.iv_share_wx);
        shareWxCircleButton = findViewById(R.id.iv_share_wx_circle);
        shareQqButton = findViewById(R.id.iv_share_qq);
        shareQzoneButton = findViewById(R.id.iv_share_qzone);
    }

    /**
     * Created with the activity but attached only in bindListeners, after confirmButton has been
     * found, so the callback never sees it unset.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Selected only while the field holds at least one character, so clearing the text
            // reverts the state.
            confirmButton.setSelected(s.length() > 0);
        }
    };

    private void bindListeners() {
        invitationCodeInput.addTextChangedListener(textWatcher);
        confirmButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        shareWxButton.setOnClickListener(this);
        shareWxCircleButton.setOnClickListener(this);
        shareQqButton.setOnClickListener(this);
        shareQzoneButton.setOnClickListener(this);
    }

    private void updateViews() {
        // The input row and the get-code button are never both visible: exactly one is shown,
        // chosen by the extra.
        if (isFromPersonalPage) {
            inputLayout.setVisibility(View.VISIBLE);
            getCodeButton.setVisibility(View.GONE);
        } else {
            inputLayout.setVisibility(View.GONE);
            getCodeButton.setVisibility(View.VISIBLE);
        }
        // Html.fromHtml turns each br tag into a line break and renders the font-tagged phrase in
        // red.
        descriptionText.setText(Html.fromHtml("将此页面分享给好友<br>好友登录并输入您的邀请码便记为一个邀请<br>邀请最多的人获得<font color='#FF0000'>扫地机器人</font>一个"));
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first for every click; the cases match the six buttons registered in
        // bindListeners.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_invitation_code_confirm:
                break;
            case R.id.tv_get_invitation_code:
                break;
            case R.id.iv_share_wx:
                break;
            case R.id.iv_share_wx_circle:
                break;
            case R.id.iv_share_qq:
                break;
            case R.id.iv_share_qzone:
                break;
        }
    }
}
