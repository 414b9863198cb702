/*
 * Collects one line of text from the user in a dialog. The nested Builder keeps the title,
 * message, hint, default text, button label and cancelable flag in fields. create() inflates
 * base_input_dialog_layout, builds a CustomerDialog with the Base_Dialog style and copies those
 * fields into the views. Setters called after create() also push their value into the live view.
 * Pressing OK with empty text marks the field with an error; otherwise, when a listener is set,
 * the dialog is dismissed before the text is handed to OnClickListener.onClick.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.StringUtil;

/**
 * Its constructors only forward to Dialog; the Builder below creates a CustomerDialog, not an
 * InputDialog.
 */
public class InputDialog extends Dialog {
    public InputDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context = null;
        /**
         * Kept apart from content: setContentText writes here and getContextText reads it, while
         * the content view is fed from content.
         */
        private String data = null;

        private View layout = null;
        private CustomerDialog dialog = null;
        private String title = null;

        /**
         * Null until create() runs; each setter checks these to decide whether to also update the
         * view that is shown.
         */
        private TextView titleText = null;
        private TextView contentText = null;
        private String content = "";
        private Button okBtn = null;
        private String okString = "确定";
        private EditText editCode;
        private String hint = "";
        private String defaultString = "";
        /**
         * Applied in create() and, once the dialog exists, straight away by setCancelable; touches
         * outside the dialog never cancel it either way.
         */
        private boolean cancelable = true;

        /**
         * Receives the entered text; without it, the OK button does nothing beyond the empty
         * check.
         */
        public OnClickListener onClickListener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, OnClickListener listener) {
            this.context = context;
            this.onClickListener = listener;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
            if (editCode != null) {
                editCode.setHint(hint);
            }
        }


        public void setContentText(String contentText) {
            this.data = contentText;
        }


        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
        }

        public String getContextText() {
            return data;
        }

        public void setTitle(String title) {
            this.title = title;
            // create() applies the stored title. A call after create() updates the title view
            // directly.
            if (titleText != null) {
                titleText.setText(title);
            }
        }


        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
            if (contentText != null) {
                contentText.setText(content);
            }
        }

        public String getContent() {
            return content;
        }

        public void setOkString(String okString) {
            this.okString = okString;
            if (okBtn != null) {
                okBtn.setText(okString);
            }
        }

        public void setDefaultString(String defaultString) {
            this.defaultString = defaultString;
            if (editCode != null) {
                editCode.setText(defaultString);
            }
        }

        public String getOkString() {
            return okString;
        }


        /**
         * Inflates without a parent, so the resource's root layout attributes are not applied, and
         * replaces the stored layout.
         */
        public View getLayout(int resourceId) {
            layout = (LayoutInflater.from(context)).inflate(resourceId, null);
            return layout;
        }

        /**
         * With a non-null viewGroup the inflated view is attached to it and LayoutInflater returns
         * viewGroup itself, which then becomes the stored layout.
         */
        public View getLayout(int resourceId, ViewGroup viewGroup) {
            layout = (LayoutInflater.from(context)).inflate(resourceId, viewGroup);
            return layout;
        }

        /**
         * Create the custom dialog
         */
        public CustomerDialog create() {
            // Each call inflates a fresh layout and a new dialog, replacing the view references
            // that the setters update.
            layout = getLayout(R.layout.base_input_dialog_layout);

            // instantiate the dialog with the custom Theme
            dialog = new CustomerDialog(context, R.style.Base_Dialog);

            titleText = ((TextView) layout.findViewById(R.id.titleText));
            contentText = ((TextView) layout.findViewById(R.id.contentText));
            editCode = (EditText) layout.findViewById(R.id.edit_code);
            okBtn = (Button) layout.findViewById(R.id.okBtn);

            okBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String code = editCode.getText().toString();
                    // Empty text shows an error on the field and keeps the dialog open.
                    if (StringUtil.strIsEmpty(code)) {
                        editCode.setError("请输入");
                    } else {
                        // With no listener, a non-empty entry leaves the dialog open; with one,
                        // the dialog is dismissed before onClick receives the text.
                        if (onClickListener != null) {
                            setdismiss();
                            onClickListener.onClick(code);
                        }
                    }
                }
            });

            // The title is applied only when set, so otherwise the layout's own title text stays;
            // content, hint and default text are always written, even when empty.
            if (title != null) {
                titleText.setText(title);
            }
            contentText.setText(content);
            editCode.setHint(hint);
            editCode.setText(defaultString);

            okBtn.setText(okString);

            // Outside touches never cancel; the back key still follows cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Like show() and hide(), this needs create() to have run, since dialog is null before it.
         */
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
         * Receives the field text exactly as typed, already checked non-empty by
         * StringUtil.strIsEmpty.
         */
        public interface OnClickListener {
            void onClick(String code);
        }
    }


    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
