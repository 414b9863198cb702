// Stand-in for Ctrip's hybrid package installer: no packages are downloaded here (see PackageManager), so there is no
// downloaded package of the product to unpack; the app keeps what it ships.
package ctrip.android.pkg;

public class PackageInstallManager {
    public static boolean installPackageForProduct(String productName) {
        return false;
    }
}
