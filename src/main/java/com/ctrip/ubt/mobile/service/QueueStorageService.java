/*
 * In-memory store of pending messages, guarded by the instance lock. Producer and the send loop
 * save into it. DispatcherContext loads batches from it and removes acked ids, and removeIfTimeout
 * drops expired messages.
 */
package com.ctrip.ubt.mobile.service;

import com.ctrip.ubt.mobile.common.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the messages that could not be sent yet until they expire.
 */
public class QueueStorageService {
	private static final QueueStorageService instance = new QueueStorageService();
	private final List<Message> stored = new ArrayList<>();

	public static QueueStorageService getInstance() {
		return instance;
	}

	public synchronized void save(List<Message> messages) {
		stored.addAll(messages);
	}

	public synchronized void removeIfTimeout(long now) {
		Iterator<Message> it = stored.iterator();
		while (it.hasNext()) {
			Message message = it.next();
			// An expiry of 0 or less means the message never expires. For example, with now at
			// 1000, a message expiring at 999 is removed and one expiring at 1000 stays.
			if (message.getExpireTime() > 0 && message.getExpireTime() < now) {
				it.remove();
			}
		}
	}

	public synchronized void remove(List<Integer> ids) {
		Iterator<Message> it = stored.iterator();
		while (it.hasNext()) {
			if (ids.contains(it.next().getId())) {
				it.remove();
			}
		}
	}

	/**
	 * Returns a copy, so callers can iterate it while other threads save or remove.
	 */
	public synchronized List<Message> getStored() {
		return new ArrayList<>(stored);
	}

	public void closeDB() {
	}
}
