package com.zt.hotel.activity;

import com.zt.base.ZTBaseActivity;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.navigation.HotelNavigator;

public class HotelDetailActivity extends ZTBaseActivity {

    /** Opens another hotel's detail (a nearby hotel) for the same query. */
    public void openHotel(HotelModel hotel) {
        HotelQueryModel queryModel = (HotelQueryModel) getIntent().getSerializableExtra("query");
        HotelNavigator.openHotelDetail(this, queryModel, hotel, null, null, 0);
    }
}
