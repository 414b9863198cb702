/*
 * Builds a share dialog with an optional status line, whose button hands the first stored item to
 * a registered listener as the text to share. The listener is read only at click time, so it may
 * be set before or after createDialog.
 */
package com.weltarex.bus.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltarex.bus.R;

import java.util.List;

public class ShareWalletDialog extends BaseDialog<String> {

    private OnShareListener listener;

    public ShareWalletDialog(Activity mContext, List<String> dataList) {
        super(mContext, dataList);
    }

    @Override
    public Dialog createDialog(String nstate) {
        View view = inflater.inflate(R.layout.dialog_share_wallet, null);
        TextView tvOrderState = (TextView) view.findViewById(R.id.tvOrderState);
        // Only the exact empty string hides the line; null is not equal to "", so it takes the
        // visible branch with null text.
        if ("".equals(nstate)) {
            tvOrderState.setVisibility(View.GONE);
        } else {
            tvOrderState.setVisibility(View.VISIBLE);
            tvOrderState.setText(nstate);
        }
        final Dialog dialog = super.showDialog(nstate, 2, 5, view);
        dialog.setCanceledOnTouchOutside(true);
        // Read once when the dialog is built, so items needs at least one entry then, and later
        // changes to it do not alter what is shared.
        final String shareText = items.get(0);
        Button btnShare = (Button) view.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the click does nothing and the dialog stays open; otherwise the
                // dialog is cancelled before the callback runs.
                if (listener != null) {
                    dialog.cancel();
                    listener.onShare(shareText);
                }
            }
        });
        return dialog;
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public interface OnShareListener {
        void onShare(String text);
    }

}
