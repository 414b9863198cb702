/*
 * Full-screen-style dialog that shows a coupon package's content, title, description and button
 * text. It sizes its frame to the screen in onCreate. Each of its two controls dismisses the
 * dialog and then reports to the caller through OnCloseListener.
 */
package com.zt.base.widget.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.model.coupon.CouponTipPackage;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;

public class CouponReceiveDialog  extends Dialog {

    /**
     * onShare fires from the main button, onClose from the close icon; exactly one fires per
     * dismissal by the user.
     */
    public interface OnCloseListener{
        void onClose();
        void onShare();
    }

    private Context context;
    private CouponTipPackage tipPackage;
    private OnCloseListener listener;

    /**
     * Leaves tipPackage and listener unset, so bindView has no data to show when this constructor
     * is used.
     */
    protected CouponReceiveDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CouponReceiveDialog(Context context,CouponTipPackage tipPackage,OnCloseListener listener){
        super(context, R.style.Common_Dialog);
        this.context = context;
        this.tipPackage = tipPackage ;
        this.listener = listener;
        // With cancel disabled, back press and outside taps do not dismiss, so the dialog only
        // closes through the two buttons that notify the listener.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coupon_receive_dialog);
        RestrictSizeLinearLayout container = (RestrictSizeLinearLayout) findViewById(R.id.dialog_frame);
        // The frame gets a fixed width of 70% of the display width and a height capped at 80% of
        // the display height.
        int w = DisplayUtil.getDisplayWidthRadio(getContext(), 0.7f);
        int h = DisplayUtil.getDisplayHeightRadio(getContext(), 0.8f);
        container.setMinimumWidth(w);
        container.setMaxWidth(w);
        container.setMaxHeight(h);
        bindView();
    }

    private void bindView(){
        setText(R.id.txt_coupon_receive_content,tipPackage.getContent());
        setText(R.id.txt_coupon_receive_title,tipPackage.getTitle());
        setText(R.id.txt_coupon_receive_desc,tipPackage.getDesc());
        setText(R.id.txt_coupon_receive_btn,tipPackage.getButtonText());

        findViewById(R.id.txt_coupon_receive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener may open pages or other dialogs
                // without this one still on screen.
                dismiss();
                listener.onShare();
            }
        });

        findViewById(R.id.ico_coupon_receive_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClose();
            }
        });
    }

    private TextView  setText(int viewId,CharSequence text){
        TextView txt =  (TextView) findViewById(viewId);
        txt.setText(text);
        return txt;
    }


}
