// Stand-in for Ctrip's hybrid package installer: with no packages downloaded there is nothing to upgrade or optimise.
package ctrip.android.view.h5.pkg;

public class H5InstallManager {
    public static void doHybridUpgrade() {
    }

    public static void optAllHybridPackagesIfNeed() {
    }
}
