package com.zt.base.crn.preload;

/**
 * React Native modules that can be loaded ahead of their first page.
 */
public enum PreloadModule {
    BUS,
    MEMBER,
    ROB_TICKET,
    SMART_TRIP,
}
