/*
 * Holds app-wide settings as static fields: build-flavour flags, server hosts and ports, parameter
 * names and URL prefixes. The flavour flags come from the one-letter package type that
 * AppPackageManager reports. The final flags IS_TEST and IS_SPECIAL_PRODUCT are fixed at class
 * initialisation, so AppPackageManager must be able to answer before this class is first touched.
 * The non-final flags can be changed by other code at runtime.
 */
package ctrip.business.controller;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 系统配置信息
 */
public class CtripConfig {
	// 是否是测试版本 false是正式版本  true是测试版本
	public static final boolean IS_TEST = isTest();
	// 是否是自动化测试包
	public static boolean IS_AUTO_TEST = false;
	// 是否为特批产品 false是非批产品  true是批产品
	private static final boolean IS_SPECIAL_PRODUCT = isBaolei();
	/**
	 * A compile-time constant, so code that tests it is settled when compiled and never sees a
	 * runtime change.
	 */
	public static final boolean IS_YOUTH_VERSION = false;
	public static boolean IS_SOILDMODE = false;
	// 是否调试状态 false是正式状态  true是调试状态
	public static boolean IS_DEBUG = false;
	// 是否显示操作日志  false是不显示 true是显示
	public static boolean IS_ACTIONLOG_SHOW = false;
	// 是否显示页面的操作日志  false是不显示 true是显示
	public static boolean IS_ACTIONLOG_SHOW_PAGE = false;
	// 是否调用信用卡的终端专用页面
	public static boolean CREDIT_CARD_JUMP = false;
	// 是否长连接 true 是长连接 false是短连接
	public static boolean isLongConnectFlag = true;
	public static boolean ENCODE = true;// = false 非加密模式 = true 为加密模式

	public static final String LOCATIONLATPARAMNAME = "androidLocationLat";
	public static final String LOCATIONLNGPARAMNAME = "androidLocationLong";

	public static final String SERVERIPPARAMNAME = "androidPhoneEnvIP";
	public static final String SERVERPORTPARAMNAME = "androidPhoneEnvPort";
	public static final String SERVER_IP_DNS = "mobileap.travel.example";
	public static final String MAIN_IP_SPECIAL_PRODUCT = "203.0.113.66";
	public static final int MAIN_PORT_SPECIAL_PRODUCT = 443;
	public static final String PAYMENT_IP_SPECIAL_PRODUCT = "203.0.113.66";
	public static final int PAYMENT_PORT_SPECIAL_PRODUCT = 443;

	public static int shortHotPort = 80;// 默认是80端口
	/**
	 * A mutable list seeded with four ports; the default shortHotPort of 80 is the first of them.
	 */
	public static ArrayList<Integer> shortPorts = new ArrayList<Integer>(
			Arrays.asList(80, 8080, 443,28749));// 短连接端口列表

	public static int PORT = 443; // 正式服务器
	public static String SERVER_IP_TEST = "10.2.29.231";
	public static int PORT_TEST = 443;
	public static String PAYMENT_IP_TEST = "10.3.2.86";
	public static int PAYMENT_PORT_TEST = 443;

	public static final String SYSTEM_PARAM_PAYMENT_SERVER_IP = "iphone_payment_server_Ip";
	public static final String SYSTEM_PARAM_PAYMENT_SERVER_PORT = "iphone_payment_server_Port";
	public static final String SYSTEM_PARAMETER_FILE = "SystemParams";

	public static boolean IS_USE_NEW_PUSH = true;// 是否是新版push
	public static boolean IS_LOGGING_COMM_SERIAL_DATA = true;//是否需要打印序列化后的数据

	public static int H5_FLIGHT_ORDER_ENVIRO = 5;

	public static String USER_INFO_URL_PREFIX= "http://m.travel.example/restapi/soa2/10397/";
	public static String USER_INFO_LIST_URL_PREFIX= "http://m.travel.example/restapi/soa2/10615/";

	/**
	 * Reads the package type on every call, unlike IS_TEST and IS_SPECIAL_PRODUCT, which keep the
	 * value seen at class load.
	 */
	public static boolean isProductEnv() {
		return "P".equals(AppPackageManager.getInstance().getPackageType());
	}

	/**
	 * Package type "T" marks a test build; any other value, including null, gives false because
	 * the literal is the receiver of equals.
	 */
	private static boolean isTest() {
		return "T".equals(AppPackageManager.getInstance().getPackageType());
	}

	/**
	 * Package type "B" marks the special product build and feeds IS_SPECIAL_PRODUCT.
	 */
	private static boolean isBaolei() {
		return "B".equals(AppPackageManager.getInstance().getPackageType());
	}

	/**
	 * 是否是测试环境包
	 */
	public static boolean isTestEnv() {
		// Returns the value cached at class initialisation, so a later change in package type is
		// not reflected.
		return IS_TEST;
	}

	/**
	 * 是否是自动化测试包
	 */
	public static boolean isAutoTest() {
		// Asks AppPackageManager on each call and does not read the IS_AUTO_TEST field.
		AppPackageManager instance = AppPackageManager.getInstance();
		return instance.isAutoTest();
	}

	/**
	 * 获取代码环境
	 */
	public static ConfigSettingUtil.EnvType getEnv() {
		return ConfigSettingUtil.getEnvironment();
	}

	/**
	 * 是否是批产品
	 */
	public static boolean isSpecialProduct() {
		return IS_SPECIAL_PRODUCT;
	}

	/**
	 * 是否是测试
	 */
	public static boolean isUnitTest(){

		// An unset ROBOLECTRIC variable gives false; a set one is compared ignoring case, so
		// "True" gives true and "1" gives false.
		String environmentTag = System.getenv("ROBOLECTRIC");
		if (environmentTag != null) {
			return System.getenv("ROBOLECTRIC").equalsIgnoreCase("TRUE");
		}else{
			return false;
		}
	}
}
