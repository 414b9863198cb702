package ctrip.android.imkit.ztextra;

import android.content.Context;

/**
 * Lets the app open a chat link itself before the H5 container does.
 */
public interface ZTChatUrlHandler {
    /**
     * @return true when the link was handled
     */
    boolean handleOpenUrl(Context context, String url, String title);
}
