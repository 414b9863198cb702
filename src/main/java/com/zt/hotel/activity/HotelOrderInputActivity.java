/*
 * Declares the order-input screen with nothing added to ZTBaseActivity's own behaviour.
 */
package com.zt.hotel.activity;

import com.zt.base.ZTBaseActivity;

public class HotelOrderInputActivity extends ZTBaseActivity {
}
