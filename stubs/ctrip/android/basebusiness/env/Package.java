// Stand-in for Ctrip's base-business package flavour: this build is a release package, not a developer one.
package ctrip.android.basebusiness.env;

public class Package {
    public static boolean isDEVPackage() {
        return false;
    }

    public static boolean isMCDReleasePackage() {
        return true;
    }

    public static boolean isAutomationPackage() {
        return false;
    }
}
