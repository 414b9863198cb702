package com.zt.train.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.BaseFragment;
import com.zt.base.home.dialog.HomeDialogManager;
import com.zt.base.home.dialog.IDialogPage;
import com.zt.home.widget.HomeTrainQueryView;

/**
 * The home screen's train query card as a page of its own.
 */
public class HomeTrainQueryFragment extends BaseFragment implements IDialogPage {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统一注册弹窗页面
        HomeDialogManager.INSTANCE.register("HomeTrainQueryFragment", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeDialogManager.INSTANCE.show();
    }

    @Override
    public boolean isShow() {
        return isResumed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        HomeTrainQueryView queryView = new HomeTrainQueryView(getContext());
        queryView.initView(this);
        return queryView;
    }
}
