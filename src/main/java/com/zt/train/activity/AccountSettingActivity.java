/*
 * Lets the user manage two kinds of login from one settings screen: a list of T6 accounts and a
 * single ZT account. Both rows are found by name in a CollectionView. Tapping a row opens a login
 * screen when nothing is logged in; otherwise it toggles a dialog that is built on first use. The
 * T6 dialog lists stored accounts through AccountAdapter, whose delete callback comes back here to
 * confirm and remove. The ZT dialog offers logout or switch. onResume refreshes both row
 * descriptions and the adapter's data, so changes made on a login screen show when the user
 * returns.
 */
package com.zt.train.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.dialog.CommonDialog;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.jsonview.SimpleActionView;
import com.zt.base.model.User;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.UmengPushUtil;
import com.zt.base.utils.UserUtil;
import com.zt.train.R;
import com.zt.train.adapter.AccountAdapter;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.util.CtripLoginActionLogUtil;

import org.simple.eventbus.EventBus;

/**
 * Receives list item taps for choosing an account and delete taps from AccountAdapter. Both
 * dialogs start null and are created the first time they are toggled.
 */
public class AccountSettingActivity extends ZTBaseActivity implements AdapterView.OnItemClickListener, AccountAdapter.OnAccountDeleteListener {
    private SimpleActionView t6AccountView;
    private SimpleActionView myAccountView;

    /**
     * The logout dialog is created by toggleLogoutDialog and kept for reuse. onClick's logout and
     * switch branches can dismiss it without a null check, because those buttons exist only inside
     * this dialog.
     */
    private Dialog logoutDialog;
    private Dialog accountDialog;
    /**
     * The adapter stays null until the account dialog is first built, which is why onResume checks
     * it before pushing fresh data.
     */
    private AccountAdapter accountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        setupTitle();
        setupCollection();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing the adapter keeps the list current after a login screen has added or changed
        // accounts while this activity was paused.
        if(accountAdapter != null)
            accountAdapter.setListData(UserUtil.getUserInfo().getT6UserList());

        refreshT6Description();
        refreshZtDescription();
    }

    protected void setupTitle() {
        initTitle("账户设置");
    }

    /**
     * Rows are looked up by name, so either row may be absent from the collection. Every later use
     * of these fields guards against null.
     */
    protected void setupCollection() {
        CollectionView collectionView = (CollectionView) findViewById(R.id.account_setting_collection);

        t6AccountView = (SimpleActionView) collectionView.findViewByName("T6Account");
        myAccountView = (SimpleActionView) collectionView.findViewByName("MyAccount");

        if(t6AccountView != null) {
            t6AccountView.setOnClickListener(this);
        }

        if(myAccountView != null) {
            myAccountView.setOnClickListener(this);
        }
    }

    /**
     * Shows the current T6 login name. It shows the not-logged-in text when there is no current
     * user or its login is empty. The description color is reset to the theme's main color on
     * every call.
     */
    protected void refreshT6Description() {
        if(t6AccountView == null) return;

        User t6User = UserUtil.getUserInfo().getT6User();
        if(t6User != null && !TextUtils.isEmpty(t6User.getLogin()))
            t6AccountView.setDescription(t6User.getLogin());
        else
            t6AccountView.setDescription("未登录");

        t6AccountView.getTxtDescription().setTextColor(ThemeUtil.getAttrsColor(this, R.attr.main_color));
    }

    protected void refreshZtDescription() {
        if(myAccountView == null) return;

        // getZTUser() is dereferenced directly, so only the user model may be null here. A null
        // model and an empty bound phone number both count as not logged in.
        UserInfoViewModel userInfo = UserUtil.getUserInfo().getZTUser().getUserModel();
        if(userInfo != null && !TextUtils.isEmpty(userInfo.bindedMobilePhone))
            myAccountView.setDescription(userInfo.bindedMobilePhone);
        else
            myAccountView.setDescription("未登录");

        myAccountView.getTxtDescription().setTextColor(ThemeUtil.getAttrsColor(this, R.attr.main_color));
    }

    /**
     * Builds the ZT account dialog by inflating layout_zt_account_setting into a full-size
     * LinearLayout. Its logout and switch buttons route to this activity's onClick. The single
     * positive button, labelled cancel, only dismisses the dialog.
     */
    private void createLogoutDialog() {
        logoutDialog = null;

        LinearLayout rootView = new LinearLayout(this);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(this).inflate(R.layout.layout_zt_account_setting, rootView);

        AppViewUtil.setClickListener(rootView, R.id.zt_account_logout, this);
        AppViewUtil.setClickListener(rootView, R.id.zt_account_switch, this);

        logoutDialog = new CommonDialog.Builder(this)
                .setTitle(getString(R.string.zt_account))
                .setPositive("取消")
                .setContentView(rootView)
                .setPositiveColor(getResources().getColor(ThemeUtil.getAttrsId(this, R.attr.main_color)))
                .setOnPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Builds the T6 account dialog: a ListView backed by a new AccountAdapter over the current T6
     * user list, with an add-account footer. This activity is both the item-click listener and the
     * delete listener.
     */
    private void createAccountDialog() {
        accountAdapter = new AccountAdapter(this, UserUtil.getUserInfo().getT6UserList());
        accountAdapter.setListener(this);

        LinearLayout contentView = new LinearLayout(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ListView listView = new ListView(this);
        contentView.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(this);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.line_color)));
        listView.setDividerHeight(1);
        listView.setFadingEdgeLength(0);
        // The footer is added before setAdapter, which is the order ListView requires on older API
        // levels.
        listView.addFooterView(createAddFooter());
        listView.setAdapter(accountAdapter);

        accountDialog = new CommonDialog.Builder(this)
                .setTitle("12306账号")
                .setPositive("取消")
                .setContentView(contentView)
                .setPositiveColor(getResources().getColor(ThemeUtil.getAttrsId(this, R.attr.main_color)))
                .setOnPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * onClick matches the footer by its id item_add_layout to start adding an account. The inner
     * item view is inflated with attachToRoot set to false and then added explicitly.
     */
    private View createAddFooter() {
        LinearLayout footerLayout = new LinearLayout(this);
        footerLayout.setId(R.id.item_add_layout);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerLayout.setBackgroundResource(R.drawable.selector_bg_white_gray_light);

        View itemView = LayoutInflater.from(this).inflate(R.layout.item_add, footerLayout, false);
        footerLayout.addView(itemView);

        AppViewUtil.setText(itemView, R.id.item_add_text, "添加新账号");
        footerLayout.setOnClickListener(this);

        return footerLayout;
    }

    /**
     * Creates the dialog on the first call, then switches it between shown and dismissed. The same
     * dialog and adapter are reused on later calls.
     */
    private void toggleAccountDialog() {
        if(accountDialog == null) {
            createAccountDialog();
        }

        if(accountDialog.isShowing())
            accountDialog.dismiss();
        else
            accountDialog.show();
    }

    private void toggleLogoutDialog() {
        if(logoutDialog == null) {
            createLogoutDialog();
        }

        if(logoutDialog.isShowing())
            logoutDialog.dismiss();
        else
            logoutDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Rows are matched by identity against the cached views. With a null or empty T6 list the
        // dialog is skipped and the login screen opens instead.
        if(v == t6AccountView) {
            if(UserUtil.getUserInfo().getT6UserList() != null && UserUtil.getUserInfo().getT6UserList().size()>0)
                toggleAccountDialog();
            else
                TrainNavigator.openLogin(this);
        } else if(myAccountView == v) {
            // A present user model means someone is logged in, so the logout and switch dialog is
            // shown. Otherwise the login screen opens directly.
            if(UserUtil.getUserInfo().getZTUser().getUserModel() != null)
                toggleLogoutDialog();
            else
                BaseActivityHelper.switchToLoginTyActivity(this);
        } else if (id == R.id.item_add_layout) {
            // The footer exists only inside the account dialog, so accountDialog is non-null here.
            // Passing a blank User opens the login screen for a new account.
            accountDialog.dismiss();
            TrainNavigator.openLoginWithUserModel(this, new User());
        } else if(id == R.id.zt_account_logout){
            logoutDialog.dismiss();

            // The dialog is closed before logout runs, so the toast appears over the settings
            // screen itself.
            logout();
        } else if(id == R.id.zt_account_switch){
            logoutDialog.dismiss();
            BaseActivityHelper.switchToLoginTyActivity(this);
        }

        // The base class click handling runs after every branch above, including for views this
        // method does not recognise.
        super.onClick(v);
    }

    /**
     * If the removed account is the current one, a ticket notice request is started and the
     * zl_last_book_passengers preference is removed first. Then the account is deleted from local
     * storage, the adapter and row text are refreshed, and the remote logout call is made last.
     */
    private void removeAccount(User user) {
        if(user.isCurrentUser())
        {
           queryT6Accounts();

            ZTSharePrefs.getInstance().remove("zl_last_book_passengers");
        }

        UserUtil.getUserInfo().deleteT6User(user);

        accountAdapter.setListData(UserUtil.getUserInfo().getT6UserList());
        refreshT6Description();

        deleteT6Account(user);

    }

    private void deleteT6Account(User user) {
        JsTrainApi.getInstance().logoutUser(user,new ZTCallbackBase<Object>());
    }


    /**
     * The list dialog is dismissed before the confirmation opens. The account is removed only on
     * confirm, so cancelling leaves it in place with the list dialog closed.
     */
    @Override
    public void onDeleteClick(final User user) {
        accountDialog.dismiss();

        BaseBusinessUtil.selectDialog(this, new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        if (isConfirm)
                            removeAccount(user);
                    }
                }, "温馨提示",
                "确定删除账号 : " + user.getLogin(), "取消", "确定", false);
    }

    /**
     * The position maps directly to the adapter item. A null item falls back to a blank User,
     * which opens the login screen for a new account, the same as the footer does.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        accountDialog.dismiss();

        User user = (User) accountAdapter.getItem(position);
        if(user != null)
            TrainNavigator.openLoginWithUserModel(this,user);
        else
            TrainNavigator.openLoginWithUserModel(this, new User());
    }

    /**
     * Order matters: the push alias is removed using the user model's userID, so it runs before
     * the login manager's logOut. An H5_UPDATE_USERINFO event is then posted, saved booking data
     * is wiped, and a toast and an analytics event follow.
     */
    private void logout() {
        myAccountView.setDescription("未登录");
        // 解绑推送别名
        UmengPushUtil.delCtripAlias(this, UserUtil.getUserInfo().getZTUser().getUserModel().userID);
        EventBus.getDefault().post(0, "H5_UPDATE_USERINFO");
        CTLoginManager.getInstance().logOut();

        CtripLoginActionLogUtil.getInstance();
        CtripLoginActionLogUtil.setEnvironmentUid();
        clearSavedPassengers();

        showToastMessage("退出成功");
        addUmentEventWatch("PC_my_weltarex_quit");
    }

    /**
     * Overwrites the saved passenger, phone, picker and delivery-address strings for train, bus
     * and flight bookings, plus the flight invoice info. The keys are set to empty strings rather
     * than removed. Finally it deletes the cloud tickets from the local train database.
     */
    public void clearSavedPassengers() {
        SharedPreferencesHelper.setString("lastBookPassenger", "");
        SharedPreferencesHelper.setString("lastBookPhone", "");

        SharedPreferencesHelper.setString("buslastBookPassenger", "");
        SharedPreferencesHelper.setString("buslastBookPhone", "");
        SharedPreferencesHelper.setString("buslastBookPicker", "");

        SharedPreferencesHelper.setString("delivery_receiver_name_train","");
        SharedPreferencesHelper.setString("delivery_receiver_phoneNumber_train","");
        SharedPreferencesHelper.setString("delivery_receiver_city_train","");
        SharedPreferencesHelper.setString("delivery_receiver_detail_train","");

        SharedPreferencesHelper.setString("delivery_receiver_name_flight","");
        SharedPreferencesHelper.setString("delivery_receiver_phoneNumber_flight","");
        SharedPreferencesHelper.setString("delivery_receiver_city_flight","");
        SharedPreferencesHelper.setString("delivery_receiver_detail_flight","");


        SharedPreferencesHelper.setString("delivery_receiver_name_bus","");
        SharedPreferencesHelper.setString("delivery_receiver_phoneNumber_bus","");
        SharedPreferencesHelper.setString("delivery_receiver_city_bus","");
        SharedPreferencesHelper.setString("delivery_receiver_detaile_bus","");
        SharedPreferencesHelper.setString("flightLastInvoiceInfo", "");

        TrainDBUtil.getInstance().deleteCloundTickets();
    }


    /**
     * Calls getTicketNotice with a plain ZTCallbackBase, so this class does not process the
     * result.
     */
    protected void queryT6Accounts() {
        JsTrainApi.getInstance().getTicketNotice(new ZTCallbackBase<String>());
    }
}
