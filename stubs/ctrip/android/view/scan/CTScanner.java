// Stand-in for Ctrip's scanner SDK entry: a scan opens the configured scan screen and waits for its answer. The OCR
// engine is not served here, so the scan screen can only close without a result (the callback's onCancel).
package ctrip.android.view.scan;

import android.app.Activity;

public class CTScanner {
    private static CTScanResultCallback pending;
    private final Activity activity;

    public CTScanner(Activity activity) {
        this.activity = activity;
    }

    public void scanFromCamera(CTScanParamsModel params, CTScanResultCallback callback) {
        ScanConfig.ScanViewProvider provider = ScanConfig.getProvider();
        if (provider == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        pending = callback;
        provider.scanFromCamera(activity, "", params);
    }

    /** The scan screen's answer: a result, or null when it closed without one. */
    public static void deliver(CTScanResultModel model) {
        CTScanResultCallback callback = pending;
        pending = null;
        if (callback == null) {
            return;
        }
        if (model == null) {
            callback.onCancel();
        } else {
            callback.onComplete(model);
        }
    }
}
