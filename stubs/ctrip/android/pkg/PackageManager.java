// Stand-in for Ctrip's hybrid package service: there is no package server here, so no package is downloaded.
package ctrip.android.pkg;

public class PackageManager {
    public static void requestAndDownloadNewestPackagesIfNeed() {
    }
}
