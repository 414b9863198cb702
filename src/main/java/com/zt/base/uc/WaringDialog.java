/*
 * Builds a one-button warning dialog. Builder.create() inflates the base warning layout into a
 * CustomerDialog, binds the title, content and OK button views, and returns the dialog; show, hide
 * and setdismiss then act on it. Most setters write both the stored field and an already-bound
 * view or the dialog, so they work only after create(). The content text, OK label and cancelable
 * values held in the Builder at that moment are applied during create(). Clicking OK dismisses the
 * dialog first and then forwards the click to the listener given to the constructor.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.ThemeUtil;

public class WaringDialog extends Dialog {

    public WaringDialog(Context mContext) {
        super(mContext);
    }

    public WaringDialog(Context context, int theme) {
        super(context, theme);
    }

    protected WaringDialog(Context context,boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Matched case-insensitively by setBtnStyle; any other non-empty style leaves the button color
     * as the layout set it.
     */
    public static final String BTN_STYLE_MAIN_COLOR = "main_color";

    /**
     * Holds the text values and, once create() runs, the inflated views and the dialog; calling
     * create() again replaces the views and dialog this builder refers to.
     */
    public static class Builder {
        private Context context = null;
        private String data = null;
        /**
         * Last view returned by either getLayout overload; create() passes it to setContentView.
         */
        private View layout_2 = null;
        private CustomerDialog dialog = null;
        private String title = null;
        
        private TextView titleText;
        private TextView contentText;
        private String content = "";
        private Button okBtn;
        private String okString = "确定";
        /**
         * Set only through the two-argument constructor; it runs after the dialog is dismissed.
         */
        private View.OnClickListener onClickListener;
        private boolean cancelable = true;
        private String btnStyle = "";

        public String getBtnStyle() {
            return btnStyle;
        }

        /**
         * Dereferences okBtn, so call after create(); the color comes from the theme attribute
         * main_color resolved against the builder's context.
         */
        public void setBtnStyle(String btnStyle) {
            this.btnStyle = btnStyle;
            if (!TextUtils.isEmpty(btnStyle)) {
                if (btnStyle.equalsIgnoreCase(BTN_STYLE_MAIN_COLOR)) {
                    okBtn.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
                }
            }
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context,View.OnClickListener onClickListener) {
            this.context = context;
            this.onClickListener = onClickListener;
        }

        public void setContentText(String str) {
            data = str;
        }

        public String getContextText() {
            return data;
        }

        /**
         * titleText is bound in create(), so this must follow it; create() does not apply the
         * stored title.
         */
        public void setTitle(String title) {
            this.title = title;
            titleText.setText(title);
        }

        public String getTitle() {
            return title;
        }

        /**
         * The default, true, is what create() applies; changing it later needs the created dialog,
         * since dialog is used here.
         */
        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            dialog.setCancelable(cancelable);
        }
        
        /**
         * Texts longer than 12 characters are left-aligned, others centered: 13 characters gives
         * LEFT, 12 gives CENTER. Needs create() first and a non-null content.
         */
        public void setContent(String content){
            this.content = content;
            if(content.length() > 12){
                contentText.setGravity(Gravity.LEFT);
            }else{
                contentText.setGravity(Gravity.CENTER);
            }
            contentText.setText(content);
        }

        public String getContent(){
            return this.content;
        }
        
        /**
         * create() puts the default label on the button; changing it afterwards goes through this
         * setter.
         */
        public void setOkString(String okString){
            this.okString = okString;
            okBtn.setText(okString);
        }
        
        public String getOkString() {
            return okString;
        }
        
        public View getLayout(int resource) {
            View layout_s = LayoutInflater.from(context).inflate(resource,
                    null);
            layout_2 = layout_s;
            return layout_s;
        }

        /**
         * With a non-null parent, LayoutInflater attaches the inflated view to it and returns the
         * parent, so layout_2 becomes viewGroup itself.
         */
        public View getLayout(int resource, ViewGroup viewGroup) {
            layout_2 = LayoutInflater.from(context).inflate(resource,
                    viewGroup);
            return layout_2;
        }

        public CustomerDialog create() {
            View layout = getLayout(R.layout.base_waring_dialog_layout);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            
            titleText = (TextView) layout.findViewById(R.id.titleText);
            contentText = (TextView) layout.findViewById(R.id.contentText);
            // Lets content taller than the view be scrolled inside it.
            contentText.setMovementMethod(new ScrollingMovementMethod());
            okBtn = (Button) layout.findViewById(R.id.okBtn);
            okBtn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Dismisses before the caller's listener runs, so the listener sees a closed
                    // dialog.
                    setdismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
            contentText.setText(content);
            okBtn.setText(okString);
            // Touches outside never close the dialog; the back key still follows cancelable.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout_2);
            return dialog;
        }
        
        /**
         * setdismiss, show and hide need create() first, since dialog is null until then.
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
    }
}
