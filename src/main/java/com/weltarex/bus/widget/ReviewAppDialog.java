/*
 * Review-prompt dialog: showDialog stores the listener and builds a centered dialog with a 40dp
 * margin from the review layout. The review button, the later text and the complaint text map to
 * result codes 1, 2 and 3, and any key press counts as 2. handleResult cancels the dialog before
 * dispatching the code to the matching listener method.
 */
package com.weltarex.bus.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltarex.bus.R;

import java.util.List;

public class ReviewAppDialog extends BaseDialog<String> {

    private ReviewDialogListener listener;

    public ReviewAppDialog(Activity activity, List<String> items) {
        super(activity, items);
    }

    @Override
    public Dialog createDialog(String title) {
        View contentView = inflater.inflate(R.layout.dialog_review_app, null);
        Button reviewBtn = (Button) contentView.findViewById(R.id.btnReview);
        TextView laterTxt = (TextView) contentView.findViewById(R.id.txtLater);
        TextView tucaoTxt = (TextView) contentView.findViewById(R.id.txtTucao);
        // Each handler below captures this dialog so it can cancel it before reporting the choice.
        final Dialog dialog = super.showDialog(title, BaseDialog.POSITION_CENTER, BaseDialog.WIDTH_MARGIN_40, contentView);
        reviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleResult(dialog, 1);
            }
        });
        laterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleResult(dialog, 2);
            }
        });
        tucaoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleResult(dialog, 3);
            }
        });
        // 任意按键（含返回键）均按稍后处理
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                handleResult(dialog, 2);
                return true;
            }
        });
        return dialog;
    }

    /**
     * Cancels first, so the dialog closes even with no listener, and returns false only in that
     * case. Any type other than 1 or 2 is treated as a complaint.
     */
    private boolean handleResult(Dialog dialog, int type) {
        boolean result = true;
        dialog.cancel();
        if (listener == null) return false;
        if (1 == type) {// 评论
            listener.onReview();
        } else if (2 == type) {// 稍后
            listener.onLater();
        } else {// 吐槽
            listener.onComplain();
        }
        return result;
    }

    public interface ReviewDialogListener {
        void onReview();

        void onLater();

        void onComplain();
    }

    /**
     * The listener has to be stored before createDialog runs, because handleResult reads it
     * whenever a button is tapped.
     */
    public Dialog showDialog(String title, ReviewDialogListener listener) {
        this.listener = listener;
        return createDialog(title);
    }

}
