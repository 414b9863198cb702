/*
 * Declares no members; all of its behaviour comes from ZTBaseActivity.
 */
package com.zt.flight.activity;

import com.zt.base.ZTBaseActivity;

public class FlightRefundActivity extends ZTBaseActivity {
}
