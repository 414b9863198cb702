package com.ctrip.ubt.mobile.common;

/**
 * Malfunction kinds; the ordinal is the type sent (0 is refused by sendMalfunction).
 */
public enum MalfunctionType {
	NONE,
	CRASH,
	ANR
}
