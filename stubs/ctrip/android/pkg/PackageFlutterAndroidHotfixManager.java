// Stand-in for Ctrip's Flutter package (hot-fix) manager: there is no package server here, so no Flutter package is
// installed and the current package version is empty.
package ctrip.android.pkg;

public class PackageFlutterAndroidHotfixManager {
    public static String getCurrentFlutterPackageVersion() {
        return "";
    }
}
