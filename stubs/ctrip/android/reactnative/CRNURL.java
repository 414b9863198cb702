// Stand-in for Ctrip's React Native page URL: the URL text and the product (package) it names in its path
// ("/rn_<product>/..." gives "rn_<product>").
package ctrip.android.reactnative;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;

public class CRNURL {
    public String urlStr;

    /** The URL's query parameters by name. */
    public HashMap<String, String> urlQuery = new HashMap<>();

    public CRNURL(String url) {
        this.urlStr = url;
        if (url != null) {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                urlQuery.put(name, uri.getQueryParameter(name));
            }
        }
    }

    public String getProductName() {
        if (urlStr == null) {
            return null;
        }
        List<String> segments = Uri.parse(urlStr).getPathSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }
}
