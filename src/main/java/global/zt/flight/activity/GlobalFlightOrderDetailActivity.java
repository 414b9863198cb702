/*
 * Builds the order detail screen. It reuses or adds the fragment, wires a presenter and a pay
 * presenter for the order number to it, and sends the back key to it.
 */
package global.zt.flight.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zt.base.ZTBaseActivity;
import com.zt.base.mvp.presenter.PayPresenter;
import com.zt.flight.R;

import global.zt.flight.fragment.GlobalFlightOrderDetailFragment;
import global.zt.flight.order.presenter.OrderDetailPresenterImpl;

/**
 * Hosts GlobalFlightOrderDetailFragment for the order that FlightNavigator.openGlobalOrderDetail
 * names ("orderNumber"); "finishToWhere" goes on to the fragment, which decides where back leads.
 */
public class GlobalFlightOrderDetailActivity extends ZTBaseActivity {

    /** Back is handed to the fragment, which first closes its pay popup. */
    public interface BackListener {
        void handleBack();
    }

    private BackListener backListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_flight_order_detail);
        String orderNumber = getIntent().getStringExtra("orderNumber");

        // After recreation the fragment manager already holds the fragment under TAG, so looking
        // it up first avoids adding a second copy and keeps its saved arguments.
        GlobalFlightOrderDetailFragment fragment = (GlobalFlightOrderDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(GlobalFlightOrderDetailFragment.TAG);
        if (fragment == null) {
            fragment = new GlobalFlightOrderDetailFragment();
            Bundle args = new Bundle();
            // A missing extra falls back to 0.
            args.putInt("finishToWhere", getIntent().getIntExtra("finishToWhere", 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.global_order_detail_container, fragment, GlobalFlightOrderDetailFragment.TAG)
                    .commit();
        }
        // Runs for a found fragment too, so a recreated fragment gets fresh presenters bound to
        // the current order number and to this activity.
        fragment.setPresenter(new OrderDetailPresenterImpl(orderNumber, fragment));
        PayPresenter payPresenter = new PayPresenter(this, "GlobalFlight", fragment);
        payPresenter.setOrderNo(orderNumber);
        fragment.setPayPresenter(payPresenter);
        // Set in onCreate, so it is present before any key event arrives.
        backListener = fragment;
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Always answers true after handing the key to the fragment, which decides whether and
        // where to leave.
        backListener.handleBack();
        return true;
    }
}
