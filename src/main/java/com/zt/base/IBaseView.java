package com.zt.base;

import android.app.Activity;
import android.content.Context;

/**
 * The view side of an MVP page (ZTMVPBaseActivity / ZTMVPBaseFragment), as BasePresenter uses it.
 */
public interface IBaseView {
    Context getContext();

    Activity getActivity();

    BaseActivity getBaseActivity();

    void notifyDataSetChanged();

    void refresh();

    void load();

    void finish();

    void showToastMessage(String message);

    void addUmentEventWatch(String event);

    void addUmentEventWatch(String event, String label);

    void showProgressDialog(String message, long callbackId);

    void dissmissDialog();
}
