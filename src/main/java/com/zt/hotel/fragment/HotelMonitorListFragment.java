package com.zt.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.base.BaseFragment;
import com.zt.hotel.R;

/** The hotel page of the monitors tab: the user's hotel price monitors (none are kept by this app yet). */
public class HotelMonitorListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_monitor_list, container, false);
    }
}
