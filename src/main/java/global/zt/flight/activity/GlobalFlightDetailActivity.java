/*
 * An activity with no behaviour beyond what ZTBaseActivity supplies.
 */
package global.zt.flight.activity;

import com.zt.base.ZTBaseActivity;

public class GlobalFlightDetailActivity extends ZTBaseActivity {
}
