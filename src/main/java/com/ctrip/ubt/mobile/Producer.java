package com.ctrip.ubt.mobile;

import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.mobile.service.QueueStorageService;
import com.ctrip.ubt.protobuf.Package.SubPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts messages into the local queue, or straight into storage.
 */
public class Producer {
	private static final Producer instance = new Producer();

	public static Producer getInstance() {
		return instance;
	}

	public void add(Message message) {
		LocalQueue.getInstance().put(message);
	}

	public void addToDB(Message message, List<SubPack> subPacks) {
		List<Message> list = new ArrayList<>();
		for (SubPack subPack : subPacks) {
			Message copy = new Message(message.getType(), message.getVersion(), message.getPriority(), message.getOfferTime(), subPack);
			copy.setExpireTime(message.getExpireTime());
			list.add(copy);
		}
		QueueStorageService.getInstance().save(list);
	}

	/**
	 * Saves the messages of the list whose ids are given (those of a package that failed).
	 */
	public void realTimeSendDataFailSaveToDB(List<Integer> ids, List<Message> messages) {
		List<Message> failed = new ArrayList<>();
		for (Message message : messages) {
			if (ids.contains(message.getId())) {
				failed.add(message);
			}
		}
		QueueStorageService.getInstance().save(failed);
	}
}
