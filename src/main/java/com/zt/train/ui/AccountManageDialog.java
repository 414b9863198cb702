/*
 * Builds and drives a dialog that lists the stored accounts from UserUtil's T6 user list. A footer
 * row adds an account, and when showDgEntry is true it also offers an entry that jumps to the
 * passenger-selection screen. The class extends View only to get a context and resources; it draws
 * nothing itself. Picking a row or the add row dismisses the dialog and opens login, prefilled
 * with the chosen user or left empty. Deleting asks for confirmation, then updates local storage,
 * the list and the AccountRemovedListener, and logs the user out remotely last. Each navigation
 * path casts the context to Activity.
 */
package com.zt.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.business.ZTCallbackBase;
import com.zt.base.dialog.CommonDialog;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.User;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.UserUtil;
import com.zt.train.R;
import com.zt.train.activity.TBDGSelectPassengerActivity;
import com.zt.train.adapter.AccountAdapter;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;

public class AccountManageDialog extends View implements View.OnClickListener, AdapterView.OnItemClickListener, AccountAdapter.OnAccountDeleteListener {
    private Context context;
    private Dialog dialog;
    private AccountAdapter accountAdapter;
    private AccountRemovedListener listener;
    /**
     * Gets analytics event names from reportUmengEvent; it stays null until
     * setUmengEventWatchListener is called.
     */
    private StringResultListener umengEventListener;
    /**
     * When true, the footer shows the switch entry and the adapter keeps highlighting the current
     * account; when false, both are turned off in initDialog.
     */
    private boolean showDgEntry = false;

    /**
     * The whole dialog is built eagerly here. The account list is read once at this point and read
     * again in showDialog.
     */
    public AccountManageDialog(Context context, AccountRemovedListener listener, boolean showDgEntry) {
        super(context);
        reportUmengEvent("12306AL");
        this.context = context;
        this.listener = listener;
        this.showDgEntry = showDgEntry;
        initDialog();
    }

    private void initDialog() {
        // The adapter starts with the list as it is now; showDialog reloads it before each show,
        // so changes made in between still appear.
        accountAdapter = new AccountAdapter(context, UserUtil.getUserInfo().getT6UserList());
        accountAdapter.setListener(this);
        if (!showDgEntry) {
            accountAdapter.setHighlightCurrent(false);
        }

        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ListView listView = new ListView(context);
        containerLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(this);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.line_color)));
        listView.setDividerHeight(1);
        listView.setFadingEdgeLength(0);
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(createFooterView());
        listView.setAdapter(accountAdapter);

        // The positive button only dismisses the dialog; leaving this way changes no account
        // state.
        dialog = new CommonDialog.Builder(context)
                .setTitle("12306账号管理")
                .setPositive("退出")
                .setContentView(containerLayout)
                .setPositiveColor(getResources().getColor(ThemeUtil.getAttrsId(context, R.attr.main_color)))
                .setOnPositiveClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
    }

    public void setUmengEventWatchListener(StringResultListener umengEventListener) {
        this.umengEventListener = umengEventListener;
    }

    /**
     * The inflated add row is wrapped in a LinearLayout with AbsListView params, which a ListView
     * footer row needs. The click listener goes on the inner view carrying the item_add_layout id,
     * so clicks on it reach the add branch of onClick.
     */
    private View createFooterView() {
        LinearLayout containerLayout = new LinearLayout(context);
        containerLayout.setId(R.id.item_add_layout);
        containerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        containerLayout.setBackgroundResource(R.drawable.selector_bg_white_gray_light);
        View addView = LayoutInflater.from(context).inflate(R.layout.item_tb_add, containerLayout, false);
        containerLayout.addView(addView);
        AppViewUtil.setText(addView, R.id.item_add_text, "添加新账号");
        addView.findViewById(R.id.item_add_layout).setOnClickListener(this);

        TextView txtDgBuy = (TextView) addView.findViewById(R.id.txt_dg_buy);
        txtDgBuy.setText("切换到" + context.getString(R.string.short_app_name) + "账号");
        txtDgBuy.setOnClickListener(this);
        // The switch entry and its divider are only ever made visible here; when showDgEntry is
        // false, they keep whatever visibility the inflated layout gives them.
        if (showDgEntry) {
            txtDgBuy.setVisibility(View.VISIBLE);
            addView.findViewById(R.id.dg_line).setVisibility(View.VISIBLE);
        }
        return containerLayout;
    }

    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    /**
     * With no stored accounts (a null or empty list), the dialog is skipped and login opens
     * instead. Otherwise the adapter is reloaded, because accounts may have been added or deleted
     * since construction.
     */
    public void showDialog() {
        ArrayList<User> userList = UserUtil.getUserInfo().getT6UserList();
        if (userList == null || userList.size() == 0) {
            TrainNavigator.openLogin((Activity) context);
        } else {
            if (accountAdapter != null) {
                accountAdapter.setListData(UserUtil.getUserInfo().getT6UserList());
            }
            dialog.show();
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // If the adapter yields no User for this position, login opens with an empty User instead
        // of a prefilled one.
        User user = (User) accountAdapter.getItem(position);
        if (user != null) {
            TrainNavigator.openLoginWithUserModel((Activity) context, user);
        } else {
            TrainNavigator.openLoginWithUserModel((Activity) context, new User());
        }
    }

    @Override
    public void onDeleteClick(final User user) {
        // The account dialog closes before the confirmation appears and is not reopened
        // afterwards. A confirmed delete still refreshes its adapter, so the next showDialog shows
        // the updated list.
        dialog.dismiss();
        BaseBusinessUtil.selectDialog((Activity) context, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean isPositive) {
                if (isPositive) {
                    deleteAccount(user);
                }
            }
        }, "温馨提示", "确定删除账号 : " + user.getLogin(), "取消", "确定", false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // item_add_layout opens an empty login form. txt_dg_buy reports an event, starts the
        // passenger screen, then finishes the host Activity.
        if (R.id.item_add_layout == id) {
            dialog.dismiss();
            TrainNavigator.openLoginWithUserModel((Activity) context, new User());
        } else if (R.id.txt_dg_buy == id) {
            reportUmengEvent("12307AL_zhixing");
            dialog.dismiss();
            Intent i = new Intent(context, TBDGSelectPassengerActivity.class);
            // CLEAR_TOP drops the activities above an existing instance of the target in the task.
            // FORWARD_RESULT hands this Activity's result target to the new one, which matters
            // because the host finishes right after.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            context.startActivity(i);
            ((Activity) context).finish();
        }
    }


    /**
     * Order matters here. Only for the current account, the session step and the saved last-booked
     * passengers are cleared, before the account leaves the local list. Then the adapter reloads
     * from the updated list and the listener is told. The remote logout runs last with a callback
     * that overrides nothing, so local removal neither waits on nor reacts to the network result.
     */
    private void deleteAccount(User user) {
        if (user.isCurrentUser()) {//删除当前账号
            clearAccountSession();
            ZTSharePrefs.getInstance().remove("zl_last_book_passengers");
        }
        UserUtil.getUserInfo().deleteT6User(user);
        accountAdapter.setListData(UserUtil.getUserInfo().getT6UserList());
        listener.onAccountRemoved();
        deleteAccountRemote(user);
    }

    /**
     * Being protected, this step can be overridden; here it only fires getTicketNotice with a
     * callback that overrides nothing.
     */
    protected void clearAccountSession() {
        JsTrainApi.getInstance().getTicketNotice(new ZTCallbackBase<String>());
    }

    private void deleteAccountRemote(User user) {
        JsTrainApi.getInstance().logoutUser(user, new ZTCallbackBase<Object>());
    }

    /**
     * Does nothing while no watcher is set.
     */
    private void reportUmengEvent(String event) {
        if (umengEventListener != null) {
            umengEventListener.onResult(event);
        }
    }

    /**
     * Called once per confirmed deletion, after local data and the list are updated and before the
     * remote logout starts.
     */
    public interface AccountRemovedListener {
        void onAccountRemoved();
    }

}
