/*
 * Hosts a HomeFlightFragment in the flayContent container and wires a back button that finishes
 * the hosting activity.
 */
package com.zt.flight.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zt.base.BaseFragment;
import com.zt.flight.R;

/**
 * 机票页面容器Fragment，内嵌HomeFlightFragment
 */
public class FlightFragment extends BaseFragment implements View.OnClickListener {

    private ImageButton backButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight, null);
        HomeFlightFragment fragment = new HomeFlightFragment();
        // A new child fragment replaces the container's content each time the view is created;
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.flayContent, fragment).commitAllowingStateLoss();
        initBackButton(view);
        return view;
    }


    //初始化返回按钮
    private void initBackButton(View view) {
        backButton = (ImageButton) view.findViewById(R.id.ibtnLeftBack);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the whole hosting activity.
        if (v.getId() == R.id.ibtnLeftBack) {
            getActivity().finish();
        }
    }
}
