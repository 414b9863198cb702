package com.zt.train.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.BaseFragment;
import com.zt.home.widget.HomeTrainQueryView;

/**
 * The home screen's train query card as a page of its own.
 */
public class HomeTrainQueryFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        HomeTrainQueryView queryView = new HomeTrainQueryView(getContext());
        queryView.initView(this);
        return queryView;
    }
}
