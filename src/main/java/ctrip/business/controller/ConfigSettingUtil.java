package ctrip.business.controller;

/**
 * The server environment the app talks to; production unless set otherwise.
 */
public class ConfigSettingUtil {

	public enum EnvType {
		PRD, UAT, FAT
	}

	private static EnvType environment = EnvType.PRD;

	public static EnvType getEnvironment() {
		return environment;
	}

	public static void setEnvironment(EnvType envType) {
		environment = envType;
	}
}
