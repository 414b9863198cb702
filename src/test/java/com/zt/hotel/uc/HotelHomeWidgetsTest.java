package com.zt.hotel.uc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.hotel.uc.HomeFlowView.HotelHomeFlowTabItem;
import com.zt.hotel.uc.HomeFlowView.HotelHomeFlowTabLayout;
import com.zt.hotel.activity.HotelDetailActivity;
import com.zt.hotel.model.HotelLivedRecommendModel;
import com.zt.hotel.model.HotelLivedRecommendTitleModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Hotel home widgets: the "stayed before" card shows the hotel and, tapped, hides itself and opens that hotel's
 * detail; the flow tab bar starts on its first tab and reports a tapped tab once.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHomeWidgetsTest {

    @Test
    public void cardShowsTheHotelAndOpensItsDetail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelModel hotel = new HotelModel();
        hotel.setName("如家酒店");
        hotel.setRealPrice(0);
        HotelLivedRecommendTitleModel title = new HotelLivedRecommendTitleModel();
        title.setTitle("你住过的酒店");
        HotelLivedRecommendModel lived = new HotelLivedRecommendModel();
        lived.setTitle(title);
        lived.setTyHotelItem(hotel);

        HotelHomeLivedCardView card = new HotelHomeLivedCardView(activity);
        card.setQueryModel(new HotelQueryModel());
        card.setData(lived);
        assertEquals("你住过的酒店", ((TextView) card.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("如家酒店", ((TextView) card.findViewById(R.id.tvHotelName)).getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.tvHotelPrice)).getText().toString());

        card.performClick();
        assertEquals(View.GONE, card.getVisibility());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("如家酒店", ((HotelModel) detail.getSerializableExtra("hotel")).getName());
    }

    @Test
    public void flowTabBarStartsOnTheFirstTabAndReportsATappedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelHomeFlowTabLayout tabs = new HotelHomeFlowTabLayout(activity, null);
        HotelHomeFlowTabItem first = new HotelHomeFlowTabItem(activity);
        HotelHomeFlowTabItem second = new HotelHomeFlowTabItem(activity);
        final List<Integer> selected = new ArrayList<>();
        tabs.setOnTabSelectedListener(new HotelHomeFlowTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(HotelHomeFlowTabItem item, int position) {
                selected.add(position);
            }
        });
        tabs.addItem(first, 0);
        tabs.addItem(second, 1);
        assertEquals(first, tabs.getCurrentSelectedTab());

        second.performClick();
        second.performClick();
        assertEquals(Arrays.asList(1), selected);
        assertEquals(1, tabs.getCurrentTabIndex());
        assertEquals(second, tabs.getCurrentSelectedTab());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tab_item_indicator).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tab_item_indicator).getVisibility());
    }
}
