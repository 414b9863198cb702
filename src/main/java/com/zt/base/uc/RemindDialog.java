/*
 * Builds a one-button reminder around a CustomerDialog. create inflates the layout, wires the
 * button and the optional timed close, and stores the views and dialog that setTitle, setOkString,
 * setCancelable and show then use, so those must be called only after create.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zt.base.R;

/**
 * Reminder dialog: a title and one button. It closes by itself after the given time (ms; 0 or
 * less keeps it open); the button closes it and tells the listener.
 */
public class RemindDialog extends Dialog {

    public RemindDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private long time;
        private OnClickListener listener;
        private CustomerDialog dialog;
        private TextView titleText;
        private TextView okBtn;

        public interface OnClickListener {
            void onClick();
        }

        /**
         * time is in milliseconds; listener may be null.
         */
        public Builder(Context context, long time, OnClickListener listener) {
            this.context = context;
            this.time = time;
            this.listener = listener;
        }

        public CustomerDialog create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.base_remind_dialog_layout, null);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            titleText = (TextView) layout.findViewById(R.id.txtTitle);
            okBtn = (TextView) layout.findViewById(R.id.okBtn);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before notifying, so the listener runs with the dialog already
                    // closed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
            dialog.setContentView(layout);
            // The close is posted on the layout; the isShowing check skips a dialog already closed
            // by the button or the user, and a close by timer never calls the listener.
            if (time > 0) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, time);
            }
            return dialog;
        }

        public void setTitle(String title) {
            titleText.setText(title);
        }

        public void setOkString(String okString) {
            okBtn.setText(okString);
        }

        public void setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
        }

        public void show() {
            dialog.show();
        }
    }
}
