package com.zt.train.fragment;

import com.zt.base.BaseFragment;

public class OrderListFragment extends BaseFragment {
}
