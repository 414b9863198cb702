// Stand-in for Ctrip's hybrid/RN package record: a product's package and its id.
package ctrip.android.pkg;

public class PackageModel {
    public String productName;
    public String packageID;
}
