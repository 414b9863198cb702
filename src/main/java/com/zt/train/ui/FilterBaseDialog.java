/*
 * Builds a bottom-anchored filter sheet with a "has tickets" toggle, a two-column station
 * checklist and a half-hour time-range slider; FilterBaseDialog itself only forwards to the Dialog
 * constructors. The nested FilterController does all the work. createDialog must run first,
 * because it inflates the layout and binds the ticket icon, time label, station columns and slider
 * that setSelection, showStations and setTimeRange write into. The filter state lives in
 * selection, selectedStations, startTime and endTime. Clicks on stations, the slider and the
 * ticket row report named actions to OnFilterActionListener, and the OK button hands the state to
 * FilterConfirmListener.onConfirm and then dismisses.
 */
package com.zt.train.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.uc.CustomerDialog;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.RangeSeekBar;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;

import java.util.Date;
import java.util.HashSet;

public class FilterBaseDialog extends Dialog{

	public FilterBaseDialog(Context context) {
		super(context);
	}
	public FilterBaseDialog(Context context, int theme) {
		super(context, theme);
	}
	protected FilterBaseDialog(Context context, boolean cancelable,	DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	/**
	 * Owns one CustomerDialog and the filter state shown in it; a single instance handles the
	 * cancel, OK and ticket-row clicks via onClick.
	 */
	public static class FilterController implements View.OnClickListener{
		
		private Context context = null;
		private CustomerDialog dialog = null;
		private TextView timeText;
		private View contentView = null;
		private LinearLayout leftLayout;
		private LinearLayout rightLayout;
		/**
		 * Created in createDialog with 48 steps of 30 minutes; setTimeRange positions it with
		 * normalized 0..1 values rather than step numbers.
		 */
		private RangeSeekBar<Integer> timeSeekBar;
		private FilterConfirmListener listener = null;
		private IcoView ticketIco = null;
		private OnFilterActionListener actionListener = null;
		// 有票车次
		private final boolean[] selection = new boolean[] {  false };
		
		//检索车站
		private HashSet<String> fromStations = new HashSet<String>();
		//过滤车站
		private HashSet<String> selectedStations = new HashSet<String>();
		
		/**
		 * Kept as HH:mm text; "24:00" marks the end of the day, which the slider produces only at
		 * its last step.
		 */
		private String startTime = "00:00";
		private String endTime = "24:00";

		public FilterController(Context context, FilterConfirmListener listener, OnFilterActionListener actionListener) {
			this.context = context;
			this.listener = listener;
			this.actionListener=actionListener;
		}
		public FilterConfirmListener getListener() {
			return listener;
		}
		
		public void setListener(FilterConfirmListener listener) {
			this.listener = listener;
		}
		
		/**
		 * Copies element by element into the fixed one-slot array, so a null or shorter input pads
		 * with false and extra entries are ignored; for example, null gives selection[0] == false.
		 * This touches ticketIco, so createDialog must have run.
		 */
		public void setSelection(boolean[] select){
			int length = select != null ? select.length : 0;
			for(int i = 0; i < selection.length; i++){
				if(length > i){
					selection[i] = select[i];
				}else{
					selection[i] = false;
				}
			}
			//填充UI
			ticketIco.setSelect(selection[0]);
		}
		
		/**
		 * fromStations keeps the caller's set itself, while selected is copied into the
		 * controller's own set, so later clicks do not change the caller's set. selected must not
		 * be null, because addAll is called on it.
		 */
		public void showStations(HashSet<String> stations,HashSet<String> selected){
			this.fromStations=stations;
			selectedStations.clear();
			selectedStations.addAll(selected);
			leftLayout.removeAllViews();
			rightLayout.removeAllViews();
			LayoutInflater ltInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int count = 0;
			// HashSet iteration gives no sorted order, so the row order follows the set's internal
			// order.
			for (String fromStation : stations) {
				View view = ltInflater.inflate(R.layout.list_item_train_sort, null);
				final IcoView checkBox = (IcoView)view.findViewById(R.id.icStationCheckBox);
				final TextView stationName = (TextView)view.findViewById(R.id.txtStationName);
				stationName.setText(fromStation);
				if(selectedStations.contains(fromStation)){
					checkBox.setSelect(true);
				}else{
					checkBox.setSelect(false);
				}
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The label text is the key in selectedStations, so each click toggles
						// membership of that exact string.
						if(selectedStations.contains(AppViewUtil.getText(stationName))){
							checkBox.setSelect(false);
							selectedStations.remove(AppViewUtil.getText(stationName));
						}else{
							checkBox.setSelect(true);
							selectedStations.add(AppViewUtil.getText(stationName).toString());
							// Only adding a station is reported as an action; removing one is not.
							actionListener.onAction("ZXZZ_zhandian");
						}
					}});
				// Alternates the columns by index: with 5 stations, rows 0, 2 and 4 go left and
				// rows 1 and 3 go right.
				if(count % 2 == 1){
					rightLayout.addView(view);
				}else{
					leftLayout.addView(view);
				}
				count++;
			}
		}
		
		public void setTimeRange(String start,String end){
			this.startTime=start;
			this.endTime=end;
			timeText.setText(start+"--"+end);
			// The parsed value is divided by 1440 as minutes of the day, so "06:00" gives 360 /
			// 1440 = 0.25. timeText and timeSeekBar must already exist.
			double minScale = ((double)DateUtil.getMinsByStr(start))/24/60;
			double maxScale = ((double)DateUtil.getMinsByStr(end))/24/60;
			timeSeekBar.setNormalizedMinValue(minScale);
			timeSeekBar.setNormalizedMaxValue(maxScale);
		}

		/**
		 * 初始化Dialog
		 */
		public View inflateView(int dialogLayoutId) {
			contentView = LayoutInflater.from(context).inflate(dialogLayoutId,
					null);
			return contentView;
		}

		/**
		 * With a non-null root, LayoutInflater attaches the inflated view and returns the root, so
		 * contentView becomes viewGroup itself.
		 */
		public View inflateView(int dialogLayoutId, ViewGroup viewGroup){
			contentView = LayoutInflater.from(context).inflate(dialogLayoutId,
					viewGroup);
			return contentView;
		}
		/**
		 * 创建Dialog
		 */
		public CustomerDialog createDialog() {
			View transferLayout = inflateView(R.layout.dialog_self_selection_transfer_layout);
			dialog = new CustomerDialog(context, R.style.Base_Dialog);
			TextView cancelBtn = (TextView) transferLayout
					.findViewById(R.id.txtCancel);
			TextView okBtn = (TextView) transferLayout.findViewById(R.id.txtOk);
			timeText=(TextView) transferLayout.findViewById(R.id.txtSortTime);
			View ticketLayout=transferLayout.findViewById(R.id.filter_ticket_layout);
			ticketIco=(IcoView) ticketLayout.findViewById(R.id.filter_ticket_ico);
			leftLayout=(LinearLayout) transferLayout.findViewById(R.id.layFromToSortStation1);
			rightLayout=(LinearLayout) transferLayout.findViewById(R.id.layFromToSortStation2);
			LinearLayout sortTimeLayout = (LinearLayout) transferLayout.findViewById(R.id.laySortTime);
			// The initial thumb positions come from the current startTime and endTime, which are
			// the full-day defaults unless the slider set them earlier.
			timeSeekBar = new RangeSeekBar<Integer>(0,48,context);
			double minScale = ((double)DateUtil.getMinsByStr(startTime))/24/60;
			double maxScale = ((double)DateUtil.getMinsByStr(endTime))/24/60;
			timeSeekBar.setNormalizedMinValue(minScale);
			timeSeekBar.setNormalizedMaxValue(maxScale);
			timeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
				// 每格30分钟，48格对应24:00
				private void updateRange(RangeSeekBar<?> bar, Integer minValue, Integer maxValue){
					actionListener.onAction("ZXZZ_time");
					// Each step is 30 minutes, so step 13 is passed to DateUtil as 390 minutes and
					// formatted as HH:mm.
					startTime = DateUtil.DateToStr(DateUtil.roundDate(new Date(), minValue * 30),"HH:mm");
					// Step 48 is written literally, because an HH:mm clock time cannot show 24:00.
					endTime=maxValue==48?"24:00":DateUtil.DateToStr(DateUtil.roundDate(new Date(), maxValue * 30),"HH:mm");
					timeText.setText(startTime+"--"+endTime);
				}

				@Override
				public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
					updateRange((RangeSeekBar<?>) bar, (Integer) minValue, (Integer) maxValue);
				}
			});
			// Clears whatever the layout holds so that the slider is its only child.
			sortTimeLayout.removeAllViews();
			sortTimeLayout.addView(timeSeekBar);
			cancelBtn.setOnClickListener(this);
			okBtn.setOnClickListener(this);
			ticketLayout.setOnClickListener(this);
			dialog.setCanceledOnTouchOutside(true);
			// contentView is the view from the latest inflateView call, which is transferLayout
			// here.
			dialog.setContentView(contentView);
			Window selectDialogWindow = dialog.getWindow();
			selectDialogWindow.setGravity(Gravity.BOTTOM);
			selectDialogWindow.setWindowAnimations(R.style.upOrDownAn);
			return dialog;
		}

		/**
		 * 关闭Dialog
		 */
		public void dismissDialog() {
			dialog.dismiss();
		}

		/**
		 * 获取Dialog
		 */
		public CustomerDialog getDialog() {
			return dialog;
		}

		/**
		 * 对话框宽度铺满屏幕
		 */
		public void adjustWidth() {

			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams attributes = dialog.getWindow()
					.getAttributes();
			attributes.width = display.getWidth();
			dialog.getWindow().setAttributes(attributes);
		}

		/**
		 * 展示对话框
		 */
		public void showDialog() {
			dialog.show();
		}

		/**
		 * 隐藏对话框
		 */
		public void hideDialog() {
			// Unlike dismissDialog, hide keeps the dialog so showDialog can bring it back.
			dialog.hide();
		}
		public interface OnFilterActionListener{
			public void onAction(String action);
		}
		public interface FilterConfirmListener{
			public void onConfirm(boolean[] selection,HashSet<String> selectedStations,String startTime,String endTime);
		}
		/**
		 * Cancel only dismisses. Station and time changes are already in the fields, while the
		 * ticket toggle reaches selection[0] only on OK. onConfirm receives the controller's own
		 * array and set, not copies.
		 */
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.txtCancel) {
				dismissDialog();
			} else if (id == R.id.txtOk) {
				//有票
				selection[0]=ticketIco.isSelect();
				listener.onConfirm(selection,selectedStations,startTime,endTime);
				dismissDialog();
			} else if (id == R.id.filter_ticket_layout) {
				ticketIco.setSelect(!ticketIco.isSelect());
				actionListener.onAction("ZXZZ_youpiao");
			}
		}
	}
}
