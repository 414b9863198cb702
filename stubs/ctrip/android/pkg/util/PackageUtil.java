// Stand-in for Ctrip's package helper: no packages are downloaded here, so none is in use; the module of a local H5
// page is named as the H5 URL helper names it.
package ctrip.android.pkg.util;

import ctrip.android.pkg.PackageModel;
import ctrip.android.view.h5.url.H5URL;

public class PackageUtil {
    public static PackageModel getInUsePackageIfo(String productName) {
        return null;
    }

    public static String getHybridModuleNameByURL(String url) {
        return H5URL.getHybridModuleNameByURL(url);
    }
}
