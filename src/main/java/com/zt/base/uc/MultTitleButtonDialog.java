/*
 * Builds a dialog with a title, a message and up to three buttons from
 * base_mult_dialog_layout_title. The seven-argument Builder constructor supplies button labels and
 * listeners. create() inflates the layout into a CustomerDialog, writes the stored title and
 * content, hides buttons with empty labels and wires each visible button to dismiss the dialog and
 * then call its listener. setTitle(), setContent(), setCancelable(), show(), hide() and
 * setdismiss() rely on fields that create() assigns, so they belong after it.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zt.base.R;

public class MultTitleButtonDialog extends Dialog {

    public MultTitleButtonDialog(Context context) {
        super(context);
    }

    public MultTitleButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MultTitleButtonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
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
        /**
         * Assigned by create(); setTitle() writes through it, so a title set later replaces the
         * one create() applied.
         */
        private TextView titleText = null;
        private TextView contentText = null;
        /**
         * Title and content start empty, and create() writes them into their views.
         */
        private String title = "";
        private String content = "";
        private View.OnClickListener onClickListener1;
        private View.OnClickListener onClickListener2;
        private View.OnClickListener onClickListener3;
        private Button btn_01 = null;
        private Button btn_02 = null;
        private Button btn_03 = null;
        /**
         * Labels for btn_01 to btn_03; a null or empty label hides the matching button in
         * create().
         */
        private String string1, string2, string3;

        public Builder(Context context, String st1, String st2, String st3, View.OnClickListener l1, View.OnClickListener l2, View.OnClickListener l3) {
            this.context = context;
            onClickListener1 = l1;
            onClickListener2 = l2;
            onClickListener3 = l3;
            string1 = st1;
            string2 = st2;
            string3 = st3;
        }

        public Builder(Context context) {
            this.context = context;

        }

        public void setContentText(String data) {
            this.data = data;
        }

        public String getContextText() {
            return this.data;
        }

        public void setContent(String text) {
            this.content = text;
            this.contentText.setText(text);
        }

        /**
         * Keeps the field and the visible title in step; needs titleText from create().
         */
        public void setTitle(String text) {
            this.title = text;
            this.titleText.setText(text);
        }

        public String getContent() {
            return this.content;
        }

        public View getLayout(int layout) {
            this.layout = LayoutInflater.from(this.context).inflate(layout, null);
            return this.layout;
        }

        /**
         * Calls the dialog directly, so it needs create() first; it controls whether the dialog
         * can be cancelled at all.
         */
        public void setCancelable(boolean cancal) {
            dialog.setCancelable(cancal);

        }

        public View getLayout(int layout, ViewGroup root) {
            this.layout = LayoutInflater.from(this.context).inflate(layout, root);
            return this.layout;
        }

        public CustomerDialog create() {
            // getLayout stores the view in this.layout, which setContentView uses at the end, so
            // inflation must come first.
            View lay = getLayout(R.layout.base_mult_dialog_layout_title);
            dialog = new CustomerDialog(this.context, R.style.Base_Dialog);
            titleText = lay.findViewById(R.id.titleText);
            contentText = lay.findViewById(R.id.contentText);
            btn_01 = lay.findViewById(R.id.btn_01);
            btn_02 = lay.findViewById(R.id.btn_02);
            btn_03 = lay.findViewById(R.id.btn_03);

            btn_01.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each button closes the dialog before its listener runs; a null listener only
                    // closes it.
                    setdismiss();
                    if (onClickListener1 != null) {
                        onClickListener1.onClick(v);
                    }
                }
            });
            btn_02.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setdismiss();
                    if (onClickListener2 != null) {
                        onClickListener2.onClick(v);
                    }
                }
            });
            btn_03.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setdismiss();
                    if (onClickListener3 != null) {
                        onClickListener3.onClick(v);
                    }
                }
            });

            titleText.setText(title);
            contentText.setText(content);
            // Example: labels "Pay", null and "Cancel" show btn_01 and btn_03 with those texts and
            // set btn_02 GONE.
            if (TextUtils.isEmpty(string1)) {
                btn_01.setVisibility(View.GONE);
            } else {
                btn_01.setText(string1);
            }
            if (TextUtils.isEmpty(string2)) {
                btn_02.setVisibility(View.GONE);
            } else {
                btn_02.setText(string2);
            }
            if (TextUtils.isEmpty(string3)) {
                btn_03.setVisibility(View.GONE);
            } else {
                btn_03.setText(string3);
            }

            // Unlike MultButtonDialog, a touch outside cancels this dialog while it is cancelable.
            dialog.setCanceledOnTouchOutside(true);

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
    }

}
