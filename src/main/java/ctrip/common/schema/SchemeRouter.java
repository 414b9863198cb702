package ctrip.common.schema;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ctrip.android.bus.Bus;
import ctrip.foundation.util.StringUtil;

/**
 * Routes links from outside the app: a link with a scheme and a host can be handled; a
 * "ctrip://wireless/<host>/<action>" link is handed to the module bus as that call, with the link.
 */
public class SchemeRouter {
    public static boolean canHandleUrl(String url) {
        if (StringUtil.emptyOrNull(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return !StringUtil.emptyOrNull(uri.getScheme()) && !StringUtil.emptyOrNull(uri.getHost());
    }

    /**
     * True when a bus module took the link's target and answered.
     */
    public static boolean handleIntent(Activity activity, Intent intent, boolean fromOutside) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return false;
        }
        String target = new DestinationUri(data).getTarget();
        if (StringUtil.emptyOrNull(target)) {
            return false;
        }
        return Bus.callData(activity, target, data.toString()) != null;
    }
}
