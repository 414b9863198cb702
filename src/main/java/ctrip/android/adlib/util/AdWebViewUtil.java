package ctrip.android.adlib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an ad's link: a web address in the browser, any other address as an app link (AdDeviceInfoUtil.jumpScheme).
 */
public class AdWebViewUtil {

    public static void openUrl(Context context, String url) {
        if (context == null || AdStringUtil.emptyOrNull(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } else {
            AdDeviceInfoUtil.jumpScheme(context, url);
        }
    }
}
