// Stand-in for the Umeng share SDK's share board settings.
package com.umeng.socialize.shareboard;

import android.graphics.drawable.Drawable;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 1;
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;

    public ShareBoardConfig setTitleText(String text) {
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setShareboardPostion(int position) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setCancelButtonTextColor(int color) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundDrawable(Drawable drawable) {
        return this;
    }

    public ShareBoardConfig setCancelButtonDrawable(Drawable drawable) {
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }
}
