package com.zt.base.promotion;

import android.app.Activity;

/**
 * Stand-in for the market promotion reader: marketing promotions are not part of this build, so
 * the clipboard is not read for promotion content.
 */
public class PromotionClipBoardManager {

    public static final PromotionClipBoardManager INSTANCE = new PromotionClipBoardManager();

    private PromotionClipBoardManager() {
    }

    public void detectMarketContent(Activity activity) {
    }
}
