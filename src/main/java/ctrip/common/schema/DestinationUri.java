package ctrip.common.schema;

import android.net.Uri;

/**
 * A "ctrip://wireless/<target>?..." link: the target is the path after the host without its
 * leading slash ("" when the link names none); other links have no target (null).
 */
public class DestinationUri {
    private final String target;

    public DestinationUri(Uri uri) {
        if (uri != null && "ctrip".equalsIgnoreCase(uri.getScheme()) && "wireless".equalsIgnoreCase(uri.getHost())) {
            String path = uri.getPath();
            if (path == null) {
                path = "";
            }
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            target = path;
        } else {
            target = null;
        }
    }

    public String getTarget() {
        return target;
    }
}
