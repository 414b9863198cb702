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

    /** The canary ("baolei") environment; the app runs against plain production. */
    public static boolean isBaolei() {
        return false;
    }

    /** The network environments; the app runs against production (see isProEnv). */
    public enum eNetworkEnvType {
        FAT, UAT, PRD
    }

    public static eNetworkEnvType getNetworkEnvType() {
        return isFAT() ? eNetworkEnvType.FAT : eNetworkEnvType.PRD;
    }
}
