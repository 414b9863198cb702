/*
 * Builds a calendar picker dialog that slides in from the bottom of the screen and hands the
 * chosen days to a listener. create() inflates the layout, wires the picker, the close control and
 * the commit button, and returns the dialog; the other calls read the fields it sets. Each date
 * change from the picker calls refreshSelection, which caches the picked days and turns the commit
 * button on or off, and show() runs it once more before the dialog appears.
 */
package com.zt.base.Calender2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zt.base.R;
import com.zt.base.uc.CustomerDialog;
import com.zt.hotel.calendar.CellDecorator;
import com.zt.hotel.calendar.DayCellRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The calendar in a dialog at the bottom of the screen, confirmed with its button. */
public class CalendarDialog {

    /**
     * Builds the dialog: call create() before getCalendarView(), show() and setALLWidth(). The button is enabled once
     * the picked days are enough (one in SINGLE mode, two otherwise); it hands them, in order, to the listener and
     * closes the dialog. The close control only closes it.
     */
    public static class Builder implements View.OnClickListener {
        private final Context context;
        private CustomerDialog dialog;
        /**
         * Null until create(), so getCalendarView() returns null before then.
         */
        private CalendarPickerView calendarView;
        private Button commitButton;
        private CellDecorator decorator;
        private OnCalendarSelectedListener listener;
        private List<Date> selectedDates = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Works in either order with create(): called later, it applies the decorator at once;
         * called earlier, create() applies the stored one. A null decorator is stored but leaves
         * the picker's current decorators as they are.
         */
        public Builder setCalendarCellDecorator(CellDecorator decorator) {
            this.decorator = decorator;
            if (calendarView != null && decorator != null) {
                calendarView.setDecorators(Collections.singletonList(decorator));
            }
            return this;
        }

        public CustomerDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.base_calendar2_dialog, null);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            view.findViewById(R.id.flay_close).setOnClickListener(this);
            calendarView = (CalendarPickerView) view.findViewById(R.id.calendar_view);
            calendarView.setCustomDayView(new DayCellRenderer());
            if (decorator != null) {
                calendarView.setDecorators(Collections.singletonList(decorator));
            }
            commitButton = (Button) view.findViewById(R.id.btn_commit);
            // Starts disabled so nothing can be committed before refreshSelection has counted the
            // picked days.
            commitButton.setEnabled(false);
            commitButton.setOnClickListener(this);
            // Picks that the picker rejects for exceeding its longest range do not reach this
            // listener, while unpicks are always forwarded.
            calendarView.setOnDateSelectedListener(new com.zt.hotel.calendar.CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    refreshSelection();
                }

                @Override
                public void onDateUnselected(Date date) {
                    refreshSelection();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.upOrDownAn);
            return dialog;
        }

        /**
         * Example: in RANGE mode with one day picked, needed is 2 and size is 1, so the button
         * stays off; picking a second day gives 2 >= 2 and turns it on. MULTIPLE also needs two
         * days.
         */
        private void refreshSelection() {
            selectedDates = calendarView.getSelectedDates();
            int needed = calendarView.getSelectionMode() == SelectionMode.SINGLE ? 1 : 2;
            commitButton.setEnabled(selectedDates.size() >= needed);
        }

        public CalendarPickerView getCalendarView() {
            return calendarView;
        }

        public void setOnCalendarSelectedListener(OnCalendarSelectedListener listener) {
            this.listener = listener;
        }

        public void show() {
            // Counts days that were already selected before display, such as ones set through
            // getCalendarView(), so the button state matches them.
            refreshSelection();
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public CustomerDialog getDialog() {
            return dialog;
        }

        /** Full screen width; call after create(). */
        public void setALLWidth() {
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            p.width = context.getResources().getDisplayMetrics().widthPixels;
            dialog.getWindow().setAttributes(p);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_commit) {
                if (listener != null) {
                    // Sorts a copy, so the dates arrive earliest first without reordering
                    // selectedDates.
                    List<Date> dates = new ArrayList<>(selectedDates);
                    Collections.sort(dates);
                    listener.onSelected(dates);
                }
            }
            // Reached for both controls, so commit also closes the dialog when no listener is set.
            dismiss();
        }

        public interface OnCalendarSelectedListener {
            void onSelected(List<Date> selectedDates);
        }
    }
}
