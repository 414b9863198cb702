package ctrip.android.adlib.downservice;

import ctrip.android.adlib.filedownloader.AdFileTypePolicy;

/**
 * Where downloaded ad APKs go: their own folder under the ad download folder.
 */
public class AdApkTypePolicy extends AdFileTypePolicy {
    @Override
    public String getDir() {
        return DOWNLOAD_DIR + "/apk";
    }
}
