// Stand-in for Ctrip's hybrid package manager: there is no package server here, so a request for the package
// list reports an error to the callback and downloads nothing.
package ctrip.android.view.h5.pkg;

import ctrip.android.view.h5.service.H5PackageServiceResponse;

public class H5PackageManager {
    public interface CallBack {
        void onHybridPackageServiceRequestResult(H5PackageServiceResponse response, String errorMsg);
    }

    public static void requestAndDownloadAllH5PackageListForTest(CallBack callBack) {
        if (callBack != null) {
            callBack.onHybridPackageServiceRequestResult(null, "no hybrid package server");
        }
    }
}
