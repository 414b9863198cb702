package ctrip.android.imkit.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A chat page driven by a presenter, made when the page is created.
 */
public abstract class BasePresenterFragment<P> extends BaseFragment {

    protected P mPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }
}
