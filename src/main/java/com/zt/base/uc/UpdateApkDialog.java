/*
 * Shows an app update prompt. The nested Builder inflates the dialog layout, fills in the title,
 * version, release notes and confirm label, and wires up a cancel button and a confirm button.
 * create must be called first, because it constructs the CustomerDialog and finds the views that
 * setTitle, setOKText, show, hide and setdismiss rely on. Confirm dismisses the dialog before
 * running the caller's listener; cancel only dismisses it.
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
import android.widget.TextView;

import com.zt.base.R;

/**
 * 升级提醒 选择方法(是否升级) 确定升级，取消等
 * 
 * 
 */
public class UpdateApkDialog extends Dialog {

    /**
     * 在父类中有一个带参的constructor(context,style)
     */

    public UpdateApkDialog(Context context) {
        super(context);
    }

    public UpdateApkDialog(Context context, int theme) {
        super(context, theme);
    }

    protected UpdateApkDialog(Context context, boolean cancelable,
                              DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Holds the dialog content until create builds the dialog; when the single-argument
     * constructor is used, the field defaults apply.
     */
    public static class Builder {

        private Context context = null;
        private View layout = null;
        private CustomerDialog dialog = null;

        private String content = "";
        private String version = "";
        /**
         * Passed to setCancelable in create. Nothing in the Builder changes it, so back-key
         * cancelling stays enabled.
         */
        private boolean cancelable = true;
        private String title = "发现新版本，邀你升级";
        private String okString = "立即升级";
        /** 确定按钮的事件方法 */
        private View.OnClickListener onOkListener;

        private TextView txtUpdateVersion;
        private TextView txtUpdateContent;
        private TextView txtTitle;
        private Button btnCancel;
        private Button btnOk;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, String title, String version,
                       String content, String okString, View.OnClickListener onOkListener) {
            this.context = context;
            this.onOkListener = onOkListener;
            this.content = content;
            this.title = title;
            this.version = version;
			this.okString = okString;
        }

        /**
         * Both getLayout methods only inflate a view and store it in layout; create inflates its
         * own layout and overwrites this field.
         */
        public View getLayout(int res) {
            LayoutInflater inflater = LayoutInflater.from(context);
            layout = inflater.inflate(res, null);
            return layout;
        }

        public View getLayout(int res, ViewGroup root) {
            LayoutInflater inflater = LayoutInflater.from(context);
            layout = inflater.inflate(res, root);
            return layout;
        }

        /**
         * 设置标题文本值
         */
        public void setTitle(String title) {
            // Writes to the title view that create finds, so create must run before this call.
            this.title = title;
            txtTitle.setText(title);
        }
        /**
         * 设置确定按钮文本值
         */
        public void setOKText(String okString) {
        	 this.okString = okString;
        	 btnOk.setText(okString);
        }

        public CustomerDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            layout = inflater.inflate(R.layout.update_dialog, null);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);

            txtUpdateVersion = (TextView) layout
                    .findViewById(R.id.txtUpdateVersion);
            txtUpdateContent = (TextView) layout
                    .findViewById(R.id.txtUpdateContent);
            txtTitle = (TextView) layout.findViewById(R.id.txtTitle);
            btnCancel = (Button) layout.findViewById(R.id.btnCancel);
            btnOk = (Button) layout.findViewById(R.id.btnOk);

            // The version is shown after a fixed label; for example, version "2.1" appears as that
            // label followed by 2.1.
            txtUpdateVersion.setText("最新版本：" + version);
            txtUpdateContent.setText(content);
            txtTitle.setText(title);
            btnOk.setText(okString);

            btnCancel.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnOk.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v) {
                    // The dialog is dismissed before onOkListener runs; with a null listener, the
                    // click only dismisses.
                    setdismiss();
                    if (onOkListener != null) {
                        onOkListener.onClick(v);
                    }
                }
            });
            // Touches outside the dialog do not close it; the back key still can while cancelable
            // is true.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Needs create to have run first, because dialog is null until then.
         */
        public void setdismiss() {
            dialog.dismiss();
        }
        
        public CustomerDialog getDialog(){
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
