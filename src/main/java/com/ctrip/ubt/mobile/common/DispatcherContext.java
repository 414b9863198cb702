package com.ctrip.ubt.mobile.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.ctrip.ubt.mobile.service.QueueStorageService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Shared state of the tracking agent: the application context and its settings, kept in the
 * "ubt_config" preferences.
 */
public class DispatcherContext {
	private static final DispatcherContext instance = new DispatcherContext();
	private Context context;
	private SharedPreferences config;
	private int ubtRandom;
	private final List<Message> messageList = new ArrayList<>();

	public static DispatcherContext getInstance() {
		return instance;
	}

	public synchronized void init(Context context) {
		this.context = context.getApplicationContext();
		this.config = this.context.getSharedPreferences("ubt_config", Context.MODE_PRIVATE);
	}

	public Context getContext() {
		return context;
	}

	public boolean contextInitHasComplete() {
		return config != null;
	}

	public boolean addEventDisabled() {
		return getConfigInt("UBT_DISABLED", 0) == 1;
	}

	public void genUBTRandom() {
		ubtRandom = new Random().nextInt(100);
	}

	public int getUBTRandom() {
		return ubtRandom;
	}

	public String getConfigString(String key, String defaultValue) {
		return config == null ? defaultValue : config.getString(key, defaultValue);
	}

	public int getConfigInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(getConfigString(key, String.valueOf(defaultValue)));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public long getConfigLong(String key, long defaultValue) {
		try {
			return Long.parseLong(getConfigString(key, String.valueOf(defaultValue)));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void updateConfig(String key, String value) {
		if (config != null) {
			config.edit().putString(key, value).apply();
		}
	}

	public void updateConfig(Map<String, String> configs) {
		if (config != null) {
			SharedPreferences.Editor editor = config.edit();
			for (Map.Entry<String, String> entry : configs.entrySet()) {
				editor.putString(entry.getKey(), entry.getValue());
			}
			editor.apply();
		}
	}

	/**
	 * Priority of a message type ("UBT_PRIOR_" + type setting), else the given default.
	 */
	public short getPriorByType(String type, short defaultPriority) {
		return (short) getConfigInt("UBT_PRIOR_" + type, defaultPriority);
	}

	public short getPriorByType(String type) {
		return getPriorByType(type, (short) 0);
	}

	/**
	 * How long a message of the type is kept, in milliseconds (7 days unless set).
	 */
	public long getTTLByType(String type) {
		return getConfigLong("UBT_TTL_" + type, 7L * 24 * 3600 * 1000);
	}

	/**
	 * The batch being sent: when empty, it is loaded from the stored messages.
	 */
	public synchronized List<Message> getMessageList() {
		if (messageList.isEmpty()) {
			messageList.addAll(QueueStorageService.getInstance().getStored());
		}
		return new ArrayList<>(messageList);
	}

	public synchronized void cleanMessageList() {
		messageList.clear();
	}

	/**
	 * The messages with these ids were delivered: they leave the batch and the store.
	 */
	public synchronized void ack(List<Integer> ids) {
		for (int i = messageList.size() - 1; i >= 0; i--) {
			if (ids.contains(messageList.get(i).getId())) {
				messageList.remove(i);
			}
		}
		QueueStorageService.getInstance().remove(ids);
	}

	/**
	 * Whether the batch goes by HTTP instead of TCP ("UBT_SWITCH_HTTP" setting 1).
	 */
	public boolean switchTcpToHttp() {
		return getConfigInt("UBT_SWITCH_HTTP", 0) == 1;
	}
}
