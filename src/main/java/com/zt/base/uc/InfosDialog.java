/*
 * Builder.create inflates base_infos_dialog_layout, keeps its content text and ok button, and puts
 * the layout in a CustomerDialog. setContent, setOkString and show use the views and dialog made
 * by create, so create must run first.
 */
package com.zt.base.uc;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zt.base.R;

/**
 * Information dialog: a content text and one button, which closes it and then runs the click
 * listener given (if any).
 */
public class InfosDialog extends Dialog {

    public InfosDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private View.OnClickListener clickListener;
        private CustomerDialog dialog;
        private TextView contentText;
        private TextView okBtn;

        public Builder(Context context, View.OnClickListener clickListener) {
            this.context = context;
            this.clickListener = clickListener;
        }

        public CustomerDialog create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.base_infos_dialog_layout, null);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            contentText = (TextView) layout.findViewById(R.id.contentText);
            okBtn = (TextView) layout.findViewById(R.id.okBtn);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (clickListener != null) {
                        // The listener receives the ok button as its view.
                        clickListener.onClick(v);
                    }
                }
            });
            // Only a touch outside is disabled; the dialog can still be cancelled by other means.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(layout);
            return dialog;
        }

        public void setContent(String content) {
            contentText.setText(content);
        }

        public void setOkString(String okString) {
            okBtn.setText(okString);
        }

        public void show() {
            dialog.show();
        }
    }
}
