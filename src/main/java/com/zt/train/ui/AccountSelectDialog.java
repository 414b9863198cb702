/*
 * Shows the stored accounts from UserUtil's T6 user list in a dialog, with a footer row for adding
 * another account. Every choice leads to a login screen. That screen is opened through the
 * Fragment when one was given, and through the Activity context otherwise. Picking a row passes
 * that User, while the footer passes an empty one. Deleting asks for confirmation, then removes
 * the account locally, refreshes the list, notifies the AccountDeleteListener and logs the user
 * out remotely. The class extends View only for its context and resources.
 */
package com.zt.train.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.zt.train.adapter.AccountAdapter;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.api.JsTrainApi;

import java.util.ArrayList;

public class AccountSelectDialog extends View implements View.OnClickListener, AdapterView.OnItemClickListener, AccountAdapter.OnAccountDeleteListener {
    private Context context;
    /**
     * When non-null, login is opened from this fragment instead of from the Activity; it is null
     * with the Context constructor.
     */
    private Fragment fragment;
    private Dialog dialog;
    private AccountAdapter accountAdapter;
    private AccountDeleteListener listener;

    /**
     * The fragment's context builds every view, so the fragment must be attached when this runs.
     */
    public AccountSelectDialog(Fragment fragment, AccountDeleteListener listener) {
        super(fragment.getContext());
        this.fragment = fragment;
        context = fragment.getContext();
        this.listener = listener;
        initDialog();
    }

    /**
     * Without a fragment, the context must be an Activity, because navigation and the delete
     * confirmation both cast it.
     */
    public AccountSelectDialog(Context context, AccountDeleteListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initDialog();
    }

    private void initDialog() {
        // The adapter is loaded once here; showDialog reloads it before each show.
        accountAdapter = new AccountAdapter(context, UserUtil.getUserInfo().getT6UserList());
        accountAdapter.setListener(this);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ListView listView = new ListView(context);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(this);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.line_color)));
        listView.setDividerHeight(1);
        listView.setFadingEdgeLength(0);
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(createFooterView());
        listView.setAdapter(accountAdapter);

        // The single button only dismisses the dialog; no account state changes when leaving this
        // way.
        dialog = new CommonDialog.Builder(context).setTitle("12306账号").setPositive("取消").setContentView(layout).setPositiveColor(getResources().getColor(ThemeUtil.getAttrsId(context, R.attr.main_color))).setOnPositiveClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create();
    }

    private View createFooterView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setId(R.id.item_add_layout);
        layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        layout.setBackgroundResource(R.drawable.selector_bg_white_gray_light);
        // The whole outer footer row carries the click listener. It is the only view registered
        // with onClick, so onClick needs no id check.
        View addView = LayoutInflater.from(context).inflate(R.layout.item_add, layout, false);
        layout.addView(addView);
        AppViewUtil.setText(addView, R.id.item_add_text, "添加新账号");
        layout.setOnClickListener(this);
        return layout;
    }

    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    /**
     * With a null or empty account list, the dialog is never shown and login opens directly,
     * through the fragment if present. Otherwise the adapter is refreshed, because accounts may
     * have changed since construction.
     */
    public void showDialog() {
        ArrayList<User> userList = UserUtil.getUserInfo().getT6UserList();
        if (userList == null || userList.size() == 0) {
            if (fragment != null) {
                TrainNavigator.openLoginFromFragment(fragment);
            } else {
                TrainNavigator.openLogin((Activity) context);
            }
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
        // If the adapter has no User for this position, an empty User is used, so login opens
        // blank.
        User user = (User) accountAdapter.getItem(position);
        if (user == null) {
            user = new User();
        }
        if (fragment != null) {
            TrainNavigator.openLoginFragmentWithUser(fragment, user);
        } else {
            TrainNavigator.openLoginWithUserModel((Activity) context, user);
        }
    }

    @Override
    public void onDeleteClick(final User user) {
        // The account dialog closes before the confirmation and stays closed; a confirmed delete
        // still refreshes the adapter for the next showDialog.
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
        // Only the footer row reaches here, so each click means adding a new account with an empty
        // User.
        dialog.dismiss();
        if (fragment != null) {
            TrainNavigator.openLoginFragmentWithUser(fragment, new User());
        } else {
            TrainNavigator.openLoginWithUserModel((Activity) context, new User());
        }
    }


    /**
     * The current account's session step and saved last-booked passengers are cleared before it
     * leaves the local list. The adapter and listener are updated next. The remote logout runs
     * last with a callback that overrides nothing, so local removal does not wait on the network.
     */
    private void deleteAccount(User user) {
        if (user.isCurrentUser()) {//删除当前账号
            clearAccountSession();
            ZTSharePrefs.getInstance().remove("zl_last_book_passengers");
        }
        UserUtil.getUserInfo().deleteT6User(user);
        accountAdapter.setListData(UserUtil.getUserInfo().getT6UserList());
        listener.onAccountDeleted();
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
     * Called once per confirmed deletion, after the local list and adapter are updated.
     */
    public interface AccountDeleteListener {
        void onAccountDeleted();
    }
}
