package com.zt.hotel.activity;

import com.zt.base.ZTBaseActivity;

public class HotelOrderDetailActivity extends ZTBaseActivity {

    // values of the "from" extra: where the detail page was opened from
    public static final int DEFAULT_FROM = 0;
    public static final int FROM_ORDER_LIST = 1;
}
