/*
 * Defines a Dialog subclass whose constructors only forward to Dialog, plus a nested builder that
 * shows a bottom-anchored calendar for picking a date range. The builder's create() inflates the
 * calendar layout and sets up the CalendarPickerView with DayCellRenderer and CheckInDecorator.
 * The commit button is enabled only while more than one date is selected. Commit passes the last
 * selected list to the OnDatesConfirmedListener and then dismisses; the close area only dismisses.
 * create() must run before show(), dismiss(), getDialog() or matchScreenWidth(), because all of
 * them use the dialog field that create() assigns.
 */
package com.zt.hotel.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zt.base.uc.CustomerDialog;
import com.zt.hotel.R;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CalendarDialog extends Dialog {
    public CalendarDialog(Context context) {
        super(context);
    }

    public CalendarDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CalendarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The builder is itself the OnClickListener, so one onClick() serves both the close area and
     * the commit button, told apart by view id.
     */
    public static class CalendarDialogBuilder implements View.OnClickListener {
        private Context context = null;
        private CustomerDialog dialog = null;
        private View view = null;
        /**
         * Refreshed from the picker on each date selection and null until the first one; this list
         * is what the confirm listener receives.
         */
        private List<Date> selectedDates;
        private OnDatesConfirmedListener confirmListener;
        private CalendarPickerView calendarView;
        private Button commitButton;

        public CalendarDialogBuilder(Context context) {
            this.context = context;
        }

        public View inflateLayout(int layoutResID) {
            LayoutInflater flater = LayoutInflater.from(context);
            // With a null parent, the root's XML layout params are not applied until
            // setContentView places the view.
            return flater.inflate(layoutResID, null);
        }

        public CustomerDialog create() {
            view = inflateLayout(R.layout.dialog_calendar);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            view.findViewById(R.id.flay_close).setOnClickListener(this);
            calendarView = (CalendarPickerView) view.findViewById(R.id.calendar_view);
            calendarView.setCustomDayView(new DayCellRenderer());
            calendarView.setDecorators(Arrays.<CellDecorator>asList(new CheckInDecorator()));
            commitButton = (Button) view.findViewById(R.id.btn_commit);
            commitButton.setEnabled(false);
            commitButton.setOnClickListener(this);
            calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(Date date) {
                    selectedDates = calendarView.getSelectedDates();
                    // Two or more selected dates form a check-in and check-out pair; after only
                    // the first tap the size is 1 and commit stays disabled. Unselection callbacks
                    // do nothing, so the button state changes only here.
                    if (selectedDates.size() > 1) {
                        commitButton.setEnabled(true);
                    } else {
                        commitButton.setEnabled(false);
                    }
                }

                @Override
                public void onDateUnselected(Date date) {
                }
            });
            // A tap outside the window dismisses it without calling the confirm listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.upOrDownAn);
            return dialog;
        }

        public CalendarPickerView getCalendarView() {
            return calendarView;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public CustomerDialog getDialog() {
            return dialog;
        }

        /**
         * Copies the window's current attributes, replaces only the width with the default
         * display's width in pixels, and writes them back; call it after create().
         */
        public void matchScreenWidth() {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = display.getWidth();
            dialog.getWindow().setAttributes(p);
        }

        public void show() {
            dialog.show();
        }

        public void setOnDatesConfirmedListener(OnDatesConfirmedListener listener) {
            this.confirmListener = listener;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_commit) {
                if (confirmListener != null) {
                    confirmListener.onDatesConfirmed(selectedDates);
                }
                dismiss();
            } else if (id == R.id.flay_close) {
                dismiss();
            }
        }

        public interface OnDatesConfirmedListener {
            void onDatesConfirmed(List<Date> dates);
        }
    }
}
