// Stand-in for Ctrip's hybrid package record: one downloaded package of a product.
package ctrip.android.view.h5.pkg;

public class H5DownloadedPackageModel {
    public String productName;
    public String pkgId;
}
