/*
 * Holds a month's calendar and its list of DayDescriptor entries in day order, which MonthView
 * indexes from the first of the month.
 */
package com.zt.base.calender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonthDescriptor {
	
	private Calendar mCal;
	private List<DayDescriptor> mDayDesList;//该月每一天的描述

	public MonthDescriptor(Calendar cal) {
		mCal = cal;
		mDayDesList = new ArrayList<>();
	}

	public MonthDescriptor() {
		mDayDesList = new ArrayList<>();
	}

	public Calendar getCal() {
		// A clone is returned so callers such as renderView can move it to day 1 without changing
		// the stored calendar. The no-argument constructor leaves it unset, so setCal must run
		// before this.
		return (Calendar) mCal.clone();
	}

	public void setCal(Calendar cal) {
		mCal = cal;
	}

	public List<DayDescriptor> getmDayDesList() {
		return mDayDesList;
	}

	public void add(DayDescriptor dayDes) {
		this.mDayDesList.add(dayDes);
	}

	public int size() {
		return mDayDesList.size();
	}
}
