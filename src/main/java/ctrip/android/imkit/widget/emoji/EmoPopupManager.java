/*
 * Keeps at most one preview popup alive through a lazily created singleton. Each show first
 * dismisses the previous popup, then puts a new ImageView in a square popup 110dp on a side and
 * places it over the pressed view; dismiss also drops the reference.
 */
package ctrip.android.imkit.widget.emoji;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.io.File;

import ctrip.android.imkit.utils.DensityUtils;

/**
 * The enlarged preview of a GIF emotion, shown above the pressed emotion while it is held.
 */
public class EmoPopupManager {
    private static EmoPopupManager instance;
    private PopupWindow popupWindow;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized EmoPopupManager instance() {
        if (instance == null) {
            instance = new EmoPopupManager();
        }
        return instance;
    }

    /**
     * @return whether the preview is shown: not when the emotion's file is missing
     */
    public boolean showGifEmotionPop(View anchor, GifEmotionItemInfo info) {
        // The old preview closes even when the new one cannot be shown.
        dismiss();
        if (anchor == null || info == null || !new File(info.getGifPath()).exists()) {
            return false;
        }
        ImageView preview = new ImageView(anchor.getContext());
        preview.setImageBitmap(BitmapFactory.decodeFile(info.getGifPath()));
        int size = DensityUtils.dp2px(anchor.getContext(), 110);
        popupWindow = new PopupWindow(preview, size, size);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centres the popup horizontally on the anchor and puts its bottom edge at the anchor's
        // top; e.g. anchor x=100, width 40 and size 330px give x = 100 + 20 - 165 = -45.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] + anchor.getWidth() / 2 - size / 2, location[1] - size);
        return true;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
