/*
 * Fans out activity lifecycle events to every registered presenter, in registration order, and
 * serves as the presenters' view by returning itself as context, activity and base activity.
 * Presenters run after the superclass for creation through stop and before it on destroy. A
 * presenter registered during super.onCreate, for example in initContentView, still receives
 * onCreate. One registered later misses the events already past.
 */
package com.zt.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zt.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ZTMVPBaseActivity extends ZTBaseActivity implements IBaseView{

    /**
     * Iterated with for-each in every callback, so registering a presenter from inside a presenter
     * callback throws ConcurrentModificationException.
     */
    private final List<BasePresenter> mPresenters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        for (BasePresenter presenter : mPresenters) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        for (BasePresenter presenter : mPresenters) {
            presenter.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        for (BasePresenter presenter : mPresenters) {
            presenter.onRestart();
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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        for (BasePresenter presenter : mPresenters) {
            presenter.onWindowFocusChanged(hasFocus);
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
    protected void onStop() {
        super.onStop();

        for (BasePresenter presenter : mPresenters) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Presenters are destroyed before super.onDestroy runs the destroy rule and breaks the
        // recorded rule callbacks.
        for (BasePresenter presenter : mPresenters) {
            presenter.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        for (BasePresenter presenter : mPresenters) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        for (BasePresenter presenter : mPresenters) {
            presenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZTBaseActivity answers rule request codes first, and then every presenter still sees the
        // same result.
        super.onActivityResult(requestCode, resultCode, data);

        for (BasePresenter presenter : mPresenters) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /**
     * These view callbacks do nothing here; subclasses override the ones their presenters call.
     */
    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void load() {

    }

    /**
     * A presenter equal to one already registered is ignored. No removal exists, so a registered
     * presenter stays for the activity's lifetime.
     */
    public void registerPresenter(BasePresenter basePresenter) {
        if (!mPresenters.contains(basePresenter)) {
            mPresenters.add(basePresenter);
        }

    }
}
