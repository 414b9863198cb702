/*
 * Runs one HTTP send round: it reads the collector URL, takes the current batch from
 * DispatcherContext and splits it into packages with SendDataState. It posts each package and acks
 * only those the server answered with 200. Anything not acked stays in the batch and the store for
 * a later round.
 */
package com.ctrip.ubt.mobile.service;

import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.protobuf.MobData;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * HTTP path of the sending step: each package of the batch is posted as MobData bytes to the
 * "UBT_HTTP_URL" setting, and acked on HTTP 200.
 */
public class HTTPSendData {
	private static final String LOG_TAG = "UBTMobileAgent-HTTPSendData";

	public int httpSendUBTData() {
		String url = DispatcherContext.getInstance().getConfigString("UBT_HTTP_URL", "");
		// With no URL the batch is dropped from memory only. The stored messages are not removed,
		// so getMessageList reloads them on the next round.
		if (url.length() == 0) {
			LogCatUtil.w(LOG_TAG, "No HTTP collector set, so ignore this times send.");
			DispatcherContext.getInstance().cleanMessageList();
			return Constant.Load_Queue;
		}
		SendDataState sendDataState = new SendDataState();
		List<Message> messageList = DispatcherContext.getInstance().getMessageList();
		// The range 0 to size-1 covers the whole batch; for an empty batch it is 0 to -1.
		List<SendDataState.UBTPackage> packageSet =
				sendDataState.makeProtobufPackageData(messageList, 0, messageList.size() - 1);
		if (packageSet != null) {
			for (SendDataState.UBTPackage ubtPackage : packageSet) {
				if (ubtPackage.getPackage() == null) {
					// a single message over the size limit: acked without being sent
					DispatcherContext.getInstance().ack(ubtPackage.getIds());
					continue;
				}
				MobData mobData = sendDataState.makeMobData(ubtPackage.getPackage());
				// Packages are posted one by one. A failed post leaves its ids unacked but does
				// not stop the packages after it.
				if (mobData != null && post(url, mobData.encode()) == 200) {
					DispatcherContext.getInstance().ack(ubtPackage.getIds());
				}
			}
		}
		// Every path returns Load_Queue, so the sending loop goes back to loading whatever the
		// outcome.
		return Constant.Load_Queue;
	}

	private int post(String url, byte[] data) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();
			// The status is returned as is; the caller treats only 200 as delivered.
			return connection.getResponseCode();
		} catch (Exception e) {
			LogCatUtil.w(LOG_TAG, "post failed: " + e);
			// 0 is returned on a bad URL, a timeout or an I/O error, and it never equals 200, so
			// the package stays unacked.
			return 0;
		} finally {
			// disconnect runs on both the success and the exception path.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
