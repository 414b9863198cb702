// Stand-in for Ctrip's hybrid (H5 package) container router: the container is not rebuilt, so no page opens.
package ctrip.common.hybrid;

import android.content.Context;

public class HybridRouter {
    public static boolean openUrl(Context context, String url) {
        return false;
    }
}
