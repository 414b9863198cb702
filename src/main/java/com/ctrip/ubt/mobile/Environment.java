package com.ctrip.ubt.mobile;

/**
 * Server environment of the tracking agent.
 */
public enum Environment {
	PRD, UAT, FAT, DEV
}
