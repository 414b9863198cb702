/*
 * Backs a list of saved passengers where tapping a row toggles its selection, tracked as passenger
 * IDs converted to strings. setData replaces the passengers, the cap and the channel code, and
 * rebuilds the ID list from the passengers given as selected. getView fills each row, records the
 * box state per position in checkedStates, and attaches a row click handler. That handler either
 * deselects the passenger, or validates its fields, birth date and the cap before selectPassenger
 * adds it, possibly after a confirmation dialog. After a click the SelectionListener usually
 * receives the selection rebuilt by getSelectedPassengers.
 */
package com.zt.train.adapter;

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

import com.zt.base.model.PassengerModel;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.ViewHolder;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PassengerSelectAdapter extends BaseAdapter {

	private ArrayList<PassengerModel> passengers = new ArrayList<>();

	/**
	 * IDs are stored as strings, so additions, removals and lookups all go through
	 * String.valueOf(getPassengerID()).
	 */
	private ArrayList<String> selectedIds = new ArrayList<>();

	/**
	 * Maps a row position to whether its box was drawn selected at its last bind. The click
	 * handler reads this entry, so a row must have been bound before its click is handled.
	 */
	private HashMap<Integer, Boolean> checkedStates = new HashMap<>();

	private Context context;

	/**
	 * Both listeners are called without a null check: selectionListener on row clicks,
	 * moreListener on taps of the "more" area.
	 */
	public SelectionListener selectionListener;

	public MoreClickListener moreListener;

	private int maxCount;
	private String channelCode;

	public PassengerSelectAdapter(Context context, SelectionListener listener) {
		this.selectionListener = listener;
		this.context = context;
	}

	
	/**
	 * Result order follows the passenger list, not the order of selection; stored IDs with no
	 * matching passenger are left out.
	 */
	public ArrayList<PassengerModel> getSelectedPassengers() {
		ArrayList<PassengerModel> list = new ArrayList<>();
		for (PassengerModel model : passengers) {
			if (selectedIds.contains(String.valueOf(model.getPassengerID()))) {
				list.add(model);
			}
		}
		return list;
	}

	/**
	 * maxCount is later compared with the number of selected IDs.
	 */
	public void setData(ArrayList<PassengerModel> passengers,
			ArrayList<PassengerModel> selectedPassengers, int maxCount,String _channelCode) {
		this.passengers = passengers;
		this.maxCount = maxCount;
		this.channelCode=_channelCode;

		// Clearing first means the new selection fully replaces the old one rather than merging
		// with it.
		selectedIds.clear();
		for (PassengerModel model : selectedPassengers) {
			selectedIds.add(String.valueOf(model.getPassengerID()));
		}

		notifyDataSetChanged();
	}

	public void setMoreListener(MoreClickListener listener) {
		this.moreListener = listener;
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
		final PassengerModel passenger = (PassengerModel) getItem(position);

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.list_item_select_passenger, null);
		}
		final IcoView checkBox = (IcoView) ViewHolder.get(convertView,
				R.id.chk_passenger_ex);
		TextView txtName = (TextView) ViewHolder.get(convertView, R.id.txtName);
		TextView txtType = (TextView) ViewHolder.get(convertView, R.id.txtType);
		TextView txtPassprtId = (TextView) ViewHolder.get(convertView,
				R.id.txtPassprtId);
		TextView passportType = (TextView) ViewHolder.get(convertView, R.id.txtPassportType);
		LinearLayout lyMore = (LinearLayout) ViewHolder.get(convertView,
				R.id.lyMore);
		View line = ViewHolder.get(convertView, R.id.line);

		// The box itself does not react to taps; the whole row's click listener handles toggling.
		checkBox.setOnclickable(false);
		txtName.setText(passenger.getPassengerName());
		txtType.setText(passenger.getPassengerType());
		// Child-ticket rows show the birth date in place of the document number.
		if ("儿童票".equals(passenger.getPassengerType())){
			txtPassprtId.setText(passenger.getPassengerBirth());
		}else {
			txtPassprtId.setText(passenger.getPassportCode());
		}
		// The document-type label is hidden when the type is empty, when it is an ID card, or when
		// the ticket type is not adult.
		if (TextUtils.isEmpty(passenger.getPassportType()) || "身份证".equals(passenger.getPassportType()) || !"成人票".equals(passenger.getPassengerType())){
			passportType.setVisibility(View.GONE);
		}else {
			passportType.setVisibility(View.VISIBLE);
			passportType.setText(passenger.getPassportType());
		}
		if (selectedIds != null
				&& selectedIds.contains(passenger.getPassengerID())) {
			checkBox.setSelect(true);
		} else {
			checkBox.setSelect(false);
		}
		
		// The divider is hidden only under the last row.
		if (position == passengers.size() - 1) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}

		checkedStates.put(position, checkBox.isSelect());
		lyMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moreListener.onMoreClick(position);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row drawn as selected is deselected at once, with no validation.
				if (checkedStates.get(position)) {
					selectedIds.remove(String.valueOf(passenger
							.getPassengerID()));
					checkedStates.put(position, false);
					notifyDataSetChanged();
				} else {
					// Incomplete when: name or ticket type is empty, or a non-child ticket lacks
					// document type or number, or a child ticket or a non-ID-card document lacks a
					// birth date. For child tickets the short-circuit skips the document-type
					// comparison.
					if (StringUtil.strIsEmpty(passenger.getPassengerName())
							|| StringUtil.strIsEmpty(passenger.getPassengerType())
							|| (!passenger.getPassengerType().equals("儿童票") && ((StringUtil.strIsEmpty(passenger.getPassportType())) || StringUtil
									.strIsEmpty(passenger.getPassportCode()))
									|| ((passenger.getPassengerType().equals("儿童票") || !passenger.getPassportType().equals("身份证")) && StringUtil.strIsEmpty(passenger.getPassengerBirth())))
									) {
						Toast.makeText(context, "乘客信息不全，请重新编辑。", Toast.LENGTH_LONG).show();
					} else {
						if (StringUtil.strIsEmpty(passenger.getPassengerType())) {
							Toast.makeText(PassengerSelectAdapter.this.context, "乘客信息不全，请重新编辑。", Toast.LENGTH_LONG).show();
						} else if(isBirthWithin30Days(passenger)) {
							Toast.makeText(PassengerSelectAdapter.this.context, "出生30天内乘客不能乘车，请重新填写生日", Toast.LENGTH_LONG).show();
							TrainNavigator.openPassengerEdit(PassengerSelectAdapter.this.context, passenger,channelCode);
						} else if (!selectedIds.contains(String.valueOf(passenger.getPassengerID()))){
							// At the cap, this returns before the listener call below, so no
							// selection update is sent.
							if (selectedIds.size() >= maxCount) {
								Toast.makeText(context, String.format("最多只能选择%s位乘客", maxCount), Toast.LENGTH_LONG).show();
								return;
							} else {
								selectPassenger(position,passenger);
							}
						}
					}
				}
				// Runs after a deselect, after a validation toast, and after selectPassenger. When
				// selectPassenger opened a dialog, this call still lacks the passenger; the
				// dialog's confirm path sends a second update.
				selectionListener.onSelectionChanged(getSelectedPassengers());
			}
		});
		return convertView;
	}

	private void selectPassenger(int position,PassengerModel passenger) {
		String passengerType = passenger.getPassengerType();
		// Student tickets on channel "P" (any case) and disabled-soldier or police tickets need
		// confirmation. Only a true answer adds the passenger, and the dialog text is formatted
		// with the ticket type.
		if(("P".equalsIgnoreCase(channelCode) && passengerType.equals("学生票"))
				|| passengerType.equals("残疾军人、伤残人民警察票")) {
			BaseBusinessUtil.selectDialog((Activity) context, new OnSelectDialogListener() {
				@Override
				public void onSelect(boolean b) {
					if (b) {
						selectedIds.add(String.valueOf(passenger.getPassengerID()));
						checkedStates.put(position, true);
						notifyDataSetChanged();
						selectionListener.onSelectionChanged(getSelectedPassengers());
					}
				}
			}, "提示", String.format(context.getResources().getString(R.string.hasStutentTicket), passengerType), "取消", "全价成人票");
		} else {
			// Every other case adds the passenger at once. Student tickets and passports first
			// trigger an informational warning, which does not block the selection.
			if ("学生票".equals(passengerType)) {
					BaseBusinessUtil.showWaringDialog((Activity) context, " 温馨提示", "您已选择购买学生票(须凭购票时所使用的有效身份证件原件和附有学生火车票优惠卡的有效学生证原件换票乘车)。如果不符合相关规定，请修改购票类型。");
			} else if ("护照".equals(passenger.getPassportType())) {
				BaseBusinessUtil.showWaringDialog((Activity) context, " 温馨提示", "您已选择使用护照号码购票，取票时请携带护照原件和电子取票号至火车站人工窗口或代售点取票。");
			}
			selectedIds.add(String.valueOf(passenger.getPassengerID()));
			checkedStates.put(position, true);
			notifyDataSetChanged();
		}
	}

	/**
	 * 是否已在出生时间30天内
	 */
	private boolean isBirthWithin30Days(PassengerModel passenger) {
		// An empty birthday returns false. Otherwise the bound is server time minus 30 days, and a
		// birthday after that moment counts as within 30 days. For example, born 29 days before
		// server time gives true, and born 31 days before gives false.
		String birthday = passenger.getPassengerBirth();
		if(StringUtil.strIsNotEmpty(birthday)) {
			Calendar calBirthday = DateUtil.strToCalendar(birthday, "yyyy-MM-dd");
			Calendar calendarCurr = DateUtil.DateToCal(PubFun.getServerTime());
			DateUtil.DateToCal(PubFun.getServerTime());
			calendarCurr.add(Calendar.DAY_OF_MONTH, -30);
			if (calBirthday.after(calendarCurr)) {
				return true;
			}
		}
		return false;
	}

	public interface MoreClickListener {
		public void onMoreClick(int position);
	}

	public interface SelectionListener {
		public void onSelectionChanged(ArrayList<PassengerModel> passengers);
	}
}
