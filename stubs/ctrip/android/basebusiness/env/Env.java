// Stand-in for Ctrip's base-business environment switch: the app runs against production.
package ctrip.android.basebusiness.env;

public class Env {
    public static boolean isFAT() {
        return false;
    }

    public static boolean isTestEnv() {
        return false;
    }

    public static boolean isProEnv() {
        return true;
    }
}
