/*
 * Shows a year, month and day picker, titled for a birth date by default, and reports the chosen
 * day as "yyyy-MM-dd" through PriorityListener. initWheelView fills the three wheels and
 * preselects the given Calendar. updateDays rebuilds the month and day lists whenever the year or
 * month changes, so the days match the month's length. For the current server year and month it
 * offers nothing after today. onClick reads the three selected labels back into a date.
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
import com.zt.base.utils.StringUtil;

import java.util.Calendar;

public class TimePickerWheelDialog extends Dialog implements View.OnClickListener {

	private TimePickerWheelDialog dialog;
	private NumberPicker wv_year;
	private NumberPicker wv_month;
	private NumberPicker wv_day;
	private TextView btnSet, btnCancel, txt_title;
	private Calendar calendar;
	private String[] arr_day; //日期数组
	private String[] arr_month;// 月份数组
	private String[] arr_year;// 年份数组
	private static int theme = R.style.numberPickerTheme;
	private PriorityListener priorityListener;
	//告诉选择器当前的日期 根据此日期显示选择器的默认选项
	private int showYear = 1970;
	private int showMonth = 1;
	private int showDay = 1;

	NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			updateDays();
		}
	};

	public interface PriorityListener {
		void refreshPriorityUI(String duration);
	}

	public TimePickerWheelDialog(Context context) {
		super(context);
	}
	public TimePickerWheelDialog(Context context, PriorityListener listener, Calendar calendar) {
		// minYear and maxYear of 0 select the defaults applied in initWheelView.
		this(context, listener, calendar, 0, 0);
	}

	/**
	 * @param calendar 初始显示的日期
	 */
	public TimePickerWheelDialog(Context context, PriorityListener listener, Calendar calendar, int minYear, int maxYear) {
		// An empty title makes initView show "选择出生日期".
		this(context, listener, calendar, minYear, maxYear, "");
	}

	/**
	 * @param calendar 初始显示的日期
	 * @param titleStr Title 字符串
	 */
	public TimePickerWheelDialog(Context context, PriorityListener listener, Calendar calendar, int minYear, int maxYear, String titleStr) {
		// isSelectBirth defaults to true.
		this(context, listener, calendar, minYear, maxYear, titleStr, true);
	}

	private String mTitleStr;
	private int mMinYear, mMaxYear;
	/**
	 * When true and the selected year is the current server year, months after the current month
	 * are not offered.
	 */
	private boolean isSelectBirth;
	/**
	 * @param calendar 初始显示的日期
	 * @param titleStr Title 字符串
	 * @param isSelectBirth 出生日期  是当前时间则只选择到当前月份
	 */
	public TimePickerWheelDialog(Context context, PriorityListener listener, Calendar calendar, int minYear, int maxYear, String titleStr, boolean isSelectBirth) {
		super(context, theme);
		dialog = this;
		// calendar is read in initWheelView to preselect the wheels, so it must be set before the
		// dialog is shown.
		this.calendar = calendar;
		this.priorityListener = listener;
		dialog.setCanceledOnTouchOutside(true);
		mMinYear = minYear;
		mMaxYear = maxYear;
		mTitleStr = titleStr;
		this.isSelectBirth = isSelectBirth;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_picker_wheel);
		initView();
		// Trims the month and day lists for the preselected year and month, since initWheelView
		// offers 12 months and 31 days.
		updateDays();
	}

	private void initView() {
		wv_year = (NumberPicker) findViewById(R.id.wv_year);
		wv_month = (NumberPicker) findViewById(R.id.wv_month);
		wv_day = (NumberPicker) findViewById(R.id.wv_day);
		btnSet = (TextView) findViewById(R.id.txt_set);
		btnCancel = (TextView) findViewById(R.id.txt_cancel);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(StringUtil.strIsNotEmpty(mTitleStr) ? mTitleStr : "选择出生日期");
		btnSet.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		initWheelView();

	}

	/**
	 * 初始化选择器数据
	 */
	private void initWheelView() {
		// Years run from minYear (1913 when 0) to the larger of maxYear and the current server
		// year. Example: 0 and 0 in current year Y give 1913 to Y, Y - 1912 entries.
		int mMinYear_temp = mMinYear == 0 ? 1913 : mMinYear;
		Calendar c = DateUtil.DateToCal(PubFun.getServerTime());
		int mMaxYear_temp = mMaxYear < c.get(Calendar.YEAR) ? c.get(Calendar.YEAR) : mMaxYear;
		arr_year = new String[mMaxYear_temp - mMinYear_temp + 1];
		for (int i = mMinYear_temp; i <= mMaxYear_temp; i++) {
			String year = i + "";
			arr_year[i - mMinYear_temp] = String.format("%s年", year);
		}
		arr_month = new String[12];
		for (int i = 1; i <= 12; i++) {
			arr_month[i - 1] = i + "月";
		}
		arr_day = new String[31];
		for (int i = 1; i <= 31; i++) {
			arr_day[i - 1] = i + "日";
		}
		showYear = calendar.get(Calendar.YEAR);
		showMonth = calendar.get(Calendar.MONTH) + 1;
		showDay = calendar.get(Calendar.DATE);
		/*年*/
		wv_year.setDisplayedValues(arr_year);
		wv_year.setMinValue(0);
		wv_year.setMaxValue(arr_year.length - 1);
		wv_year.setFocusable(false);
		// Wheel values are indices, so the year is offset by the first year in the list.
		wv_year.setValue(showYear - mMinYear_temp);//显示年 默认
		wv_year.getChildAt(0).setFocusable(false);//不可编辑
		/*月*/
		wv_month.setDisplayedValues(arr_month);
		wv_month.setMinValue(0);
		wv_month.setMaxValue(arr_month.length - 1);
		wv_month.setFocusable(false);
		wv_month.setValue(showMonth - 1);//显示月 默认
		wv_month.getChildAt(0).setFocusable(false);
		/*日*/
		wv_day.setDisplayedValues(arr_day);
		wv_day.setMinValue(0);
		wv_day.setMaxValue(arr_day.length - 1);
		wv_day.setFocusable(false);
		wv_day.setValue(showDay - 1);//显示日 默认
		wv_day.getChildAt(0).setFocusable(false);

		// The day wheel needs no listener, as only year and month change which days exist.
		wv_year.setOnValueChangedListener(changeListener);
		wv_month.setOnValueChangedListener(changeListener);
	}

	void updateDays() {
		Calendar c = DateUtil.DateToCal(PubFun.getServerTime());
		int cYear = c.get(Calendar.YEAR);
		int cMonth = c.get(Calendar.MONTH) + 1;
		int cDay = c.get(Calendar.DATE);

		/*想要选中的年月的时间*/
		int year = Integer.parseInt(arr_year[wv_year.getValue()].replace("年", ""));
		int month = Integer.parseInt(arr_month[wv_month.getValue()].replace("月", ""));
		// The day is set to 1 before month and year change, so a current day such as 31 cannot
		// roll the Calendar into the next month before getActualMaximum reads the month length.
		// Example: February of a leap year gives 29.
		c.set(Calendar.DATE, 1);
		c.set(Calendar.MONTH, (month - 1));
		c.set(Calendar.YEAR, year);
		int maxDate = c.getActualMaximum(Calendar.DATE);
		arr_day = new String[maxDate];
		for (int i = 1; i <= maxDate; i++) {
			arr_day[i - 1] = i + "日";
		}
		// The month list is limited only when isSelectBirth is set; the day limit below applies in
		// the current year and month either way.
		if (year == cYear && isSelectBirth) { //当时年份是当前年份时 选择最后的月份
			arr_month = new String[cMonth];
			for (int i = 1; i <= cMonth; i++) {
				arr_month[i - 1] = i + "月";
			}
		} else {
			arr_month = new String[12];
			for (int i = 1; i <= 12; i++) {
				arr_month[i - 1] = i + "月";
			}
		}
		wv_month.setAdapter(0, arr_month.length - 1, arr_month);
		// Clamps the kept index, then month is re-read because the clamp may have moved it.
		// Example: with 5 months and index 7 selected, the wheel moves to index 4, 5月.
		wv_month.setValue(wv_month.getValue() >= arr_month.length - 1 ? arr_month.length - 1 : wv_month.getValue());
		month = Integer.parseInt(arr_month[wv_month.getValue()].replace("月", ""));

		if (year == cYear && month == cMonth) {//当时年份是当前年份 月份是当前月 选择最后的日期
			arr_day = new String[cDay];
			for (int i = 1; i <= cDay; i++) {
				arr_day[i - 1] = i + "日";
			}
		}
		// Keeps the previous day index if it still exists, else the last day, e.g. the 31st
		// becomes the 28th in a 28-day month.
		wv_day.setAdapter(0, arr_day.length - 1, arr_day);
		wv_day.setValue(wv_day.getValue() >= arr_day.length - 1 ? arr_day.length - 1 : wv_day.getValue());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txt_set) {//设置
			// The labels lose 年, 月 and 日 and are joined as "year-month-day" without zero padding,
			// then reformatted as "yyyy-MM-dd" for the listener.
			Calendar c = DateUtil.strToCalendar(String.format("%s-%s-%s", arr_year[wv_year.getValue()].replace("年", ""), arr_month[wv_month.getValue()].replace("月", ""), arr_day[wv_day.getValue()].replace("日", "")));
			priorityListener.refreshPriorityUI(DateUtil.formatDate(c, "yyyy-MM-dd"));
			dismiss();
		} else if (v.getId() == R.id.txt_cancel) {
			dismiss();
		}
	}
}
