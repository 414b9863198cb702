/*
 * Builds a two-choice dialog from a caller-supplied layout. create inflates it, finds the four
 * views by fixed ids and wires both buttons; the setters and show act on what create stored, so
 * they must follow it. Each button closes the dialog first and then reports its choice through the
 * listener field read at click time, so setListener works before or after create.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zt.base.R;

/**
 * Two-button dialog: a title, a content text, a cancel and an OK button; the listener gets true for
 * OK and false for cancel, and either closes the dialog.
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private int layoutId;
        /**
         * Null until create runs; getDialog returns it as is, so callers get null before then.
         */
        private CustomerDialog dialog;
        private TextView titleText;
        private TextView contentText;
        private TextView okBtn;
        private TextView cancelBtn;
        private OnSelectDialogListener listener;

        /**
         * layoutId: a layout with the views txtTitle, contentText, cancelBtn and okBtn.
         */
        public Builder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public CustomerDialog create() {
            View layout = LayoutInflater.from(context).inflate(layoutId, null);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            // findViewById gives null for an id the layout lacks, and the setOnClickListener calls
            // below then throw, so all four ids must exist.
            titleText = (TextView) layout.findViewById(R.id.txtTitle);
            contentText = (TextView) layout.findViewById(R.id.contentText);
            okBtn = (TextView) layout.findViewById(R.id.okBtn);
            cancelBtn = (TextView) layout.findViewById(R.id.cancelBtn);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelect(true);
                    }
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelect(false);
                    }
                }
            });
            // A tap outside does not close it; back can still cancel it unless
            // setCancelable(false) is set, and that path calls no listener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * An empty title hides the title line.
         */
        public void setTitle(String title) {
            titleText.setText(title);
            // Null and "" both hide the line; any other text, even spaces, shows it.
            titleText.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }

        public void setContent(String content) {
            contentText.setText(content);
        }

        public void setOkString(String okString) {
            okBtn.setText(okString);
        }

        /**
         * An empty label hides the cancel button, leaving OK alone.
         */
        public void setCancelString(String cancelString) {
            cancelBtn.setText(cancelString);
            cancelBtn.setVisibility(cancelString == null || cancelString.length() == 0 ? View.GONE : View.VISIBLE);
        }

        public void setListener(OnSelectDialogListener listener) {
            this.listener = listener;
        }

        public void setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
        }

        public CustomerDialog getDialog() {
            return dialog;
        }

        public void show() {
            dialog.show();
        }

        /**
         * Closes without notifying the listener, unlike the two buttons.
         */
        public void setdismiss() {
            dialog.dismiss();
        }
    }
}
