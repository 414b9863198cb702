/*
 * Shows a two-wheel picker, a date wheel and an hour wheel. The choices run from a first slot to a
 * last departure date and time. The first slot is a start time, or server time, plus
 * afterHoursCount hours. initWheelView builds the date labels and a matching list of Calendars.
 * updateDays trims the hour wheel to the hours allowed on the chosen date. onClick turns the two
 * wheel indices back into a slot for whichever listener was given. onclickEvent applies the same
 * default-selection rules without showing the dialog and reports that default to the OK listener.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePickerDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private TimePickerDialog dialog;
	private NumberPicker wv_date;
	private TextView btnSet,btnCancel;
	private NumberPicker wv_hour;
	private String[] arr_date; //日期数组
	private String[] arr_hours; //时间数组
	/**
	 * Used as the single hour label when the trimmed hour list would otherwise be empty.
	 */
	private String defaultTime="23:00";
	private Calendar c_fromDate;
	private String fromDate;//最后出发日期
	private String fromTime;//最后出发时间
	private static int theme= R.style.numberPickerTheme;
	private OnOkClickListener onOkClickListener;
	/**
	 * Calendar for each date-wheel entry, in the same order as arr_date, so a wheel index maps
	 * back to a real day; getDatesArray appends to it, so it must be a fresh list before each
	 * build.
	 */
	private ArrayList<Calendar> arr_calender;
	/**
	 * c* are month (1-12), day of month and hour of the first selectable slot; f* are the same for
	 * the last departure. Comparisons against them use month and day only, not year.
	 */
	private int cMonth,cDay,fMonth,fDay,fHour,cHour;
	
	public interface OnOkClickListener{
		/**
		 * time is the label shown, range is "抢N天" or empty, hours is the hour count from now, and
		 * date and hour are the wheel indices, which setValue accepts to restore the selection.
		 */
		void onclick(String time,String range,int hours,boolean isNowOrNext,int date,int hour);
	}

	/** The web/CRN pages' form: the picked slot as "yyyy-MM-dd HH:mm". */
	public interface OnWeexClickListener{
		void weexOpenDialogClick(String time);
	}

	private OnWeexClickListener onWeexClickListener;
	/** The first slot is this many hours after the start (server time unless a start is given). */
	private int afterHoursCount = 1;
	private Calendar startCalendar;


	public TimePickerDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * fromDate is expected as "yyyy-MM-dd" and fromTime as "HH:mm", since they are joined as "%s
	 * %s:00" and parsed with "yyyy-MM-dd HH:mm:ss".
	 */
	public TimePickerDialog(Context context, String fromDate, String fromTime, OnOkClickListener listener) {
		super(context, theme);
		dialog = this;
		this.onOkClickListener = listener;
		this.context = context;
		this.fromDate = fromDate;
		this.fromTime = fromTime;
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * The pages' form: slots from startDateTime ("yyyy-MM-dd HH:mm", else server time) plus afterHoursCount hours up
	 * to the last date and time; the title names the dialog. styleType and dataList are the pages' display options,
	 * which this picker's single date-and-hour form does not vary.
	 */
	public TimePickerDialog(Context context, String date, String time, int styleType, int afterHoursCount,
							com.alibaba.fastjson.JSONArray dataList, String startDateTime, String title,
							OnWeexClickListener listener) {
		// The cast selects the OnOkClickListener constructor; the OK listener stays null and
		// onClick routes the set button to onWeexClickListener instead.
		this(context, date, time, (OnOkClickListener) null);
		this.onWeexClickListener = listener;
		this.afterHoursCount = afterHoursCount;
		// A null or empty start leaves startCalendar null, so initWheelView falls back to server
		// time.
		if (startDateTime != null && startDateTime.length() > 0) {
			startCalendar = DateUtil.strToCalendar(startDateTime, "yyyy-MM-dd HH:mm");
		}
		if (title != null) {
			setTitle(title);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jl_time_picker_wheel);
		// initView must run first: it fills arr_calender and the wheels that updateDays(true)
		// reads to trim the hour list for the default date.
		initView();
		updateDays(true);
	}

	private void initView() {
		wv_date = (NumberPicker) findViewById(R.id.wv_month);
		wv_hour = (NumberPicker) findViewById(R.id.wv_day);
		btnSet = (TextView) findViewById(R.id.txt_set);
		btnCancel = (TextView) findViewById(R.id.txt_cancel);
		btnSet.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		initWheelView();
	}

	/**
	 * 初始化选择器数据
	 */
	private void initWheelView() {
		// The start is cloned so that adding afterHoursCount below does not change startCalendar
		// between shows.
		Calendar c = startCalendar != null ? (Calendar) startCalendar.clone() : DateUtil.DateToCal(PubFun.getServerTime());
		c_fromDate = DateUtil.strToCalendar(String.format("%s %s:00", fromDate,fromTime),"yyyy-MM-dd HH:mm:ss");
		arr_calender = new ArrayList<Calendar>();
		// Example: a start of 21:30 with afterHoursCount 1 gives a first slot of 22:30, so cHour
		// is 22; minutes play no further part.
		c.add(Calendar.HOUR_OF_DAY, afterHoursCount);
		cMonth = c.get(Calendar.MONTH)+1;
		cDay = c.get(Calendar.DATE);
		cHour = c.get(Calendar.HOUR_OF_DAY);
		fMonth = c_fromDate.get(Calendar.MONTH)+1;
		fDay = c_fromDate.get(Calendar.DATE);
		fHour = c_fromDate.get(Calendar.HOUR_OF_DAY);
		// 初始日期
		arr_date = getDatesArray(c,c_fromDate);
		// The hour wheel starts with all 24 hours; updateDays trims it when onCreate calls it
		// next.
		arr_hours = new String[24]; // 一整天的时间
		for(int i=0;i<24;i++){
			String hour = String.format("%02d:00", i);
			arr_hours[i] = hour;
		}
		wv_date.setDisplayedValues(arr_date);
		wv_date.setMinValue(0);
		wv_date.setMaxValue(arr_date.length-1);
		wv_date.setFocusable(false);
		wv_date.getChildAt(0).setFocusable(false);
		wv_date.setWrapSelector(false);
		wv_hour.setDisplayedValues(arr_hours);
		wv_hour.setMinValue(0);
		wv_hour.setMaxValue(arr_hours.length-1);
		wv_hour.setFocusable(false);
		wv_hour.getChildAt(0).setFocusable(false);
		wv_hour.setWrapSelector(false);
		// Deadline within two days: preselect the last date and the second-to-last hour. Otherwise
		// preselect the second-to-last date at index 21, which is 21:00 in the 24-hour list.
		if(isTodayOrTomorrow(c_fromDate)){
			wv_date.setValue(arr_date.length-1);
			wv_hour.setValue(arr_hours.length-2>=0?arr_hours.length-2:0);
		}else{
			wv_date.setValue(arr_date.length-2>=0?arr_date.length-2:0);
			wv_hour.setValue(21);
		}
		// Only the date wheel is listened to, since only the date changes which hours are allowed.
		wv_date.setOnValueChangedListener(changeListener);
	}

	/**
	 * Restores wheel indices such as those passed to OnOkClickListener; if either index is
	 * negative, neither wheel changes.
	 */
	public void setValue(int date,int hour){
		if(date >=0&& hour>=0){
			wv_date.setValue(date);
			wv_hour.setValue(hour);
		}
	}
	
	/**
	 * 获取两个日期间的所有日期
	 */
	public String[] getDatesArray(Calendar d1, Calendar d2) {
		// One label per calendar day from d1 to d2 inclusive; when both fall on the same day the
		// single entry reads "今天".
		String[] array = new String[getDates(d1, d2) + 1];
		Calendar day = (Calendar) d1.clone();
		for (int i = 0; i < array.length; i++) {
			if(array.length == 1){
				array[i] = "今天";
			}else{
				array[i] = DateUtil.formatDate(day, "MM月dd日");
			}
			// A clone is stored because day itself is advanced in place on the next line.
			arr_calender .add((Calendar) day.clone());
			day.add(Calendar.DAY_OF_YEAR, 1);
		}
		return array;
	}

	public int getDates(Calendar d1, Calendar d2) {
		// Counts calendar days, ignoring time of day. Example: from day 364 of a 365-day year to
		// day 2 of the next, 2 - 364 = -362, then adding 365 for d1's year gives 3.
		int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
		int y2 = d2.get(Calendar.YEAR);
		if (d1.get(Calendar.YEAR) != y2) {
			// Cloned so that the year loop does not advance the caller's Calendar.
			d1 = (Calendar) d1.clone();
			do {
				days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
				d1.add(Calendar.YEAR, 1);
			} while (d1.get(Calendar.YEAR) != y2);
		}
		return days;
	}

	NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			updateDays(false);
		}
	};

	/**
	 * inital is true only on the call from onCreate, where the preselection rule of initWheelView
	 * is applied again to the trimmed list.
	 */
	void updateDays(boolean inital) {
		Calendar c = arr_calender.get(wv_date.getValue());
		int month = c.get(Calendar.MONTH)+1;
		int day = c.get(Calendar.DATE);
		// Four cases, by whether the chosen date is the first slot's day, the deadline's day, both
		// or neither. Example: cHour 20 and fHour 23 on the same day give 20:00 to 23:00, four
		// entries; if fHour is below cHour, Math.max keeps the size at zero.
		if(month == cMonth &&day == cDay&& month == fMonth &&day == fDay){
			arr_hours = new String[Math.max(fHour-cHour+1, 0)];
			for(int i=cHour;i<=fHour;i++){
				String hour = String.format("%02d:00", i);
				arr_hours[i-cHour] = hour;
			}
			wv_hour.setAdapter(0, fHour-cHour>0?fHour-cHour:0, arr_hours);
		}else  if(month == cMonth  && day == cDay){
			arr_hours = new String[24-cHour];
			for(int i=cHour;i<24;i++){
				String hour = String.format("%02d:00", i);
				arr_hours[i-cHour] = hour;
			}
			wv_hour.setAdapter(0, arr_hours.length-1, arr_hours);
		}else if(month == fMonth &&day == fDay){
			arr_hours = new String[fHour+1];
			for(int i=0;i<=fHour;i++){
				String hour = String.format("%02d:00", i);
				arr_hours[i] = hour;
			}
			wv_hour.setAdapter(0, fHour, arr_hours);
		}else{
			arr_hours = new String[24]; //重置时间
			for(int i=0;i<24;i++){
				String hour = String.format("%02d:00", i);
				arr_hours[i] = hour;
			}
			wv_hour.setAdapter(0, 23, arr_hours);
		}
		// An empty list is replaced with the single defaultTime entry, so onClick always finds one
		// label to read.
		if(arr_hours.length == 0){
			arr_hours = new String[1];//定义预设时间
			arr_hours[0] = defaultTime;
		}
		if(inital&&isTodayOrTomorrow(c_fromDate)){
			// Clamps the kept index into the new list: on the first show with a near deadline, to
			// at most length-2, else to at most the last index. Example: index 21 against a
			// 4-entry list becomes 3.
			wv_hour.setValue(wv_hour.getValue()>=arr_hours.length-2?arr_hours.length-2:wv_hour.getValue());
		}else{
			wv_hour.setValue(wv_hour.getValue()>=arr_hours.length-1?arr_hours.length-1:wv_hour.getValue());
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.txt_set && onWeexClickListener != null){
			Calendar picked = arr_calender.get(wv_date.getValue());
			// Sends the picked day as "yyyy-MM-dd" followed by the hour label, giving "yyyy-MM-dd
			// HH:00".
			onWeexClickListener.weexOpenDialogClick(DateUtil.formatDate(picked, "yyyy-MM-dd") + " " + arr_hours[wv_hour.getValue()]);
			this.dismiss();
		} else if(v.getId() == R.id.txt_set){//设置
			Calendar c = arr_calender.get(wv_date.getValue());
			// The hour count is measured from current server time, not from the first slot.
			Calendar cTime = DateUtil.DateToCal(PubFun.getServerTime());
			int days = getDates(cTime,c);
			int hours = Integer.parseInt(arr_hours[wv_hour.getValue()].replace(":00", ""));
			// Example: now 22:xx, picked next day at 03:00: days is 1, so 24 - 22 + 3 = 5 hours.
			int diffHours = (days*24)-cTime.get(Calendar.HOUR_OF_DAY)+hours;
			String time = String.format("%s %s", arr_date[wv_date.getValue()],arr_hours[wv_hour.getValue()]);
			String range = "";
			if(days>0){
				range = String.format("抢%s天", days);
			}
			// True when the picked date has the deadline's month and day and the picked hour is
			// fHour or fHour + 1, i.e. fHour + 1 - hours is 0 or 1.
			boolean isNowOrNext = ((c.get(Calendar.MONTH)+1) == fMonth&&c.get(Calendar.DATE) == fDay&&(fHour+1-hours)>=0&&(fHour+1-hours)<2);
			onOkClickListener.onclick(time, range, diffHours,isNowOrNext,wv_date.getValue(),wv_hour.getValue());
			this.dismiss();
		} else if(v.getId() == R.id.txt_cancel){
			this.dismiss();
		}
	}
	
	/**
	 * Builds the default selection and reports it to the OK listener without showing the dialog.
	 * It uses initWheelView's date rule and falls back to 21 when the deadline is not within two
	 * days. Unlike initWheelView, it always starts from server time plus one hour, ignoring
	 * startCalendar and afterHoursCount. fromDate and fromTime must be set.
	 */
	public void onclickEvent() {//默认 开始时间加一小时
		Calendar c = DateUtil.DateToCal(PubFun.getServerTime());
		c.add(Calendar.HOUR_OF_DAY, 1);
		cMonth = c.get(Calendar.MONTH)+1;
		cDay = c.get(Calendar.DATE);
		cHour = c.get(Calendar.HOUR_OF_DAY);
		Calendar fromCalendar = DateUtil.strToCalendar(String.format("%s %s:00", fromDate,fromTime),"yyyy-MM-dd HH:mm:ss");
		fMonth = fromCalendar.get(Calendar.MONTH)+1;
		fDay = fromCalendar.get(Calendar.DATE);
		fHour = fromCalendar.get(Calendar.HOUR_OF_DAY);
		// 初始日期
		arr_calender = new ArrayList<Calendar>();
		arr_date = getDatesArray(c,fromCalendar);
		boolean isTodayOrTomorrow = isTodayOrTomorrow(fromCalendar);
		int index_date = 0;
		if(isTodayOrTomorrow){
			index_date = arr_date.length-1;
		}else{
			index_date = arr_date.length-2>=0?arr_date.length-2:0;
		}
		Calendar date = arr_calender.get(index_date);
		int month = date.get(Calendar.MONTH)+1;
		int day = date.get(Calendar.DATE);
		if(month == cMonth &&day == cDay && month == fMonth && day == fDay){
			arr_hours = new String[Math.max(fHour-cHour+1, 0)];
			for(int i=cHour;i<=fHour;i++){
				String hour = String.format("%02d:00", i);
				arr_hours[i-cHour] = hour;
			}
		}else  if(month == cMonth  && day == cDay){
			arr_hours = new String[24-cHour];
			for(int i=cHour;i<24;i++){
				String hour = String.format("%02d:00", i);
				arr_hours[i-cHour] = hour;
			}
		}else if(month == fMonth &&day == fDay){
			arr_hours = new String[fHour+1];
			for(int i=0;i<=fHour;i++){
				String hour = String.format("%02d:00", i);
				arr_hours[i] = hour;
			}
		}else{
			arr_hours = new String[24]; //重置时间
			for(int i=0;i<24;i++){
				String hour = String.format("%02d:00", i);
				arr_hours[i] = hour;
			}
		}
		if(arr_hours.length == 0){
			arr_hours = new String[1];//定义预设时间
			arr_hours[0] = defaultTime;
		}
		int index_hour = 0;
		if(isTodayOrTomorrow){
			index_hour = arr_hours.length-2>=0?arr_hours.length-2:0;
		}else{
			index_hour = 21;
		}
		
		// Same formula as onClick, but measured from c, which is already one hour past server
		// time.
		int days = getDates(c,date);
		int hours = Integer.parseInt(arr_hours[index_hour].replace(":00", ""));
		int diffHours = (days*24)-c.get(Calendar.HOUR_OF_DAY)+hours;
		
		String time = String.format("%s %s", DateUtil.formatDate(date, "MM月dd日"),arr_hours[index_hour]);
		String range = "";
		if(days>0){
			range = String.format("抢%s天", days);
		}
		boolean isNowOrNext = ((date.get(Calendar.MONTH)+1) == fMonth&&date.get(Calendar.DATE) == fDay&&(fHour+1-hours)>=0&&(fHour+1-hours)<2);
		// A zero hour count is reported as 1.
		onOkClickListener.onclick(time, range, diffHours==0?1:diffHours,isNowOrNext,index_date,index_hour);
	}
	
	/**
	 * 判定是否在今天或者明天
	 */
	private boolean isTodayOrTomorrow(Calendar date){
		long nowMillis = PubFun.getServerTime().getTime();
		// Whole days from now to date, truncated toward zero: 30 hours ahead gives 1 (true), 50
		// hours gives 2 (false), and under a day in the past gives 0 (true).
		int diff = (int) ((date.getTimeInMillis() - nowMillis) / 86400000);
		if(diff>=0&&diff<2){
			return true;
		}
		return false;
	}
	
}
