// Stand-in for the (Ctrip-modified) Flutter path helper: keeps the folder the engine would load debug assets from.
package io.flutter.util;

import java.io.File;

public final class PathUtils {
    private static File ctFlutterDebugAssetsDirectory;

    public static void setCTFlutterDebugAssetsDirectory(File directory) {
        ctFlutterDebugAssetsDirectory = directory;
    }

    public static File getCTFlutterDebugAssetsDirectory() {
        return ctFlutterDebugAssetsDirectory;
    }
}
