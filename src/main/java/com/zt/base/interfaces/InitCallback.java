package com.zt.base.interfaces;

/**
 * Implemented by the main activity; the launch page calls it when start-up work is done.
 */
public interface InitCallback {
    void loadMainPage();

    void hideLaunchPageIfExit();
}
