/*
 * Declares the order-progress screen with nothing added to ZTBaseActivity's own behaviour.
 */
package com.zt.hotel.activity;

import com.zt.base.ZTBaseActivity;

public class HotelOrderProgressActivity extends ZTBaseActivity {
}
