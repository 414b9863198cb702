// Stand-in for Ctrip's scanner SDK result callback.
package ctrip.android.view.scan;

public interface CTScanResultCallback {
    void onComplete(CTScanResultModel model);

    void onCancel();
}
