/*
 * Forwards fragment lifecycle events to registered presenters in registration order. It covers
 * start, resume, pause, stop, destroy, saved state and activity results, with presenters after
 * super except on destroy. No onCreate is forwarded. As the presenters' view it resolves the host
 * activity, finishes it, and shows messages as toasts or warning dialogs.
 */
package com.zt.base;

import android.content.Intent;
import android.os.Bundle;

import com.zt.base.presenter.BasePresenter;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ZTMVPBaseFragment extends BaseFragment implements IBaseView {

    /**
     * Iterated with for-each, so adding a presenter from within a presenter callback throws
     * ConcurrentModificationException.
     */
    private final List<BasePresenter> mPresenters = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();

        for (BasePresenter presenter : mPresenters) {
            presenter.onStart();
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        for (BasePresenter presenter : mPresenters) {
            presenter.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        for (BasePresenter presenter : mPresenters) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        for (BasePresenter presenter : mPresenters) {
            presenter.onStop();
        }
        
    }

    @Override
    public void onDestroy() {

        // Presenters are torn down before the fragment's own destroy handling.
        for (BasePresenter presenter : mPresenters) {
            presenter.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        for (BasePresenter presenter : mPresenters) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        for (BasePresenter presenter : mPresenters) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Returns null when the fragment is detached or its host is not a BaseActivity, so callers
        // must check.
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()) : null;
    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void load() {

    }

    @Override
    public void finish() {
        // When the fragment is detached this does nothing rather than failing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Duplicates are ignored by equals, and presenters are never removed.
     */
    public void registerPresenter(BasePresenter basePresenter) {
        if (!mPresenters.contains(basePresenter)) {
            mPresenters.add(basePresenter);
        }

    }

    /**
     * Resource-id messages always show as a toast, whatever their length.
     */
    public void showToastMessage(int msgId) {
        ToastView.showToast(msgId, getContext());
    }

    @Override
    public void showToastMessage(String msg) {
        // A message rejected by StringUtil.strIsNotEmpty shows nothing. A 16-character message
        // opens a warning dialog, while a 15-character one toasts. While detached, long messages
        // also fall back to a toast.
        if (StringUtil.strIsNotEmpty(msg)) {
            if ((msg != null) && (msg.length() > 15) && (getActivity() != null)) {
                BaseBusinessUtil.showWaringDialog(getActivity(), msg);
            } else {
                ToastView.showToast(msg, getContext());
            }
        }
    }

}
