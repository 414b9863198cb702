/*
 * Both methods return at once when the wrapper is null. showActive waits for the activities
 * request and rebuilds the wrapper from its answer. showRecommend places a RecommendsView right
 * away and lets that view load its data and hide itself.
 */
package com.weltarex.bus.util.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.weltarex.bus.api2.BusActivitiesApi;
import com.weltarex.bus.model.BusActivitiesModel;
import com.weltarex.bus.nav.BusNavigator;
import com.weltarex.bus.view.mainpage.RecommendsView;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.model.ApiReturnValue;

/**
 * Fills the bus home's native wrappers: the current bus activity (its picture, a tap opens its
 * page) and the routes recommended around the user's city.
 */
public class RecommendHelper {

    public static void showActive(final LinearLayout wrapper, FragmentManager fragmentManager) {
        if (wrapper == null) {
            return;
        }
        new BusActivitiesApi().fetchBusActivities(new BaseApiImpl.IPostListener<ApiReturnValue<BusActivitiesModel>>() {
            @Override
            public void post(ApiReturnValue<BusActivitiesModel> value) {
                // Old content is cleared before the answer is checked, so a failed or empty answer
                // leaves the wrapper both empty and hidden rather than showing a stale picture.
                wrapper.removeAllViews();
                if (value == null || !value.isOk() || value.getReturnValue() == null) {
                    wrapper.setVisibility(View.GONE);
                    return;
                }
                final BusActivitiesModel activity = value.getReturnValue();
                ImageView image = new ImageView(wrapper.getContext());
                image.setAdjustViewBounds(true);
                // A tap passes the activity's link and title to BusNavigator's web page. The
                // picture itself is loaded by Glide from the image URL after the view is added.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusNavigator.openWebPage(v.getContext(), activity.getiGoUrl(), activity.getTitle());
                    }
                });
                wrapper.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(wrapper.getContext()).load(activity.getiUrl()).into(image);
                wrapper.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void showRecommend(LinearLayout wrapper, FragmentManager fragmentManager,
                                     RecommendsView.RecommendParams params) {
        if (wrapper == null) {
            return;
        }
        // Unlike showActive, the wrapper is shown before anything loads. The new RecommendsView
        // starts hidden and becomes visible only when its own request returns rows.
        RecommendsView view = new RecommendsView(wrapper.getContext());
        wrapper.removeAllViews();
        wrapper.addView(view);
        wrapper.setVisibility(View.VISIBLE);
        view.load(params);
    }
}
