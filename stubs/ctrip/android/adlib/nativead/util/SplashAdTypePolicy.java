// Stand-in for the ad SDK's splash file policy: splash files in their own folder. No ad files are served here, so
// none expire: deleteOverFile has nothing to drop.
package ctrip.android.adlib.nativead.util;

import ctrip.android.adlib.filedownloader.AdFileTypePolicy;

public class SplashAdTypePolicy extends AdFileTypePolicy {
    @Override
    public String getDir() {
        return DOWNLOAD_DIR + "/splash";
    }

    public void deleteOverFile() {
    }
}
