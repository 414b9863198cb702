// Stand-in for the foundation SDK's URL helper.
package ctrip.foundation.util;

import android.net.Uri;

import java.util.HashMap;

public class CtripURLUtil {
    public static HashMap<String, String> getValueMap(Uri uri) {
        HashMap<String, String> map = new HashMap<>();
        if (uri != null && uri.isHierarchical())
            for (String name : uri.getQueryParameterNames()) map.put(name, uri.getQueryParameter(name));
        return map;
    }

    public static boolean isCRNURL(String url) {
        return url != null && url.toLowerCase().contains("crntype=");
    }

    public static boolean isOnlineHTTPURL(String url) {
        return url != null && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"));
    }
}
