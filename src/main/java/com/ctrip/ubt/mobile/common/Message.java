/*
 * The id is fixed at construction, while the expiry and the payload can change later. Stores and
 * senders match messages by this id.
 */
package com.ctrip.ubt.mobile.common;

import com.ctrip.ubt.protobuf.Package.SubPack;

/**
 * A tracking message: type ("m_pv", "m_action"...), version, priority (99 = real time), the time
 * it was offered and when it expires, and its protobuf data.
 */
public class Message {
	/**
	 * One counter shared by all instances numbers messages 1, 2, 3 and so on. A copy built with
	 * the constructor, as Producer.addToDB does, therefore gets a new id.
	 */
	private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();
	private final int id = NEXT_ID.incrementAndGet();
	private final String type;
	private final String version;
	private final short priority;
	private final long offerTime;
	/**
	 * Stays 0 unless set, and removeIfTimeout keeps any message whose expiry is 0.
	 */
	private long expireTime;
	private SubPack subPack;

	public Message(String type, String version, short priority, long offerTime, SubPack subPack) {
		this.type = type;
		this.version = version;
		this.priority = priority;
		this.offerTime = offerTime;
		this.subPack = subPack;
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public short getPriority() {
		return priority;
	}

	public long getOfferTime() {
		return offerTime;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public SubPack getSubPack() {
		return subPack;
	}

	public void setSubPack(SubPack subPack) {
		this.subPack = subPack;
	}
}
