/*
 * A month grid view inflated from a fixed layout, filled from a MonthDescriptor by renderView. The
 * layout is expected to hold a title row with the month text as its second child, then six week
 * rows of seven day cells, each cell holding day-info, solar and lunar TextViews. renderView works
 * out the number of week rows and the first weekday, then maps each cell to a DayDescriptor by
 * offset and hides cells outside the month. Each visible cell stores its DayDescriptor as its tag
 * and reports clicks through DayListener with the date and student flag.
 */
package com.zt.base.calender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ThemeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述：xml 构造 单个月份视图控件，该控件高度固定
 * 按月份描述渲染每一天，并绑定点击事件
 * 
 */
public class MonthView extends LinearLayout implements View.OnClickListener {

	/**
	 * Formats the title as year and month, for example "2024年05月" for a date in May 2024.
	 */
	private static SimpleDateFormat MM = new SimpleDateFormat(
			"yyyy年MM月", Locale.CHINA);
	private DayListener mListener; // 点击事件类

	/**
	 * 多选，多选器 (多点触摸选择 选择器) 兼容单点 模式
	 */

	private int multsCount = 1;

	public MonthView(Context context) {
		super(context);
		LayoutInflater.from(getContext()).inflate(
				R.layout.caleander_month_view, this);
		
	}
	
	/**
	 *  多选模式视图
	 * @param context
	 * @param flag 1单选， 2双选， 3三选，4 4选
	 */
	public MonthView(Context context, int flag) {
		super(context);
		multsCount = flag; 
		LayoutInflater.from(getContext()).inflate(
				R.layout.caleander_month_view, this);
		
	}
	

	/**
	 * Every cell in a visible row gets its visibility and enabled state set again, so reused views
	 * show no state from an earlier month.
	 */
	public void renderView(MonthDescriptor des) {
		Calendar cal = des.getCal();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		LinearLayout ll = (LinearLayout) getChildAt(0);

		LinearLayout monthTitle = (LinearLayout) ll.getChildAt(0);

		TextView titleText = ((TextView)monthTitle.getChildAt(1));
		titleText.setText(MM.format(cal.getTime()));
		// 这一个月有多少个星期
		int weekOfMonth = (cal.get(Calendar.DAY_OF_WEEK) - 1
				+ cal.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
		// 这一个月的第一天是星期几,0==Sunday,1==Monday,6==Saturday
		int firstDayOfMonth = cal.get(Calendar.DAY_OF_WEEK) - 1;
		// 指定月 星期图
		ViewGroup week;

		// 设置每周7天各自的视图
		List<DayDescriptor> dayDesList = des.getmDayDesList();
		int size = des.size();
		for (int j = 0; j < 6; j++) {
			// Row j of the grid is child j + 1, because child 0 is the title row.
			week = (ViewGroup) ll.getChildAt(j + 1);
			if (j < weekOfMonth) {

				week.setVisibility(View.VISIBLE);
				for (int i = 0; i < 7; i++) {

					TextView tvDayInfo = ((TextView)((ViewGroup) week
							.getChildAt(i)).getChildAt(0));
					TextView tvSolar = ((TextView)((ViewGroup) week
							.getChildAt(i)).getChildAt(1));
					TextView tvLunar = ((TextView)((ViewGroup) week
							.getChildAt(i)).getChildAt(2));

					if (j == 0 && i < firstDayOfMonth) { // 隐藏第一周第一天前面的空位

						// Leading blanks are INVISIBLE rather than GONE, so the remaining cells
						// keep their weekday columns.
						week.getChildAt(i).setVisibility(View.INVISIBLE);
						week.getChildAt(i).setEnabled(false);

					} else {
						// Maps the cell to a day index from the 1st. For example, with
						// firstDayOfMonth 3 (Wednesday), cell i = 3 in row 0 is index 0, and row 1
						// cell 0 is index 4.
						int dayPos = j * 7 + i - firstDayOfMonth;
						// 判断是否超过本月份的天数
						if (dayPos < size) {

							final DayDescriptor dayDes = dayDesList
									.get(dayPos);
							((ViewGroup) week.getChildAt(i)).setSelected(dayDes
									.isSelected());
							// 判断该天是否可选择
							
							((ViewGroup) week.getChildAt(i))
									.setEnabled(dayDes.isSelectable());
							((ViewGroup) week.getChildAt(i)).setTag(dayDes);// 将其他属性挂载的day下面
							
							week.getChildAt(i).setVisibility(View.VISIBLE);
							week.getChildAt(i).setOnClickListener(
									new OnClickListener() {
										@Override
										public void onClick(View v) {

											if (null != mListener) {
												mListener.onDaySelected(
														dayDes.getDate(),dayDes.isStudent());
											}
										}
									});

							// Today's cell replaces the day text with "今天" and takes its color
							// from the theme attribute.
							if (DateUtil.isToday(DateUtil.DateToStr(dayDes.getDate(), "yyyyMMdd"))) {
								tvDayInfo.setText("");
								tvSolar.setText("今天");
								tvLunar.setText("");
								tvSolar.setTextColor(getResources().getColorStateList(
										ThemeUtil.getAttrsId(getContext(), R.attr.calender_today_color)));
							} else {
								tvDayInfo.setText(dayDes.getDayInfo());
								tvSolar.setText(dayDes.getValue());
								tvLunar.setText(dayDes.getChineseValue());
								// The day-info color is set only when one is given, so otherwise
								// the cell keeps its current color.
								if(dayDes.getDayInfoColorStateList()!=null)tvDayInfo.setTextColor(dayDes.getDayInfoColorStateList());
								tvSolar.setTextColor(dayDes.getSolarColorStateList());
								tvLunar.setTextColor(dayDes.getLunarColorStateList());
							}

						} else {
							// 超出本月天数的位置不显示
							week.getChildAt(i).setVisibility(View.INVISIBLE);
							week.getChildAt(i).setEnabled(false);
						}
					}
				}
			} else {

				// Rows beyond the month's week count are GONE, so the view shrinks to four or five
				// rows when six are not needed.
				week.setVisibility(View.GONE);
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		if (mListener != null) {
			// Reads the DayDescriptor that renderView attached as the view's tag.
			final DayDescriptor dayDes = (DayDescriptor) v.getTag();
			mListener.onDaySelected(dayDes.getDate(),dayDes.isStudent());
		}
	}

	public DayListener getListener() {
		return mListener;
	}

	public void setListener(DayListener listener) {
		mListener = listener;
	}

	public static interface DayListener {

		void onDaySelected(java.util.Date date,boolean students);
	}
}
