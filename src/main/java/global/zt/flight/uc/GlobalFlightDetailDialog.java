/*
 * Shows flight groups in a themed, cancelable dialog. onCreate sets a fixed layout and fills its
 * inner container with one GlobalFlightDetailView, built from the groups and passenger count given
 * to the constructor. The dialog closes when the outer layout is tapped.
 */
package global.zt.flight.uc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.zt.base.utils.DisplayUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;
import com.zt.flight.R;

import global.zt.flight.model.GlobalFlightGroup;

import java.util.List;

public class GlobalFlightDetailDialog extends Dialog implements View.OnClickListener {

	private Context    context;
	private List<GlobalFlightGroup> flightGroups;
	private int passengerCount;

	public GlobalFlightDetailDialog(@NonNull Context context,List<GlobalFlightGroup> flightGroups,int passengerCount) {
		super(context, R.style.Common_Dialog);

		// The back key and touches outside the window both close the dialog.
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		this.context = context;
		this.flightGroups = flightGroups;
		this.passengerCount = passengerCount;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_no_bg_linearlayout);

		RestrictSizeLinearLayout ll_title = (RestrictSizeLinearLayout) this.findViewById(R.id.flight_detail_dialog_layout);
		// The whole layout is the click target, so a tap anywhere on it dismisses through onClick.
		ll_title.setOnClickListener(this);
		
		ll_title.setMinimumWidth(DisplayUtil.getDisplayHeightRadio(super.getContext(), 1.0F));
		addFlightInfo();
    }


	private void addFlightInfo(){
		LinearLayout title_flight_info_layout = (LinearLayout) findViewById(R.id.flight_detail_title_flight_info_layout);
		// Clearing first keeps the container to exactly one detail view.
		title_flight_info_layout.removeAllViews();
		GlobalFlightDetailView flightinfolayout = new GlobalFlightDetailView(context);
		flightinfolayout.setData(flightGroups,passengerCount);
		title_flight_info_layout.addView(flightinfolayout);
	}
	
	@Override
	public void onClick(View view) {
		dismiss();
	}
}
