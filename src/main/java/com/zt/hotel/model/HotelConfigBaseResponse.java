package com.zt.hotel.model;

import com.zt.base.core.api.res.ZTBaseResponse;

/** Reply of the hotel config service (HotelNativeService.getHotelConfigs), fetched once the user is signed. */
public class HotelConfigBaseResponse extends ZTBaseResponse {

    private static final long serialVersionUID = 1L;
}
