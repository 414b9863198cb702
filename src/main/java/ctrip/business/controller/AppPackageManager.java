package ctrip.business.controller;

/**
 * The kind of package this build is: "P" production, "T" test, "B" special (baolei); production
 * unless the debug settings change it.
 */
public class AppPackageManager {
	private static final AppPackageManager instance = new AppPackageManager();
	private String packageType = "P";
	private boolean autoTest;

	public static AppPackageManager getInstance() {
		return instance;
	}

	public String getPackageType() {
		return packageType;
	}

	public void setPackType(String packageType) {
		this.packageType = packageType;
	}

	public boolean isAutoTest() {
		return autoTest;
	}
}
