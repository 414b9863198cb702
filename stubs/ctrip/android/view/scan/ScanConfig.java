// Stand-in for Ctrip's scanner SDK configuration: the app supplies the screen that scans.
package ctrip.android.view.scan;

import android.app.Activity;

public class ScanConfig {
    public interface ScanViewProvider {
        void scanFromCamera(Activity activity, String scene, CTScanParamsModel params);
    }

    private static ScanViewProvider provider;

    public static void config(ScanViewProvider viewProvider) {
        provider = viewProvider;
    }

    static ScanViewProvider getProvider() {
        return provider;
    }
}
