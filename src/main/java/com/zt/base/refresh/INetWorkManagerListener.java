package com.zt.base.refresh;

/**
 * Tells ListRefreshHelper whether loading may go ahead on the current network.
 */
public interface INetWorkManagerListener {
    boolean hasNetWorkListener();
}
