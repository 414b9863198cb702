/*
 * Renders MONTH_COUNT months as rows of a ListView, each one a title over six weeks of seven cells
 * that MonthAdapter builds fresh. The picked days are kept as a sorted list of midnight dates.
 * init must come first, since it resets the months, the range and the selection; the
 * FluentInitializer it returns then sets the mode and the starting selection. Every tap goes
 * through onCellClicked, which checks the day against the range, updates the selection by mode,
 * redraws all cells and reports to the listener.
 */
package com.zt.hotel.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Scrolling list of months, one grid of day cells each. Days from the first selectable day on, for
 * MONTH_COUNT months, can be picked; in RANGE mode the first and last picked days bound a range.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    /**
     * Sets both the number of month rows and the span of selectable days: for a first day of 15
     * January, January to June are listed and days up to 14 July can be picked.
     */
    private static final int MONTH_COUNT = 6;

    private final List<MonthDescriptor2> months = new ArrayList<>();
    /**
     * Dates here are always at midnight, so contains and equals against cell dates compare by
     * value.
     */
    private final List<Date> selectedDates = new ArrayList<>();
    private final MonthAdapter adapter = new MonthAdapter();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private Date minDate;
    /**
     * Exclusive upper bound: minDate plus MONTH_COUNT months.
     */
    private Date maxDate;
    private Date today;
    private CellRenderer customDayView;
    private List<CellDecorator> decorators = Collections.emptyList();
    private OnDateSelectedListener dateListener;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(adapter);
    }

    public FluentInitializer init(Date minDate) {
        // Rounded so that cell dates, which start from this value, fall on midnight and compare
        // equal to selected days.
        this.minDate = roundDate(minDate);
        this.today = roundDate(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(this.minDate);
        cal.add(Calendar.MONTH, MONTH_COUNT);
        this.maxDate = cal.getTime();
        // The selection is cleared here, so withSelectedDates must be called after init, not
        // before.
        selectedDates.clear();
        months.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(this.minDate);
        // Each month row starts at its first day; the label is built from the year and the
        // one-based month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < MONTH_COUNT; i++) {
            months.add(new MonthDescriptor2(month.get(Calendar.MONTH), month.get(Calendar.YEAR), month.getTime(),
                    month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月"));
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            adapter.notifyDataSetChanged();
            return this;
        }

        /**
         * Null dates and a null collection are skipped; each day is rounded to midnight and the
         * list is sorted, so index 0 is the earliest. Example: given 12 March and then 10 March,
         * the list becomes 10, 12, and rangeStateOf treats 10 as FIRST.
         */
        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            selectedDates.clear();
            if (dates != null) {
                for (Date date : dates) {
                    if (date != null) {
                        selectedDates.add(roundDate(date));
                    }
                }
            }
            Collections.sort(selectedDates);
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    public void setCustomDayView(CellRenderer customDayView) {
        this.customDayView = customDayView;
        adapter.notifyDataSetChanged();
    }

    public void setDecorators(List<CellDecorator> decorators) {
        this.decorators = decorators;
        adapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public List<Date> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    private boolean isSelectable(Date date) {
        // False until init sets minDate; the range runs from minDate inclusive to maxDate
        // exclusive.
        return minDate != null && !date.before(minDate) && date.before(maxDate);
    }

    private void onCellClicked(Date date) {
        // Cells outside the range also carry a listener; this guard drops their taps without
        // changing the selection or calling the listener.
        if (!isSelectable(date)) {
            return;
        }
        if (selectionMode == SelectionMode.RANGE) {
            // a third pick, or a pick not after the first, starts a new range
            if (selectedDates.size() != 1 || !date.after(selectedDates.get(0))) {
                // Example: with 10 March picked, a tap on 12 March keeps 10 and adds 12. A tap on
                // 8 March, or any tap when 10 and 12 are both picked, clears the list and starts
                // again from the tapped day.
                selectedDates.clear();
            }
            // No sort is needed here, because the kept day is always earlier than the added one.
            selectedDates.add(date);
        } else if (selectionMode == SelectionMode.MULTIPLE && selectedDates.contains(date)) {
            // MULTIPLE toggles: a second tap on a picked day removes it and reports
            // onDateUnselected instead of onDateSelected.
            selectedDates.remove(date);
            adapter.notifyDataSetChanged();
            if (dateListener != null) {
                dateListener.onDateUnselected(date);
            }
            return;
        } else {
            // SINGLE keeps one day; MULTIPLE adds without duplicates, since a repeated day was
            // already removed above.
            if (selectionMode == SelectionMode.SINGLE) {
                selectedDates.clear();
            }
            selectedDates.add(date);
            Collections.sort(selectedDates);
        }
        adapter.notifyDataSetChanged();
        // The listener is called after the cells are refreshed. HotelDatePickActivity finishes on
        // the first call, returning whatever day was tapped, even when that tap started a new
        // range.
        if (dateListener != null) {
            dateListener.onDateSelected(date);
        }
    }

    private RangeState rangeStateOf(Date date) {
        // A single picked day, or any mode other than RANGE, gets no range styling.
        if (selectionMode != SelectionMode.RANGE || selectedDates.size() < 2) {
            return RangeState.NONE;
        }
        Date first = selectedDates.get(0);
        Date last = selectedDates.get(selectedDates.size() - 1);
        if (date.equals(first)) {
            return RangeState.FIRST;
        } else if (date.equals(last)) {
            return RangeState.LAST;
        } else if (date.after(first) && date.before(last)) {
            return RangeState.MIDDLE;
        }
        return RangeState.NONE;
    }

    private static Date roundDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            MonthDescriptor2 month = months.get(position);
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 20, 0, 20);
            title.setText(month.getLabel());
            monthView.addView(title);

            Calendar cal = Calendar.getInstance();
            cal.setTime(month.getDate());
            // Steps back to the Sunday that starts the first week: a month beginning on a
            // Wednesday (DAY_OF_WEEK 4) moves back 3 days.
            cal.add(Calendar.DATE, -(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
            // There are always six weeks, 42 cells, which covers any month's span. Leading and
            // trailing days of neighbouring months are drawn too and can be picked if they fall in
            // range.
            for (int week = 0; week < 6; week++) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int day = 0; day < 7; day++) {
                    row.addView(createCell(context, month, cal.getTime()),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    cal.add(Calendar.DATE, 1);
                }
                monthView.addView(row);
            }
            return monthView;
        }

        private CalendarCellView createCell(Context context, MonthDescriptor2 month, final Date date) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            CalendarCellView cellView = new CalendarCellView(context);
            // The renderer may supply the cell's text views; a default centred day view is added
            // only when it did not.
            if (customDayView != null) {
                customDayView.initCellView(cellView);
            }
            if (cellView.getDayOfMonthTextView() == null) {
                TextView dayText = new TextView(context);
                dayText.setGravity(Gravity.CENTER);
                cellView.addView(dayText);
                cellView.setDayOfMonthTextView(dayText);
            }
            boolean selectable = isSelectable(date);
            boolean selected = selectedDates.contains(date);
            RangeState rangeState = rangeStateOf(date);
            cellView.setCurrentMonth(cal.get(Calendar.MONTH) == month.getMonth());
            cellView.setToday(date.equals(today));
            cellView.setSelected(selected);
            cellView.setEnabled(selectable);
            cellView.setRangeState(rangeState);
            cellView.getDayOfMonthTextView().setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            cellView.getDayOfMonthTextView().setTextColor(selectable ? Color.BLACK : Color.LTGRAY);
            // Picked days and range ends get the strong fill and days between them the light one;
            // other cells keep their default background.
            if (selected || rangeState == RangeState.FIRST || rangeState == RangeState.LAST) {
                cellView.setBackgroundColor(Color.parseColor("#FF7F00"));
            } else if (rangeState == RangeState.MIDDLE) {
                cellView.setBackgroundColor(Color.parseColor("#FFE5CC"));
            }
            // Decorators run last, so they can override anything set above.
            for (CellDecorator decorator : decorators) {
                decorator.decorate(cellView, date);
            }
            cellView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClicked(date);
                }
            });
            return cellView;
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }
}
