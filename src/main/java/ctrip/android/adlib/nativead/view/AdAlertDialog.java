/*
 * Builds the prompt's layout in code: a centred message over cancel and confirm buttons, with 16
 * dp padding. The constructor wires both buttons and the cancel listener and then calls show(). So
 * the dialog is already up when setClickListener is called. A button pressed before that finds no
 * listener and only closes the dialog.
 */
package ctrip.android.adlib.nativead.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The deep-link prompt of an ad ("leave for the app?"): shown as soon as it is made
 * (AdDeviceInfoUtil.checkUrl); confirm hands it to the listener's onClick, cancel (button, back key or outside
 * tap) to its onCancel; either closes it.
 */
public class AdAlertDialog extends Dialog {

    public interface OnClickListener {
        void onClick(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    /**
     * Null until setClickListener; both callbacks check for it.
     */
    private OnClickListener clickListener;

    public AdAlertDialog(Context context, String content) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(content);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        // Zero width with weight 1 gives each button half the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() runs the cancel listener set below, so this button ends in onCancel as
                // well.
                cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, unlike cancel, does not run the cancel listener, so a confirm reports
                // only onClick. The dialog is closed before the listener runs.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(AdAlertDialog.this);
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialog) {
                if (clickListener != null) {
                    clickListener.onCancel(AdAlertDialog.this);
                }
            }
        });
        // Comes last, once content and listeners are in place.
        show();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
