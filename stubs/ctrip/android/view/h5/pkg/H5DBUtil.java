// Stand-in for Ctrip's hybrid package database: no package server here, so nothing has been downloaded, and this
// APK bundles no hybrid packages (no version list).
package ctrip.android.view.h5.pkg;

import com.alibaba.fastjson.JSONObject;

public class H5DBUtil {
    public static H5DownloadedPackageModel getInUsedDownloadedHybridPackageModel(String product) {
        return null;
    }

    public static JSONObject getVersionConfigJSONFromAPK() {
        return null;
    }

    /** Nothing is downloaded here, so there is no download history to clear. */
    public static void clearDownloadHistory() {
    }
}
