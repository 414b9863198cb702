// Stand-in for Ctrip's React Native page URL: the URL text and the product (package) it names in its path
// ("/rn_<product>/..." gives "rn_<product>").
package ctrip.android.reactnative;

import android.net.Uri;

import java.util.List;

public class CRNURL {
    public String urlStr;

    public CRNURL(String url) {
        this.urlStr = url;
    }

    public String getProductName() {
        if (urlStr == null) {
            return null;
        }
        List<String> segments = Uri.parse(urlStr).getPathSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }
}
