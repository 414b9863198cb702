package com.zt.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.BaseFragment;
import com.zt.base.home.dialog.HomeDialogManager;
import com.zt.base.home.dialog.IDialogPage;
import com.zt.base.home.module.ModuleManagerCenter;
import com.zt.home.widget.HomeListManager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home screen's train page: the query card, the home modules and the feed, as HomeListManager lays them out.
 */
public class HomeTrainQueryFragment extends BaseFragment implements IDialogPage {

    private ModuleManagerCenter moduleCenter;
    private HomeListManager listManager;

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
        if (moduleCenter != null) {
            moduleCenter.onPageShow();
            listManager.homeTrainQueryView.fillQueryView();
            listManager.homeTrainQueryView.onPageShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (moduleCenter != null) {
            moduleCenter.onPageHide();
        }
    }

    @Override
    public boolean isShow() {
        return isResumed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The train home is a list: the query card and the home modules on top, the feed below (HomeListManager
        // calls HomeTrainQueryView.initView(this) on its card).
        RecyclerView list = new RecyclerView(getContext());
        moduleCenter = new ModuleManagerCenter(getContext(), this);
        listManager = new HomeListManager(this, moduleCenter);
        listManager.bindRecyclerView(list);
        listManager.initContent();
        return list;
    }

    /**
     * The card's station and date pickers (4116, 4115) are started from this fragment; their results go to the card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (listManager != null) {
            listManager.homeTrainQueryView.onActivityResult(requestCode, resultCode, data);
        }
    }
}
