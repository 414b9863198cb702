// Stand-in for Ctrip's H5 container manager: the page opens through the system's view intent.
package ctrip.android.view.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class CtripH5Manager {
    /**
     * Returns whether an activity took the URL; title, navigation bar and back handling belong to the
     * real container.
     */
    public static boolean openUrl(Context context, String url, String title, boolean withNavi, boolean closeOnBack) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
