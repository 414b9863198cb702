/*
 * Message center listing notifications stored in the local database. From here the user can open,
 * delete or clear them, reach two chat entries, and see a login prompt. onCreate sets up the title
 * bar, turns off the unread hint flag, binds views, loads the list from the database with
 * refreshList (which toggles the empty state), then attaches the adapter. The adapter calls back
 * into onNotifyClick and onNotifyLongClick. Deletions reload notifyList from the database.
 * onResume re-checks login on every return to the screen.
 */
package com.zt.train.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.NotifyModel;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.UITitleBarView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.train.R;
import com.zt.train.adapter.NotifyAdapter;
import com.zt.train.navigation.TrainNavigator;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */
public class NotifyListActivity extends BaseActivity implements NotifyAdapter.NotifyListener {

    private RelativeLayout noDataLayout;
    private ListView notifyListView;
    /**
     * Replaced by a fresh database read in refreshList. The adapter keeps its old list until
     * setListData is called with the new one, as the long-click handler does.
     */
    private ArrayList<NotifyModel> notifyList = null;
    private NotifyAdapter adapter;
    private ViewGroup noLoginLayout;
    private Button loginButton;

    private UITitleBarView titleBar; // 公用TitleView
    /**
     * Captured once in onCreate; the other login checks in this class query CTLoginManager again
     * instead.
     */
    private UserInfoViewModel userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zt_notify_list);
        // The title bar must exist before refreshList, which toggles its right layout.
        initTitleBar();

        disableMessageHint();
        userInfo = CTLoginManager.getInstance().getUserInfoModel();
        bindViews();
        refreshList();
        setupList();
    }

    private void initTitleBar() {
        // 创建Titleview
        titleBar = initTitle("消息中心", "清空");
        titleBar.setButtonClickListener(new IButtonClickListener() {
            @Override
            public void right(View v) {
                super.right(v);
                BaseBusinessUtil.selectDialog(NotifyListActivity.this, new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean buttonIndex) {
                        // Only a true selection clears all notifications; anything else leaves the
                        // list as it is.
                        if (buttonIndex) {
                            TrainDBUtil.getInstance().deleteAllNotify();
                            // Reloads from the database, showing the empty layout and hiding the
                            // clear button now that no rows remain.
                            refreshList();
                        }
                    }
                }, "温馨提示", "确定要清空所有消息吗?", "取消", "确定");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on each resume, so returning from the login screen after signing in hides the
        // prompt.
        checkLogin();
    }

    private void disableMessageHint() {
        // 关闭消息通知提示
        ZTSharePrefs.getInstance().putBoolean("is_need_show_message_hint", false);
    }

    private void bindViews() {
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);

        notifyListView = (ListView) findViewById(R.id.listNotify);

        TextView rightChatButton = (TextView) findViewById(R.id.btnRightChat);
        TextView leftButton = (TextView) findViewById(R.id.btnLeftNotify);
        // Config text replaces the layout's label only when it is non-empty.
        if (!TextUtils.isEmpty(ZTConfig.getString("notify_list_left_button")))
            leftButton.setText(ZTConfig.getString("notify_list_left_button"));
        if (!TextUtils.isEmpty(ZTConfig.getString("notify_list_right_button")))
            rightChatButton.setText(ZTConfig.getString("notify_list_right_button"));

        rightChatButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        noLoginLayout = (ViewGroup) findViewById(R.id.layNoLogin);
        loginButton = (Button) findViewById(R.id.btnLoginTY);
        // Clients other than TY get a different label on the same button.
        if (Config.clientType != Config.ClientType.TY)
            loginButton.setText("登录我的账号");
        loginButton.setOnClickListener(this);
    }

    private boolean checkLogin() {
        // With no user model the prompt layout is shown; the list itself is not hidden.
        if (CTLoginManager.getInstance().getUserInfoModel() == null) {
            noLoginLayout.setVisibility(View.VISIBLE);
            return false;
        } else {
            noLoginLayout.setVisibility(View.GONE);
            return true;
        }
    }

    private void refreshList() {
        notifyList = TrainDBUtil.getInstance().getNotifyList();
        // With no rows, the title's "清空" button is hidden as well, so clear-all is only offered
        // when something can be cleared.
        if (notifyList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            notifyListView.setVisibility(View.GONE);
            titleBar.getRightLayout().setVisibility(View.GONE);
        } else {
            notifyListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            titleBar.getRightLayout().setVisibility(View.VISIBLE);
        }
    }

    private void setupList() {
        setupAdapter();
    }

    /**
     * Reuses an existing adapter by swapping its data; the listener is set again on every call.
     */
    private void setupAdapter() {
        if (adapter != null)
            adapter.setListData(notifyList);
        else
            adapter = new NotifyAdapter(this, notifyList, R.layout.list_item_zt_notify);

        notifyListView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnRightChat) {
            launchOnlineChatAction(this);
            addUmentEventWatch("HOME_notice_tiexiaoer");
        } else if (id == R.id.btnLeftNotify) {
            openChatWebPage();
            addUmentEventWatch("HOME_notice_ordercheck");
        } else if (id == R.id.btnLoginTY) {
            BaseActivityHelper.switchToLoginTyActivity(this);
        }
    }

    private void openChatWebPage() {
        // The config value is used as a format string with one argument. For example, a template
        // ending in "auth=%s" becomes "...auth=" when logged out, because authentication stays "".
        String url = ZTConfig.getString("online_chat_url_v2");
        UserInfoViewModel userInfoViewModel = CTLoginManager.getInstance().getUserInfoModel();
        String authentication = "";
        if (userInfoViewModel != null)
            authentication = userInfoViewModel.authentication;
        TrainNavigator.openWebPage(this, "", String.format(url, authentication));
    }

    public static void launchOnlineChatAction(Context context) {
        JSONObject onlineChatAction = ZTConfig.getJSONObject("online_chat_action");
        // Prefers the "_url" template and falls back to "url"; the block below writes the template
        // back to "_url", so a later read of these params still formats from the template rather
        // than from the already formatted link.
        String url = onlineChatAction.optJSONObject("params").optString("_url");
        if (StringUtil.strIsEmpty(url))
            url = onlineChatAction.optJSONObject("params").optString("url");
        String authentication = "";
        UserInfoViewModel userInfoViewModel = CTLoginManager.getInstance().getUserInfoModel();
        if (userInfoViewModel != null) {
            authentication = userInfoViewModel.authentication;
        }
        // The template takes two arguments: authentication, and a code picked by app flavor and by
        // whether getT6User is non-null.
        String chatUrl;
        if (AppUtil.isZXApp()) {
            if (UserUtil.getUserInfo().getT6User() != null)
                chatUrl = String.format(url, authentication, "zxAZgrzx12306All");
            else
                chatUrl = String.format(url, authentication, "zxAZgrzxdgAll");
        } else {
            if (UserUtil.getUserInfo().getT6User() != null)
                chatUrl = String.format(url, authentication, "tieyouAZ12306All");
            else
                chatUrl = String.format(url, authentication, "weltarexAZFAQAll");
        }
        try {
            onlineChatAction.optJSONObject("params").put("url", chatUrl);
            onlineChatAction.optJSONObject("params").put("_url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs the action with the formatted link now stored in params "url".
        AppUtil.runAction(context, onlineChatAction);
    }

    @Override
    public void onNotifyClick(NotifyModel model) {
        final String content = model.getContent();
        // Messages with null content are ignored entirely and are not marked read.
        if (content != null) {
            // Marks the message read both in memory and in the database, so notifyDataSetChanged
            // shows it read without a reload.
            model.setFlag("Y");
            TrainDBUtil.getInstance().readNotify(model.getId());
            if (content.startsWith("http")) {
                TrainNavigator.openWebPage(context, model.getTitle(), content);
            } else if (content.startsWith("{") || content.startsWith("class:") || content.startsWith("rule:") || content.startsWith("uri"))
                AppUtil.runAction(context, content);
            else
                BaseActivityHelper.ShowPublicNoticeActivity(context, model.getTitle(), content);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNotifyLongClick(final NotifyModel model) {
        BaseBusinessUtil.selectDialog(NotifyListActivity.this, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean buttonIndex) {
                if (buttonIndex) {
                    // A false result from the database shows a toast and leaves notifyList
                    // unreloaded.
                    if (TrainDBUtil.getInstance().deleteNotify(model.getId())) {
                        refreshList();
                    } else {
                        showToastMessage("删除失败");
                    }
                }
                // Runs whatever the choice, rebinding the adapter to the current notifyList, which
                // after a successful delete is the reloaded one.
                adapter.setListData(notifyList);
                adapter.notifyDataSetChanged();
            }
        }, "温馨提示", "确定删除该条消息？", "取消", "确定");
    }
}
