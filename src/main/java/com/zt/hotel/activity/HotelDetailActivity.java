package com.zt.hotel.activity;

import com.zt.base.ZTBaseActivity;

public class HotelDetailActivity extends ZTBaseActivity {
}
