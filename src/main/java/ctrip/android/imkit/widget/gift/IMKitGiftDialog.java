/*
 * Wraps a BaseGiftView and a close button in a plain dialog and forwards score updates and present
 * results to that view. The isDirect flag does double duty: it becomes the view's
 * closeWhenAfterPresent and makes the dialog non-cancellable.
 */
package ctrip.android.imkit.widget.gift;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import ctrip.android.imkit.R;
import ctrip.android.imlib.sdk.implus.ai.GiftInfo;
import ctrip.android.imlib.sdk.implus.ai.Member;

/**
 * The gift panel as a dialog, offered after a rating or when leaving a customer-service chat ("direct": the
 * page closes with the dialog).
 */
public class IMKitGiftDialog extends Dialog {

    /**
     * The dialog closes; directClosePage: the page closes with it.
     */
    public interface OnGiftListener {
        void onDialogClose(boolean directClosePage);
    }

    private final BaseGiftView giftView;

    public IMKitGiftDialog(Context context, final boolean isDirect, List<Member> members, int customerScore,
                           List<GiftInfo> gifts, BaseGiftView.PresentListener presentListener,
                           final OnGiftListener giftListener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        giftView = new BaseGiftView(context);
        // isDirect goes through as closeWhenAfterPresent, so the present listener learns the page
        // should close after a gift in direct mode.
        giftView.setData(members, customerScore, gifts, presentListener, isDirect);
        Button close = new Button(context);
        close.setText(R.string.imkit_gift_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog does not dismiss itself; the listener gets isDirect
                // and is left to close the dialog and, in direct mode, the page.
                if (giftListener != null) {
                    giftListener.onDialogClose(isDirect);
                } else {
                    dismiss();
                }
            }
        });
        content.addView(giftView);
        content.addView(close);
        setContentView(content);
        // In direct mode neither back nor a tap outside cancels the dialog.
        setCancelable(!isDirect);
    }

    public void updateGiftObtainScore(int score) {
        giftView.updateGiftObtainScore(score);
    }

    public void afterPresent(boolean success) {
        giftView.afterPresent(success);
    }
}
