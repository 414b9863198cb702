/*
 * A container screen: it inflates the train-query layout, puts a HomeTrainQueryFragment into the
 * flayContent slot through the child fragment manager, and binds the top-left back button. That
 * button finishes the whole hosting activity rather than popping a fragment.
 */
package com.zt.train.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.zt.base.BaseFragment;
import com.zt.train.R;

public class TrainQueryFragment extends BaseFragment implements View.OnClickListener {
    private ImageButton backButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_train_query, null);
        HomeTrainQueryFragment fragment = new HomeTrainQueryFragment();
        // commitAllowingStateLoss lets the replace go through even after state has been saved; the
        // cost is that the change may be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.flayContent, fragment).commitAllowingStateLoss();
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View v) {
        backButton = (ImageButton) v.findViewById(R.id.ibtnLeftBack);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibtnLeftBack) {
            // Only the back button is handled; clicks from any other view are ignored.
            getActivity().finish();
        }
    }
}
