package ctrip.business.controller;

import android.app.Application;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.comm.Executors;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs business requests through the communication layer and keeps the ids it sends (client id,
 * user id) in memory.
 */
public class BusinessController {
	private static Application application;
	private static final Map<CacheKeyEnum, String> attributes = new HashMap<>();

	public static void setApplication(Application app) {
		application = app;
	}

	public static Application getApplication() {
		return application;
	}

	/**
	 * A key never set reads as "".
	 */
	public static synchronized String getAttribute(CacheKeyEnum key) {
		String value = attributes.get(key);
		return value == null ? "" : value;
	}

	public static synchronized void setAttribute(CacheKeyEnum key, String value) {
		attributes.put(key, value);
	}

	public static void saveClientID(String clientID) {
		setAttribute(CacheKeyEnum.client_id, clientID);
	}

	/**
	 * A client id issued by the server is 20 digits and not the all-zero placeholder.
	 */
	public static boolean isNewVersionClientID(String clientID) {
		return clientID != null && clientID.matches("\\d{20}") && !clientID.matches("0{20}");
	}

	/**
	 * Sends the request and decodes the reply into the response bean named after the request
	 * bean (XxxRequest gives XxxResponse in the same package).
	 */
	public static BusinessResponseEntity excuteData(BusinessRequestEntity requestEntity) {
		Class<?> responseClass = null;
		String requestName = requestEntity.getRequestBean().getClass().getName();
		if (requestName.endsWith("Request")) {
			try {
				responseClass = Class.forName(requestName.substring(0, requestName.length() - "Request".length()) + "Response");
			} catch (ClassNotFoundException ignored) {
			}
		}
		return Executors.doService(requestEntity, responseClass);
	}
}
