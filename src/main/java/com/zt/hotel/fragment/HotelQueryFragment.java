/*
 * Hosts the hotel query screen: it inflates its layout, places a HomeHotelQueryFragment in the
 * content frame, and closes the activity from the back button.
 */
package com.zt.hotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zt.base.BaseFragment;
import com.zt.hotel.R;

public class HotelQueryFragment extends BaseFragment implements View.OnClickListener {

    private ImageButton backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeView = inflater.inflate(R.layout.fragment_hotel_query, null);
        HomeHotelQueryFragment querySubFragment = new HomeHotelQueryFragment();
        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // the transaction may be lost if that state is later restored.
        getChildFragmentManager().beginTransaction().replace(R.id.flayContent, querySubFragment).commitAllowingStateLoss();
        bindViews(homeView);
        return homeView;
    }

    private void bindViews(View homeView) {
        backButton = (ImageButton) homeView.findViewById(R.id.ibtnLeftBack);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ibtnLeftBack) {
            // The back button ends the hosting activity rather than popping a fragment.
            getActivity().finish();
        }
    }
}
