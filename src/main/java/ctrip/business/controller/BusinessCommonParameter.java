package ctrip.business.controller;

/**
 * Identity of the app sent with every business request; the application sets them at start.
 */
public class BusinessCommonParameter {
	public static String APPID = "";
	public static String SOURCEID = "";
	public static String SYSTEMCODE = "";
	public static String VERSION = "";
}
