/*
 * Shows a scrollable month-by-month calendar for picking a travel date. It either returns one date
 * as soon as it is tapped, or lets the user pick up to multsCount dates and confirm them from the
 * title button. onCreate runs initData, initTitle and init in that order. initData reads intent
 * extras and config to set the per-type day limits and the starting selection, and init turns
 * those limits into calendar bounds. generateMonthDesList builds the month descriptors that
 * MyAdapter hands to MonthView rows, and taps come back through onDaySelected, which edits
 * mScalendars and rebuilds the whole list so the highlights follow the selection.
 */
package com.zt.base.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.BaseViewAdapter;
import com.zt.base.R;
import com.zt.base.calender.ChineseCalendar;
import com.zt.base.calender.DayDescriptor;
import com.zt.base.calender.MonthDescriptor;
import com.zt.base.calender.MonthView;
import com.zt.base.config.ZTConfig;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class DatePickActivity extends BaseActivity implements MonthView.DayListener {

	/**
	 * Reference day in the GMT+8 zone. init rounds it with DateUtil.roundDate, but the four bound
	 * calendars below are cloned from it at construction, before that rounding.
	 */
	private final Calendar TODAY = Calendar.getInstance(
			TimeZone.getTimeZone("GMT+8"), Locale.CHINA);
	private final Calendar MONTH_SELECTABLE = (Calendar) TODAY.clone();
	private final Calendar MONTH_ROBTICKET = (Calendar) TODAY.clone();
	private final Calendar MONTH_STUDENT = (Calendar) TODAY.clone();
	private final Calendar MONTH_NORMAL = (Calendar) TODAY.clone();

	/**
	 * Booking windows in days counted from today, 60 until initData replaces them per type. They
	 * must be set before init, which turns each one into a bound.
	 */
	private int date_selectable = 60 ;
	private int date_normal = 60 ;
	private int date_student = 60 ;
	private int	date_robticket = 60;
	
	private ListView datePickListView;
	private List<MonthDescriptor> monthDesList;

	private MyAdapter adapter;

	/**
	 * Maximum number of dates that may be picked. Above 1 the screen is in multi-select mode and
	 * gets a confirm button.
	 */
	private int multsCount = 1;
	/**
	 * How many days outside the current selection a new tap may fall and still join it; see
	 * onDaySelected.
	 */
	private int dateDistance = 3;
	private int  type;
	private TextView txtTopMessage;
	private String topMessage = "";
	/**
	 * Currently selected days. initData never leaves this empty, and in multi-select onDaySelected
	 * keeps at least one.
	 */
	private ArrayList<Calendar> mScalendars ;

	private List<Calendar> rCalender = new ArrayList<Calendar>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_pick);
		initData();
		initTitle();
		init();
	}

	private void initTitle(){
		// Only multi-select gets a confirm button, which returns all picked dates through
		// setDateResult().
		if (multsCount > 1) {
			initTitle("选择日期","确定").setButtonClickListener(new IButtonClickListener() {

				@Override
				public void right(View v) {
					super.right(v);
					setDateResult();
				}

			});
		}else{
			initTitle("选择日期");
		}
		
	}
	private void init() {
		
		TODAY.setTime(DateUtil.roundDate(TODAY.getTime()));
		// Each bound is today plus (period − 1) days, so today counts as day one: a 60-day period
		// starting on January 1 of a non-leap year puts the bound on March 1.
		MONTH_SELECTABLE.add(Calendar.DATE, date_selectable-1);
		MONTH_ROBTICKET.add(Calendar.DATE, date_robticket-1);
		MONTH_STUDENT.add(Calendar.DATE, date_student-1);
		MONTH_NORMAL.add(Calendar.DATE, date_normal-1);

		datePickListView = (ListView) findViewById(R.id.date_pick_listView);
		monthDesList = generateMonthDesList();
		adapter = new MyAdapter(this, monthDesList);
		datePickListView.setAdapter(adapter);
		txtTopMessage = (TextView) findViewById(R.id.txtTopMessage);
		if (StringUtil.strIsEmpty(topMessage)) {
			txtTopMessage.setVisibility(View.GONE);
		}else{
			txtTopMessage.setVisibility(View.VISIBLE);
			txtTopMessage.setText(topMessage);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		
		String selectedDate = getIntent().getStringExtra("selectedDate");
		dateDistance = getIntent().getIntExtra("dateDistance", 3);
		// Previously chosen dates passed in for multi-select; dates before the rounded server day
		// are dropped.
		mScalendars = (ArrayList<Calendar>)getIntent().getSerializableExtra("selectedDates");
		if(mScalendars != null){
			// Iterating a copy allows removing from mScalendars inside the loop.
			ArrayList<Calendar> clone = (ArrayList<Calendar>) mScalendars.clone();
			Date date = DateUtil.roundDate(PubFun.getServerTime());
			for (Calendar cd : clone) {
				if(cd.getTime().before(date)){
					mScalendars.remove(cd);
				}
			}
			// If every passed date was in the past, today becomes the only selection.
			if(mScalendars.isEmpty()){
				mScalendars.add(TODAY);
			}
		}
			
		multsCount = getIntent().getIntExtra("multsCount", multsCount);
		type = getIntent().getIntExtra("type", 0);
		JSONObject config = ZTConfig.getJSONObject("selectDateTopMessage");
		// type picks which limits apply: 0 and 3 read the comma-separated train period, 1 and 2
		// use one config value for every limit, and any other type keeps the 60-day defaults.
		switch (type) {
		case 0://火车
			String trainPeriod = BaseBusinessUtil.getTrainPeriod();
			// Fields 0, 1 and 2 of the train period are the normal, student and robticket windows.
			// The selectable range is the larger of the last two.
			date_normal = Integer.parseInt(trainPeriod.split(",")[0]);
			date_student = Integer.parseInt(trainPeriod.split(",")[1]);
			date_robticket = Integer.parseInt(trainPeriod.split(",")[2]);
			date_selectable = date_student > date_robticket ? date_student:date_robticket;
			if (config != null) {
				topMessage = config.optString("train");
			}
			break;
		case 1://汽车
			int bus_period = ZTConfig.getInt("bus_period", 60);
			date_robticket = date_selectable = date_student = date_normal = bus_period;
			if (config != null) {
				topMessage = config.optString("bus");
			}
			break;
		case 2:// 飞机
			date_robticket = date_selectable = date_student = date_normal = ZTConfig.getInt("flight_period", 90);
			if (config != null) {
				topMessage = config.optString("flight");
			}
			break;
		case 3:
			String trainPeriodstr = BaseBusinessUtil.getTrainPeriod();
			// Type 3 uses field 3 for every window.
			date_robticket = Integer.parseInt(trainPeriodstr.split(",")[3]);
			date_student = date_normal = date_robticket;
			date_selectable = Integer.parseInt(trainPeriodstr.split(",")[3]);
			if (config != null) {
				topMessage = config.optString("train_ps");
			}
			break;
		default:
			break;
		}
		//多日抢票
		if (multsCount > 1 && config != null) {
			topMessage = config.optString("train_rob");
		}
		
		// When no usable list was passed in, the single selectedDate extra seeds the selection.
		if (null == mScalendars || mScalendars.isEmpty()) {
			mScalendars = new ArrayList<Calendar>();
			Calendar cd = getCalender(selectedDate);
			mScalendars.add(cd);
		}
	}

	/**
	 * Parses a yyyy-MM-dd string and clamps it to today: a date on or before today yields a clone
	 * of TODAY.
	 */
	private Calendar getCalender(String dateCalender) {
		Date date = DateUtil.StrToDate(dateCalender, "yyyy-MM-dd");
		Calendar c = (Calendar) TODAY.clone();
		if (date.after(TODAY.getTime()) )
			c.setTime(date);
		return c;
	}

	/**
	 * 获取日历列表数据
	 */
	private List<MonthDescriptor> generateMonthDesList() {
		ColorStateList selectedColorst = getResources().getColorStateList(
				R.drawable.calender_selected_balck_white);
		this.getResources()
				.getColorStateList(R.drawable.calender_selected_gray_white);
		ColorStateList selectedColorLunar = getResources().getColorStateList(
				R.drawable.calender_selected_balck_white);
		this.getResources()
				.getColorStateList(R.drawable.calender_selected_gray_white);
		ColorStateList ColorOrange = this.getResources().getColorStateList(
				R.drawable.calender_work_orange_white);
		ColorStateList ColorGreen = this.getResources().getColorStateList(
				R.drawable.calender_holiday_green_white);
		ColorStateList ColorGray = this.getResources().getColorStateList(
				R.drawable.calender_selected_orange_white);
		List<MonthDescriptor> monthDesList = new ArrayList<MonthDescriptor>();
		// Number of months from today's month up to the month of MONTH_SELECTABLE. Calendar months
		// are zero-based, so today in November (10) and the bound in February (1) of the next year
		// gives 12 + 1 − 10 = 3, and the loop builds four months. A negative difference is wrapped
		// by adding 12.
		int prefixCount = (MONTH_SELECTABLE.get(Calendar.YEAR) - TODAY.get(Calendar.YEAR)) * 12
				+ MONTH_SELECTABLE.get(Calendar.MONTH)
				- TODAY.get(Calendar.MONTH);
		if (prefixCount < 0) {
			prefixCount += 12;
		}
		// Stays true while walking days before TODAY. The first day not before TODAY turns it
		// false for good, so the first branch below covers past days plus today.
		boolean beforeDay = true;
		// curMonth walks forward one day at a time from the 1st of today's month through every
		// generated month, and chineseCalendar is kept in step after each day.
		Calendar curMonth = (Calendar) TODAY.clone();
		curMonth.set(Calendar.DATE, 1);
		ChineseCalendar chineseCalendar = ChineseCalendar
				.getNewIntance(curMonth);
		Map daysMap = null;
		// Optional per-day labels from config, keyed by yyyyMMdd. The value 休 gets the green
		// colours and 班 the orange ones.
		JSONObject daysJson = ZTConfig.getJSONObject("day_info");
		if (daysJson != null) {
			daysMap = JsonTools.convertJson2Map(daysJson);
		}
		for (int i = prefixCount; i >= 0; --i) {
			int monthLength = curMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
			MonthDescriptor month = new MonthDescriptor(
					(Calendar) curMonth.clone());

			for (int day1 = 0; day1 < monthLength; ++day1) {
				// Marks the day as chosen if it matches any selected date by year, month and day.
				boolean currentSelected = sameDate(curMonth);
				DayDescriptor day = new DayDescriptor(Integer.toString(day1 + 1),
						currentSelected, false);
				String dayInfoStr = daysMap != null
						? (String) daysMap.get(DateUtil.DateToStr(curMonth.getTime(), "yyyyMMdd"))
						: null;
				if ("休".equals(dayInfoStr)) {
					day.setDayInfoColorStateList(ColorGreen);
				}else if ("班".equals(dayInfoStr)) {
					day.setDayInfoColorStateList(ColorOrange);
				}
				day.setDayInfo(dayInfoStr);
				day.setDate(curMonth.getTime());
				day.setChineseValue(chineseCalendar.toHolidayOrLunar());
				day.setSolarColorStateList(selectedColorst);
				day.setStudent(false);
				// After today, days are classed by strict before/after comparisons with the
				// bounds, which also compare time of day. Days between MONTH_NORMAL and
				// MONTH_ROBTICKET are labelled 可抢, days between MONTH_ROBTICKET and MONTH_STUDENT
				// are flagged as student days, and days past MONTH_SELECTABLE cannot be picked.
				if (beforeDay) {
					beforeDay = curMonth.before(TODAY);
					day.setSelectable(!beforeDay);
					day.setSolarColorStateList(selectedColorst);
					day.setLunarColorStateList(selectedColorLunar);
				} else if (curMonth.after(MONTH_NORMAL)
						&& curMonth.before(MONTH_ROBTICKET)) {
					day.setSelectable(true);
					day.setChineseValue("可抢");
					day.setLunarColorStateList(ColorGray);
				} else if (curMonth.after(MONTH_ROBTICKET)
						&& curMonth.before(MONTH_STUDENT)) {
					day.setSelectable(true);
					day.setChineseValue("学生");
					day.setLunarColorStateList(ColorGray);
					day.setStudent(true);
				} else if (curMonth.after(MONTH_SELECTABLE)) {
					day.setSelectable(false);
					day.setSolarColorStateList(selectedColorst);
					day.setLunarColorStateList(selectedColorLunar);
				} else {
					// Remaining days fall inside the normal window and are plain selectable days.
					day.setSelectable(true);
					day.setLunarColorStateList(selectedColorLunar);
				}
				month.add(day);
				curMonth.add(Calendar.DATE, 1);
				chineseCalendar.set(curMonth);
			}
			monthDesList.add(month);
		}

		return monthDesList;
	}

	/**
	 * Compares only year, month and day, so the time of day in either calendar has no effect.
	 */
	private boolean sameDate(Calendar cal) {
		for (Calendar calendar : mScalendars) {
			if (cal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
					&& cal.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
					&& cal.get(Calendar.DAY_OF_MONTH) == calendar
							.get(Calendar.DAY_OF_MONTH)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDaySelected(Date date, boolean isStudent) {
		// 多选日期
		if (multsCount > 1) {
			// Sorting puts the earliest pick first and the latest last, which the window below
			// depends on.
			Collections.sort(mScalendars);
			rCalender.clear();
			Calendar cd = DateUtil.DateToCal(date, "yyyy-MM-dd");

			// Window for joining the current selection: the earliest pick minus (dateDistance + 1)
			// days to the latest pick plus (dateDistance + 1) days, both at midnight. With
			// dateDistance 3 and picks on the 10th and 12th it runs from the 6th to the 16th, so a
			// tap on the 14th joins, while a tap on the 20th clears the list and starts a new
			// selection.
			Calendar calen = (Calendar) mScalendars.get(0).clone();
			calen.add(Calendar.DATE, -(dateDistance + 1));
			calen.set(Calendar.HOUR_OF_DAY, 0);
			calen.set(Calendar.MINUTE, 0);
			calen.set(Calendar.SECOND, 0);

			Calendar calen1 = (Calendar) mScalendars.get(
					mScalendars.size() - 1).clone();
			calen1.add(Calendar.DATE, dateDistance + 1);
			calen1.set(Calendar.HOUR_OF_DAY, 0);
			calen1.set(Calendar.MINUTE, 0);
			calen1.set(Calendar.SECOND, 0);
			if (!(cd.after(calen) && cd.before(calen1)))
				mScalendars.clear();

			int index = -1;
			boolean isContains = false;
			// Looks for the tapped day among the picks by month and day of month only.
			for (int i = 0; i < mScalendars.size(); i++) {
				Calendar calendar = mScalendars.get(i);
				isContains = calendar.get(Calendar.MONTH) == cd.get(Calendar.MONTH)
						&& calendar.get(Calendar.DAY_OF_MONTH) == cd
								.get(Calendar.DAY_OF_MONTH);
				if (isContains) {
					index = i;
					break;
				}
			}

			// 如果已选日期数已达上限，并且要添加的日期未选择，则提示
			if (index == -1 && mScalendars.size() >= multsCount) {
				// Returning here leaves the selection unchanged and skips the rebuild.
				showToastMessage(String.format("最多只能选择%s天日期", multsCount));
				return;
			}

			// 如果被选择过，则在选择列表中删除该日期
			if (index > -1) {
				// 如果只剩最后一个日期，不做删除操作
				if (mScalendars.size() > 1) {
					mScalendars.remove(index);
				}
			} else {
				if (mScalendars.size() >= multsCount) {
					showToastMessage(String.format("最多只能选择%s天日期", multsCount));
					return;
				}
				// 如果没被选择过，则在选择列表中新加加该日期
				mScalendars.add(cd);
			}
		}
		// 单选日期
		else {
			Intent intent = new Intent();
			// Single-select returns the tapped date and its student flag and finishes.
			setDateResult(intent, date, isStudent);
		}
		// Rebuilding every month descriptor is how the selection highlights are redrawn.
		adapter.setMlist(generateMonthDesList());
		adapter.notifyDataSetChanged();
	}

	private void setDateResult(Intent data, Date date, boolean student) {
		data.putExtra("currentDate", date);
		data.putExtra("isStudent", student);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Multi-select confirm returns the selected calendars under sDates, with isStudent set to
	 * false.
	 */
	private void setDateResult() {
		Intent data = new Intent();
		data.putExtra("sDates", mScalendars);
		data.putExtra("isStudent", false);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Renders each MonthDescriptor as one MonthView row.
	 */
	private class MyAdapter extends BaseViewAdapter<MonthDescriptor> {

		public MyAdapter(BaseActivity activity,
				List<MonthDescriptor> monthDescriptors) {
			super(activity, monthDescriptors);
		}

		@Override
		protected View renderItem(MonthDescriptor monthDescriptor, View view) {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View _converView = convertView;
			// New rows are created with multsCount and report taps to this activity; recycled rows
			// are just re-rendered with their month.
			if (null == _converView) {
				_converView = new MonthView(mContext, multsCount);
				((MonthView) _converView)
						.setListener(DatePickActivity.this);
			}
			((MonthView) _converView).renderView(mlist
					.get(position));
			return _converView;
		}
	}

}
