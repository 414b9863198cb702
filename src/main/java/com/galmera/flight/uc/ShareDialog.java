/*
 * Shows a title-less dialog with the flight's head card in its share style above a share button. A
 * tap on the button draws the card into a bitmap, attaches it to a ShareUtil share action, starts
 * the share and closes the dialog.
 */
package com.galmera.flight.uc;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmera.flight.model.FlightHeadViewModel;
import com.zt.base.utils.ShareUtil;

/**
 * Shares the flight of the detail page (FlightOtaActivity's share button): the head card in its share style
 * (FlightDetailInfoView.SHARE_STYLE: no monitor entry, no arrows) and a button that hands a picture of the card
 * to the share board.
 */
public class ShareDialog extends Dialog {

    private final Activity activity;
    private final FlightDetailInfoView card;

    public ShareDialog(Activity activity, FlightHeadViewModel headViewModel) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        card = new FlightDetailInfoView(activity);
        // Without a model the card is added with no data set.
        if (headViewModel != null) {
            card.setData(headViewModel, FlightDetailInfoView.SHARE_STYLE);
        }
        root.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView share = new TextView(activity);
        share.setText("分享");
        share.setGravity(Gravity.CENTER);
        share.setPadding(0, 24, 0, 24);
        share.setOnClickListener(v -> shareCard());
        root.addView(share, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void shareCard() {
        ShareUtil shareUtil = new ShareUtil(activity);
        // Width and height stay zero until the card has been laid out; in that case the share goes
        // ahead without the picture.
        if (card.getWidth() > 0 && card.getHeight() > 0) {
            // The bitmap matches the card's laid-out size, and draw paints the card onto it as
            // shown.
            Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
            card.draw(new Canvas(bitmap));
            shareUtil.getShareAction().withMedia(shareUtil.getShareIcon(bitmap));
        }
        shareUtil.share();
        dismiss();
    }
}
