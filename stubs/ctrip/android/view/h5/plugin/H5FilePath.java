// Stand-in for Ctrip's hybrid file-path helper: the sandbox (module) of a local page is the folder that follows the
// package work folder in its path ("file://.../app_webapp_work/<module>/index.html" gives "<module>"), else the
// first folder of the path.
package ctrip.android.view.h5.plugin;

import android.net.Uri;

import java.util.List;

import ctrip.android.view.h5.pkg.H5Package;

public class H5FilePath {
    public static String getSandboxNameByPageURL(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        List<String> segments = Uri.parse(url).getPathSegments();
        for (int i = 0; i < segments.size() - 1; i++) {
            if (segments.get(i).endsWith(H5Package.webappWorkDirName)) {
                return segments.get(i + 1);
            }
        }
        return segments.isEmpty() ? null : segments.get(0);
    }
}
