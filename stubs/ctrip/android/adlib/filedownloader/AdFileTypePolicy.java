// Stand-in for the ad SDK's file downloader: where downloaded ad files are kept (one folder per kind of file).
package ctrip.android.adlib.filedownloader;

import java.io.File;

import ctrip.android.adlib.util.ADContextHolder;

public class AdFileTypePolicy {
    /** The ad SDK's download folder (under the app's files folder once ADSDK.init ran). */
    public static String DOWNLOAD_DIR = (ADContextHolder.context != null
            ? ADContextHolder.context.getFilesDir().getAbsolutePath() : System.getProperty("java.io.tmpdir")) + "/tripad";

    /** Folder of this kind of file. */
    public String getDir() {
        return DOWNLOAD_DIR;
    }

    /** Local file for a download URL: the folder plus a name made from the URL. */
    public File getFile(String url) {
        return new File(getDir(), Integer.toHexString(url.hashCode()) + "_" + url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
