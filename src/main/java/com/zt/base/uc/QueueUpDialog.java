/*
 * Builds a two-button dialog from base_queue_up_dialog_layout that reports the choice as a
 * boolean. The Builder stores the title, content and button labels, and create() inflates the
 * layout into a CustomerDialog and copies them into the views. Each button calls
 * OnSelectDialogListener.onSelect, with true for okBtn and false for cancelBtn, before dismissing.
 * setTitle() and setCancelString() check their views for null and may run before create().
 * setContent(), setOkString(), show(), hide() and setdismiss() need the views or dialog from
 * create().
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zt.base.R;

public class QueueUpDialog extends Dialog {

    public QueueUpDialog(Context context) {
        super(context);
    }

    public QueueUpDialog(Context context, int theme) {
        super(context, theme);
    }

    protected QueueUpDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /*
     * 提示对话框
     */
    public static class Builder {
        private Context context = null;
        private String data = null;
        private View layout = null;
        private CustomerDialog dialog = null;
        private TextView titleText;
        private TextView contentText = null;
        private String title = "";
        private String content = "";
        private Button okBtn = null;
        private Button cancelBtn = null;
        /**
         * Default button labels; create() uses them unless the setters changed them.
         */
        private String cancelString="取消排队";
        private String okString="查看列表";
        private OnSelectDialogListener listener=null;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder(Context context, OnSelectDialogListener listener) {
            this.context = context;
            this.listener = listener;

        }

        public OnSelectDialogListener getListener() {
            return listener;
        }

        public void setListener(OnSelectDialogListener listener) {
            this.listener = listener;
        }

        public TextView getTitleText() {
            return titleText;
        }

        /**
         * create() reassigns titleText from the layout, so a view passed here before create() is
         * replaced.
         */
        public void setTitleText(TextView titleText) {
            this.titleText = titleText;
        }

        public void setContentText(String data) {
            this.data = data;
        }

        public String getContextText() {
            return this.data;
        }

        public Button getCancelBtn() {
            return cancelBtn;
        }

        /**
         * As with setTitleText(), create() overwrites this with the layout's cancelBtn.
         */
        public void setCancelBtn(Button cancelBtn) {
            this.cancelBtn = cancelBtn;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Before create(), only the field changes and create() applies it later; after create(),
         * the visible title updates too.
         */
        public void setTitle(String title) {
            if (titleText!=null){
                titleText.setText(title);
            }
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
            contentText.setText(content);
        }

        public String getContent() {
            return content;
        }

        /**
         * Writes to okBtn without a null check, so it needs create() first.
         */
        public void setOkString(String okString) {
            this.okString = okString;
            okBtn.setText(okString);
        }

        public String getOkString() {
            return okString;
        }

        public String getCancelString() {
            return cancelString;
        }

        public void setCancelString(String cancelString) {
            if (cancelBtn!=null) {
                cancelBtn.setText(cancelString);
            }
            this.cancelString = cancelString;
        }

        public View getLayout(int layout) {
            this.layout = LayoutInflater.from(this.context).inflate(layout, null);
            return this.layout;
        }

        public View getLayout(int layout, ViewGroup root) {
            this.layout = LayoutInflater.from(this.context).inflate(layout, root);
            return this.layout;
        }

        public CustomerDialog create() {
            View lay = getLayout(R.layout.base_queue_up_dialog_layout);
            dialog = new CustomerDialog(this.context, R.style.Base_Dialog);
            titleText = lay.findViewById(R.id.txtTitle);
            contentText = lay.findViewById(R.id.contentText);
            // Lets contentText scroll its text when the message is longer than the view can show.
            contentText.setMovementMethod(new ScrollingMovementMethod());
            cancelBtn = lay.findViewById(R.id.cancelBtn);
            okBtn = lay.findViewById(R.id.okBtn);
            okBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener runs before dismissal, so the dialog is still showing during
                    // onSelect; with no listener the button only closes it.
                    if (listener!=null) {
                        listener.onSelect(true);
                    }
                    setdismiss();
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener!=null) {
                        listener.onSelect(false);
                    }
                    setdismiss();
                }
            });

            // Copies the stored values into the new views, so a title or label set before create()
            // appears here.
            titleText.setText(title);
            contentText.setText(content);
            okBtn.setText(okString);
            cancelBtn.setText(cancelString);

            // A touch outside does not cancel the dialog; the back key follows the dialog's
            // default cancelable setting.
            dialog.setCanceledOnTouchOutside(false);

            dialog.setContentView(this.layout);

            return dialog;
        }

        public void setdismiss() {
            dialog.dismiss();
        }

        public CustomerDialog getDialog() {
            return dialog;
        }

        public void show() {
            dialog.show();
        }

        public void hide() {
            dialog.hide();

        }
        /**
         * Checks the dialog for null, so unlike show() or hide() it can be called before create(),
         * and then returns false.
         */
        public boolean isShowing(){
            return dialog != null && dialog.isShowing();
        }
    }

}
