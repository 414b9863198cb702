package global.zt.flight.activity;

import com.zt.base.ZTBaseActivity;

public class GlobalFlightOrderDetailActivity extends ZTBaseActivity {
}
