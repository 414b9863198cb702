package com.zt.base.model.hotel;

import com.zt.base.core.api.res.ZTBaseResponse;
import com.zt.base.model.HotelCityModel;

import java.util.ArrayList;

/**
 * The hotel cities changed since the last update (the reply of the hotel-city sync at start-up).
 */
public class HotelCityBaseModel extends ZTBaseResponse {

    private static final long serialVersionUID = 1L;

    private ArrayList<HotelCityModel> data;

    public ArrayList<HotelCityModel> getData() {
        return data;
    }

    public void setData(ArrayList<HotelCityModel> data) {
        this.data = data;
    }
}
