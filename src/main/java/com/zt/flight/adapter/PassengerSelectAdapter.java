/*
 * Shows the passengers who can be picked for a flight booking, each with a check icon. The
 * selection is held as passenger-ID strings in selectedIds, which setPassengers seeds together
 * with a maximum count. getView binds each row and records its shown checked state in
 * checkedStates by position. A row click either opens the edit screen for incomplete data or runs
 * a chain of rules: deselect, infant rules, age, card type, then seat limit. It then reports
 * getSelectedPassengers to the selection listener.
 */
package com.zt.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ThemeUtil;
import com.zt.base.utils.ViewHolder;
import com.zt.flight.R;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.booking.PassengerValidator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 乘机人选择适配器
 */
public class PassengerSelectAdapter extends BaseAdapter {

	/**
	 * IDs are stored as strings, through String.valueOf or + "", and each lookup must use the same
	 * form.
	 */
	private ArrayList<PassengerModel> passengers = new ArrayList<PassengerModel>();
	private ArrayList<String> selectedIds = new ArrayList<String>();
	/**
	 * Maps a row position to the checked state last drawn for it. The row click reads it to decide
	 * whether to deselect.
	 */
	private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	private Context context;

	/**
	 * Card types the flight accepts, passed to PassengerValidator.isCardTypeAllowed.
	 */
	private ArrayList<Integer> alowpaperTypes;
	/**
	 * Called after every click on a row with complete data, including clicks that only showed a
	 * warning. The only exception is when the seat limit stops an add.
	 */
	public PassengerSelectionListener selectionListener;
	/**
	 * Used by the lyMore click without a null check, so it must be set before that area is tapped.
	 */
	public OnMoreClickListener moreClickListener;
	/**
	 * selectedPassengers must not be null, since it is iterated. The selection is rebuilt from its
	 * IDs, and the old selection is dropped.
	 */
	public void setPassengers(ArrayList<PassengerModel> passengers,
			ArrayList<PassengerModel> selectedPassengers, int maxPassengerCount) {
		this.passengers = passengers;

		this.maxSelect = maxPassengerCount;

		selectedIds.clear();
		for (PassengerModel pm : selectedPassengers) {
			selectedIds.add(String.valueOf(pm.getPassengerID()));
		}
		notifyDataSetChanged();
	}

	/**
	 * Upper bound on selectedIds.size() that is checked before each add.
	 */
	private int maxSelect;
	/**
	 * Passed to the age check and also inserted into its warning text.
	 */
	private String ageLimit;
	/**
	 * Passed to the age check and to the passenger edit screen.
	 */
	private String flightDates;

	public PassengerSelectAdapter(Context context,
			String flightDates, String ageLimit,
			ArrayList<Integer> alowPaperTypes,
			PassengerSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
		this.flightDates = flightDates;
		this.context = context;
		this.ageLimit = ageLimit;
		this.alowpaperTypes = alowPaperTypes;
	}
	
	/**
	 * Walks passengers in list order, not in the order they were picked. Selected IDs that have no
	 * matching passenger are skipped. Each returned model has its ticket type overwritten with its
	 * passenger type.
	 */
	public ArrayList<PassengerModel> getSelectedPassengers(){
		ArrayList<PassengerModel> ps = new ArrayList<PassengerModel>();
		for(PassengerModel pm : passengers){
			if(selectedIds.contains(String.valueOf(pm.getPassengerID()))){
				pm.setTicketType(pm.getPassengerType());
				ps.add(pm);
			}
		}
		return ps;
	}
	
	public void setMoreClickListener(OnMoreClickListener moreClickListener) {
		this.moreClickListener = moreClickListener;
	}

	@Override
	public int getCount() {
		return passengers.size();
	}

	@Override
	public Object getItem(int position) {
		return passengers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final PassengerModel pmm = (PassengerModel) getItem(position);
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.list_item_select_passenger,
					null);
			convertView = view;

		}

		IcoView chk_passenger_ex = ViewHolder.get(convertView,
				R.id.chk_passenger_ex);
		TextView txtSurGiven = ViewHolder.get(convertView, R.id.txtSurGiven);
		TextView txtName = ViewHolder.get(convertView, R.id.txtName);
		TextView txtType = ViewHolder.get(convertView, R.id.txtType);
		TextView txtPassprtId = ViewHolder.get(convertView, R.id.txtPassprtId);
		TextView txtPassportType = ViewHolder.get(convertView, R.id.txtPassportType);
		LinearLayout lyLinearLayout = ViewHolder.get(convertView, R.id.lyMore);

		View lineView = ViewHolder.get(convertView,R.id.line);
		chk_passenger_ex.setOnclickable(false);
		// With no Chinese name, the row shows "First/Last" from the English name parts and reveals
		// the surname/given label.
		if (StringUtil.strIsEmpty(pmm.getPassengerName())) {
			txtSurGiven.setVisibility(View.VISIBLE);
			txtName.setText(pmm.getPassengerENFirstName() + "/"
					+ pmm.getPassengerENLastName());
		} else {
			txtSurGiven.setVisibility(View.GONE);
			txtName.setText(pmm.getPassengerName());
		}

		if (StringUtil.strIsNotEmpty(pmm.getPassengerType())) {
			txtType.setVisibility(View.VISIBLE);
			txtType.setText(pmm.getPassengerType());
		} else {
			txtType.setVisibility(View.GONE);
		}

		if (selectedIds != null
				&& selectedIds.contains(pmm.getPassengerID())
				&& isInfoComplete(pmm)) {
			chk_passenger_ex.setSelect(true);
		} else {
			chk_passenger_ex.setSelect(false);
			selectedIds.remove(pmm.getPassengerID());
		}

		// Hides the separator under the last row only. It is shown again on other rows because
		// views are recycled.
		if (position == passengers.size()-1) {
			lineView.setVisibility(View.GONE);
		}else {
			lineView.setVisibility(View.VISIBLE);
		}
		// Stores the state just drawn so that the click handler toggles from what the user sees.
		checkedStates.put(position, chk_passenger_ex.isSelect());

		// Listeners are recreated on every bind so that they capture this row's position and
		// model, not those of a recycled row.
		lyLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moreClickListener.onMoreClick(position);
			}
		});
		// Incomplete rows grey the icon, hide the card type and ask the user to tap to fill in the
		// missing data.
		if (!isInfoComplete(pmm)) {
			chk_passenger_ex.setTextColor(context.getResources().getColor(R.color.gray_b));
			txtPassportType.setVisibility(View.INVISIBLE);
			txtPassprtId.setText("信息不全，点击补充");
		} else {
			chk_passenger_ex.setTextColor(ThemeUtil.getAttrsColor(context,R.attr.ty_green_zx_blue));

			// The card type label appears only for types other than "身份证".
			if (!TextUtils.isEmpty(pmm.getPassportType()) && !"身份证".equals(pmm.getPassportType())) {
				txtPassportType.setVisibility(View.VISIBLE);
				txtPassportType.setText(pmm.getPassportType());
			}else {
				txtPassportType.setVisibility(View.INVISIBLE);

			}
			chk_passenger_ex.setVisibility(View.VISIBLE);
			txtPassprtId.setText(pmm.getPassportCode());
		}
		// After the deselect branch, the checks run in order, and the first one that fails shows a
		// warning dialog and leaves the selection as it was.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isInfoComplete(pmm)) {
					FlightNavigator.openPassengerEditWithModel(context,
							pmm,flightDates,false);
				} else {
					// Removes the string form of the ID, matching the way the add below stores it.
					if (checkedStates.get(position)) {
						selectedIds.remove(pmm.getPassengerID() + "");
						checkedStates.put(position, false);
						notifyDataSetChanged();
					} else if (!ZTConfig.getBoolean("flight_select_baby_enable", false)
							&& "婴儿票".equals(pmm.getPassengerType())) {
						BaseBusinessUtil.showWaringDialog((Activity) context,"暂不提供婴儿票购买服务，婴儿票可直接在机场柜台购买");
					} else if (StringUtil.strIsEmpty(pmm.getPassengerType())) {
						BaseBusinessUtil.showWaringDialog((Activity) context,"未满14天的婴儿，请至航空公司柜台办理机票");
					} else if (PassengerValidator.isAgeOutOfRange(pmm.getPassengerBirth(), flightDates, ageLimit)) {
						BaseBusinessUtil.showWaringDialog((Activity)context, "该航班仅限" + ageLimit + "岁的人购买");
					} else if (!PassengerValidator.isCardTypeAllowed(pmm.getPassportType(), alowpaperTypes, false)) {
						BaseBusinessUtil.showWaringDialog((Activity)context,String.format("该航班不支持使用%s购买",pmm.getPassportType()));
					} else if (!selectedIds.contains(pmm.getPassengerID() + "")) {

						// Example: with maxSelect 2 and two IDs already held, a third tap shows
						// the toast and returns before the listener is called.
						if (selectedIds.size() >= maxSelect) {
							Toast.makeText(context,
									String.format("座席不足，最多只能选择%s位乘客", maxSelect), Toast.LENGTH_LONG).show();
							return;
						}

						selectedIds.add(pmm.getPassengerID() + "");
						checkedStates.put(position, true);
						notifyDataSetChanged();

					}
					selectionListener
							.onSelectionChanged(getSelectedPassengers());
				}
			}

		});

		return convertView;
	}

	/**
	 * True when a Chinese name or either English name part is present, and the card type, card
	 * code and birth date are all non-empty. For example, an English last name alone with those
	 * three fields gives true, while a Chinese name with an empty birth date gives false.
	 */
	private boolean isInfoComplete(PassengerModel passenger) {

		if ((!StringUtil.strIsEmpty(passenger.getPassengerName()))
				|| (!StringUtil.strIsEmpty(passenger.getPassengerENFirstName()) 
						|| !StringUtil.strIsEmpty(passenger	.getPassengerENLastName()))) {

			if (StringUtil.strIsEmpty(passenger.getPassportType()))
				return false;

			if (StringUtil.strIsEmpty(passenger.getPassportCode()))
				return false;

			if (StringUtil.strIsEmpty(passenger.getPassengerBirth()))
				return false;

			if (!StringUtil.strIsEmpty(passenger.getPassengerName()))
				return true;

			if ((!StringUtil.strIsEmpty(passenger.getPassengerENFirstName()))
					|| (!StringUtil.strIsEmpty(passenger.getPassengerENLastName())))
				return true;
		}

		return false;
	}



	public interface PassengerSelectionListener {
		public void onSelectionChanged(
				ArrayList<PassengerModel> selectedPassengers);
	}
	
	public interface OnMoreClickListener{
		public void onMoreClick(int position);
	}
}
