/*
 * Holds one process-wide BusJob; each register call replaces the previous one.
 */
package com.zt.base;

public class Bus {
    private static BusJob mBusJob;

    synchronized public static void register(BusJob busJob) {
        mBusJob = busJob;
    }

    synchronized static BusJob getBusJob() {
        return mBusJob;
    }
}
