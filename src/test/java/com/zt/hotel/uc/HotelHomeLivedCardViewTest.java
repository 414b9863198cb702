package com.zt.hotel.uc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.hotel.activity.HotelDetailActivity;
import com.zt.hotel.model.HotelLivedRecommendModel;
import com.zt.hotel.model.HotelLivedRecommendTitleModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "stayed before" card shows the hotel and, tapped, hides itself and opens that hotel's detail. */
@RunWith(RobolectricTestRunner.class)
public class HotelHomeLivedCardViewTest {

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
}
