package com.ctrip.ubt.mobile.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares messages for storage in the order they were offered.
 */
public class FillSequenceSid {
	public static List<Message> fillSeqAndSid(List<Message> list) {
		return new ArrayList<>(list);
	}
}
