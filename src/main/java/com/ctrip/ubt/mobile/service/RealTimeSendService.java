package com.ctrip.ubt.mobile.service;

import com.ctrip.ubt.mobile.Dispatcher;
import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.FillSequenceSid;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.mobile.queue.RealTimeSendQueue;
import com.ctrip.ubt.mobile.util.LogCatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The sending thread, run while the Dispatcher is not stopped: real-time messages are sent as they come (those that
 * fail are stored); every SEND_INTERVAL the queued messages move to the store, and the stored batch is sent through
 * SendDataState (TCP, or HTTP when switched), which acks what the collector took.
 */
public class RealTimeSendService implements Runnable {
	private static final String LOG_TAG = "UBTMobileAgent-RealTimeSendService";
	private static final long SEND_INTERVAL = 2000;

	@Override
	public void run() {
		SendDataState sendDataState = new SendDataState();
		int state = Constant.Load_Queue;
		while (!Dispatcher.getInstance().isStopped()) {
			try {
				List<Message> realTime = RealTimeSendQueue.getInstance().drain();
				if (!realTime.isEmpty()) {
					sendDataState.realTimeSendProtobufData(realTime);
				}
				if (state == Constant.Send_Data) {
					state = sendDataState.process();
				} else {
					Thread.sleep(SEND_INTERVAL);
					state = loadQueue();
				}
			} catch (InterruptedException e) {
				return;
			} catch (Throwable e) {
				LogCatUtil.e(LOG_TAG, "send round failed", e);
				state = Constant.Load_Queue;
			}
		}
	}

	/** Moves the queued messages to the store; the next state sends when the store holds any. */
	private int loadQueue() {
		List<Message> queued = new ArrayList<>();
		LocalQueue.getInstance().dump(queued);
		QueueStorageService.getInstance().save(FillSequenceSid.fillSeqAndSid(queued));
		return QueueStorageService.getInstance().getStored().isEmpty() ? Constant.Load_Queue : Constant.Send_Data;
	}
}
