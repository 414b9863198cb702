// Stand-in for Ctrip's hybrid (H5) package store: the name of the app-private folder the packages unpack into.
package ctrip.android.view.h5.pkg;

public class H5Package {
    public static final String webappWorkDirName = "webapp_work";
}
