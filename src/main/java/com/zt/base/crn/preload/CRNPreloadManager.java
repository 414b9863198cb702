package com.zt.base.crn.preload;

/**
 * There is no React Native runtime in this build, so nothing is preloaded.
 */
public class CRNPreloadManager {

    public static void preLoad(PreloadModule module) {
    }
}
