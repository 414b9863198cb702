// Stand-in for the ad SDK's GIF file policy: banner GIF backgrounds in their own folder.
package ctrip.android.adlib.nativead.util;

import ctrip.android.adlib.filedownloader.AdFileTypePolicy;

public class AdGifTypePolicyUtil extends AdFileTypePolicy {
    @Override
    public String getDir() {
        return DOWNLOAD_DIR + "/gif";
    }
}
