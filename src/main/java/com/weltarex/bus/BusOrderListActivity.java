/*
 * Hosts a BusOrderListFragment in flayOrderList with its back button and title turned on. The open
 * type passed in the intent decides where the back press leads before the screen closes, and
 * successful activity results are forwarded to the fragment.
 */
package com.weltarex.bus;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;

import com.weltarex.bus.fragment.BusOrderListFragment;
import com.weltarex.bus.nav.BusNavigator;
import com.zt.base.BaseActivity;
import com.zt.base.BusObjectHelp;
import com.zt.base.utils.AppUtil;

/**
 * 汽车票列表页面
 *
 */
public class BusOrderListActivity extends BaseActivity {

	private BusOrderListFragment listFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bus_order_list);
		initExtras();
		// After recreation the fragment manager has already restored the fragment, so it is looked
		// up and reused instead of adding a second one. A new one is created only if none is
		// found.
		if (savedInstanceState != null) {
			listFragment = (BusOrderListFragment) getSupportFragmentManager().findFragmentById(R.id.flayOrderList);
			if (listFragment != null) {
				return;
			}
		}
		listFragment = new BusOrderListFragment();
		Bundle b = new Bundle();
		b.putBoolean("showBack", true);
		b.putBoolean("showTitle", true);
		listFragment.setArguments(b);
		FragmentManager fManager = getSupportFragmentManager();
		FragmentTransaction fTransaction = fManager.beginTransaction();
		fTransaction.add(R.id.flayOrderList, listFragment).commitAllowingStateLoss();
	}
	
	private void initExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getInt falls back to 0 when the key is absent; with no extras at all,
			// openActivityType is left untouched.
			openActivityType = extras.getInt("opten_activity_type", 0);
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// Every back press goes through goBack and is consumed here.
		goBack();
		return true;
	}
	
	public void goBack() {
		// for open type OPTEN_ACTIVITY_TYPE_FLAG, navigate to the entry screen before closing
		if (openActivityType == BusNavigator.OPTEN_ACTIVITY_TYPE_FLAG) {
			// Outside the bus app the personal center opens, and inside it the home screen; in
			// both cases the activity then finishes.
			if (!AppUtil.isBusApp()) {
				BusObjectHelp.SwitchPersonalCenterActivity(context);
			} else {
				BusObjectHelp.SwitchHomeActivity(context, 0);
			}
		}
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are forwarded to the fragment; any other result stops here.
		if (resultCode == RESULT_OK) {
			if (listFragment != null) {
				listFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

}
