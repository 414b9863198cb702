package com.ctrip.ubt.mobile.common;

/**
 * Constants of the sending state machine.
 */
public class Constant {
	/** State: load the next batch of messages from the queue. */
	public static final int Load_Queue = 1;
	/** State: send the loaded batch. */
	public static final int Send_Data = 2;

	/** Largest encoded Package (before gzip and AES) sent in one frame. */
	public static final int PROTOBUF_PACK_MAX_SIZE = 512 * 1024;
}
